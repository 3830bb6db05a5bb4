/*
 * Shows one safety-education class, chosen by the "id" extra of the launching intent, and leads
 * the user from it to videos, a company list, an exam, a signature screen or a graduation screen.
 * initView reads the id and sets up an empty item list. onResume posts the id to the class-info
 * endpoint each time the screen comes to the foreground, stores the parsed SafetyLearnInfoBean and
 * calls refreshView to fill the header, the item list and the signature button. The click handlers
 * read that stored bean, and picking the exam item runs loadExam, which fetches the questions and
 * passes them to initData to open the question screen.
 */
package com.velmelia.eSchool.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.velmelia.eSchool.R;
import com.velmelia.eSchool.activity.more.SignatureActivity;
import com.velmelia.eSchool.adapter.SafetyCourseDetailsAdapter;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.bean.ConfArr;
import com.velmelia.eSchool.bean.QuestionBean;
import com.velmelia.eSchool.bean.SafetyDetailsItemBean;
import com.velmelia.eSchool.bean.SafetyLearnInfoBean;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.AbJsonUtil;
import com.velmelia.eSchool.util.SharedPreferencesUtils;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.util.Tool;
import com.velmelia.eSchool.view.TitleWhiteView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 安全教育课程详情界面
 *
 */
public class SafetyCourseDetailsActivity extends BaseSkipActivity {

    public static final int CAMERA_TEST_TAG = 103;

