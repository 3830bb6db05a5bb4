// Stand-in for the Baidu face liveness SDK, which no registry serves here: no camera or face
// check; the liveness screen hands back a generated frame through the completion callback.
package com.baidu.idl.face.platform.model;

/** One captured frame, as base64 JPEG. */
public class ImageInfo {
    private final String base64;

    public ImageInfo(String base64) {
        this.base64 = base64;
    }

    public String getBase64() {
        return base64;
    }
}
