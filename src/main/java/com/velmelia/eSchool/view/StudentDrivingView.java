/*
 * Binds a driving licence card view: front and back images, licence type, number and validity
 * span, plus an edit link and an audit badge. It either inflates its own layout and fills it from
 * a DrivingBean, or wraps a view the caller already holds to be refreshed later from either bean
 * type. Taps on the edit link and on the back image go to listeners the caller sets. The
 * StudentInfoBean refresh, hideUpdateText, showUpdateText and closeBackImage each change whether
 * the back image takes taps.
 */
package com.velmelia.eSchool.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.bean.DrivingBean;
import com.velmelia.eSchool.bean.StudentInfoBean;
import com.velmelia.eSchool.util.Tool;

import java.util.ArrayList;

public class StudentDrivingView {

    private View view;
    // 驾驶证修改
    private TextView tv_info_item_update;
    // 驾驶证审核
    private ImageView iv_info_item_audit;

    private StudentInfoBean studentInfoBean;
    private Context context;


    // 驾驶证图片
    private ImageView iv_info_item_front, iv_info_item_back;
    private TextView tv_info_item_type;
    private TextView tv_info_item_number;
    // 驾驶证有效期
    private TextView tv_info_item_valid;
    private TextView tv_info_item_date;

    public void refreshView(DrivingBean drivingBean) {
        // The front image is always loaded, with icon_default as both placeholder and error image.
        // The back image loads only when a second image URL is present; otherwise the view keeps
        // whatever it already shows.
        Tool.getInstance().loadImageWithErrorAndPlaceholder(context, drivingBean.getDrivingImage(), R.mipmap.icon_default, R.mipmap.icon_default, iv_info_item_front);
        if (!TextUtils.isEmpty(drivingBean.getDrivingSecondImage())) {
            Tool.getInstance().loadImageWithErrorAndPlaceholder(context, drivingBean.getDrivingSecondImage(), R.mipmap.icon_default, R.mipmap.icon_default, iv_info_item_back);
        }
        tv_info_item_type.setText(drivingBean.getDrivingType());
        tv_info_item_number.setText(drivingBean.getDrivingNum());
        // Validity is written only when both ends exist, giving "A 至 B"; otherwise the previous
        // text stays.
        if (drivingBean.getDrivingStart() != null && drivingBean.getDrivingEnd() != null) {
            tv_info_item_valid.setText(drivingBean.getDrivingStart() + " 至 " + drivingBean.getDrivingEnd());
        }
    }

    public void refreshView(StudentInfoBean studentInfoBean) {
        Tool.getInstance().loadImageWithErrorAndPlaceholder(context, studentInfoBean.getDrivingImg(), R.mipmap.icon_default, R.mipmap.icon_default, iv_info_item_front);
        // A loaded back image makes the view non-clickable, so taps stop reaching
        // onBackImageClick; with no back image the view stays clickable.
        if (!TextUtils.isEmpty(studentInfoBean.getDrivingSecondImg())) {
            Tool.getInstance().loadImageWithErrorAndPlaceholder(context, studentInfoBean.getDrivingSecondImg(), R.mipmap.icon_default, R.mipmap.icon_default, iv_info_item_back);

            iv_info_item_back.setClickable(false);
        } else {
            iv_info_item_back.setClickable(true);
        }
        // The list must not be null. Its entries are joined with commas, so [C1, C2] becomes
        // "C1,C2", and an empty list clears the text.
        ArrayList<String> drivingTypes = studentInfoBean.getDrivingTypes();
        if (drivingTypes.isEmpty()) {
            tv_info_item_type.setText("");
        } else {
            tv_info_item_type.setText(drivingTypes.get(0));
            if (drivingTypes.size() > 1) {
                for (int i = 1; i < drivingTypes.size(); i++) {
                    tv_info_item_type.append("," + drivingTypes.get(i));
                }
            }
        }
        tv_info_item_number.setText(studentInfoBean.getDrivingNum());
        if (studentInfoBean.getDrivingStart() != null && studentInfoBean.getDrivingEnd() != null) {
            tv_info_item_valid.setText(studentInfoBean.getDrivingStart() + " 至 " + studentInfoBean.getDrivingEnd());
        }
    }

