/*
 * Assigns the guide screen's ImageView to NoviceGuidenceActivity's ivNovice field, and nulls the
 * field on unbind.
 */
package com.velmelia.eSchool.activity.mine;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class NoviceGuidenceActivity_ViewBinding implements Unbinder {
    private NoviceGuidenceActivity target;

    public NoviceGuidenceActivity_ViewBinding(NoviceGuidenceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NoviceGuidenceActivity_ViewBinding(NoviceGuidenceActivity target, View source) {
        this.target = target;

        // The id is iv_novice while the field is ivNovice. The quoted text names the field in the
        // error raised if the view is missing or is not an ImageView.
        target.ivNovice = Utils.findRequiredViewAsType(source, R.id.iv_novice, "field 'ivNovice'", ImageView.class);
    }

    @Override
    public void unbind() {
        NoviceGuidenceActivity target = this.target;
        // Throws if unbind has already run for this binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivNovice = null;
    }
}
