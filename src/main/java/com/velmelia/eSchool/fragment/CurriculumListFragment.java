/*
 * Shows a list of class or service entries in a RecyclerView inside a pull-to-refresh layout, in
 * one of two modes set through setType. Each onResume and each pull-to-refresh posts a request:
 * ALL mode reads one serverList array, and any other mode merges six arrays from another endpoint
 * and tags each entry with a business type. Every result goes to the one adapter built in getData,
 * and each callback updates the no-data view and stops the loading indicators. Adapter callbacks
 * open an order flow, an EvaActivity screen or InvoiceApplyActivity for the tapped entry.
 */
package com.velmelia.eSchool.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velmelia.eSchool.R;
import com.velmelia.eSchool.activity.mine.EvaActivity;
import com.velmelia.eSchool.activity.mine.InvoiceApplyActivity;
import com.velmelia.eSchool.activity.mine.OrderConfirmActivity;
import com.velmelia.eSchool.adapter.CurriculumListAdapter;
import com.velmelia.eSchool.base.BaseSkipFragment;
import com.velmelia.eSchool.bean.OrderBean;
import com.velmelia.eSchool.bean.ServerBean;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpDataManage;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.view.swipetoloadlayout.base.OnLoadMoreListener;
import com.velmelia.eSchool.view.swipetoloadlayout.base.OnRefreshListener;
import com.velmelia.eSchool.view.swipetoloadlayout.base.SwipeToLoadLayout;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我要上的课
 */
