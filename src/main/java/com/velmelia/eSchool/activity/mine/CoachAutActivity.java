/*
 * Collects a coach's name, ID number, driving-school name, region and face photo, then posts them
 * for verification to one of two endpoints chosen by the intent's "type" extra. When it is started
 * with a CoachInfoBean under "data", getData pre-fills the form and reuses the stored photo path,
 * so a resubmission needs no new upload. A photo travels from the picker through onActivityResult,
 * then compressionImage, then uploadImage, and only the upload callback sets facePath, which
 * commit requires. finish is overridden to ask before discarding edits, so the success path and
 * the confirm dialog call the superclass finish directly.
 */
package com.velmelia.eSchool.activity.mine;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.bean.AddressBean;
import com.velmelia.eSchool.bean.CoachInfoBean;
import com.velmelia.eSchool.dialog.CommonDialog;
import com.velmelia.eSchool.dialog.GetPhotoDialog;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.AllCapTransformationMethod;
import com.velmelia.eSchool.util.ImageUtils;
import com.velmelia.eSchool.util.PermissionUtils;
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
 * @描述 教练验证
 */
public class CoachAutActivity extends BaseSkipActivity
{
    @BindView(R.id.title_view)
    TitleView title_view;
    @BindView(R.id.et_coach_name)
    EditText et_coach_name;
    @BindView(R.id.et_coach_number)
    EditText et_coach_number;
    @BindView(R.id.et_coach_school)
    EditText et_coach_school;
    @BindView(R.id.tv_coach_region)
    TextView tv_coach_region;
    @BindView(R.id.iv_coach_face)
    ImageView iv_coach_face;
    @BindView(R.id.iv_coach_face_close)
    ImageView iv_coach_face_close;
    /**
     * Holds the last file handed over by the photo dialog's camera callback or resolved from a
     * request-1001 URI; being static, it is shared by every instance of this activity.
     */
    static protected File imageFile;
    /**
     * Selected region; null until getData pre-fills it or the address picker returns OK, and
     * commit refuses to submit while it is null.
     */
    private AddressBean addressBean;
    /**
     * Server-side path of the uploaded face photo rather than a local file; set by the upload
     * callback or taken from the pre-fill bean, and cleared by the close icon. Null or empty
     * blocks commit and counts as nothing edited in finish.
     */
    private String facePath;
    /**
     * Request code for the address picker; an OK result carries an AddressBean under
     * "addressBean".
     */
    private static final int REQUEST_SELECT_ADDRESS = 4;
    private static final int REQUEST_CAMERA_FACE = 6;
    /**
     * Mode from the launching intent, defaulting to 4; 9 changes the title and submit endpoint,
     * and after a successful submit 4 opens CoachInfoActivity while any other value opens
     * StudentAutListActivity.
     */
    private int type;

    @Override
    public void initView()
    {

    }

    @Override
    public void getData()
    {
        type = getIntent().getIntExtra("type", 4);
        if(type == 9)
        {
            title_view.setCenterText("教练员岗前培训认证");
        }
        // The city id is turned into text with + "" because setCityId takes a String; the region
        // label shows the city name from the same bean.
        CoachInfoBean data = (CoachInfoBean) getIntent().getSerializableExtra("data");
        if(data != null) {
            et_coach_name.setText(data.getTrueName());
            et_coach_number.setText(data.getIdNum());
            et_coach_school.setText(data.getSchoolName());
            addressBean = new AddressBean();
            addressBean.setCityId(data.getCityID() + "");
            addressBean.setCityName(data.getCityValue());
            tv_coach_region.setText(data.getCityValue());
            Tool.getInstance().loadImageWithErrorAndPlaceholder(context, data.getStudyImg(), R.mipmap.icon_face, R.mipmap.icon_face, iv_coach_face);
            // Reusing the stored image path lets commit pass its photo check without uploading
            // again.
            facePath = data.getStudyImg();
        }
    }

    @Override
    protected void initListener()
    {
        // The transformation only changes how the ID is displayed, so commit upper-cases the text
        // itself before sending it.
        et_coach_number.setTransformationMethod(new AllCapTransformationMethod(true));
        Tool.getInstance().showIDCardTip(context,et_coach_number,null);

    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_coach_aut;
    }

