/*
 * Lets the user give a 1–5 star rating with a text comment, either for the platform (type 1) or
 * for a class (any other type, sent with a class id). getData reads the intent, creates evaBean,
 * draws five stars and then loads WordManage's word data. When that load calls back, it fetches
 * any comment already saved. If one exists, it is shown read-only: the submit button is hidden,
 * and the text field and stars are disabled. Otherwise star clicks go through setScore, which
 * stores the score in evaBean and redraws the stars. commit validates the text, posts it, and on
 * success returns RESULT_OK so the list screen reloads.
 */
package com.velmelia.eSchool.activity.mine;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.bean.EvaBean;
import com.velmelia.eSchool.dialog.CommonDialog;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.http.WordManage;
import com.velmelia.eSchool.util.AbJsonUtil;
import com.velmelia.eSchool.util.EditInputListener;
import com.velmelia.eSchool.util.ToastUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EvaActivity extends BaseSkipActivity implements View.OnClickListener {

    @BindView(R.id.et_opinion_describe)
    EditText et_opinion_describe;
    @BindView(R.id.tv_opinion_word_num)
    TextView tv_opinion_word_num;
    @BindView(R.id.tv_time)
    TextView tv_time;
    /**
     * Filled in initView in star order, so index j is star j+1; setScore depends on this order.
     */
    private ArrayList<ImageView> stars = new ArrayList<>();
    /**
     * Created in getData before the first setScore call; setScore writes the score into it, and
     * commit reads the score back from it.
     */
    private EvaBean evaBean;
    private ArrayList<String> word;

    /**
     * 1 selects the PLATFORM endpoints; any other value selects the CLASS endpoints and adds
     * class_id to the request.
     */
    private int type = 1;
    /**
     * Read from the intent only when type is 2.
     */
    private String classID;

    @Override
    public void initView() {
        stars.add((ImageView) findViewById(R.id.iv_server_details_star01));
        stars.add((ImageView) findViewById(R.id.iv_server_details_star02));
        stars.add((ImageView) findViewById(R.id.iv_server_details_star03));
        stars.add((ImageView) findViewById(R.id.iv_server_details_star04));
        stars.add((ImageView) findViewById(R.id.iv_server_details_star05));

        // Every star shares this activity's onClick, which maps the star's view id to a score of 1
        // to 5.
        for (final ImageView star : stars) {
            star.setOnClickListener(this);
        }

        findViewById(R.id.tv_opinion_commit).setOnClickListener(this);

    }

    @Override
    protected void initListener() {
        // Runs on each text change: WordManage checks the field, then the counter shows the
        // current length over 150, e.g. 42 characters gives "42/150".
        et_opinion_describe.addTextChangedListener(new EditInputListener() {
            @Override
            public void input(String content) {
                WordManage.wordCheck(et_opinion_describe, content);
                tv_opinion_word_num.setText(Integer.toString(content.length()) + "/150");
            }
        });
    }

    @Override
    public void getData() {
        // Defaults to 1 when the caller passes no type extra.
        type = getIntent().getIntExtra("type", 1);
        if (type == 2) {
            classID = getIntent().getStringExtra("id");
        }
        evaBean = new EvaBean();
        // Starts at a full five-star score; a comment loaded later replaces it.
        setScore(5);
        loadData();

    }

    //获取敏感词汇
    private void loadData() {
        WordManage.loadData(new WordManage.OnCallbackListener() {
            @Override
            public void onCallback(ArrayList<String> word) {
                // The saved comment is fetched only after this callback fires, so both requests
                // run one after the other.
                loadEvaData();
            }
        });
    }

    private void loadEvaData() {
        Map<String, String> params = new HashMap<>();
        String url = null;
        if (type == 1) {
            url = HttpConfig.getInstance().GET_PLATFORM_COMMENT_INFO;
        } else {
            params.put("class_id", classID);
            url = HttpConfig.getInstance().GET_CLASS_COMMENT_INFO;
        }
        HttpUtils.post(url, params, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                if (isSucceed(response)) {
                    JSONObject json = optData(response);
                    // The comment is parsed from the "info" field of the data object; a null
                    // result means nothing is saved yet, and the form stays editable.
                    EvaBean result = AbJsonUtil.fromJson(json.optString("info"), EvaBean.class);
                    if (result != null) {
                        et_opinion_describe.setText(result.getContent());
                        tv_time.setText(result.getCommentTime());
                        // The star count comes from the integer part of the stored score.
                        setScore((int) result.getScore());
                        // Switches to read-only mode: no submit button, the comment time is shown,
                        // and neither the text nor the stars can be changed.
                        findViewById(R.id.tv_opinion_commit).setVisibility(View.GONE);
                        tv_time.setVisibility(View.VISIBLE);
                        et_opinion_describe.setEnabled(false);
                        for (final ImageView star : stars) {
                            star.setEnabled(false);
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_server_details_star01:
                setScore(1);
                break;
            case R.id.iv_server_details_star02:
                setScore(2);
                break;
            case R.id.iv_server_details_star03:
                setScore(3);
                break;
            case R.id.iv_server_details_star04:
                setScore(4);
                break;
            case R.id.iv_server_details_star05:
                setScore(5);
                break;

            case R.id.tv_opinion_commit:
                commit();
                break;
        }
    }

    /**
     * Stores the score, then fills each star whose 1-based position is at most the score; e.g.
     * score 3 fills indices 0–2 and empties indices 3 and 4.
     */
    private void setScore(int score) {
        evaBean.setScore(score);
        for (int j = 0; j < stars.size(); j++) {
            if (score >= (j + 1)) {
                stars.get(j).setImageResource(R.mipmap.icon_star_full);
            } else {
                stars.get(j).setImageResource(R.mipmap.icon_star_not);
            }
        }
    }

    private void commit() {
        String content = et_opinion_describe.getText().toString();
        // The word check runs before the empty check, so an empty string is passed to isWrong
        // first.
        if (WordManage.isWrong(content)) {
            ToastUtil.showShort(context, "您提交的内容包含敏感词汇，请修改后再提交。");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShort(this, "请输入评价内容");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("content", content);
        // The score is sent as a whole-number string, e.g. "4".
        params.put("score", Integer.toString((int) evaBean.getScore()));
        // Both callbacks close this loading dialog.
        showLoadingDialog();
        String url;
        if (type == 1) {
            url = HttpConfig.getInstance().ADD_PLATFORM_COMMENT;
        } else {
            params.put("class_id", classID);
            url = HttpConfig.getInstance().ADD_CLASS_COMMENT;
        }
        HttpUtils.post(url, params, "ADD_PLATFORM_COMMENT", new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                dismissLoadingDialog();
                // Success here means a code of exactly 200; any other code shows the server's msg
                // instead.
                if (response.optInt("code") == 200) {
                    et_opinion_describe.setText("");
                    final CommonDialog dialog = new CommonDialog(context, "提交成功，感谢您的评价");
                    dialog.setTitle("温馨提示");
                    dialog.setConfirmText("我知道了");
                    dialog.setOnConfirmListener(new CommonDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            dialog.dismiss();
                            // RESULT_OK makes EvaListActivity reload its list from page 1.
                            setResult(Activity.RESULT_OK);
                            finish();
                        }
                    });
                    dialog.show();
                } else {
                    ToastUtil.showShort(context, response.optString("msg"));
                }

            }

            @Override
            public void onError(String error) {
                // A null error falls back to a generic failure message.
                if (error != null) {
                    ToastUtil.showShort(context, error);
                } else {
                    ToastUtil.showShort(context, "发送失败");
                }
                dismissLoadingDialog();
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_eva;
    }
}
