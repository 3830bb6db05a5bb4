/*
 * Shows a grid of eight driving licence class codes in a dialog, lets the user toggle them through
 * the adapter and hands the chosen codes back on confirm. The caller passes earlier choices to the
 * constructor and then calls show with a listener. Confirm reads the adapter's selection, calls
 * the listener and dismisses, while cancel only dismisses.
 */
package com.velmelia.eSchool.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.adapter.DrivingTypeAdapter;
import com.velmelia.eSchool.base.BaseDialog;

import java.util.ArrayList;

/**
 * 驾驶证类型
 */
public class DrivingTypeDialog extends BaseDialog {
  private RecyclerView rv_driving_type_list;
  private TextView tv_driving_type_cancel;
  private TextView tv_driving_type_confirm;

  private DrivingTypeAdapter drivingTypeAdapter;
  private OnConfirmListener onConfirmListener;

  /**
   * The adapter is used right after super(context), so it must already exist at that point;
   * initData is the only shown place that creates it.
   */
  public DrivingTypeDialog(Context context, ArrayList<String> selects) {
    super(context);
    drivingTypeAdapter.setSelects(selects);
  }

  /**
   * The confirm handler calls the stored listener directly, so the dialog should be opened through
   * this method with a listener rather than through plain show().
   */
  public void show(OnConfirmListener onConfirmListener) {
    super.show();
    this.onConfirmListener = onConfirmListener;
  }

  @Override
  public void initView() {
    view = LayoutInflater.from(context).inflate(R.layout.dialog_driving_type, null);
    setContentView(view);

    rv_driving_type_list = view.findViewById(R.id.rv_driving_type_list);
    tv_driving_type_cancel = view.findViewById(R.id.tv_driving_type_cancel);
    tv_driving_type_confirm = view.findViewById(R.id.tv_driving_type_confirm);

    // Width is 80% by the fraction, and -2 is the value of
    // WindowManager.LayoutParams.WRAP_CONTENT, so the height follows the content.
    setWindowSize(0.8f, -2);
  }

  @Override
  public void initData() {
    drivingTypeAdapter = new DrivingTypeAdapter(context);
    rv_driving_type_list.setAdapter(drivingTypeAdapter);
    // Three columns, so the eight codes below lay out as rows of 3, 3 and 2.
    rv_driving_type_list.setLayoutManager(new GridLayoutManager(context, 3));
    ArrayList<String> list = new ArrayList<>();
    list.add("A1");
    list.add("A2");
    list.add("A3");
    list.add("B1");
    list.add("B2");
    list.add("C1");
    list.add("C2");
    list.add("C3");
    // This is the adapter's own overload taking the new list, which replaces the items and
    // refreshes the grid in one call.
    drivingTypeAdapter.notifyDataSetChanged(list);
  }

  @Override
  public void initListener() {
    tv_driving_type_cancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });
    tv_driving_type_confirm.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onConfirmListener.onConfirm(drivingTypeAdapter.getSelects());
        dismiss();
      }
    });
  }

  public interface OnConfirmListener {
    void onConfirm(ArrayList<String> selects);
  }
}
