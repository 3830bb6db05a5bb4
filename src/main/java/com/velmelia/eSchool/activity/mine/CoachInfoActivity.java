/*
 * Fetches the current user's coach verification record and shows it read-only, with the audit
 * status deciding which badge, notice and edit options appear. getData reads the "type" extra
 * (default 4), opens the loading dialog and calls loadData, whose callback parses data.coachInfo
 * into a CoachInfoBean and passes it to refreshView. For a rejected record, refreshView enables an
 * edit link and a reason dialog that both go to startAutActivity. That method hands the bean and
 * type to CoachAutActivity and closes this screen.
 */
package com.velmelia.eSchool.activity.mine;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.bean.CoachInfoBean;
import com.velmelia.eSchool.dialog.CommonDialog;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.util.Tool;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @描述 教练员信息
 */
public class CoachInfoActivity extends BaseSkipActivity
{
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_coach_name)
    TextView tv_coach_name;
    @BindView(R.id.tv_coach_number)
    TextView tv_coach_number;
    @BindView(R.id.tv_coach_company)
    TextView tv_coach_company;
    @BindView(R.id.tv_coach_region)
    TextView tv_coach_region;
    @BindView(R.id.tv_coach_type)
    TextView tv_coach_type;
    @BindView(R.id.iv_coach_face)
    ImageView iv_coach_face;
    @BindView(R.id.tv_coach_hint)
    TextView tv_coach_hint;
    @BindView(R.id.iv_audit)
    ImageView iv_audit;
    @BindView(R.id.tv_update)
    TextView tv_update;
    @BindView(R.id.rl_info_audit)
    View rl_info_audit;
    @BindView(R.id.iv_info_audit_icon)
    ImageView iv_info_audit_icon;
    @BindView(R.id.tv_info_audit_title)
    TextView tv_info_audit_title;
    @BindView(R.id.tv_info_audit_content)
    TextView tv_info_audit_content;
    @BindView(R.id.ll_type)
    LinearLayout ll_type;
    @BindView(R.id.tv_coach_role)
    TextView tv_coach_role;
    /**
     * 4 selects the standard info endpoint and any other value the pre-work one, while only 9
     * changes the title.
     */
    private int type;
    private boolean isFirst = true;

    @Override
    public void initView()
    {
        // The text is built from HTML so that the leading note marker renders in red.
        tv_coach_hint.setText(Html.fromHtml("<font color='#ef2222'>* 注：</font>本照片用于人脸识别，仅用于对您在学习考试中的真实性和有效性校验，E学堂会对您所有实名信息严格保密，不会告知第三方机构。"));
    }

    @Override
    public void getData()
    {
        type = getIntent().getIntExtra("type", 4);
        if(type == 9)
        {
            tv_title.setText("教练员岗前培训认证");
        }
        showLoadingDialog();
        loadData();
    }

    @Override
    protected void initListener()
    {
        iv_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_coach_info;
    }

    /**
     * 获取数据
     */
    private void loadData()
    {
        String url = HttpConfig.getInstance().COACH_INFO;
        // The test is type != 4, so a type other than 4 or 9 also uses the pre-work endpoint while
        // keeping the default title.
        if(type != 4)
        {
            url = HttpConfig.getInstance().COACH_INFO_PRE_WORK;
        }
        HttpUtils.post(url, new HttpCallBack()
        {
            @Override
            public void onResponse(JSONObject jsonObject) throws JSONException, ParseException
            {
                if(jsonObject.optInt("code") == 200)
                {
                    // Parsing is wrapped so that a missing data object or malformed coachInfo is
                    // only printed and leaves the fields empty; the loading dialog is still
                    // dismissed afterwards.
                    try {
                        final CoachInfoBean bean = new Gson().fromJson(jsonObject.optJSONObject("data").optString("coachInfo"), CoachInfoBean.class);
                        if(bean != null)
                        {
                            refreshView(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else
                {
                    ToastUtil.showShort(context, jsonObject.optString("msg"));
                }
                dismissLoadingDialog();
            }

            @Override
            public void onError(String message)
            {
                if(message != null)
                {
                    ToastUtil.showShort(context, message);
                } else
                {
                    ToastUtil.showShort(context, "获取教练员信息数据失败");
                }
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 刷新界面
     */
    private void refreshView(final CoachInfoBean bean)
    {
        // Name and sex share one label, separated by three spaces.
        tv_coach_name.setText(bean.getTrueName() + "   " + bean.getSex());
        tv_coach_number.setText(bean.getIdNum());
        tv_coach_company.setText(bean.getSchoolName());
        tv_coach_region.setText(bean.getCityValue());
        // Coach type 2 shows as newly hired; every other value shows as already hired.
        tv_coach_type.setText(bean.getCoachType() == 2 ? "新入职教练" : "已入职教练");
        Tool.getInstance().loadImageWithErrorAndPlaceholder(context, bean.getStudyImg(), R.mipmap.icon_face, R.mipmap.icon_face, iv_coach_face);
        //如果审核已经成功
        if(bean.getAuditStatus() == 1)
        {
            iv_audit.setVisibility(View.VISIBLE);
            iv_audit.setImageResource(R.mipmap.icon_student_audit);
            rl_info_audit.setVisibility(View.GONE);
        } else if(bean.getAuditStatus() == 2)
        {
            iv_audit.setVisibility(View.GONE);
            rl_info_audit.setVisibility(View.GONE);
        } else if(bean.getAuditStatus() == 3)
        {
            iv_audit.setVisibility(View.VISIBLE);
            iv_audit.setImageResource(R.mipmap.icon_student_audit_not);
            //审核失败，可编辑
            tv_update.setVisibility(View.VISIBLE);
            tv_update.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    startAutActivity(bean);
                }
            });
            rl_info_audit.setVisibility(View.VISIBLE);
            rl_info_audit.setBackgroundColor(0xffcc9933);
            iv_info_audit_icon.setImageResource(R.mipmap.icon_audit_not);
            tv_info_audit_title.setText("审核不通过");
            // The notice text is appended to whatever the view already holds rather than replacing
            // it.
            tv_info_audit_content.append("请修改资料后重新提交，若有疑问请联系客服");
            tv_info_audit_content.append("\n查看原因>");
            tv_info_audit_content.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The dialog shows the bean's no-pass reason as its message, and its confirm
                    // button also leads to editing.
                    showAuditFailDialog(bean, bean.getNoPassReason());
                }
            });
            if(isFirst)
            {
                isFirst = false;
            }
        }
        // The response callback dismisses the dialog again after refreshView returns.
        dismissLoadingDialog();
    }

    /**
     * 编辑界面
     */
    private void startAutActivity(CoachInfoBean bean)
    {
        // CoachAutActivity reads "data" to pre-fill its form and "type" to choose its title and
        // endpoint; this screen finishes because a successful type-4 resubmission starts a new
        // CoachInfoActivity.
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", bean);
        bundle.putInt("type", type);
        startActivity(bundle, CoachAutActivity.class);
        finish();
    }

    /**
     * 显示审核失败弹窗
     */
    private void showAuditFailDialog(final CoachInfoBean bean, String content)
    {
        // Title, confirm text and a cancel button are set before show, which takes the confirm
        // listener.
        CommonDialog dialog = new CommonDialog(CoachInfoActivity.this, content);
        dialog.setTitle("审核不通过");
        dialog.setConfirmText("重新填写");
        dialog.showCancel();
        dialog.show(new CommonDialog.OnConfirmListener()
        {
            @Override
            public void onConfirm()
            {
                startAutActivity(bean);
            }
        });
    }
}
