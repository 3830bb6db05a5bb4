/*
 * Binds the news and rules screen's fields to views by id and sends taps on its three labels to
 * the activity's onClick. The label views are kept in their own fields so unbind can remove the
 * listeners as well as clear the activity's fields. The constructor must run before the activity
 * uses the fields. unbind may run only once, and a second call throws.
 */
package com.velmelia.eSchool.activity.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class NewsRuleActivity_ViewBinding implements Unbinder {
  private NewsRuleActivity target;

  /**
   * Holds the clickable label views separately from the activity's fields, because unbind has to
   * detach their listeners after those fields are cleared.
   */
  private View tvNoticeView;

  private View tvRuleView;

  private View tvNewsView;

  public NewsRuleActivity_ViewBinding(NewsRuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewsRuleActivity_ViewBinding(final NewsRuleActivity target, View source) {
    this.target = target;

    target.left_ll = Utils.findRequiredViewAsType(source, R.id.left_ll, "field 'left_ll'", LinearLayout.class);
    View view;
    // The view is looked up as a plain View first, then cast to TextView. That way one found
    // instance serves as both the field value and the click source.
    view = Utils.findRequiredView(source, R.id.tv_notice, "field 'tv_notice' and method 'onClick'");
    target.tv_notice = Utils.castView(view, R.id.tv_notice, "field 'tv_notice'", TextView.class);
    tvNoticeView = view;
    // Butter Knife's debouncing listener suppresses rapid repeat clicks before forwarding the view
    // to onClick. onClick then uses the view's id to decide which page to show.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'tv_rule' and method 'onClick'");
    target.tv_rule = Utils.castView(view, R.id.tv_rule, "field 'tv_rule'", TextView.class);
    tvRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_news, "field 'tv_news' and method 'onClick'");
    target.tv_news = Utils.castView(view, R.id.tv_news, "field 'tv_news'", TextView.class);
    tvNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vp_rule_news = Utils.findRequiredViewAsType(source, R.id.vp_rule_news, "field 'vp_rule_news'", ViewPager.class);
  }

  @Override
  public void unbind() {
    NewsRuleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left_ll = null;
    target.tv_notice = null;
    target.tv_rule = null;
    target.tv_news = null;
    target.vp_rule_news = null;

    // Detaching the listeners stops them from holding the activity after unbinding.
    tvNoticeView.setOnClickListener(null);
    tvNoticeView = null;
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
    tvNewsView.setOnClickListener(null);
    tvNewsView = null;
  }
}
