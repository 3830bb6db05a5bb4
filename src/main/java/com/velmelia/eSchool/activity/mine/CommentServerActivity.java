/*
 * Lets the user give an order a rating of one to five stars plus a text comment, then sends both
 * through HttpDataManage.commentServer. initView gathers the five star images into a list in
 * display order, and getData reads the order id from the intent. Clicks on any star or on the
 * commit button arrive in onClick. A star click sets the score and redraws the stars. Commit
 * validates score and content, shows a loading dialog while the request runs, and on success
 * returns RESULT_OK and closes the screen.
 */
package com.velmelia.eSchool.activity.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.http.HttpDataManage;
import com.velmelia.eSchool.util.ToastUtil;

import java.util.ArrayList;

public class CommentServerActivity extends BaseSkipActivity {

    @BindView(R.id.iv_comment_star01)
    ImageView iv_comment_star01;
    @BindView(R.id.iv_comment_star02)
    ImageView iv_comment_star02;
    @BindView(R.id.iv_comment_star03)
    ImageView iv_comment_star03;
    @BindView(R.id.iv_comment_star04)
    ImageView iv_comment_star04;
    @BindView(R.id.iv_comment_star05)
    ImageView iv_comment_star05;
    @BindView(R.id.et_comment_content)
    EditText et_comment_content;

    /**
     * Taken from the "order_id" intent extra and passed to the request unchanged. It is null when
     * the extra is absent.
     */
    private String order_id;
    /**
     * Chosen level as a string from "1" to "5". It stays null until a star is tapped, which is how
     * comment() tells that no rating was chosen.
     */
    private String score;

    /**
     * Star images ordered first to fifth. setStarStatus relies on list index i matching star i+1.
     */
    private ArrayList<ImageView> stars;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_server;
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void initView() {
        stars = new ArrayList<>();
        stars.add(iv_comment_star01);
        stars.add(iv_comment_star02);
        stars.add(iv_comment_star03);
        stars.add(iv_comment_star04);
        stars.add(iv_comment_star05);
    }

    @Override
    public void getData() {
        order_id = getIntent().getStringExtra("order_id");
    }

    /**
     * All six views share this handler, which the binding class wires up. The clicked view's id
     * selects between setting a star level and submitting.
     */
    @OnClick({R.id.iv_comment_star01, R.id.iv_comment_star02, R.id.iv_comment_star03, R.id.iv_comment_star04,
            R.id.iv_comment_star05, R.id.tv_comment_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_comment_star01:
                setStarStatus(1);
                break;
            case R.id.iv_comment_star02:
                setStarStatus(2);
                break;
            case R.id.iv_comment_star03:
                setStarStatus(3);
                break;
            case R.id.iv_comment_star04:
                setStarStatus(4);
                break;
            case R.id.iv_comment_star05:
                setStarStatus(5);
                break;
            case R.id.tv_comment_commit:
                comment();
                break;
        }
    }

    private void comment() {
        String content = et_comment_content.getText().toString();
        // The rating is checked before the text, so when both are missing only the star-level
        // message is shown.
        if (TextUtils.isEmpty(score)) {
            ToastUtil.showShort(context, "请选择评价星级");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShort(context, "请输入评论内容");
            return;
        }
        showLoadingDialog();
        // On success the dialog is dismissed, RESULT_OK is set for the caller and the screen
        // finishes. On failure the server message is shown and the screen stays open with its
        // input intact.
        HttpDataManage.commentServer(order_id, score, content, new HttpDataManage.OnHttpRequestListener() {
            @Override
            public void succeed() {
                dismissLoadingDialog();
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void file(String message) {
                ToastUtil.showShort(context, message);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 设置星星显示
     *
     * @param level 实际星级
     */
    private void setStarStatus(int level) {
        score = "" + level;
        // Example: level 3 gives score "3", full icons on indices 0 to 2 and empty icons on
        // indices 3 and 4. Every star is redrawn, so picking a lower level clears the higher ones.
        for (int i = 0; i < stars.size(); i++) {
            if (i < level)
                stars.get(i).setImageResource(R.mipmap.icon_star_full);
            else
                stars.get(i).setImageResource(R.mipmap.icon_star_not);
        }
    }
}
