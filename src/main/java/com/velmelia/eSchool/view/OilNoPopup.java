/*
 * Drop-down popup, anchored below a given view, offering fuel grades in three grids: gasoline,
 * diesel and natural gas. The constructor inflates the layout and builds the popup, fills each
 * grid's adapter with fixed TypeBean items, then wires item clicks. A click in any grid goes
 * through selectItem, which reports the bean to the listener from setOnItemClickListener and
 * pushes its id into all three adapters, so one selection spans the grids. show() toggles: it
 * hides the popup when it is already showing, and otherwise drops it under the anchor.
 */
package com.velmelia.eSchool.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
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

// 油品型号下拉选择
public class OilNoPopup {

    private View view;
    private Context context;
    private PopupWindow popupWindow;
    private OnItemClickListener onItemClickListener;
    private View anchor;

    /**
     * The order matters: initData and initListener use the adapters that initView creates.
     */
    public OilNoPopup(Context context, View anchor) {
        this.context = context;
        this.anchor = anchor;
        //初始化视图
        initView();
        //初始化数据
        initData();
        //初始化监听事件
        initListener();
    }

    private RecyclerView rv_gasoline;
    private RefuelTypeAdapter gasolineAdapter;
    private RecyclerView rv_diesel;
    private RefuelTypeAdapter dieselAdapter;
    private RecyclerView rv_natural_gas;
    private RefuelTypeAdapter naturalGasAdapter;

    /**
     * A second call while the popup is open closes it, so show() can be bound directly to a toggle
     * button.
     */
    public void show() {
        //显示的时候获取焦点
        popupWindow.setFocusable(true);
        //判断其是否已经打开
        if (popupWindow.isShowing()) {
            //已经打开，隐藏该控件
            hint();
        } else {
            //没有打开，显示该控件
            //        showAsDropDown:参照父控件
            //        showAsDropDown (View anchor, int xoff, int yoff, int gravity)
            //        anchor: 参照父控件，
            //        xoff:表示x方向的偏移，
            //        yoff表示y方向的偏移
            popupWindow.showAsDropDown(anchor, 0, 0, Gravity.BOTTOM);
        }
    }

    private void initView() {
        view = View.inflate(context, R.layout.popup_oil_no, null);
        // 创建popupwindow
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置背景，不设置背景无法点击外面
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // 点击外部可以cancel
        popupWindow.setOutsideTouchable(true);

        //汽油
        rv_gasoline = view.findViewById(R.id.rv_gasoline);
        // Each grid shows three items per row, so the five gasoline grades fill two rows.
        rv_gasoline.setLayoutManager(new GridLayoutManager(context, 3));
        gasolineAdapter = new RefuelTypeAdapter(context);
        // Id 92 starts selected and matches the 92# item added in initData; the diesel and gas
        // adapters get no selection here.
        gasolineAdapter.setSelectId("92");
        rv_gasoline.setAdapter(gasolineAdapter);

        //柴油
        rv_diesel = view.findViewById(R.id.rv_diesel);
        rv_diesel.setLayoutManager(new GridLayoutManager(context, 3));
        dieselAdapter = new RefuelTypeAdapter(context);
        rv_diesel.setAdapter(dieselAdapter);

        //天然气
        rv_natural_gas = view.findViewById(R.id.rv_natural_gas);
        rv_natural_gas.setLayoutManager(new GridLayoutManager(context, 3));
        naturalGasAdapter = new RefuelTypeAdapter(context);
        rv_natural_gas.setAdapter(naturalGasAdapter);

    }

    private void initData() {
        // Each TypeBean pairs an id, which the listener receives and which selectItem hands to
        // setSelectId, with a label shown in the grid. The ids are distinct across all three
        // lists, so the single id sent to every adapter names one item.
        ArrayList<TypeBean> gasolineList = new ArrayList<>();
        gasolineList.add(new TypeBean("90", "90#"));
        gasolineList.add(new TypeBean("92", "92#"));
        gasolineList.add(new TypeBean("95", "95#"));
        gasolineList.add(new TypeBean("98", "98#"));
        gasolineList.add(new TypeBean("101", "101#"));
        // This calls the adapter's own overload, which takes the new list, not RecyclerView's
        // no-argument notify.
        gasolineAdapter.notifyDataSetChanged(gasolineList);

        ArrayList<TypeBean> dieselList = new ArrayList<>();
        dieselList.add(new TypeBean("-40", "-40#"));
        dieselList.add(new TypeBean("-35", "-35#"));
        dieselList.add(new TypeBean("-30", "-30#"));
        dieselList.add(new TypeBean("-20", "-20#"));
        dieselList.add(new TypeBean("-10", "-10#"));
        dieselList.add(new TypeBean("国四0", "国四0#"));
        dieselList.add(new TypeBean("0", "0#"));
        dieselList.add(new TypeBean("-1001", "-1001#"));
        dieselList.add(new TypeBean("-2001", "-2001#"));
        dieselList.add(new TypeBean("-3501", "-3501#"));
        dieselAdapter.notifyDataSetChanged(dieselList);

        ArrayList<TypeBean> naturalGasList = new ArrayList<>();
        naturalGasList.add(new TypeBean("CNG", "CNG"));
        naturalGasList.add(new TypeBean("LNG", "LNG"));
        naturalGasAdapter.notifyDataSetChanged(naturalGasList);

    }


    public void initListener() {
        //汽油
        gasolineAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The cast relies on the adapter holding only TypeBean items, which initData
                // ensures.
                TypeBean typeBean = (TypeBean) gasolineAdapter.getItemData(position);
                selectItem(typeBean);
            }
        });
        //柴油
        dieselAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                TypeBean typeBean = (TypeBean) dieselAdapter.getItemData(position);
                selectItem(typeBean);
            }
        });
        //天然气
        naturalGasAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                TypeBean typeBean = (TypeBean) naturalGasAdapter.getItemData(position);
                selectItem(typeBean);
            }
        });

    }

    /**
     * Calls the listener first, so setOnItemClickListener must have been called before the first
     * tap. The same id then goes to all three adapters, so a pick in one grid replaces the choice
     * in the others; for example, choosing -10# after 92# sets "-10" in every adapter.
     */
    private void selectItem(TypeBean typeBean) {
        onItemClickListener.onItemClick(typeBean);
        gasolineAdapter.setSelectId(typeBean.getId());
        dieselAdapter.setSelectId(typeBean.getId());
        naturalGasAdapter.setSelectId(typeBean.getId());
    }

    public interface OnItemClickListener {
        void onItemClick(TypeBean typeBean);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * Closes the popup; show() also calls it to toggle.
     */
    public void hint() {
        popupWindow.dismiss();
    }
}
