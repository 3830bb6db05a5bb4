/*
 * A ViewGroup that stacks a header above and a footer below a content view, and moves all three
 * together by one vertical offset. Once the finger passes the touch slop while the content is
 * already at its top or bottom edge, the touch code decides which edge is being pulled. Releasing
 * then starts refreshing or loading more, or animates back. A single state field gates every
 * transition: new drags and programmatic starts are accepted only when idle. The active trigger
 * receives onPrepare, onSwipe, onRelease, onRefresh or onLoadMore, complete and onReset, in that
 * order.
 */
package com.velmelia.eSchool.view.swipetoloadlayout.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.velmelia.eSchool.R;

/**
 * 下拉刷新、上拉加载布局。
 * 子控件：头部 swipe_refresh_header、内容 swipe_target、底部 swipe_load_more_footer；
 * 头部和底部实现 SwipeTrigger 及对应的 SwipeRefreshTrigger / SwipeLoadMoreTrigger。
 * 内容到顶时下拉超过头部高度松手即刷新，到底时上拉超过底部高度松手即加载更多。
 */
public class SwipeToLoadLayout extends ViewGroup {

    /**
     * Only one state holds at a time, and the layout goes back to STATE_IDLE only through
     * returnBack's end callback.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_SWIPING_REFRESH = 1;
    private static final int STATE_REFRESHING = 2;
    private static final int STATE_SWIPING_LOAD_MORE = 3;
    private static final int STATE_LOADING_MORE = 4;
    // 正在回弹到原位
    private static final int STATE_RETURNING = 5;

    // 手指移动距离与拉动距离之比
    private static final float DRAG_RATE = 0.5f;
    /**
     * Duration in milliseconds of every offset animation, for both opening and collapsing.
     */
    private static final int ANIM_DURATION = 200;
    // “刷新完成”停留的时间
    private static final int COMPLETE_DELAY = 300;

    private View header;
    private View target;
    private View footer;
    // 当前拉动的头部或底部
    private View active;

    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;

