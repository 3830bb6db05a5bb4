/*
 * Shows a message dialog with an optional title, a confirm button, an optional cancel button
 * behind a divider, and an optional checkbox. initView inflates the layout and looks up the
 * widgets, and the constructors and setters then fill in text and reveal parts of it. show stores
 * one of two confirm callbacks before displaying. A confirm click prefers OnConfirm2Listener and
 * leaves the dialog open for it; otherwise it calls the plain listener and dismisses.
 * setOnConfirmListener replaces that click handling entirely.
 */
package com.velmelia.eSchool.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseDialog;

public class CommonDialog extends BaseDialog {
	
	private TextView tv_common_title;
    private TextView tv_common_content;
    private TextView tv_common_confirm;
    private TextView tv_common_cancel;
    private CheckBox cb_common_post;
    private View v_common_line;
    private View v;

    /**
     * Only one of these is consulted on confirm: when onConfirm2Listener is set it wins, even if
     * show(OnConfirmListener) was called later on the same instance.
     */
    private OnConfirmListener onConfirmListener;
    private OnConfirm2Listener onConfirm2Listener;
    
    private OnCancelListener onCancelListener;
    
    public CommonDialog(Context context) {
        super(context);
    }
    
    public TextView getContent(){
    	return tv_common_content;
    }

    public void setContent(String content) {
    	if (content != null)
        tv_common_content.setText(content);
	}
    
    /**
     * tv_common_content is assigned only in initView, so setting it right after super(context)
     * needs the base constructor to have run initView already; the same holds for the other
     * constructors.
     */
    public CommonDialog(Context context, String content) {
        super(context);
        
        if (content != null)
        tv_common_content.setText(content);
    }
    
	/**
	 * Treats 0 as no resource and leaves the layout's own text in place; any other value is looked
	 * up as a string resource by setText(int).
	 */
	public CommonDialog(Context context, int content) {
        super(context);
        
        if (content != 0)
        tv_common_content.setText(content);
    }
    
    /**
     * The title appears only when it is non-empty, and the confirm label changes only when the new
     * text is non-empty; isCancel reveals both the divider and the cancel button.
     */
    @Deprecated
    public CommonDialog(Context context, String title, String content, String confirmText, boolean isCancel) {
        super(context);
        if (!TextUtils.isEmpty(title)) {
            tv_common_title.setVisibility(View.VISIBLE);
            tv_common_title.setText(title);
        }
        if (content != null)
        tv_common_content.setText(content);
        if (!TextUtils.isEmpty(confirmText))
        tv_common_confirm.setText(confirmText);
        if (isCancel) {
            v_common_line.setVisibility(View.VISIBLE);
            tv_common_cancel.setVisibility(View.VISIBLE);
        }
    }

    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            tv_common_title.setVisibility(View.VISIBLE);
            tv_common_title.setText(title);
        }
    }
    public void setConfirmText(String confirmText) {
        if (!TextUtils.isEmpty(confirmText))
            tv_common_confirm.setText(confirmText);
    }

    /**
     * Takes a color resource id, not a color value; it is resolved through the context's
     * resources.
     */
    public void setConfirmTextColor(int color) {
        tv_common_confirm.setTextColor(context.getResources().getColor(color));
    }

    public void showCancel() {
        v_common_line.setVisibility(View.VISIBLE);
        tv_common_cancel.setVisibility(View.VISIBLE);
    }

    public void setCancelText(String confirmText) {
        showCancel();
        if (!TextUtils.isEmpty(confirmText))
            tv_common_cancel.setText(confirmText);
    }

    public interface OnCBCheckListener {

        void onCheck(boolean checked);
    }

    /**
     * A null listener leaves the checkbox untouched; otherwise the checkbox is made visible and
     * every toggle reports the new checked state.
     */
    public void setCBListener(OnCBCheckListener onCBCheckListener) {
        if (onCBCheckListener != null){
            cb_common_post.setVisibility(View.VISIBLE);
            cb_common_post.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    onCBCheckListener.onCheck(b);
                }
            });
        }
    }

    public void show(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;

        super.show();
    }

    public void show(OnConfirm2Listener onConfirm2Listener) {
        this.onConfirm2Listener = onConfirm2Listener;

        super.show();
    }

	@Override
    public void initView() {
        v = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);
        setContentView(v);
        setWindowSize(0.75f, -2);

        tv_common_title = v.findViewById(R.id.tv_common_title);
        tv_common_content = v.findViewById(R.id.tv_common_content);
        tv_common_confirm = v.findViewById(R.id.tv_common_confirm);
        tv_common_cancel = v.findViewById(R.id.tv_common_cancel);
        cb_common_post = v.findViewById(R.id.cb_common_post);
        v_common_line = v.findViewById(R.id.v_common_line);
    }

    @Override
    public void initListener() {
        tv_common_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With onConfirm2Listener set, the click returns before dismiss(), so that caller
                // must close the dialog itself.
                if (onConfirm2Listener != null) {
                    onConfirm2Listener.onConfirm();
                    return;
                }

                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm();
                }

                dismiss();
            }
        });
        tv_common_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCancelListener != null) {
                    onCancelListener.onCancel();
                }
                dismiss();
            }
        });
    }
    
    /**
     * 拓展取消方法
     * */
    public void setOnCancelListener(OnCancelListener onCancelListener){
    	// Registering a cancel callback also reveals the divider and the cancel button, so the
    	// callback can be reached.
    	showCancel();
    	this.onCancelListener = onCancelListener;
    }
    public void setOnConfirmListener(final OnConfirmListener onConfirmListener){
    	// Replaces the handler set in initListener, so after this call confirm neither dismisses
    	// nor calls the listeners stored by show; a null listener makes the button do nothing.
    	tv_common_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onConfirmListener != null) {
		            onConfirmListener.onConfirm();
		        }
			}
		});
    }
    
    public interface OnCancelListener{
    	void onCancel();
    }

    @Override
    public void initData() {

    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    public interface OnConfirm2Listener {
        boolean onConfirm();
    }
}
