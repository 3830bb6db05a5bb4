/*
 * Drop-down popup anchored under a given view for choosing how fuel stations are ordered: distance
 * first or price first. The constructor builds the popup and a single three-column grid, loads the
 * two fixed options and wires clicks. A tap reports the TypeBean to the listener and then moves
 * the selection to its id. show() closes the popup if it is already open, and otherwise drops it
 * below the anchor.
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

// 油点排序规则选择
public class OrderPopup {

    private View view;
    private Context context;
    private PopupWindow popupWindow;
    private OnItemClickListener onItemClickListener;
    private View anchor;

    public OrderPopup(Context context, View anchor) {
        this.context = context;
        this.anchor = anchor;
        //初始化视图
        initView();
        //初始化数据
        initData();
        //初始化监听事件
        initListener();
    }

    private RecyclerView rv_order;
    private RefuelTypeAdapter refuelTypeAdapter;

    /**
     * Focusable is set on every call before showing, so the open popup takes focus; a second call
     * while it is open closes it.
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
        view = View.inflate(context, R.layout.popup_order, null);
        // 创建popupwindow
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置背景，不设置背景无法点击外面
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // 点击外部可以cancel
        popupWindow.setOutsideTouchable(true);

        //排列顺序
        rv_order = view.findViewById(R.id.rv_order);
        rv_order.setLayoutManager(new GridLayoutManager(context, 3));
        refuelTypeAdapter = new RefuelTypeAdapter(context);
        // Id "1", distance first, starts selected and must match an id added in initData.
        refuelTypeAdapter.setSelectId("1");
        rv_order.setAdapter(refuelTypeAdapter);

    }

    private void initData() {
        // Ids "1" and "2" are what the listener receives; the labels are what the grid shows.
        ArrayList<TypeBean> orderList = new ArrayList<>();
        orderList.add(new TypeBean("1", "距离优先"));
        orderList.add(new TypeBean("2", "价格优先"));
        refuelTypeAdapter.notifyDataSetChanged(orderList);


    }


    public void initListener() {
        refuelTypeAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                TypeBean typeBean = (TypeBean) refuelTypeAdapter.getItemData(position);
                selectItem(typeBean);
            }
        });
    }

    private void selectItem(TypeBean typeBean) {
        // The listener is called before the selection moves, and it must be set before the first
        // tap.
        onItemClickListener.onItemClick(typeBean);
        refuelTypeAdapter.setSelectId(typeBean.getId());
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
