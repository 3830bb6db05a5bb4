/*
 * Builds a white-background variant of the three-part title bar: it inflates view_title_white,
 * binds left, center and right containers with their icons and texts, and applies XML attributes
 * in the three-argument constructor only after initViews has bound the children. Parts become
 * visible only when an attribute or a show or set call gives them content, and apart from
 * setRightHintShow no public method hides anything. Clicks first reach the listeners installed in
 * initViews, which defer to the registered callback interfaces, while the show methods can swap in
 * a plain OnClickListener instead. A separate right-side hint view is toggled on its own.
 */
package com.velmelia.eSchool.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseActivity;
import com.velmelia.eSchool.util.Tool;

public class TitleWhiteView extends RelativeLayout {


    /**
     * Defaults to the white color resource when the attribute is missing; the constructor loads it
     * through getDrawable.
     */
    private int background;
    private String Title_name;
    private int Title_CenterPic;
    private int Title_leftpic;
    private OnLeftClickListener mOnLeftClickListener;
    private OnRightClickListener mOnRightClickListener;
    private RelativeLayout title_view;
    private ImageView left_iv;
    private TextView left_tv;
    private ImageView right_iv;
    private TextView right_tv;
    /**
     * Bound as a plain View, which is why getRight_ll returns View rather than LinearLayout.
     */
    private View right_ll;
    private LinearLayout left_ll;
    private LinearLayout center_ll;
    private TextView center_tv;
    private ImageView center_iv;
    private int Title_Rightpic;
    private String Title_leftText;
    private String Title_RightText;
    private int Title_color;
    /**
     * Extra indicator on the right side, changed only through setRightHintShow.
     */
    private View iv_right_hint;

    public TitleWhiteView(Context context) {
        this(context, null);
    }

    public TitleWhiteView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public TitleWhiteView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this view makes the inflated children findable by initViews.
        inflater.inflate(R.layout.view_title_white, this, true);
        //初始化view
        initViews();
        initSize();
        // Skipped for code-only construction; the indices read here differ from TitleView's, so
        // changes must follow this view's own styleable.
        if (attrs != null) {
            // attribute indices within R.styleable.TitleWhiteView
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleWhiteView);

            background = a.getResourceId(0, R.color.white);
            Title_name = a.getString(7);
            Title_CenterPic = a.getResourceId(1, 0);
            Title_color = a.getColor(6, context.getResources().getColor(R.color.title_white_view_tv_color));
            Title_leftpic = a.getResourceId(2, 0);
            Title_Rightpic = a.getResourceId(4, 0);
            Title_leftText = a.getString(3);
            Title_RightText = a.getString(5);


            title_view.setBackground(context.getResources().getDrawable(background));

            // The center text color is set whether or not a title is given.
            center_tv.setTextColor(Title_color);
            // Each branch only reveals parts; an icon and a text on the same side can both show.
            if (Title_leftpic != 0) {

                left_ll.setVisibility(View.VISIBLE);
                left_iv.setVisibility(View.VISIBLE);
                left_iv.setImageResource(Title_leftpic);
            }
            if (Title_Rightpic != 0) {

                right_ll.setVisibility(View.VISIBLE);
                right_iv.setVisibility(View.VISIBLE);
                right_iv.setImageResource(Title_Rightpic);
            }
            if (Title_CenterPic != 0) {
                center_ll.setVisibility(View.VISIBLE);
                center_iv.setVisibility(View.VISIBLE);
                center_iv.setImageResource(Title_CenterPic);
            }

