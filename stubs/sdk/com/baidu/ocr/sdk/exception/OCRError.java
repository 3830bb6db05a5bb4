// Stand-in for the Baidu OCR SDK, which no registry serves here: every call reports through its
// error callback that the service cannot be reached.
package com.baidu.ocr.sdk.exception;

/** Why a recognition or token request failed. */
public class OCRError extends Exception {
    public OCRError(String message) {
        super(message);
    }
}
