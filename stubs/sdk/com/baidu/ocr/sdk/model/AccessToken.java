// Stand-in for the Baidu OCR SDK, which no registry serves here: every call reports through its
// error callback that the service cannot be reached.
package com.baidu.ocr.sdk.model;

/** The service's access token; none is issued here. */
public class AccessToken {
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