    private int state = STATE_IDLE;
    // 大于0露出头部，小于0露出底部
    private int offset;
    /**
     * This holds the finger Y at ACTION_DOWN, then is reset to the Y where a drag begins, so the
     * pulled distance is counted from past the slop.
     */
    private float downY;
    /**
     * Becomes true once a drag toward an edge has been accepted, which makes onInterceptTouchEvent
     * take the gesture from the content.
     */
    private boolean dragging;
    private final int touchSlop;
    /**
     * The running offset animation, or null; only one ever runs, because animateTo cancels the
     * previous one.
     */
    private ValueAnimator animator;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are found by id, so any of them may be absent; a missing header or footer
        // disables that edge for both touch and setRefreshing/setLoadingMore.
        header = findViewById(R.id.swipe_refresh_header);
        target = findViewById(R.id.swipe_target);
        footer = findViewById(R.id.swipe_load_more_footer);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    /**
     * true：显示头部并回调 onRefresh；false：结束刷新，头部显示完成后收回。
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            // Ignored unless idle, so a call made during a drag, a load or a collapse does
            // nothing.
            if (state == STATE_IDLE && header != null) {
                active = header;
                ((SwipeTrigger) header).onPrepare();
                startRefresh();
            }
        } else if (state == STATE_REFRESHING) {
            ((SwipeTrigger) header).complete();
            // The header stays out for COMPLETE_DELAY ms showing its completed look, then
            // collapses over ANIM_DURATION ms.
            returnBack(COMPLETE_DELAY);
        }
    }

    /**
     * true：显示底部并回调 onLoadMore；false：结束加载，底部显示完成后收回。
     */
    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore) {
            if (state == STATE_IDLE && footer != null) {
                active = footer;
                ((SwipeTrigger) footer).onPrepare();
                startLoadMore();
            }
        } else if (state == STATE_LOADING_MORE) {
            ((SwipeTrigger) footer).complete();
            returnBack(COMPLETE_DELAY);
        }
    }

    private void startRefresh() {
        // State is set before the animation starts, so setOffset's updates skip onSwipe while the
        // header opens.
        state = STATE_REFRESHING;
        ((SwipeRefreshTrigger) header).onRefresh();
        // Animates to exactly the header height, which shows the header in full; if this runs
        // before measuring, the height is 0 and onLayout corrects it.
        animateTo(header.getMeasuredHeight(), 0, null);
        if (onRefreshListener != null) {
            // The listener is called right after the animation starts, so it runs while the header
            // is still moving.
            onRefreshListener.onRefresh();
        }
    }

    private void startLoadMore() {
        state = STATE_LOADING_MORE;
        ((SwipeLoadMoreTrigger) footer).onLoadMore();
        // A negative target exposes the footer by the footer's full height.
        animateTo(-footer.getMeasuredHeight(), 0, null);
        if (onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMore();
        }
    }

    // 收回头部或底部，结束后回到空闲状态
    private void returnBack(int delay) {
        // STATE_RETURNING blocks new drags and start calls until the collapse finishes.
        state = STATE_RETURNING;
        animateTo(0, delay, new Runnable() {
            @Override
            public void run() {
                // Only the trigger of the edge that was pulled gets onReset, and this happens
                // before the layout goes idle.
                if (active != null) {
                    ((SwipeTrigger) active).onReset();
                }
                active = null;
                state = STATE_IDLE;
            }
        });
    }

    private void animateTo(int to, int delay, final Runnable end) {
        if (animator != null) {
            // Listeners are removed before cancel because cancel fires onAnimationEnd, which would
            // otherwise run the replaced animation's end callback and reset state early.
            animator.removeAllListeners();
            animator.cancel();
        }
        // Starting from the current offset lets an interrupted animation continue from where the
        // views already are.
        animator = ValueAnimator.ofInt(offset, to);
        animator.setDuration(ANIM_DURATION);
        animator.setStartDelay(delay);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue(), false);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleared before the callback runs, so onLayout and any new animateTo call see no
                // running animation.
                animator = null;
                if (end != null) {
                    end.run();
                }
            }
        });
        animator.start();
    }

    private void setOffset(int value, boolean touched) {
        offset = value;
        // All three children get the same translation, so the header slides in from above the
        // content as one piece.
        for (View child : new View[]{header, target, footer}) {
            if (child != null) {
                child.setTranslationY(offset);
            }
        }
        // 刷新中和加载中不回调，以免覆盖触发器的状态文字
        if (active != null && state != STATE_REFRESHING && state != STATE_LOADING_MORE) {
            ((SwipeTrigger) active).onSwipe(Math.abs(offset), touched);
        }
    }

    // 判断是否开始拉动头部或底部
    private void checkStartDrag(float y) {
        // A drag can start only when idle, never while refreshing, loading or collapsing.
        if (state != STATE_IDLE || target == null) return;
        float dy = y - downY;
        // A downward pull past the slop starts a refresh drag only when the content cannot scroll
        // further up; canScrollVertically(-1) being false means it is at its top.
        if (dy > touchSlop && refreshEnabled && header != null && !target.canScrollVertically(-1)) {
            state = STATE_SWIPING_REFRESH;
            active = header;
        } else if (dy < -touchSlop && loadMoreEnabled && footer != null && !target.canScrollVertically(1)) {
            state = STATE_SWIPING_LOAD_MORE;
            active = footer;
        } else {
            return;
        }
        dragging = true;
        // Moving downY to this point makes the offset start at 0 here instead of jumping by the
        // slop distance.
        downY = y;
        ((SwipeTrigger) active).onPrepare();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Interception shares checkStartDrag with onTouchEvent, so a drag can start whether the
        // content or this layout receives the moves.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    checkStartDrag(ev.getY());
                }
                break;
        }
        // Returning true takes the rest of the gesture from the content: the content gets
        // ACTION_CANCEL, and later events arrive in onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    checkStartDrag(ev.getY());
                } else {
                    // The offset is half the finger travel, so a 120 px pull since the drag began
                    // gives an offset of 60.
                    int dy = (int) ((ev.getY() - downY) * DRAG_RATE);
                    // The offset is clamped to the pulled edge, so moving back past the start pins
                    // it at 0 instead of exposing the other edge.
                    setOffset(state == STATE_SWIPING_REFRESH ? Math.max(dy, 0) : Math.min(dy, 0), true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    onRelease();
                }
                break;
        }
        // Always consuming the event keeps this layout receiving the gesture after an ACTION_DOWN
        // that no child handled.
        return true;
    }

    // 松手：超过头部（底部）高度则刷新（加载），否则收回
    private void onRelease() {
        // The offset must reach the full header height; with a 150 px header, the finger must
        // travel 300 px past the slop.
        if (state == STATE_SWIPING_REFRESH && offset >= header.getMeasuredHeight()) {
            ((SwipeTrigger) header).onRelease();
            startRefresh();
        } else if (state == STATE_SWIPING_LOAD_MORE && -offset >= footer.getMeasuredHeight()) {
            ((SwipeTrigger) footer).onRelease();
            startLoadMore();
        } else {
            // A short pull collapses at once, with no delay.
            returnBack(0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The layout sizes itself from the parent's spec only; its children do not affect its
        // size.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        if (header != null) {
            measureChildWithMargins(header, widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
        if (footer != null) {
            measureChildWithMargins(footer, widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
        if (target != null) {
            MarginLayoutParams lp = (MarginLayoutParams) target.getLayoutParams();
            int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - lp.leftMargin - lp.rightMargin;
            int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - lp.topMargin - lp.bottomMargin;
            // The content is forced to exactly fill the padded area minus its margins, clamped at
            // 0 when the margins exceed the space.
            target.measure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(height, 0), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        // 头部在内容上方、底部在内容下方，平时被裁掉，拉动时随内容一起平移
        if (header != null) {
            MarginLayoutParams lp = (MarginLayoutParams) header.getLayoutParams();
            // The header's bottom edge sits at the top padding, so at offset 0 it is above the
            // visible area.
            header.layout(left + lp.leftMargin, top - header.getMeasuredHeight(),
                    left + lp.leftMargin + header.getMeasuredWidth(), top);
        }
        if (target != null) {
            MarginLayoutParams lp = (MarginLayoutParams) target.getLayoutParams();
            target.layout(left + lp.leftMargin, top + lp.topMargin,
                    left + lp.leftMargin + target.getMeasuredWidth(), top + lp.topMargin + target.getMeasuredHeight());
        }
        if (footer != null) {
            MarginLayoutParams lp = (MarginLayoutParams) footer.getLayoutParams();
            // The footer's top edge sits at the bottom padding, so at offset 0 it is below the
            // visible area.
            footer.layout(left + lp.leftMargin, bottom,
                    left + lp.leftMargin + footer.getMeasuredWidth(), bottom + footer.getMeasuredHeight());
        }
        // 布局前就开始刷新（加载）时，布局后再露出头部（底部）
        if (animator != null && offset == 0 && (state == STATE_REFRESHING || state == STATE_LOADING_MORE)) {
            // A start made before layout animates toward a height that was still 0; that animation
            // is dropped here, and the offset is set directly below.
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
        if (animator == null) {
            if (state == STATE_REFRESHING) {
                // This is reapplied on every layout while refreshing or loading, so the offset
                // follows a header or footer whose height has changed.
                setOffset(header.getMeasuredHeight(), false);
            } else if (state == STATE_LOADING_MORE) {
                setOffset(-footer.getMeasuredHeight(), false);
            }
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children declared in XML get margin params, which onMeasure and onLayout cast to
        // MarginLayoutParams.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Rejecting other params makes addView convert them through generateLayoutParams, so
        // onMeasure and onLayout always find MarginLayoutParams.
        return p instanceof MarginLayoutParams;
    }
}
