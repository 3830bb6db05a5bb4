/*
 * Wraps one picked-image thumbnail with a close button. Each constructor obtains the view in one
 * of three ways, binds both image views and shows the file: inflated with no parent, inflated
 * against a parent but not attached, or taken from an existing view. Clicking close passes this
 * wrapper to OnDeleteListener, so the owner can remove getRootView() from its container.
 */
package com.velmelia.eSchool.view;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velmelia.eSchool.R;

import java.io.File;

public class AddImageView {

    private Context context;
    private View view;
    private ImageView iv_feedback_item_image;
    private ImageView iv_feedback_item_close;

    public AddImageView(Context context, File imageFile) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.view_add_image, null, false);
        initView();
        iv_feedback_item_image.setImageURI(Uri.fromFile(imageFile));
    }

    public AddImageView(Context mContext, ViewGroup parent, File imageFile) {
        this.context = mContext;
        // Passing the parent with attachToRoot false gives the layout parent-based layout params
        // while leaving the caller to add the view.
        view = LayoutInflater.from(mContext).inflate(R.layout.view_add_image, parent, false);
        initView();
        iv_feedback_item_image.setImageURI(Uri.fromFile(imageFile));
    }

    public AddImageView(Context mContext, View rootView, File imageFile) {
        this.context = mContext;
        // The given view must contain both image ids, or initView fails when it wires the close
        // button.
        view = rootView;
        initView();
        iv_feedback_item_image.setImageURI(Uri.fromFile(imageFile));
    }

    private void initView() {
        iv_feedback_item_image = view.findViewById(R.id.iv_feedback_item_image);
        iv_feedback_item_close = view.findViewById(R.id.iv_feedback_item_close);
        iv_feedback_item_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it may be set after construction; with
                // none set the click does nothing.
                if (onDeleteListener != null) {
                    onDeleteListener.onDelete(AddImageView.this);
                }
            }
        });
    }

    public View getRootView() {
        return view;
    }

    public interface OnDeleteListener {
        public void onDelete(AddImageView view);
    }

    private OnDeleteListener onDeleteListener;

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

}
