/*
 * Home-screen ad popup that shows an ad image with a close icon, records an impression when shown
 * and a click when the image is tapped. The constructor inflates the layout and wires the
 * listeners at once. show(AdBean) stores the ad that the click handler later reads, then waits for
 * the image before making the dialog visible. Tapping the image opens the ad through the hosting
 * BaseActivity and dismisses.
 */
package com.velmelia.eSchool.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseActivity;
import com.velmelia.eSchool.bean.AdBean;
import com.velmelia.eSchool.http.HttpDataManage;
import com.velmelia.eSchool.util.Tool;

/**
 * 首页广告弹窗
 */
public class HomeAdDialog extends Dialog {
  protected Context context;
  protected View view;

  private ImageView iv_content;
  private ImageView iv_close;

  private AdBean ad;

  public HomeAdDialog(Context context) {
    super(context);
    this.context = context;
    initView();
    initListener();
  }

  /**
   * The impression is recorded at once, but the dialog only appears when Glide delivers the
   * bitmap. If the load never completes, nothing is shown. The dialog's own context ties the load
   * to the activity's lifecycle, so it is cleared when the activity is destroyed.
   */
  public void show(final AdBean ad) {
    this.ad = ad;
    HttpDataManage.adStatistical(ad.getAdID(), true);
    Glide.with(context)
        .load(ad.getImageUrl())
        .asBitmap()
        .into(new SimpleTarget<Bitmap>() {
          @Override
          public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
            // The qualified super is needed inside the anonymous target; it reaches Dialog.show()
            // rather than this class's show(AdBean).
            HomeAdDialog.super.show();
            iv_content.setImageBitmap(bitmap);
          }
        });
  }

  public void initView() {
    // Not cancelable, so the back key and outside taps do nothing; only the close icon or the
    // image dismiss it.
    setCancelable(false);
    view = LayoutInflater.from(context).inflate(R.layout.dialog_home_ad, null);
    setContentView(view);
    Window window = getWindow();
    // A null background removes the default window frame so only the layout's own content is
    // drawn.
    window.setBackgroundDrawable(null);

    iv_content = findViewById(R.id.iv_content);
    iv_close = findViewById(R.id.iv_close);

    ViewGroup.LayoutParams ivContentLayoutParams = iv_content.getLayoutParams();
    // The image height is fixed at 306 dp converted to pixels, while the width follows the window
    // size set below.
    ivContentLayoutParams.height = Tool.getInstance().dip2px(context, 306);
    iv_content.setLayoutParams(ivContentLayoutParams);

    setWindowSize(0.9f, WindowManager.LayoutParams.WRAP_CONTENT);
  }

  /**
   * Negative arguments are taken as LayoutParams constants such as WRAP_CONTENT (-2) and passed
   * through unchanged; others are fractions of the display size, e.g. 0.9 on a 1080 px wide
   * display gives 972 px.
   */
  public void setWindowSize(float wp, float hp) {
    WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    Display d = m.getDefaultDisplay();
    WindowManager.LayoutParams p = getWindow().getAttributes();
    if (wp < 0) {
      p.width = (int) wp;
    } else {
      p.width = (int) (d.getWidth() * wp);
    }
    if (hp < 0) {
      p.height = (int) hp;
    } else {
      p.height = (int) (d.getHeight() * hp);
    }
    getWindow().setAttributes(p);
  }

  public void initListener() {
    iv_content.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // false marks a click, as opposed to the true impression sent from show.
        HttpDataManage.adStatistical(ad.getAdID(), false);
        ((BaseActivity) context).startAdActivity(ad);
        dismiss();
      }
    });
    iv_close.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });
  }
}
