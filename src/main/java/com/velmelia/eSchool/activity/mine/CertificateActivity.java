/*
 * Loads the user's card-change application from the server and shows its notice, current images,
 * registration-form link and audit state. It then lets the user replace images and submit them.
 * getData fills the shared bean and, for a rejected audit, the path fields and apply_id. Picking
 * an image sets type, and the file goes through compressionImage and then uploadImage, whose
 * callback uses type to choose which view and path field get the result. subData posts every
 * non-empty path and reloads through getData on success. Until bean is loaded, every click except
 * the template link is ignored.
 */
package com.velmelia.eSchool.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.bean.CertificateBean;
import com.velmelia.eSchool.dialog.CommonDialog;
import com.velmelia.eSchool.dialog.GetPhotoDialog;
import com.velmelia.eSchool.dialog.ShareDialog;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.ImageUtils;
import com.velmelia.eSchool.util.PermissionUtils;
import com.velmelia.eSchool.util.PhoneUtils;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.util.Tool;
import com.velmelia.eSchool.view.TitleView;

import java.io.File;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请换证
 */
public class CertificateActivity extends BaseSkipActivity {
    private static final int REQUEST_CODE_GENERAL_BASIC = 106;
    /**
     * Despite its name, this view shows and replaces the credit image: getData loads
     * getCreditImage into it, and a tap sets type to CreditSituation.
     */
    @BindView(R.id.bt_certificate_idcard)
    ImageView btCertificateIdcard;
    /**
     * Shows and replaces the receipt image, which is stored in img_ElectronicPhotos.
     */
    @BindView(R.id.bt_certificate_qualification)
    ImageView btCertificateQualification;
    /**
     * Shows and replaces the ID image, which is stored in id_image; it is picked through the
     * system gallery, not through GetPhotoDialog.
     */
    @BindView(R.id.bt_certificate_photo)
    ImageView bt_certificate_photo;
    @BindView(R.id.bt_certificate_confirm)
    Button btCertificateConfirm;
    @BindView(R.id.tv_certificate_download_template)
    TextView tvCertificateDownloadTemplate;
    @BindView(R.id.title_view)
    TitleView title_view;
    @BindView(R.id.tv_certificate_hint)
    TextView tv_certificate_hint;
    /**
     * Audit banner, made visible whenever auditStatus is non-empty and hidden again for status
     * "2".
     */
    @BindView(R.id.rl_certificate_audit)
    View rl_certificate_audit;
    @BindView(R.id.iv_certificate_audit_icon)
    ImageView iv_certificate_audit_icon;
    @BindView(R.id.tv_certificate_audit_why)
    TextView tv_certificate_audit_why;
    @BindView(R.id.tv_certificate_audit_title)
    TextView tv_certificate_audit_title;
    @BindView(R.id.tv_certificate_audit_content)
    TextView tv_certificate_audit_content;
    @BindView(R.id.iv_huanzheng)
    ImageView iv_huanzheng;
    /**
     * Form-sharing row, made visible only when the server returns a form URL.
     */
    @BindView(R.id.ll_form)
    LinearLayout ll_form;


    /**
     * Server-side paths sent by subData; they stay null until a rejected audit copies the existing
     * paths or an upload succeeds.
     */
    private String img_CreditSituation;
    private String img_ElectronicPhotos;
    private String id_image;
    /**
     * Set only for audit status "3"; when non-null, subData sends it and switches to the edit
     * endpoint.
     */
    private String apply_id;


