// Stand-in for the Baidu face liveness SDK, which no registry serves here: no camera or face
// check; the liveness screen hands back a generated frame through the completion callback.
package com.baidu.idl.face.platform.listener;

public interface IInitCallback {
    void initSuccess();

    void initFailure(int errorCode, String msg);
}