            if (Tool.getInstance().isNotEmpty(Title_name)) {

                center_ll.setVisibility(View.VISIBLE);
                center_tv.setVisibility(View.VISIBLE);
                center_tv.setText(Title_name);

            }
            if (Tool.getInstance().isNotEmpty(Title_leftText)) {
                left_ll.setVisibility(View.VISIBLE);
                left_tv.setVisibility(View.VISIBLE);
                left_tv.setText(Title_leftText);
            }
            if (Tool.getInstance().isNotEmpty(Title_RightText)) {
                right_ll.setVisibility(View.VISIBLE);
                right_tv.setVisibility(View.VISIBLE);
                right_tv.setText(Title_RightText);
            }

        }


    }

    /**
     * Binds every child, including the hint view, and installs the default click handlers; it must
     * run before any attribute handling or setter.
     */
    private void initViews() {
        title_view = (RelativeLayout) findViewById(R.id.title_view);
        left_ll = (LinearLayout) findViewById(R.id.left_ll);
        left_iv = (ImageView) findViewById(R.id.left_iv);
        left_tv = (TextView) findViewById(R.id.left_tv);
        center_ll = (LinearLayout) findViewById(R.id.center_ll);
        center_tv = (TextView) findViewById(R.id.center_tv);
        center_iv = (ImageView) findViewById(R.id.center_iv);
        right_ll = findViewById(R.id.right_ll);
        right_tv = (TextView) findViewById(R.id.right_tv);
        right_iv = (ImageView) findViewById(R.id.right_iv);
        iv_right_hint = (View) findViewById(R.id.iv_right_hint);
        left_ll.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {


                // The left side finishes the host when no callback is registered, which requires
                // the context to be a BaseActivity.
                if (mOnLeftClickListener != null) {
                    mOnLeftClickListener.onLeftClick();

                } else {
                    ((BaseActivity) getContext()).finish();
                }

            }
        });
        right_ll.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // With no callback registered, right clicks do nothing.
                if (mOnRightClickListener != null) {
                    mOnRightClickListener.onRightClick();
                }

            }
        });


    }


    /**
     * Reads the screen size via Tool, index 0 as width and index 1 as height.
     */
    private void initSize() {
        int[] screnDispaly = Tool.getInstance().getScreenDispaly(getContext());
        int width = screnDispaly[0];
        int height = screnDispaly[1];


    }

    /**
     * Reached only while the initViews handler is still on left_ll; showLeftLayout with a listener
     * bypasses it.
     */
    public void setOnLeftClickListener(OnLeftClickListener mOnLeftClickListener) {
        this.mOnLeftClickListener = mOnLeftClickListener;
    }

    public void setOnRightClickListener(OnRightClickListener mOnRightClickListener) {
        this.mOnRightClickListener = mOnRightClickListener;
    }

    public interface OnLeftClickListener {
        void onLeftClick();
    }

    public interface OnRightClickListener {
        void onRightClick();
    }

    /**
     * Sets containers and their children alike to GONE.
     */
    private void hidenAll() {
        left_ll.setVisibility(View.GONE);
        left_iv.setVisibility(View.GONE);
        left_tv.setVisibility(View.GONE);
        center_ll.setVisibility(View.GONE);
        center_tv.setVisibility(View.GONE);
        center_iv.setVisibility(View.GONE);
        right_ll.setVisibility(View.GONE);
        right_tv.setVisibility(View.GONE);
        right_iv.setVisibility(View.GONE);
    }

    /**
     * resId 1 picks the white back icon, 0 the green one, and any other value is used as a
     * resource id, so the icon always becomes visible; a false showLeft leaves everything
     * unchanged.
     */
    public void showLeftLayout(boolean showLeft, int resId, String titleStr, OnClickListener listener) {
        if (showLeft) {
            left_ll.setVisibility(View.VISIBLE);
            if (resId == 1) {
                left_iv.setVisibility(View.VISIBLE);
                left_iv.setImageResource(R.mipmap.icon_white_back);
            } else if (resId == 0) {
                left_iv.setVisibility(View.VISIBLE);
                left_iv.setImageResource(R.mipmap.back_green);
            } else {
                left_iv.setVisibility(View.VISIBLE);
                left_iv.setImageResource(resId);
            }

            if (!TextUtils.isEmpty(titleStr)) {
                left_tv.setVisibility(View.VISIBLE);
                left_tv.setText(titleStr);
            }
            // Replaces the initViews handler, so neither the callback nor the finish fallback
            // fires afterwards.
            if (listener != null)
                left_ll.setOnClickListener(listener);

        }

    }

    /**
     * center_ll is shown even with no image and no text.
     */
    public void showCenterLayout(int resId, String titleStr, OnClickListener listener) {
        center_ll.setVisibility(View.VISIBLE);
        if (resId != 0) {
            center_iv.setVisibility(View.VISIBLE);
            center_iv.setImageResource(resId);
        }
        if (!TextUtils.isEmpty(titleStr)) {
            center_tv.setVisibility(View.VISIBLE);
            center_tv.setText(titleStr);
        }
        if (listener != null) {
            center_ll.setOnClickListener(listener);
        }
    }

    public void showRightLayout(boolean showRight, int resId, String titleStr, OnClickListener listener) {
        // Here a resId of 0 means no icon; there is no default image as on the left side.
        if (showRight) {
            right_ll.setVisibility(View.VISIBLE);
            if (resId != 0) {
                right_iv.setVisibility(View.VISIBLE);
                right_iv.setImageResource(resId);
            }
            if (!TextUtils.isEmpty(titleStr)) {
                right_tv.setVisibility(View.VISIBLE);
                right_tv.setText(titleStr);
            }
            if (listener != null)
                right_ll.setOnClickListener(listener);
        }

    }

    public View getRight_ll() {
        return right_ll;
    }

    public LinearLayout getCenter_ll() {
        return center_ll;
    }

    public void setRightText(String str) {

        if (!TextUtils.isEmpty(str)) {
            right_ll.setVisibility(View.VISIBLE);
            right_tv.setVisibility(View.VISIBLE);
            right_tv.setText(str);
        }

    }


    /**
     * Leaves visibility alone and ignores null or empty input, so the text shows only if center_tv
     * is already visible.
     */
    public void setCenterText(String str) {

        if (!TextUtils.isEmpty(str)) {
            center_tv.setText(str);
        }
    }


    /**
     * Only swaps the image; the icon and its container keep their current visibility, so a hidden
     * icon needs showRightLayout to appear.
     */
    public void setRight_iv(int right_iv) {
        this.right_iv.setImageResource(right_iv);
    }

    /**
     * Replaces the constructor's background with a flat color.
     */
    public void setTitleViewBg(int color) {
        title_view.setBackgroundColor(color);
    }

    public void setCenter_tv_Color(int color) {
        center_tv.setTextColor(color);

    }
    /**
     * Switches the hint between VISIBLE and GONE, independent of the right container's state.
     */
    public void setRightHintShow(boolean isShow) {
        iv_right_hint.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
}