    public StudentDrivingView(Context context, DrivingBean drivingBean) {
        this.context = context;
        // 加载驾驶证视图
        view = View.inflate(context, R.layout.view_module_driving, null);

        // The views must be found before initData or refreshView touches them.
        initView();
        initData();
        // Only this constructor fills the view at once; the one taking an existing view leaves
        // that to a later refreshView call.
        refreshView(drivingBean);
    }

    public StudentDrivingView(Context context, View view) {
        this.context = context;
        this.view = view;

        initView();
        initData();
    }

    private void initView() {
        // 驾驶证正反面图像
        iv_info_item_front = view.findViewById(R.id.iv_info_item_front);
        iv_info_item_back = view.findViewById(R.id.iv_info_item_back);

        // 驾驶证信息
        tv_info_item_type = view.findViewById(R.id.tv_info_item_type);
        tv_info_item_number = view.findViewById(R.id.tv_info_item_number);
        tv_info_item_valid = view.findViewById(R.id.tv_info_item_valid);
        tv_info_item_date = view.findViewById(R.id.tv_info_item_date);
        tv_info_item_update = view.findViewById(R.id.tv_info_item_update);
        iv_info_item_audit = view.findViewById(R.id.iv_info_item_audit);

        // The listener is read at tap time, so it may be set after construction but must be set
        // before the first tap.
        tv_info_item_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onUpdateClickListener.onUpdateClick();
            }
        });
        // 背面图像
        iv_info_item_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackImageClickListener.onBackImageClick();
            }
        });
    }

    /**
     * Resets the back side to the tiny icon and makes it tappable again, undoing the non-clickable
     * state left when refreshView loads a back image.
     */
    public void closeBackImage() {
        iv_info_item_back.setImageResource(R.mipmap.icon_driving_second_tiny);
        iv_info_item_back.setClickable(true);
    }


    public interface OnUpdateClickListener {
        void onUpdateClick();
    }

    public void setOnUpdateClickListener(OnUpdateClickListener onUpdateClickListener) {
        this.onUpdateClickListener = onUpdateClickListener;
    }

    private OnUpdateClickListener onUpdateClickListener;

    public interface OnBackImageClickListener {
        void onBackImageClick();
    }

    public void setOnBackImageClickListener(OnBackImageClickListener onBackImageClickListener) {
        this.onBackImageClickListener = onBackImageClickListener;
    }

    private OnBackImageClickListener onBackImageClickListener;


    public interface OnDeleteClickListener {
        void onDeleteFrontClick();

        void onDeleteBackClick();
    }


    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    private OnDeleteClickListener onDeleteClickListener;

    private void initData() {
        if (studentInfoBean != null) {
            refreshView(studentInfoBean);
        }
    }

    /**
     * Hiding the edit link also locks the back image; showUpdateText reverses both.
     */
    public void hideUpdateText() {
        tv_info_item_update.setVisibility(View.GONE);
        iv_info_item_back.setClickable(false);
    }

    public void showUpdateText() {
        tv_info_item_update.setVisibility(View.VISIBLE);
        iv_info_item_back.setClickable(true);
    }

    /**
     * A value of 0 hides the badge; any other value is used directly as a drawable resource id.
     */
    public void setAuditImage(int audit_status) {
        if (audit_status == 0) {
            iv_info_item_audit.setVisibility(View.GONE);
        } else {
            iv_info_item_audit.setVisibility(View.VISIBLE);
            iv_info_item_audit.setImageResource(audit_status);
        }
    }

    /**
     * Returns the view this object binds, whether it was inflated here or passed in.
     */
    public View getRootView() {
        return view;
    }
}
