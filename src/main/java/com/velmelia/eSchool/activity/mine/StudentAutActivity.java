/*
 * Collects a student's name, ID number, optional photo and, depending on the integer "type" extra,
 * a business type, a student type, a region and a valid date, then posts them to an endpoint
 * chosen by that type. getData reads the intent extras, shows the rows that type needs and, for
 * some types, asks loadTypes to fetch the option lists from the server. A photo travels from
 * GetPhotoDialog through onActivityResult to compressionImage and uploadImage, which stores the
 * returned URL in facePath; the region choice also comes back through onActivityResult. commit
 * checks the fields for the current type and posts them; on code 200 it opens
 * StudentAutInfoActivity and closes this screen without the discard prompt that finish shows.
 */
package com.velmelia.eSchool.activity.mine;

import android.app.Activity;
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

import com.google.gson.reflect.TypeToken;
import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.base.CEApplication;
import com.velmelia.eSchool.bean.AddressBean;
import com.velmelia.eSchool.bean.ScoreInfoBean;
import com.velmelia.eSchool.bean.TwoClassTypeBean;
import com.velmelia.eSchool.bean.TypeBean;
import com.velmelia.eSchool.dialog.CommonDialog;
import com.velmelia.eSchool.dialog.GetPhotoDialog;
import com.velmelia.eSchool.dialog.SelectListDialog;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.AbJsonUtil;
import com.velmelia.eSchool.util.AllCapTransformationMethod;
import com.velmelia.eSchool.util.ImageUtils;
import com.velmelia.eSchool.util.PermissionUtils;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.util.Tool;
import com.velmelia.eSchool.view.TitleView;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StudentAutActivity extends BaseSkipActivity {

    @BindView(R.id.title_view)
    TitleView title_view;

    @BindView(R.id.et_safety_name)
    EditText et_safety_name;

    @BindView(R.id.et_safety_number)
    EditText et_safety_number;

    @BindView(R.id.iv_safety_face)
    ImageView iv_safety_face;

    @BindView(R.id.iv_safety_face_close)
    ImageView iv_safety_face_close;

    @BindView(R.id.tv_valid_date)
    TextView tv_valid_date;

    @BindView(R.id.tv_type)
    TextView tv_type;

    @BindView(R.id.tv_type_title)
    TextView tv_type_title;

    @BindView(R.id.ll_type)
    View ll_type;

    @BindView(R.id.ll_second_type)
    View ll_second_type;

    @BindView(R.id.tv_second_type)
    TextView tv_second_type;

    @BindView(R.id.tv_second_type_title)
    TextView tv_second_type_title;

    @BindView(R.id.tv_address)
    TextView tv_address;

    @BindView(R.id.ll_address)
    View ll_address;

    @BindView(R.id.tv_address_title)
    TextView tv_address_title;

    @BindView(R.id.tv_photo_hint)
    View tv_photo_hint;

    @BindView(R.id.rl_photo)
    View rl_photo;

    /**
     * Set by the camera callback in showGetPhotoDialog and by the gallery branch of
     * onActivityResult; being static, its value outlives any single instance of this screen.
     */
    protected static File imageFile;
    /**
     * Remote URL of the student photo, or null when there is none; commit requires it for most
     * types, finish counts it as unsaved input, and the close button clears it.
     */
    private String facePath;
    /**
     * Read from the "type" extra in getData (default 0); it decides which rows are shown, which
     * fields commit requires, the endpoint, and the upload folder.
     */
    private int type;
    /**
     * Entry chosen from types; preset from fullType for type 5, otherwise null until the user
     * picks one in the tv_type dialog.
     */
    private TypeBean selectType;
    private TypeBean second_selectType;
    /**
     * Options for the tv_type dialog: two local entries for type 5, or the list built from the
     * server response in loadTypes.
     */
    private ArrayList<TypeBean> types;
    private ArrayList<TypeBean> second_types;
    /**
     * Request codes that onActivityResult compares against; the photo flow also returns under 1000
     * and 1001.
     */
    private static final int REQUEST_CAMERA_FACE = 6;
    private static final int REQUEST_SELECT_ADDRESS = 4;
    /**
     * One-based index into the two local type-5 options; the default of 1 selects the first entry.
     */
    private int fullType;
    /**
     * City picked in SelectAddressActivity; commit reads its city id, and some types refuse to
     * submit while it is null.
     */
    private AddressBean addressBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_aut;
    }

    /**
     * Left empty; the per-type visibility and text setup happens in getData.
     */
    @Override
    public void initView() {

    }

    @Override
    public void getData() {
        // A missing "type" extra gives 0, which falls through to the last else and only hides the
        // type row.
        type = getIntent().getIntExtra("type", 0);
        fullType = getIntent().getIntExtra("full_type", 1);
        if (type == 5) {
            // 满分教育
            ll_type.setVisibility(View.VISIBLE);
            types = new ArrayList<>();
            TypeBean typeBean = new TypeBean();
            typeBean.setId("1");
            typeBean.setName("满分教育");
            types.add(typeBean);

            typeBean = new TypeBean();
            typeBean.setId("2");
            typeBean.setName("审验教育");
            types.add(typeBean);

            // fullType 1 picks the entry with id "1" and fullType 2 picks id "2", because the list
            // index is fullType minus one.
            selectType = types.get(fullType - 1);
            tv_type.setText(selectType.getName());

            // When an existing record is passed in, its name, ID and image prefill the form;
            // facePath takes the existing image URL, so commit accepts it without a new upload and
            // finish asks before discarding.
            ScoreInfoBean scoreInfoBean = (ScoreInfoBean) getIntent().getSerializableExtra("data");
            if (scoreInfoBean != null) {
                et_safety_name.setText(scoreInfoBean.getTrueName());
                et_safety_number.setText(scoreInfoBean.getIdNum());
                Tool.getInstance().loadImageWithErrorAndPlaceholder(
                        context, scoreInfoBean.getStudyImage(),
                        R.mipmap.icon_face, R.mipmap.icon_face,
                        iv_safety_face);
                facePath = scoreInfoBean.getStudyImage();
            }
        } else if (type == 8 && CEApplication.isNewTwoClass) {
            findViewById(R.id.ll_valid_date).setVisibility(View.VISIBLE);
            title_view.setCenterText("两类人员信息认证");
            tv_type_title.setText("业务类型");
            tv_type.setHint("请选择业务类型");
            tv_address_title.setText("所属地区");
            tv_address.setHint("请选择所属地区");
            ll_type.setVisibility(View.VISIBLE);
            ll_address.setVisibility(View.VISIBLE);
            // INVISIBLE hides the hint but keeps its space in the layout, unlike GONE.
            tv_photo_hint.setVisibility(View.INVISIBLE);
            showLoadingDialog();
            loadTypes();
        } else if (type == 11) {
            title_view.setCenterText("网约车信息认证");
            tv_address_title.setText("所属地区");
            tv_address.setHint("请选择所属地区");
            ll_address.setVisibility(View.VISIBLE);
            tv_photo_hint.setVisibility(View.INVISIBLE);
        } else if (type == 12) {
            title_view.setCenterText("危险品资格证认证");
            tv_type_title.setText("业务类型");
            tv_type.setHint("请选择业务类型");
            tv_second_type_title.setText("学员类型");
            tv_second_type.setHint("请学员类型");
            tv_address_title.setText("所属地区");
            tv_address.setHint("请选择所属地区");
            ll_type.setVisibility(View.VISIBLE);
            ll_second_type.setVisibility(View.VISIBLE);
            ll_address.setVisibility(View.VISIBLE);
            // The photo row is hidden for type 12, and commit does not require a photo for this
            // type.
            rl_photo.setVisibility(View.GONE);
            tv_photo_hint.setVisibility(View.INVISIBLE);
            loadTypes();
        } else if (type == 7 || type == 8) {
            ll_type.setVisibility(View.GONE);
            rl_photo.setVisibility(View.GONE);
            tv_photo_hint.setVisibility(View.INVISIBLE);
        } else {
            ll_type.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the option lists only for type 8 under the new flow and for type 12; for any other
     * type it sends no request.
     */
    private void loadTypes() {
        if (type == 8 && CEApplication.isNewTwoClass) {
            HttpUtils.post(HttpConfig.getInstance().TWO_KINDS_STUDENT_INFO, new HttpCallBack() {
                @Override
                public void onResponse(JSONObject object) throws JSONException, ParseException {
                    // The list is parsed only for code 200; any other code shows the server's msg,
                    // and both paths dismiss the loading dialog.
                    if (object.optInt("code") == 200) {
                        try {
                            // Parses data.typeMap into TwoClassTypeBean objects; if data or
                            // typeMap is absent, the resulting exception is caught below and only
                            // printed, so types keeps its previous value.
                            ArrayList<TwoClassTypeBean> twoClassTypes = (ArrayList<TwoClassTypeBean>) AbJsonUtil.fromJson(
                                    object.optJSONObject("data").optJSONArray("typeMap").toString(),
                                    new TypeToken<ArrayList<TwoClassTypeBean>>() {
                                    });
                            if (twoClassTypes != null) {
                                types = new ArrayList<>();
                                for (TwoClassTypeBean twoClassTypeBean : twoClassTypes) {
                                    TypeBean typeBean = new TypeBean();
                                    // For this endpoint getType supplies the id that commit sends
                                    // and getTypeValue the name shown in the dialog.
                                    typeBean.setId(twoClassTypeBean.getType());
                                    typeBean.setName(twoClassTypeBean.getTypeValue());
                                    types.add(typeBean);
                                }
                            } else {
                                // When parsing yields null, a fixed list of seven options with ids
                                // "3" through "9" is used instead.
                                types = new ArrayList<>();
                                TypeBean typeBean = new TypeBean();
                                typeBean.setId("3");
                                typeBean.setName("道路旅客运输");
                                types.add(typeBean);

                                typeBean = new TypeBean();
                                typeBean.setId("4");
                                typeBean.setName("道路普通货物运输");
                                types.add(typeBean);

                                typeBean = new TypeBean();
                                typeBean.setId("5");
                                typeBean.setName("道路危险货物运输");
                                types.add(typeBean);

                                typeBean = new TypeBean();
                                typeBean.setId("6");
                                typeBean.setName("道路旅客运输站");
                                types.add(typeBean);

                                typeBean = new TypeBean();
                                typeBean.setId("7");
                                typeBean.setName("道路货物运输站场");
                                types.add(typeBean);

                                typeBean = new TypeBean();
                                typeBean.setId("8");
                                typeBean.setName("机动车维修企业");
                                types.add(typeBean);

                                typeBean = new TypeBean();
                                typeBean.setId("9");
                                typeBean.setName("机动车驾驶员培训机构");
                                types.add(typeBean);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtil.showShort(context, object.optString("msg"));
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
        } else if (type == 12) {
            HttpUtils.post(HttpConfig.getInstance().CAR_DANGEROUS_GOODS_STUDENT_INFO, new HttpCallBack() {
                @Override
                public void onResponse(JSONObject object) throws JSONException, ParseException {
                    if (object.optInt("code") == 200) {
                        try {
                            ArrayList<TwoClassTypeBean> twoClassTypes = (ArrayList<TwoClassTypeBean>) AbJsonUtil.fromJson(
                                    object.optJSONObject("data").optJSONArray("typeMap").toString(),
                                    new TypeToken<ArrayList<TwoClassTypeBean>>() {
                                    });
                            if (twoClassTypes != null) {
                                types = new ArrayList<>();
                                for (TwoClassTypeBean twoClassTypeBean : twoClassTypes) {
                                    TypeBean typeBean = new TypeBean();
                                    // For this endpoint the mapping runs the other way round:
                                    // getType becomes the shown name and getTypeValue the id sent
                                    // by commit.
                                    typeBean.setName(twoClassTypeBean.getType());
                                    typeBean.setId(twoClassTypeBean.getTypeValue());
                                    types.add(typeBean);
                                }
                            }

                            // typeSecondMap fills second_types for the tv_second_type dialog; if
                            // the first parse threw, this step is skipped, and a null result
                            // leaves second_types unchanged.
                            twoClassTypes = (ArrayList<TwoClassTypeBean>) AbJsonUtil.fromJson(
                                    object.optJSONObject("data").optJSONArray("typeSecondMap").toString(),
                                    new TypeToken<ArrayList<TwoClassTypeBean>>() {
                                    });
                            if (twoClassTypes != null) {
                                second_types = new ArrayList<>();
                                for (TwoClassTypeBean twoClassTypeBean : twoClassTypes) {
                                    TypeBean typeBean = new TypeBean();
                                    typeBean.setName(twoClassTypeBean.getType());
                                    typeBean.setId(twoClassTypeBean.getTypeValue());
                                    second_types.add(typeBean);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtil.showShort(context, object.optString("msg"));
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
    }

    @Override
    protected void initListener() {
        // The transformation only changes how the ID is displayed, which is why commit uppercases
        // the actual text before sending it.
        et_safety_number.setTransformationMethod(new AllCapTransformationMethod(true));
        Tool.getInstance().showIDCardTip(context, et_safety_number, null);
    }

    @OnClick({R.id.iv_safety_face, R.id.tv_safety_commit, R.id.tv_address,
            R.id.tv_type, R.id.tv_second_type, R.id.iv_safety_face_close, R.id.tv_valid_date})
    public void onClick(View view) {
        // Dispatches every view bound in the @OnClick list; unknown ids fall to the empty default.
        switch (view.getId()) {
            case R.id.iv_safety_face:
                showGetPhotoDialog();
                break;
            case R.id.tv_safety_commit:
                commit();
                break;
            case R.id.iv_safety_face_close:
                // 清除已上传的学员照片，恢复默认头像
                iv_safety_face.setImageResource(R.mipmap.icon_face);
                iv_safety_face_close.setVisibility(View.GONE);
                facePath = null;
                break;
            case R.id.tv_address:
                // The chosen city returns under REQUEST_SELECT_ADDRESS and is handled in
                // onActivityResult.
                startActivityForResult(type, SelectAddressActivity.class, REQUEST_SELECT_ADDRESS);
                break;
            case R.id.tv_type:
                // The dialog opens with the current selectType marked; the pick replaces
                // selectType, whose id commit sends.
                new SelectListDialog(context, types, selectType).show(new SelectListDialog.OnSelectListener() {
                    @Override
                    public void onSelect(int position, TypeBean bean) {
                        selectType = bean;
                        tv_type.setText(selectType.getName());
                    }
                });
                break;
            case R.id.tv_second_type:
                // Same pattern for the second list; second_selectType is checked and sent only for
                // type 12.
                new SelectListDialog(context, second_types, second_selectType).show(new SelectListDialog.OnSelectListener() {
                    @Override
                    public void onSelect(int position, TypeBean bean) {
                        second_selectType = bean;
                        tv_second_type.setText(second_selectType.getName());
                    }
                });
                break;
            case R.id.tv_valid_date:
                showTimeDialog();
                break;
            default:
                break;
        }
    }

    // 头像上传
    private void showGetPhotoDialog() {
        // A camera pick hands over the target file here, and the captured image comes back through
        // onActivityResult.
        GetPhotoDialog dialog = new GetPhotoDialog(this);
        dialog.setOnCameraClickListener(new GetPhotoDialog.OnCameraClickListener() {
            @Override
            public void onCameraClick(File file) {
                imageFile = file;
            }
        });
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Under request code 5 the photo dialog reopens only when no result is denied; an empty
        // grantResults array counts as granted because the loop never runs.
        switch (requestCode) {
            case 5:
                boolean r = true;
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        r = false;
                        break;
                    }
                }
                if (r) showGetPhotoDialog();
        }
    }

    @Override
    public void finish() {
        // Leaves at once when name, ID and photo are all empty; the valid date, type and region
        // are not considered, so those alone never trigger the prompt.
        String name = et_safety_name.getText().toString();
        String number = et_safety_number.getText().toString();
        if (TextUtils.isEmpty(name)
                && TextUtils.isEmpty(number)
                && TextUtils.isEmpty(facePath)) {
            super.finish();
        } else {
            CommonDialog dialog = new CommonDialog(context, "是否放弃正在编辑的内容？");
            dialog.showCancel();
            dialog.show(new CommonDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    // Calls the base finish directly, so this override's check is not run again
                    // after the user confirms.
                    StudentAutActivity.super.finish();
                }
            });
        }

    }

    // 提交验证
    private void commit() {
        String name = et_safety_name.getText().toString();
        // Uppercased so the value sent matches what the transformation displays, e.g. a typed
        // lowercase x is sent as X.
        String number = et_safety_number.getText().toString().toUpperCase();
        String validDate = tv_valid_date.getText().toString();
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShort(context, "姓名不能为空");
            return;
        } else if (TextUtils.isEmpty(number)) {
            ToastUtil.showShort(context, "身份证号不能为空");
            return;
        }

        // The valid date is sent only when one has been picked in showTimeDialog.
        if (!TextUtils.isEmpty(validDate)) {
            map.put("valid_date", validDate);
        }

        String api;
        // Type 11 and the new type-8 flow both need a region and an uploaded photo before anything
        // is sent.
        if ((type == 8 && CEApplication.isNewTwoClass)
                || type == 11) {
            if (addressBean == null) {
                ToastUtil.showShort(context, "请选择所属地区");
                return;
            }
            if (TextUtils.isEmpty(facePath)) {
                ToastUtil.showShort(context, "请上传学员照片");
                return;
            }
        } else if (type == 12) {
            if (selectType == null) {
                ToastUtil.showShort(context, "请选择业务类型");
                return;
            } else if (second_selectType == null) {
                ToastUtil.showShort(context, "请选择学员类型");
                return;
            } else if (addressBean == null) {
                ToastUtil.showShort(context, "请选择所属地区");
                return;
            }
        } else {
            // Every other type needs a photo, except 7 and 8 (type 8 reaches here only when the
            // new flow is off).
            if (TextUtils.isEmpty(facePath)) {
                if (type != 8 && type != 7) {
                    ToastUtil.showShort(context, "请上传学员照片");
                    return;
                }
            }
        }

        map.put("true_name", name);
        map.put("id_num", number);
        // Picks the endpoint and the extra fields for each type; the photo key differs between
        // endpoints: study_img, study_image or image.
        if (type == 5) {
            // 满分教育
            api = HttpConfig.getInstance().STUDENT_APPLY;
            // getData sets selectType whenever type is 5, so it is not null here.
            map.put("study_type", selectType.getId());
            map.put("study_img", facePath);
        } else if (type == 3) {
            api = HttpConfig.getInstance().ASSESS_BINDING_STUDENT;
            map.put("study_image", facePath);
        } else if (type == 6) {
            api = HttpConfig.getInstance().POST_SUITED_BINDING_STUDENT;
            map.put("study_image", facePath);
        } else if (type == 7) {
            api = HttpConfig.getInstance().NEW_POST_BINDING_GZPS_STUDENT;
        } else if (type == 2) {
            api = HttpConfig.getInstance().SAFETY_BINDING_STUDENT;
            map.put("study_image", facePath);
        } else if (type == 11) {
            api = HttpConfig.getInstance().CAR_HAIL_BINDING_STUDENT;
            map.put("city_id", addressBean.getCityId());
            map.put("image", facePath);
        } else if (type == 12) {
            api = HttpConfig.getInstance().CAR_DANGEROUS_GOODS_STUDENT;
            map.put("city_id", addressBean.getCityId());
            map.put("type", selectType.getId());
            map.put("type_second", second_selectType.getId());
        } else {
            // Reached for type 8 and any value not listed above; under the new flow the region and
            // photo were already checked earlier, leaving only the type choice to verify.
            api = HttpConfig.getInstance().BINDING_TWO_KINDS_STUDENT;
            if (CEApplication.isNewTwoClass) {
                if (selectType == null) {
                    ToastUtil.showShort(context, "请选择学员类型");
                    return;
                }
                map.put("city_id", addressBean.getCityId());
                map.put("type", selectType.getId());
                map.put("image", facePath);
            }
        }
        showLoadingDialog();
        // On code 200 the info screen opens with the same type, and the base finish closes this
        // screen without the discard prompt.
        HttpUtils.post(api, map, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject object) throws JSONException, ParseException {
                if (object.optInt("code") == 200) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", type);
                    startActivity(bundle, StudentAutInfoActivity.class);
                    StudentAutActivity.super.finish();
                } else {
                    ToastUtil.showShort(context, object.optString("msg"));
                }
                dismissLoadingDialog();
            }

            @Override
            public void onError(String error) {
                if (error != null) {
                    ToastUtil.showShort(context, error);
                } else {
                    ToastUtil.showShort(context, "提交验证失败");
                }
                dismissLoadingDialog();
            }
        });
    }

    private DatePickerDialog datePickerDialog = null;

    /**
     * Opens the picker at the date already shown, parsed as yyyy-MM-dd, or at today when the field
     * is empty.
     */
    public void showTimeDialog() {
        try {
            Calendar cal = Calendar.getInstance();
            String date = tv_valid_date.getText().toString();
            if (!date.isEmpty()) {
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                // The field is filled only by onDateSet below in the same pattern, so the parse
                // matches it; a ParseException is rethrown unchecked.
                cal.setTime(df.parse(date));
            }
            datePickerDialog = new DatePickerDialog(this, R.style.CustomDatePickerDialogTheme,
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int day) {
                            // DatePicker months start at 0, hence month + 1; month 2 with day 7
                            // gives a suffix of "-03-07".
                            String date = String.format("%d-%02d-%02d", year, (month + 1), day);
                            tv_valid_date.setText(date);
                            datePickerDialog.dismiss();
                        }
                    }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                    cal.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.show();
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, leaving the current photo and region unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA_FACE:
                    // The camera result carries the captured File under the "imgfile" extra.
                    compressionImage((File) data.getSerializableExtra("imgfile"));
                    break;

                case 1000:
                    // Same extra as the camera case, but compression runs only when
                    // PermissionUtils.checkReadWrite passes; otherwise the result is dropped.
                    File file = (File) data.getSerializableExtra("imgfile");
                    if (PermissionUtils.checkReadWrite(this)) {
                        compressionImage(file);
                    }
                    break;

                case 1001:
                    // A gallery pick returns a content Uri, which is turned into a file path; a
                    // null Uri or path leaves everything unchanged.
                    if (data.getData() != null) {
                        String photoPath = ImageUtils.getRealPathFromUri(this, data.getData());
                        if (photoPath != null) {
                            imageFile = new File(photoPath);
                            compressionImage(imageFile);
                        }
                    }
                    break;
                case REQUEST_SELECT_ADDRESS:
                    // The city name is shown here, while commit sends the city id from this bean.
                    addressBean = (AddressBean) data.getSerializableExtra("addressBean");
                    tv_address.setText(addressBean.getCityName());
                    break;
            }
        }
    }

    /**
     * Shows the loading dialog for the whole compress-and-upload chain; it is dismissed here on
     * compression failure, otherwise in uploadImage's callbacks.
     */
    private void compressionImage(File file) {
        showLoadingDialog();
        ImageUtils.compressionImage(context, file, new ImageUtils.CompressionCallback() {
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
        // Chooses the server folder from type: 2 and 6 share one folder, and any value not listed
        // uses the last one.
        String file_dir;
        if (type == 2
                || type == 6) {
            file_dir = "daily_student";
        } else if (type == 5) {
            file_dir = "score_student";
        } else if (type == 8) {
            file_dir = "two_kinds";
        } else if (type == 11) {
            file_dir = "special_equipment";
        } else {
            file_dir = "ismb_cer";
        }
        ImageUtils.uploadImage(this, file, file_dir, new ImageUtils.UploadCallback() {
            @Override
            public void callback(File file, String url, String name) {
                // On success the local file is previewed, the close button appears, and the remote
                // URL goes into facePath, which commit sends.
                Uri uri = Tool.getInstance().getUriFromFile(context, file);
                iv_safety_face.setImageURI(uri);
                iv_safety_face_close.setVisibility(View.VISIBLE);
                facePath = url;
                dismissLoadingDialog();
            }

            @Override
            public void fail() {
                dismissLoadingDialog();
            }
        });
    }
}
