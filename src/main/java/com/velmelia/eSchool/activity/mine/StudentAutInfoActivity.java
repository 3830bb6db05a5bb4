/*
 * Shows one learner's identity record (name, ID number, region, company, study type and face
 * photo) for the training category picked by the integer "type" intent extra. getData reads that
 * extra, hides, shows or retitles rows for the category, then posts to that category's endpoint.
 * Each callback parses the JSON with Gson into a category bean and passes it to the matching
 * refreshView overload, which fills the views. The loading dialog opened in getData is dismissed
 * on every success, server-error and network-error branch. A separate photo chain runs from
 * onActivityResult through compressionImage and uploadImage to updateErcunPhotosUrl, and keeps one
 * loading dialog open across all three asynchronous steps.
 */
package com.velmelia.eSchool.activity.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.base.CEApplication;
import com.velmelia.eSchool.bean.AssessInfoBean;
import com.velmelia.eSchool.bean.CarHailInfoBean;
import com.velmelia.eSchool.bean.SafetyInfoBean;
import com.velmelia.eSchool.bean.ScoreInfoBean;
import com.velmelia.eSchool.bean.TwoKindsInfoBean;
import com.velmelia.eSchool.dialog.GetPhotoDialog;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.ImageUtils;
import com.velmelia.eSchool.util.PermissionUtils;
import com.velmelia.eSchool.util.ScreenInfo;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.util.Tool;

