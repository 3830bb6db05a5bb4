/*
 * Frame layout whose children can be cut off from touches. After setIsIntercept(true),
 * onInterceptTouchEvent claims every event, so touches go to this layout's own onTouchEvent
 * instead of to the children. Dispatch and touch handling otherwise fall through to FrameLayout.
 */
package com.velmelia.eSchool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class ShadowFrameLayout extends FrameLayout {
    public ShadowFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isIntercept = false;

    public void setIsIntercept(boolean isIntercept) {
        this.isIntercept = isIntercept;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return this.isIntercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
