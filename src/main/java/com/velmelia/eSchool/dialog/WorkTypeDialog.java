/*
 * Lets the user tick any number of TypeBean items in a two-column grid and returns the ticked
 * ones. The constructor marks the preselected items, and the adapter's checked list tracks ticks
 * as rows are tapped. Confirm collects the ticked items in list order, passes them to the listener
 * given to show, and closes the dialog. The constructor reads adapter after super returns, so
 * initData must already have created it.
 */
package com.velmelia.eSchool.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.base.BaseDialog;
import com.velmelia.eSchool.bean.TypeBean;

import java.util.ArrayList;

/**
 * 从业资格证类型（多选），与 DrivingTypeDialog 相同的用法。确认时按列表顺序返回选中项并关闭。
 */
public class WorkTypeDialog extends BaseDialog {
    private RecyclerView rv_work_type_list;
    private TypeAdapter adapter;
    private OnConfirmListener onConfirmListener;

    /**
     * @param selected 已选中的类型，可为 null
     */
    public WorkTypeDialog(Context context, ArrayList<TypeBean> all, ArrayList<TypeBean> selected) {
        super(context);
        // The break adds each item of all at most once. Example: all = [A, B, C] and selected =
        // [C, A] give checked = [A, C]. Entries of selected that have no match in all are dropped.
        if (selected != null) {
            for (TypeBean bean : all) {
                for (TypeBean s : selected) {
                    if (same(bean, s)) {
                        // The object from all is stored, not the one from selected, so later
                        // contains calls match the instances the adapter shows.
                        adapter.checked.add(bean);
                        break;
                    }
                }
            }
        }
        adapter.notifyDataSetChanged(all);
    }

    public void show(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
        super.show();
    }

    // 有 id 时按 id 比较，否则按名称
    private static boolean same(TypeBean a, TypeBean b) {
        // Ids are used only when both sides have one. An item with id 5 named A matches one with a
        // null id named A by name, but does not match one with id 6 named A.
        if (a.getId() != null && b.getId() != null) return TextUtils.equals(a.getId(), b.getId());
        return TextUtils.equals(a.getName(), b.getName());
    }

    @Override
    public void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_work_type, null);
        setContentView(view);
        rv_work_type_list = view.findViewById(R.id.rv_work_type_list);
        rv_work_type_list.setLayoutManager(new GridLayoutManager(context, 2));
        setWindowSize(0.8f, -2);
    }

    @Override
    public void initData() {
        adapter = new TypeAdapter(context);
        rv_work_type_list.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        view.findViewById(R.id.tv_work_type_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_work_type_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<TypeBean> list = new ArrayList<>();
                // Walking the adapter instead of checked returns items in list order, not in tap
                // order; if nothing is ticked, an empty list is passed.
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    TypeBean bean = adapter.getItemData(i);
                    if (adapter.checked.contains(bean)) list.add(bean);
                }
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm(list);
                }
                // The dialog closes even when no listener was given.
                dismiss();
            }
        });
    }

    private static class TypeAdapter extends BaseAdapter<TypeBean, TypeAdapter.TypeHolder> {
        /**
         * Holds the ticked items; contains and remove rely on TypeBean.equals.
         */
        private final ArrayList<TypeBean> checked = new ArrayList<>();

        TypeAdapter(Context context) {
            super(context);
        }

        @Override
        protected TypeHolder getItemView(ViewGroup parent, int viewType) {
            return new TypeHolder(inflaterView(R.layout.item_work_type, parent));
        }

        @Override
        protected void initItemView(final TypeHolder holder, final TypeBean bean, int position) {
            holder.cb_work_type.setText(bean.getName());
            // Rows are reused, so each bind resets the box from checked instead of trusting the
            // CheckBox's old state.
            holder.cb_work_type.setChecked(checked.contains(bean));
            // 勾选框占满整行，点击即切换
            holder.cb_work_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A CheckBox has already toggled by the time onClick runs, so isChecked gives
                    // the new state.
                    if (holder.cb_work_type.isChecked()) {
                        if (!checked.contains(bean)) checked.add(bean);
                    } else {
                        checked.remove(bean);
                    }
                }
            });
        }

        static class TypeHolder extends BaseHolder {
            CheckBox cb_work_type;

            TypeHolder(View itemView) {
                super(itemView);
                cb_work_type = itemView.findViewById(R.id.cb_work_type);
            }
        }
    }

    public interface OnConfirmListener {
        void onConfirm(ArrayList<TypeBean> list);
    }
}
