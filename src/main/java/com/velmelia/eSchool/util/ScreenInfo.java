/*
 * Caches the display's pixel size and density in static fields and converts between dp and px,
 * rounding to the nearest value. init must run before dp2px, px2dp or getScreenHeightDp, because
 * density stays 0 until then; getScreenWidthDp reads the metrics itself instead.
 */
package com.velmelia.eSchool.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenInfo {

	private static float density;

	public static float WIDTH;
	public static float HEIGHT;
	public static float WIDTH_RATIO;
	public static float HEIGHT_RATIO;

	public static void init(Context context) {
		DisplayMetrics metric = context.getResources().getDisplayMetrics();
		WIDTH = (float) metric.widthPixels; // 获取屏幕宽度
		HEIGHT = (float) metric.heightPixels; // 获取屏幕高度
		WIDTH_RATIO = 9.0f;
		// This uses integer division: a 1080×1920 screen gives 1080/9 = 120, then 1920/120 = 16,
		// so HEIGHT_RATIO is 16.0 against a width of 9.
		HEIGHT_RATIO = metric.heightPixels / (metric.widthPixels / 9);
		density = metric.density; // 获取屏幕密度
	}

	public static int dp2px(float dp) {
		// Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5
		// + 0.5 = 28.
		return (int) (dp * density + 0.5f);
	}

	public static int px2dp(float px) {
		return (int) (px / density + 0.5f);
	}

	/**
	 * 获取屏幕宽度dp
	 *
	 * @param activity 上下文
	 */
	public static float getScreenWidthDp(Context activity) {
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();

		float density = metrics.density;
		// This local density falls back to 1, so a zero or negative density gives the raw pixel
		// width.
		if ((double)density <= 0) {
			density = 1;
		}

		int widthPixel = metrics.widthPixels;
		// The result stays a float, so the 0.5 is not truncated away: 1080 px at density 2.75
		// gives 392.73 + 0.5 = 393.23.
		return (float) (widthPixel / density + 0.5f);
	}

	/**
	 * 获取屏幕高度dp
	 *
	 * @param context
	 */
	public static float getScreenHeightDp(Context context) {
		return px2dp(context.getResources().getDisplayMetrics().heightPixels);
	}
}
