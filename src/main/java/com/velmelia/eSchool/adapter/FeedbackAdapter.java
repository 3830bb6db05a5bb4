/*
 * Binds each FeedbackBean onto an item_feedback row with a 1-based serial number, the content
 * text, up to three thumbnail images, the creation time and the status text. The image strip and
 * its divider appear only when the bean carries at least one image URL. The reply text view is
 * hidden on every bind. Each visibility that varies is set on both branches, so a recycled row
 * never keeps the previous item's state.
 */
package com.velmelia.eSchool.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.bean.FeedbackBean;
import com.velmelia.eSchool.util.Tool;

public class FeedbackAdapter extends BaseAdapter<FeedbackBean, FeedbackAdapter.ViewHolder> {


    public FeedbackAdapter(Context context) {
        super(context);
    }


    @Override
    protected ViewHolder getItemView(ViewGroup parent, int viewType) {
        return new ViewHolder(inflaterView(R.layout.item_feedback,parent));
    }

    @Override
    protected void initItemView(ViewHolder holder, FeedbackBean bean, int position) {

        // The serial is the list position plus one, so position 0 shows "1" and position 9 shows
        // "10".
        String id = position+1+"";
        holder.tv_feedback_serial.setText(id);
        holder.tv_feedback_title.setText(bean.getContent());
        // A null or empty image list hides the whole strip. Otherwise the first URL loads into the
        // first view and the size checks below decide the other two. With two URLs, the second
        // image shows and the third view is set GONE. URLs past the third are not shown.
        if(bean.getImageArr()!=null&&bean.getImageArr().size()>0){
            holder.v_feedback_line.setVisibility(View.VISIBLE);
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
            holder.v_feedback_line.setVisibility(View.GONE);
            holder.tr_feedback_image.setVisibility(View.GONE);
        }




        holder.tv_feedback_time.setText(bean.getCreateTime());

        holder.tv_feedback_status.setText(bean.getStatusValue());

        // Set to GONE on every bind, so no row in this list ever shows the reply view, whatever
        // the bean holds.
        holder.tv_feedback_reply.setVisibility(View.GONE);

    }

    /**
     * Java runs these field initializers only after super(view) returns, so each getView lookup
     * happens once per holder, at construction, after BaseHolder's constructor has finished.
     */
    class  ViewHolder extends BaseAdapter.BaseHolder {
        TableRow tr_feedback_image = getView(R.id.tr_feedback_image);
        ImageView iv_feedback_image = getView(R.id.iv_feedback_image);
        ImageView iv_feedback_image2 = getView(R.id.iv_feedback_image2);
        ImageView iv_feedback_image3 = getView(R.id.iv_feedback_image3);
        TextView  tv_feedback_serial = getView(R.id.tv_feedback_serial);
        TextView  tv_feedback_title = getView(R.id.tv_feedback_title);
        TextView  tv_feedback_time = getView(R.id.tv_feedback_time);
        View v_feedback_line = getView(R.id.v_feedback_line);
        TextView tv_feedback_reply = getView(R.id.tv_feedback_reply);
        TextView  tv_feedback_status = getView(R.id.tv_feedback_status);
        public ViewHolder(View view) {
            super(view);
        }
    }


}
