/*
 * Reuses VideoListActivity unchanged, except for course type 10, which selects WELFARE_VIDEO_LIST,
 * and its title.
 */
package com.velmelia.eSchool.activity.mine;

import com.velmelia.eSchool.activity.home.VideoListActivity;

/**
 * 优质公益值得看：公益视频（类型 10）的章节列表，点视频进入 VideoDetailActivity。
 */
public class PublicBenefitActivity extends VideoListActivity {

    @Override
    protected int getType() {
        return 10;
    }

    @Override
    protected String getTitleText() {
        return "优质公益值得看";
    }
}
