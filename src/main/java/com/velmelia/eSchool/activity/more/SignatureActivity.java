/*
 * Lets the user draw a signature, uploads it as a PNG, and returns the uploaded value to the
 * caller. The "type" extra read in getData decides the upload key and whether a server save
 * follows. Save runs onClick, then uploadImage, then signatureSet for types 7 and 2. The loading
 * dialog opened before the upload is closed on every path that ends the flow.
 */
package com.velmelia.eSchool.activity.more;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.ImageUtils;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.view.LinePathView;

import java.io.File;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电子签名
 */
public class SignatureActivity extends BaseSkipActivity implements View.OnClickListener {

    @BindView(R.id.tv_back)
    TextView tv_back;
    @BindView(R.id.tv_clean)
    TextView tv_clean;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.lpv_sign)
    LinePathView lpv_sign;

    /**
     * Caller-chosen mode from the "type" extra, 0 when absent. Types 7 and 2 also trigger a server
     * save, while 4 and 9 only change the upload key.
     */
    private int type;//跳转类型
    /**
     * Read from the "id" extra and sent as class_id, but only by the type 2 save.
     */
    private String classID;//班级ID

    @Override
    public void initView() {
        //隐藏状态栏
        getWindow().getDecorView().setSystemUiVisibility(4);
    }

    @Override
    protected void initListener() {
        tv_back.setOnClickListener(this);
        tv_clean.setOnClickListener(this);
        tv_save.setOnClickListener(this);
    }

    @Override
    public void getData() {
        type = getIntent().getIntExtra("type", 0);
        classID = getIntent().getStringExtra("id");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_clean:
                lpv_sign.clear();
                break;
            case R.id.tv_save:
                // An empty pad is rejected before any file is written or dialog shown, so nothing
                // is uploaded.
                if (!lpv_sign.isSign()) {
                    ToastUtil.showShort(context, "请书写有效签名");
                    return;
                }
                File sign = lpv_sign.save(context);
                // Closed by the upload failure callback, by the success branch that does no save,
                // or by signatureSet's callbacks.
                showLoadingDialog("正在上传图片");
                uploadImage(sign);
                break;
        }
    }

    /**
     * 上传签名
     *
     * @param file 文件
     */
    private void uploadImage(File file) {
        String key;
        // Picks the upload key by type; for example, type 9 gets "signature_image" and type 5
        // falls to "signature".
        if (type == 7 || type == 2) {
            key = "ps_signature";
        } else if (type == 4 || type == 9) {
            key = "signature_image";
        } else {
            key = "signature";
        }
        ImageUtils.uploadImage(this, file, ".png", key, new ImageUtils.UploadCallback() {
            @Override
            public void callback(File file, String object, String url) {
                Intent intent = new Intent();
                intent.putExtra("image_path", object);
                // The uploaded value becomes the result before any server save, so it is already
                // set when signatureSet later calls finish.
                setResult(RESULT_OK, intent);
                // Only types 7 and 2 keep the dialog open and go on to the save request; every
                // other type returns at once.
                if (type == 7 || type == 2) {
                    signatureSet(object);
                } else {
                    dismissLoadingDialog();
                    finish();
                }
            }

            @Override
            public void fail() {
                // The screen stays open with the drawing intact, so save can be pressed again.
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 设置签名
     *
     * @param url 签名图片地址
     */
    private void signatureSet(String url) {
        String url_signature = HttpConfig.getInstance().NEW_POST_SAVE_SIGNATURE;
        Map<String, String> map = new HashMap<>();
        // Type 2 swaps both the endpoint and the parameter names and adds the class ID; type 7
        // keeps the default endpoint and sends only the image.
        if (type == 2) {
            url_signature = HttpConfig.getInstance().SIGNATURE_COMPLETE;
            map.put("class_id", classID);
            map.put("signature_image", url);
        } else {
            map.put("image", url);
        }
        HttpUtils.post(url_signature, map, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject object) throws JSONException, ParseException {
                dismissLoadingDialog();
                if (isSucceed(object)) {
                    ToastUtil.showShort(context, "保存签名成功");
                    finish();
                } else {
                    // A rejected save leaves the screen open and shows the server's msg text.
                    ToastUtil.showShort(context, object.optString("msg"));
                }
            }

            @Override
            public void onError(String errorMsg) {
                dismissLoadingDialog();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signature;
    }
}
