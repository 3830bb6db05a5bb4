/*
 * Attaches the row views of SafetyCourseDetailsAdapter.ViewHolder. The constructor finds eleven
 * views by id in the inflated row and assigns them to the holder's fields. unbind sets those
 * fields back to null, so the holder stops referring to the row's views.
 */
package com.velmelia.eSchool.adapter;

import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class SafetyCourseDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SafetyCourseDetailsAdapter.ViewHolder target;

  public SafetyCourseDetailsAdapter$ViewHolder_ViewBinding(SafetyCourseDetailsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // v_bar_02 is fetched untyped because the holder field is a plain View. The others are checked
    // against TextView or TableRow, and a missing id makes the lookup throw with the quoted field
    // name in its message.
    target.v_bar_02 = Utils.findRequiredView(source, R.id.v_bar_02, "field 'v_bar_02'");
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    target.tv_start = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tv_start'", TextView.class);
    target.tv_tag2 = Utils.findRequiredViewAsType(source, R.id.tv_tag2, "field 'tv_tag2'", TextView.class);
    target.tv_schedule = Utils.findRequiredViewAsType(source, R.id.tv_schedule, "field 'tv_schedule'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tr_content = Utils.findRequiredViewAsType(source, R.id.tr_content, "field 'tr_content'", TableRow.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
  }

  @Override
  public void unbind() {
    SafetyCourseDetailsAdapter.ViewHolder target = this.target;
    // Guards against a repeated unbind: the reference is cleared on the next line, so only the
    // first call reaches the null assignments.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v_bar_02 = null;
    target.tv_name = null;
    target.tv_tag = null;
    target.tv_start = null;
    target.tv_tag2 = null;
    target.tv_schedule = null;
    target.tv_title = null;
    target.tr_content = null;
    target.tv_time = null;
    target.tv_score = null;
    target.tv_number = null;
  }
}
