// Stand-in for the QQ connect SDK, which no registry serves here: every share reports through
// onError that the service cannot be reached.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError uiError);

    void onCancel();
}
