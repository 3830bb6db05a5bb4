// Stand-in for the Baidu OCR SDK, which no registry serves here: every call reports through its
// error callback that the service cannot be reached.
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

public interface OnResultListener<T> {
    void onResult(T result);

    void onError(OCRError error);
}
