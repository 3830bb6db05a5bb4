/*
 * Drop-down selector under an anchor view that shows five fuel station brand choices in a
 * three-column grid and reports the tapped TypeBean to a listener. The first entry has id "" and
 * is preselected; the others have ids "1" to "4". The constructor builds the view, fills the data
 * and wires clicks in that order, since the later steps use the adapter created in initView.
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

// 油站品牌（企业）选择，id 作为 gas_type 上传，"" 为全部
public class EnterprisePopup {

    private Context context;
    private PopupWindow popupWindow;
    private OnItemClickListener onItemClickListener;
    private View anchor;
    private View view;

    private RecyclerView rv_order;
    private RefuelTypeAdapter refuelTypeAdapter;

    public EnterprisePopup(Context context, View anchor) {
        this.context = context;
        this.anchor = anchor;
        initView();
        initData();
        initListener();
    }

    /**
     * 已显示时再调用则关闭
     */
    public void show() {
        // Focusable lets the back key and outside touches close the popup; calling show while it
        // is visible closes it instead.
        popupWindow.setFocusable(true);
        if (popupWindow.isShowing()) {
            hint();
        } else {
            popupWindow.showAsDropDown(anchor);
        }
    }

    private void initView() {
        view = View.inflate(context, R.layout.popup_order, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Together with setOutsideTouchable, a non-null background lets touches outside dismiss
        // the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);

        rv_order = view.findViewById(R.id.rv_order);
        // With three columns the five entries lay out as two rows, three then two.
        rv_order.setLayoutManager(new GridLayoutManager(context, 3));
        refuelTypeAdapter = new RefuelTypeAdapter(context);
        // 默认全部
        refuelTypeAdapter.setSelectId("");
        rv_order.setAdapter(refuelTypeAdapter);
    }

    private void initData() {
        ArrayList<TypeBean> typeBeans = new ArrayList<>();
        typeBeans.add(new TypeBean("", "全部"));
        typeBeans.add(new TypeBean("1", "中石油"));
        typeBeans.add(new TypeBean("2", "中石化"));
        typeBeans.add(new TypeBean("3", "壳牌"));
        typeBeans.add(new TypeBean("4", "其他"));
        refuelTypeAdapter.notifyDataSetChanged(typeBeans);
    }

    public void initListener() {
        refuelTypeAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The item data is cast to TypeBean, matching the list given in initData.
                selectItem((TypeBean) refuelTypeAdapter.getItemData(position));
            }
        });
    }

    private void selectItem(TypeBean typeBean) {
        if (onItemClickListener != null) {
            // The listener is told first, then the adapter's selected id moves to the tapped
            // entry, so tapping the first entry selects id "" again.
            onItemClickListener.onItemClick(typeBean);
        }
        refuelTypeAdapter.setSelectId(typeBean.getId());
    }

    public interface OnItemClickListener {
        void onItemClick(TypeBean typeBean);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void hint() {
        popupWindow.dismiss();
    }
}
