/*
 * ButterKnife binding for EvaActivity: the constructor looks up three views by id and stores them
 * in the activity's fields, and unbind sets those fields back to null. unbind may be called only
 * once.
 */
package com.velmelia.eSchool.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class EvaActivity_ViewBinding implements Unbinder {
    private EvaActivity target;

    public EvaActivity_ViewBinding(EvaActivity target) {
        // Uses the window's decor view as the root, so the whole activity layout is searched.
        this(target, target.getWindow().getDecorView());
    }

    public EvaActivity_ViewBinding(EvaActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong class, so a
        // layout change fails at binding time.
        target.et_opinion_describe = Utils.findRequiredViewAsType(source, R.id.et_opinion_describe, "field 'et_opinion_describe'", EditText.class);
        target.tv_opinion_word_num = Utils.findRequiredViewAsType(source, R.id.tv_opinion_word_num, "field 'tv_opinion_word_num'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    }

    @Override
    public void unbind() {
        EvaActivity target = this.target;
        // A second unbind throws, because target was cleared to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_opinion_describe = null;
        target.tv_opinion_word_num = null;
        target.tv_time = null;
    }
}
