/*
 * Shows three sections of grouped videos (company, agency, public), each a RecyclerView of
 * VideoListParentBean units with child videos, inside a pull-to-refresh layout. The lists are
 * pushed in from outside through the three-argument setData, which stores them and calls
 * refreshView; refreshView hides a section's title and list when that list is empty and otherwise
 * hands it to the section's adapter. Pull-to-refresh only forwards to OnVideoListListener; the
 * owner is expected to call setData again and then onComplete to stop the spinner. Clicking a
 * child video opens a detail activity chosen by type, so setType should be called before clicks
 * arrive.
 */
package com.velmelia.eSchool.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.activity.home.CCVideoDetailActivity;
import com.velmelia.eSchool.activity.home.VideoDetailActivity;
import com.velmelia.eSchool.adapter.VideoListRVAdapter;
import com.velmelia.eSchool.base.BaseSkipFragment;
import com.velmelia.eSchool.bean.VideoListChildBean;
import com.velmelia.eSchool.bean.VideoListParentBean;
import com.velmelia.eSchool.util.ListUtils;
import com.velmelia.eSchool.util.LogUtil;
import com.velmelia.eSchool.util.SharedPreferencesUtils;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.view.swipetoloadlayout.base.OnRefreshListener;
import com.velmelia.eSchool.view.swipetoloadlayout.base.SwipeToLoadLayout;

import java.util.ArrayList;

public class VideoListFragment extends BaseSkipFragment {

