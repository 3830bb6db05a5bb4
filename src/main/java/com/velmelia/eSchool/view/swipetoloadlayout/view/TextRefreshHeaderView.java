/*
 * Pull-to-refresh header that shows how far the list has been dragged. onSwipe compares the pulled
 * distance with the refresh_header_height dimension and switches the text, arrow image and status
 * between the pulling state (down arrow) and the releasable state (up arrow). onRefresh sets
 * status 2 and spins the icon with a linear rotation; complete stops the spin and sets status 3,
 * which freezes onSwipe until onReset returns status to 0. Both child views are looked up in
 * onFinishInflate, so the header must be inflated from XML with those ids before the layout calls
 * it.
 */
package com.velmelia.eSchool.view.swipetoloadlayout.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.util.LogUtil;
import com.velmelia.eSchool.view.swipetoloadlayout.base.SwipeRefreshTrigger;
import com.velmelia.eSchool.view.swipetoloadlayout.base.SwipeTrigger;

public class TextRefreshHeaderView extends FrameLayout implements SwipeTrigger, SwipeRefreshTrigger {

    private TextView tv_refresh_header;
    private ImageView iv_refresh_header;
    /**
     * Pixel threshold from the dimension resource. Only the XML constructor sets it, so a header
     * built in code treats every non-negative pull as releasable.
     */
    private int mHeaderHeight;
    // 0 下拉中, 1 可释放, 2 刷新中, 3 完成
    private int status = 0;

    public TextRefreshHeaderView(Context context) {
        super(context);
    }

    public TextRefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeaderHeight = getResources().getDimensionPixelOffset(R.dimen.refresh_header_height);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tv_refresh_header = findViewById(R.id.tv_refresh_header);
        iv_refresh_header = findViewById(R.id.iv_refresh_header);
    }

    @Override
    public void onRefresh() {
        status = 2;
        tv_refresh_header.setText("正在刷新");
        iv_refresh_header.setImageResource(R.mipmap.refreshing_head);
        startAnimation(iv_refresh_header);
    }

    /**
     * 执行动画
     */
    private void startAnimation(View view) {
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
                getContext(), R.anim.refresh_iv_rotate_animation);
        hyperspaceJumpAnimation.setInterpolator(new LinearInterpolator());
        if(hyperspaceJumpAnimation!=null) {
            view.startAnimation(hyperspaceJumpAnimation);
        }
    }

    @Override
    public void onPrepare() {
        LogUtil.getInstance().i("TAG", "onPrepare");
    }

    @Override
    public void onSwipe(int totalHeight, boolean pullOn) {
        // Example with a 60 px threshold: a 30 px drag gives status 0 and a 60 px drag gives
        // status 1. After complete, neither drag changes anything.
        if (status != 3) {
            if (totalHeight < mHeaderHeight) {
                status = 0;
                tv_refresh_header.setText("下拉刷新");
                iv_refresh_header.setImageResource(R.mipmap.refresh_down);
            } else {// 要显示刷新...
                status = 1;
                tv_refresh_header.setText("释放刷新");
                iv_refresh_header.setImageResource(R.mipmap.refresh_up);
            }
        }
    }


    @Override
    public void complete() {
        status = 3;
        tv_refresh_header.setText("刷新完成");
        // Clears the rotation before the static completion image is set, so the final icon does
        // not keep spinning.
        iv_refresh_header.clearAnimation();
        iv_refresh_header.setImageResource(R.mipmap.refresh_complate);
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onReset() {
        // Text and image are left unchanged here; the next onSwipe redraws them for the new drag.
        status = 0;
    }
}
