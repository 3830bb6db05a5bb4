/*
 * Lets a student fill in and submit a work-qualification certificate: name, sex, certificate
 * number, issuing office, certificate types, validity date, a certificate photo and a small face
 * photo. getData fetches the student record, and refreshView fills the form from its stored
 * license, locks fields according to the audit status and preloads the type and office lists. Each
 * photo is compressed and uploaded, and the server path it returns lands in workPath or facePath,
 * chosen by imageType, which is set before the picker opens. confirmInfo validates the form and
 * shows a confirmation dialog; save then posts the fields and photo paths, while finish asks
 * before discarding unsaved edits.
 */
package com.velmelia.eSchool.activity.mine;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseCameraActivity;
import com.velmelia.eSchool.bean.CityBean;
import com.velmelia.eSchool.bean.ProvinceBean;
import com.velmelia.eSchool.bean.StudentBean;
import com.velmelia.eSchool.bean.TypeBean;
import com.velmelia.eSchool.bean.WorkBean;
import com.velmelia.eSchool.dialog.CommonDialog;
import com.velmelia.eSchool.dialog.GetPhotoDialog;
import com.velmelia.eSchool.dialog.SelectListDialog;
import com.velmelia.eSchool.dialog.WorkInfoConfirmDialog;
import com.velmelia.eSchool.dialog.WorkTypeDialog;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpDataManage;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.AllCapTransformationMethod;
import com.velmelia.eSchool.util.ImageUtils;
import com.velmelia.eSchool.util.PermissionUtils;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.util.Tool;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 从业资格-认证页面
 */
public class WorkAutActivity extends BaseCameraActivity {
    private static final int REQUEST_SELECT_ADDRESS = 4;
    private static final int REQUEST_SELECT_COMPANY = 5;
    /**
     * Substring looked for in the chosen issuing office's name. When it is present, the face photo
     * comes from the gallery picker after a camera and storage permission check; otherwise it
     * comes through GetPhotoDialog.
     */
    private static final String QUALIFIED_REGION = "中山";
    /**
     * Values for imageType. The upload callback reads imageType to decide whether a finished
     * upload fills the certificate slot or the face-photo slot.
     */
    private static final int IMAGE_WORK = 5;
    private static final int IMAGE_FACE = 6;

    /**
     * Audit banner views. auditStatus sets their visibility, icon and text only when a stored
     * license exists.
     */
    @BindView(R.id.rl_info_audit)
    View rl_info_audit;
    @BindView(R.id.iv_info_audit_icon)
    ImageView iv_info_audit_icon;
    @BindView(R.id.tv_info_audit_title)
    TextView tv_info_audit_title;
    @BindView(R.id.tv_info_audit_content)
    TextView tv_info_audit_content;

    /**
     * Form inputs. confirmInfo and finish read their current text rather than the bean.
     */
    @BindView(R.id.et_idcard_name)
    EditText et_idcard_name;
    @BindView(R.id.tv_idcard_sex)
    TextView tv_idcard_sex;
    @BindView(R.id.et_work_id_number)
    EditText et_work_id_number;
    @BindView(R.id.tv_work_office)
    TextView tv_work_office;
    @BindView(R.id.tv_work_type)
    TextView tv_work_type;
    @BindView(R.id.tv_work_date)
    TextView tv_work_date;
    @BindView(R.id.iv_work_icon)
    ImageView iv_work_icon;
    @BindView(R.id.iv_info_face)
    ImageView iv_info_face;
    @BindView(R.id.iv_work_icon_close)
    ImageView iv_work_icon_close;
    @BindView(R.id.iv_info_face_close)
    ImageView iv_info_face_close;
    @BindView(R.id.tv_info_hint)
    TextView tv_info_hint;
    @BindView(R.id.bt_work_save)
    Button bt_work_save;