    @BindView(R.id.mRefresh)
    SwipeToLoadLayout mRefresh;
    @BindView(R.id.rv_company)
    RecyclerView rv_company;
    @BindView(R.id.rv_agency)
    RecyclerView rv_agency;
    @BindView(R.id.rv_public)
    RecyclerView rv_public;

    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.tv_agency)
    TextView tv_agency;
    @BindView(R.id.tv_public)
    TextView tv_public;
    @BindView(R.id.ll_not_data)
    View ll_not_data;

    private VideoListRVAdapter companyAdapter;
    private VideoListRVAdapter agencyAdapter;
    private VideoListRVAdapter publicAdapter;

    @Override
    public View setView() {
        return View.inflate(activity, R.layout.fragment_video_list, null);
    }

    @Override
    public void initView() {
        // Only pull-to-refresh is used; there is no paging.
        mRefresh.setLoadMoreEnabled(false);
        companyAdapter = new VideoListRVAdapter(activity);
        rv_company.setLayoutManager(new LinearLayoutManager(activity));
        rv_company.setAdapter(companyAdapter);
        agencyAdapter = new VideoListRVAdapter(activity);
        rv_agency.setLayoutManager(new LinearLayoutManager(activity));
        rv_agency.setAdapter(agencyAdapter);
        publicAdapter = new VideoListRVAdapter(activity);
        rv_public.setLayoutManager(new LinearLayoutManager(activity));
        rv_public.setAdapter(publicAdapter);
        // The three click handlers are the same apart from which list, RecyclerView and adapter
        // they use; a change to one usually belongs in all three.
        companyAdapter.setOnItemClickListener(new VideoListRVAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onClick(View v, VideoListRVAdapter.ViewName viewName, int parentPosition, int childPosition) {
                LogUtil.getInstance().i("TAG", "点击了:" + parentPosition + "--" + childPosition);
                switch (viewName) {
                    case PARENT_ITEM:
                        // A unit with no child videos only shows a "no videos in this unit" toast.
                        if (companyData.get(parentPosition).getChildBeans().size() > 0) {
                            // Only for the last unit: the list scrolls to its end so that the
                            // unit's children, which fall below it, come into view. For example,
                            // with 3 units, clicking parentPosition 2 gives 2 + 1 == 3 and
                            // scrolls.
                            if (parentPosition + 1 == companyData.size()) {
                                rv_company.smoothScrollToPosition(companyAdapter.getItemCount());
                            }
                        } else {
                            ToastUtil.showShort(activity, "很抱歉，此单元没有视频");
                        }
                        break;
                    // The section's own list is passed so that onClickChild indexes the same data
                    // the adapter shows.
                    case CHILD_ITEM:
                        onClickChild(companyData, parentPosition, childPosition);
                        break;
                }
            }
        });
        agencyAdapter.setOnItemClickListener(new VideoListRVAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onClick(View v, VideoListRVAdapter.ViewName viewName, int parentPosition, int childPosition) {
                LogUtil.getInstance().i("TAG", "点击了:" + parentPosition + "--" + childPosition);
                switch (viewName) {
                    case PARENT_ITEM:
                        if (agencyData.get(parentPosition).getChildBeans().size() > 0) {
                            if (parentPosition + 1 == agencyData.size()) {
                                rv_agency.smoothScrollToPosition(agencyAdapter.getItemCount());
                            }
                        } else {
                            ToastUtil.showShort(activity, "很抱歉，此单元没有视频");
                        }
                        break;
                    case CHILD_ITEM:
                        onClickChild(agencyData, parentPosition, childPosition);
                        break;
                }
            }
        });
        publicAdapter.setOnItemClickListener(new VideoListRVAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onClick(View v, VideoListRVAdapter.ViewName viewName, int parentPosition, int childPosition) {
                LogUtil.getInstance().i("TAG", "点击了:" + parentPosition + "--" + childPosition);
                switch (viewName) {
                    case PARENT_ITEM:
                        if (publicData.get(parentPosition).getChildBeans().size() > 0) {
                            if (parentPosition + 1 == publicData.size()) {
                                rv_public.smoothScrollToPosition(publicAdapter.getItemCount());
                            }
                        } else {
                            ToastUtil.showShort(activity, "很抱歉，此单元没有视频");
                        }
                        break;
                    case CHILD_ITEM:
                        onClickChild(publicData, parentPosition, childPosition);
                        break;
                }
            }
        });
        // Nothing here stops the refresh indicator; onComplete does that after new data arrives.
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (onVideoListListener != null) {
                    onVideoListListener.onRefresh();
                }
            }
        });
    }

    /**
     * The base-class hook does nothing here; lists arrive through the three-argument setData
     * instead.
     */
    @Override
    public void setData() {

    }

    @Override
    public void getData() {
        // refreshView does nothing while view is null, so lists passed to setData before the view
        // existed are shown here.
        refreshView();
    }

    /**
     * Selects click behaviour and the public title's visibility; it stays 0 unless setType is
     * called.
     */
    private int type;

    /**
     * Returns this so the type can be set in the same expression that creates the fragment.
     */
    public VideoListFragment setType(int type) {
        this.type = type;
        return this;
    }

    /**
     * Opens the clicked child video, with parentPosition choosing the unit and childPosition the
     * video within it.
     */
    private void onClickChild(ArrayList<VideoListParentBean> list, int parentPosition, int childPosition) {
        if (list != null) {
            VideoListChildBean bean = list.get(parentPosition).getChildBeans().get(childPosition);
            // With type 6, a child whose isVideoIsWatch is false is refused with a "please
            // practise in order" toast.
            if (!bean.isVideoIsWatch() && type == 6) {
                ToastUtil.showShort(activity, "请按顺序练习");
                return;
            }

            Intent intent;
            // Types 4, 9 and 801 open CCVideoDetailActivity when the "isCCVideo" preference is
            // true (default false); every other case opens VideoDetailActivity.
            if ((type == 4 || type == 9 || type == 801)
                    && SharedPreferencesUtils.get("isCCVideo", false)) {
                intent = new Intent(activity, CCVideoDetailActivity.class);
            } else {
                intent = new Intent(activity, VideoDetailActivity.class);
            }
            // The host activity's own "id" extra is passed on, so this fragment must sit in an
            // activity started with that extra.
            intent.putExtra("id", getActivity().getIntent().getStringExtra("id"));
            intent.putExtra("type", type);
            intent.putExtra("video_id", bean.getVideoID());
            startActivityForResult(intent, 0);
        }
    }

    /**
     * These stay null until setData is called; refreshView shows or hides each section from them.
     */
    private ArrayList<VideoListParentBean> companyData;
    private ArrayList<VideoListParentBean> agencyData;
    private ArrayList<VideoListParentBean> publicData;

    public void setData(ArrayList<VideoListParentBean> companyData, ArrayList<VideoListParentBean> agencyData,
                        ArrayList<VideoListParentBean> publicData) {
        this.companyData = companyData;
        this.agencyData = agencyData;
        this.publicData = publicData;
        refreshView();
    }

    public void refreshView() {
        // view is checked first because the bound views and adapters do not exist before the
        // layout is built.
        if (view != null) {
            if (ListUtils.isEmpty(companyData)) {
                tv_company.setVisibility(View.GONE);
                rv_company.setVisibility(View.GONE);
            } else {
                tv_company.setVisibility(View.VISIBLE);
                rv_company.setVisibility(View.VISIBLE);
                // The adapter gets the new list and is redrawn before restoreExpandStatus runs.
                companyAdapter.setmVideListBean(companyData);
                companyAdapter.notifyDataSetChanged();
                companyAdapter.restoreExpandStatus();
            }
            if (ListUtils.isEmpty(agencyData)) {
                tv_agency.setVisibility(View.GONE);
                rv_agency.setVisibility(View.GONE);
            } else {
                tv_agency.setVisibility(View.VISIBLE);
                rv_agency.setVisibility(View.VISIBLE);
                agencyAdapter.setmVideListBean(agencyData);
                agencyAdapter.notifyDataSetChanged();
                agencyAdapter.restoreExpandStatus();
            }
            if (ListUtils.isEmpty(publicData)) {
                tv_public.setVisibility(View.GONE);
                rv_public.setVisibility(View.GONE);
            } else {
                // The public title is made visible only for types 2 and 6; for other types it
                // keeps whatever visibility it already had, while the list itself is still shown.
                if (type == 2 || type == 6) {
                    tv_public.setVisibility(View.VISIBLE);
                }
                rv_public.setVisibility(View.VISIBLE);
                publicAdapter.setmVideListBean(publicData);
                publicAdapter.notifyDataSetChanged();
                publicAdapter.restoreExpandStatus();
            }
        }
    }

    public void onComplete() {
        // mRefresh is null before binding or after unbind, so a late call from the owner does
        // nothing.
        if (mRefresh != null) {
            mRefresh.setRefreshing(false);
        }
    }

    private OnVideoListListener onVideoListListener;

    public void setOnVideoListListener(OnVideoListListener onVideoListListener) {
        this.onVideoListListener = onVideoListListener;
    }

    /**
     * Lets the owner reload the three lists when the user pulls to refresh.
     */
    public interface OnVideoListListener {
        void onRefresh();
    }

}
