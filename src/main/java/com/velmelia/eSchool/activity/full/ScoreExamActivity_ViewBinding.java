/*
 * Looks up each view field of ScoreExamActivity by id inside a root view, after the base class has
 * bound its own fields. On unbind it nulls them all, then lets the base class clear its fields.
 */
package com.velmelia.eSchool.activity.full;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.view.ShadowFrameLayout;
import com.velmelia.eSchool.view.TitleView;

public class ScoreExamActivity_ViewBinding extends BaseTimingActivity_ViewBinding {
    /**
     * Held from construction until unbind; null afterwards marks the binding as cleared.
     */
    private ScoreExamActivity target;

    public ScoreExamActivity_ViewBinding(ScoreExamActivity target) {
        // The window's decor view is the root, so ids are searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public ScoreExamActivity_ViewBinding(ScoreExamActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup needs the view to exist and be of the named type, otherwise Utils throws,
        // naming the quoted field in its message.
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
        target.llGvParent = Utils.findRequiredViewAsType(source, R.id.ll_gv_parent, "field 'llGvParent'", LinearLayout.class);
        target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TitleView.class);
        target.tvExamTimeTips = Utils.findRequiredViewAsType(source, R.id.tv_exam_timetips, "field 'tvExamTimeTips'", TextView.class);
        target.tv_timing = Utils.findRequiredViewAsType(source, R.id.tv_timing, "field 'tv_timing'", TextView.class);
        target.tvQuestionProgress = Utils.findRequiredViewAsType(source, R.id.tv_question_progress, "field 'tvQuestionProgress'", TextView.class);
        target.llExamCheckque = Utils.findRequiredViewAsType(source, R.id.ll_exam_checkque, "field 'llExamCheckque'", LinearLayout.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.shadow = Utils.findRequiredViewAsType(source, R.id.shadow, "field 'shadow'", FrameLayout.class);
        target.shadowGroup = Utils.findRequiredViewAsType(source, R.id.shadowGroup, "field 'shadowGroup'", ShadowFrameLayout.class);
        target.llTips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'llTips'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ScoreExamActivity target = this.target;
        // A second unbind throws rather than running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gridView = null;
        target.llGvParent = null;
        target.title_view = null;
        target.tvExamTimeTips = null;
        target.tv_timing = null;
        target.tvQuestionProgress = null;
        target.llExamCheckque = null;
        target.rootLayout = null;
        target.viewPager = null;
        target.shadow = null;
        target.shadowGroup = null;
        target.llTips = null;

        // Own fields are nulled before the base class clears its bindings, the reverse of the
        // constructor's order.
        super.unbind();
    }
}
