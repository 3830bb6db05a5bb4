// Stand-in for the CC video SDK, which no registry serves here: no media is fetched or decoded;
// the player runs a clock and reports through the MediaPlayer listeners the app sets.
package com.bokecc.sdk.mobile.drm;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

/**
 * The local decryption server: start() holds a free loopback port until stop(). The stand-in
 * player reads nothing through it.
 */
public class DRMServer {
    private ServerSocket socket;
    private int requestRetryCount;

    public void setRequestRetryCount(int count) {
        requestRetryCount = count;
    }

    /** Does nothing if already started. */
    public synchronized void start() {
        if (socket != null) {
            return;
        }
        try {
            // The socket is bound but nothing ever accepts on it, so connections to this port wait
            // unanswered. The SDK's own server answers the player's requests on its port.
            socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        } catch (IOException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /** The port once started, otherwise 0. */
    public synchronized int getPort() {
        return socket != null ? socket.getLocalPort() : 0;
    }

    /** Clears per-video state before a new video; the stand-in holds none. */
    public void reset() {
    }

    public synchronized void stop() {
        if (socket == null) {
            return;
        }
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        socket = null;
    }
}
