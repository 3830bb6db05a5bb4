/*
 * Shows three content lists in a pager: news at index 0, rules at index 1 and notices at index 2.
 * Each page is the same fragment class with a different type code. initView builds the pager.
 * getData then picks the starting page from the intent's type extra. Three text labels act as
 * tabs, and their colour marks the current page. Label taps and page swipes both pass through the
 * same selected and unselected colour helpers, so either way of changing pages updates the labels.
 */
package com.velmelia.eSchool.activity.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.adapter.RuleNewsPageAdapter;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.fragment.RuleNewsFragment;

import java.util.ArrayList;

public class NewsRuleActivity extends BaseSkipActivity {
    @BindView(R.id.left_ll)
    LinearLayout left_ll;
    @BindView(R.id.tv_notice)
    TextView tv_notice;
    @BindView(R.id.tv_rule)
    TextView tv_rule;
    @BindView(R.id.tv_news)
    TextView tv_news;
    @BindView(R.id.vp_rule_news)
    ViewPager vp_rule_news;


    /**
     * Uses the same codes as the fragments: 2 is news, 1 is rules, and anything else opens
     * notices. The default is 1.
     */
    private int type;

    @Override
    public void initView() {
        left_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ArrayList<Fragment> fragments = new ArrayList<>();
        // Page index and fragment type code differ: index 0 holds type 2, index 1 type 1 and index
        // 2 type 3. getData and the listeners rely on this order.
        fragments.add(new RuleNewsFragment().setType(2));
        fragments.add(new RuleNewsFragment().setType(1));
        fragments.add(new RuleNewsFragment().setType(3));

        RuleNewsPageAdapter mAdapter = new RuleNewsPageAdapter(getSupportFragmentManager(), fragments);
        vp_rule_news.setAdapter(mAdapter);


    }

    @Override
    public void getData() {
        type = getIntent().getIntExtra("type",1);
        // Maps the type code to a page index and colours the labels directly. For example, type 2
        // goes to page 0 with news highlighted, and an unknown type such as 5 falls through to the
        // notice page.
        if (type == 2) {
            vp_rule_news.setCurrentItem(0, true);
            setTv_Selected(tv_news);
            setTv_unSelected(tv_rule);
            setTv_unSelected(tv_notice);
        } else if (type == 1) {
            vp_rule_news.setCurrentItem(1, true);
            setTv_Selected(tv_rule);
            setTv_unSelected(tv_news);
            setTv_unSelected(tv_notice);
        } else {
            vp_rule_news.setCurrentItem(2, true);
            setTv_Selected(tv_notice);
            setTv_unSelected(tv_rule);
            setTv_unSelected(tv_news);
        }
    }

    @Override
    protected void initListener() {
        vp_rule_news.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps label colours matching the page after a swipe. Any position other than 0
                // or 1 is treated as the notice page.
                if (position == 0) {
                    setTv_Selected(tv_news);
                    setTv_unSelected(tv_rule);
                    setTv_unSelected(tv_notice);
                } else if (position == 1) {
                    setTv_Selected(tv_rule);
                    setTv_unSelected(tv_news);
                    setTv_unSelected(tv_notice);
                } else {
                    setTv_Selected(tv_notice);
                    setTv_unSelected(tv_rule);
                    setTv_unSelected(tv_news);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newsrule;
    }

    /**
     * Only changes the text colour: the label's state and clickability stay the same.
     */
    public void setTv_Selected(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.rulenews_selected));
    }

    public void setTv_unSelected(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.rulenews_unselected));
    }

    /**
     * Each label jumps to its fixed page index and recolours all three labels, so exactly one
     * stays highlighted.
     */
    @OnClick({R.id.tv_news, R.id.tv_notice, R.id.tv_rule})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_news:
                vp_rule_news.setCurrentItem(0, true);
                setTv_Selected(tv_news);
                setTv_unSelected(tv_rule);
                setTv_unSelected(tv_notice);
                break;
            case R.id.tv_notice:
                vp_rule_news.setCurrentItem(2, true);
                setTv_Selected(tv_notice);
                setTv_unSelected(tv_news);
                setTv_unSelected(tv_rule);
                break;
            case R.id.tv_rule:
                vp_rule_news.setCurrentItem(1, true);
                setTv_Selected(tv_rule);
                setTv_unSelected(tv_news);
                setTv_unSelected(tv_notice);
                break;
        }
    }
}
