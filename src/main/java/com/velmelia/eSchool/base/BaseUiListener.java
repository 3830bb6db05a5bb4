/*
 * Share callback for the Tencent tauth SDK that shows a short success or failure toast using the
 * application context; cancelling shows nothing.
 */
package com.velmelia.eSchool.base;

import com.velmelia.eSchool.util.ToastUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class BaseUiListener implements IUiListener {

    @Override
    public void onComplete(Object o) {
        // The result must be a JSONObject, or the cast throws ClassCastException. Subclasses
        // override doComplete to read it.
        doComplete((JSONObject)o);
    }

    protected void doComplete(JSONObject values) {
        ToastUtil.showShort(CEApplication.instance,"分享成功");
    }

    @Override
    public void onError(UiError uiError) {
        ToastUtil.showShort(CEApplication.instance,"分享失败");
    }

    @Override
    public void onCancel() {

    }
}
