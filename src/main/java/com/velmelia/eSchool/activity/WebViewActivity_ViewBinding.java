/*
 * Connects WebViewActivity's title_view and ProgressWebView fields to views found by ID under the
 * decor view or a given root. Each lookup throws, naming the field, when the view is absent or
 * mistyped. unbind nulls both fields and throws IllegalStateException if repeated.
 */
package com.velmelia.eSchool.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.view.ProgressWebView;
import com.velmelia.eSchool.view.TitleView;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TitleView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.pw_webview, "field 'webView'", ProgressWebView.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_view = null;
    target.webView = null;
  }
}
