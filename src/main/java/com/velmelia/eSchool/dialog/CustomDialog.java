/*
 * Builds a two-button prompt with a title and a message entirely in its constructor, on top of the
 * platform Dialog. The show and dismiss overrides keep the isShow flag in step with the screen.
 * setCustomStyle fills in both texts and both labels, makes the left button dismiss, and installs
 * the caller's right-button action.
 */
package com.velmelia.eSchool.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.util.Tool;

public class CustomDialog extends Dialog{

	private Button leftBtn,rightBtn;
	private TextView tipTitle,tipContent;
	private EditText dialog_edittext;
	private View fengexian;
	private Context context;
	private View view_center_line;
	private ImageView iv_close_dialog;
	/**
	 * Set only by the show and dismiss overrides below; it starts false.
	 */
	private boolean isShow ;
	
	public boolean isShow(){
		return isShow;
	}
	
	@Override
	public void show() {
		super.show();
		isShow = true;
	}
	
	public CustomDialog(final Context context) {
		super(context, R.style.theme_dialog);
		this.context = context;
		View view = LayoutInflater.from(context).inflate(R.layout.module_dialog_testhint, null,false);
		this.leftBtn = (Button) view.findViewById(R.id.leftBtn);
		this.rightBtn = (Button) view.findViewById(R.id.rightBtn);
		this.tipTitle = (TextView) view.findViewById(R.id.tipTitle);
		this.tipContent = (TextView) view.findViewById(R.id.tipContent);
		dialog_edittext = (EditText) view.findViewById(R.id.dialog_edittext);
		this.fengexian = view.findViewById(R.id.custom_line);
		view_center_line = view.findViewById(R.id.view_center_line);
		iv_close_dialog = (ImageView) view.findViewById(R.id.iv_close_dialog);
		// The single-argument setTextSize reads the value as sp, so the size passed here comes
		// from Tool's dp/px conversions of 14.
		tipTitle.setTextSize(Tool.getInstance().px2dip(context, Tool.getInstance().dip2px(context, 14f)));
		tipContent.setTextSize(Tool.getInstance().px2dip(context, Tool.getInstance().dip2px(context, 14f)));
		// Until setLeftListener or setCustomStyle replaces it, the left button does nothing, while
		// the right button closes the dialog.
		leftBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		rightBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setContentView(view);
		getWindow().setBackgroundDrawableResource(R.drawable.shape_dialog_custom_bg);
	}
	
	/**
	 * Returns this so the call can be chained into show(); rightListener must be non-null, and the
	 * left button is rewired to dismiss.
	 */
	public CustomDialog setCustomStyle(String title,String content,String leftTxt,String rightTxt,View.OnClickListener rightListener){
		setTipTitle(title);
		setTipContent(content);
		setLeftBtn(leftTxt);
		setRightBtn(rightTxt);
		setLeftListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setRightListener(rightListener);
		return this;
	}
	
	public void setTipTitle(String text){
		tipTitle.setText(text);
	}

	public void setTipContent(String text){
		tipContent.setText(text);
	}
	public void setLeftBtn(String text){
		leftBtn.setText(text);
	}
	
	public void setRightBtn(String text){
		rightBtn.setText(text);
	}
	
	public void setLeftListener(View.OnClickListener listener){
		leftBtn.setOnClickListener(listener);
	}
	
	public void setRightListener(final View.OnClickListener rightListener){
		// Replaces the default dismiss, so the dialog closes only if rightListener does it.
		rightBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rightListener.onClick(v);
			}
		});
	}

	@Override
	public void dismiss() {
		super.dismiss();
		isShow = false;
		// Writes the caller's stack trace to the debug log on every dismiss.
		Log.d("CustomDialog", Log.getStackTraceString(new Throwable()));
	}
}
