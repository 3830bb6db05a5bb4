/*
 * Binds FeedbackReplyBean messages onto item_feedback_reply rows as a two-sided conversation. The
 * operator type picks the look. Type 1 gets the gray bubble, dark text, gray pointer and user
 * icon. Any other value gets the green bubble, white text, green pointer and service icon. Both
 * branches set all four icon views, so a recycled row switches sides cleanly. Content, up to three
 * images and the creation time are then filled the same way for either side.
 */
package com.velmelia.eSchool.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.bean.FeedbackReplyBean;
import com.velmelia.eSchool.util.Tool;

public class FeedbackReplyAdapter extends BaseAdapter<FeedbackReplyBean, FeedbackReplyAdapter.ViewHolder> {


    public FeedbackReplyAdapter(Context context) {
        super(context);
    }


    @Override
    protected ViewHolder getItemView(ViewGroup parent, int viewType) {
        return new ViewHolder(inflaterView(R.layout.item_feedback_reply,parent));
    }

    /**
     * Only the exact value 1 counts as the user side. A value of 0, 2 or any other number takes
     * the support-staff branch.
     */
    @Override
    protected void initItemView(ViewHolder holder, FeedbackReplyBean bean, int position) {
        //operatorType = 1 用户，非1客服

        if(bean.getOperatorType()==1){
            //用户
            holder.ll_feedback_content.setBackgroundResource(R.drawable.shape_back_gray);
            // 0xFF424242 is an ARGB int with full alpha, a dark gray that reads on the gray
            // bubble. The other branch uses white on green.
            holder.tv_feedback_title.setTextColor(0xFF424242);
            holder.iv_feedback_gray_triangle.setVisibility(View.VISIBLE);
            holder.iv_feedback_user_icon.setVisibility(View.VISIBLE);
            holder.iv_feedback_green_triangle.setVisibility(View.GONE);
            holder.iv_feedback_service_icon.setVisibility(View.GONE);

        }else {
            //客服
            holder.ll_feedback_content.setBackgroundResource(R.drawable.shape_back_green);
            holder.tv_feedback_title.setTextColor(Color.WHITE);
            holder.iv_feedback_green_triangle.setVisibility(View.VISIBLE);
            holder.iv_feedback_service_icon.setVisibility(View.VISIBLE);
            holder.iv_feedback_gray_triangle.setVisibility(View.GONE);
            holder.iv_feedback_user_icon.setVisibility(View.GONE);
        }


        holder.tv_feedback_title.setText(bean.getContent());
        // Same image rule as the feedback list. A null or empty list hides the row. Otherwise the
        // first image always loads, and sizes 2 and 3 reveal the second and third views. A single
        // URL leaves both extra views GONE. This layout has no divider to toggle.
        if(bean.getImageArr()!=null&&bean.getImageArr().size()>0){
            holder.tr_feedback_image.setVisibility(View.VISIBLE);
            Tool.getInstance().loadImageWithErrorAndPlaceholder(context,bean.getImageArr().get(0),holder.iv_feedback_image);

            if(bean.getImageArr().size() > 1){
                Tool.getInstance().loadImageWithErrorAndPlaceholder(context,bean.getImageArr().get(1),holder.iv_feedback_image2);
                holder.iv_feedback_image2.setVisibility(View.VISIBLE);
            }else {
                holder.iv_feedback_image2.setVisibility(View.GONE);
            }

            if(bean.getImageArr().size() > 2){
                Tool.getInstance().loadImageWithErrorAndPlaceholder(context,bean.getImageArr().get(2),holder.iv_feedback_image3);
                holder.iv_feedback_image3.setVisibility(View.VISIBLE);
            }else {
                holder.iv_feedback_image3.setVisibility(View.GONE);
            }
        }else {
            holder.tr_feedback_image.setVisibility(View.GONE);
        }




        holder.tv_feedback_time.setText(bean.getCreateTime());


    }

    /**
     * Views are looked up in field initializers, which Java runs after super(view) returns, once
     * per holder.
     */
    class  ViewHolder extends BaseAdapter.BaseHolder {
        TableRow tr_feedback_image = getView(R.id.tr_feedback_image);
        ImageView iv_feedback_image = getView(R.id.iv_feedback_image);
        ImageView iv_feedback_image2 = getView(R.id.iv_feedback_image2);
        ImageView iv_feedback_image3 = getView(R.id.iv_feedback_image3);
        ImageView iv_feedback_service_icon = getView(R.id.iv_feedback_service_icon);
        ImageView iv_feedback_green_triangle = getView(R.id.iv_feedback_green_triangle);
        ImageView iv_feedback_user_icon = getView(R.id.iv_feedback_user_icon);
        ImageView iv_feedback_gray_triangle = getView(R.id.iv_feedback_gray_triangle);
        LinearLayout ll_feedback_content = getView(R.id.ll_feedback_content);
        TextView  tv_feedback_title = getView(R.id.tv_feedback_title);
        TextView  tv_feedback_time = getView(R.id.tv_feedback_time);
        public ViewHolder(View view) {
            super(view);

        }
    }


}
