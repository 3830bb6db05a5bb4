/*
 * Connects ServerListActivity's view fields to the layout and sends the five search and filter
 * taps to its onClick, implementing ButterKnife's Unbinder. The two-argument constructor finds
 * each id under source, casts it to the field's type and assigns it. The one-argument form
 * searches the window's decor view, so the content view must already be set. The five clickable
 * views are also kept in private fields so that unbind can detach their listeners after it clears
 * the activity's references.
 */
package com.velmelia.eSchool.activity.check;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.view.TitleView;
import com.velmelia.eSchool.view.swipetoloadlayout.base.SwipeToLoadLayout;

public class ServerListActivity_ViewBinding implements Unbinder {
    private ServerListActivity target;

    /**
     * Kept only so unbind can remove the click listeners; the activity's own fields are nulled
     * separately.
     */
    private View tvServerSearchView;
    private View tvServerScreenRegionView;
    private View tvServerScreenPriceView;
    private View tvServerScreenUserNumView;
    private View tvServerScreenEvaluateView;

    public ServerListActivity_ViewBinding(ServerListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ServerListActivity_ViewBinding(final ServerListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
        // another type. A layout mismatch therefore fails at bind time instead of showing up later
        // as a null field.
        target.title_server_list = Utils.findRequiredViewAsType(source, R.id.title_server_list, "field 'title_server_list'", TitleView.class);
        target.et_server_search = Utils.findRequiredViewAsType(source, R.id.et_server_search, "field 'et_server_search'", EditText.class);
        // Each clickable view is found once, cast for the field and then given a listener. The
        // description names both the field and onClick so that an error message points to both
        // uses.
        View view = Utils.findRequiredView(source, R.id.tv_server_search, "field 'tv_server_search' and method 'onClick'");
        target.tv_server_search = Utils.castView(view, R.id.tv_server_search, "field 'tv_server_search'", TextView.class);
        tvServerSearchView = view;
        // DebouncingOnClickListener drops a tap that comes too soon after another, so a quick
        // double tap on a sort column does not toggle its direction twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All five listeners call the same method, and onClick tells them apart by view
                // id.
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_server_screen_region, "field 'tv_server_screen_region' and method 'onClick'");
        target.tv_server_screen_region = Utils.castView(view, R.id.tv_server_screen_region, "field 'tv_server_screen_region'", TextView.class);
        tvServerScreenRegionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_server_screen_price, "field 'tv_server_screen_price' and method 'onClick'");
        target.tv_server_screen_price = Utils.castView(view, R.id.tv_server_screen_price, "field 'tv_server_screen_price'", TextView.class);
        tvServerScreenPriceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_server_screen_user_num, "field 'tv_server_screen_user_num' and method 'onClick'");
        target.tv_server_screen_user_num = Utils.castView(view, R.id.tv_server_screen_user_num, "field 'tv_server_screen_user_num'", TextView.class);
        tvServerScreenUserNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_server_screen_evaluate, "field 'tv_server_screen_evaluate' and method 'onClick'");
        target.tv_server_screen_evaluate = Utils.castView(view, R.id.tv_server_screen_evaluate, "field 'tv_server_screen_evaluate'", TextView.class);
        tvServerScreenEvaluateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SwipeToLoadLayout.class);
        target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
        target.rv_server_vehicle_type = Utils.findRequiredViewAsType(source, R.id.rv_server_vehicle_type, "field 'rv_server_vehicle_type'", RecyclerView.class);
        // Found without a cast because the field is a plain View.
        target.v_server_not_data = Utils.findRequiredView(source, R.id.v_server_not_data, "field 'v_server_not_data'");

    }

    /**
     * Call this at most once; a second call throws because target has already been cleared.
     */
    @Override
    public void unbind() {
        ServerListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before any other work, so a repeated call fails at the check above
        // before it touches anything.
        this.target = null;

        target.title_server_list = null;
        target.et_server_search = null;
        target.tv_server_search = null;
        target.tv_server_screen_region = null;
        target.tv_server_screen_price = null;
        target.tv_server_screen_user_num = null;
        target.tv_server_screen_evaluate = null;
        target.mRefresh = null;
        target.swipe_target = null;
        target.rv_server_vehicle_type = null;
        target.v_server_not_data = null;

        // Listeners are removed through the stored views, because the activity's fields were
        // nulled just above.
        tvServerSearchView.setOnClickListener(null);
        tvServerSearchView = null;
        tvServerScreenRegionView.setOnClickListener(null);
        tvServerScreenRegionView = null;
        tvServerScreenPriceView.setOnClickListener(null);
        tvServerScreenPriceView = null;
        tvServerScreenUserNumView.setOnClickListener(null);
        tvServerScreenUserNumView = null;
        tvServerScreenEvaluateView.setOnClickListener(null);
        tvServerScreenEvaluateView = null;
    }
}
