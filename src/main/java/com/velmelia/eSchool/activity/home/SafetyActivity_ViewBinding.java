/*
 * Butter Knife binding for SafetyActivity: it looks up title_view and webView by id, in the
 * window's decor view when no source is given, and assigns them to the activity's fields;
 * findRequiredViewAsType fails if either view is missing.
 */
package com.velmelia.eSchool.activity.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.view.TitleView;
import com.tencent.smtt.sdk.WebView;

public class SafetyActivity_ViewBinding implements Unbinder {
  private SafetyActivity target;

  public SafetyActivity_ViewBinding(SafetyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SafetyActivity_ViewBinding(SafetyActivity target, View source) {
    this.target = target;

    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TitleView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_safety, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    SafetyActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_view = null;
    target.webView = null;
  }
}
