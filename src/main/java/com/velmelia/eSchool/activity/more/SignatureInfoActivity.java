/*
 * Shows the user's current signature and lets them replace it through SignatureActivity. The path
 * from the "signature" extra is loaded first, and the path that screen returns replaces it.
 */
package com.velmelia.eSchool.activity.more;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.util.PermissionUtils;
import com.velmelia.eSchool.util.Tool;

public class SignatureInfoActivity extends BaseSkipActivity {

    @BindView(R.id.iv_sign)
    ImageView iv_sign;
    @BindView(R.id.tv_update)
    View tv_update;

    @Override
    public void initView() {

    }

    @Override
    public void getData() {
        String path = getIntent().getStringExtra("signature");
        Tool.getInstance().loadImage(context, path, iv_sign);
    }

    @Override
    protected void initListener() {
        tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SignatureActivity is opened only when checkReadWrite returns true. The 7 and 11
                // match the personal-save type it branches on and the request code checked below.
                if (PermissionUtils.checkReadWrite(context)){
                    startActivityForResult(7,SignatureActivity.class,11);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK){
            if (requestCode == 11){
                // SignatureActivity puts the uploaded value under "image_path" before it finishes
                // with RESULT_OK, so the image is reloaded from the new value.
                String path = data.getStringExtra("image_path");
                Tool.getInstance().loadImage(context, path, iv_sign);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signature_info;
    }
}
