/*
 * Shows a list of certificate image URLs. Each URL loads into an item's ImageView with
 * icon_default as both the placeholder and the error image. Long presses on an image are forwarded
 * to a listener set from outside through setOnItemLongClickListener.
 */
package com.velmelia.eSchool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.util.Tool;

/**
 * Description :毕业证、学位的适配器
 */
public class GraduationImageAdapter extends BaseAdapter<String, GraduationImageAdapter.ViewHolder> {


    /**
     * The callback receives the pressed ImageView itself, not its position or URL.
     */
    public interface OnItemLongClickListener{
        void onLongClick(ImageView imageView);
    }
    private OnItemLongClickListener onItemLongClickListener;

    public GraduationImageAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder getItemView(ViewGroup parent, int viewType) {
        // With a null parent, the inflated root gets no layout params from a parent, so the
        // inflater does not apply the root's layout_ sizes from the XML.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_graduation,null));
    }

    @Override
    protected void initItemView(ViewHolder holder, final String imageUrl, int position) {
        Tool.getInstance().loadImageWithErrorAndPlaceholder(context,imageUrl,R.mipmap.icon_default,R.mipmap.icon_default,holder.iv_image);
        // A new listener replaces the old one on every bind, so a recycled view never reports an
        // earlier item. setOnItemLongClickListener must be called before any long press, because
        // the handler calls that field directly. Returning false leaves the long press unconsumed.
        holder.iv_image.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onItemLongClickListener.onLongClick((ImageView) v);
                return false;
            }
        });
    }

    class ViewHolder extends BaseHolder{
        @BindView(R.id.iv_image)
        ImageView iv_image;
        ViewHolder(View view) {
            super(view);
        }
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }
}