    /**
     * Values of type that tell the upload callback which slot receives the file; the initial 0
     * matches no case, so an upload before any tap updates no view.
     */
    private final int ApplicationForm = 1;
    private final int CreditSituation = 2;
    private final int ElectronicPhotos = 3;
    private final int IdentificationPhoto = 4;
    private int type = 0;
    /**
     * Static, so it is shared by every instance of this activity; the camera callback in
     * showGetPhotoDialog sets it, and permission request code 1 compresses it.
     */
    private static File imageFile;
    private CertificateBean bean;
    /**
     * Number dialled by callServiceListener; each branch that attaches that listener sets it
     * first.
     */
    private String phone;
    private String is_post = "1";      //是否邮寄1不是，2是

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certificate;
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void initView() {
        // Stretches the banner image to full width and keeps a 750:464 ratio, using the first
        // element of getScreenDispaly as the width. For example, 1080 wide gives 1080*464/750 =
        // 668 high, because integer division drops the fraction.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_huanzheng.getLayoutParams();
        int[] ints = Tool.getInstance().getScreenDispaly(this);
        params.width = ints[0];
        params.height = (ints[0] * 464) / 750;
        iv_huanzheng.setLayoutParams(params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields marked @BindView stay null until this call binds them to the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    public void getData() {
        // The dialog is dismissed on both the response path and the error path.
        showLoadingDialog();
        HttpUtils.get(HttpConfig.getInstance().APPLY_CARD_INFO, "APPLY_CARD_INFO", new HttpCallBack() {
            @Override
            public void onResponse(JSONObject json) throws JSONException, ParseException {
                // For any code other than 200, the screen is left as it is, but the dialog is
                // still dismissed below.
                if (json.optInt("code") == 200) {
                    // If the data string does not parse into a bean, bean stays null and the early
                    // return in onClick keeps blocking the buttons.
                    bean = new Gson().fromJson(json.optString("data"), CertificateBean.class);
                    if (bean != null) {
                        tv_certificate_hint.setText(bean.getApplyNotice());
                        // The contact sentence is appended only when both name and number are
                        // non-empty, as "name（number）" followed by the reminder text.
                        if (!TextUtils.isEmpty(bean.getContactName())
                                && !TextUtils.isEmpty(bean.getContactNum())) {
                            tv_certificate_hint.append(bean.getContactName() + "（"
                                    + bean.getContactNum() + "），确定领证时间。");
                        }
                        // Each image is loaded only when its URL is non-empty; otherwise the view
                        // keeps its layout default.
                        if (!TextUtils.isEmpty(bean.getCreditImage())) {
                            Tool.getInstance().loadImageWithErrorAndPlaceholder(CertificateActivity.this,
                                    bean.getCreditImage(),btCertificateIdcard);
                        }
                        if (!TextUtils.isEmpty(bean.getReceiptImage())) {
                            Tool.getInstance().loadImageWithErrorAndPlaceholder(CertificateActivity.this,
                                    bean.getReceiptImage(),btCertificateQualification);
                        }
                        if (!TextUtils.isEmpty(bean.getIdImage())) {
                            Tool.getInstance().loadImageWithErrorAndPlaceholder(CertificateActivity.this,
                                    bean.getIdImage(), bt_certificate_photo);
                        }
                        // This is the only place formUrl is assigned; without it, showShareDialog
                        // shows an error toast.
                        if (!TextUtils.isEmpty(bean.getFormUrl())) {
                            ll_form.setVisibility(View.VISIBLE);
                            formUrl = bean.getFormUrl();
                        }

                        // Status "1" locks the form for review, "2" hides the banner, and "3"
                        // reopens the form. Any other non-empty value leaves the banner visible
                        // with its layout defaults.
                        if (!TextUtils.isEmpty(bean.getAuditStatus())) {
                            rl_certificate_audit.setVisibility(View.VISIBLE);
                            // Under review: the confirm button is hidden and the image views are
                            // made non-clickable, so nothing can be changed or resubmitted.
                            if (TextUtils.equals("1", bean.getAuditStatus())) {
                                btCertificateConfirm.setVisibility(View.GONE);
                                btCertificateIdcard.setClickable(false);
                                btCertificateQualification.setClickable(false);
                                bt_certificate_photo.setClickable(false);
                                tv_certificate_audit_why.setVisibility(View.GONE);
                                iv_certificate_audit_icon.setImageResource(R.mipmap.icon_auditing);
                                tv_certificate_audit_title.setText("审核中");
                                tv_certificate_audit_content.setText("资料审核中，预计审核时间为24小时，如有疑问请");
                                // The coloured span is only styling; the whole content view is the
                                // click target through callServiceListener.
                                tv_certificate_audit_content.append(Html.fromHtml("<font color='#354ac1'>联系客服</font>"));
                                tv_certificate_audit_content.setOnClickListener(callServiceListener);
                                phone = "000-00000000";
                            } else if (TextUtils.equals("2", bean.getAuditStatus())) {
                                //审核通过
                                rl_certificate_audit.setVisibility(View.GONE);
                            } else if (TextUtils.equals("3", bean.getAuditStatus())) {
                                // Rejected: editing is re-enabled and the server's current paths
                                // are copied, so a resubmission keeps the images the user does not
                                // replace. apply_id routes the submission to the edit endpoint.
                                btCertificateConfirm.setVisibility(View.VISIBLE);
                                btCertificateIdcard.setClickable(true);
                                btCertificateQualification.setClickable(true);
                                bt_certificate_photo.setClickable(true);
                                img_CreditSituation = bean.getCreditImagePath();
                                img_ElectronicPhotos = bean.getReceiptImagePath();
                                id_image = bean.getIdImagePath();
                                apply_id = bean.getApplyID();
                                //审核不通过
                                tv_certificate_audit_why.setVisibility(View.VISIBLE);
                                rl_certificate_audit.setBackgroundColor(0xffcc9933);
                                iv_certificate_audit_icon.setImageResource(R.mipmap.icon_audit_not);
                                tv_certificate_audit_title.setText("审核不通过");
                                tv_certificate_audit_content.setText("请修改资料后重新提交，若有疑问请");
                                tv_certificate_audit_content.append(Html.fromHtml("<font color='#354ac1'>联系客服</font>"));
                                tv_certificate_audit_content.setOnClickListener(callServiceListener);
                                phone = "000-00000000";
                                // The rejection reasons pop up as soon as the data loads, and
                                // again whenever the "why" text is tapped.
                                showAuditFailDialog(bean.getNoPassReason());
                                tv_certificate_audit_why.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showAuditFailDialog(bean.getNoPassReason());
                                    }
                                });

                            }
                        }
                    }
                }
                dismissLoadingDialog();
            }

            @Override
            public void onError(String error) {
                // Shows the server's message when there is one, otherwise a generic load-failure
                // toast.
                if (error != null) {
                    ToastUtil.showShort(context, error);
                } else {
                    ToastUtil.showShort(context, "加载数据失败");
                }
                dismissLoadingDialog();
            }
        });
    }

    //判断是否需要邮寄
    private void showYouJiService() {
        // "2" means postal delivery was requested, as the is_post comment says. The title-bar
        // action is then hidden and the content link dials the service phone, not the default
        // number.
        if (TextUtils.equals(bean.getReceiptIsPost(), "2")) {
            title_view.getRight_ll().setVisibility(View.GONE);
            tv_certificate_audit_content.setText("您已申请邮寄证件服务，如有疑问，请联系您的邮寄服务人员：");
            tv_certificate_audit_content.append(Html.fromHtml("<font color='#354ac1'>" + bean.getServicePhone() + "</font>"));
            tv_certificate_audit_content.setOnClickListener(callServiceListener);
            phone = bean.getServicePhone();
        } else {
            // With no postal request, the content is replaced by a plain reminder and no click
            // listener is attached.
            tv_certificate_audit_content.setText("记得先确定领证时间，按时领证哦！");
        }
    }

    /**
     * Shows the service-hours dialog and dials only when checkCallPhone returns true. Permission
     * result code 3 dials the same phone field once a grant arrives.
     */
    private View.OnClickListener callServiceListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            CommonDialog dialog = new CommonDialog(context, R.string.server_work_time);
            dialog.setTitle("温馨提示");
            dialog.setConfirmText("拨打电话");
            dialog.showCancel();
            dialog.show(new CommonDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    if (PermissionUtils.checkCallPhone(context)) {
                        PhoneUtils.callPhone(context, phone);
                    }
                }
            });

        }
    };

    /**
     * Reads str.length, so the reasons array must be non-null. It numbers each reason on its own
     * line, e.g. {"a","b"} becomes "1. a\n2. b\n"; an empty array gives an empty body. The dialog
     * is shown without a confirm listener.
     */
    private void showAuditFailDialog(String[] str) {
        StringBuilder content = new StringBuilder();
        for (int i = 0, size = str.length; i < size; i++) {
            content.append((i + 1) + ". ");
            content.append(str[i] + "\n");
        }

        CommonDialog dialog = new CommonDialog(this, content.toString());
        dialog.setTitle("审核不通过");
        dialog.setConfirmText("重新填写");
        dialog.show();

    }

    //判断权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked; a denial or an empty result does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                // Code 1 compresses the static imageFile recorded by the camera callback.
                case 1:   //压缩相机拍摄的图片
                    compressionImage(imageFile);
                    break;
                case 2: {
                    showGetPhotoDialog();
                    break;
                }
                case 3: {
                    PhoneUtils.callPhone(context, phone);
                    break;
                }
            }
        }
    }

    /**
     * The loading dialog opened here is closed by the upload callbacks, or below if compression
     * fails.
     */
    private void compressionImage(File file) {
        showLoadingDialog();
        ImageUtils.compressionImage(this, file, new ImageUtils.CompressionCallback() {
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

    private void uploadImage(File file) {
        ImageUtils.uploadImage(this, file, new ImageUtils.UploadCallback() {
            @Override
            public void callback(File file, String filePath, String url) {
                dismissLoadingDialog();
                // The preview shows the local compressed file, while only the server filePath is
                // kept for submission.
                Uri uri = Tool.getInstance().getUriFromFile(context, file);
                // For example, tapping bt_certificate_idcard sets type to CreditSituation (2), so
                // the preview goes to btCertificateIdcard and the path to img_CreditSituation.
                switch (type) {
                    case IdentificationPhoto: {
                        bt_certificate_photo.setImageURI(uri);
                        id_image = filePath;
                        break;
                    }
                    case CreditSituation: {
                        btCertificateIdcard.setImageURI(uri);
                        img_CreditSituation = filePath;
                        break;
                    }
                    case ElectronicPhotos: {
                        btCertificateQualification.setImageURI(uri);
                        img_ElectronicPhotos = filePath;
                        break;
                    }
                }
            }

            @Override
            public void fail() {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * The camera callback only records the file; the picked image arrives through onActivityResult
     * or the code-1 permission result.
     */
    private void showGetPhotoDialog() {
        GetPhotoDialog dialog = new GetPhotoDialog(this);
        dialog.setOnCameraClickListener(new GetPhotoDialog.OnCameraClickListener() {
            @Override
            public void onCameraClick(File file) {
                imageFile = file;
            }
        });
        dialog.show();
    }

    /**
     * Adds a title-bar action whose confirmation dialog calls uploadData.
     */
    private void showYouJiUpdate() {
        title_view.setRightText("邮寄服务");
        title_view.setOnRightClickListener(new TitleView.OnRightClickListener() {
            @Override
            public void onRightClick() {
                CommonDialog dialog = new CommonDialog(CertificateActivity.this, getString(R.string.dialog_huanzheng_youji));
                dialog.showCancel();
                dialog.setConfirmText("确认申请");
                dialog.show(new CommonDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        uploadData();
                    }
                });
            }
        });
    }

    /**
     * Posts an empty parameter map to UPDATE_CARD_POST, then shows the server message and reloads,
     * whatever code comes back.
     */
    private void uploadData() {
        HashMap<String, String> params = new HashMap<>();
        HttpUtils.post(HttpConfig.getInstance().UPDATE_CARD_POST, params, "UPDATE_CARD_POST", new HttpCallBack() {
            @Override
            public void onResponse(JSONObject json) throws JSONException, ParseException {
                ToastUtil.showShort(CertificateActivity.this, json.optString("msg"));
                getData();
            }

            @Override
            public void onError(String error) {
                if (error != null) {
                    ToastUtil.showShort(context, error);
                }
            }
        });
    }

    @OnClick({R.id.bt_certificate_confirm, R.id.bt_certificate_idcard,
            R.id.bt_certificate_photo, R.id.bt_certificate_qualification, R.id.tv_certificate_download_template})
    public void onClick(View view) {
        // Blocks every button except the template link until getData has set bean; this also
        // guards the bean calls in the cases below.
        if (bean == null && view.getId() != R.id.tv_certificate_download_template) {
            return;
        }
        switch (view.getId()) {
            case R.id.bt_certificate_confirm: {
                if (!bean.isCanApply()) {
                    ToastUtil.showShort(context,"您还未完成课程学习或考试，不能申请换证");
                    return;
                }

                // Passes if any one path is non-null; subData also drops empty strings, so a path
                // that is set but empty is not sent.
                if (img_CreditSituation == null && img_ElectronicPhotos == null && id_image == null) {
                    ToastUtil.showShort(context, "请至少上传一张图片");
                    return;
                }
                subData();
                break;
            }
            case R.id.bt_certificate_idcard: {
                if (bean.isCanApply()) {
                    type = CreditSituation;
                    getImage();
                } else {
                    ToastUtil.showShort(context,"您还未完成课程学习或考试，不能申请换证");
                }
                break;
            }
            case R.id.bt_certificate_qualification: {
                if (bean.isCanApply()) {
                    type = ElectronicPhotos;
                    getImage();
                } else {
                    ToastUtil.showShort(context,"您还未完成课程学习或考试，不能申请换证");
                }
                break;
            }
            case R.id.bt_certificate_photo: {
                if (bean.isCanApply()) {
                    type = IdentificationPhoto;
                    // Opens the system image picker; onActivityResult handles the result under
                    // code 1001.
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    context.startActivityForResult(intent, 1001);
                } else {
                    ToastUtil.showShort(context,"您还未完成课程学习或考试，不能申请换证");
                }
                break;
            }
            case R.id.tv_certificate_download_template: {
                showShareDialog();
                break;
            }
        }
    }

    /**
     * Registration-form URL, assigned only by getData.
     */
    private String formUrl;

    /**
     * Shares the form through ShareDialog; with no URL it tells the user to refresh.
     */
    private void showShareDialog() {
        if (!TextUtils.isEmpty(formUrl)) {
            new ShareDialog(this, formUrl,getString(R.string.share_dengjibiao)).show();
        } else {
            ToastUtil.showShort(this, "登记表分享异常，请刷新页面后重试~");
        }
    }

    /**
     * Asks for confirmation, then submits through subData.
     */
    private void showApplyYouJiDialog() {
        CommonDialog dialog = new CommonDialog(this, getString(R.string.dialog_huanzheng));
        dialog.showCancel();
        dialog.setConfirmText("确认申请");
        dialog.show(new CommonDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {


                subData();
            }
        });
    }


    /**
     * Starts with the apply endpoint and switches to the edit endpoint once apply_id is set. Only
     * non-empty paths are added, so after a rejection the copied paths are sent along with any
     * newly uploaded ones.
     */
    private void subData() {
        Map<String, String> params = new HashMap<>();
        String url = HttpConfig.getInstance().APPLY_CHANGE_CARD;
        if (apply_id != null) {
            params.put("apply_id", apply_id);
            url = HttpConfig.getInstance().EDIT_CHANGE_CARD;
        }
        if (!TextUtils.isEmpty(img_CreditSituation)) {
            params.put("credit_image", img_CreditSituation);
        }
        if (!TextUtils.isEmpty(img_ElectronicPhotos)) {
            params.put("receipt_image", img_ElectronicPhotos);
        }
        if (!TextUtils.isEmpty(id_image)) {
            params.put("id_image", id_image);
        }

        // The same request tag is used whichever endpoint is chosen.
        HttpUtils.post(url, params, "APPLY_CHANGE_CARD", new HttpCallBack() {
            @Override
            public void onResponse(JSONObject json) throws JSONException, ParseException {
                ToastUtil.showShort(CertificateActivity.this, json.optString("msg"));
                // Reloads only on 200, so a failed submission keeps the user's local picks on
                // screen.
                if (json.optInt("code") == 200) {
                    getData();
                }
            }

            @Override
            public void onError(String error) {
                if (error != null) {
                    ToastUtil.showShort(context, error);
                }
            }
        });
    }

    //    弹出获取照片对话框
    private void getImage() {
        // Every image except the ID photo is picked through this photo dialog.
        showGetPhotoDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Code 1000 carries a File in the "imgfile" extra; it is compressed only if
                // read/write permission is already granted.
                case 1000: {
                    File file = (File) data.getSerializableExtra("imgfile");
                    if (PermissionUtils.checkReadWrite(this)) {
                        compressionImage(file);
                    }
                    break;
                }
                case 1001: {
                    // Turns the content Uri into a file path; if it cannot be resolved, the pick
                    // is dropped without a message.
                    Uri uri = data.getData();
                    String picturePath = ImageUtils.getRealPathFromUri(this, uri);
                    if (picturePath == null) {
                        break;
                    }
                    File file = new File(picturePath);
                    checkReadWrite(file);
                    break;
                }
            }
        }
    }

    /**
     * Compresses only when read/write permission is already held; otherwise nothing further
     * happens here.
     */
    private void checkReadWrite(File file) {
        if (PermissionUtils.checkReadWrite(this)) {
            compressionImage(file);
        }
    }


}
