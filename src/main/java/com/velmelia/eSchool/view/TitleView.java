/*
 * Builds a reusable title bar by inflating a three-part layout (left, center, right) into this
 * RelativeLayout and binding each part's container, icon and text. The constructor chain funnels
 * into the three-argument constructor, which binds the children first and then, when XML
 * attributes are given, applies background, title color, icons and texts, making each part visible
 * only when it has content. After construction, callers either register the small callback
 * interfaces, which the click listeners installed in initViews consult, or call the show and set
 * methods to fill and reveal parts at runtime. Passing a plain OnClickListener to a show method
 * replaces the installed handler for that part.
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

public class TitleView extends RelativeLayout {


    /**
     * Resource id of the bar's background; defaults to the gradient shape drawable when the XML
     * attribute is absent.
     */
    private int background;
    /**
     * The Title_* fields hold raw XML attribute values; a resource id of 0 or an empty string
     * means the constructor leaves that part untouched.
     */
    private String Title_name;
    private int Title_CenterPic;
    private int Title_leftpic;
    /**
     * Read at click time rather than captured at setup, so a listener registered after
     * construction still takes effect.
     */
    private OnLeftClickListener mOnLeftClickListener;
    private OnRightClickListener mOnRightClickListener;
    private RelativeLayout title_view;
    private ImageView left_iv;
    private TextView left_tv;
    private ImageView right_iv;
    private TextView right_tv;
    private LinearLayout right_ll;
    private LinearLayout left_ll;
    private LinearLayout center_ll;
    private TextView center_tv;
    private ImageView center_iv;
    private int Title_Rightpic;
    private String Title_leftText;
    private String Title_RightText;
    private int Title_color;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public TitleView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true the inflated tree is added under this view, which the
        // findViewById lookups in initViews rely on.
        inflater.inflate(R.layout.view_title_base, this, true);
        //初始化view
        initViews();
        initSize();
        // Runs after initViews so every child field is already bound; with no attrs, as in
        // code-only construction, none of this runs.
        if (attrs != null) {
            // attribute indices within R.styleable.TitleView
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleView);

            background = a.getResourceId(0, R.drawable.shape_bg_gradual_change);
            Title_name = a.getString(5);
            Title_CenterPic = a.getResourceId(1, 0);
            Title_color = a.getColor(2, context.getResources().getColor(R.color.title_view_tv_color));
            Title_leftpic = a.getResourceId(4, 0);
            Title_Rightpic = a.getResourceId(7, 0);
            Title_leftText = a.getString(3);
            Title_RightText = a.getString(6);


            title_view.setBackground(context.getResources().getDrawable(background));

            // The title color is applied even when no title text is set, so later text from
            // setCenterText or showCenterLayout uses it.
            center_tv.setTextColor(Title_color);
            // Each block below only turns parts on; an icon and a text for the same side both
            // show, e.g. a left icon plus left text leaves left_ll, left_iv and left_tv all
            // visible.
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
     * Must run before any attribute handling or setter touches the child fields, since they are
     * null until bound here.
     */
    private void initViews() {
        title_view = (RelativeLayout) findViewById(R.id.title_view);
        left_ll = (LinearLayout) findViewById(R.id.left_ll);
        left_iv = (ImageView) findViewById(R.id.left_iv);
        left_tv = (TextView) findViewById(R.id.left_tv);
        center_ll = (LinearLayout) findViewById(R.id.center_ll);
        center_tv = (TextView) findViewById(R.id.center_tv);
        center_iv = (ImageView) findViewById(R.id.center_iv);
        right_ll = (LinearLayout) findViewById(R.id.right_ll);
        right_tv = (TextView) findViewById(R.id.right_tv);
        right_iv = (ImageView) findViewById(R.id.right_iv);
        left_ll.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {


                // Without a registered OnLeftClickListener the left side acts as a back button by
                // finishing the host, so the context must be a BaseActivity for this default path.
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
                // The right side has no default action; clicks are ignored until a listener is
                // registered.
                if (mOnRightClickListener != null) {
                    mOnRightClickListener.onRightClick();
                }

            }
        });


    }


    /**
     * Fetches the screen size through Tool, taking index 0 as width and index 1 as height.
     */
    private void initSize() {
        int[] screnDispaly = Tool.getInstance().getScreenDispaly(getContext());
        int width = screnDispaly[0];
        int height = screnDispaly[1];


    }

    /**
     * Only reached through the handler installed in initViews; once showLeftLayout has put its own
     * OnClickListener on left_ll, this callback no longer fires.
     */
    public void setOnLeftClickListener(OnLeftClickListener mOnLeftClickListener) {
        this.mOnLeftClickListener = mOnLeftClickListener;
    }

    public void setOnRightClickListener(OnRightClickListener mOnRightClickListener) {
        this.mOnRightClickListener = mOnRightClickListener;
    }

    /**
     * Callback for taps on the left container, used instead of the default finish-on-click.
     */
    public interface OnLeftClickListener {
        void onLeftClick();
    }

    public interface OnRightClickListener {
        void onRightClick();
    }

    /**
     * Sets every container and child to GONE, hiding the icons and texts as well as their
     * containers.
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

    /***
     *  传递参数分别是 左图 标题文本  监听
     * @param showLeft 显示与否
     * @param resId    图片id  默认传0       //传1 为 白色资源   //传0 为绿色资源    正常使用传 指定资源id
     * @param titleStr 文本传 具体文本    默认传null
     * @param listener 监听          默认传null
     */

    public void showLeftLayout(boolean showLeft, int resId, String titleStr, OnClickListener listener) {
        // When showLeft is false nothing changes, so this cannot hide the left side; any resId
        // other than 0 or 1 goes straight to setImageResource, and every branch makes the icon
        // visible.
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
            // A non-null listener replaces the click handler from initViews, dropping both the
            // OnLeftClickListener callback and the finish fallback.
            if (listener != null)
                left_ll.setOnClickListener(listener);

        }

    }

    /***
     *  传递参数分别是 图片 标题文本  监听
     * @param resId    图片id
     * @param titleStr 文本
     * @param listener 监听
     */

    public void showCenterLayout(int resId, String titleStr, OnClickListener listener) {
        // The container is revealed unconditionally, even when resId is 0 and titleStr is empty.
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

    /***
     *  传递参数分别是 图片 标题文本  监听
     * @param showRight 显示与否
     * @param resId     图片id
     * @param titleStr  文本
     * @param listener  监听
     */

    public void showRightLayout(boolean showRight, int resId, String titleStr, OnClickListener listener) {
        // Unlike the left side, a resId of 0 here means no icon rather than a default image.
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

    /**
     * Exposes the right container so callers can change its visibility or listener directly.
     */
    public LinearLayout getRight_ll() {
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
     * Hides only the container; the icon and text keep their own visibility, so a later
     * showRightLayout or setRightText brings them back.
     */
    public void hintRightText() {
        right_ll.setVisibility(GONE);
    }

    /**
     * Leaves visibility alone and ignores null or empty input, so the new text appears only if
     * center_tv is already visible, for example after a title attribute or showCenterLayout.
     */
    public void setCenterText(String str) {

        if (!TextUtils.isEmpty(str)) {
            center_tv.setText(str);
        }
    }


    /**
     * Besides setting the image, this reveals both the container and the icon, unlike the
     * same-named method in TitleWhiteView.
     */
    public void setRight_iv(int right_iv) {
        this.right_iv.setImageResource(right_iv);
        right_ll.setVisibility(View.VISIBLE);
        this.right_iv.setVisibility(VISIBLE);
    }

    /**
     * Sets a flat color, replacing whatever background drawable the constructor applied.
     */
    public void setTitleViewBg(int color) {
        title_view.setBackgroundColor(color);
    }

    public void setCenter_tv_Color(int color) {
        center_tv.setTextColor(color);

    }
}
