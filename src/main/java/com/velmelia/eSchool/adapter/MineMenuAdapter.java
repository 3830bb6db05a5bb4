/*
 * Shows menu entries as rows, each made of an icon taken from a resource id and a name.
 * getItemView inflates item_mine_menu and wraps it in a holder. The holder's two fields are
 * assigned by the generated MineMenuAdapter$MineMenuHolder_ViewBinding. initItemView then copies
 * the bean's icon id and name into those views.
 */
package com.velmelia.eSchool.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.bean.MineMenuBean;

@Deprecated
public class MineMenuAdapter extends BaseAdapter<MineMenuBean, MineMenuAdapter.MineMenuHolder> {

    public MineMenuAdapter(Context context) {
        super(context);
    }

    @Override
    protected MineMenuHolder getItemView(ViewGroup parent, int viewType) {
        View v = inflaterView(R.layout.item_mine_menu, parent);
        return new MineMenuHolder(v);
    }

    @Override
    protected void initItemView(MineMenuHolder holder, MineMenuBean bean, int position) {
        // getIconId must return a drawable resource id, since setImageResource loads by id.
        holder.iv_mine_menu_icon.setImageResource(bean.getIconId());
        holder.tv_mine_menu_name.setText(bean.getName());
    }

    /**
     * The fields are not private because ButterKnife's generated binding class in this package
     * assigns them directly.
     */
    public class MineMenuHolder extends BaseAdapter.BaseHolder {

        @BindView(R.id.iv_mine_menu_icon)
        ImageView iv_mine_menu_icon;

        @BindView(R.id.tv_mine_menu_name)
        TextView tv_mine_menu_name;

        public MineMenuHolder(View itemView) {
            super(itemView);
        }
    }
}
