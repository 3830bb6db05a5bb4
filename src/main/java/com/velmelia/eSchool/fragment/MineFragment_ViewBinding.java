/*
 * Connects MineFragment's annotated fields and its onClick handler to the views of an inflated
 * layout. The constructor looks up each required id in source, casts it into the matching fragment
 * field, and for each click id attaches a DebouncingOnClickListener that forwards the tapped view
 * to target.onClick, keeping that view in a private field. unbind reverses this by nulling the
 * fragment's fields, removing each listener and dropping the kept views, and it may run only once
 * per binding.
 */
package com.velmelia.eSchool.fragment;

import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.view.TitleView;

/**
 * Keeps the target and every clickable view so unbind can detach exactly the listeners the
 * constructor set.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind relies on null here to detect a second call.
   */
  private MineFragment target;

  private View tvMineLoginView;
  private View tvMineNoviceGuidenceView;
  private View tvMineCheckOrderView;
  private View tvRefuelOrderView;
  private View tvMinePostSuitedView;
  private View tvMineCertificateView;
  private View ivMineIconView;
  private View tvMineVehicleCheckView;
  private View tvMineVehicleView;
  private View tvMineStudentInfoView;
  private View tvMineCurriculumView;
  private View tvMineLiveView;
  private View tvMineOrderView;
  private View tvMineCurEvaView;
  private View tvMineEvaView;
  private View tvMineFeedbackView;
  private View tvMineShareView;
  private View tvMineFaqView;
  private View tvMineMyNewsView;
  private View ivMineNewsView;
  private View ivMineSetupView;

  /**
   * Lookups run in a fixed order; ButterKnife's findRequiredView throws when an id is missing from
   * source, quoting the field and method description, so a layout lacking any of these ids fails
   * at bind time rather than on first use.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.title_mine = Utils.findRequiredViewAsType(source, R.id.title_mine, "field 'title_mine'", TitleView.class);
    target.tv_mine_name = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tv_mine_name'", TextView.class);
    // For ids bound both as a field and to onClick, the view is found once, cast to the field's
    // type, and reused for the listener, so the field and the click source are the same object.
    view = Utils.findRequiredView(source, R.id.tv_mine_login, "field 'tv_mine_login' and method 'onClick'");
    target.tv_mine_login = Utils.castView(view, R.id.tv_mine_login, "field 'tv_mine_login'", TextView.class);
    tvMineLoginView = view;
    // The debouncing listener ignores a tap that arrives before its re-enable step has run, so a
    // fast double tap reaches target.onClick once and opens one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view; onClick picks its branch by that view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_novice_guidence, "field 'tv_mine_novice_guidence' and method 'onClick'");
    target.tv_mine_novice_guidence = Utils.castView(view, R.id.tv_mine_novice_guidence, "field 'tv_mine_novice_guidence'", TextView.class);
    tvMineNoviceGuidenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_check_order, "field 'tv_mine_check_order' and method 'onClick'");
    target.tv_mine_check_order = Utils.castView(view, R.id.tv_mine_check_order, "field 'tv_mine_check_order'", TextView.class);
    tvMineCheckOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refuel_order, "field 'tv_refuel_order' and method 'onClick'");
    target.tv_refuel_order = Utils.castView(view, R.id.tv_refuel_order, "field 'tv_refuel_order'", TextView.class);
    tvRefuelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_post_suited, "field 'tv_mine_post_suited' and method 'onClick'");
    target.tv_mine_post_suited = Utils.castView(view, R.id.tv_mine_post_suited, "field 'tv_mine_post_suited'", TextView.class);
    tvMinePostSuitedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View, so no cast is needed, and no listener is attached.
    target.v_mine_post_suited_line = Utils.findRequiredView(source, R.id.v_mine_post_suited_line, "field 'v_mine_post_suited_line'");
    target.tv_placeholder = Utils.findRequiredViewAsType(source, R.id.tv_placeholder, "field 'tv_placeholder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mine_certificate, "field 'tv_mine_certificate' and method 'onClick'");
    target.tv_mine_certificate = Utils.castView(view, R.id.tv_mine_certificate, "field 'tv_mine_certificate'", TextView.class);
    tvMineCertificateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType also checks the class: the layout must use a TableRow for this id or
    // binding throws.
    target.tr_mine_03 = Utils.findRequiredViewAsType(source, R.id.tr_mine_03, "field 'tr_mine_03'", TableRow.class);
    target.iv_mine_news_hint = Utils.findRequiredView(source, R.id.iv_mine_news_hint, "field 'iv_mine_news_hint'");
    // Ids from here on are bound only to onClick: the view is kept in a private field for
    // unbinding but not stored in the fragment.
    view = Utils.findRequiredView(source, R.id.iv_mine_icon, "method 'onClick'");
    ivMineIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_vehicle_check, "method 'onClick'");
    tvMineVehicleCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_vehicle, "method 'onClick'");
    tvMineVehicleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_student_info, "method 'onClick'");
    tvMineStudentInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_curriculum, "method 'onClick'");
    tvMineCurriculumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_live, "method 'onClick'");
    tvMineLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_order, "method 'onClick'");
    tvMineOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_cur_eva, "method 'onClick'");
    tvMineCurEvaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_eva, "method 'onClick'");
    tvMineEvaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_feedback, "method 'onClick'");
    tvMineFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_share, "method 'onClick'");
    tvMineShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_faq, "method 'onClick'");
    tvMineFaqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_my_news, "method 'onClick'");
    tvMineMyNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mine_news, "method 'onClick'");
    ivMineNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last lookup; if any earlier id is missing, binding stops at that point with earlier fields
    // already set and later ones still null.
    view = Utils.findRequiredView(source, R.id.iv_mine_setup, "method 'onClick'");
    ivMineSetupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second call finds target already null and throws; target is cleared first so that state is
    // reached at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the old view tree be collected while the fragment object
    // itself lives on, for example as the static instance from getInstance.
    target.title_mine = null;
    target.tv_mine_name = null;
    target.tv_mine_login = null;
    target.tv_mine_novice_guidence = null;
    target.tv_mine_check_order = null;
    target.tv_refuel_order = null;
    target.tv_mine_post_suited = null;
    target.v_mine_post_suited_line = null;
    target.tv_placeholder = null;
    target.tv_mine_certificate = null;
    target.tr_mine_03 = null;
    target.iv_mine_news_hint = null;

    // Each listener is removed before its view is dropped because the anonymous listeners capture
    // target and would otherwise keep the fragment reachable from the view.
    tvMineLoginView.setOnClickListener(null);
    tvMineLoginView = null;
    tvMineNoviceGuidenceView.setOnClickListener(null);
    tvMineNoviceGuidenceView = null;
    tvMineCheckOrderView.setOnClickListener(null);
    tvMineCheckOrderView = null;
    tvRefuelOrderView.setOnClickListener(null);
    tvRefuelOrderView = null;
    tvMinePostSuitedView.setOnClickListener(null);
    tvMinePostSuitedView = null;
    tvMineCertificateView.setOnClickListener(null);
    tvMineCertificateView = null;
    ivMineIconView.setOnClickListener(null);
    ivMineIconView = null;
    tvMineVehicleCheckView.setOnClickListener(null);
    tvMineVehicleCheckView = null;
    tvMineVehicleView.setOnClickListener(null);
    tvMineVehicleView = null;
    tvMineStudentInfoView.setOnClickListener(null);
    tvMineStudentInfoView = null;
    tvMineCurriculumView.setOnClickListener(null);
    tvMineCurriculumView = null;
    tvMineLiveView.setOnClickListener(null);
    tvMineLiveView = null;
    tvMineOrderView.setOnClickListener(null);
    tvMineOrderView = null;
    tvMineCurEvaView.setOnClickListener(null);
    tvMineCurEvaView = null;
    tvMineEvaView.setOnClickListener(null);
    tvMineEvaView = null;
    tvMineFeedbackView.setOnClickListener(null);
    tvMineFeedbackView = null;
    tvMineShareView.setOnClickListener(null);
    tvMineShareView = null;
    tvMineFaqView.setOnClickListener(null);
    tvMineFaqView = null;
    tvMineMyNewsView.setOnClickListener(null);
    tvMineMyNewsView = null;
    ivMineNewsView.setOnClickListener(null);
    ivMineNewsView = null;
    ivMineSetupView.setOnClickListener(null);
    ivMineSetupView = null;
  }
}
