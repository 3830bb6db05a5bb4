// Stand-in for the youth banner library, which no registry serves here: a small working paging
// view with only what the app calls.
package com.youth.banner;

import androidx.viewpager.widget.ViewPager.PageTransformer;

import com.youth.banner.transformer.DefaultTransformer;

/** Page-turn animations for Banner.setBannerAnimation. */
public class Transformer {
    /**
     * Only Default exists; the library offers many more.
     */
    public static final Class<? extends PageTransformer> Default = DefaultTransformer.class;
}
