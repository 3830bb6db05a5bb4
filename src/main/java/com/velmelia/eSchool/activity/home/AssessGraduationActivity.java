/*
 * Shows graduation assessment results: a POST returns a completion list for the adapter and an
 * optional progress object, which is rendered as a summary line. getData shows the loading dialog
 * and starts the first load, and pull-to-refresh reruns the same request. Both the response and
 * error callbacks end by stopping the refresh spinner and closing the loading dialog.
 */
package com.velmelia.eSchool.activity.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.velmelia.eSchool.R;
import com.velmelia.eSchool.adapter.AssessGraduationAdapter;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.bean.AssessComplete;
import com.velmelia.eSchool.bean.AssessProgressBean;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.AbJsonUtil;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.util.Tool;
import com.velmelia.eSchool.view.TitleWhiteView;
import com.velmelia.eSchool.view.swipetoloadlayout.base.OnRefreshListener;
import com.velmelia.eSchool.view.swipetoloadlayout.base.SwipeToLoadLayout;

import java.text.ParseException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 毕业考核
 */
public class AssessGraduationActivity extends BaseSkipActivity {

    @BindView(R.id.title_view)
    TitleWhiteView titleView;
    @BindView(R.id.mRefresh)
    SwipeToLoadLayout mRefresh;
    private AssessGraduationAdapter assessGraduationAdapter;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.ll_not_data)
    View ll_not_data;
    @BindView(R.id.tv_graduation_hint)
    TextView tv_graduation_hint;
    @BindView(R.id.tv_hint)
    TextView tv_hint;

    @Override
    public void initView() {
        Tool.getInstance().initStateBar(this, R.color.system_bar);
        // Only refresh is used, since one request returns the whole list.
        mRefresh.setLoadMoreEnabled(false);
        swipe_target.setLayoutManager(new LinearLayoutManager(this));
        assessGraduationAdapter = new AssessGraduationAdapter(context);
        swipe_target.setAdapter(assessGraduationAdapter);

    }

    @Override
    public void getData() {
        showLoadingDialog();
        loadData();
    }

    private void loadData() {
        // Posts an empty body to ASSESS_COMPLETE.
        HttpUtils.post(HttpConfig.getInstance().ASSESS_COMPLETE, "", new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                // When isSucceed rejects the response, the list and hint keep what they showed
                // before.
                if (isSucceed(response)) {
                    JSONObject jsonObject = optData(response);
                    ArrayList<AssessComplete> assessCompleteArrayList = AbJsonUtil.fromJson(jsonObject.optString("completeList")
                            , new TypeToken<ArrayList<AssessComplete>>() {
                            });
                    // If progress is missing the bean is null, and the hint is hidden.
                    AssessProgressBean assessProgressBean = AbJsonUtil.fromJson(jsonObject.optString("progress"), AssessProgressBean.class);
                    if (assessProgressBean != null) {
                        // Builds the text in pieces: with 12 of 40 periods and 300 of 600 minutes
                        // it reads 学习进度：12/40学时, then a line break, then 当前累计学习300分钟，总时长600分钟.
                        tv_hint.setVisibility(View.VISIBLE);
                        tv_hint.setText("学习进度：");
                        tv_hint.append(assessProgressBean.getStudyPeriod() + "/" + assessProgressBean.getTotalPeriod());
                        tv_hint.append("学时\n当前累计学习" + assessProgressBean.getStudyDuration());
                        tv_hint.append("分钟，总时长" + assessProgressBean.getTotalDuration() + "分钟");
                    } else {
                        tv_hint.setVisibility(View.GONE);
                    }
                    // The list reaches the adapter through the adapter's own notifyDataSetChanged
                    // overload that takes the data.
                    assessGraduationAdapter.notifyDataSetChanged(assessCompleteArrayList);
                }
                mRefresh.setRefreshing(false);
                dismissLoadingDialog();
            }

            @Override
            public void onError(String error) {
                // A null error falls back to a generic load-failure message.
                if (error != null) ToastUtil.showShort(context, error);
                else ToastUtil.showShort(context, "加载数据失败");
                mRefresh.setRefreshing(false);
                dismissLoadingDialog();
            }
        });
    }

    @Override
    protected void initListener() {
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        // Tapping the graduation hint text closes the screen.
        tv_graduation_hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_assess_graduation;
    }

}
