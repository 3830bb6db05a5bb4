/*
 * Lists the question categories of two kinds, areas and choices, each in its own RecyclerView with
 * a question count. A tap on a row opens QuestionDetailActivity for that category. The tap records
 * the category name and a table name in shared fields, asks the server for the category's question
 * ids, and lets AllQuestionDataBaseUtil.judgeChange decide whether details must be fetched. When
 * details are needed, they are parsed and stored on a worker thread, and the question screen opens
 * on the UI thread afterwards. Otherwise it opens at once. Face-check settings taken from the
 * starting intent are passed on to the question screen.
 */
package com.velmelia.eSchool.activity.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.velmelia.eSchool.R;
import com.velmelia.eSchool.activity.home.QuestionDetailActivity;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.bean.PostAreaBean;
import com.velmelia.eSchool.bean.PostChoiceBean;
import com.velmelia.eSchool.bean.QuestionBean;
import com.velmelia.eSchool.database.AllQuestionDataBaseUtil;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.AbJsonUtil;
import com.velmelia.eSchool.util.LogUtil;
import com.velmelia.eSchool.util.PostFaceManage;
import com.velmelia.eSchool.util.ToastUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PostSpecialActivity extends BaseSkipActivity {
    @BindView(R.id.rv_special_area)
    RecyclerView rv_special_area;
    @BindView(R.id.rv_special_choice)
    RecyclerView rv_special_choice;

    private PostSpecialAreaAdapter postSpecialAreaAdapter;
    private PostSpecialChoiceAdapter postSpecialChoiceAdapter;
    /**
     * Read from the launching intent in getData and forwarded unchanged by
     * startPostQuestionActivity. They default to 1 and 0 when the extras are absent.
     */
    private int faceCheckType, intervalTime;
    /**
     * Set by the last row tap and read later by the asynchronous callbacks and by
     * startPostQuestionActivity, so a newer tap overwrites them for any request still in flight.
     */
    private String tableType, specialName;

    @Override
    public void initView() {
        rv_special_area.setLayoutManager(new LinearLayoutManager(context));
        postSpecialAreaAdapter = new PostSpecialAreaAdapter(this);
        rv_special_area.setAdapter(postSpecialAreaAdapter);
        rv_special_choice.setLayoutManager(new LinearLayoutManager(context));
        postSpecialChoiceAdapter = new PostSpecialChoiceAdapter(this);
        rv_special_choice.setAdapter(postSpecialChoiceAdapter);
    }

    @Override
    public void getData() {
        faceCheckType = getIntent().getIntExtra("faceCheckType", 1);
        intervalTime = getIntent().getIntExtra("intervalTime", 0);
        showLoadingDialog();
        loadQuestionCategory();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The face dialog is dismissed only when request code 1231 comes back with RESULT_OK. Any
        // other result leaves it showing.
        if (resultCode == Activity.RESULT_OK && requestCode == 1231) PostFaceManage.dismissDialog(this);
    }

    @Override
    protected void initListener() {
        postSpecialAreaAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                PostAreaBean bean = postSpecialAreaAdapter.getItemData(position);
                specialName = bean.getAreaName();
                // The table name joins a prefix with the category type. For example, an area type
                // "3" gives "post_area3", and a choice type "3" gives "post_choice3", so the two
                // kinds never share a table name.
                tableType = "post_area" + bean.getAreaType();
                // The fields above must be set before this call, because the response handlers and
                // the started activity read tableType and specialName.
                loadQuestionIds("area_type", bean.getAreaType());
            }
        });

        postSpecialChoiceAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                PostChoiceBean bean = postSpecialChoiceAdapter.getItemData(position);
                specialName = bean.getChoiceName();
                tableType = "post_choice" + bean.getChoiceType();
                loadQuestionIds("choice_type", bean.getChoiceType());
            }
        });
    }

    /**
     * Fetches all question ids for one category, where key is "area_type" or "choice_type" and
     * value_string is that category's type.
     */
    private void loadQuestionIds(String key, String value_string){
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put(key, value_string);
        HttpUtils.post(HttpConfig.getInstance().POST_SUITED_QUESTION_ALL, map, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject jsonObject) throws JSONException, ParseException {
                if (isSucceed(jsonObject)){
                    JSONObject object = jsonObject.optJSONObject("data");
                    ArrayList<String> list = AbJsonUtil.fromJson(object.optString("allQuestion"), new TypeToken<ArrayList<String>>(){});
                    // A non-null result from judgeChange leads to a details request. A null result
                    // opens the question screen straight away without one.
                    if (AllQuestionDataBaseUtil.getInstance(context).judgeChange(tableType, list, user_id, 6) != null){
                        StringBuilder stringBuilder = new StringBuilder();
                        // The join leaves a trailing comma that the next line removes. For
                        // example, ids "12", "34" and "56" become "12,34,56," and then "12,34,56".
                        for (String str : list) stringBuilder.append(str + ",");
                        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                        loadQuestionData(stringBuilder.toString());
                    } else {
                        // The activity is started before the dialog is dismissed, matching the
                        // order used after a details download.
                        startPostQuestionActivity();
                        dismissLoadingDialog();
                    }
                }else {
                    ToastUtil.showShort(context, jsonObject.optString("msg"));
                    dismissLoadingDialog();
                }
            }

            @Override
            public void onError(String error_content) {
                ToastUtil.showShort(context, error_content);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Downloads full question data for a comma-separated id string and stores it under the current
     * tableType before opening the question screen.
     */
    private void loadQuestionData(String question_ids){
        Map<String, String> map = new HashMap<>();
        map.put("question_id", question_ids);
        HttpUtils.post(HttpConfig.getInstance().POST_SUITED_QUESTION_DETAIL, map, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject jsonObject) throws JSONException, ParseException {
                // Success is judged here by a code of 200 in the response, rather than by
                // isSucceed.
                if (jsonObject.optInt("code") == 200) {
                    JSONObject object = jsonObject.optJSONObject("data");
                    // Parsing and the database write run off the UI thread. Only the navigation
                    // and the dialog dismissal are posted back.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ArrayList<QuestionBean> list = AbJsonUtil.fromJson(object.optString("question"), new TypeToken<ArrayList<QuestionBean>>() {
                                });
                                AllQuestionDataBaseUtil.getInstance(context).updateAllQuestion(list, tableType);
                            } catch (Exception e) {
                                // A parse or storage error is only logged, and the question screen
                                // still opens afterwards.
                                LogUtil.getInstance().e("适岗培训题库", e.getMessage());
                            }

                            // Starting an activity and touching the dialog must happen on the UI
                            // thread, so they are posted from the worker thread.
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    startPostQuestionActivity();
                                    dismissLoadingDialog();
                                }
                            });

                        }
                    }).start();
                }else {
                    ToastUtil.showShort(context, jsonObject.optString("msg"));
                    dismissLoadingDialog();
                }
            }

            @Override
            public void onError(String error_content) {
                ToastUtil.showShort(context, error_content);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Every launch sends list_type 11 and study_type 6 together with the current category and the
     * face-check settings.
     */
    private void startPostQuestionActivity(){
        Intent intent = new Intent(context, QuestionDetailActivity.class);
        intent.putExtra("list_type", 11);
        intent.putExtra("study_type", 6);
        intent.putExtra("faceCheckType", faceCheckType);
        intent.putExtra("intervalTime", intervalTime);
        intent.putExtra("tableType", tableType);
        intent.putExtra("specialName", specialName);
        startActivity(intent);
    }

    /**
     * Loads both category lists in one response, with areaList going to the area adapter and
     * choiceList going to the choice adapter.
     */
    private void loadQuestionCategory(){
        showLoadingDialog();
        HttpUtils.post(HttpConfig.getInstance().POST_SUITED_QUESTION_CATEGORY, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject jsonObject) throws JSONException, ParseException {
                if (isSucceed(jsonObject)){
                    JSONObject object = jsonObject.optJSONObject("data");
                    ArrayList<PostAreaBean> list_area = AbJsonUtil.fromJson(object.optString("areaList"), new TypeToken<ArrayList<PostAreaBean>>(){});
                    ArrayList<PostChoiceBean> list_choice = AbJsonUtil.fromJson(object.optString("choiceList"), new TypeToken<ArrayList<PostChoiceBean>>(){});
                    // Both adapters are replaced together, and neither list is checked for
                    // emptiness first.
                    postSpecialAreaAdapter.notifyDataSetChanged(list_area);
                    postSpecialChoiceAdapter.notifyDataSetChanged(list_choice);
                }else {
                    ToastUtil.showShort(context, jsonObject.optString("msg"));
                }
                dismissLoadingDialog();
            }

            @Override
            public void onError(String error_content) {
                ToastUtil.showShort(context, error_content);
                dismissLoadingDialog();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_post_special;
    }

    /**
     * Rows for area categories, showing the area name and its question count as text from
     * item_special.
     */
    class PostSpecialAreaAdapter extends BaseAdapter<PostAreaBean, PostSpecialAreaAdapter.ViewHolder>{

        public PostSpecialAreaAdapter(Context context) {
            super(context);
        }

        @Override
        protected ViewHolder getItemView(ViewGroup parent, int viewType) {
            return new ViewHolder(inflaterView(R.layout.item_special, parent));
        }

        @Override
        protected void initItemView(ViewHolder holder, PostAreaBean data, int position) {
            holder.tv_title.setText(data.getAreaName());
            // The count is converted to a String first, because setText with an int would be taken
            // as a resource id.
            holder.tv_content.setText(Integer.toString(data.getCount()));
        }

        class ViewHolder extends BaseAdapter.BaseHolder{
            TextView tv_title = (TextView) getView(R.id.tv_title);
            TextView tv_content = (TextView) getView(R.id.tv_content);

            public ViewHolder(View inflate) {
                super(inflate);
            }
        }
    }

    /**
     * Rows for choice categories. It uses the same item_special layout and binding as the area
     * adapter but reads the choice name.
     */
    class PostSpecialChoiceAdapter extends BaseAdapter<PostChoiceBean, PostSpecialChoiceAdapter.ViewHolder>{

        public PostSpecialChoiceAdapter(Context context) {
            super(context);
        }

        @Override
        protected ViewHolder getItemView(ViewGroup parent, int viewType) {
            return new ViewHolder(inflaterView(R.layout.item_special, parent));
        }

        @Override
        protected void initItemView(ViewHolder holder, PostChoiceBean data, int position) {
            holder.tv_title.setText(data.getChoiceName());
            holder.tv_content.setText(Integer.toString(data.getCount()));
        }

        class ViewHolder extends BaseAdapter.BaseHolder{
            TextView tv_title = (TextView) getView(R.id.tv_title);
            TextView tv_content = (TextView) getView(R.id.tv_content);


            public ViewHolder(View inflate) {
                super(inflate);
            }
        }
    }
}
