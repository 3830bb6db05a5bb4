/*
 * Shows the user's feedback list in a pull-to-refresh RecyclerView and opens a details screen for
 * a tapped item. BaseSkipActivity drives the hooks initView, getData and initListener. getData
 * shows a loading dialog and calls loadData, which a refresh gesture and a RESULT_OK return from
 * details also call. Each loadData outcome, success or failure, stops the refresh spinner and
 * dismisses the dialog.
 */
package com.velmelia.eSchool.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.adapter.FeedbackAdapter;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.bean.FeedbackBean;
import com.velmelia.eSchool.http.HttpDataManage;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.view.TitleView;
import com.velmelia.eSchool.view.swipetoloadlayout.base.OnRefreshListener;
import com.velmelia.eSchool.view.swipetoloadlayout.base.SwipeToLoadLayout;

import java.util.ArrayList;

/**
 * Describe:意见反馈
 */
public class FeedbackActivity extends BaseSkipActivity implements View.OnClickListener {
    private static final int REQUEST_REPLY = 11;//回复
    /**
     * Request code for the details screen; onActivityResult reloads the list only for this code
     * with RESULT_OK.
     */
    private static final int REQUEST_DETAILS = 12;//详情

    @BindView(R.id.title_view)  //标题
            TitleView titleView;
    @BindView(R.id.mRefresh)
    SwipeToLoadLayout mRefresh;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    private FeedbackAdapter feedbackAdapter;//适配器

    @Override
    public void initView() {
        // Resize mode makes the window shrink for the soft keyboard instead of covering content.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        titleView.showLeftLayout(true, 1, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Load-more is off, so only pull-to-refresh triggers a reload from the list view.
        mRefresh.setLoadMoreEnabled(false);
        swipe_target.setLayoutManager(new LinearLayoutManager(this));
        feedbackAdapter = new FeedbackAdapter(this);
        swipe_target.setAdapter(feedbackAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void getData() {
        showLoadingDialog();
        loadData();
    }

    /**
     * Both callbacks stop the refresh spinner and dismiss the loading dialog, so neither stays on
     * screen after a failure; the failure callback, named file, also toasts the error.
     */
    private void loadData() {
        HttpDataManage.loadFeedbackList(new HttpDataManage.OnLoadListDataListener<FeedbackBean>() {
            @Override
            public void succeed(ArrayList<FeedbackBean> list) {
                feedbackAdapter.notifyDataSetChanged(list);
                mRefresh.setRefreshing(false);
                dismissLoadingDialog();
            }

            @Override
            public void file(String error) {
                ToastUtil.showShort(FeedbackActivity.this, error);
                mRefresh.setRefreshing(false);
                dismissLoadingDialog();
            }
        });
    }
    @Override
    public void initListener() {
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        feedbackAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped bean is handed to FeedbackDetailsActivity with REQUEST_DETAILS, so a
                // RESULT_OK return triggers a reload.
                FeedbackBean feedbackBean=(FeedbackBean) feedbackAdapter.getItemData(position);
                startActivityForResult(feedbackBean, FeedbackDetailsActivity.class, REQUEST_DETAILS);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code or request code leaves the list as it is.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_DETAILS:
                    loadData();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
    }
}
