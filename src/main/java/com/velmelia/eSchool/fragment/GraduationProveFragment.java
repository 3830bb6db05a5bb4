/*
 * Lists the driver's continuing-education qualifications fetched from `EDU_QUALIFIED_LIST` and
 * lets each entry be shared. `getData` shows a loading dialog and calls `loadData`, whose
 * callbacks fill the adapter, toggle the empty-data view and dismiss the dialog. The adapter
 * reports stage and cycle taps separately, and each opens a `ShareDialog` for the tapped entry.
 */
package com.velmelia.eSchool.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.velmelia.eSchool.R;
import com.velmelia.eSchool.adapter.GraduationProveAdapter;
import com.velmelia.eSchool.base.BaseSkipFragment;
import com.velmelia.eSchool.bean.QualifiedBean;
import com.velmelia.eSchool.dialog.ShareDialog;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.AbJsonUtil;
import com.velmelia.eSchool.util.ToastUtil;

import java.text.ParseException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GraduationProveFragment extends BaseSkipFragment {

    @BindView(R.id.rv_graduation)
    RecyclerView rvGraduation;
    @BindView(R.id.ll_not_data)
    View ll_not_data;
    @BindView(R.id.tv_graduation_hint)
    TextView tv_graduation_hint;

    /**
     * Created in `initView`; `setData` and the `loadData` callback use it, so `initView` must run
     * before them.
     */
    private GraduationProveAdapter adapter;
    private int studyType = 0;

    @Override
    public View setView() {
        return View.inflate(activity, R.layout.fragment_graduation_prove, null);
    }

    @Override
    public void initView() {
        rvGraduation.setLayoutManager(new GridLayoutManager(activity, 1));
        adapter = new GraduationProveAdapter(activity);
        rvGraduation.setAdapter(adapter);
    }

    @Override
    public void getData() {
        // The dialog is shown on every load and is dismissed in both `loadData` callbacks.
        showLoadingDialog();
        loadData();

    }

    @Override
    public void setData() {
        // Tapping the hint closes the host activity.
        tv_graduation_hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        // Stage and cycle taps build the same dialog with the same title and description; only the
        // shared URL differs, the stage URL here and the cycle URL below.
        adapter.setOnStageClickListener(new GraduationProveAdapter.OnStageClickListener() {
            @Override
            public void onClick(QualifiedBean bean) {
                ShareDialog shareDialog = new ShareDialog(activity, bean.getShareStageUrl(), "道路运输驾驶员继续教育证明", bean.getServerDesc());
                shareDialog.show();
            }
        });

        adapter.setOnCycleClickListener(new GraduationProveAdapter.OnCycleClickListener() {
            @Override
            public void onClick(QualifiedBean bean) {
                ShareDialog shareDialog = new ShareDialog(activity, bean.getShareCycleUrl(), "道路运输驾驶员继续教育证明", bean.getServerDesc());
                shareDialog.show();
            }
        });
    }

    public void loadData() {
        // Posts without a parameter map.
        HttpUtils.post(HttpConfig.getInstance().EDU_QUALIFIED_LIST, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject json) throws JSONException, ParseException {
                if (isSucceed(json)) {
                    JSONObject data = optData(json);
                    // `qualified_list` is read as a string and parsed into beans; a null result
                    // and an empty list both end with the empty-data view shown.
                    ArrayList<QualifiedBean> prove = (ArrayList<QualifiedBean>) AbJsonUtil.fromJson(data.optString("qualified_list"), new TypeToken<ArrayList<QualifiedBean>>() {
                    });
                    adapter.notifyDataSetChanged(prove);
                    if (prove == null || prove.size() == 0) {
                        ll_not_data.setVisibility(View.VISIBLE);
                    } else {
                        ll_not_data.setVisibility(View.GONE);
                    }
                } else {
                    // A response that is not a success shows the server's `msg` and leaves the
                    // list as it was.
                    ToastUtil.showShort(activity, json.optString("msg"));
                }
                // Dismissed after both success and server failure.
                dismissLoadingDialog();
            }

            @Override
            public void onError(String error) {
                // A null error falls back to a fixed failure message.
                if (error != null) {
                    ToastUtil.showShort(activity, error);
                } else {
                    ToastUtil.showShort(activity, "加载数据失败");
                }
                dismissLoadingDialog();
            }
        });
    }

    public void setStudyType(int studyType) {
        this.studyType = studyType;
    }
}
