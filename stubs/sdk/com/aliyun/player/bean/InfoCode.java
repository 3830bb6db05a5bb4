// Stand-in for the Aliyun player SDK, which no registry serves here: no media is decoded; the
// player runs a clock and reports through the listeners the app sets.
package com.aliyun.player.bean;

/** What an InfoBean reports. */
public enum InfoCode {
    /** The play position, in ms. */
    CurrentPosition,
    /** How far the media is loaded, in ms. */
    BufferedPosition
}
