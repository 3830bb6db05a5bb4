/*
 * Shows a list of items as one of three row layouts, chosen by how many image URLs each item has.
 * getItemViewType picks a type from the image count, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills the holder according to its class. A tap on a row's container
 * reports the row's position to the interface set with setmNewsRuleAdapterInterface, if one has
 * been set.
 */
package com.velmelia.eSchool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.bean.NewsRuleBean;
import com.velmelia.eSchool.util.Tool;

import java.util.ArrayList;
import java.util.List;

public class NewsRuleAdapter extends RecyclerView.Adapter {

    /**
     * View type codes. The values only need to differ, and the three-image type is 3, not 2.
     */
    private final int VIP_SKILL_TYPE_NONE_IMG = 0;
    private final int VIP_SKILL_TYPE_ONE_IMG = 1;
    private final int VIP_SKILL_TYPE_THREE_IMG = 3;

    /**
     * Starts empty, so getItemCount is 0 until setData is called.
     */
    List<NewsRuleBean> data = new ArrayList<>();

    Context context;

    public NewsRuleAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself rather than a copy and sends no notify. The rows shown change
     * only when a notify call follows.
     */
    public void setData(List<NewsRuleBean> data) {
        this.data = data;
    }

    /**
     * Callback for row taps. It receives the adapter position the row was bound with.
     */
    public interface NewsRuleAdapterInterface{
        void toSkillDetail(int p);
    }

    NewsRuleAdapterInterface mNewsRuleAdapterInterface;

    public void setmNewsRuleAdapterInterface(NewsRuleAdapterInterface mNewsRuleAdapterInterface) {
        this.mNewsRuleAdapterInterface = mNewsRuleAdapterInterface;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIP_SKILL_TYPE_NONE_IMG) {
            return new NoneImgViewHolder(LayoutInflater.from(context).inflate(R.layout.item_noneimg_vipskill, parent, false));
        } else if (viewType == VIP_SKILL_TYPE_ONE_IMG) {
            return new OneImgViewHolder(LayoutInflater.from(context).inflate(R.layout.item_oneimg_vipskill, parent, false));
        } else {
            return new ThreeImgViewHolder(LayoutInflater.from(context).inflate(R.layout.item_threeimg_vipskill, parent, false));
        }
    }

    /**
     * Branches on the holder's class rather than on the view type. That gives the same result,
     * because each view type creates exactly one holder class.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NoneImgViewHolder) {
            NoneImgViewHolder mHolder = (NoneImgViewHolder) holder;
            mHolder.tv_skill_title.setText(data.get(position).getTitle());
            mHolder.tv_skilllist_watchnum.setText(data.get(position).getView());
            setOnclickLisenerForView(mHolder.ll_vipskill_parent, position);
        } else if (holder instanceof OneImgViewHolder) {
            OneImgViewHolder mHolder = (OneImgViewHolder) holder;
            mHolder.tv_skill_title.setText(data.get(position).getTitle());
            mHolder.tv_skilllist_watchnum.setText(data.get(position).getView());
            // The one-image layout shows only the first URL. An item with two images still shows
            // just one.
            Tool.getInstance().loadImageWithErrorAndPlaceholder(context,data.get(position).getImage().get(0),mHolder.iv_skilllist);
            setOnclickLisenerForView(mHolder.ll_vipskill_parent, position);
        } else if (holder instanceof ThreeImgViewHolder) {
            ThreeImgViewHolder mHolder = (ThreeImgViewHolder) holder;
            mHolder.tv_skill_title.setText(data.get(position).getTitle());
            mHolder.tv_skilllist_watchnum.setText(data.get(position).getView());
            // These indexes are valid because this holder is used only when the item has at least
            // 3 images. Any images after the third are not shown.
            Tool.getInstance().loadImageWithErrorAndPlaceholder(context,data.get(position).getImage().get(0),mHolder.iv_skilllist1);
            Tool.getInstance().loadImageWithErrorAndPlaceholder(context,data.get(position).getImage().get(1),mHolder.iv_skilllist2);
            Tool.getInstance().loadImageWithErrorAndPlaceholder(context,data.get(position).getImage().get(2),mHolder.iv_skilllist3);
            setOnclickLisenerForView(mHolder.ll_vipskill_parent, position);
        }
    }

    /**
     * Worked examples: 0 images gives the no-image type, 1 or 2 images give the one-image type,
     * and 3 or more give the three-image type. The image list must be non-null, because its size
     * is read directly.
     */
    @Override
    public int getItemViewType(int position) {
        int imgNum = data.get(position).getImage().size();
        if (imgNum <= 0) {
            return VIP_SKILL_TYPE_NONE_IMG;
        } else if (imgNum < 3) {
            return VIP_SKILL_TYPE_ONE_IMG;
        } else {
            return VIP_SKILL_TYPE_THREE_IMG;
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class NoneImgViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_skill_title)
        TextView tv_skill_title;
        @BindView(R.id.tv_skilllist_watchnum)
        TextView tv_skilllist_watchnum;
        @BindView(R.id.ll_vipskill_parent)
        LinearLayout ll_vipskill_parent;
        public NoneImgViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    class OneImgViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_skill_title)
        TextView tv_skill_title;
        @BindView(R.id.tv_skilllist_watchnum)
        TextView tv_skilllist_watchnum;

        @BindView(R.id.iv_skilllist)
        ImageView iv_skilllist;
        @BindView(R.id.ll_vipskill_parent)
        LinearLayout ll_vipskill_parent;
        public OneImgViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    class ThreeImgViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_skill_title)
        TextView tv_skill_title;
        @BindView(R.id.tv_skilllist_watchnum)
        TextView tv_skilllist_watchnum;

        @BindView(R.id.iv_skilllist1)
        ImageView iv_skilllist1;
        @BindView(R.id.iv_skilllist2)
        ImageView iv_skilllist2;
        @BindView(R.id.iv_skilllist3)
        ImageView iv_skilllist3;
        @BindView(R.id.ll_vipskill_parent)
        LinearLayout ll_vipskill_parent;
        public ThreeImgViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Replaces any earlier listener on the view, so a recycled row reports its latest position. A
     * tap with no interface set does nothing.
     */
    public void setOnclickLisenerForView(View v, final int p) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mNewsRuleAdapterInterface != null) {
                    mNewsRuleAdapterInterface.toSkillDetail(p);
                }
            }
        });
    }
}
