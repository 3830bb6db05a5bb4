/*
 * Connects SettingsActivity to its layout: the constructor finds each required view by id under
 * the given root, stores it in the activity's fields, and attaches debounced click listeners that
 * forward to SettingsActivity.onClick. Six clickable views are also kept in this object so unbind
 * can detach their listeners. unbind works once; it clears the activity's view fields and
 * listeners and then rejects further calls.
 */
package com.velmelia.eSchool.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  private SettingsActivity target;

  /**
   * Each of these six fields keeps one clickable view, assigned in the constructor next to its
   * setOnClickListener call, e.g. view7f090ad4 holds the tv_mine_update_mobile view; they exist so
   * unbind can clear those listeners.
   */
  private View view7f090ad4;

  private View view7f090ad5;

  private View view7f0909bf;

  private View view7f090144;

  private View view7f090146;

  private View view7f090145;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set; a missing
   * id makes findRequiredView throw an IllegalStateException naming the field.
   */
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // Found and then cast in two steps because the untyped reference is also stored and given a
    // listener; the quoted text goes into the exception message if the id or type does not match.
    view = Utils.findRequiredView(source, R.id.tv_mine_update_mobile, "field 'tv_mine_update_mobile' and method 'onClick'");
    target.tv_mine_update_mobile = Utils.castView(view, R.id.tv_mine_update_mobile, "field 'tv_mine_update_mobile'", TextView.class);
    view7f090ad4 = view;
    // DebouncingOnClickListener ignores a click on any debounced view until the main thread has
    // handled the previous one, so a rapid double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_update_pwd, "field 'tv_mine_update_pwd' and method 'onClick'");
    target.tv_mine_update_pwd = Utils.castView(view, R.id.tv_mine_update_pwd, "field 'tv_mine_update_pwd'", TextView.class);
    view7f090ad5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are looked up and cast in one call and need no stored copy here.
    target.tr_url = Utils.findRequiredViewAsType(source, R.id.tr_url, "field 'tr_url'", TableRow.class);
    target.tv_url = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'tv_url'", TextView.class);
    target.tr_ad = Utils.findRequiredViewAsType(source, R.id.tr_ad, "field 'tr_ad'", TableRow.class);
    target.tv_ad = Utils.findRequiredViewAsType(source, R.id.tv_ad, "field 'tv_ad'", TextView.class);
    target.tr_face = Utils.findRequiredViewAsType(source, R.id.tr_face, "field 'tr_face'", TableRow.class);
    target.tv_face = Utils.findRequiredViewAsType(source, R.id.tv_face, "field 'tv_face'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancellation, "field 'tv_cancellation' and method 'onClick'");
    target.tv_cancellation = Utils.castView(view, R.id.tv_cancellation, "field 'tv_cancellation'", TextView.class);
    view7f0909bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tr_show_answer = Utils.findRequiredViewAsType(source, R.id.tr_show_answer, "field 'tr_show_answer'", TableRow.class);
    target.iv_show_answer = Utils.findRequiredViewAsType(source, R.id.iv_show_answer, "field 'iv_show_answer'", ImageView.class);
    target.tr_cc_video = Utils.findRequiredViewAsType(source, R.id.tr_cc_video, "field 'tr_cc_video'", TableRow.class);
    target.iv_cc_video = Utils.findRequiredViewAsType(source, R.id.iv_cc_video, "field 'iv_cc_video'", ImageView.class);
    target.tr_show_ad = Utils.findRequiredViewAsType(source, R.id.tr_show_ad, "field 'tr_show_ad'", TableRow.class);
    target.iv_show_ad = Utils.findRequiredViewAsType(source, R.id.iv_show_ad, "field 'iv_show_ad'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_setting_exit, "field 'btn_setting_exit' and method 'onClick'");
    target.btn_setting_exit = Utils.castView(view, R.id.btn_setting_exit, "field 'btn_setting_exit'", Button.class);
    view7f090144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two buttons have no field on the activity; they are bound only for their click.
    view = Utils.findRequiredView(source, R.id.btn_setting_versions, "method 'onClick'");
    view7f090146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting_info, "method 'onClick'");
    view7f090145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // A second unbind throws here rather than failing later on the already nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fields keeps the activity from holding views after unbinding.
    target.tv_mine_update_mobile = null;
    target.tv_mine_update_pwd = null;
    target.tr_url = null;
    target.tv_url = null;
    target.tr_ad = null;
    target.tv_ad = null;
    target.tr_face = null;
    target.tv_face = null;
    target.tv_cancellation = null;
    target.tr_show_answer = null;
    target.iv_show_answer = null;
    target.tr_cc_video = null;
    target.iv_cc_video = null;
    target.tr_show_ad = null;
    target.iv_show_ad = null;
    target.btn_setting_exit = null;

    // Each listener captures target, so it is removed before the view reference is dropped,
    // cutting the link from the view back to the activity.
    view7f090ad4.setOnClickListener(null);
    view7f090ad4 = null;
    view7f090ad5.setOnClickListener(null);
    view7f090ad5 = null;
    view7f0909bf.setOnClickListener(null);
    view7f0909bf = null;
    view7f090144.setOnClickListener(null);
    view7f090144 = null;
    view7f090146.setOnClickListener(null);
    view7f090146 = null;
    view7f090145.setOnClickListener(null);
    view7f090145 = null;
  }
}
