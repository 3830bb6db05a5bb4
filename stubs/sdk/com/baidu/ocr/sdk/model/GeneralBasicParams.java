// Stand-in for the Baidu OCR SDK, which no registry serves here: every call reports through its
// error callback that the service cannot be reached.
package com.baidu.ocr.sdk.model;

/** A general text recognition request. */
public class GeneralBasicParams extends OcrRequestParams {
    private boolean detectDirection;

    public void setDetectDirection(boolean detectDirection) {
        this.detectDirection = detectDirection;
    }
}
