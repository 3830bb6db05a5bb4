/*
 * Builds a two-step exam application screen, marked deprecated, inside the progress layout: step
 * one offers a template download and step two a form upload. Each step is an inflated row. The
 * download row only shows a toast, the upload row opens GetPhotoDialog, and the apply button only
 * shows a toast. getData and onActivityResult do nothing, so nothing here reads what the upload
 * dialog produces.
 */
package com.velmelia.eSchool.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.dialog.GetPhotoDialog;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.view.UnderLineLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请考试
 */
@Deprecated
public class ApplyTestActivity extends BaseSkipActivity {
    @BindView(R.id.ulll_progress)
    UnderLineLinearLayout ulllProgress;
    @BindView(R.id.bt_apply)
    Button btApply;
    /**
     * Per-row views, reassigned for each inflated row, so after addView they point at the second
     * row.
     */
    private LinearLayout ll_stepBottom;
    private ImageView iv_stepBottom;
    private TextView tv_stepBottom;
    String picPath = "";
    private TextView tv_step;
    private TextView tv_step_tips;
    //需要改变的底部信息集合
    private List<LinearLayout> llStepBottomList;
    private List<ImageView> ivStepBottomList;
    private List<TextView> tvStepBottomList;

    @Override
    public void initView() {
        addView();
    }

    public void addView() {
        // Runs exactly twice; i picks the step, 0 for download and 1 for upload.
        for (int i = 0; i < 2; i++) {
            View view;
            // Inflated against ulllProgress for its layout params but not attached, because
            // addView at the end of the loop attaches it once it is set up.
            view = LayoutInflater.from(ApplyTestActivity.this).inflate(R.layout.d_item_ulll_applytest, ulllProgress, false);
            tv_step = view.findViewById(R.id.tv_step);
            tv_step_tips = view.findViewById(R.id.tv_step_tips);
            ll_stepBottom = view.findViewById(R.id.ll_stepBottom);
            iv_stepBottom = view.findViewById(R.id.iv_stepBottom);
            tv_stepBottom = view.findViewById(R.id.tv_stepBottom);
            llStepBottomList = new ArrayList<>();
            ivStepBottomList = new ArrayList<>();
            tvStepBottomList = new ArrayList<>();
            switch (i) {
                case 0:
                    tv_step.setText("[第一步]");
                    tv_step_tips.setText("点击下载模板");
                    // Both rows start with the uncompleted background and a visible icon; only the
                    // icon, labels and click action differ.
                    ll_stepBottom.setBackground(getResources().getDrawable(R.drawable.shape_bg_parent_status_uncomplate));
                    iv_stepBottom.setVisibility(View.VISIBLE);
                    iv_stepBottom.setImageResource(R.mipmap.down);
                    tv_stepBottom.setText("下载模板");

                    llStepBottomList.add(ll_stepBottom);
                    ivStepBottomList.add(iv_stepBottom);
                    tvStepBottomList.add(tv_stepBottom);

                    ll_stepBottom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            toDownFrom();
                        }
                    });
                    break;
                case 1:
                    tv_step.setText("[第二步]");
                    tv_step_tips.setText("上传申请表");
                    ll_stepBottom.setBackground(getResources().getDrawable(R.drawable.shape_bg_parent_status_uncomplate));
                    iv_stepBottom.setVisibility(View.VISIBLE);
                    iv_stepBottom.setImageResource(R.mipmap.add);
                    tv_stepBottom.setText("点击上传");

                    llStepBottomList.add(ll_stepBottom);
                    ivStepBottomList.add(iv_stepBottom);
                    tvStepBottomList.add(tv_stepBottom);

                    ll_stepBottom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            toUploadFrom();
                        }
                    });
                    break;
            }
            ulllProgress.addView(view);
        }
    }

    private void toDownFrom() {
        ToastUtil.showShort(this, "下载表格");
    }

    private void toUploadFrom() {
        // Only opens the dialog; this activity receives nothing back from it.
        new GetPhotoDialog(this).show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    protected void initListener() {
        // Confirms with a toast only; no request is sent.
        btApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtil.showShort(context, "确认申请");
            }
        });
    }

    @Override
    public void getData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_applytest;
    }

}
