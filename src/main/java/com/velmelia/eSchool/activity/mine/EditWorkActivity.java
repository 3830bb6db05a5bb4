/*
 * Lets the user edit a student's work-license details (work region, work unit, license types,
 * issuing office, validity date, license photo and face photo) and posts them to the server.
 * getData fills the views from the "studentInfo" extra, then runs loadTypeData, which always
 * continues into loadAddressData(true), so the license types and issuing offices are loaded before
 * the user picks. Each choice from a dialog or child activity updates both the view and the shared
 * fields studentInfo, selectTypes, selectAwardOrganize and addressBean. Photos come from the base
 * camera or the gallery, then pass through compressionImage and uploadImage, where imageType picks
 * the slot. confirmInfo validates the form and asks for confirmation, then save posts the data and
 * returns the updated studentInfo as the activity result.
 */
package com.velmelia.eSchool.activity.mine;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseCameraActivity;
import com.velmelia.eSchool.bean.AddressBean;
import com.velmelia.eSchool.bean.CityBean;
import com.velmelia.eSchool.bean.ProvinceBean;
import com.velmelia.eSchool.bean.StudentInfoBean;
import com.velmelia.eSchool.bean.TypeBean;
import com.velmelia.eSchool.bean.WorkUnitBean;
import com.velmelia.eSchool.dialog.CommonDialog;
import com.velmelia.eSchool.dialog.CommonEditDialog;
import com.velmelia.eSchool.dialog.SelectListDialog;
import com.velmelia.eSchool.dialog.WorkInfoConfirmDialog;
import com.velmelia.eSchool.dialog.WorkTypeDialog;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpDataManage;
import com.velmelia.eSchool.http.HttpUtils;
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
 * Builds on BaseCameraActivity, which supplies cameraResult and the imageFile field that this
 * class reads and clears.
 */
@Deprecated
public class EditWorkActivity extends BaseCameraActivity{
    /**
     * Request codes matched in onActivityResult. The gallery pick uses the literal 1001 instead of
     * a constant.
     */
    private static final int REQUEST_SELECT_ADDRESS = 4;
    private static final int REQUEST_SELECT_COMPANY = 5;
    /**
     * Values for imageType, compared only in uploadImage. They are a separate set from the request
     * codes above.
     */
    private static final int IMAGE_WORK = 5;
    private static final int IMAGE_FACE = 6;

    @BindView(R.id.et_work_id_number)
    EditText et_work_id_number;
    @BindView(R.id.tv_idcard_region)
    TextView tv_idcard_region;
    @BindView(R.id.tv_idcard_company)
    TextView tv_idcard_company;
    @BindView(R.id.tv_work_type)
    TextView tv_work_type;
    @BindView(R.id.tv_work_office)
    TextView tv_work_office;
    @BindView(R.id.tv_work_date)
    TextView tv_work_date;
    @BindView(R.id.iv_work_icon)
    ImageView iv_work_icon;
    @BindView(R.id.iv_work_icon_close)
    ImageView iv_work_icon_close;
    @BindView(R.id.iv_info_face)
    ImageView iv_info_face;
    @BindView(R.id.iv_info_face_close)
    ImageView iv_info_face_close;
    @BindView(R.id.tv_info_hint)
    TextView tv_info_hint;
    /**
     * Passed to callPhone when permission request 3 is granted.
     */
    private String selectPhone;

    /**
     * year, month and day hold the date picker's current choice, with month zero-based as Calendar
     * and DatePickerDialog use it. imageType records which photo slot the next upload fills.
     */
    private int year, month, day, imageType;
    /**
     * Work province and city ids. getData builds it from studentInfo, and a SelectAddressActivity
     * result replaces it. confirmInfo and save read its ids.
     */
    private AddressBean addressBean;

    /**
     * Issuing-office choices built by loadAddressData. While it is null or empty, a tap on the
     * office field reloads it.
     */
    private ArrayList<TypeBean> awardOrganizes;
    /**
     * The chosen office. save sends its id as "city".
     */
    private TypeBean selectAwardOrganize;