    /**
     * Form model: a fresh WorkBean at start, replaced by the student's stored license in
     * refreshView when one exists. finish and auditStatus branch on its audit status.
     */
    private WorkBean workBean;
    private TypeBean selectSex;
    /**
     * Full list of certificate types from the server. It stays null until a load returns a
     * non-empty list, and onClick uses that null to decide whether to fetch first.
     */
    private ArrayList<TypeBean> types;
    private ArrayList<TypeBean> awardOrganizes;
    /**
     * Chosen certificate types: seeded from the stored type ids on load and replaced when the type
     * dialog is confirmed. save sends each id as its own indexed parameter.
     */
    private ArrayList<TypeBean> selectTypes = new ArrayList<>();
    /**
     * Chosen issuing office. confirmInfo requires it, and save sends its id as the "city"
     * parameter.
     */
    private TypeBean selectAwardOrganize;
    private ArrayList<TypeBean> sexs;

    private StudentBean studentBean;
    /**
     * Server paths returned by image uploads, sent by save. An empty workPath or facePath stops
     * confirmInfo; workImage keeps the certificate image URL.
     */
    private String workPath;
    private String workImage;
    private String facePath;

    /**
     * Date picker seed, starting at today. month is the zero-based Calendar month, so displayed
     * text adds one.
     */
    private int year;
    private int month;
    private int day;
    private int imageType;
    /**
     * True until the first successful student load finishes refreshView, so the rejection-reason
     * dialog opens by itself only during that first refresh.
     */
    private boolean isFirst = true;
    /**
     * Taken from the launching intent. When true, notEdit leaves the date, both photos and the
     * save button usable on an audited record.
     */
    private boolean isAgain = false;

    @Override
    public void getData() {
        isAgain = getIntent().getBooleanExtra("isAgain", false);
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        sexs = new ArrayList<>();
        sexs.add(new TypeBean("0", "男"));
        sexs.add(new TypeBean("1", "女"));

        workBean = new WorkBean();
        // The loading dialog is dismissed in both callbacks of loadStudentInfo.
        showLoadingDialog();
        loadStudentInfo();
    }

