/*
 * Binds an existing work-badge card view: badge image, number, issuing body, type and validity,
 * plus optional region and employer rows, an edit link and an audit badge. refreshView reads the
 * same fields from either a StudentInfoBean or a WorkBean; the employer row comes from getWorkUnit
 * in one case and getWorkName in the other. Each optional row is hidden when its text is empty and
 * shown otherwise, so refreshing from a second bean leaves no stale row visible. Taps on the edit
 * link go to the listener from setOnUpdateClickListener.
 */
package com.velmelia.eSchool.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.bean.StudentInfoBean;
import com.velmelia.eSchool.bean.WorkBean;
import com.velmelia.eSchool.util.Tool;

public class StudentWorkView {

    private View view;
    // 工牌信息修改
    private TextView tv_info_item_update;
    // 工牌审核
    private ImageView iv_info_item_audit;

    private Context context;


    // 工牌图片
    private ImageView iv_info_item_icon;
    // 工牌号、类型、有效期、发证单位
    private TextView tv_info_item_number, tv_info_item_type, tv_info_item_date, tv_info_item_department;
    /**
     * These row containers are shown or hidden as a whole, while the text views inside them hold
     * the values.
     */
    private LinearLayout tr_idcard_region,tr_idcard_company;
    private TextView tv_idcard_region,tv_idcard_company;


    public void refreshView(StudentInfoBean studentInfoBean) {
        Tool.getInstance().loadImageWithErrorAndPlaceholder(context, studentInfoBean.getWorkImage(), R.mipmap.icon_default, R.mipmap.icon_default, iv_info_item_icon);
        tv_info_item_number.setText(studentInfoBean.getWorkNum());
        tv_info_item_department.setText(studentInfoBean.getAwardOrganize());
        // A null region and an empty region both hide the row, since TextUtils.isEmpty treats them
        // alike; the text view keeps its old value while hidden.
        if (TextUtils.isEmpty(studentInfoBean.getRegion())) {
            tr_idcard_region.setVisibility(View.GONE);
        }else {
            tr_idcard_region.setVisibility(View.VISIBLE);
            tv_idcard_region.setText( studentInfoBean.getRegion());
        }
        if (TextUtils.isEmpty(studentInfoBean.getWorkUnit())) {
            tr_idcard_company.setVisibility(View.GONE);
        }else {
            tr_idcard_company.setVisibility(View.VISIBLE);
            tv_idcard_company.setText(studentInfoBean.getWorkUnit() );
        }
        tv_info_item_type.setText(studentInfoBean.getWorkTypeValue() );
        tv_info_item_date.setText(studentInfoBean.getWorkValid());
    }

    public void refreshView(WorkBean workBean) {

        workBean.getWorkType();
        Tool.getInstance().loadImageWithErrorAndPlaceholder(context, workBean.getWorkImage(), R.mipmap.icon_default, R.mipmap.icon_default, iv_info_item_icon);
        tv_info_item_number.setText(workBean.getWorkNum());
        tv_info_item_department.setText(workBean.getAwardOrganize());
        if (TextUtils.isEmpty(workBean.getWorkRegion())) {
            tr_idcard_region.setVisibility(View.GONE);
        }else {
            tr_idcard_region.setVisibility(View.VISIBLE);
            tv_idcard_region.setText( workBean.getWorkRegion());
        }
        if (TextUtils.isEmpty(workBean.getWorkName())) {
            tr_idcard_company.setVisibility(View.GONE);
        }else {
            tr_idcard_company.setVisibility(View.VISIBLE);
            tv_idcard_company.setText(workBean.getWorkName() );
        }
        tv_info_item_type.setText(workBean.getWorkTypeValue());
        tv_info_item_date.setText(workBean.getWorkValid());


    }

    public StudentWorkView(Context context, View view) {
        this.context = context;
        this.view = view;

        initView();
    }


    private void initView() {
        // The badge image uses the same id that StudentDrivingView uses for its front image.
        iv_info_item_icon = view.findViewById(R.id.iv_info_item_front);
        tv_info_item_number = view.findViewById(R.id.tv_info_item_number);
        tv_info_item_department = view.findViewById(R.id.tv_info_item_department);
        tv_info_item_update = view.findViewById(R.id.tv_info_item_update);
        iv_info_item_audit = view.findViewById(R.id.iv_info_item_audit);

        tv_idcard_region = view.findViewById(R.id.tv_idcard_region);
        tr_idcard_region = view.findViewById(R.id.tr_idcard_region);

        tv_idcard_company = view.findViewById(R.id.tv_idcard_company);
        tr_idcard_company = view.findViewById(R.id.tr_idcard_company);

        tv_info_item_type = view.findViewById(R.id.tv_info_item_type);
        tv_info_item_date = view.findViewById(R.id.tv_info_item_date);
        tv_info_item_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set before the first tap on the edit link.
                onUpdateClickListener.onUpdateClick();
            }
        });

    }


    public void hideUpdateText() {
        tv_info_item_update.setVisibility(View.GONE);
    }

    /**
     * Replaces the link text with a prompt to correct wrong data by hand and makes the link
     * visible; hideUpdateText only hides it and leaves the text as it was.
     */
    public void switchUpdateText() {
        tv_info_item_update.setText("信息有误？手动修改");
        tv_info_item_update.setVisibility(View.VISIBLE);
    }

    /**
     * A value of 0 hides the audit badge; any other value is set as the drawable resource id.
     */
    public void setAuditImage(int audit_status) {
        if (audit_status == 0) {
            iv_info_item_audit.setVisibility(View.GONE);
        } else {
            iv_info_item_audit.setVisibility(View.VISIBLE);
            iv_info_item_audit.setImageResource(audit_status);
        }
    }

    public View getRootView() {
        return view;
    }

    public void setOnUpdateClickListener(OnUpdateClickListener onUpdateClickListener) {
        this.onUpdateClickListener = onUpdateClickListener;
    }

    public interface OnUpdateClickListener {
        void onUpdateClick();
    }

    private OnUpdateClickListener onUpdateClickListener;

}
