// Stand-in for the Baidu face liveness SDK, which no registry serves here: no camera or face
// check; the liveness screen hands back a generated frame through the completion callback.
package com.baidu.idl.face.platform;

/** How a liveness session ended. */
public enum FaceStatusNewEnum {
    OK,
    DetectRemindCodeTimeout
}
