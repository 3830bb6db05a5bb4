/*
 * Drives a screen for editing a student's driving licence record, pre-filled from a
 * StudentInfoBean passed in the intent under "studentInfo". The user picks licence types, a
 * validity period through two date pickers, and front and back photos. A photo click records which
 * side it is for in imageType. The result then passes through onActivityResult or cameraResult,
 * checkReadWrite, compressionImage and uploadImage, whose callback stores the paths on the bean.
 * Saving runs confirmInfo's checks, then a confirm dialog, then save(), which posts the form and
 * returns the updated bean. finish is overridden so that leaving with any entered data first asks
 * for confirmation.
 */
package com.velmelia.eSchool.activity.mine;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseCameraActivity;
import com.velmelia.eSchool.bean.StudentInfoBean;
import com.velmelia.eSchool.dialog.CommonDialog;
import com.velmelia.eSchool.dialog.DrivingInfoConfirmDialog;
import com.velmelia.eSchool.dialog.DrivingTypeDialog;
import com.velmelia.eSchool.dialog.GetPhotoDialog;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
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

@Deprecated
public class EditDrivingActivity extends BaseCameraActivity {

    /**
     * Values of imageType that tell uploadImage's callback which side of the licence the uploaded
     * photo belongs to.
     */
    private static final int IMAGE_FRONT = 1;
    private static final int IMAGE_BACK = 2;
    /**
     * Shared edit state: handlers write types, dates, number and photo paths here, and on a
     * successful save the whole bean is returned to the caller in the result intent.
     */
    private StudentInfoBean studentInfo;
    @BindView(R.id.tv_driving_type)
    TextView tv_driving_type;
    @BindView(R.id.ll_driving_type_group)
    LinearLayout ll_driving_type_group;
    @BindView(R.id.et_driving_id_number)
    EditText et_driving_id_number;
    @BindView(R.id.tv_driving_valid_period_start)
    TextView tv_driving_valid_period_start;
    @BindView(R.id.tv_driving_valid_period_end)
    TextView tv_driving_valid_period_end;
    @BindView(R.id.iv_driving_front)
    ImageView iv_driving_front;
    @BindView(R.id.iv_driving_front_close)
    ImageView iv_driving_front_close;
    @BindView(R.id.iv_driving_back)
    ImageView iv_driving_back;
    @BindView(R.id.iv_driving_back_close)
    ImageView iv_driving_back_close;
    /**
     * Set on a photo click and read only when an upload finishes, so a later click on the other
     * side changes where a still-pending upload is stored.
     */
    private int imageType;
    /**
     * Date picker positions, kept separately for start and end; months use the zero-based index
     * that Calendar and DatePicker use.
     */
    private int validStartYear;
    private int validStartMonth;
    private int validStartDay;
    private int validEndYear;
    private int validEndMonth;
    private int validEndDay;

