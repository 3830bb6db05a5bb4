/*
 * Lists a class's courses in an expandable list and opens the detail screen when a video is
 * tapped. getData reads classID and classCode from the launching intent, shows a loading dialog
 * and posts class_id to the course-list endpoint. The response's data.courseList is parsed into
 * PostCourseBean objects and given to the adapter, and then every group is expanded. The click
 * listener forwards the class values with the course and video ids to NewPostVideoDetailsActivity.
 */
package com.velmelia.eSchool.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ExpandableListView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.velmelia.eSchool.R;
import com.velmelia.eSchool.adapter.NewPostVideoListAdapter;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.bean.PostCourseBean;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.AbJsonUtil;
import com.velmelia.eSchool.util.ToastUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NewPostVideoListActivity extends BaseSkipActivity {

    @BindView(R.id.elv_list)
    ExpandableListView elv_list;

    /**
     * These are set only in getData and reused both for the request and for every video click.
     */
    private String classID, classCode;
    private NewPostVideoListAdapter adapter;
    /**
     * This stays null until a response reports success.
     */
    private ArrayList<PostCourseBean> courseList;

    @Override
    public void initView() {
        adapter = new NewPostVideoListAdapter(context);
        elv_list.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        adapter.setOnVideoClickListener(new NewPostVideoListAdapter.OnVideoClickListener() {
            @Override
            public void onVideoClick(PostCourseBean.ChapterBean.VideoBean video, String course_id) {
                // The detail screen receives the keys class_id, classCode, course_id and video_id,
                // while this screen's own extras are read as classID and classCode.
                Bundle bundle = new Bundle();
                bundle.putString("class_id", classID);
                bundle.putString("classCode", classCode);
                bundle.putString("course_id", course_id);
                bundle.putString("video_id", video.getVideoID());
                startActivity(bundle, NewPostVideoDetailsActivity.class);
            }
        });
    }

    @Override
    public void getData() {
        classID = getIntent().getStringExtra("classID");
        classCode = getIntent().getStringExtra("classCode");
        // Both callbacks in loadData dismiss this dialog, whether the request succeeds, reports a
        // failed status or errors.
        showLoadingDialog();
        loadData();
    }

    private void loadData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("class_id", classID);
        HttpUtils.post(HttpConfig.getInstance().NEW_POST_COURSE_LIST, params, "", new HttpCallBack() {
            @Override
            public void onResponse(JSONObject jsonObject) throws JSONException, ParseException {
                if (isSucceed(jsonObject)) {
                    // courseList is read as a JSON string and parsed with a TypeToken, so the JSON
                    // utility can build a list of PostCourseBean instead of untyped maps.
                    courseList = (ArrayList<PostCourseBean>) AbJsonUtil.fromJson(jsonObject.optJSONObject("data").optString("courseList"), new TypeToken<ArrayList<PostCourseBean>>() {
                    });
                    adapter.notifyDataSetChanged(courseList);
                    // One group per course is expanded, so three courses expand groups 0, 1 and 2
                    // and every video shows without a tap.
                    for (int i = 0; i < courseList.size(); i++) {
                        elv_list.expandGroup(i);
                    }
                } else {
                    // On a failed status, the server's msg text is shown to the user.
                    ToastUtil.showShort(context, jsonObject.optString("msg"));
                }
                // This runs after either branch, so the dialog closes whatever status came back.
                dismissLoadingDialog();
            }

            @Override
            public void onError(String error) {
                // Empty error text is not toasted, but the dialog is still dismissed below.
                if (!TextUtils.isEmpty(error)) {
                    ToastUtil.showShort(context, error);
                }
                dismissLoadingDialog();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_post_video_list;
    }

}