import java.io.File;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StudentAutInfoActivity extends BaseSkipActivity {
    @BindView(R.id.iv_aut_info_face)
    ImageView iv_aut_info_face;

    @BindView(R.id.iv_aut_into_back)
    ImageView iv_aut_into_back;

    @BindView(R.id.iv_info_audit_icon)
    ImageView iv_info_audit_icon;

    @BindView(R.id.tv_info_audit_title)
    TextView tv_info_audit_title;

    @BindView(R.id.tv_info_audit_content)
    TextView tv_info_audit_content;

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * This row, with tv_aut_info_name2 inside it, is made visible only for types 8, 11 and 12,
     * where tv_aut_info_name is hidden; the TwoKinds and CarHail overloads of refreshView
     * therefore write the name into tv_aut_info_name2 instead.
     */
    @BindView(R.id.tr_aut_info_name)
    LinearLayout tr_aut_info_name;

    @BindView(R.id.tv_aut_info_name)
    TextView tv_aut_info_name;

    @BindView(R.id.tr_aut_info_region)
    LinearLayout tr_aut_info_region;

    @BindView(R.id.tr_aut_info_company)
    LinearLayout tr_aut_info_company;

    @BindView(R.id.tv_aut_info_company)
    TextView tv_aut_info_company;

    @BindView(R.id.tv_aut_info_name2)
    TextView tv_aut_info_name2;

    @BindView(R.id.tv_aut_info_number)
    TextView tv_aut_info_number;

    @BindView(R.id.tv_aut_info_role)
    TextView tv_aut_info_role;

    @BindView(R.id.tv_type_tag)
    TextView tv_type_tag;

    @BindView(R.id.tv_aut_info_region)
    TextView tv_aut_info_region;

    @BindView(R.id.tv_aut_info_region_title)
    TextView tv_aut_info_region_title;

    @BindView(R.id.tv_aut_info_hint)
    TextView tv_aut_info_hint;

    @BindView(R.id.tv_aut_info_type)
    TextView tv_aut_info_type;

    /**
     * Hidden in initView, so this screen offers no submit action of its own.
     */
    @BindView(R.id.tv_aut_info_commit)
    View tv_aut_info_commit;

    /**
     * Audit badge: refreshView(ScoreInfoBean) picks its image from the audit status, and every
     * other overload hides it.
     */
    @BindView(R.id.iv_audit)
    ImageView iv_audit;

    /**
     * Stays as laid out unless the audit status is 3, in which case it is shown and opens the
     * resubmission screen.
     */
    @BindView(R.id.tv_update)
    TextView tv_update;

    @BindView(R.id.ll_aut_info_content)
    LinearLayout ll_aut_info_content;

    @BindView(R.id.rl_info_audit)
    View rl_info_audit;

    @BindView(R.id.rl_02)
    RelativeLayout rl_02;

    @BindView(R.id.ll_type)
    LinearLayout ll_type;

    /**
     * Read from the "type" extra in getData, with 0 when the extra is absent; it selects the
     * layout tweaks and loader, and it is also forwarded in the resubmission bundle built in
     * refreshView(ScoreInfoBean). Values other than 2, 3, 5, 6, 7, 8, 11 and 12 match no branch,
     * so no loader runs.
     */
    private int type;

    /**
     * Static, so a single value is shared by every instance of this activity within the process;
     * it is written by the camera callback in showGetPhotoDialog and by the gallery branch of
     * onActivityResult.
     */
    protected static File imageFile;

    /**
     * Holds the photoUrl returned by the upload callback; the other URL from that callback,
     * erCunPhoto, is the one sent to the server.
     */
    private String imageUrl;

    @Override
    public void initView() {
        // Html.fromHtml renders the font tag, so the leading note marker appears in red before the
        // explanation of how the face photo is used.
        tv_aut_info_hint.setText(Html.fromHtml("<font color='#ef2222'>* 注：</font>本照片用于人脸识别，仅用于对您在学习考试中的真实性和有效性校验，E学堂会对您所有实名信息严格保密，不会告知第三方机构。"));
        tv_aut_info_commit.setVisibility(View.GONE);
    }

    @Override
    public void getData() {
        // showLoadingDialog runs before any branch is chosen, and it relies on the selected
        // loader's callbacks to dismiss it.
        type = getIntent().getIntExtra("type", 0);
        showLoadingDialog();
        // Types 7 and 6 share loadPostSuitedData and differ only in the endpoint URL. Types 8, 11
        // and 12 move the name into the second name row and hide the face image and hint, so their
        // beans are rendered without a photo unless refreshView shows it again.
        if (type == 7) {
            ll_type.setVisibility(View.GONE);
            loadPostSuitedData(HttpConfig.getInstance().NEW_POST_GZPS_STUDENT_INFO);
        } else if (type == 6) {
            ll_type.setVisibility(View.GONE);
            loadPostSuitedData(HttpConfig.getInstance().POST_SUITED_STUDENT_INFO);
        } else if (type == 2) {
            ll_type.setVisibility(View.GONE);
            loadSafetyData();
        } else if (type == 5) {
            tr_aut_info_region.setVisibility(View.GONE);
            tr_aut_info_company.setVisibility(View.GONE);
            loadScoreData();
        } else if (type == 3) {
            tv_title.setText("考核员认证");
            tr_aut_info_region.setVisibility(View.VISIBLE);
            tr_aut_info_company.setVisibility(View.GONE);
            tv_type_tag.setText("考核员类型");
            loadAssessData();
        } else if (type == 8) {
            tv_title.setText("学员信息");
            tv_type_tag.setText("业务类型");
            tv_aut_info_region_title.setText("所属地区");
            tv_aut_info_name.setVisibility(View.GONE);
            iv_aut_info_face.setVisibility(View.GONE);
            tv_aut_info_hint.setVisibility(View.GONE);
            tr_aut_info_company.setVisibility(View.GONE);
            tr_aut_info_name.setVisibility(View.VISIBLE);
            // The cast assumes the back image sits in a RelativeLayout; the height is set to 220
            // dp, converted to pixels by ScreenInfo.dp2px, so the card is sized for the shorter
            // layout used by these types.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_aut_into_back.getLayoutParams();
            params.height = ScreenInfo.dp2px(220);
            iv_aut_into_back.setLayoutParams(params);
            loadTowKindsData();
        } else if (type == 11) {
            tv_title.setText("学员信息");
            tv_aut_info_region_title.setText("所属地区");
            // Unlike type 8, type 11 hides the whole type row, because
            // refreshView(CarHailInfoBean) never fills tv_aut_info_type.
            ll_type.setVisibility(View.GONE);
            tv_aut_info_name.setVisibility(View.GONE);
            iv_aut_info_face.setVisibility(View.GONE);
            tv_aut_info_hint.setVisibility(View.GONE);
            tr_aut_info_company.setVisibility(View.GONE);
            tr_aut_info_name.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_aut_into_back.getLayoutParams();
            params.height = ScreenInfo.dp2px(220);
            iv_aut_into_back.setLayoutParams(params);
            loadCarHailData();
        } else if (type == 12) {
            tv_title.setText("学员信息");
            tv_aut_info_region_title.setText("所属地区");
            tv_aut_info_name.setVisibility(View.GONE);
            iv_aut_info_face.setVisibility(View.GONE);
            tv_aut_info_hint.setVisibility(View.GONE);
            tr_aut_info_company.setVisibility(View.GONE);
            tr_aut_info_name.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_aut_into_back.getLayoutParams();
            params.height = ScreenInfo.dp2px(220);
            iv_aut_into_back.setLayoutParams(params);
            loadDangerousGoodsData();
        }
    }

    /**
     * 二类认证
     */
    private void loadTowKindsData() {
        // The bean is in data.studentInfo as a JSON string. When the key is missing, optString
        // returns "" and Gson returns null for empty input, so the null check skips rendering. A
        // missing "data" object makes object.optString throw inside the try; that error is only
        // printed, and the dismiss below still runs.
        HttpUtils.post(HttpConfig.getInstance().TWO_KINDS_STUDENT_INFO, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject json) throws JSONException, ParseException {
                // Any code other than 200, including an absent code (optInt gives 0), falls
                // through to showing the server's msg text.
                if (json.optInt("code") == 200) {
                    try {
                        JSONObject object = json.optJSONObject("data");
                        TwoKindsInfoBean bean = new Gson().fromJson(object.optString("studentInfo"), TwoKindsInfoBean.class);
                        if (bean != null) refreshView(bean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showShort(context, json.optString("msg"));
                }
                // This dismiss sits outside both branches so the dialog closes even when parsing
                // throws; refreshView also dismisses, and calling dismiss twice is expected here.
                dismissLoadingDialog();
            }

            @Override
            public void onError(String errStr) {
                // Only a null errStr falls back to the fixed failure message, so an empty string
                // produces an empty toast.
                if (errStr != null) {
                    ToastUtil.showShort(context, errStr);
                } else {
                    ToastUtil.showShort(context, "获取学员信息数据失败");
                }
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 网约车
     */
    private void loadCarHailData() {
        // Same flow as loadTowKindsData, but the bean is read from data.info.
        HttpUtils.post(HttpConfig.getInstance().CAR_HAIL_STUDENT_INFO, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject json) throws JSONException, ParseException {
                if (json.optInt("code") == 200) {
                    try {
                        JSONObject object = json.optJSONObject("data");
                        CarHailInfoBean bean = new Gson().fromJson(object.optString("info"), CarHailInfoBean.class);
                        if (bean != null)
                            refreshView(bean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showShort(context, json.optString("msg"));
                }
                dismissLoadingDialog();
            }

            @Override
            public void onError(String errStr) {
                if (errStr != null) {
                    ToastUtil.showShort(context, errStr);
                } else {
                    ToastUtil.showShort(context, "获取学员信息数据失败");
                }
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 危化品 证
     */
    private void loadDangerousGoodsData() {
        HttpUtils.post(HttpConfig.getInstance().CAR_DANGEROUS_GOODS_STUDENT_INFO, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject json) throws JSONException, ParseException {
                if (json.optInt("code") == 200) {
                    try {
                        JSONObject object = json.optJSONObject("data");
                        CarHailInfoBean bean = new Gson().fromJson(object.optString("info"), CarHailInfoBean.class);
                        // refreshView(CarHailInfoBean) leaves tv_aut_info_type alone, because type
                        // 11 hides that row, so type 12 sets the type text here after the shared
                        // overload runs.
                        if (bean != null){
                            refreshView(bean);
                            tv_aut_info_type.setText(bean.getTypeValue());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showShort(context, json.optString("msg"));
                }
                dismissLoadingDialog();
            }

            @Override
            public void onError(String errStr) {
                if (errStr != null) {
                    ToastUtil.showShort(context, errStr);
                } else {
                    ToastUtil.showShort(context, "获取学员信息数据失败");
                }
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 考核员信息
     */
    private void loadAssessData() {
        // Reads data.memberInfo into an AssessInfoBean; the type-3 layout shows the region row and
        // hides the company row before this runs.
        HttpUtils.post(HttpConfig.getInstance().ASSESS_STUDENT_INFO, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject json) throws JSONException, ParseException {
                if (json.optInt("code") == 200) {
                    try {
                        JSONObject object = json.optJSONObject("data");
                        AssessInfoBean bean = new Gson().fromJson(object.optString("memberInfo"), AssessInfoBean.class);
                        if (bean != null)
                            refreshView(bean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showShort(context, json.optString("msg"));
                }
                dismissLoadingDialog();
            }

            @Override
            public void onError(String errStr) {
                if (errStr != null) {
                    ToastUtil.showShort(context, errStr);
                } else {
                    ToastUtil.showShort(context, "获取学员信息数据失败");
                }
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 获取岗位适任和广州版岗位适任学员信息
     */
    private void loadPostSuitedData(String url) {
        // Unlike the other loaders, the whole "data" value is parsed as the bean. getString throws
        // JSONException when "data" is absent, and that exception is caught and printed by the
        // generic catch below.
        HttpUtils.post(url, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject json) throws JSONException, ParseException {
                if (json.optInt("code") == 200) {
                    try {
                        SafetyInfoBean safetyInfoBean = new Gson().fromJson(json.getString("data"), SafetyInfoBean.class);
                        if (safetyInfoBean != null) refreshView(safetyInfoBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showShort(context, json.optString("msg"));
                }

                dismissLoadingDialog();
            }

            @Override
            public void onError(String errStr) {
                if (errStr != null) {
                    ToastUtil.showShort(context, errStr);
                } else {
                    ToastUtil.showShort(context, "获取学员信息数据失败");
                }
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 获取三类人 学员信息
     */
    private void loadSafetyData() {
        // Same parsing as loadPostSuitedData against a fixed endpoint, and it also renders through
        // refreshView(SafetyInfoBean).
        HttpUtils.post(HttpConfig.getInstance().SAFETY_STUDENT_INFO, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject json) throws JSONException, ParseException {
                if (json.optInt("code") == 200) {
                    try {
                        SafetyInfoBean safetyInfoBean = new Gson().fromJson(json.getString("data"), SafetyInfoBean.class);
                        if (safetyInfoBean != null) refreshView(safetyInfoBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showShort(context, json.optString("msg"));
                }

                dismissLoadingDialog();
            }

            @Override
            public void onError(String errStr) {
                if (errStr != null) {
                    ToastUtil.showShort(context, errStr);
                } else {
                    ToastUtil.showShort(context, "获取学员信息数据失败");
                }
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 刷新三类人信息
     */
    private void refreshView(SafetyInfoBean bean) {
        // An empty or null region or company is shown as "-", so the row never looks blank; the
        // name, ID number and type are set as returned, even when null.
        tv_aut_info_region.setText(TextUtils.isEmpty(bean.getRegion()) ? "-" : bean.getRegion());
        tv_aut_info_company.setText(TextUtils.isEmpty(bean.getCompanyName()) ? "-" : bean.getCompanyName());
        tv_aut_info_name.setText(bean.getTrueName());
        tv_aut_info_number.setText(bean.getIdNum());
        tv_aut_info_type.setText(bean.getTypeValue());
        // icon_face serves as both placeholder and error image, so a missing or failing image URL
        // still shows the default face.
        Tool.getInstance().loadImageWithErrorAndPlaceholder(context, bean.getImage(), R.mipmap.icon_face, R.mipmap.icon_face, iv_aut_info_face);
        dismissLoadingDialog();
    }

    /**
     * 获取学员信息
     */
    private void loadScoreData() {
        HttpUtils.post(HttpConfig.getInstance().STUDENT_INFO, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject json) throws JSONException, ParseException {
                if (json.optInt("code") == 200) {
                    try {
                        JSONObject object = json.optJSONObject("data");
                        // The bean is read from data.info; type 5 hid the region and company rows,
                        // so this overload fills only name, ID, type and photo.
                        ScoreInfoBean scoreInfoBean = new Gson().fromJson(object.optString("info"), ScoreInfoBean.class);
                        if (scoreInfoBean != null) refreshView(scoreInfoBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showShort(context, json.optString("msg"));
                }
                dismissLoadingDialog();
            }

            @Override
            public void onError(String errStr) {
                if (errStr != null) {
                    ToastUtil.showShort(context, errStr);
                } else {
                    ToastUtil.showShort(context, "获取学员信息数据失败");
                }
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Audit status picks the badge: 1 shows icon_student_audit, 2 hides the badge, and 3 (not
     * passed) shows icon_student_audit_not plus the update link. Any other value leaves the badge
     * as laid out.
     */
    private void refreshView(ScoreInfoBean scoreInfoBean) {
        tv_aut_info_name.setText(scoreInfoBean.getTrueName());
        tv_aut_info_number.setText(scoreInfoBean.getIdNum());
        tv_aut_info_type.setText(scoreInfoBean.getStudyTypeValue());
        Tool.getInstance().loadImageWithErrorAndPlaceholder(context, scoreInfoBean.getStudyImage(), R.mipmap.icon_face, R.mipmap.icon_face, iv_aut_info_face);
        if (scoreInfoBean.getAuditStatus() == 1) {
            iv_audit.setVisibility(View.VISIBLE);
            iv_audit.setImageResource(R.mipmap.icon_student_audit);
        } else if (scoreInfoBean.getAuditStatus() == 2) {
            iv_audit.setVisibility(View.GONE);
        } else if (scoreInfoBean.getAuditStatus() == 3) { // 审核不通过
            iv_audit.setVisibility(View.VISIBLE);
            iv_audit.setImageResource(R.mipmap.icon_student_audit_not);
            tv_update.setVisibility(View.VISIBLE);
            // The listener captures this bean, so a click always resubmits the record that was
            // shown, even if the screen changed afterwards.
            tv_update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("study_type", scoreInfoBean.getStudyType());
                    bundle.putInt("type", type);
                    // Only for type 5 is full_type added: 1 when the study type text contains
                    // "满分", otherwise 2. For example, a value containing that word gives 1, and
                    // any other text gives 2.
                    if (type == 5)
                        bundle.putInt("full_type", scoreInfoBean.getStudyTypeValue().contains("满分") ? 1 : 2);
                    // The whole bean is passed as a Serializable extra so StudentAutActivity can
                    // prefill it; finish then closes this screen so leaving the resubmission does
                    // not come back to the stale record.
                    bundle.putSerializable("data", scoreInfoBean);
                    startActivity(bundle, StudentAutActivity.class);
                    finish();
                }
            });
        }
        dismissLoadingDialog();
    }

    /**
     * The photo is loaded and the face view shown again only when CEApplication.isNewTwoClass is
     * set; otherwise the face stays hidden, as getData left it for type 8.
     */
    private void refreshView(TwoKindsInfoBean bean) {
        tv_aut_info_name2.setText(bean.getTrueName());
        tv_aut_info_number.setText(bean.getIdNum());
        tv_aut_info_region.setText(bean.getRegion());
        tv_aut_info_type.setText(bean.getTypeValue());
        if (CEApplication.isNewTwoClass) {
            iv_aut_info_face.setVisibility(View.VISIBLE);
            Tool.getInstance().loadImageWithErrorAndPlaceholder(context, bean.getStudyImage(), R.mipmap.icon_face, R.mipmap.icon_face, iv_aut_info_face);
        }

        iv_audit.setVisibility(View.GONE);
        dismissLoadingDialog();
    }

    /**
     * The region comes from getRegionStr rather than getRegion. The face view hidden in getData
     * for types 11 and 12 is made visible again here before the photo loads.
     */
    private void refreshView(CarHailInfoBean bean) {
        tv_aut_info_name2.setText(bean.getTrueName());
        tv_aut_info_number.setText(bean.getIdNum());
        tv_aut_info_region.setText(bean.getRegionStr());
        iv_aut_info_face.setVisibility(View.VISIBLE);
        Tool.getInstance().loadImageWithErrorAndPlaceholder(context, bean.getStudyImage(),
                R.mipmap.icon_face, R.mipmap.icon_face, iv_aut_info_face);
        iv_audit.setVisibility(View.GONE);
        dismissLoadingDialog();
    }

    /**
     * Writes the primary name field, because type 3 keeps the original name row; the region is
     * again taken from getRegionStr.
     */
    private void refreshView(AssessInfoBean bean) {
        tv_aut_info_name.setText(bean.getTrueName());
        tv_aut_info_number.setText(bean.getIdNum());
        tv_aut_info_region.setText(bean.getRegionStr());
        tv_aut_info_type.setText(bean.getTypeValue());
        Tool.getInstance().loadImageWithErrorAndPlaceholder(context, bean.getStudyImage(), R.mipmap.icon_face, R.mipmap.icon_face, iv_aut_info_face);
        iv_audit.setVisibility(View.GONE);
        dismissLoadingDialog();
    }

    @Override
    protected void initListener() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The dialog reports the file the camera will write to, and it is kept in the static
     * imageFile.
     */
    private void showGetPhotoDialog() {
        GetPhotoDialog dialog = new GetPhotoDialog(this);
        dialog.setOnCameraClickListener(new GetPhotoDialog.OnCameraClickListener() {
            @Override
            public void onCameraClick(File imgFile) {
                imageFile = imgFile;
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1000://打开照相机拍照成功-获取图片
                    File file = (File) data.getSerializableExtra("imgfile");
                    // Compression runs only when PermissionUtils.checkReadWrite passes, so the
                    // captured file is dropped if storage access is not granted.
                    if (PermissionUtils.checkReadWrite(this)) {
                        compressionImage(file);
                    }
                    break;
                case 1001: //打开相册获取图片成功
                    if (data.getData() != null) {
                        // The content URI is resolved to a file path. When it cannot be resolved,
                        // the branch breaks before any loading dialog is shown, so there is
                        // nothing left to dismiss.
                        String path = ImageUtils.getRealPathFromUri(this, data.getData());
                        if (path == null) {
                            break;
                        }
                        File fileChoose = new File(path);
                        imageFile = fileChoose;
                        compressionImage(fileChoose);
                    }
                    break;
            }
        }
    }

    /**
     * 压缩图片
     */
    private void compressionImage(File f) {
        // This dialog stays open through the compress, upload and photo-update steps. It is
        // dismissed on compression failure, on upload failure, or when updateErcunPhotosUrl gets a
        // response.
        showLoadingDialog();
        ImageUtils.compressionImage(context, f, new ImageUtils.CompressionCallback() {
            @Override
            public void callback(File file) {
                if (file != null) {
                    uploadImage(file);
                } else {
                    dismissLoadingDialog();
                    ToastUtil.showShort(context, "压缩图片失败");
                }
            }
        });
    }

    /**
     * 上传图片获取Url
     */
    private void uploadImage(File file) {
        // The "gzps_student" string is passed to ImageUtils.uploadImage unchanged. On success the
        // local file is shown in the face view at once, photoUrl is stored, and erCunPhoto is
        // posted as the two-inch photo. On failure only the dialog is closed.
        ImageUtils.uploadImage(this, file, "gzps_student", new ImageUtils.UploadCallback() {
            @Override
            public void callback(File file, String erCunPhoto, String photoUrl) {
                Uri galleryUri = Tool.getInstance().getUriFromFile(context, file);
                iv_aut_info_face.setImageURI(galleryUri);
                imageUrl = photoUrl;
                updateErcunPhotosUrl(erCunPhoto);
            }

            @Override
            public void fail() {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 修改个人中心二寸照
     */
    private void updateErcunPhotosUrl(String photoUrl) {
        // The server receives the URL under the key er_cun_photo. Success is judged by isSucceed
        // from the base class, not by the code-200 check the loaders use.
        Map<String, String> params = new HashMap<>();
        params.put("er_cun_photo", photoUrl);
        HttpUtils.post(HttpConfig.getInstance().NEW_POST_UPDATE_ERCUN_PHOTOS, params, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject json) throws JSONException, ParseException {
                if (isSucceed(json)) {
                    ToastUtil.showShort(context, "修改二寸照成功");
                } else {
                    ToastUtil.showShort(context, json.optString("msg"));
                }
                dismissLoadingDialog();
            }

            @Override
            public void onError(String errStr) {
                // TextUtils.isEmpty treats both null and "" as missing, so either falls back to
                // the fixed upload-failure message, unlike the loaders' null-only check.
                if (!TextUtils.isEmpty(errStr)) {
                    ToastUtil.showShort(context, errStr);
                } else {
                    ToastUtil.showShort(context, "上传二寸照失败");
                }
                dismissLoadingDialog();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_aut_info;
    }
}
