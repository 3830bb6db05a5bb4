/*
 * Shows a pull-to-refresh list of work units for the district passed in as the "district_id"
 * extra, lets the user filter it by name, and returns the chosen name to the caller. getData reads
 * the extra and calls loadData, which posts the district to the WORK_UNIT endpoint and, when the
 * code is 200, parses the "workUnit" array into beans; a pull-down refresh reruns the same method.
 * beans keeps the unfiltered list while the adapter may show a filtered copy built by the search
 * button, and the title's left button compares their sizes to decide whether to exit or restore.
 * Picking a row and confirming a typed name both finish with RESULT_OK and a "name" extra.
 */
package com.velmelia.eSchool.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velmelia.eSchool.R;
import com.velmelia.eSchool.adapter.SelectCompanyAdapter;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.bean.WorkUnitBean;
import com.velmelia.eSchool.dialog.CommonEditDialog;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.view.TitleView;
import com.velmelia.eSchool.view.swipetoloadlayout.base.OnRefreshListener;
import com.velmelia.eSchool.view.swipetoloadlayout.base.SwipeToLoadLayout;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择所属的工作单位页面
 */
public class SelectCompanyActivity extends BaseSkipActivity {

    @BindView(R.id.title_view)
    TitleView title_view;
    @BindView(R.id.mRefresh)
    SwipeToLoadLayout mRefresh;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.et_company_search)
    EditText et_company_search;

    /**
     * Adapter for the list; it holds either the full beans list or a filtered copy made by the
     * search button.
     */
    private SelectCompanyAdapter adapter;
    /**
     * District sent with the request; it is read from the launching intent in getData before the
     * first load.
     */
    private String district_id = "";
    /**
     * Unfiltered list from the latest successful response; it stays null until one arrives, and
     * both search and the back button treat null as nothing loaded.
     */
    private ArrayList<WorkUnitBean> beans;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_company;
    }

    @Override
    public void initView() {
        swipe_target.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SelectCompanyAdapter(context);
        swipe_target.setAdapter(adapter);
    }

    @Override
    public void getData() {
        district_id = getIntent().getStringExtra("district_id");
        showLoadingDialog();
        loadData();
    }

    /**
     * Called once from getData and again on each pull-down refresh; both callbacks stop the
     * refresh spinner and hide the loading dialog.
     */
    private void loadData() {
        Map<String, String> params = new HashMap<>();
        // Appending "" turns a missing extra into the text "null" rather than a null map value.
        params.put("district_id", district_id + "");
        HttpUtils.post(HttpConfig.getInstance().WORK_UNIT, params, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject result) throws JSONException, ParseException {
                if (result.optInt("code") == 200) {
                    JSONObject mData = result.getJSONObject("data");
                    Gson gson = new Gson();
                    // The TypeToken keeps the element type, so Gson builds WorkUnitBean objects
                    // rather than generic maps.
                    beans = gson.fromJson(mData.optString("workUnit"), new TypeToken<ArrayList<WorkUnitBean>>() {
                    }.getType());
                    if (beans != null) {
                        // An empty list shows the no-data image behind the list, and a non-empty
                        // one clears it by passing 0.
                        if (beans.size() == 0) {
                            swipe_target.setBackgroundResource(R.drawable.icon_not_data);
                        } else {
                            swipe_target.setBackgroundResource(0);
                        }
                        adapter.notifyDataSetChanged(beans);
                    } else {
                        ToastUtil.showShort(context, "解析数据出错");
                    }
                } else {
                    ToastUtil.showShort(context, result.optString("msg"));
                }
                mRefresh.setRefreshing(false);
                dismissLoadingDialog();
            }

            @Override
            public void onError(String message) {
                // Shows the callback's message, or a fixed text when the message is null.
                if (message != null) {
                    ToastUtil.showShort(context, message);
                } else {
                    ToastUtil.showShort(context, "加载数据失败");
                }
                mRefresh.setRefreshing(false);
                dismissLoadingDialog();
            }
        });
    }

    @Override
    protected void initListener() {
        // Example: with 10 loaded units and 3 shown after a search, the sizes differ, so the
        // button clears the search box and shows all 10; with all 10 shown, it closes the page.
        title_view.setOnLeftClickListener(new TitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                // 列表未被筛选时关闭页面，否则清空搜索并恢复完整列表
                if (beans == null || beans.size() == adapter.getItemCount()) {
                    finish();
                } else {
                    et_company_search.setText("");
                    swipe_target.setBackgroundResource(0);
                    adapter.notifyDataSetChanged(beans);
                }
            }
        });
        // loadData sends no paging values, so load-more is turned off and only pull-down refresh
        // is used.
        mRefresh.setLoadMoreEnabled(false);
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        // Needs the adapter built in initView; the position indexes the list the adapter currently
        // shows, so a row in a filtered list returns that row's name.
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                intent.putExtra("name", adapter.getItemData(position).getName());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Handles the search and manual-input buttons, which are wired up by the view binding class.
     */
    @OnClick({R.id.tv_company_search, R.id.tv_company_input})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_company_search:
                // There is nothing to search until a response has set beans.
                if (beans == null) {
                    return;
                }
                String query = et_company_search.getText().toString();
                // 搜索关键字为空时，显示完整列表
                if (TextUtils.isEmpty(query)) {
                    // An empty query restores the full list, but when that list is empty the
                    // adapter is left as it is.
                    if (beans.size() > 0) {
                        adapter.notifyDataSetChanged(beans);
                    }
                    return;
                }
                ArrayList<WorkUnitBean> list = new ArrayList<>();
                // 使用contains方法筛选匹配字符的item
                for (WorkUnitBean bean : beans) {
                    // Matching is a case-sensitive substring test on the name, e.g. the query
                    // "Tech" keeps "Tech Park" but not "tech park".
                    if (bean.getName().contains(query)) {
                        list.add(bean);
                    }
                }
                // The no-data image appears when no name matches.
                if (list.size() == 0) {
                    swipe_target.setBackgroundResource(R.drawable.icon_not_data);
                } else {
                    swipe_target.setBackgroundResource(0);
                }
                // The adapter now holds the new list while beans keeps the full one, which the
                // back button's size check relies on.
                adapter.notifyDataSetChanged(list);
                break;
            case R.id.tv_company_input:
                // Lets the user type a unit name that is not in the list.
                CommonEditDialog dialog = new CommonEditDialog(context, "请输入所属企业名称");
                dialog.show(new CommonEditDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String content) {
                        // Only a non-empty name is returned as the "name" extra and closes the
                        // page; an empty one shows a warning instead.
                        if (!TextUtils.isEmpty(content)) {
                            Intent intent = new Intent();
                            intent.putExtra("name", content);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                            dialog.dismiss();
                        } else {
                            ToastUtil.showShort(context, "企业名称不能为空");
                        }
                    }
                });
                break;
        }
    }
}
