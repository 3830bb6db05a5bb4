/*
 * Shows a grid of certification tiles for a student and opens the matching screen when a tile is
 * tapped. Each time the activity resumes, it posts to the certify endpoint and copies the returned
 * status codes into fields. It then sets each tile's status text and background. Uncertified tiles
 * get gray; certified tiles get blue or orange by their position among the visible tiles. The
 * click handler reads the same fields to choose between an info screen and an application screen,
 * so a tap before the first response arrives sees the defaults 0 or false.
 */
package com.velmelia.eSchool.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.ToastUtil;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class StudentAutListActivity extends BaseSkipActivity {

    @BindView(R.id.ll_safety_group)
    LinearLayout ll_safety_group;
    @BindView(R.id.ll_coach_pre_group)
    LinearLayout ll_coach_pre_group;
    @BindView(R.id.ll_coach_group)
    LinearLayout ll_coach_group;

    @BindView(R.id.ll_aut_reeducation)
    LinearLayout ll_aut_reeducation;
    @BindView(R.id.tv_aut_reeducation_status)
    TextView tv_aut_reeducation_status;

    /**
     * Status from "work_cer". 0 shows 未认证, 1 shows 审核中, 2 shows 已认证 and 3 shows 审核不通过. Any other
     * value leaves the tile's text and background as they were.
     */
    private int workCer;

    @BindView(R.id.ll_aut_safety)
    LinearLayout ll_aut_safety;
    @BindView(R.id.tv_aut_safety_status)
    TextView tv_aut_safety_status;

    //日常
    private boolean isDailyCer;
    /**
     * True only when "ismb_cer" is exactly 1. Any other value, or a missing key, counts as not
     * certified.
     */
    private boolean isIsmbCer;

    @BindView(R.id.ll_aut_score)
    LinearLayout ll_aut_score;
    @BindView(R.id.tv_aut_score_status)
    TextView tv_aut_score_status;

    /**
     * Same four-value status scheme as workCer, read from "score_cer".
     */
    private int scoreCer;

    //教练
    private int coachCer;

    @BindView(R.id.ll_aut_coach)
    LinearLayout ll_aut_coach;
    @BindView(R.id.tv_aut_coach_status)
    TextView tv_aut_coach_status;

    /**
     * Same four-value scheme, read from "coach_pre_work_cer". The click handler treats any nonzero
     * value as an existing record.
     */
    private int coachPreWorkCer;
    @BindView(R.id.ll_aut_coach_pre)
    LinearLayout ll_aut_coach_pre;
    @BindView(R.id.tv_aut_coach_pre_status)
    TextView tv_aut_coach_pre_status;

    /**
     * For these four codes the tiles show 已认证 only when the value is 1. The click handler,
     * however, opens the info screen for any nonzero value.
     */
    private int postSuitedCer;
    private int gspsCer;
    private int twoKindsCer;
    private int carHailingCer;

    @BindView(R.id.ll_aut_post_suited)
    LinearLayout ll_aut_post_suited;
    @BindView(R.id.tv_aut_post_suited_status)
    TextView tv_aut_post_suited_status;
    @BindView(R.id.ll_aut_new_post_suited)
    LinearLayout ll_aut_new_post_suited;
    @BindView(R.id.tv_aut_new_post_suited_status)
    TextView tv_aut_new_post_suited_status;
    @BindView(R.id.ll_aut_two_class)
    LinearLayout ll_aut_two_class;
    @BindView(R.id.tv_aut_two_class_status)
    TextView tv_aut_two_class_status;
    @BindView(R.id.ll_aut_assess)
    LinearLayout ll_aut_assess;
    @BindView(R.id.tv_aut_assess_status)
    TextView tv_aut_assess_status;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_aut_list;
    }

    @Override
    public void initView() {
        // The safety group starts hidden, so loadData skips the safety tile and leaves it out of
        // the color alternation while the group stays hidden.
        ll_safety_group.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void getData() {

    }

    /**
     * Reloads on every return to the foreground, so a status changed on a screen opened from
     * onClick shows up when the user comes back. The loading dialog shown here is dismissed in
     * both onResponse and onError.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showLoadingDialog();
        loadData();
    }

    private void loadData() {
        // blueOrOrange is a field of this anonymous callback. A new callback is built on each
        // load, so the flag starts false every time.
        HttpUtils.post(HttpConfig.getInstance().CERTIFY_STUDENT, new HttpCallBack() {
            boolean blueOrOrange = false;

            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                // A code other than 200 shows the server's msg text. A 200 response without a data
                // object changes nothing, but the dialog is still dismissed.
                if (response.optInt("code") == 200) {
                    JSONObject data = response.optJSONObject("data");
                    if (data != null) {
                        // optInt returns 0 for a missing key, so an absent status reads as 未认证, or
                        // as false for the boolean flags.
                        workCer = data.optInt("work_cer");
                        isDailyCer = data.optInt("daily_cer") == 1;
                        isIsmbCer = data.optInt("ismb_cer") == 1;
                        scoreCer = data.optInt("score_cer");
                        coachCer = data.optInt("coach_cer");
                        coachPreWorkCer = data.optInt("coach_pre_work_cer");
                        postSuitedCer = data.optInt("post_suited_cer");

                        twoKindsCer = data.optInt("two_kinds_cer");
                        gspsCer = data.optInt("gsps_cer");
                        carHailingCer = data.optInt("car_hailing_cer");

                        // The first tile is styled before any toggle, so the flag is still false
                        // and a certified reeducation tile gets the orange background.
                        if (workCer == 0) {
                            tv_aut_reeducation_status.setText("未认证");
                            ll_aut_reeducation.setBackgroundResource(R.mipmap.icon_aut_back_gray);
                        } else if (workCer == 1) {
                            // 审核中
                            tv_aut_reeducation_status.setText("审核中");
                            ll_aut_reeducation.setBackgroundResource(R.mipmap.icon_aut_back_gray);
                        } else if (workCer == 2) {
                            // 已认证
                            tv_aut_reeducation_status.setText("已认证");
                            ll_aut_reeducation.setBackgroundResource(getBackgroundResource());
                        } else if (workCer == 3) {
                            // 审核不通过
                            tv_aut_reeducation_status.setText("审核不通过");
                            ll_aut_reeducation.setBackgroundResource(R.mipmap.icon_aut_back_gray);
                        }

                        // The flag flips before every visible tile, whether or not that tile is
                        // certified, so colors alternate by position. For example, with the new
                        // post tile visible and safety hidden: reeducation is orange, post suited
                        // blue, new post suited orange, two class blue, coach orange, coach pre
                        // blue, score orange and assess blue.
                        blueOrOrange = !blueOrOrange;
                        if (postSuitedCer == 1) {
                            tv_aut_post_suited_status.setText("已认证");
                            ll_aut_post_suited.setBackgroundResource(getBackgroundResource());
                        } else {
                            tv_aut_post_suited_status.setText("未认证");
                            ll_aut_post_suited.setBackgroundResource(R.mipmap.icon_aut_back_gray);
                        }
                        // This tile flips the flag only while it is visible, so a hidden tile does
                        // not break the alternation of the tiles after it.
                        if (ll_aut_new_post_suited.getVisibility() == View.VISIBLE) {
                            blueOrOrange = !blueOrOrange;
                            if (gspsCer == 1) {
                                tv_aut_new_post_suited_status.setText("已认证");
                                ll_aut_new_post_suited.setBackgroundResource(getBackgroundResource());
                            } else {
                                tv_aut_new_post_suited_status.setText("未认证");
                                ll_aut_new_post_suited.setBackgroundResource(R.mipmap.icon_aut_back_gray);
                            }
                        }
                        blueOrOrange = !blueOrOrange;
                        if (twoKindsCer == 1) {
                            tv_aut_two_class_status.setText("已认证");
                            ll_aut_two_class.setBackgroundResource(getBackgroundResource());
                        } else {
                            tv_aut_two_class_status.setText("未认证");
                            ll_aut_two_class.setBackgroundResource(R.mipmap.icon_aut_back_gray);
                        }

                        // Because the group is hidden in initView, this block is skipped unless
                        // the group has been made visible by the time the response arrives.
                        if (ll_safety_group.getVisibility() == View.VISIBLE) {
                            blueOrOrange = !blueOrOrange;
                            if (isDailyCer) {
                                tv_aut_safety_status.setText("已认证");
                                ll_aut_safety.setBackgroundResource(getBackgroundResource());
                            } else {
                                tv_aut_safety_status.setText("未认证");
                                ll_aut_safety.setBackgroundResource(R.mipmap.icon_aut_back_gray);
                            }
                        }

                        blueOrOrange = !blueOrOrange;
                        // Same four-value handling as workCer. Values outside 0 to 3 leave the
                        // coach tile unchanged.
                        if (coachCer == 0) {
                            tv_aut_coach_status.setText("未认证");
                            ll_aut_coach.setBackgroundResource(R.mipmap.icon_aut_back_gray);
                        } else if (coachCer == 1) {
                            tv_aut_coach_status.setText("审核中");
                            ll_aut_coach.setBackgroundResource(R.mipmap.icon_aut_back_gray);
                        } else if (coachCer == 2) {
                            tv_aut_coach_status.setText("已认证");
                            ll_aut_coach.setBackgroundResource(getBackgroundResource());
                        } else if (coachCer == 3) {
                            tv_aut_coach_status.setText("审核不通过");
                            ll_aut_coach.setBackgroundResource(R.mipmap.icon_aut_back_gray);
                        }

                        // Same four-value handling, applied to the pre-work coach tile.
                        blueOrOrange = !blueOrOrange;
                        if (coachPreWorkCer == 0) {
                            tv_aut_coach_pre_status.setText("未认证");
                            ll_aut_coach_pre.setBackgroundResource(R.mipmap.icon_aut_back_gray);
                        } else if (coachPreWorkCer == 1) {
                            tv_aut_coach_pre_status.setText("审核中");
                            ll_aut_coach_pre.setBackgroundResource(R.mipmap.icon_aut_back_gray);
                        } else if (coachPreWorkCer == 2) {
                            tv_aut_coach_pre_status.setText("已认证");
                            ll_aut_coach_pre.setBackgroundResource(getBackgroundResource());
                        } else if (coachPreWorkCer == 3) {
                            tv_aut_coach_pre_status.setText("审核不通过");
                            ll_aut_coach_pre.setBackgroundResource(R.mipmap.icon_aut_back_gray);
                        }

                        // Same four-value handling, applied to the score tile.
                        blueOrOrange = !blueOrOrange;
                        if (scoreCer == 0) {
                            tv_aut_score_status.setText("未认证");
                            ll_aut_score.setBackgroundResource(R.mipmap.icon_aut_back_gray);
                        } else if (scoreCer == 1) {
                            tv_aut_score_status.setText("审核中");
                            ll_aut_score.setBackgroundResource(R.mipmap.icon_aut_back_gray);
                        } else if (scoreCer == 2) {
                            tv_aut_score_status.setText("已认证");
                            ll_aut_score.setBackgroundResource(getBackgroundResource());
                        } else if (scoreCer == 3) {
                            tv_aut_score_status.setText("审核不通过");
                            ll_aut_score.setBackgroundResource(R.mipmap.icon_aut_back_gray);
                        }

                        // Assess is the last visible tile in this order, so its color follows from
                        // how many visible tiles came before it.
                        blueOrOrange = !blueOrOrange;
                        if (isIsmbCer) {
                            tv_aut_assess_status.setText("已认证");
                            ll_aut_assess.setBackgroundResource(getBackgroundResource());
                        } else {
                            tv_aut_assess_status.setText("未认证");
                            ll_aut_assess.setBackgroundResource(R.mipmap.icon_aut_back_gray);
                        }
                    }
                } else {
                    // The loading dialog is dismissed only after the code check, so it closes on
                    // both the success path and the error-code path.
                    ToastUtil.showShort(context, response.optString("msg"));
                }
                dismissLoadingDialog();
            }

            // Reads the callback's current flag. A caller must flip the flag before calling this
            // for each tile so that neighboring tiles differ.
            private int getBackgroundResource() {
                return blueOrOrange ? R.mipmap.icon_aut_back_blue : R.mipmap.icon_aut_back_orange;
            }

            @Override
            public void onError(String errorMsg) {
                // A null message falls back to the generic load-failure text, so the user still
                // gets a toast.
                if (errorMsg != null) {
                    ToastUtil.showShort(context, errorMsg);
                } else {
                    ToastUtil.showShort(context, "加载数据失败");
                }
                dismissLoadingDialog();
            }
        });
    }


    /**
     * Each tile opens an info screen when a record exists and the application screen otherwise.
     * The rule for "exists" differs by tile: work needs exactly 2, the boolean tiles need true,
     * and the others need any nonzero value.
     */
    @OnClick({R.id.ll_aut_reeducation
            , R.id.ll_aut_coach_pre
            , R.id.ll_aut_coach
            , R.id.ll_aut_safety
            , R.id.ll_aut_score
            , R.id.ll_aut_assess
            , R.id.ll_aut_post_suited
            , R.id.ll_aut_new_post_suited
            , R.id.ll_aut_two_class
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_aut_reeducation:
                // Only the certified code 2 opens the info screen. A status under review or
                // rejected (1 or 3) reopens the application screen.
                if (workCer == 2) {
                    // 已认证
                    startActivity(WorkInfoActivity.class);
                } else {
                    startActivity(WorkAutActivity.class);
                }
                break;
            case R.id.ll_aut_coach_pre:
                // Both coach tiles use the same two activities and differ only in the int passed
                // to startActivity: 9 here and 4 below.
                if (coachPreWorkCer != 0) {
                    startActivity(9, CoachInfoActivity.class);
                } else {
                    startActivity(9, CoachAutActivity.class);
                }
                break;
            case R.id.ll_aut_coach:
                if (coachCer != 0) {
                    startActivity(4, CoachInfoActivity.class);
                } else {
                    startActivity(4, CoachAutActivity.class);
                }
                break;
            case R.id.ll_aut_score:
                // The score tile passes type 5 plus full_type 1. The other StudentAut tiles pass
                // only a type: 2, 3, 6, 7 or 8.
                Bundle scoreBundle = new Bundle();
                scoreBundle.putInt("type", 5);
                scoreBundle.putInt("full_type", 1);
                if (scoreCer != 0) {
                    startActivity(scoreBundle, StudentAutInfoActivity.class);
                } else {
                    startActivity(scoreBundle, StudentAutActivity.class);
                }
                break;
            // The daily and assess tiles use the boolean flags, so they open the info screen only
            // when their key was exactly 1.
            case R.id.ll_aut_safety:
                Bundle dailyBundle = new Bundle();
                dailyBundle.putInt("type", 2);
                if (isDailyCer) {
                    startActivity(dailyBundle, StudentAutInfoActivity.class);
                } else {
                    startActivity(dailyBundle, StudentAutActivity.class);
                }
                break;
            case R.id.ll_aut_assess:
                Bundle assessBundle = new Bundle();
                assessBundle.putInt("type", 3);
                if (isIsmbCer) {
                    startActivity(assessBundle, StudentAutInfoActivity.class);
                } else {
                    startActivity(assessBundle, StudentAutActivity.class);
                }
                break;
            case R.id.ll_aut_post_suited:
                Bundle postSuitedBundle = new Bundle();
                postSuitedBundle.putInt("type", 6);
                // Any nonzero post_suited_cer opens the info screen, even though the tile shows
                // 未认证 for values other than 1.
                if (postSuitedCer != 0) {
                    startActivity(postSuitedBundle, StudentAutInfoActivity.class);
                } else {
                    startActivity(postSuitedBundle, StudentAutActivity.class);
                }
                break;
            case R.id.ll_aut_new_post_suited:
                Bundle gpsBundle = new Bundle();
                gpsBundle.putInt("type", 7);
                // The new post suited tile can be tapped only when it is visible, and gspsCer
                // keeps its last loaded value, or 0 before the first load.
                if (gspsCer != 0) {
                    startActivity(gpsBundle, StudentAutInfoActivity.class);
                } else {
                    startActivity(gpsBundle, StudentAutActivity.class);
                }
                break;
            case R.id.ll_aut_two_class:
                Bundle lowBundle = new Bundle();
                lowBundle.putInt("type", 8);
                // As with the tiles above, any nonzero two_kinds_cer opens the info screen rather
                // than the application screen.
                if (twoKindsCer != 0) {
                    startActivity(lowBundle, StudentAutInfoActivity.class);
                } else {
                    startActivity(lowBundle, StudentAutActivity.class);
                }
                break;
        }
    }
}
