/*
 * Shows a list of completion-certificate images fetched from a server endpoint chosen by `type`.
 * For some study states it also shows a tip line with a tappable phrase that opens another screen
 * or starts an exam. The host sets `type`, `studyType` and `classID` through the setters.
 * `getData` may then render the tip, and it always calls `loadData`, whose response fills the
 * adapter and toggles the empty-data view. The exam path runs `getQuestion` and then `initData`,
 * which opens `QuestionDetailActivity` and finishes the host; it also runs when the video list
 * returns `RESULT_OK` to `onActivityResult`.
 */
package com.velmelia.eSchool.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.velmelia.eSchool.R;
import com.velmelia.eSchool.activity.home.QuestionDetailActivity;
import com.velmelia.eSchool.activity.home.Safety2Activity;
import com.velmelia.eSchool.activity.home.VideoListActivity;
import com.velmelia.eSchool.activity.mine.CurriculumActivity;
import com.velmelia.eSchool.activity.mine.IssueAndOpinionActivity;
import com.velmelia.eSchool.activity.mine.StudentAutActivity;
import com.velmelia.eSchool.activity.mine.WorkAutActivity;
import com.velmelia.eSchool.adapter.GraduationImageAdapter;
import com.velmelia.eSchool.base.BaseSkipFragment;
import com.velmelia.eSchool.bean.GraduationBean;
import com.velmelia.eSchool.bean.QuestionBean;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.AbJsonUtil;
import com.velmelia.eSchool.util.ImageUtils;
import com.velmelia.eSchool.util.ToastUtil;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GraduationImageFragment extends BaseSkipFragment {

    @BindView(R.id.tv_graduation_tips)
    TextView tv_graduation_tips;
    @BindView(R.id.rv_graduation)
    RecyclerView rvGraduation;
    @BindView(R.id.rl_graduation_audit)
    View rl_graduation_audit;
    @BindView(R.id.ll_not_data)
    View ll_not_data;
    @BindView(R.id.tv_graduation_hint)
    TextView tv_graduation_hint;
    @BindView(R.id.tv_graduation_audit_content)
    TextView tv_graduation_audit_content;

    /**
     * Created in `initView`; `setData` and the response callback in `loadData` both dereference
     * it, so `initView` must have run before either.
     */
    private GraduationImageAdapter adapter;

    /**
     * Request code that `onActivityResult` matches to recognise a return from `VideoListActivity`.
     */
    private final int REQUEST_VIDEO_LIST = 12;
    /**
     * Selects which tip `showTips` renders; with the default 0, `getData` shows no tip at all.
     */
    private int studyType = 0;
    /**
     * Selects the endpoint in `loadData` and `getQuestion`, how `imageList` is parsed, which tip
     * set applies, and is forwarded to `QuestionDetailActivity`.
     */
    private int type = 0;
    /**
     * Sent as `class_id` only when `type` is 2.
     */
    private String classID;
    /**
     * Holds the list from the last successful `getQuestion` response before it is handed to
     * `initData`.
     */
    private ArrayList<QuestionBean> allQuestions;

    @Override
    public View setView() {
        return View.inflate(activity, R.layout.fragment_graduation_image, null);
    }

    @Override
    public void initView() {
        // A one-column grid lays the images out one per row.
        rvGraduation.setLayoutManager(new GridLayoutManager(activity, 1));
        adapter = new GraduationImageAdapter(activity);
        rvGraduation.setAdapter(adapter);
    }

    @Override
    public void getData() {
        // The tip line and the loading dialog appear only for type 1 with a nonzero `studyType`;
        // every other combination goes straight to `loadData`, whose callbacks call
        // `dismissLoadingDialog` either way.
        if (type == 1 && studyType != 0) {
            tv_graduation_tips.setVisibility(View.VISIBLE);
            showTips();
            showLoadingDialog();
        }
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
        adapter.setOnItemLongClickListener(new GraduationImageAdapter.OnItemLongClickListener() {
            @Override
            public void onLongClick(ImageView imageView) {
                //构建Bitmap
                imageView.setDrawingCacheEnabled(true);
                // `getDrawingCache` needs caching switched on, so the copy is taken before caching
                // is turned off again on the next line.
                Bitmap bitmap = Bitmap.createBitmap(imageView.getDrawingCache());
                imageView.setDrawingCacheEnabled(false);
                //保存
                File file = ImageUtils.saveBitmap(activity, bitmap, ".jpg");
                // A failing gallery insert is caught and logged, so the scan broadcast and the
                // toast below still run.
                try {
                    MediaStore.Images.Media.insertImage(activity.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //通知图库更新
                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
                ToastUtil.showShort(activity, "图片已保存至" + file.getAbsolutePath());
            }
        });
    }

    public void loadData() {
        Map<String, String> params = new HashMap<>();
        String path;
        // Each of types 1, 2, 4, 9, 801 and 6 has its own endpoint; any other value, for example 3
        // or 0, falls through to `ASSESS_COMPLETE_IMAGE`.
        if (type == 1) {
            path = HttpConfig.getInstance().EUD_COMPLETE_IMAGE;
        } else if (type == 2)
        {
            path = HttpConfig.getInstance().COMPLETE_IMAGE;
            // `setClassID` should have been called before a type 2 load, or the map carries a null
            // value here.
            params.put("class_id", classID);
        } else if (type == 4) {//教练结课证明
            path = HttpConfig.getInstance().COACH_COMPLETE_IMAGE;
        } else if (type == 9) {//教练服务前培训证明
            path = HttpConfig.getInstance().COACH_PRE_WORK_COMPLETE_IMAGE;
        } else if (type == 801) {
            path = HttpConfig.getInstance().TWOKINDS_COACH_COMPLETE_IMAGE;
        } else if (type == 6) {
            path = HttpConfig.getInstance().POST_SUITED_COMPLETE_IMAGE;
        } else {
            path = HttpConfig.getInstance().ASSESS_COMPLETE_IMAGE;
        }
        HttpUtils.post(path, params, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject json) throws JSONException, ParseException {
                if (isSucceed(json)) {
                    JSONObject data = optData(json);
                    ArrayList<String> imgList;
                    // For these types, `imageList` is read as objects and each `completeImage` is
                    // pulled out. Any other type is parsed as plain strings. For example, type 3
                    // and type 0 both hit the assess endpoint, but 3 takes this branch and 0 the
                    // string branch.
                    if (type == 2 || type == 1 || type == 4 || type == 9 || type == 801 || type == 3 || type == 6) {
                        ArrayList<GraduationBean> graduationBeans = (ArrayList<GraduationBean>) AbJsonUtil.fromJson(data.optJSONArray("imageList").toString(), new TypeToken<ArrayList<GraduationBean>>() {
                        });
                        imgList = new ArrayList<>();
                        // When parsing yields null, `imgList` stays an empty list rather than
                        // null.
                        if (graduationBeans != null) {
                            for (GraduationBean graduationBean : graduationBeans) {
                                imgList.add(graduationBean.getCompleteImage());
                            }
                        }
                    } else {
                        imgList = (ArrayList<String>) AbJsonUtil.fromJson(data.optString("imageList"), new TypeToken<ArrayList<String>>() {
                        });
                    }
                    // The adapter receives the list even when it is empty or null; the empty-data
                    // view is then switched on below.
                    adapter.notifyDataSetChanged(imgList);
                    if (imgList == null || imgList.size() == 0) {
                        ll_not_data.setVisibility(View.VISIBLE);
                    } else {
                        ll_not_data.setVisibility(View.GONE);
                    }
                } else {
                    // A response that is not a success shows the server's `msg` and leaves the
                    // list unchanged.
                    ToastUtil.showShort(activity, json.optString("msg"));
                }
                // Dismissed on both the success and the server-failure paths.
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

    public void showTips() {
        // The tip text and link depend on both `type` and `studyType`. For type 1, cases 5 to 7
        // set plain text with no link and case 3 hides the line. For other types, only 2, 3 and 4
        // have their own text and everything else uses the default.
        if (type == 1) {
            switch (studyType) {
                case 2://需要重新上传证件照片
                    String str = getResources().getString(R.string.study_toStudentInfo);
                    // The last three characters become the link; for a 12-character string that is
                    // indices 9, 10 and 11.
                    setTextClick(str, str.length() - 3, str.length(), WorkAutActivity.class);
                    break;
                case 3:
                    tv_graduation_tips.setVisibility(View.GONE);
                    break;
                case 4://显示课程考试
                    String str2 = getResources().getString(R.string.study_toTest);
                    // Covers four characters ending one before the last; for a 10-character string
                    // that is indices 5 to 8. The null class makes a tap start the exam.
                    setTextClick(str2, str2.length() - 5, str2.length() - 1, null);
                    break;
                case 5://第一次考试未通过
                    tv_graduation_tips.setText(getString(R.string.graduation_nopass1_tips));
                    break;
                case 6://第二次考试未通过
                    tv_graduation_tips.setText(getString(R.string.graduation_nopass2_tips));
                    break;
                case 7://第三次考试未通过
                    tv_graduation_tips.setText(getString(R.string.graduation_nopass3_tips));
                    break;
                case 8://本月成绩不合格，重新学习,可找驾培机构申诉
                    String str3 = getResources().getString(R.string.graduation_tips);
                    setTextClick(str3, str3.length() - 6, str3.length(), IssueAndOpinionActivity.class);
                    break;
                default://暂时不能发送结课证明信息
                    String str1 = getResources().getString(R.string.graduation_nopass_tips);
                    // For a 20-character string the link is indices 11, 12 and 13. The video list
                    // is opened for a result, so this screen stays open to receive it.
                    setTextClick(str1, str1.length() - 9, str1.length() - 6, VideoListActivity.class);
                    break;
            }
        } else {
            switch (studyType) {
                case 2://需要重新上传证件照片
                    String str = getResources().getString(R.string.study_toStudentInfo);
                    setTextClick(str, str.length() - 3, str.length(), StudentAutActivity.class);
                    break;
                case 3://去学习
                    String str1 = getResources().getString(R.string.study_toCurriculum);
                    setTextClick(str1, str1.length() - 3, str1.length(), CurriculumActivity.class);
                    break;
                case 4://显示课程考试
                    String str2 = getResources().getString(R.string.study_toTest);
                    setTextClick(str2, str2.length() - 5, str2.length() - 1, null);
                    break;
                default://暂时不能发送结课证明信息
                    String str3 = "您尚未学完本月课程，快去学习吧！";
                    // The link covers indices 7, 8 and 9 of this literal, since the end index is
                    // exclusive.
                    setTextClick(str3, 7, 10, Safety2Activity.class);
                    break;
            }
        }
    }

    /**
     * Makes characters start up to end of str a link; both must lie within 0..str.length() or
     * setSpan throws. A null cls starts the exam via getQuestion. Any other class opens that
     * screen and finishes the host activity,
     * except the video list, whose result comes back here.
     */
    public void setTextClick(String str, int start, int end, final Class cls) {
        SpannableStringBuilder style = new SpannableStringBuilder(str);
        // `LinkMovementMethod` is what delivers taps to the `ClickableSpan`; without it the text
        // would not react.
        tv_graduation_tips.setMovementMethod(LinkMovementMethod.getInstance());
        //设置部分文字点击事件
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (cls != null) {
                    if (cls == IssueAndOpinionActivity.class) {
                        // Only the `IssueAndOpinionActivity` branch passes a bundle, carrying `id`
                        // 29.
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", 29);
                        if (cls == VideoListActivity.class) {
                            startActivityForResult(bundle, cls, REQUEST_VIDEO_LIST);
                        } else
                            startActivity(bundle, cls);
                    } else if (cls == VideoListActivity.class) {
                        startActivityForResult(cls, REQUEST_VIDEO_LIST);
                    } else {
                        startActivity(cls);
                    }
                    // The video list's result comes back here, so the screen stays open for it.
                    if (cls != VideoListActivity.class) activity.finish();
                } else {
                    getQuestion();
                }
            }

            // Overriding without calling super gives the span the link colour but no underline.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ds.linkColor);
            }
        };
        style.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Replaces the tip view's whole text, so the most recent call to this method determines
        // what is shown.
        tv_graduation_tips.setText(style);
    }

    public void getQuestion() {
        HashMap<String, String> stringHashMap = new HashMap<>();
        String url;
        // The exam endpoint depends on `type`: type 1, type 801, and everything else.
        if (type == 1) {//道运应考
            url = HttpConfig.getInstance().EXAM_QUESTION;
        } else if (type == 801) {//教练应考
            url = HttpConfig.getInstance().TWOKINDS_COACH_EXAM_QUESTION;
            // For type 801, only a toast is shown, and the method returns before any request is
            // sent.
            ToastUtil.showLong(getActivity(), "请前往“我的课程”页考核");
            return;
        } else {//安全驾驶
            url = HttpConfig.getInstance().SAFETY_EXAM_QUESTION;
        }
        HttpUtils.post(url, stringHashMap, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject json) throws JSONException, ParseException {
                // Success is judged by `code` equal to 200 here, not by `isSucceed` as in
                // `loadData`.
                if (json.optInt("code") == 200) {
                    JSONObject result = json.optJSONObject("data");
                    allQuestions = (ArrayList<QuestionBean>) AbJsonUtil.fromJson(result.optString("questionList"), new TypeToken<ArrayList<QuestionBean>>() {
                    });
                    if (allQuestions != null && allQuestions.size() > 0) {
                        initData(allQuestions);
                    } else {
                        // An empty or unparsable question list shows the server's `msg` instead of
                        // starting the exam.
                        ToastUtil.showShort(activity, json.optString("msg"));
                    }
                } else {
                    ToastUtil.showShort(activity, json.optString("msg"));
                }
            }

            @Override
            public void onError(String error) {
                // A null error shows nothing.
                if (error != null) {
                    ToastUtil.showShort(activity, error);
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //来自视频活动
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_VIDEO_LIST) {
            getQuestion();
        }
    }

    private void initData(ArrayList<QuestionBean> questions) {
        //进行考试
        if (questions != null && questions.size() > 0) {
            Intent intent = new Intent(activity, QuestionDetailActivity.class);
            // Numbers the questions from 1 and marks each with status 1; for example, three
            // questions get sequences 1, 2 and 3.
            for (int i = 0; i < questions.size(); i++) {
                QuestionBean data = questions.get(i);
                data.setSequence(i + 1);
                data.setStatus(1);
            }
            // Forwards `type` so the exam screen knows which exam it is showing.
            intent.putExtra("type", type);
            intent.putParcelableArrayListExtra("allQuestions", questions);
            startActivity(intent);
            // Finishing the host means the back button does not return to this screen after the
            // exam opens.
            activity.finish();
        }
    }

    /**
     * `getData`, `loadData` and `getQuestion` read these fields, so the setters need to be called
     * before those run.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setStudyType(int studyType) {
        this.studyType = studyType;
    }

    public void setClassID(String classID) {
        this.classID = classID;
    }

}
