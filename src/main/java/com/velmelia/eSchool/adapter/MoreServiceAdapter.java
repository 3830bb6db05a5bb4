/*
 * Shows VIP services as rows, each with a title, an optional subtitle, an optional hint, a details
 * link and a nested list of child services. For every bound row, initItemView builds a fresh
 * MoreServiceChildAdapter with a vertical LinearLayoutManager and hands it the bean's child list.
 * Taps on details go to the inherited onItemClickListener with the row position.
 */
package com.velmelia.eSchool.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.bean.VipServiceBean;

public class MoreServiceAdapter extends BaseAdapter<VipServiceBean, MoreServiceAdapter.ViewHolder> {

    public MoreServiceAdapter(Context context) {
        super(context);
    }

    @Override
    protected MoreServiceAdapter.ViewHolder getItemView(ViewGroup parent, int viewType) {
        return new ViewHolder(inflaterView(R.layout.item_vip_service, parent));
    }

    @Override
    protected void initItemView(MoreServiceAdapter.ViewHolder holder, VipServiceBean bean, int position) {
        holder.tv_title.setText(bean.getServerTitle());

        // TextUtils.isEmpty is true for both null and "", so either one hides the subtitle.
        if (TextUtils.isEmpty(bean.getSubTitle())) {
            holder.tv_desc.setVisibility(View.GONE);
        } else {
            holder.tv_desc.setVisibility(View.VISIBLE);
            // Wraps the subtitle in full-width parentheses, so "Gold" shows as "（Gold）".
            holder.tv_desc.setText("（" + bean.getSubTitle() + "）");
        }

        if (TextUtils.isEmpty(bean.getOneExplain())) {
            holder.tv_hint.setVisibility(View.GONE);
        } else {
            holder.tv_hint.setVisibility(View.VISIBLE);
            holder.tv_hint.setText(bean.getOneExplain());
        }

        holder.tv_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onItemClickListener comes from BaseAdapter and is called with no null check, so
                // it must be set before any details link is tapped.
                onItemClickListener.onItemClick(position);
            }
        });

        // A new adapter and layout manager are created on every bind, replacing whatever the
        // recycled holder's RecyclerView had.
        MoreServiceChildAdapter adapter = new MoreServiceChildAdapter(context);
        holder.rv_child.setLayoutManager(new LinearLayoutManager(context));
        holder.rv_child.setAdapter(adapter);

        // Uses BaseAdapter's list-taking notifyDataSetChanged overload to supply the child
        // services.
        adapter.notifyDataSetChanged(bean.getChildServer());
    }

    class ViewHolder extends BaseAdapter.BaseHolder {

        TextView tv_title = getView(R.id.tv_title);
        TextView tv_desc = getView(R.id.tv_desc);
        TextView tv_hint = getView(R.id.tv_hint);
        TextView tv_details = getView(R.id.tv_details);

        RecyclerView rv_child = getView(R.id.rv_child);

        public ViewHolder(View itemView) {
            super(itemView);

        }
    }

}
