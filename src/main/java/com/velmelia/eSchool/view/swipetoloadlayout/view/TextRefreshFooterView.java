/*
 * Footer for a pull-up list that shows how far the list has been dragged. onSwipe compares the
 * pulled distance with the refresh_header_height dimension and switches the text, arrow image and
 * status between the pulling state and the releasable state. onLoadMore sets status 2 and spins
 * the icon; complete stops the spin and sets status 3, which makes onSwipe ignore further drags
 * until onReset puts status back to 0. The child views are bound in onFinishInflate, so the footer
 * must be inflated from XML with tv_load_footer and iv_load_footer before any callback runs.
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
import com.velmelia.eSchool.view.swipetoloadlayout.base.SwipeLoadMoreTrigger;
import com.velmelia.eSchool.view.swipetoloadlayout.base.SwipeTrigger;

public class TextRefreshFooterView extends FrameLayout implements SwipeTrigger, SwipeLoadMoreTrigger {

    private TextView tv_load_footer;
    private ImageView iv_load_footer;
    /**
     * Pixel threshold read only by the two-argument XML constructor. With the one-argument
     * constructor it stays 0, so every non-negative pull takes the releasable branch.
     */
    private int mHeaderHeight;
    // 0 上拉中, 1 可释放, 2 加载中, 3 完成
    private int status = 0;

    public TextRefreshFooterView(Context context) {
        super(context);
    }

    public TextRefreshFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeaderHeight = getResources().getDimensionPixelOffset(R.dimen.refresh_header_height);
    }
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tv_load_footer = findViewById(R.id.tv_load_footer);
        iv_load_footer = findViewById(R.id.iv_load_footer);
    }

    @Override
    public void onLoadMore() {

        status = 2;
        tv_load_footer.setText("正在加载");
        iv_load_footer.setImageResource(R.mipmap.refreshing_head);
        startAnimation(iv_load_footer);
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
        if (status != 3) {
            // The test is strictly less-than, so a pull equal to the threshold already counts as
            // releasable. With a 60 px threshold, totalHeight 59 gives status 0 and 60 gives
            // status 1.
            if (totalHeight < mHeaderHeight) {
                status = 0;
                tv_load_footer.setText("上拉加载");
                iv_load_footer.setImageResource(R.mipmap.refresh_up);
            } else {
                status = 1;
                tv_load_footer.setText("释放加载");
                iv_load_footer.setImageResource(R.mipmap.refresh_down);
            }

        }
    }


    @Override
    public void complete() {
        status = 3;
        tv_load_footer.setText("加载完成");
        // Stops the rotation that onLoadMore started before the static completion icon replaces
        // the spinning one.
        iv_load_footer.clearAnimation();
        iv_load_footer.setImageResource(R.mipmap.refresh_complate);
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onReset() {
        // Only the status is reset; the completion text and icon stay on screen until the next
        // onSwipe repaints them.
        status = 0;

    }
}
