/*
 * Shows a video list grouped into units with child videos, and opens the detail screen when a
 * video is tapped. The list is fetched on every resume and on pull-to-refresh, and each fetch
 * rebuilds allData and stamps every unit and video with its position. The adapter's click callback
 * then reads allData back by those positions. A study-time counter inherited through
 * BaseTimingActivity drives the timing bar and the exit flow: leaving with time recorded opens a
 * dialog that either drops a short session or submits it. On mobile data a warning dialog lets the
 * user back out.
 */
package com.velmelia.eSchool.activity.full;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.velmelia.eSchool.R;
import com.velmelia.eSchool.adapter.VideoListRVAdapter;
import com.velmelia.eSchool.bean.VideoListChildBean;
import com.velmelia.eSchool.bean.VideoListParentBean;
import com.velmelia.eSchool.dialog.CommonDialog;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.AbJsonUtil;
import com.velmelia.eSchool.util.DateUtils;
import com.velmelia.eSchool.util.LogUtil;
import com.velmelia.eSchool.util.NetworkUtil;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.view.TitleView;
import com.velmelia.eSchool.view.swipetoloadlayout.base.OnRefreshListener;
import com.velmelia.eSchool.view.swipetoloadlayout.base.SwipeToLoadLayout;

import java.text.ParseException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ScoreVideoListActivity extends BaseTimingActivity implements OnRefreshListener {

    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.mRefresh)
    SwipeToLoadLayout mRefresh;
    @BindView(R.id.ll_timing)
    View ll_timing;
    /**
     * Created in initView; loadData hands it allData, and its click listener maps the positions it
     * reports back into allData.
     */
    private VideoListRVAdapter adapter;
    /**
     * Null until the first successful response, which onClickChild checks for; each reload
     * replaces the whole list.
     */
    private ArrayList<VideoListParentBean> allData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_score_video_list;
    }

    @Override
    public void initView() {
        // Warns only when not on Wi-Fi and the reminder setting is on; confirming just closes the
        // dialog and stays, cancelling finishes the activity.
        if (!NetworkUtil.isWifi(this) && NetworkUtil.isRemind()) {//不是wifi
            final CommonDialog dialog = new CommonDialog(context, "您正在使用手机流量进行学习，是否继续？");
            dialog.setTitle("温馨提示");
            dialog.showCancel();
            dialog.setOnCancelListener(new CommonDialog.OnCancelListener() {
                @Override
                public void onCancel() {
                    finish();
                }
            });
            dialog.show(new CommonDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                }
            });
        }
        // Pull-to-refresh reloads through onRefresh; load-more is switched off because one request
        // returns the whole list.
        mRefresh.setOnRefreshListener(this);
        mRefresh.setLoadMoreEnabled(false);
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VideoListRVAdapter(this);
        swipeTarget.setAdapter(adapter);
        adapter.setOnItemClickListener(new VideoListRVAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onClick(View v, VideoListRVAdapter.ViewName viewName, int parentPosition, int childPosition) {
                LogUtil.getInstance().i("TAG", "点击了:" + parentPosition + "--" + childPosition);
                switch (viewName) {
                    case PARENT_ITEM:
                        // A unit that has videos is only scrolled, and only when it is the last
                        // unit, so the list moves to its end past adapter.getItemCount(); a unit
                        // with no videos shows a toast instead.
                        if (allData.get(parentPosition).getChildBeans().size() > 0) {
                            if (parentPosition + 1 == allData.size()) {//是最后的，就向下滑动
                                swipeTarget.smoothScrollToPosition(adapter.getItemCount());
                            }
                        } else {
                            onClickParent(parentPosition);
                        }
                        break;
                    case CHILD_ITEM:
                        onClickChild(parentPosition, childPosition);
                        break;
                }
            }
        });
    }

    /**
     * Only shows the loading dialog; the request itself runs from onResume, and onComplete
     * dismisses the dialog.
     */
    @Override
    public void getData() {
        showLoadingDialog();
    }

    @Override
    protected void initListener() {
        // The title bar's back button follows the same rule as onBackPressed: a dialog if time is
        // recorded, otherwise finish.
        title_view.setOnLeftClickListener(new TitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                if (studyTime > 0) showFinishDialog();
                else finish();
            }
        });
        ll_timing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the timing bar passes false and 2 to the inherited saveStudyTime.
                saveStudyTime(false, 2);
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (studyTime > 0) showFinishDialog();
        else super.onBackPressed();
    }

    /**
     * Pauses timing while the dialog is open, and dismissing it resumes timing. 60 * 5 matches the
     * five-minute message, so at 299 the session is zeroed and the activity closes unsaved, while
     * at 300 or more confirming calls submit(2).
     */
    protected void showFinishDialog() {
        isTiming = false;
        String msg = studyTime < 60 * 5 ? "您本次学习少于5分钟，将不会保存学时，是否继续退出？" : "是否保存学时并退出？";
        CommonDialog dialog = new CommonDialog(context, msg);
        dialog.showCancel();
        dialog.setTitle("温馨提示");
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isTiming = true;
            }
        });
        dialog.show(new CommonDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                if (studyTime < 60 * 5) {
                    studyTime = 0;
                    finish();
                } else {
                    submit(2);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The bar reads ScoreVideoDetailActivity's static studyTime and formats it with
        // DateUtils.secondToTime, so it reflects time counted on the detail screen.
        if (ScoreVideoDetailActivity.studyTime > 0) {
            ll_timing.setVisibility(View.VISIBLE);
            tv_timing.setText(DateUtils.secondToTime(ScoreVideoDetailActivity.studyTime));
        } else {
            ll_timing.setVisibility(View.GONE);
        }
        // Reloads on every resume, so returning from a video refreshes the list.
        loadData();

    }

    private void loadData() {
        //请求网络，从网络拿到数据
        HttpUtils.get(HttpConfig.getInstance().FULL_VIDEO_LIST, "VIDEO_LIST", new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                // Called first, so the refresh spinner and loading dialog clear even if the
                // parsing below throws.
                onComplete();
                // Any code other than 200 shows the server's msg and leaves the current list as it
                // was.
                if (response.optInt("code") == 200) {
                    allData = AbJsonUtil.fromJson(response.optJSONObject("data").optJSONArray("videoList").toString(), new TypeToken<ArrayList<VideoListParentBean>>() {
                    });
                    //为每个单元及其视频设置索引
                    for (int i = 0; i < allData.size(); i++) {
                        //设置parentIndex
                        allData.get(i).setParentIndex(i);
                        // For unit 1 holding two videos, both get parentIndex 1 and childIndex 0
                        // and 1, so each bean carries its own place in allData.
                        for (int j = 0; j < allData.get(i).getChildBeans().size(); j++) {
                            //设置parentIndex和childIndex
                            allData.get(i).getChildBeans().get(j).setParentIndex(i);
                            allData.get(i).getChildBeans().get(j).setChildIndex(j);
                        }
                    }
                    adapter.setmVideListBean(allData);
                    adapter.notifyDataSetChanged();
                    adapter.restoreExpandStatus();
                } else {
                    ToastUtil.showShort(ScoreVideoListActivity.this, response.optString("msg"));
                }
            }

            @Override
            public void onError(String error) {
                // A null error shows no toast, but the loading state is still cleared.
                if (error != null) ToastUtil.showShort(context, error);
                onComplete();
            }
        });
    }

    /**
     * 加载完成
     */
    public void onComplete() {
        // Skips the indicators if mRefresh is null, then stops both refresh and load-more; the
        // loading dialog is dismissed either way.
        if (mRefresh != null) {
            mRefresh.setRefreshing(false);
            mRefresh.setLoadingMore(false);
        }
        dismissLoadingDialog();
    }

    /**
     * 点击单元
     */
    private void onClickParent(int parentPosition) {
        // Reached only for units whose child list is empty.
        ToastUtil.showShort(ScoreVideoListActivity.this, "很抱歉，此单元没有视频");
    }


    /**
     * 点击子集
     */
    private void onClickChild(int parentPosition, int childPosition) {
        // Ignores clicks before the first successful load; video_id is the only extra passed to
        // the detail screen.
        if (allData != null) {
            Intent intent = new Intent(this, ScoreVideoDetailActivity.class);
            intent.putExtra("video_id", allData.get(parentPosition).getChildBeans().get(childPosition).getVideoID());
            startActivity(intent);
        }

    }

    @Override
    public void onRefresh() {
        loadData();
    }
}
