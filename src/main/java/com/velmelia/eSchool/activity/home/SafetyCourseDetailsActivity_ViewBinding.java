/*
 * Binds the seven views of SafetyCourseDetailsActivity by id into its package-visible fields and
 * clears them again on unbind. The one-argument constructor looks them up under the activity
 * window's decor view, and the two-argument one under any given root view. Every lookup is
 * required, so a layout that lacks one of these ids, or has a view of another type there, fails at
 * bind time rather than leaving a null field.
 */
package com.velmelia.eSchool.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.view.TitleWhiteView;

public class SafetyCourseDetailsActivity_ViewBinding implements Unbinder {
  private SafetyCourseDetailsActivity target;

  @UiThread
  public SafetyCourseDetailsActivity_ViewBinding(SafetyCourseDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafetyCourseDetailsActivity_ViewBinding(SafetyCourseDetailsActivity target, View source) {
    this.target = target;

    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TitleWhiteView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.btn_signature = Utils.findRequiredViewAsType(source, R.id.btn_signature, "field 'btn_signature'", Button.class);
    target.iv_pass = Utils.findRequiredViewAsType(source, R.id.iv_pass, "field 'iv_pass'", ImageView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SafetyCourseDetailsActivity target = this.target;
    // unbind works only once: the first call sets target to null, so a second call throws. Nulling
    // the fields afterwards releases the activity's references to its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_view = null;
    target.tv_title = null;
    target.tv_time = null;
    target.tv_content = null;
    target.btn_signature = null;
    target.iv_pass = null;
    target.rv_list = null;
  }
}
