// Stand-in for the Baidu OCR SDK, which no registry serves here: every call reports through its
// error callback that the service cannot be reached.
package com.baidu.ocr.sdk.model;

/** An ID card recognition result. */
public class IDCardResult extends OcrResponseResult {
}
