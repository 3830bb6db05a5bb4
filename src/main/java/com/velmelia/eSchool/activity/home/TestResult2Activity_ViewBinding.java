/*
 * Binds the result screen's eight views to the activity's fields: the constructor looks each one
 * up by id under a root view and assigns it, and unbind sets them all back to null. Binding must
 * come before getData or initListener touch the views.
 */
package com.velmelia.eSchool.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class TestResult2Activity_ViewBinding implements Unbinder {
    private TestResult2Activity target;

    public TestResult2Activity_ViewBinding(TestResult2Activity target) {
        // With no root given, the window's decor view is searched, so the activity's content must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public TestResult2Activity_ViewBinding(TestResult2Activity target, View source) {
        this.target = target;

        // The lookup fails with an error naming the field when the id is missing or the view is
        // not of the given type.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", TextView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.tvWrongNum = Utils.findRequiredViewAsType(source, R.id.tv_wrongnum, "field 'tvWrongNum'", TextView.class);
        target.tv_check_test = Utils.findRequiredViewAsType(source, R.id.tv_check_test, "field 'tv_check_test'", TextView.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tvScoreTips = Utils.findRequiredViewAsType(source, R.id.tv_score_tips, "field 'tvScoreTips'", TextView.class);
    }

    @Override
    public void unbind() {
        TestResult2Activity target = this.target;
        // The target is cleared before the fields, so a second unbind call throws instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.tv_back = null;
        target.tvScore = null;
        target.tvWrongNum = null;
        target.tv_check_test = null;
        target.tv_num = null;
        target.tv_time = null;
        target.tvScoreTips = null;
    }
}