    /**
     * The record being edited. It comes from the intent, every selection updates it, and save
     * returns it as the result.
     */
    private StudentInfoBean studentInfo;
    /**
     * types is the full list from the server. selectTypes starts empty and holds the user's picks;
     * a WorkTypeDialog confirm replaces it with the returned list.
     */
    private ArrayList<TypeBean> types, selectTypes = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_work;
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void getData() {
        // Seeds the picker with today's date, so it opens on today until the user sets a date.
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        studentInfo = (StudentInfoBean) getIntent().getSerializableExtra("studentInfo");
        if(studentInfo != null) {
            et_work_id_number.setText(studentInfo.getWorkNum());
            tv_idcard_region.setText(studentInfo.getRegion());
            tv_idcard_company.setText(studentInfo.getWorkUnit());

            // Only the ids are copied from studentInfo, so the province and city names stay unset
            // until a new region is picked.
            addressBean = new AddressBean();
            addressBean.setProvinceId(studentInfo.getWorkProvince());
            addressBean.setCityId(studentInfo.getWorkCity());

            tv_work_date.setText(studentInfo.getWorkValid());
            tv_work_type.setText(studentInfo.getWorkTypeValue());
            // Each close icon is shown only when a stored image URL exists, and the default icon
            // is used as both placeholder and error image.
            if(!TextUtils.isEmpty(studentInfo.getWorkImage())){
                Tool.getInstance().loadImageWithErrorAndPlaceholder(context, studentInfo.getWorkImage(),
                        R.mipmap.icon_default, R.mipmap.icon_default, iv_work_icon);
                iv_work_icon_close.setVisibility(View.VISIBLE);
            }
            if(!TextUtils.isEmpty(studentInfo.getStudyImg())){
                Tool.getInstance().loadImageWithErrorAndPlaceholder(context, studentInfo.getStudyImg(),
                        R.mipmap.icon_default, R.mipmap.icon_default, iv_info_face);
                iv_info_face_close.setVisibility(View.VISIBLE);
            }
        }
        // This loading dialog stays up through both loads. It is dismissed only in
        // loadAddressData's callbacks, which loadTypeData always reaches.
        showLoadingDialog();
        loadTypeData();
    }

    /**
     * On success with a non-empty list, selectTypes gets every type whose id is in
     * studentInfo.getWorkType, ordered by the saved ids. An empty list leaves types unset. Success
     * and failure both go on to loadAddressData(true).
     */
    private void loadTypeData(){
        HttpDataManage.loadTypeData(new HttpDataManage.OnLoadListDataListener<TypeBean>() {
            @Override
            public void file(String msg) {
                ToastUtil.showShort(context, msg);
                loadAddressData(true);
            }

            @Override
            public void succeed(ArrayList<TypeBean> data) {
                if(data.size() > 0) {
                    types = data;
                    if(studentInfo.getWorkType() != null) {
                        for (String id : studentInfo.getWorkType()) {
                            for (TypeBean bean : data) {
                                if (TextUtils.equals(bean.getId(), id)) {
                                    selectTypes.add(bean);
                                }
                            }
                        }
                    }
                }
                loadAddressData(true);
            }
        }, HttpDataManage.Type.STUDENT);
    }