    @Override
    public void getData() {
        // Text views receive the bean's values as they are, but the picker fields below are not
        // parsed from them, so both pickers always open at today's date.
        studentInfo = (StudentInfoBean) getIntent().getSerializableExtra("studentInfo");
        if (studentInfo != null) {
            // An empty or null type list leaves the type view with its layout text instead of
            // clearing it.
            if (studentInfo.getDrivingTypes() != null && studentInfo.getDrivingTypes().size() > 0) {
                setTypeText(studentInfo.getDrivingTypes());
            }
            et_driving_id_number.setText(studentInfo.getDrivingNum());
            tv_driving_valid_period_start.setText(studentInfo.getDrivingStart());
            tv_driving_valid_period_end.setText(studentInfo.getDrivingEnd());
            // Existing photos come from their server URLs, with the default icon as placeholder
            // and error image. The close icon is shown so the user can remove them.
            if (!TextUtils.isEmpty(studentInfo.getDrivingImg())) {
                Tool.getInstance().loadImageWithErrorAndPlaceholder(context, studentInfo.getDrivingImg(), R.mipmap.icon_default, R.mipmap.icon_default, iv_driving_front);
                iv_driving_front_close.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(studentInfo.getDrivingSecondImg())) {
                Tool.getInstance().loadImageWithErrorAndPlaceholder(context, studentInfo.getDrivingSecondImg(), R.mipmap.icon_default, R.mipmap.icon_default, iv_driving_back);
                iv_driving_back_close.setVisibility(View.VISIBLE);
            }
        }
        // Date pickers start at today's date
        Calendar instance = Calendar.getInstance();
        validStartYear = instance.get(Calendar.YEAR);
        validStartMonth = instance.get(Calendar.MONTH);
        validStartDay = instance.get(Calendar.DAY_OF_MONTH);
        validEndYear = instance.get(Calendar.YEAR);
        validEndMonth = instance.get(Calendar.MONTH);
        validEndDay = instance.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Joins the types with commas into the type view, e.g. ["A", "B", "C"] gives "A" and then
     * appends ",B" and ",C" to make "A,B,C". An empty list clears the text.
     */
    private void setTypeText(ArrayList<String> types) {
        if (types.isEmpty()) {
            tv_driving_type.setText("");
        } else {
            tv_driving_type.setText(types.get(0));
            if (types.size() > 1) {
                for (int i = 1; i < types.size(); i++) {
                    tv_driving_type.append("," + types.get(i));
                }
            }
        }
    }

    @Override
    protected void initListener() {
        // Shows the licence number in capitals as it is typed. A transformation method only
        // changes what is displayed, which is why confirmInfo upper-cases the real text again.
        et_driving_id_number.setTransformationMethod(new AllCapTransformationMethod(true));
    }

    /**
     * One handler for every clickable view that the binding class wires up; ids without a case
     * fall through and do nothing.
     */
    @OnClick({R.id.bt_driving_save, R.id.tv_driving_type, R.id.tv_driving_valid_period_start, R.id.tv_driving_valid_period_end,
            R.id.iv_driving_front, R.id.iv_driving_front_close, R.id.iv_driving_back, R.id.iv_driving_back_close, R.id.tv_driving_date})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_driving_save:
                confirmInfo();
                break;
            case R.id.tv_driving_type:
                // The dialog starts from the bean's current types. Confirming updates both the
                // visible text and the bean, and confirmInfo validates the bean's list.
                DrivingTypeDialog typeDialog = new DrivingTypeDialog(EditDrivingActivity.this, studentInfo.getDrivingTypes());
                typeDialog.show(new DrivingTypeDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(ArrayList<String> types) {
                        setTypeText(types);
                        studentInfo.setDrivingTypes(types);
                    }
                });
                break;
            case R.id.tv_driving_valid_period_start:
                // Opens at the last chosen start date. The listener's month is zero-based, so it
                // is shifted for display without zero padding: month index 0 and day 5 become
                // "…-1-5".
                DatePickerDialog startDatePickerDialog = new DatePickerDialog(EditDrivingActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                        tv_driving_valid_period_start.setText(i + "-" + (i1 + 1) + "-" + i2);
                        validStartYear = i;
                        validStartMonth = i1;
                        validStartDay = i2;
                    }
                }, validStartYear, validStartMonth, validStartDay);
                startDatePickerDialog.show();
                break;
            case R.id.tv_driving_valid_period_end:
                // Same as the start picker, but for the end date and its own stored position.
                DatePickerDialog endDatePickerDialog = new DatePickerDialog(EditDrivingActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                        tv_driving_valid_period_end.setText(i + "-" + (i1 + 1) + "-" + i2);
                        validEndYear = i;
                        validEndMonth = i1;
                        validEndDay = i2;
                    }
                }, validEndYear, validEndMonth, validEndDay);
                endDatePickerDialog.show();
                break;
            case R.id.iv_driving_front:
                // The side is recorded before the photo request because the upload callback reads
                // imageType only when it arrives.
                imageType = IMAGE_FRONT;
                showGetPhoto();
                break;
            case R.id.iv_driving_front_close:
                // Clears both the local path and the server URL and restores the placeholder, so
                // confirmInfo will ask for this photo again.
                iv_driving_front_close.setVisibility(View.GONE);
                iv_driving_front.setImageResource(R.mipmap.icon_driving_main_tiny);
                studentInfo.setDrivingFrontPath(null);
                studentInfo.setDrivingImg(null);
                break;
            case R.id.iv_driving_back:
                imageType = IMAGE_BACK;
                showGetPhoto();
                break;
            case R.id.iv_driving_back_close:
                iv_driving_back_close.setVisibility(View.GONE);
                iv_driving_back.setImageResource(R.mipmap.icon_driving_second_tiny);
                studentInfo.setDrivingBackPath(null);
                studentInfo.setDrivingSecondImg(null);
                break;
        }
    }

    /**
     * Reached from the permission result with request code 2. The camera option's file is kept in
     * the inherited imageFile.
     */
    private void showGetPhotoDialog() {
        GetPhotoDialog getPhotoDialog = new GetPhotoDialog(EditDrivingActivity.this);
        getPhotoDialog.setOnCameraClickListener(new GetPhotoDialog.OnCameraClickListener() {
            @Override
            public void onCameraClick(File file) {
                imageFile = file;
            }
        });
        getPhotoDialog.show();
    }

    /**
     * Checks in order: types, licence number, both dates, front photo path, back photo path. The
     * first failure shows a short toast and stops. Only when all pass does the confirm dialog show
     * a summary. Number and dates are written into the bean only on confirm, so dismissing the
     * dialog leaves the bean's stored values untouched.
     */
    private void confirmInfo() {
        // Upper-cased here because the field's transformation affects only the display, not the
        // stored text.
        final String c_number = et_driving_id_number.getText().toString().toUpperCase();
        final String valid_period_start = tv_driving_valid_period_start.getText().toString();
        final String valid_period_end = tv_driving_valid_period_end.getText().toString();
        if (studentInfo.getDrivingTypes() == null || studentInfo.getDrivingTypes().isEmpty()) {
            ToastUtil.showShort(context, "\u8bf7\u9009\u62e9\u51c6\u9a7e\u8f66\u578b");
            return;
        }
        if (TextUtils.isEmpty(c_number)) {
            ToastUtil.showShort(context, "\u8bf7\u8f93\u5165\u9a7e\u9a76\u8bc1\u53f7");
            return;
        }
        if (TextUtils.isEmpty(valid_period_start) || TextUtils.isEmpty(valid_period_end)) {
            ToastUtil.showShort(context, "\u8bf7\u9009\u62e9\u6709\u6548\u671f\u9650");
            return;
        }
        // The photo checks use the local paths that uploadImage sets, not the server URLs loaded
        // in getData.
        if (TextUtils.isEmpty(studentInfo.getDrivingFrontPath())) {
            ToastUtil.showShort(context, "\u8bf7\u4e0a\u4f20\u9a7e\u9a76\u8bc1\u7167\u7247");
            return;
        }
        if (TextUtils.isEmpty(studentInfo.getDrivingBackPath())) {
            ToastUtil.showShort(context, "\u8bf7\u4e0a\u4f20\u9a7e\u9a76\u8bc1\u526f\u9875\u7167\u7247");
            return;
        }
        // The validity range is shown as start, a separator word, then end.
        final DrivingInfoConfirmDialog dialog = new DrivingInfoConfirmDialog(EditDrivingActivity.this, tv_driving_type.getText().toString(),
                c_number, valid_period_start + " \u81f3 " + valid_period_end);
        dialog.show(new DrivingInfoConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                studentInfo.setDrivingNum(c_number);
                studentInfo.setDrivingStart(valid_period_start);
                studentInfo.setDrivingEnd(valid_period_end);
                save();
                dialog.dismiss();
            }
        });
    }

    /**
     * Builds the form body. Each type gets an indexed key, so two types give "driving_type[0]" and
     * "driving_type[1]". The photo fields carry the localUrl values that uploadImage stored, not
     * the serverUrl ones.
     */
    private void save() {
        Map<String, String> map = new HashMap<>();
        map.put("driving_num", studentInfo.getDrivingNum());
        for (int i = 0; i < studentInfo.getDrivingTypes().size(); i++) {
            map.put("driving_type[" + i + "]", studentInfo.getDrivingTypes().get(i));
        }
        map.put("driving_start", studentInfo.getDrivingStart());
        map.put("driving_end", studentInfo.getDrivingEnd());
        map.put("driving_img", studentInfo.getDrivingFrontPath());
        map.put("driving_second_img", studentInfo.getDrivingBackPath());
        // The loading dialog is dismissed by both onResponse and onError.
        showLoadingDialog();
        HttpUtils.post(HttpConfig.getInstance().ENTER_DRIVING_LICENSE, map, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject jsonObject) throws JSONException, ParseException {
                if (isSucceed(jsonObject)) {
                    Intent intent = new Intent();
                    intent.putExtra("studentInfo", studentInfo);
                    setResult(RESULT_OK, intent);
                    // Calls super.finish directly so that this class's finish, which would ask to
                    // discard edits, is skipped after a successful save.
                    EditDrivingActivity.super.finish();
                } else {
                    // On a failed result the server's "msg" text is shown and the screen stays
                    // open.
                    ToastUtil.showShort(context, jsonObject.optString("msg"));
                }
                dismissLoadingDialog();
            }

            @Override
            public void onError(String errMsg) {
                // A null error message falls back to a fixed failure toast.
                if (errMsg != null) {
                    ToastUtil.showShort(context, errMsg);
                } else {
                    ToastUtil.showShort(context, "\u4fdd\u5b58\u6570\u636e\u5931\u8d25");
                }
                dismissLoadingDialog();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_driving;
    }

    @Override
    public void initView() {

    }

    /**
     * Closes at once only when all four text fields and both local photo paths are empty.
     * Otherwise a cancellable dialog asks first, and only its confirm closes the screen. Because
     * getData copies the bean's values into the fields, a pre-filled record always triggers the
     * prompt.
     */
    @Override
    public void finish() {
        String type = tv_driving_type.getText().toString();
        String id_number = et_driving_id_number.getText().toString();
        String start = tv_driving_valid_period_start.getText().toString();
        String end = tv_driving_valid_period_end.getText().toString();
        if (TextUtils.isEmpty(type)
                && TextUtils.isEmpty(id_number)
                && TextUtils.isEmpty(start)
                && TextUtils.isEmpty(end)
                && TextUtils.isEmpty(studentInfo.getDrivingFrontPath())
                && TextUtils.isEmpty(studentInfo.getDrivingBackPath())) {
            super.finish();
        } else {
            CommonDialog dialog = new CommonDialog(context, "\u662f\u5426\u653e\u5f03\u6b63\u5728\u7f16\u8f91\u7684\u5185\u5bb9\uff1f");
            dialog.showCancel();
            dialog.show(new CommonDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    EditDrivingActivity.super.finish();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. Request 1000 carries a File under "imgfile", and
        // 1001 carries a content Uri that is resolved to a file path. A null path is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1000:
                    imageFile = (File) data.getSerializableExtra("imgfile");
                    // When the check fails nothing is compressed here. A later permission result
                    // with request code 1 compresses whatever imageFile then holds.
                    if (PermissionUtils.checkReadWrite(this)) {
                        compressionImage(imageFile);
                    }
                    break;
                case 1001:
                    Uri uri = data.getData();
                    String filePath = ImageUtils.getRealPathFromUri(this, uri);
                    if (filePath != null) {
                        File file = new File(filePath);
                        checkReadWrite(file);
                    }
                    break;
            }
        }
    }

    /**
     * Hook from BaseCameraActivity for a captured photo; it takes the same permission-checked path
     * as the gallery result.
     */
    @Override
    protected void cameraResult(File file) {
        checkReadWrite(file);
    }

    private void checkReadWrite(File file) {
        if (PermissionUtils.checkReadWrite(this)) {
            compressionImage(file);
        }
    }

    /**
     * The loading dialog shown here stays up through compression and the upload. A null compressed
     * file ends the flow with a toast; otherwise uploadImage dismisses the dialog when it
     * finishes.
     */
    private void compressionImage(File image) {
        showLoadingDialog();
        ImageUtils.compressionImage(this, image, new ImageUtils.CompressionCallback() {
            @Override
            public void callback(File file) {
                if (file != null) {
                    uploadImage(file);
                } else {
                    dismissLoadingDialog();
                    ToastUtil.showShort(context, "\u538b\u7f29\u56fe\u7247\u5931\u8d25");
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked. A denial or an empty result does nothing. Code 1
        // resumes compressing imageFile, and code 2 opens the photo dialog.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case 1:
                    compressionImage(imageFile);
                    break;
                case 2:
                    showGetPhotoDialog();
                    break;
            }
        }
    }

    private void uploadImage(File file) {
        ImageUtils.uploadImage(context, file, new ImageUtils.UploadCallback() {
            @Override
            public void callback(File file, String localUrl, String serverUrl) {
                // Shows the local file through a content Uri and stores both the local path (later
                // sent by save) and the server URL on the side chosen by imageType.
                Uri uri = Tool.getInstance().getUriFromFile(context, file);
                switch (imageType) {
                    case IMAGE_FRONT:
                        iv_driving_front.setImageURI(uri);
                        iv_driving_front_close.setVisibility(View.VISIBLE);
                        studentInfo.setDrivingFrontPath(localUrl);
                        studentInfo.setDrivingImg(serverUrl);
                        break;
                    case IMAGE_BACK:
                        iv_driving_back.setImageURI(uri);
                        iv_driving_back_close.setVisibility(View.VISIBLE);
                        studentInfo.setDrivingBackPath(localUrl);
                        studentInfo.setDrivingSecondImg(serverUrl);
                        break;
                }
                dismissLoadingDialog();
            }

            @Override
            public void fail() {
                dismissLoadingDialog();
            }
        });
    }
}
