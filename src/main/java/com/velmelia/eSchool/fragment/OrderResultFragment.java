/*
 * Shows the result screen after ordering and forwards taps on its details button to an
 * OnDetailsListener, whose label depends on a type set before setData.
 */
package com.velmelia.eSchool.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseSkipFragment;

public class OrderResultFragment extends BaseSkipFragment {
    @BindView(R.id.tv_order_result_details)
    TextView tv_order_result_details;
    private int  type;
    private OnDetailsListener onDetailsListener;
    @Override
    public  View setView() {
        return View.inflate(activity,R.layout.fragment_order_confirm_result,null);
    }

    @Override
    public void initView() {

    }

    @Override
    public void setData() {
        // setType must run before setData; any nonzero type relabels the details button to 返回
        // (back), while 0 keeps the layout text.
        if (type!=0){
            tv_order_result_details.setText("返回");
        }
    }

    @Override
    public void getData() {

    }
    public interface OnDetailsListener {
        void onClick();

    }
    @OnClick({R.id.tv_order_result_details,R.id.tv_order_result_video})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.tv_order_result_details:
                // Only the details button reaches the listener, which must be set before a tap.
                onDetailsListener.onClick();

                break;
        }
    }
    public void setOnDetailsListener( OnDetailsListener onDetailsListener) {
        this.onDetailsListener=onDetailsListener;
    }

    public  void setType(int type) {
        this.type = type;
    }
}
