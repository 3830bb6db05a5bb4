/*
 * Lists finished courses from the TWO_KINDS_COMPLETE_CLASS endpoint in a vertical RecyclerView. A
 * hint shows when the list comes back empty. The request is sent again on every onResume, so the
 * list refreshes whenever the screen returns to the front. Tapping any item only shows a toast;
 * nothing is opened.
 */
package com.velmelia.eSchool.activity.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.velmelia.eSchool.R;
import com.velmelia.eSchool.adapter.SafetyCourseAdapter;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.bean.SafetyClassBean;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.AbJsonUtil;
import com.velmelia.eSchool.util.ListUtils;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.util.Tool;
import com.velmelia.eSchool.view.TitleWhiteView;

import java.text.ParseException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TwoKindsHistoryActivity extends BaseSkipActivity {

    @BindView(R.id.title_view)
    TitleWhiteView title_view;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    private SafetyCourseAdapter safetyCourseAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_two_kinds_history;
    }

    @Override
    public void initView() {
        Tool.getInstance().initStateBar(this, R.color.system_bar);
        // The adapter is created with the value 801 and attached before initListener registers its
        // click listener on it.
        safetyCourseAdapter = new SafetyCourseAdapter(context, 801);
        rv_list.setLayoutManager(new LinearLayoutManager(context));
        rv_list.setAdapter(safetyCourseAdapter);

    }

    @Override
    public void getData() {

    }

    @Override
    protected void initListener() {
        safetyCourseAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ToastUtil.showLong(context,"该课程已完成，可到学习页面查看结业证书");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so getData is left empty.
        loadData();
    }

    /**
     * 查询已完成课程
     */
    private void loadData(){

        // Posts with no parameters; the success and error paths both end by dismissing the loading
        // dialog.
        HttpUtils.post(HttpConfig.getInstance().TWO_KINDS_COMPLETE_CLASS, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject object) throws JSONException, ParseException {
                if (object.optInt("code") == 200){
                    JSONObject data = object.optJSONObject("data");
                    // Reads the "list" array inside "data" and parses it into SafetyClassBean
                    // objects.
                    List<SafetyClassBean> list = AbJsonUtil.fromJson(data.optJSONArray("list").toString(), new TypeToken<List<SafetyClassBean>>() {
                    });
                    // A non-empty result hides the hint and replaces the adapter's items. An empty
                    // result only shows the hint and leaves any items from an earlier load in
                    // place.
                    if (ListUtils.isNotEmpty(list)){
                        tv_hint.setVisibility(View.GONE);
                        safetyCourseAdapter.notifyDataSetChanged(list);
                    }else {
                        tv_hint.setVisibility(View.VISIBLE);
                    }
                }else {
                    ToastUtil.showShort(context, object.optString("msg"));
                }
                dismissLoadingDialog();
            }

            @Override
            public void onError(String error) {
               // A null error message shows no toast, but the loading dialog is still dismissed.
               if(error != null){
                   ToastUtil.showShort(context,error);
               }
                dismissLoadingDialog();
            }
        });

    }
}
