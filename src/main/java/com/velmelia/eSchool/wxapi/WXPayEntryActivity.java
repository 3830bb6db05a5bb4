/*
 * An activity with no content view that exists only to receive payment results from the SDK. Every
 * incoming intent, first or later, is passed to the IWXAPI instance with this activity as the
 * handler. The activity finishes whenever an intent is not recognised, a request arrives, or a
 * response has been processed.
 */
package com.velmelia.eSchool.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velmelia.eSchool.base.Constant;
import com.velmelia.eSchool.util.ToastUtil;

/**
 * 微信支付结果回调：微信 SDK 按包名启动本页，支付成功时发出 OrderConfirmActivity 监听的广播。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API object is built with the payment app id, so handleIntent reads the intents meant
        // for that id.
        api = WXAPIFactory.createWXAPI(this, Constant.WX_PAY_APP_ID);
        // 不是微信带来的结果时直接关闭
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent when the existing instance is
        // reused.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other type only close the page.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // errCode 0 成功，-2 用户取消，其他为失败
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // On success no toast is shown here; only the local broadcast is sent.
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.android.wechat.pay"));
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtil.showShort(this, "您已经取消了订单");
            } else {
                ToastUtil.showShort(this, "支付失败");
            }
        }
        finish();
    }
}