    @OnClick({R.id.tv_coach_type, R.id.tv_coach_commit, R.id.tv_coach_region, R.id.iv_coach_face_close, R.id.iv_coach_face})
    public void onClick(View view)
    {
        switch(view.getId())
        {
            case R.id.tv_coach_region:  //教练地区
                startActivityForResult(SelectAddressActivity.class, REQUEST_SELECT_ADDRESS);
                break;
            case R.id.tv_coach_commit:  //提交
                commit();
                break;
            case R.id.iv_coach_face:  //上传照片
                showGetPhotoDialog();
                break;
            // Resets the preview to the placeholder and clears facePath, so commit will ask for a
            // new photo until another upload succeeds.
            case R.id.iv_coach_face_close:
                iv_coach_face.setImageResource(R.mipmap.icon_face);
                iv_coach_face_close.setVisibility(View.GONE);
                facePath = null;
                break;
        }
    }

    /**
     * 选择照片方式
     */
    private void showGetPhotoDialog()
    {
        GetPhotoDialog dialog = new GetPhotoDialog(CoachAutActivity.this);
        dialog.setOnCameraClickListener(new GetPhotoDialog.OnCameraClickListener()
        {
            @Override
            public void onCameraClick(File imgfile)
            {
                // The camera callback only records the file in imageFile; nothing else happens
                // here.
                imageFile = imgfile;
            }
        });
        dialog.show();
    }

