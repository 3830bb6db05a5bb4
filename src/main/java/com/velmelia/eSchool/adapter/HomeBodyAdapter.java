/*
 * Renders home-screen module tiles. Each HomeModuleBean's type picks a top icon, and the bean's
 * name is shown beneath it. Type 0 produces a tile with no text and no icon. Types 1 to 9, 11 and
 * 12 each map to their own icon, and every other value falls back to icon_default_home.
 */
package com.velmelia.eSchool.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.bean.HomeModuleBean;

public class HomeBodyAdapter extends BaseAdapter<HomeModuleBean, HomeBodyAdapter.ViewHolder> {

    public HomeBodyAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder getItemView(ViewGroup parent, int viewType) {
        return new ViewHolder(inflaterView(R.layout.item_home_body, parent));
    }

    @Override
    protected void initItemView(ViewHolder holder, HomeModuleBean bean, int position) {
        // Type 10 has no case, so it takes the default branch, as does any negative or larger
        // type. Case 0 ignores the bean's name entirely.
        switch (bean.getType()) {
            case 0://遮盖
                // Passing 0 as the resource id tells setCompoundDrawablesWithIntrinsicBounds to
                // draw nothing, so the tile stays blank.
                setNameView(holder, "", 0);
                break;
            case 1://职业教育
                setNameView(holder, bean.getName(), R.mipmap.icon_home_education);
                break;
            case 2://安全培训
                setNameView(holder, bean.getName(), R.mipmap.icon_home_safety);
                break;
            case 3://资格考试
                setNameView(holder, bean.getName(), R.mipmap.icon_home_exam);
                break;
            case 4://注册教练
                setNameView(holder, bean.getName(), R.mipmap.icon_coach);
                break;
            case 5://注册实务受训人员
                setNameView(holder, bean.getName(), R.mipmap.icon_home_assessor);
                break;
            case 6://岗位考核
                setNameView(holder, bean.getName(), R.mipmap.icon_home_position);
                break;
            case 7://人员资质/继续教育
                setNameView(holder, bean.getName(), R.mipmap.icon_personnel);
                break;
            case 8://社会公众/注册游泳教练
                setNameView(holder, bean.getName(), R.mipmap.icon_public);
                break;
            case 9://学员
                setNameView(holder, bean.getName(), R.mipmap.icon_coach_pre_work);
                break;
            case 11: //网约出租车/专业培训
                setNameView(holder, bean.getName(), R.mipmap.icon_home_car_hail);
                break;
            case 12://危化品
                setNameView(holder, bean.getName(), R.mipmap.icon_home_dangerous_goods);
                break;
            default:
                setNameView(holder, bean.getName(), R.mipmap.icon_default_home);
                break;
        }
    }

    /**
     * Sets the text and places the drawable in the top slot only (the argument order is left, top,
     * right, bottom), sized to its intrinsic bounds. Every branch calls this method, so a recycled
     * tile always gets both its text and its icon reset.
     */
    private void setNameView(ViewHolder holder, String name, int id) {
        holder.tv_name.setText(name);
        holder.tv_name.setCompoundDrawablesWithIntrinsicBounds( 0, id, 0, 0);

    }

    /**
     * tv_name is assigned from R.id.tv_name by HomeBodyAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder extends BaseHolder {
        @BindView(R.id.tv_name)
        TextView tv_name;
        public ViewHolder(View view) {
            super(view);
        }
    }
}
