/*
 * Shows the list of courses a user can buy, one entry per course group, and turns a tap into
 * either an authentication screen or a new order. Each resume and each pull-to-refresh posts to
 * STUDY_CLASS, parses the course groups out of the response's "data" object and passes them to
 * refreshView. refreshView puts the real courses first and placeholder entries for missing groups
 * after them, then hands the list to the adapter. A tap on a placeholder opens an authentication
 * screen chosen by the entry's type code. A tap on a buyable course creates an order, which then
 * leads either to a contract PDF download and viewer or straight to order confirmation.
 */
package com.velmelia.eSchool.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.velmelia.eSchool.R;
import com.velmelia.eSchool.activity.PDFViewActivity;
import com.velmelia.eSchool.activity.mine.CoachAutActivity;
import com.velmelia.eSchool.activity.mine.OrderConfirmActivity;
import com.velmelia.eSchool.activity.mine.StudentAutActivity;
import com.velmelia.eSchool.activity.mine.WorkAutActivity;
import com.velmelia.eSchool.adapter.CurriculumAllAdapter;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.base.BaseSkipFragment;
import com.velmelia.eSchool.bean.CurriculumBean;
import com.velmelia.eSchool.bean.OrderBean;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpDataManage;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.AbJsonUtil;
import com.velmelia.eSchool.util.DownloadFileAsyncTask;
import com.velmelia.eSchool.util.PermissionUtils;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.view.swipetoloadlayout.base.OnRefreshListener;
import com.velmelia.eSchool.view.swipetoloadlayout.base.SwipeToLoadLayout;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CurriculumAllFragment extends BaseSkipFragment implements OnRefreshListener {
    private static final int REQUEST_INVOICE_APPLY = 12;
    /**
     * Request code for the order confirmation screen; onActivityResult only passes results on to
     * super, so the list is brought up to date by the reload in onResume.
     */
    private static final int REQUEST_PAY = 1;
    @BindView(R.id.mRefresh)
    SwipeToLoadLayout mRefresh;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    private CurriculumAllAdapter curriculumAllAdapter;

    /**
     * A value of -1 means no filter, so any buyable course can be ordered; any other value limits
     * ordering to items whose type equals it. The adapter receives this value when initView builds
     * it, so setType should be called before the view is set up.
     */
    private int type = -1;

    @Override
    public View setView() {
        return View.inflate(activity, R.layout.fragment_curriculum_all, null);
    }

    @Override
    public void initView() {

        swipe_target.setLayoutManager(new LinearLayoutManager(activity));
        curriculumAllAdapter = new CurriculumAllAdapter(activity, type);
        swipe_target.setAdapter(curriculumAllAdapter);
    }

    @Override
    public void getData() {
        mRefresh.setOnRefreshListener(this);
        // The whole list arrives in one request, so only pull-to-refresh is used.
        mRefresh.setLoadMoreEnabled(false);
    }

    /**
     * Returns this so the type can be set in the same expression that creates the fragment.
     */
    public CurriculumAllFragment setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public void setData() {
        curriculumAllAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                CurriculumBean curriculumBean = curriculumAllAdapter.getItemData(position);
                // Placeholders built in refreshView carry notAut, and their type codes pick the
                // authentication screen here. Type 9, used for the coach pre-work placeholder,
                // matches no case, so tapping that entry does nothing.
                if (curriculumBean.isNotAut()) {
                    Bundle bundle = new Bundle();
                    switch (curriculumBean.getType()) {
                        case 1:
                            startActivity(WorkAutActivity.class);
                            break;
                        case 2:
                            bundle.putInt("type", 2);
                            startActivity(bundle, StudentAutActivity.class);
                            break;
                        case 8:
                            bundle.putInt("type", 8);
                            startActivity(bundle, StudentAutActivity.class);
                            break;
                        case 11:
                            bundle.putInt("type", 11);
                            startActivity(bundle, StudentAutActivity.class);
                            break;
                        case 4:
                            startActivity(CoachAutActivity.class);
                            break;
                        case 6:
                            bundle.putInt("type", 6);
                            startActivity(bundle, StudentAutActivity.class);
                            break;
                    }
                } else {
                    if (type != -1) {
                        // Example: with type 4, a tap on a type-8 course returns here without
                        // creating an order.
                        if (type != curriculumBean.getType()) {
                            return;
                        }
                    }
                    if (!curriculumBean.isCanBuy()) {
                        return;
                    }
                    // The course's type code decides the isAgain flag in the overload below: only
                    // type 1 passes true.
                    createOrder(curriculumBean, curriculumBean.getType());
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The loading dialog is shown only on this path; onRefresh reloads without it, and both
        // response callbacks dismiss it.
        showLoadingDialog();
        loadAllData();
    }

    private void loadAllData() {
        HttpUtils.post(HttpConfig.getInstance().STUDY_CLASS, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                if (response.optInt("code") == 200) {
                    // The "data" field is read as a string and parsed again into its own JSON
                    // object before the groups are taken from it.
                    JSONObject data = new JSONObject(response.getString("data"));
                    CurriculumBean education = AbJsonUtil.fromJson(data.optString("education"), CurriculumBean.class);
                    CurriculumBean coachServer = AbJsonUtil.fromJson(data.optString("coachServer"), CurriculumBean.class);
                    CurriculumBean coachPreWorkServer = AbJsonUtil.fromJson(data.optString("coachPreWorkServer"), CurriculumBean.class);
                    CurriculumBean daily = AbJsonUtil.fromJson(data.optString("daily"), CurriculumBean.class);
                    ArrayList<CurriculumBean> twoKindsServerList = AbJsonUtil.fromJson(data.optString("twoKindsServerList"), new TypeToken<ArrayList<CurriculumBean>>() {
                    });
                    CurriculumBean postSuitedServer = AbJsonUtil.fromJson(data.optString("postSuitedServer"), CurriculumBean.class);
                    ArrayList<CurriculumBean> eduServeList = AbJsonUtil.fromJson(data.optString("eduServeList"), new TypeToken<ArrayList<CurriculumBean>>() {
                    });
                    CurriculumBean onlineCarHailingServer = AbJsonUtil.fromJson(data.optString("onlineCarHailingServer"), CurriculumBean.class);
                    refreshView(education, eduServeList, coachServer, coachPreWorkServer, daily, twoKindsServerList, postSuitedServer, onlineCarHailingServer);
                } else {
                    ToastUtil.showShort(activity, response.optString("msg"));
                }
                // Both the success branch and the server-error branch close the dialog and stop
                // the refresh spinner. mRefresh can be null once the view binding's unbind has
                // cleared it, which is why it is checked.
                activity.dismissLoadingDialog();
                if (mRefresh != null)
                    mRefresh.setRefreshing(false);
            }

            @Override
            public void onError(String errorMsg) {
                if (errorMsg != null)
                    ToastUtil.showShort(activity, errorMsg);
                else
                    ToastUtil.showShort(activity, "加载数据失败");
                activity.dismissLoadingDialog();
                if (mRefresh != null)
                    mRefresh.setRefreshing(false);
            }
        });
    }

    // Purchasable courses come first; placeholders for missing ones are appended afterwards
    private void refreshView(CurriculumBean education, ArrayList<CurriculumBean> eduServeList, CurriculumBean coachServer, CurriculumBean coachPreWorkServer
            , CurriculumBean daily, ArrayList<CurriculumBean> twoKindsServerList, CurriculumBean postSuitedServer, CurriculumBean onlineCarHailingServer) {
        // Each group gets its tag and type code whether it is a real course or a placeholder. The
        // codes are 6 post-suited, 4 coach, 9 coach pre-work, 8 two-kinds, 2 daily, 1 education
        // and 11 online car hailing. Real items enter the list in that group order.
        ArrayList<CurriculumBean> list = new ArrayList<>();
        if (postSuitedServer == null) {
            postSuitedServer = new CurriculumBean();
            postSuitedServer.setHint("未查询到可购课程，请先认证适岗培训学员信息");
            postSuitedServer.setNotAut(true);
        } else {
            list.add(postSuitedServer);
        }
        postSuitedServer.setTag("适岗培训课程");
        postSuitedServer.setType(6);
        if (coachServer == null) {
            coachServer = new CurriculumBean();
            coachServer.setHint("未查询到可购课程，请先认证继续教育教练员信息");
            coachServer.setNotAut(true);
        } else {
            list.add(coachServer);
        }
        coachServer.setTag("教练员再教育课程");
        coachServer.setType(4);


        if (coachPreWorkServer == null) {
            coachPreWorkServer = new CurriculumBean();
            coachPreWorkServer.setHint("未查询到可购课程，请先认证教练员岗前培训信息");
            coachPreWorkServer.setNotAut(true);
        } else {
            list.add(coachPreWorkServer);
        }
        coachPreWorkServer.setTag("教练员岗前培训课程");
        coachPreWorkServer.setType(9);

        // The placeholder is added to the parsed list itself. That lets the loop below tag it, and
        // it makes the containsAll check further down fail so that it gets appended.
        if (twoKindsServerList.isEmpty()) {
            CurriculumBean curriculumBean = new CurriculumBean();
            curriculumBean.setHint("未查询到可购课程，请先认证两类人员培训学员信息");
            curriculumBean.setNotAut(true);
            twoKindsServerList.add(curriculumBean);
        } else {
            list.addAll(twoKindsServerList);
        }
        for (int i = 0; i < twoKindsServerList.size(); i++) {
            CurriculumBean curriculumBean = twoKindsServerList.get(i);
                // A studyType of 2 picks the exam-practice tag, 1 picks the continuing-education
                // tag, and any other value, including a placeholder's, gets the plain group tag.
                if (curriculumBean.getStudyType() == 2) {
                    curriculumBean.setTag("两类人员《考前习题练习》");
                } else if (curriculumBean.getStudyType() == 1) {
                    curriculumBean.setTag("两类人员《继续教育》");
                } else {
                    curriculumBean.setTag("两类人员");
                }

            curriculumBean.setType(8);
        }

        if (daily == null) {
            daily = new CurriculumBean();
            daily.setHint("未查询到可购课程，请联系企业导入日常安全培训学员信息");
            daily.setNotAut(true);
        } else {
            list.add(daily);
        }
        daily.setTag("日常安全学习课程");
        daily.setType(2);

        if (education == null) {
            education = new CurriculumBean();
            education.setHint("未查询到可购课程，请先认证继续教育学员信息");
            education.setNotAut(true);

            // With no education object, the eduServeList entries stand in for it. All of them get
            // type 1, but only the first gets the section tag. Example: with three entries, all
            // three are listed as type 1 and only index 0 is tagged.
            if (eduServeList.size() > 0) {
                list.addAll(eduServeList);
                for (int i = 0; i < eduServeList.size(); i++) {
                    if (i == 0) {
                        eduServeList.get(i).setTag("继续教育课程");
                    }
                    eduServeList.get(i).setType(1);
                }

            }
        } else {
            list.add(education);
        }
        education.setTag("继续教育课程");
        education.setType(1);

        if (onlineCarHailingServer == null) {
            onlineCarHailingServer = new CurriculumBean();
            onlineCarHailingServer.setHint("未查询到可购课程，请先认证网约车培训学员信息");
            onlineCarHailingServer.setNotAut(true);
        } else {
            list.add(onlineCarHailingServer);
        }
        onlineCarHailingServer.setTag("网约车学习课程");
        onlineCarHailingServer.setType(11);

        // A real item is already in the list, so contains is true for it. Only the placeholders
        // built above get appended here, in the same group order.
        if (!list.contains(postSuitedServer)) {
            list.add(postSuitedServer);
        }

        if (!list.contains(coachServer)) {
            list.add(coachServer);
        }


        if (!list.containsAll(twoKindsServerList)) {
            list.addAll(twoKindsServerList);
        }

        if (!list.contains(daily)) {
            list.add(daily);
        }


        // The education placeholder is skipped when eduServeList has entries. When education and
        // eduServeList are both present, only education is listed and the eduServeList entries are
        // neither added nor tagged.
        if (eduServeList.size() == 0) {
            if (!list.contains(education)) {
                list.add(education);
            }
        }

        if (!list.contains(onlineCarHailingServer)) {
            list.add(onlineCarHailingServer);
        }


        curriculumAllAdapter.notifyDataSetChanged(list);
    }

    private void getTitle(TextView textView, String title) {
        // The bold span runs from the first full-width opening parenthesis up to, but not
        // including, the last character. Example: for "课程（A）", i is 2 and the span covers indices
        // 2 to 3, so the closing parenthesis stays plain.
        int i = title.indexOf("（");
        if (i == -1) {
            textView.setText(title);
            return;
        }
        SpannableString spannableString = new SpannableString(title);
        StyleSpan bss = new StyleSpan(Typeface.BOLD);  //需要加粗的
        spannableString.setSpan(bss, i, title.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * Sends the course's class ID and price as strings with order kind 0. A type-1 course sets
     * isAgain, which skips the contract PDF step.
     */
    private void createOrder(CurriculumBean curriculumBean, int type) {
        Map<String, String> map = new HashMap<>();
        map.put("server_id", "" + curriculumBean.getClassID());
        map.put("price", "" + curriculumBean.getPrice());
        createOrder(0, map, type == 1);
    }

    private void createOrder(int type, Map<String, String> map, boolean isAgain) {
        // If the read/write permission check fails, no order request is sent.
        if (!PermissionUtils.checkReadWrite(activity))
            return;
        showLoadingDialog();
        HttpDataManage.createOrder(type, map, new HttpDataManage.OnLoadDetailsListener<OrderBean>() {
            @Override
            public void succeed(OrderBean orderBean) {
                // Here, type is the order-kind argument (0 from the course path), not the course
                // type code. A non-empty contract URL on a non-isAgain order goes to the PDF
                // download; everything else goes straight to confirmation.
                if (!TextUtils.isEmpty(orderBean.getContractPdfUrl()) && !isAgain) {
                    downloadPDF(orderBean, type);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", type);
                    bundle.putSerializable("orderData", orderBean);
                    startActivityForResult(bundle, OrderConfirmActivity.class, REQUEST_PAY);
                }
                dismissLoadingDialog();
            }

            @Override
            public void file(int code, String msg) {
                dismissLoadingDialog();
                ToastUtil.showShort(activity, msg);
            }
        });
    }

    /**
     * Download progress is ignored. On success the downloaded file, the order and the order kind
     * are passed together to the PDF viewer, and a failure only shows its message.
     */
    private void downloadPDF(OrderBean orderBean, int type) {
        DownloadFileAsyncTask downloadTask = new DownloadFileAsyncTask(activity);
        downloadTask.setOnDownloadListener(new DownloadFileAsyncTask.OnDownloadListener() {
            @Override
            public void progress(Integer progress) {

            }

            @Override
            public void succeed(File file) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("file", file);
                bundle.putSerializable("data", orderBean);
                bundle.putInt("type", type);
                startActivity(bundle, PDFViewActivity.class);
            }

            @Override
            public void fail(final String msg) {
                ToastUtil.showShort(activity, msg);
            }
        });
        downloadTask.execute(orderBean.getContractPdfUrl());
    }


    @Override
    public void onRefresh() {
        // Reloads without the loading dialog, because the refresh layout shows its own spinner and
        // the response callbacks stop it.
        loadAllData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
