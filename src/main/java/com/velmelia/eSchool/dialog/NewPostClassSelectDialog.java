/*
 * Shows a list of NewPostClassBean entries at 80% of the window width and reports the tapped entry
 * to the caller's OnSelectListener. The list arrives through the constructor. initData creates the
 * adapter, and initListener attaches the item click handler to that adapter, so rows respond to
 * taps only after both have run. Selecting an entry does not dismiss the dialog; the listener
 * decides.
 */
package com.velmelia.eSchool.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.base.BaseDialog;
import com.velmelia.eSchool.bean.NewPostClassBean;

import java.util.ArrayList;

public class NewPostClassSelectDialog extends BaseDialog {


    private OnSelectListener onSelectListener;

    private RecyclerView rl_list;
    private ListAdapter adapter;

    /**
     * 显示点击
     */
    public void show(OnSelectListener onSelectListener) {
        // The listener is stored before showing, so it is in place by the time a row can be
        // tapped.
        this.onSelectListener = onSelectListener;
        super.show();
    }

    public NewPostClassSelectDialog(Context context, ArrayList<NewPostClassBean> list) {
        super(context);
        // Needs adapter, which initData creates, to be non-null once super(context) returns; the
        // given list then replaces the adapter's data.
        adapter.notifyDataSetChanged(list);

    }

    @Override
    public void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_new_post_class_select, null);
        setContentView(view);
        rl_list = (RecyclerView) view.findViewById(R.id.rl_list);
        rl_list.setLayoutManager(new LinearLayoutManager(context));
        setWindowSize(0.8f, WindowManager.LayoutParams.WRAP_CONTENT);
        setCancelable(true);
    }

    @Override
    public void initData() {
        adapter = new ListAdapter(context);
        rl_list.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Calls the listener without a null check, so the dialog must be opened through
                // show(OnSelectListener) with a non-null listener.
                onSelectListener.onSelect(adapter.getItemData(position));
            }
        });
    }


    private class ListAdapter extends BaseAdapter<NewPostClassBean, ListAdapter.ViewHolder> {

        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        protected ViewHolder getItemView(ViewGroup viewGroup, int viewType) {
            return new ViewHolder(inflaterView(R.layout.item_select_list, viewGroup));
        }

        @Override
        protected void initItemView(ViewHolder viewHolder, NewPostClassBean s, int position) {
            viewHolder.tv_select_list_name.setText(s.getClassName());
        }

        public class ViewHolder extends BaseHolder {

            public TextView tv_select_list_name;

            public ViewHolder(View view) {
                super(view);
                // The label is the view with id tv_cert_type_name in the item_select_list layout.
                tv_select_list_name = view.findViewById(R.id.tv_cert_type_name);
            }
        }
    }

    public interface OnSelectListener {
        void onSelect(NewPostClassBean item);
    }
}