    /**
     * 权限请求结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Only the first entry of the result is checked, and only request code 5 reopens the photo
        // dialog; a denial or any other code is ignored.
        if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        {
            if(requestCode == 5)
            {
                showGetPhotoDialog();
            }
        }
    }

    @Override
    public void finish()
    {
        String name = et_coach_name.getText().toString();
        String idNum = et_coach_number.getText().toString();
        // Leaving is silent only when name, ID number and photo path are all empty; school and
        // region are not checked, so text entered only there is dropped without asking.
        if(TextUtils.isEmpty(name) && TextUtils.isEmpty(idNum) && TextUtils.isEmpty(facePath))
        {
            super.finish();
        } else
        {
            CommonDialog dialog = new CommonDialog(context, "是否放弃正在编辑的内容？");
            dialog.showCancel();
            dialog.show(new CommonDialog.OnConfirmListener()
            {
                @Override
                public void onConfirm()
                {
                    // Calls the superclass directly, because calling finish here would run this
                    // override again and show the dialog a second time.
                    CoachAutActivity.super.finish();
                }
            });
        }
    }

    /**
     * 提交审核
     */
    private void commit()
    {
        String url = HttpConfig.getInstance().ENTER_COACH;
        // Type 9 uses the pre-work endpoint; every other value keeps the standard one.
        if(type == 9)
        {
            url = HttpConfig.getInstance().ENTER_COACH_PRE_WORK;
        }
        String name = et_coach_name.getText().toString();
        // ID number and school name are upper-cased before validation and sending, e.g. an ID
        // ending in "x" is sent ending in "X".
        String idNum = et_coach_number.getText().toString().toUpperCase();
        String schoolName = et_coach_school.getText().toString().toUpperCase();
        // Checks run in a fixed order and return at the first failure, so only one toast appears;
        // the region is checked last.
        if(TextUtils.isEmpty(name))
        {
            ToastUtil.showShort(context, "姓名不能为空");
            return;
        }
        if(TextUtils.isEmpty(idNum))
        {
            ToastUtil.showShort(context, "身份证号不能为空");
            return;
        }
        if(TextUtils.isEmpty(schoolName))
        {
            ToastUtil.showShort(context, "驾校名称不能为空");
            return;
        }
        if(TextUtils.isEmpty(facePath))
        {
            ToastUtil.showShort(context, "请上传学员照片");
            return;
        }
        if(addressBean == null)
        {
            ToastUtil.showShort(context, "请选择地区");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("true_name", name);
        map.put("id_num", idNum);
        // coach_no and school_no are always sent as "-".
        map.put("coach_no", "-");
        map.put("school_no", "-");
        map.put("school_name", schoolName);
        map.put("city_id", addressBean.getCityId());
        map.put("study_img", facePath);
        // The loading dialog is closed in both onResponse and onError.
        showLoadingDialog();
        HttpUtils.post(url, map, new HttpCallBack()
        {
            @Override
            public void onResponse(JSONObject jsonObject) throws JSONException, ParseException
            {
                // A code other than 200 keeps the form open and shows the server's msg text.
                if(jsonObject.optInt("code") == 200)
                {
                    if(type == 4)
                    {
                        startActivity(type, CoachInfoActivity.class);
                    } else
                    {
                        startActivity(StudentAutListActivity.class);
                    }
                    // Uses the superclass finish to skip the discard question, since the form is
                    // still filled at this point.
                    CoachAutActivity.super.finish();
                } else
                {
                    ToastUtil.showShort(context, jsonObject.optString("msg"));
                }
                dismissLoadingDialog();
            }

            @Override
            public void onError(String message)
            {
                if(message != null)
                {
                    ToastUtil.showShort(context, message);
                } else
                {
                    ToastUtil.showShort(context, "提交验证失败");
                }
                dismissLoadingDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so a cancelled picker leaves the current
        // region and photo unchanged.
        if(resultCode == RESULT_OK)
        {
            switch(requestCode)
            {
                case REQUEST_SELECT_ADDRESS:
                    addressBean = (AddressBean) data.getSerializableExtra("addressBean");
                    tv_coach_region.setText(addressBean.getCityName());
                    break;
                case REQUEST_CAMERA_FACE:
                    File imgfile = (File) data.getSerializableExtra("imgfile");
                    compressionImage(imgfile);
                    break;
                // Request 1000 delivers a File under "imgfile" like the camera request, but it is
                // compressed only if the read/write permission check passes.
                case 1000:
                    File file = (File) data.getSerializableExtra("imgfile");
                    if(PermissionUtils.checkReadWrite(CoachAutActivity.this))
                    {
                        compressionImage(file); // 图片大小判断、压缩
                    }
                    break;
                case 1001:
                    // Request 1001 carries a content URI, which is resolved to a file path through
                    // the DATA column, or copied when that gives none; without either the result is ignored.
                    String imgPath = ImageUtils.getRealPathFromUri(this, data.getData());
                    if(imgPath == null)
                    {
                        break;
                    }
                    // The resolved path is also stored in imageFile before compression.
                    imageFile = new File(imgPath);
                    compressionImage(imageFile); // 图片大小判断、压缩
                    break;
            }
        }
    }

    /**
     * 图片大小判断、压缩
     */
    private void compressionImage(File imgfile)
    {
        // This loading dialog stays up through compression and upload; it is closed by the failure
        // branch below or by either of uploadImage's callbacks.
        showLoadingDialog();
        ImageUtils.compressionImage(context, imgfile, new ImageUtils.CompressionCallback()
        {
            @Override
            public void callback(File outfile)
            {
                if(outfile != null)
                {
                    uploadImage(outfile);
                } else
                {
                    dismissLoadingDialog();
                    ToastUtil.showShort(context, "压缩图片失败");
                }
            }
        });
    }

    /**
     * 上传图片
     */
    private void uploadImage(File file)
    {
        // Uploads under the "coach_cer" category; on success the preview shows the local file
        // while facePath takes the path returned for the upload, which commit sends as study_img.
        // On failure only the dialog is closed, and facePath keeps its previous value.
        ImageUtils.uploadImage(CoachAutActivity.this, file, "coach_cer", new ImageUtils.UploadCallback()
        {
            @Override
            public void callback(File imgfile, String path, String id)
            {
                Uri uri = Tool.getInstance().getUriFromFile(context, imgfile);
                iv_coach_face.setImageURI(uri);
                iv_coach_face_close.setVisibility(View.VISIBLE);
                facePath = path;
                dismissLoadingDialog();
            }

            @Override
            public void fail()
            {
                dismissLoadingDialog();
            }
        });
    }
}