public class CurriculumListFragment extends BaseSkipFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Mode values for type; onResume and onRefresh only test for ALL, so any other value, not just
     * HAVE, takes the loadHaveData path.
     */
    public static final int ALL = 0;
    public static final int HAVE = 1;

    /**
     * Request codes passed to startActivityForResult; onActivityResult only forwards to the
     * superclass, so neither code is checked in this class.
     */
    private static final int REQUEST_PAY = 1;
    private static final int REQUEST_INVOICE_APPLY = 12;

    @BindView(R.id.mRefresh)
    SwipeToLoadLayout mRefresh;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.ll_not_data)
    View ll_not_data;
    private CurriculumListAdapter curriculumListAdapter;

    /**
     * type defaults to 0, which is ALL, when setType is never called; page is reset to 1 on a
     * first-page load and incremented after each successful load in loadHaveData.
     */
    private int type;
    private int page;

    @Override
    public View setView() {
        return View.inflate(activity, R.layout.fragment_curriculum_list, null);
    }

    @Override
    public void initView() {
        swipe_target.setLayoutManager(new LinearLayoutManager(activity));
    }

    @Override
    public void getData() {
        // The adapter copies type only here, so setType must run before getData for the adapter to
        // use the right mode.
        curriculumListAdapter = new CurriculumListAdapter(activity);
        curriculumListAdapter.setType(type);
        swipe_target.setAdapter(curriculumListAdapter);

        curriculumListAdapter.setOnPurchaseButtonListener(new CurriculumListAdapter.OnPurchaseButtonListener() {
            @Override
            public void onPurchaseClick(int position) {
                // The cast holds because every list handed to the adapter in this class is a
                // ServerBean list.
                ServerBean serverBean = (ServerBean) curriculumListAdapter.getItemData(position);
                createOrder(serverBean);
            }
        });

        curriculumListAdapter.setOnOpenInvoiceListener(new CurriculumListAdapter.OnOpenInvoiceListener() {
            @Override
            public void onClick(ServerBean serverBean) {
                Bundle args = new Bundle();
                // The class ID is turned into a string by concatenating it with an empty string.
                args.putString("id", "" + serverBean.getClassID());
                args.putInt("type", 2);
                startActivity(args, EvaActivity.class);
            }
        });

        curriculumListAdapter.setOnApplyInvoiceListener(new CurriculumListAdapter.OnOpenInvoiceListener() {
            @Override
            public void onClick(ServerBean serverBean) {
                Bundle args = new Bundle();
                args.putSerializable("data", serverBean);
                // The whole bean is passed, so ServerBean must be Serializable for putSerializable
                // to accept it.
                startActivityForResult(args, InvoiceApplyActivity.class, REQUEST_INVOICE_APPLY);
            }
        });

        mRefresh.setOnRefreshListener(this);
        // Only pull-to-refresh is wired up; load-more is switched off, and every call to
        // loadHaveData in this class passes 1.
        mRefresh.setLoadMoreEnabled(false);
    }

    /**
     * 创建订单
     */
    private void createOrder(ServerBean serverBean) {
        // Both callbacks dismiss this dialog before acting. Server id and price are sent as
        // strings. On success the returned order is passed to OrderConfirmActivity under the key
        // orderData, with type 0, for REQUEST_PAY. On failure the server message is shown in a
        // toast.
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("server_id", "" + serverBean.getServerID());
        params.put("price", "" + serverBean.getServerPrice());
        HttpDataManage.createOrder(0, params, new HttpDataManage.OnLoadDetailsListener<OrderBean>() {
            @Override
            public void succeed(OrderBean orderData) {
                dismissLoadingDialog();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                bundle.putSerializable("orderData", orderData);
                startActivityForResult(bundle, OrderConfirmActivity.class, REQUEST_PAY);
            }

            @Override
            public void file(int code, String msg) {
                dismissLoadingDialog();
                ToastUtil.showShort(activity, msg);
            }
        });
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public CurriculumListFragment setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list reloads on every resume, including the return from the order, evaluation and
        // invoice screens. The loader callbacks then call activity.dismissLoadingDialog.
        showLoadingDialog();
        if (type == ALL) {
            loadAllData();
        } else {
            loadHaveData(1);
        }
    }

    private void loadAllData() {
        HttpUtils.post(HttpConfig.getInstance().STUDY_CLASS, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                // Only code 200 counts as success. Any other code clears the list, shows the
                // no-data view and toasts the server's msg. The data field holds JSON text that is
                // parsed a second time, and getString throws JSONException if data or serverList
                // is missing.
                if (response.optInt("code") == 200) {
                    JSONObject data = new JSONObject(response.getString("data"));
                    Gson gson = new Gson();
                    ArrayList<ServerBean> serverBeans = gson.fromJson(data.getString("serverList"), new TypeToken<ArrayList<ServerBean>>() {
                    }.getType());
                    // An empty result still goes to the adapter, so rows from the previous load
                    // are replaced by nothing.
                    if (serverBeans.size() == 0) {
                        ll_not_data.setVisibility(View.VISIBLE);
                    } else {
                        ll_not_data.setVisibility(View.GONE);
                    }
                    curriculumListAdapter.notifyDataSetChanged(serverBeans);
                } else {
                    ll_not_data.setVisibility(View.VISIBLE);
                    curriculumListAdapter.notifyDataSetChanged(null);
                    ToastUtil.showShort(activity, response.optString("msg"));
                }
                // These two calls run after both the success branch and the failure branch, so the
                // dialog and the refresh spinner close either way.
                activity.dismissLoadingDialog();
                mRefresh.setRefreshing(false);
            }

            @Override
            public void onError(String msg) {
                if (msg != null) {
                    ToastUtil.showShort(activity, msg);
                } else {
                    ToastUtil.showShort(activity, "加载数据失败");
                }
                ll_not_data.setVisibility(View.VISIBLE);
                curriculumListAdapter.notifyDataSetChanged(null);
                activity.dismissLoadingDialog();
                mRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * Posts the same STUDY_CLASS request as loadAllData and handles the response the same way,
     * showing serverList or the no-data view.
     */
    private void loadStudyData() {
        HttpUtils.post(HttpConfig.getInstance().STUDY_CLASS, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                if (response.optInt("code") == 200) {
                    JSONObject data = new JSONObject(response.getString("data"));
                    Gson gson = new Gson();
                    ArrayList<ServerBean> serverBeans = gson.fromJson(data.getString("serverList"), new TypeToken<ArrayList<ServerBean>>() {
                    }.getType());
                    if (serverBeans.size() == 0) {
                        ll_not_data.setVisibility(View.VISIBLE);
                    } else {
                        ll_not_data.setVisibility(View.GONE);
                    }
                    curriculumListAdapter.notifyDataSetChanged(serverBeans);
                } else {
                    ll_not_data.setVisibility(View.VISIBLE);
                    curriculumListAdapter.notifyDataSetChanged(null);
                    ToastUtil.showShort(activity, response.optString("msg"));
                }
                activity.dismissLoadingDialog();
                mRefresh.setRefreshing(false);
            }

            @Override
            public void onError(String msg) {
                if (msg != null) {
                    ToastUtil.showShort(activity, msg);
                } else {
                    ToastUtil.showShort(activity, "加载数据失败");
                }
                ll_not_data.setVisibility(View.VISIBLE);
                curriculumListAdapter.notifyDataSetChanged(null);
                activity.dismissLoadingDialog();
                mRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * pageType 1 loads the first page: page is reset to 1, the response replaces the adapter's
     * rows, and page then advances to 2. Any other value appends the rows instead. The request is
     * posted with an empty parameter map.
     */
    private void loadHaveData(final int pageType) {
        Map<String, String> params = new HashMap<>();

        if (pageType == 1) {
            page = 1;
        }

        HttpUtils.post(HttpConfig.getInstance().BUY_SERVER_DATA, params, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                if (response.optInt("code") == 200) {
                    Gson gson = new Gson();
                    JSONObject data = new JSONObject(response.getString("data"));
                     // optString returns an empty string for a missing key, and Gson turns that
                     // into null; the null checks below replace null with an empty list.
                     ArrayList<ServerBean> buyClass = gson.fromJson(data.optString("buyClass"), new TypeToken<ArrayList<ServerBean>>() {
                    }.getType());

                    // Each group is tagged before the merge: buyClass gets 1, dailyClass gets 2,
                    // and the other four groups get 3. The tag stays on each row after the lists
                    // are combined.
                    if (buyClass != null) {
                        for (ServerBean buyClas : buyClass) {
                            buyClas.setBusinessType("1");
                        }
                    } else {
                        buyClass = new ArrayList<>();
                    }
                    ArrayList<ServerBean> dailyClass = gson.fromJson(data.optString("dailyClass"), new TypeToken<ArrayList<ServerBean>>() {
                    }.getType());
                    if (dailyClass != null) {
                        for (ServerBean buyClas : dailyClass) {
                            buyClas.setBusinessType("2");
                        }
                    } else {
                        dailyClass = new ArrayList<>();
                    }
                    ArrayList<ServerBean> coachClass = gson.fromJson(data.optString("coachClass"), new TypeToken<ArrayList<ServerBean>>() {
                    }.getType());
                    if (coachClass != null) {
                        for (ServerBean buyClas : coachClass) {
                            buyClas.setBusinessType("3");
                        }
                    } else {
                        coachClass = new ArrayList<>();
                    }
                    ArrayList<ServerBean> twoKinds = gson.fromJson(data.optString("twoKindsClass"), new TypeToken<ArrayList<ServerBean>>() {
                    }.getType());
                    if (twoKinds != null) {
                        for (ServerBean buyClas : twoKinds) {
                            buyClas.setBusinessType("3");
                        }
                    } else {
                        twoKinds = new ArrayList<>();
                    }
                    ArrayList<ServerBean> postSuited = gson.fromJson(data.optString("postSuitedClass"), new TypeToken<ArrayList<ServerBean>>() {
                    }.getType());
                    if (postSuited != null) {
                        for (ServerBean buyClas : postSuited) {
                            buyClas.setBusinessType("3");
                        }
                    } else {
                        postSuited = new ArrayList<>();
                    }
                    ArrayList<ServerBean> onlineCarHailingServer = gson.fromJson(data.optString("onlineCarHailingServer"), new TypeToken<ArrayList<ServerBean>>() {
                    }.getType());
                    if (onlineCarHailingServer != null) {
                        for (ServerBean buyClas : onlineCarHailingServer) {
                            buyClas.setBusinessType("3");
                        }
                    } else {
                        onlineCarHailingServer = new ArrayList<>();
                    }
                    // The groups are merged in a fixed order: buyClass, dailyClass, coachClass,
                    // twoKindsClass, postSuitedClass, onlineCarHailingServer. For example, 2
                    // bought entries and 1 daily entry become rows 0–1 (bought) and row 2 (daily).
                    ArrayList<ServerBean> serverBeans = new ArrayList();
                    serverBeans.addAll(buyClass);
                    serverBeans.addAll(dailyClass);
                    serverBeans.addAll(coachClass);
                    serverBeans.addAll(twoKinds);
                    serverBeans.addAll(postSuited);
                    serverBeans.addAll(onlineCarHailingServer);
                    if (pageType == 1) {
                        page++;
                        if (serverBeans.size() == 0) {
                            ll_not_data.setVisibility(View.VISIBLE);
                        } else {
                            ll_not_data.setVisibility(View.GONE);
                        }
                        curriculumListAdapter.notifyDataSetChanged(serverBeans);
                    } else {
                        // A non-empty page is appended and page advances. An empty page leaves the
                        // current rows as they are and shows the no-more-data toast.
                        if (serverBeans.size() > 0||coachClass.size()>0) {
                            page++;
                            curriculumListAdapter.addItems(serverBeans);
                        } else {
                            ToastUtil.showShort(activity, "没有更多数据");
                        }
                    }
                } else {
                    ll_not_data.setVisibility(View.VISIBLE);
                    curriculumListAdapter.notifyDataSetChanged(null);
                    ToastUtil.showShort(activity, response.optString("msg"));
                }
                activity.dismissLoadingDialog();
                mRefresh.setRefreshing(false);
                // Also ends any load-more animation, because this loader's non-first-page branch
                // appends rows.
                mRefresh.setLoadingMore(false);

            }

            @Override
            public void onError(String msg) {
                // On a request failure the list is cleared and the no-data view is shown. A null
                // message falls back to the fixed load-failed text.
                if (msg != null) {
                    ToastUtil.showShort(activity, msg);
                } else {
                    ToastUtil.showShort(activity, "加载数据失败");
                }
                ll_not_data.setVisibility(View.VISIBLE);
                curriculumListAdapter.notifyDataSetChanged(null);
                activity.dismissLoadingDialog();
                mRefresh.setRefreshing(false);
            }
        });
    }

    @Override
    public void setData() {

    }

    @Override
    public void onRefresh() {
        // Makes the same mode choice as onResume but without the loading dialog; the callbacks
        // stop the layout's own spinner.
        if (type == ALL) {
            loadAllData();
        } else {
            loadHaveData(1);
        }
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
