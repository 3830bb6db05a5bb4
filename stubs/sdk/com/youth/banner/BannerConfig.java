// Stand-in for the youth banner library, which no registry serves here: a small working paging
// view with only what the app calls.
package com.youth.banner;

/** Values for Banner's style and indicator setters. */
public class BannerConfig {
    /** Style: a row of dots, one per page. */
    public static final int CIRCLE_INDICATOR = 1;
    /** Indicator gravity: centred along the bottom. */
    public static final int CENTER = 6;
    /** Auto-play delay until setDelayTime is called, in ms. */
    public static final int TIME = 2000;
}
