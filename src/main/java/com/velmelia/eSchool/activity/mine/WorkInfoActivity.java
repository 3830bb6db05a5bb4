/*
 * Fetches the student record from the server and, if it carries a work licence, fills read-only
 * text and image views from it and styles an audit banner by its audit status. getData starts the
 * request; the callback stores the parsed StudentBean and calls refreshView, which copies the
 * licence into workBean and calls auditStatus, and only then clears isFirst. A status of 1 or 2
 * disables the fields, while any other status shows the rejection reasons, in a dialog on the
 * first successful load and afterwards on tap. The tv_again link hands over to WorkAutActivity.
 */
package com.velmelia.eSchool.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseCameraActivity;
import com.velmelia.eSchool.bean.StudentBean;
import com.velmelia.eSchool.bean.WorkBean;
import com.velmelia.eSchool.dialog.CommonDialog;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.AllCapTransformationMethod;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.util.Tool;

import java.io.File;
import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkInfoActivity extends BaseCameraActivity {
    @BindView(R.id.tv_idcard_name)
    TextView tv_idcard_name;
    @BindView(R.id.tv_idcard_sex)
    TextView tv_idcard_sex;
    @BindView(R.id.tv_work_id_number)
    TextView tv_work_id_number;
    @BindView(R.id.tv_work_office)
    TextView tv_work_office;
    @BindView(R.id.tv_work_type)
    TextView tv_work_type;
    @BindView(R.id.tv_work_date)
    TextView tv_work_date;
    @BindView(R.id.iv_work_icon)
    ImageView iv_work_icon;
    @BindView(R.id.iv_info_face)
    ImageView iv_info_face;
    @BindView(R.id.rl_info_audit)
    View rl_info_audit;
    @BindView(R.id.iv_info_audit_icon)
    ImageView iv_info_audit_icon;
    @BindView(R.id.tv_info_audit_title)
    TextView tv_info_audit_title;
    @BindView(R.id.tv_info_audit_content)
    TextView tv_info_audit_content;
    @BindView(R.id.tv_again)
    TextView tv_again;

    private static final int IMAGE_WORK = 5;
    private static final int IMAGE_FACE = 6;

    /**
     * Starts as an empty WorkBean in getData and is replaced by the licence from studentBean once
     * one arrives; auditStatus reads it, so it must run after refreshView has set it.
     */
    private WorkBean workBean;
    private StudentBean studentBean;
    /**
     * True until the first response has been parsed and applied; it limits the automatic rejection
     * dialog to that first load.
     */
    private boolean isFirst = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_info;
    }

    @Override
    public void initView() {

    }

    @Override
    public void getData() {
        // Set before the request so workBean is not null even when the response has no licence.
        workBean = new WorkBean();
        showLoadingDialog();
        loadStudentInfo();
    }

    private void loadStudentInfo() {
        HttpUtils.post(HttpConfig.getInstance().NEW_EDUCATION_INFORMATION, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject bean) throws JSONException, ParseException {
                // Any code other than 200 shows the server's msg text and leaves the views as they
                // were.
                if (bean.optInt("code") == 200) {
                    try {
                        JSONObject data = bean.getJSONObject("data");
                        StudentBean studentBean = new StudentBean(data);
                        // Stored in the field before refreshView, which reads the field, not this
                        // local.
                        WorkInfoActivity.this.studentBean = studentBean;
                        refreshView();
                        // Cleared only after refreshView, so auditStatus still sees true on the
                        // first load; if parsing throws, the flag stays true and the next
                        // successful load shows the dialog again.
                        isFirst = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showShort(context, bean.optString("msg"));
                }

                // Runs on both branches, including after a caught exception, so the loading dialog
                // is closed after every response.
                dismissLoadingDialog();
            }

            @Override
            public void onError(String m) {
                // Falls back to a fixed message saying student info could not be loaded when the
                // error text is null.
                if (m != null) {
                    ToastUtil.showShort(context, m);
                } else {
                    ToastUtil.showShort(context, "获取学员信息数据失败");
                }
                dismissLoadingDialog();
            }
        });
    }

    private void refreshView() {
        // With no record or no licence nothing changes, so the views keep their layout defaults
        // and the banner is not styled.
        if (studentBean != null && studentBean.getWorkLicense() != null) {
            workBean = studentBean.getWorkLicense();
            tv_idcard_name.setText(workBean.getTrueName());
            tv_idcard_sex.setText(workBean.getSex());
            tv_work_id_number.setText(workBean.getWorkNum());
            tv_work_office.setText(workBean.getAwardOrganize());
            tv_work_date.setText(workBean.getWorkValid());
            tv_work_type.setText(workBean.getWorkTypeValue());

            // An empty image path skips loading so the view keeps its layout image; otherwise
            // icon_default serves both as placeholder and on error.
            if (!TextUtils.isEmpty(workBean.getWorkImage())) {
                Tool.getInstance().loadImageWithErrorAndPlaceholder(context, workBean.getWorkImage(), R.mipmap.icon_default, R.mipmap.icon_default, iv_work_icon);
            }
            if (!TextUtils.isEmpty(workBean.getStudyImage())) {
                Tool.getInstance().loadImageWithErrorAndPlaceholder(context, workBean.getStudyImage(), R.mipmap.icon_default, R.mipmap.icon_default, iv_info_face);
            }
            auditStatus();

        }
    }

    @Override
    protected void cameraResult(File file) {
    }

    /**
     * 根据审核状态确定显示样式
     */
    private void auditStatus() {
        // Status 1 shows "under review" and status 2 hides the banner as passed; both lock the
        // fields. Every other value, such as 0 or an unknown code, falls to the rejection branch.
        if (workBean.getAuditStatus() == 1) {
            rl_info_audit.setVisibility(View.VISIBLE);
            iv_info_audit_icon.setImageResource(R.mipmap.icon_auditing);
            tv_info_audit_title.setText("审核中");
            tv_info_audit_content.setText("资料审核中，预计审核时间为24小时，如有疑问请联系客服");
            notEdit();
        } else if (workBean.getAuditStatus() == 2) {
            rl_info_audit.setVisibility(View.GONE);
            iv_info_audit_icon.setImageResource(R.mipmap.icon_audit_pass);
            tv_info_audit_title.setText("审核通过");
            tv_info_audit_content.setText("资料审核通过，可以开始学习");
            notEdit();
        } else {
            rl_info_audit.setVisibility(View.VISIBLE);
            rl_info_audit.setBackgroundColor(0xFFCC9933);
            iv_info_audit_icon.setImageResource(R.mipmap.icon_audit_not);
            tv_info_audit_title.setText("审核不通过");
            // append adds to whatever text the content view already holds rather than replacing
            // it.
            tv_info_audit_content.append("请修改资料后重新提交，若有疑问请联系客服\n");
            tv_info_audit_content.append("查看原因>");
            // The listener reads studentBean at tap time, so it uses whichever record was loaded
            // last.
            tv_info_audit_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showAuditFailDialog(studentBean.getNoPassReason());
                }
            });

            if (isFirst) {
                showAuditFailDialog(studentBean.getNoPassReason());
            }
        }
    }

    /**
     * Numbers each reason from 1, one per line: for ["no photo", "expired"] the body is "1. no
     * photo\n2. expired\n"; an empty array gives an empty body. The dialog is titled as a
     * rejection, with a "fill in again" confirm button and a cancel button.
     */
    private void showAuditFailDialog(String[] reason) {
        StringBuilder content = new StringBuilder();
        int size = 1;
        for (String r : reason) {
            content.append(size);
            content.append(". ");
            content.append(r);
            content.append("\n");
            size++;
        }
        CommonDialog commonDialog = new CommonDialog(WorkInfoActivity.this, content.toString());
        commonDialog.setTitle("审核不通过");
        commonDialog.setConfirmText("重新填写");
        commonDialog.showCancel();
        commonDialog.show();
    }

    /**
     * Disables the text fields and both images so they stop responding to taps while the record is
     * under review or passed.
     */
    private void notEdit() {
        tv_idcard_name.setEnabled(false);
        tv_idcard_sex.setEnabled(false);
        tv_work_id_number.setEnabled(false);
        tv_work_office.setEnabled(false);
        tv_work_type.setEnabled(false);
        tv_work_date.setEnabled(false);
        iv_work_icon.setEnabled(false);
        iv_info_face.setEnabled(false);
    }

    @Override
    protected void initListener() {
        // The id number is shown through AllCapTransformationMethod; a transformation method
        // changes only what is displayed, not the text the view holds.
        tv_work_id_number.setTransformationMethod(new AllCapTransformationMethod(true));
        tv_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Passes isAgain as true in the bundle for WorkAutActivity; finish removes this
                // screen so going back does not return to the old status.
                bundle.putBoolean("isAgain",true);
                startActivity(bundle,WorkAutActivity.class);
                finish();
            }
        });
    }
}
