/*
 * Shows a full-width drop-down under an anchor view with a three-column grid of distance choices.
 * The constructor inflates the popup, fills the adapter with five entries from 6 to 50 km, and
 * wires item clicks. A click reports the chosen TypeBean to OnItemClickListener and marks it
 * selected in the adapter. show toggles, so calling it while visible dismisses the popup.
 */
package com.velmelia.eSchool.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.adapter.RefuelTypeAdapter;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.bean.TypeBean;

import java.util.ArrayList;

public class DistancePopup {

    private Context context;
    private PopupWindow popupWindow;

    private View anchor;
    private View view;

    private RecyclerView rv_order;

    private RefuelTypeAdapter refuelTypeAdapter;

    public DistancePopup(Context context, View anchor) {
        this.context = context;
        this.anchor = anchor;
        initView();
        initData();
        initListener();
    }

    public void show() {
        popupWindow.setFocusable(true);
        if (popupWindow.isShowing()) {
            hint();
        } else {
            // Shifted 80 px right of the anchor's left edge, with no vertical offset.
            popupWindow.showAsDropDown(anchor, 80, 0,0);
        }
    }

    private void initView() {
        view = View.inflate(context, R.layout.popup_order, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that touches outside the popup dismiss it along with
        // setOutsideTouchable.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);

        rv_order = view.findViewById(R.id.rv_order);
        rv_order.setLayoutManager(new GridLayoutManager(context, 3));
        refuelTypeAdapter = new RefuelTypeAdapter(context);
        rv_order.setAdapter(refuelTypeAdapter);
    }

    private void initData() {
        // Preselects id "50", the id of the last entry, so the widest range is marked before any
        // click.
        refuelTypeAdapter.setSelectId("50");
        ArrayList<TypeBean> typeBeans = new ArrayList<>();
        typeBeans.add(new TypeBean("6","6km内"));
        typeBeans.add(new TypeBean("10","10km内"));
        typeBeans.add(new TypeBean("15","15km内"));
        typeBeans.add(new TypeBean("20","20km内"));
        typeBeans.add(new TypeBean("50","50km内"));
        refuelTypeAdapter.notifyDataSetChanged(typeBeans);
    }

    public void initListener() {
        refuelTypeAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Items are TypeBean instances from initData, so the cast holds for every
                // position.
                selectItem((TypeBean) refuelTypeAdapter.getItemData(position));
            }
        });
    }

    private void selectItem(TypeBean typeBean) {
        // The listener is called without a null check, so setOnItemClickListener must be called
        // before the first item click.
        onItemClickListener.onItemClick(typeBean);
        refuelTypeAdapter.setSelectId(typeBean.getId());
    }

    public interface OnItemClickListener {
        public void onItemClick(TypeBean typeBean);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Dismisses without clearing the selection, so the next show keeps the last choice marked.
     */
    public void hint() {
        popupWindow.dismiss();
    }

}
