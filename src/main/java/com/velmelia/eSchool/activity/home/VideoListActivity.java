/*
 * Shows a course's video chapters inside VideoListFragment and reloads them from the server on
 * every resume and on each pull-to-refresh. The course type chosen in initView picks the list
 * endpoint in getListUrl. Subclasses change the type and title by overriding getType and
 * getTitleText. loadData posts the request, and parseList turns each of the three JSON groups into
 * indexed chapter beans for the fragment. onComplete always ends both the loading dialog and the
 * fragment's refresh state.
 */
package com.velmelia.eSchool.activity.home;

import android.content.Intent;

import com.google.gson.reflect.TypeToken;
import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.bean.VideoListChildBean;
import com.velmelia.eSchool.bean.VideoListParentBean;
import com.velmelia.eSchool.fragment.VideoListFragment;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.AbJsonUtil;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.view.TitleView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频章节列表，放在 VideoListFragment 里显示（企业、机构、公共三组）。
 * extras：type 课程类型（1 继续教育，2 安全教育，3 考评员，4 教练员，6 岗位适任，9 教练员岗前，
 * 801 两类人员，10 公益视频），id 班级 id（801 用，视频详情页也读取）。
 * 视频详情页返回 RESULT_OK（去考试）时，本页也以 RESULT_OK 关闭。
 */
public class VideoListActivity extends BaseSkipActivity {

    /**
     * Set once in initView from getType; protected so subclasses can read it.
     */
    protected int type;
    /**
     * Sent to the server only for type 801, as class_id.
     */
    private String classId;
    private VideoListFragment videoListFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_list;
    }

    /**
     * 课程类型，默认取 intent 的 "type"
     */
    protected int getType() {
        // Defaults to 1 when the extra is missing, which selects VIDEO_LIST.
        return getIntent().getIntExtra("type", 1);
    }

    protected String getTitleText() {
        return "视频学习";
    }

    @Override
    public void initView() {
        type = getType();
        classId = getIntent().getStringExtra("id");
        TitleView title_view = findViewById(R.id.title_view);
        title_view.setCenterText(getTitleText());
        // The fragment is added here, before onResume starts the first request whose callback
        // calls setData and onComplete on it.
        videoListFragment = new VideoListFragment().setType(type);
        videoListFragment.setOnVideoListListener(new VideoListFragment.OnVideoListListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        getSupportFragmentManager().beginTransaction().add(R.id.fl_video_list, videoListFragment).commit();
    }

    @Override
    public void getData() {
        // Only shows the dialog; the request itself starts from onResume, and onComplete dismisses
        // the dialog.
        showLoadingDialog();
    }

    @Override
    protected void initListener() {

    }

    /**
     * 每次回到本页都刷新，显示最新的学习进度
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the first show and each return from a video both refetch the
        // list.
        loadData();
    }

    private String getListUrl() {
        // Type 3 has no case of its own and falls to default, ASSESS_VIDEO_LIST, as does any other
        // unlisted type. For example, 801 returns TWOKINDS_COACH_VIDEO_LIST and 7 returns
        // ASSESS_VIDEO_LIST.
        switch (type) {
            case 1:
                return HttpConfig.getInstance().VIDEO_LIST;
            case 2:
                return HttpConfig.getInstance().SAFETY_VIDEO_LIST;
            case 4:
                return HttpConfig.getInstance().COACH_VIDEO_LIST;
            case 6:
                return HttpConfig.getInstance().POST_SUITED_VIDEO_LIST;
            case 9:
                return HttpConfig.getInstance().COACH_VIDEO_LIST_PRE_WORK;
            case 801:
                return HttpConfig.getInstance().TWOKINDS_COACH_VIDEO_LIST;
            case 10:
                return HttpConfig.getInstance().WELFARE_VIDEO_LIST;
            default:
                return HttpConfig.getInstance().ASSESS_VIDEO_LIST;
        }
    }

    private void loadData() {
        Map<String, String> map = new HashMap<>();
        if (type == 801) {
            map.put("class_id", classId);
        }
        HttpUtils.post(getListUrl(), map, "VIDEO_LIST", new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                // A success response without data takes the else branch and toasts msg.
                if (isSucceed(response) && optData(response) != null) {
                    JSONObject data = optData(response);
                    // Each group is parsed separately; one whose parse gives no list reaches the
                    // fragment as null.
                    videoListFragment.setData(parseList(data, "companyList"), parseList(data, "agencyList"),
                            parseList(data, "publicList"));
                } else {
                    ToastUtil.showShort(context, response.optString("msg"));
                }
                // onComplete runs on every path, so the dialog and the fragment's refresh state
                // always end.
                onComplete();
            }

            @Override
            public void onError(String error) {
                ToastUtil.showShort(context, error != null ? error : "加载数据失败");
                onComplete();
            }
        });
    }

    /**
     * 解析一组章节，并给章节和视频写上下标（列表展开和点击按下标找数据）
     */
    private ArrayList<VideoListParentBean> parseList(JSONObject data, String key) {
        ArrayList<VideoListParentBean> list = AbJsonUtil.fromJson(data.optString(key),
                new TypeToken<ArrayList<VideoListParentBean>>() {
                });
        // A null list passes through to the fragment unchanged.
        if (list == null) return null;
        for (int i = 0; i < list.size(); i++) {
            // Example: the third chapter gets parentIndex 2, and its second video gets parentIndex
            // 2 and childIndex 1.
            list.get(i).setParentIndex(i);
            // getChildBeans is used without a null check, so every chapter needs a children list.
            ArrayList<VideoListChildBean> children = list.get(i).getChildBeans();
            for (int j = 0; j < children.size(); j++) {
                children.get(j).setParentIndex(i);
                children.get(j).setChildIndex(j);
            }
        }
        return list;
    }

    private void onComplete() {
        dismissLoadingDialog();
        videoListFragment.onComplete();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 视频详情页选择了去考试
        if (resultCode == RESULT_OK) {
            // Any RESULT_OK from a started activity, whatever its requestCode, closes this page
            // and passes RESULT_OK up to the caller.
            setResult(RESULT_OK);
            finish();
        }
    }
}