    private void loadStudentInfo() {
        HttpUtils.post(HttpConfig.getInstance().NEW_EDUCATION_INFORMATION, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                // Only code 200 is parsed. Any exception thrown while parsing or refreshing is
                // printed and swallowed, so isFirst stays true, yet the loading dialog is still
                // dismissed below.
                if (response.optInt("code") == 200) {
                    try {
                        JSONObject jsonObject = response.getJSONObject("data");
                        studentBean = new StudentBean(jsonObject);
                        refreshView();

                        isFirst = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showShort(context, response.optString("msg"));
                }
                dismissLoadingDialog();
            }

            @Override
            public void onError(String error) {
                if (error != null) {
                    ToastUtil.showShort(context, error);
                } else {
                    ToastUtil.showShort(context, "获取学员信息数据失败");
                }
                dismissLoadingDialog();
            }
        });
    }

    private void refreshView() {
        // With no stored license the form stays empty, but the type and office lists are still
        // preloaded below.
        if (studentBean != null && studentBean.getWorkLicense() != null) {
            workBean = studentBean.getWorkLicense();

            // Reuses the stored server paths so an unchanged record can be resubmitted without
            // uploading the photos again.
            workPath = workBean.getWorkImagePath();
            facePath = workBean.getStudyImagePath();

            et_idcard_name.setText(workBean.getTrueName());
            tv_idcard_sex.setText(workBean.getSex());
            et_work_id_number.setText(workBean.getWorkNum());

            tv_work_office.setText(workBean.getAwardOrganize());
            tv_work_date.setText(workBean.getWorkValid());
            tv_work_type.setText(workBean.getWorkTypeValue());

            // The close button appears only when a stored image URL exists, which lets the user
            // clear that photo.
            if (!TextUtils.isEmpty(workBean.getWorkImage())) {
                Tool.getInstance().loadImageWithErrorAndPlaceholder(context, workBean.getWorkImage(),
                        R.mipmap.icon_default, R.mipmap.icon_default, iv_work_icon);
                iv_work_icon_close.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(workBean.getStudyImage())) {
                Tool.getInstance().loadImageWithErrorAndPlaceholder(context, workBean.getStudyImage(),
                        R.mipmap.icon_default, R.mipmap.icon_default, iv_info_face);
                iv_info_face_close.setVisibility(View.VISIBLE);
            }

            auditStatus();
        }
        // isPrepare true loads each list silently and matches the stored values without opening a
        // dialog. Each callback also dismisses the loading dialog.
        loadTypeData(true);
        loadAddressData(true);
    }

    /**
     * 根据认证状态配置页面
     */
    private void auditStatus() {
        // Status 1 (under review) and 2 (approved) lock the form through notEdit. Any other value
        // shows the rejection banner and leaves the form editable.
        if (workBean.getAuditStatus() == 1) {
            rl_info_audit.setVisibility(View.VISIBLE);
            iv_info_audit_icon.setImageResource(R.mipmap.icon_auditing);
            tv_info_audit_title.setText("审核中");
            tv_info_audit_content.setText("资料审核中，预计审核时间为24小时，如有疑问请联系客服");
            notEdit();
        } else if (workBean.getAuditStatus() == 2) {
            rl_info_audit.setVisibility(View.GONE);
            iv_info_audit_icon.setImageResource(R.mipmap.icon_audit_pass);
            tv_info_audit_title.setText("审核通过");
            tv_info_audit_content.setText("资料审核通过，可以开始学习");
            notEdit();
        } else {
            rl_info_audit.setVisibility(View.VISIBLE);
            rl_info_audit.setBackgroundColor(0xFFCC9933);
            iv_info_audit_icon.setImageResource(R.mipmap.icon_audit_not);
            tv_info_audit_title.setText("审核不通过");
            tv_info_audit_content.append("请修改资料后重新提交，若有疑问请联系客服\n");
            tv_info_audit_content.append("查看原因>");
            // Tapping the banner text reopens the reasons dialog at any time; below, it opens by
            // itself only on the first load.
            tv_info_audit_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAuditFailDialog(studentBean.getNoPassReason());
                }
            });
            if (isFirst) {
                showAuditFailDialog(studentBean.getNoPassReason());
            }
        }
    }

    /**
     * Numbers each reason from 1. For example, {"A","B"} becomes "1. A\n2. B\n" as the dialog
     * message.
     */
    private void showAuditFailDialog(String[] reasons) {
        StringBuilder stringBuilder = new StringBuilder();
        int i = 1;
        for (String reason : reasons) {
            stringBuilder.append(i).append(". ").append(reason).append("\n");
            i++;
        }
        CommonDialog dialog = new CommonDialog(this, stringBuilder.toString());
        dialog.setTitle("审核不通过");
        dialog.setConfirmText("重新填写");
        dialog.showCancel();
        dialog.show();
    }

    /**
     * Name, sex, number, office and type are always locked here. When isAgain is false, the date,
     * photos and save button are locked or hidden as well.
     */
    private void notEdit() {
        et_idcard_name.setEnabled(false);
        tv_idcard_sex.setEnabled(false);
        et_work_id_number.setEnabled(false);
        tv_work_office.setEnabled(false);
        tv_work_type.setEnabled(false);
        if (!isAgain) {
            tv_work_date.setEnabled(false);
            iv_work_icon.setEnabled(false);
            iv_info_face.setEnabled(false);
            iv_work_icon_close.setVisibility(View.GONE);
            iv_info_face_close.setVisibility(View.GONE);
            bt_work_save.setVisibility(View.GONE);
        }
    }

    /**
     * isPrepare false means the user tapped the type field, so the dialog opens once the list has
     * arrived.
     */
    private void loadTypeData(final boolean isPrepare) {
        HttpDataManage.loadTypeData(new HttpDataManage.OnLoadListDataListener<TypeBean>() {
            @Override
            public void succeed(ArrayList<TypeBean> list) {
                // An empty list leaves types null, so the next tap on the type field fetches
                // again.
                if (list.size() > 0) {
                    types = list;
                    // Turns stored type ids into TypeBean objects. Because the outer loop runs
                    // over the stored ids, the selection follows their order.
                    if (workBean.getWorkType() != null) {
                        for (String type : workBean.getWorkType()) {
                            for (TypeBean typeBean : list) {
                                if (TextUtils.equals(typeBean.getId(), type)) {
                                    selectTypes.add(typeBean);
                                }
                            }
                        }
                    }
                }
                if (!isPrepare) {
                    showWorkTypeDialog();
                }
                dismissLoadingDialog();
            }

            @Override
            public void file(String error) {
                ToastUtil.showShort(context, error);
                dismissLoadingDialog();
            }
        }, HttpDataManage.Type.STUDENT);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_aut;
    }

    @Override
    protected void initListener() {
        // The number is also uppercased in confirmInfo, because a transformation method only
        // changes how text is shown, not the text itself.
        AllCapTransformationMethod capTransformationMethod = new AllCapTransformationMethod(true);
        et_work_id_number.setTransformationMethod(capTransformationMethod);
    }

    @Override
    public void initView() {
    }

    @OnClick({R.id.iv_work_icon, R.id.iv_work_icon_close, R.id.tv_work_office, R.id.tv_work_type, R.id.tv_work_date,
            R.id.tv_idcard_sex, R.id.iv_info_face, R.id.iv_info_face_close, R.id.bt_work_save, R.id.tv_work_call_phone,
            R.id.tv_work_start_web})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_work_save:
                confirmInfo();
                break;
            case R.id.iv_work_icon_close:
                // Clearing both values makes confirmInfo ask for a new certificate photo.
                iv_work_icon_close.setVisibility(View.GONE);
                iv_work_icon.setImageResource(R.mipmap.icon_work_front_tiny);
                workPath = null;
                workImage = null;
                break;
            case R.id.iv_info_face_close:
                deleteFaceImage();
                break;
            case R.id.iv_work_icon:
                // imageType is set before the chooser opens so the later upload callback fills the
                // certificate slot.
                imageType = IMAGE_WORK;
                showGetPhoto();
                break;
            case R.id.tv_work_start_web:
                // Opens an external web page through the system VIEW action, so a browser handles
                // it.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("http://203.0.113.10:40081/Modules/Practitioner/Certification.aspx");
                intent.setData(content_url);
                startActivity(intent);
                break;
            case R.id.tv_work_call_phone:
                startActivity(IssueAndOpinionActivity.class);
                break;
            case R.id.iv_info_face:
                // The face photo's source depends on the office, so an office has to be chosen
                // first.
                if (selectAwardOrganize == null) {
                    ToastUtil.showShort(context, "请先选择发证机关");
                } else {
                    if (selectAwardOrganize.getName().contains(QUALIFIED_REGION)) {
                        // A false permission check stops here without opening the picker.
                        if (checkCameraAndRWPermission()) {
                            faceCamera();
                        }
                    } else {
                        showGetPhotoDialog();
                    }
                }
                break;
            case R.id.tv_idcard_sex:
                // selectSex marks the preselected row. Only this dialog sets it; loading a stored
                // record does not.
                SelectListDialog listDialog = new SelectListDialog(context, sexs, selectSex);
                listDialog.show(new SelectListDialog.OnSelectListener() {
                    @Override
                    public void onSelect(int position, TypeBean obj) {
                        selectSex = obj;
                        tv_idcard_sex.setText(obj.getName());
                    }
                });
                break;
            case R.id.tv_work_date:
                // The picker opens on the last chosen date, or today at first. For example, month
                // 0 and day 9 give text ending "-1-9", because the month is zero-based.
                DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker arg0, int year, int month, int day) {
                        WorkAutActivity.this.year = year;
                        WorkAutActivity.this.month = month;
                        WorkAutActivity.this.day = day;
                        tv_work_date.setText(year + "-" + (month + 1) + "-" + day);
                    }
                }, year, month, day);
                datePickerDialog.show();
                break;
            case R.id.tv_work_office:
                // Lazy load on tap: loadAddressData(false) opens the office dialog after fetching.
                // An empty list also triggers a refetch.
                if (awardOrganizes == null || awardOrganizes.size() == 0) {
                    showLoadingDialog();
                    loadAddressData(false);
                } else {
                    showAwardOrganizeDialog();
                }
                break;
            case R.id.tv_work_type:
                if (types == null) {
                    showLoadingDialog();
                    loadTypeData(false);
                } else {
                    showWorkTypeDialog();
                }
                break;
        }
    }

    private void showWorkTypeDialog() {
        // The current selection is passed in so those types show as already chosen.
        WorkTypeDialog typeDialog = new WorkTypeDialog(context, types, selectTypes);
        typeDialog.show(new WorkTypeDialog.OnConfirmListener() {
            @Override
            public void onConfirm(ArrayList<TypeBean> list) {
                StringBuilder typeBuilder = new StringBuilder();
                // Joins names with "、" and then drops the last separator, so ["A","B"] becomes
                // "A、B". A null or empty list gives empty text, and confirmInfo then rejects that
                // selection.
                if (list != null && list.size() > 0) {
                    for (TypeBean type : list) {
                        typeBuilder.append(type.getName()).append("、");
                    }
                    typeBuilder.deleteCharAt(typeBuilder.length() - 1);
                }
                tv_work_type.setText(typeBuilder.toString());
                selectTypes = list;
            }
        });
    }

    private void faceCamera() {
        // Opens the gallery with request 1001. onActivityResult resolves the picked image to a
        // file and compresses it.
        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        context.startActivityForResult(i, 1001);
        // Set right after launching but before any result can arrive, so the upload still targets
        // the face slot.
        imageType = IMAGE_FACE;
    }

    /**
     * 展示获取图片的弹框
     */
    private void showGetPhotoDialog() {
        // The camera callback stores the target file in imageFile, which the permission callback
        // later compresses under request code 1.
        GetPhotoDialog photoDialog = new GetPhotoDialog(this);
        photoDialog.setOnCameraClickListener(new GetPhotoDialog.OnCameraClickListener() {
            @Override
            public void onCameraClick(File file) {
                imageFile = file;
            }
        });
        photoDialog.show();
        imageType = IMAGE_FACE;
    }

    /**
     * Builds the office list from the single province whose name matches. Each city becomes "name
     * + office suffix", except id "2355", which gets a fixed name and goes to the front of the
     * list.
     */
    private void loadAddressData(final boolean isPrepare) {
        HttpDataManage.loadAddressData(new HttpDataManage.OnLoadListDataListener<ProvinceBean>() {
            @Override
            public void succeed(ArrayList<ProvinceBean> data) {
                awardOrganizes = new ArrayList<>();
                TypeBean typeBean;
                for (ProvinceBean provinceBean : data) {
                    if (TextUtils.equals("广东省", provinceBean.getName())) {
                        for (CityBean bean : provinceBean.getList()) {
                            if (TextUtils.equals("2355", bean.getId())) {
                                typeBean = new TypeBean(bean.getId(), "佛山市顺德区环境运输和城市管理局");
                                awardOrganizes.add(0, typeBean);
                            } else {
                                typeBean = new TypeBean(bean.getId(), bean.getName() + "交通运输局");
                                awardOrganizes.add(typeBean);
                            }
                            // Restores the stored office by finding a city name inside the stored
                            // text, skipping the pair excluded by the second check. If several
                            // cities match, the last match wins, and the bean's office text is
                            // replaced by the built name.
                            if (workBean.getAwardOrganize() != null && workBean.getAwardOrganize().contains(bean.getName())) {
                                if (!workBean.getAwardOrganize().contains("顺德") || !bean.getName().contains("佛山")) {
                                    workBean.setWorkCityID(bean.getId());
                                    workBean.setAwardOrganize(typeBean.getName());
                                    tv_work_office.setText(typeBean.getName());

                                    selectAwardOrganize = typeBean;
                                }
                            }
                        }
                        // Only one province is used, so the search stops after the matching one.
                        break;
                    }
                }
                // Only a user tap (isPrepare false) opens the dialog; the preload stays silent.
                if (!isPrepare) {
                    showAwardOrganizeDialog();
                }
                dismissLoadingDialog();
            }

            @Override
            public void file(String error) {
                ToastUtil.showShort(context, "加载数据失败");
                dismissLoadingDialog();
            }
        });
    }

    private void showAwardOrganizeDialog() {
        SelectListDialog selectListDialog = new SelectListDialog(this, awardOrganizes, selectAwardOrganize);
        selectListDialog.show(new SelectListDialog.OnSelectListener() {
            @Override
            public void onSelect(int position, TypeBean obj) {
                // Moving between an office with QUALIFIED_REGION and one without clears the face
                // photo, because the two use different photo sources. A switch within the same
                // group keeps it.
                if (selectAwardOrganize != null) {
                    if (selectAwardOrganize.getName().contains(QUALIFIED_REGION) && !obj.getName().contains
                            (QUALIFIED_REGION)) {
                        deleteFaceImage();
                    } else if (!selectAwardOrganize.getName().contains(QUALIFIED_REGION) && obj.getName().contains
                            (QUALIFIED_REGION)) {
                        deleteFaceImage();
                    }
                }
                selectAwardOrganize = obj;

                // Only the city id is written here. The office name reaches the bean in
                // confirmInfo from the displayed text.
                workBean.setWorkCityID(selectAwardOrganize.getId());
                tv_work_office.setText(selectAwardOrganize.getName());
            }
        });
    }

    /**
     * 清空小一寸证件照
     */
    private void deleteFaceImage() {
        iv_info_face.setImageResource(R.mipmap.icon_face);
        iv_info_face_close.setVisibility(View.GONE);

        // Clearing facePath makes confirmInfo ask for the face photo again.
        workBean.setStudyImage(null);
        facePath = null;
    }

    /**
     * Checks run in a fixed order, and the first missing value shows its toast and stops.
     */
    private void confirmInfo() {
        final String name = et_idcard_name.getText().toString();
        final String num = et_work_id_number.getText().toString().toUpperCase();
        final String sex = tv_idcard_sex.getText().toString();
        final String office = tv_work_office.getText().toString();
        final String date = tv_work_date.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShort(context, "请输入真实姓名");
            return;
        }
        if (TextUtils.isEmpty(num)) {
            ToastUtil.showShort(context, "请输入从业资格证号");
            return;
        }
        if (TextUtils.isEmpty(sex)) {
            ToastUtil.showShort(context, "请选择性别");
            return;
        }
        // The displayed text alone is not enough, because save reads selectAwardOrganize's id.
        if (TextUtils.isEmpty(office) || selectAwardOrganize == null) {
            ToastUtil.showShort(context, "请选择发证机关");
            return;
        }
        if (selectTypes == null || selectTypes.size() == 0) {
            ToastUtil.showShort(context, "请选择证件类型");
            return;
        }
        if (TextUtils.isEmpty(date)) {
            ToastUtil.showShort(context, "请选择有效期限");
            return;
        }
        if (TextUtils.isEmpty(workPath)) {
            ToastUtil.showShort(context, "请上传从业资格证照片");
            return;
        }
        if (TextUtils.isEmpty(facePath)) {
            ToastUtil.showShort(context, "请上传小一寸证件照");
            return;
        }

        // The dialog shows the type names exactly as joined in the type field.
        final WorkInfoConfirmDialog confirmDialog = new WorkInfoConfirmDialog(context, name, sex, num, office,
                tv_work_type.getText().toString(), date);
        confirmDialog.show(new WorkInfoConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // The bean is updated only after the user confirms. Types and photo paths are not
                // copied here; save reads them from the fields.
                workBean.setTrueName(name);
                workBean.setSex(sex);
                workBean.setWorkNum(num);
                workBean.setAwardOrganize(office);
                workBean.setWorkValid(date);

                save();
                confirmDialog.dismiss();
            }
        });
    }

    private void save() {
        Map<String, String> params = new HashMap<>();
        params.put("true_name", workBean.getTrueName());
        params.put("id_num", workBean.getWorkNum());
        params.put("sex", workBean.getSex());
        params.put("city", selectAwardOrganize.getId());
        params.put("award_organize", workBean.getAwardOrganize());
        // Each selected type gets an indexed key, so two types send work_type[0] and work_type[1].
        for (int i = 0; i < selectTypes.size(); i++) {
            params.put("work_type[" + i + "]", selectTypes.get(i).getId());
        }
        params.put("work_valid", workBean.getWorkValid());
        params.put("work_img", workPath);
        params.put("study_img", facePath);

        showLoadingDialog();
        HttpUtils.post(HttpConfig.getInstance().NEW_ENTER_WORK_LICENSE, params, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                if (isSucceed(response)) {
                    ToastUtil.showShort(context, "保存从业资格证数据成功");
                    setResult(RESULT_OK);
                    // Calls the superclass finish directly, skipping the discard prompt in this
                    // class's finish.
                    WorkAutActivity.super.finish();
                } else {
                    ToastUtil.showShort(context, response.optString("msg"));
                }
                dismissLoadingDialog();
            }

            @Override
            public void onError(String error) {
                if (error != null) {
                    ToastUtil.showShort(context, error);
                } else {
                    ToastUtil.showShort(context, "保存数据失败");
                }
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void finish() {
        // Only statuses 0 and 3 can prompt; any other status closes straight away.
        if (workBean.getAuditStatus() == 0 || workBean.getAuditStatus() == 3) {
            String name = et_idcard_name.getText().toString();
            String sex = tv_idcard_sex.getText().toString();
            String office = tv_work_office.getText().toString();
            String date = tv_work_date.getText().toString();

            // Prompts unless all six values are empty. The certificate number and type selection
            // are not part of this check.
            if (!(TextUtils.isEmpty(office) && TextUtils.isEmpty(name) && TextUtils.isEmpty(sex) && TextUtils.isEmpty
                    (date) && TextUtils.isEmpty(workPath) && TextUtils.isEmpty(facePath))) {

                CommonDialog dialog = new CommonDialog(context, "是否放弃正在编辑的内容？");
                dialog.showCancel();
                dialog.show(new CommonDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Confirming the prompt closes the screen without saving.
                        WorkAutActivity.super.finish();
                    }
                });
            } else {
                super.finish();
            }
        } else {
            super.finish();
        }
    }

    @Override
    protected void cameraResult(File file) {
        checkReadWrite(file);
    }

    private void checkReadWrite(File file) {
        if (PermissionUtils.checkReadWrite(this)) {
            compressionImage(file);
        }
    }

    private void compressionImage(File file) {
        showLoadingDialog();
        // A null compressed file ends the flow with a toast. Otherwise the loading dialog stays
        // until the upload callback.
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

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is checked. Code 5 reopens the gallery picker, and code 1
        // compresses the pending camera file.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 5) {
                faceCamera();
            } else if (requestCode == 1) {
                compressionImage(imageFile);
            }
        }
    }

    private void uploadImage(final File file) {
        ImageUtils.uploadImage(context, file, new ImageUtils.UploadCallback() {
            @Override
            public void callback(File file, String path, String url) {
                // The preview uses the local compressed file, so the view updates without
                // downloading the uploaded image.
                Uri uri = Tool.getInstance().getUriFromFile(context, file);
                // imageType was set when the picker opened and chooses which path, URL and preview
                // to fill.
                switch (imageType) {
                    case IMAGE_WORK:
                        workPath = path;
                        workImage = url;
                        iv_work_icon.setImageURI(uri);
                        iv_work_icon_close.setVisibility(View.VISIBLE);
                        break;
                    case IMAGE_FACE:
                        facePath = path;
                        workBean.setStudyImage(url);
                        iv_info_face.setImageURI(uri);
                        iv_info_face_close.setVisibility(View.VISIBLE);
                        break;
                }

                dismissLoadingDialog();
                // imageFile is cleared on success and failure alike, so a stale file is never
                // compressed again.
                imageFile = null;
            }

            @Override
            public void fail() {
                dismissLoadingDialog();
                imageFile = null;
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request 1000 carries the image file in the "imgfile" extra and is compressed
                // only when storage permission is already held.
                case 1000:
                    File file = (File) data.getSerializableExtra("imgfile");

                    if (PermissionUtils.checkReadWrite(this)) {
                        compressionImage(file);
                    }
                    break;
                case 1001:
                    // Request 1001 comes from the gallery picker. When no real path can be
                    // resolved, the result is dropped without a message.
                    String path = ImageUtils.getRealPathFromUri(this, data.getData());
                    if (TextUtils.isEmpty(path)) {
                        break;
                    }
                    imageFile = new File(path);
                    compressionImage(imageFile);
                    break;
            }
        }
    }

    private void loadUnitData() {

    }
}