    @BindView(R.id.title_view)
    TitleWhiteView title_view;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.btn_signature)
    Button btn_signature;
    @BindView(R.id.iv_pass)
    ImageView iv_pass;

    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    /**
     * Latest class info parsed by loadData and replaced on every resume; refreshView, both click
     * handlers, loadExam and initData all read it.
     */
    private SafetyLearnInfoBean safetyLearnInfoBean;
    private SafetyCourseDetailsAdapter safetyCourseDetailsAdapter;
    /**
     * Class id from the "id" extra; it is sent as class_id in both requests and passed on to every
     * screen opened from here.
     */
    private String classID;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_safety_course_details;
    }

    @Override
    public void initView() {
        Tool.getInstance().initStateBar(this, R.color.system_bar);
        title_view.setCenterText("课程详情");

        safetyCourseDetailsAdapter = new SafetyCourseDetailsAdapter(context);
        rv_list.setLayoutManager(new LinearLayoutManager(context));
        rv_list.setAdapter(safetyCourseDetailsAdapter);
        // The id is read here, before onResume runs loadData, which posts it.
        classID = getIntent().getStringExtra("id");
    }

    @Override
    protected void initListener() {

        safetyCourseDetailsAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The item's ids are tested in a fixed order: a plan id wins over a company id,
                // which wins over an exam id, and an item with none of the three does nothing.
                SafetyDetailsItemBean detailsItemBean = safetyCourseDetailsAdapter.getItemData(position);
                if(!TextUtils.isEmpty(detailsItemBean.getPlanID())){
                    Bundle bundle = new Bundle();
                    bundle.putString("id",detailsItemBean.getPlanID());
                    bundle.putString("classID",classID);
                    bundle.putString("title",detailsItemBean.getTitle());
                    bundle.putSerializable("confArr",safetyLearnInfoBean.getConfArr());
                    // isSignature is put in the bundle only when the class has no company item and
                    // exams are disabled in confArr; otherwise the key is left out.
                    if(safetyLearnInfoBean.getClassCompany() == null && !safetyLearnInfoBean.getConfArr().isExam()){
                        bundle.putBoolean("isSignature",true);
                    }
                    // The stored "isCCVideo" preference, false when unset, decides which of the
                    // two video screens opens; both receive the same bundle.
                    if(SharedPreferencesUtils.<Boolean>get("isCCVideo",false)){
                        startActivity(bundle, SafetyVideoDetailActivity.class);
                    }else {
                        startActivity(bundle, Safety2VideoDetailActivity.class);
                    }
                }else if (!TextUtils.isEmpty(detailsItemBean.getClassCompanyID())){
                    Bundle bundle = new Bundle();
                    bundle.putString("classCompanyID",detailsItemBean.getClassCompanyID());
                    bundle.putString("classID",classID);
                    bundle.putSerializable("confArr",safetyLearnInfoBean.getConfArr());
                    startActivity(bundle, SafetyCompanyListActivity.class);
                }else if(!TextUtils.isEmpty(detailsItemBean.getClassExamID())){
                    // The exam item needs no bundle: loadExam uses the stored class id and the
                    // exam item's rate from the loaded class info.
                    loadExam();
                }
            }
        });
        btn_signature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same isComplete flag that refreshView uses to label the button picks the
                // target here: a completed class opens GraduationImageActivity with request code
                // 1111 and the id under "classID", any other class opens SignatureActivity with
                // code 11 and the id under "id"; both get type 2, and the reload in onResume
                // refreshes this screen when either returns.
                if(safetyLearnInfoBean.getClassInfo().isComplete()){
                    Intent intent = new Intent(context,GraduationImageActivity.class);
                    intent.putExtra("type",2);
                    intent.putExtra("classID",classID);
                    startActivityForResult(intent,1111);
                }else {
                    Intent intent = new Intent(context,SignatureActivity.class);
                    intent.putExtra("type",2);
                    intent.putExtra("id",classID);
                    startActivityForResult(intent,11);
                }
            }
        });
    }
    @Override
    public void getData() {
    }
    /**
     * Posts the class id to one of two exam endpoints chosen by the exam item's rate: rate 1 uses
     * NEW_SAFETY_CLASS_EXAM_INFO, any other rate NEW_SAFETY_EXAM_QUESTION. On code 200 it parses
     * data.questionList into QuestionBean objects and passes a non-empty list to initData; an
     * empty or unparsable list gives a failure toast, and any other code shows the server's msg.
     * The loading dialog is dismissed after success, failure and network error alike.
     */
    private void loadExam(){
        String url;
        if(safetyLearnInfoBean.getClassExam().getRate() == 1 ){
            url = HttpConfig.getInstance().NEW_SAFETY_CLASS_EXAM_INFO;
        }else {
            url = HttpConfig.getInstance().NEW_SAFETY_EXAM_QUESTION;
        }
        Map<String, String> params = new HashMap<>();
        params.put("class_id", classID);
        HttpUtils.post(url, params, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject object) throws JSONException, ParseException {
                if (object.optInt("code") == 200) {
                    JSONObject obj = object.optJSONObject("data");
                    ArrayList<QuestionBean> list = AbJsonUtil.fromJson(obj.optString("questionList"), new TypeToken<ArrayList<QuestionBean>>(){});
                    if(list != null && list.size() > 0){
                        initData(list);
                    }else {
                        ToastUtil.showShort(SafetyCourseDetailsActivity.this.context, "加载考试题目失败");
                    }
                } else {
                    ToastUtil.showShort(SafetyCourseDetailsActivity.this.context, object.optString("msg"));
                }
                dismissLoadingDialog();
            }

            @Override
            public void onError(String msg) {
                if (msg != null) {
                    ToastUtil.showShort(SafetyCourseDetailsActivity.this.context, msg);
                }
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Opens QuestionDetailActivity in one of two ways, again split on the exam rate. For a rate
     * other than 1 each question gets a 1-based sequence and status 1, so the third question gets
     * sequence 3, and the intent carries the class id, the exam flag, type 2 and the list as
     * "allQuestions". For rate 1 only list_type 9 and the list under "all_question" are sent. An
     * empty or null list opens nothing.
     */
    private void initData(ArrayList<QuestionBean> list){
        if(list != null && list.size() > 0){
            if(safetyLearnInfoBean.getClassExam().getRate() != 1){
                Intent intent = new Intent(SafetyCourseDetailsActivity.this.context, QuestionDetailActivity.class);
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSequence(i + 1);
                    list.get(i).setStatus(1);
                }
                intent.putExtra("classID", classID);
                intent.putExtra("isExam", safetyLearnInfoBean.getConfArr().isExam());
                intent.putExtra("type", 2);
                intent.putParcelableArrayListExtra("allQuestions", list);
                startActivity(intent);
            }else {
                Bundle bundle = new Bundle();
                bundle.putInt("list_type", 9);
                bundle.putParcelableArrayList("all_question", list);
                startActivity(bundle, QuestionDetailActivity.class);
            }
        }
    }

    /**
     * Posts class_id to CLASS_INFO; on code 200 it parses the data object into safetyLearnInfoBean
     * and redraws the screen, and on any other code or a parse that yields null it shows the
     * server's msg. The loading dialog is dismissed on success and on error.
     */
    private void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("class_id", classID);
        HttpUtils.post(HttpConfig.getInstance().CLASS_INFO, params, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject jsonObject) throws JSONException, ParseException {
                if (jsonObject.optInt("code") == 200) {

                    JSONObject object = jsonObject.optJSONObject("data");
                    safetyLearnInfoBean = AbJsonUtil.fromJson(object.toString(),SafetyLearnInfoBean.class);
                    if(safetyLearnInfoBean != null){
                        refreshView();
                    }else {
                        ToastUtil.showShort(SafetyCourseDetailsActivity.this.context, jsonObject.optString("msg"));
                    }
                } else {
                    ToastUtil.showShort(SafetyCourseDetailsActivity.this.context, jsonObject.optString("msg"));
                }

                dismissLoadingDialog();
            }

            @Override
            public void onError(String msg) {
                if (msg != null) {
                    ToastUtil.showShort(SafetyCourseDetailsActivity.this.context,  msg);
                }
                dismissLoadingDialog();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume, not only once, lets changes made on screens opened from here,
        // such as signing or taking the exam, show when the user comes back.
        loadData();
    }

    /**
     * Fills the header from classInfo, swaps the pass or not-pass icon on isComplete, rebuilds the
     * item list and sets the signature button.
     */
    private void refreshView(){
        ConfArr confArr = safetyLearnInfoBean.getConfArr();
        if(safetyLearnInfoBean.getClassInfo() != null){
            tv_title.setText(safetyLearnInfoBean.getClassInfo().getTitle());
            tv_time.setText(safetyLearnInfoBean.getClassInfo().getStartTime() + "~" + safetyLearnInfoBean.getClassInfo().getEndTime());
            tv_content.setText(safetyLearnInfoBean.getClassInfo().getVideoContent());
            if(safetyLearnInfoBean.getClassInfo().isComplete()){
                iv_pass.setImageResource(R.mipmap.icon_safety_pass);
            }else {
                iv_pass.setImageResource(R.mipmap.icon_safety_unpass);
            }
        }
        // Items are added in the order plan, company, exam and only when present, the exam only if
        // confArr enables exams, so the list holds 0 to 3 items; a class with a plan and an exam
        // but exams disabled shows just the plan.
        ArrayList<SafetyDetailsItemBean> itemList = new ArrayList<>();
        if (safetyLearnInfoBean.getClassPlan() != null){
            itemList.add(safetyLearnInfoBean.getClassPlan());
        }
        if (safetyLearnInfoBean.getClassCompany() != null){
            itemList.add(safetyLearnInfoBean.getClassCompany());
        }
        if (safetyLearnInfoBean.getClassExam() != null && confArr.isExam()){
            itemList.add(safetyLearnInfoBean.getClassExam());
        }
        safetyCourseDetailsAdapter.notifyDataSetChanged(itemList);
        // For an incomplete class the button shows only when isSignature is true and exams are
        // disabled; a completed class always shows it, relabelled for graduation certification,
        // matching the two targets chosen in the button's click handler.
        if(!safetyLearnInfoBean.getClassInfo().isComplete()){
            btn_signature.setVisibility(safetyLearnInfoBean.getClassInfo().isSignature()&&!confArr.isExam()?View.VISIBLE:View.GONE);
        }else {
            btn_signature.setVisibility(View.VISIBLE);
            btn_signature.setText("结业认证");
        }
    }
}
