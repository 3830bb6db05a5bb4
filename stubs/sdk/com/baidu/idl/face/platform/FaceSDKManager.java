// Stand-in for the Baidu face liveness SDK, which no registry serves here: no camera or face
// check; the liveness screen hands back a generated frame through the completion callback.
package com.baidu.idl.face.platform;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.idl.face.platform.listener.IInitCallback;

/** Holds the face config; initialize reports success on the main thread. */
public class FaceSDKManager {
    private static final FaceSDKManager INSTANCE = new FaceSDKManager();
    private FaceConfig faceConfig = new FaceConfig();

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, String licenseId, String licenseFileName, final IInitCallback callback) {
        // The context and license values are ignored and initSuccess always follows; the real SDK
        // checks the license and can answer initFailure instead.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.initSuccess();
                }
            }
        });
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public void setFaceConfig(FaceConfig faceConfig) {
        this.faceConfig = faceConfig;
    }
}
