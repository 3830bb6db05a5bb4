// Stand-in for the youth banner library, which no registry serves here: a small working paging
// view with only what the app calls.
package com.youth.banner.listener;

/** Told which page was tapped (0 = the first image given to setImages). */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
