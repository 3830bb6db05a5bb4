/*
 * A vertical LinearLayout that draws a timeline in its own left padding. It draws one line from
 * the first child's dot to the last child's dot, then a dot at the top of each child that is not
 * GONE.
 */
package com.velmelia.eSchool.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 竖向时间轴：左侧画一条竖线，每个子项顶部对应一个圆点。
 */
public class UnderLineLinearLayout extends LinearLayout {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public UnderLineLinearLayout(Context context) {
        this(context, null);
    }

    public UnderLineLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // ViewGroups skip onDraw by default, and without this the timeline would never be drawn.
        setWillNotDraw(false);
        density = getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(2 * density);
        markerPaint.setColor(Color.parseColor("#3FB27F"));
        // 没有设置左边距时留出时间轴的位置
        if (getPaddingLeft() == 0) {
            setPadding((int) (32 * density), getPaddingTop(), getPaddingRight(), getPaddingBottom());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getChildCount();
        if (count == 0) return;
        // The line runs down the middle of the left padding, which is 16 dp in from the edge when
        // the default padding is used.
        float x = getPaddingLeft() / 2f;
        // 圆点对齐子项第一行文字
        float offset = 12 * density;
        // Both line ends use the same 12 dp offset as the dots, so the line starts and stops
        // exactly on the first and last dots.
        float firstY = getChildAt(0).getTop() + offset;
        float lastY = getChildAt(count - 1).getTop() + offset;
        canvas.drawLine(x, firstY, x, lastY, linePaint);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            canvas.drawCircle(x, child.getTop() + offset, 5 * density, markerPaint);
        }
    }
}