    @OnClick({R.id.iv_work_icon, R.id.tv_work_office, R.id.tv_work_type, R.id.bt_work_save, R.id.iv_work_icon_close,
            R.id.tv_idcard_company, R.id.tv_idcard_region, R.id.tv_work_date, R.id.iv_info_face, R.id.iv_info_face_close, R.id.tv_work_call_phone, R.id.tv_work_start_web})
    public void onClick(View view){
        // Dispatches every bound click. Several branches change studentInfo directly.
        switch (view.getId()){
            case R.id.tv_work_start_web:
                // Opens a fixed web page through an ACTION_VIEW intent.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("http://203.0.113.10:40081/Modules/Practitioner/Certification.aspx");
                intent.setData(content_url);
                startActivity(intent);
                break;
            case R.id.tv_work_date:
                // The picker opens on the last chosen date. The text adds 1 to the zero-based
                // month, so month 0 and day 9 are shown as Y-1-9.
                new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // The fields are qualified here because the callback's year and month
                        // parameters shadow them. day needs no qualifier because the parameter is
                        // named dayOfMonth.
                        EditWorkActivity.this.year = year;
                        EditWorkActivity.this.month = month;
                        day = dayOfMonth;
                        tv_work_date.setText(year+"-"+(month+1)+"-"+dayOfMonth);
                    }
                }, year, month, day).show();
                break;
            // Clears both the shown URL and the upload path, so confirmInfo rejects the form until
            // a new face photo is uploaded.
            case R.id.iv_info_face_close:
                iv_info_face.setImageResource(R.mipmap.icon_face);
                iv_info_face_close.setVisibility(View.GONE);
                studentInfo.setStudyImg(null);
                studentInfo.setFacePath(null);
                break;
            case R.id.iv_info_face:
                // The gallery opens only when the read/write check passes. Otherwise
                // onRequestPermissionsResult reopens it for request code 1 while imageFile is
                // null.
                if(PermissionUtils.checkReadWrite(this)){
                    faceCamera();
                }
                break;
            // Clears the work photo's path and URL, so confirmInfo rejects the form until a new
            // one is uploaded.
            case R.id.iv_work_icon_close:
                iv_work_icon_close.setVisibility(View.GONE);
                iv_work_icon.setImageResource(R.mipmap.icon_work_front_tiny);
                studentInfo.setWorkPath(null);
                studentInfo.setWorkImage(null);
                break;
            case R.id.tv_work_type:
                WorkTypeDialog dialog = new WorkTypeDialog(context, types, selectTypes);
                dialog.show(new WorkTypeDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(ArrayList<TypeBean> list) {
                        // Joins the names with "、" and removes the trailing separator, so types A
                        // and B give "A、B". A null or empty list gives empty text, and confirmInfo
                        // then rejects the empty selectTypes.
                        StringBuilder sb = new StringBuilder();
                        if(list != null && list.size() > 0) {
                            for (TypeBean typeBean : list) {
                                sb.append(typeBean.getName());
                                sb.append("、");
                            }
                            sb.deleteCharAt(sb.length() - 1);
                        }
                        tv_work_type.setText(sb.toString());
                        selectTypes = list;
                    }
                });
                break;
            case R.id.tv_work_office:
                // The office list loads on demand. loadAddressData(false) opens the dialog once
                // the load finishes.
                if(awardOrganizes == null || awardOrganizes.size() == 0) {
                    showLoadingDialog();
                    loadAddressData(false);
                }else{
                    showAwardOrganizeDialog();
                }
                break;
            case R.id.iv_work_icon:
                // imageType must be set before the photo arrives, because uploadImage reads it to
                // choose the slot.
                imageType = IMAGE_WORK;
                showGetPhoto();
                break;
            case R.id.tv_work_call_phone:
                startActivity(IssueAndOpinionActivity.class);
                break;
            case R.id.bt_work_save:
                confirmInfo();
                break;
            case R.id.tv_idcard_region:
                startActivityForResult(SelectAddressActivity.class, REQUEST_SELECT_ADDRESS);
                break;
            case R.id.tv_idcard_company:
                // A work city is required first because loadUnitData posts it as district_id.
                if(TextUtils.isEmpty(studentInfo.getWorkCity())){
                    ToastUtil.showShort(context, "请先选择工作地区");
                    return;
                }
                showLoadingDialog();
                //选择企业
                loadUnitData();
                break;
        }
    }

    /**
     * Posts the work city and branches on the result. With no known units, a free-text dialog asks
     * for the name. Otherwise SelectCompanyActivity opens for the same district, and
     * onActivityResult handles its result. Every path, including errors, dismisses the loading
     * dialog.
     */
    private void loadUnitData(){
        Map<String, String> params = new HashMap<>();
        params.put("district_id", studentInfo.getWorkCity());
        HttpUtils.post(HttpConfig.getInstance().WORK_UNIT, params, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                // A code of 200 means success; any other code shows the server's msg.
                if(response.optInt("code") == 200){
                    JSONObject data = response.getJSONObject("data");
                    ArrayList<WorkUnitBean> list = new Gson().fromJson(data.optString("workUnit"),
                            new TypeToken<ArrayList<WorkUnitBean>>(){}.getType());
                    if(list == null || list.size() == 0){
                        // No units known for this district: let the user type the name
                        final CommonEditDialog dialog = new CommonEditDialog(context, "请输入所属企业名称");
                        dialog.show(new CommonEditDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm(String content) {
                                // The dialog stays open on empty input and closes only after a
                                // non-empty name is stored.
                                if(TextUtils.isEmpty(content)){
                                    ToastUtil.showShort(context, "企业名称不能为空");
                                }else{
                                    tv_idcard_company.setText(content);
                                    studentInfo.setWorkUnit(content);
                                    dialog.dismiss();
                                }
                            }
                        });
                    }else {
                        Bundle bundle = new Bundle();
                        bundle.putString("district_id", studentInfo.getWorkCity());
                        startActivityForResult(bundle, SelectCompanyActivity.class, REQUEST_SELECT_COMPANY);
                    }
                }else {
                    ToastUtil.showShort(context, response.optString("msg"));
                }
                dismissLoadingDialog();
            }

            @Override
            public void onError(String error) {
                if(error != null){
                    ToastUtil.showShort(context, error);
                }else{
                    ToastUtil.showShort(context, "加载数据失败");
                }
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Opens the gallery with request code 1001. imageType is set after the launch, but the result
     * arrives later, so the value is in place before uploadImage reads it.
     */
    private void faceCamera() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        context.startActivityForResult(intent, 1001);
        imageType = IMAGE_FACE;
    }

    /**
     * Places a call with an ACTION_CALL intent and a "tel:" Uri. It runs when permission request 3
     * is granted.
     */
    public void callPhone(String phone) {
        Intent intent = new Intent("android.intent.action.CALL");
        intent.setData(Uri.parse("tel:"+phone));
        context.startActivity(intent);
    }

    /**
     * Rebuilds awardOrganizes from the first province whose name equals a fixed string, then stops
     * at the break. Each of its cities becomes one office, named after the city plus a fixed
     * suffix. The exception is the city with a fixed id, which is inserted first under a fixed
     * name. When isPrepare is false, the selection dialog opens after loading.
     */
    private void loadAddressData(final boolean isPrepare){
        HttpDataManage.loadAddressData(new HttpDataManage.OnLoadListDataListener<ProvinceBean>() {
            @Override
            public void succeed(ArrayList<ProvinceBean> data) {
                awardOrganizes = new ArrayList<>();
                for (ProvinceBean provinceBean : data) {
                    if (TextUtils.equals("广东省", provinceBean.getName())) {
                        for (CityBean city : provinceBean.getList()) {
                            TypeBean typeBean;
                            if (TextUtils.equals("2355", city.getId())) {
                                typeBean = new TypeBean(city.getId(), "佛山市顺德区环境运输和城市管理局");
                                awardOrganizes.add(0, typeBean);
                            } else {
                                typeBean = new TypeBean(city.getId(), city.getName() + "交通运输局");
                                awardOrganizes.add(typeBean);
                            }
                            // Restores a saved office. When the saved text contains the city's
                            // name, and does not combine the two fixed substrings tested below,
                            // the text is replaced by the generated office name and selected. If
                            // several cities match, the last one wins, and each later check uses
                            // the rewritten name.
                            if (studentInfo.getAwardOrganize() != null) {
                                if (studentInfo.getAwardOrganize().contains(city.getName())) {
                                    if (!studentInfo.getAwardOrganize().contains("顺德") ||
                                            !city.getName().contains("佛山")) {
                                        studentInfo.setCity(city.getId());
                                        studentInfo.setAwardOrganize(typeBean.getName());
                                        tv_work_office.setText(typeBean.getName());
                                        selectAwardOrganize = typeBean;
                                    }
                                }
                            }
                        }
                        break;
                    }
                }
                if(!isPrepare){
                    showAwardOrganizeDialog();
                }
                dismissLoadingDialog();
            }

            // A failure leaves awardOrganizes as it was, so a later tap on the office field
            // retries the load.
            @Override
            public void file(String msg) {
                ToastUtil.showShort(context, "加载数据失败");
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Preselects the current office. Choosing one updates the city id and the text, while
     * studentInfo's award organize is written only when confirmInfo is confirmed.
     */
    private void showAwardOrganizeDialog(){
        SelectListDialog dialog = new SelectListDialog(this, awardOrganizes, selectAwardOrganize);
        dialog.show(new SelectListDialog.OnSelectListener() {
            @Override
            public void onSelect(int position, TypeBean typeBean) {
                selectAwardOrganize = typeBean;
                studentInfo.setCity(typeBean.getId());
                tv_work_office.setText(typeBean.getName());
            }
        });
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure with a toast. The region
     * comes from addressBean rather than the view. The photos are checked by their upload paths,
     * not by the image URLs shown.
     */
    private void confirmInfo(){
        final String office = tv_work_office.getText().toString();
        final String unit = tv_idcard_company.getText().toString();
        final String date = tv_work_date.getText().toString();

        if(TextUtils.isEmpty(office)){
            ToastUtil.showShort(context, "请选择发证机关");
            return;
        }
        if(selectTypes == null || selectTypes.size() == 0){
            ToastUtil.showShort(context, "请选择证件类型");
            return;
        }
        if(TextUtils.isEmpty(date)){
            ToastUtil.showShort(context, "请选择有效期限");
            return;
        }
        if(TextUtils.isEmpty(addressBean.getCityId())){
            ToastUtil.showShort(context, "请选择工作地区");
            return;
        }
        if(TextUtils.isEmpty(unit)){
            ToastUtil.showShort(context, "请选择工作单位");
            return;
        }
        if(TextUtils.isEmpty(studentInfo.getWorkPath())){
            ToastUtil.showShort(context, "请上传从业资格证照片");
            return;
        }
        if(TextUtils.isEmpty(studentInfo.getFacePath())){
            ToastUtil.showShort(context, "请上传小一寸证件照");
            return;
        }
        // The values are captured when the form is validated, and they are written into
        // studentInfo only after the user confirms.
        final WorkInfoConfirmDialog dialog = new WorkInfoConfirmDialog(context, office, tv_work_type.getText().toString(), date);
        dialog.show(new WorkInfoConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                studentInfo.setAwardOrganize(office);
                studentInfo.setWorkValid(date);
                studentInfo.setWorkUnit(unit);
                save();
                dialog.dismiss();
            }
        });
    }

    /**
     * Each selected type becomes an indexed key, so two types give "work_type[0]" and
     * "work_type[1]". The image fields send the upload paths, not the URLs.
     */
    private void save(){
        Map<String, String> params = new HashMap<>();

        params.put("city", selectAwardOrganize.getId());
        params.put("award_organize", studentInfo.getAwardOrganize());
        for (int i = 0; i < selectTypes.size(); i++) {
            params.put("work_type["+i+"]", selectTypes.get(i).getId());
        }
        params.put("work_valid", studentInfo.getWorkValid());
        params.put("work_province", addressBean.getProvinceId());
        params.put("work_city", addressBean.getCityId());
        params.put("work_unit", studentInfo.getWorkUnit());
        params.put("work_img", studentInfo.getWorkPath());
        params.put("study_img", studentInfo.getFacePath());
        showLoadingDialog();
        HttpUtils.post(HttpConfig.getInstance().ENTER_WORK_LICENSE, params, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                // isSucceed is inherited. On success the result carries studentInfo, and
                // super.finish is called directly to skip the discard prompt in finish.
                if(isSucceed(response)){
                    Intent intent = new Intent();
                    intent.putExtra("studentInfo", studentInfo);
                    setResult(RESULT_OK, intent);
                    EditWorkActivity.super.finish();
                }else{
                    ToastUtil.showShort(context, response.optString("msg"));
                }
                dismissLoadingDialog();
            }

            @Override
            public void onError(String error) {
                if(error != null){
                    ToastUtil.showShort(context, error);
                }else{
                    ToastUtil.showShort(context, "保存数据失败");
                }
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void finish() {
        String office = tv_work_office.getText().toString();
        String date = tv_work_date.getText().toString();
        String region = tv_idcard_region.getText().toString();
        String company = tv_idcard_company.getText().toString();

        if(TextUtils.isEmpty(office) && TextUtils.isEmpty(date)
                && TextUtils.isEmpty(company) && TextUtils.isEmpty(region)
        && TextUtils.isEmpty(studentInfo.getWorkPath())){
            super.finish();
        }else {
            final CommonDialog dialog = new CommonDialog(context, "是否放弃正在编辑的内容？");
            dialog.showCancel();
            dialog.show(new CommonDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    EditWorkActivity.super.finish();
                }
            });
        }
    }

    @Override
    protected void cameraResult(File photo) {
        checkReadWrite(photo);
    }

    private void checkReadWrite(File file){
        if(PermissionUtils.checkReadWrite(this)) {
            compressionImage(file);
        }
    }

    /**
     * Shows the loading dialog here. A compression failure dismisses it; otherwise uploadImage's
     * callbacks do.
     */
    private void compressionImage(File file){
        showLoadingDialog();
        ImageUtils.compressionImage(this, file, new ImageUtils.CompressionCallback() {
            @Override
            public void callback(File file) {
                if(file != null){
                    uploadImage(file);
                }else {
                    dismissLoadingDialog();
                    ToastUtil.showShort(context, "压缩图片失败");
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Acts only when the first permission was granted. Code 3 places the call. Code 1
        // compresses a pending imageFile, or reopens the gallery when there is none.
        if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 3) {
                callPhone(selectPhone);
            } else if (requestCode == 1) {
                if(imageFile == null){
                    faceCamera();
                }else {
                    compressionImage(imageFile);
                }
            }
        }
    }

    /**
     * Stores the server path, which save sends, and the URL in the slot named by imageType. It
     * shows the local file through a Uri. imageFile is cleared on both outcomes, so a later code 1
     * grant opens the gallery instead of reusing the old file.
     */
    private void uploadImage(File file) {
        ImageUtils.uploadImage(context, file, new ImageUtils.UploadCallback() {
            @Override
            public void callback(File file, String path, String url) {
                Uri uri = Tool.getInstance().getUriFromFile(context, file);
                if(imageType == IMAGE_WORK){
                    studentInfo.setWorkPath(path);
                    studentInfo.setWorkImage(url);
                    iv_work_icon.setImageURI(uri);
                    iv_work_icon_close.setVisibility(View.VISIBLE);
                }else if(imageType == IMAGE_FACE){
                    studentInfo.setFacePath(path);
                    studentInfo.setStudyImg(url);
                    iv_info_face.setImageURI(uri);
                    iv_info_face_close.setVisibility(View.VISIBLE);
                }
                dismissLoadingDialog();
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
        // Only results with RESULT_OK are handled, so a cancelled pick changes nothing.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case 1001:
                    // The picked image's file path, as ImageUtils resolves a gallery Uri.
                    String path = ImageUtils.getRealPathFromUri(this, data.getData());
                    // An unresolved path ends the pick quietly, before any loading dialog is
                    // shown.
                    if(path == null) {
                        break;
                    }
                    imageFile = new File(path);
                    compressionImage(imageFile);
                    break;
                // A new region stores its ids and shows "province city". It also clears the work
                // unit, because units are loaded per district.
                case REQUEST_SELECT_ADDRESS:
                    addressBean = (AddressBean) data.getSerializableExtra("addressBean");
                    studentInfo.setWorkProvince(addressBean.getProvinceId());
                    studentInfo.setWorkCity(addressBean.getCityId());
                    tv_idcard_region.setText(addressBean.getProvinceName());
                    tv_idcard_region.append(" ");
                    tv_idcard_region.append(addressBean.getCityName());
                    studentInfo.setRegion(tv_idcard_region.getText().toString());
                    tv_idcard_company.setText("");
                    studentInfo.setWorkUnit("");
                    break;
                case REQUEST_SELECT_COMPANY:
                    // The company name comes back in the "name" extra and fills both the view and
                    // studentInfo.
                    String name = data.getStringExtra("name");
                    tv_idcard_company.setText(name);
                    studentInfo.setWorkUnit(name);
                    break;
            }
        }
    }
}
