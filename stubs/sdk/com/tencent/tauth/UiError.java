// Stand-in for the QQ connect SDK, which no registry serves here: every share reports through
// onError that the service cannot be reached.
package com.tencent.tauth;

/** Why a request failed. */
public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
