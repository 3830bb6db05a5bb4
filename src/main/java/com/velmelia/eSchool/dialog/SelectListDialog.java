/*
 * Shows a list of TypeBean items in a dialog and reports the one the user taps. The constructor
 * hands the current choice and the list to the adapter. show stores the listener and opens the
 * dialog, and a tap closes the dialog before calling the listener with the position and the item.
 * The constructor reads adapter right after super returns, so initData must already have created
 * it by then.
 */
package com.velmelia.eSchool.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.base.BaseDialog;
import com.velmelia.eSchool.bean.TypeBean;

import java.util.ArrayList;

/**
 * 单选列表弹窗。当前选中项按 id 标记，没有 id 时按名称；选中后关闭并回调。
 */
public class SelectListDialog extends BaseDialog {

    private RecyclerView rv_select_list;
    private ListAdapter adapter;
    private OnSelectListener onSelectListener;

    /**
     * @param select 当前选中项，可为 null
     */
    public SelectListDialog(Context context, ArrayList<TypeBean> list, TypeBean select) {
        super(context);
        // Decides which row is drawn as chosen; null marks no row.
        adapter.select = select;
        adapter.notifyDataSetChanged(list);
    }

    public void show(OnSelectListener onSelectListener) {
        // Use this instead of the plain show(): with the plain one the dialog still closes on a
        // tap, but no listener is told.
        this.onSelectListener = onSelectListener;
        super.show();
    }

    @Override
    public void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_select_list, null);
        setContentView(view);
        rv_select_list = view.findViewById(R.id.rv_select_list);
        rv_select_list.setLayoutManager(new LinearLayoutManager(context));
        setWindowSize(0.8f, -2);
    }

    @Override
    public void initData() {
        adapter = new ListAdapter(context);
        rv_select_list.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The dialog closes first, and then the listener gets the row's position and the
                // TypeBean the adapter holds there.
                dismiss();
                if (onSelectListener != null) {
                    onSelectListener.onSelect(position, adapter.getItemData(position));
                }
            }
        });
    }

    private static class ListAdapter extends BaseAdapter<TypeBean, ListAdapter.ViewHolder> {
        /**
         * Taps never change this field, since the dialog closes on the first tap.
         */
        private TypeBean select;

        ListAdapter(Context context) {
            super(context);
        }

        @Override
        protected ViewHolder getItemView(ViewGroup parent, int viewType) {
            return new ViewHolder(inflaterView(R.layout.item_select_dialog, parent));
        }

        @Override
        protected void initItemView(ViewHolder holder, TypeBean bean, int position) {
            holder.tv_select_name.setText(bean.getName());
            boolean selected = isSelected(bean);
            // Selected rows get the first color and a visible check. Other rows use INVISIBLE,
            // which keeps the check's space so names stay aligned.
            holder.tv_select_name.setTextColor(selected ? 0xFF2E9E6B : 0xFF333333);
            holder.iv_select_check.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        }

        private boolean isSelected(TypeBean bean) {
            if (select == null) return false;
            // When the current choice has an id, only ids are compared: a choice with id 2 named
            // Car matches an item with id 2 named Bus but not one with id 3 named Car. When the id
            // is null, names decide.
            if (select.getId() != null) return TextUtils.equals(select.getId(), bean.getId());
            return TextUtils.equals(select.getName(), bean.getName());
        }

        static class ViewHolder extends BaseHolder {
            TextView tv_select_name;
            ImageView iv_select_check;

            ViewHolder(View itemView) {
                super(itemView);
                tv_select_name = itemView.findViewById(R.id.tv_select_name);
                iv_select_check = itemView.findViewById(R.id.iv_select_check);
            }
        }
    }

    public interface OnSelectListener {
        void onSelect(int position, TypeBean bean);
    }
}
