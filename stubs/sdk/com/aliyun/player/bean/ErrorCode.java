// Stand-in for the Aliyun player SDK, which no registry serves here: no media is decoded; the
// player runs a clock and reports through the listeners the app sets.
package com.aliyun.player.bean;

/** Why playback failed. */
public enum ErrorCode {
    ERROR_LOADING_TIMEOUT,
    ERROR_REQUEST_FAIL,
    ERROR_SERVER_NO_RESPONSE,
    ERROR_SERVER_WRONG_JSON,
    ERROR_SERVER_POP_INVALID_PARAMETER,
    ERROR_SERVER_MPS_SIGNATURE_CHECK_EXPIREDTIME_FAILED,
    ERROR_PLAYAUTH_WRONG,
    ERROR_GENERAL_EIO
}
