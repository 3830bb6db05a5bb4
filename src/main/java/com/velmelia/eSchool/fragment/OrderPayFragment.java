/*
 * Shows an order's payment page: it fills labels from an OrderBean, counts down the remaining pay
 * time once a second, lets the user pick one of two payment types and passes that choice to a
 * listener on confirm. setOrderBean must be called before setData, which calls refreshView. A
 * background thread posts each remaining second to the main-thread handler, and shopCountDown
 * stops both the thread and pending updates through the shared isShop flag. A cancelled order
 * instead shows a dialog that closes the activity.
 */
package com.velmelia.eSchool.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseSkipFragment;
import com.velmelia.eSchool.bean.OrderBean;
import com.velmelia.eSchool.dialog.CommonDialog;

public class OrderPayFragment extends BaseSkipFragment {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_idcard)
    TextView tv_idcard;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_period)
    TextView tv_period;
    @BindView(R.id.tv_order_pay_time)
    TextView tv_order_pay_time;
    @BindView(R.id.tv_order_pay_price)
    TextView tv_order_pay_price;
    @BindView(R.id.tv_order_pay_curriculum)
    TextView tv_order_pay_curriculum;
    @BindView(R.id.tv_order_pay_confirm_price)
    TextView tv_order_pay_confirm_price;
    @BindView(R.id.tv_order_pay_alipay)
    TextView tv_order_pay_alipay;
    @BindView(R.id.tv_order_pay_wechat)
    TextView tv_order_pay_wechat;
    @BindView(R.id.tv_order_pay_desc)
    TextView tv_order_pay_desc;
    @BindView(R.id.cb_order_pay_notice)
    CheckBox cb_order_pay_notice;
    /**
     * Payment type sent to onPayClick; it starts as STATIC_TYPE_WX, so confirming without tapping
     * either option reports 2.
     */
    private int type = STATIC_TYPE_WX;
    private static final int STATIC_TYPE_ZFB = 1;
    private static final int STATIC_TYPE_WX = 2;
    private OnPayButtonListener onPayButtonListener;
    OrderBean orderBean;
    private OnPayNoticeListener OnPayNoticeListener;
    /**
     * Set by shopCountDown and read by both the counting thread and the handler; nothing resets
     * it, so once true the countdown never resumes.
     */
    private boolean isShop = false;

    // msg.what carries the remaining seconds, shown as mm:ss
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!isShop) {
                if (tv_order_pay_time!=null) {
                    // Example: msg.what 125 gives f 2 and s 5, shown as 02:05; the null check
                    // skips updates once the views are unbound.
                    int f = msg.what / 60;
                    int s = msg.what % 60;
                    tv_order_pay_time.setText(getNumberText(f) + ":" + getNumberText(s));
                }
            }

        }
    };

    @Override
    public View setView() {
        return View.inflate(activity, R.layout.fragment_order_confirm_pay, null);
    }

    @Override
    public void getData() {

    }


    public interface OnPayButtonListener {
        void onPayClick(int type);

    }
    @Override
    public void initView() {
        // The listener field is read at each change of the box, so setOnPayNoticeListener may be
        // called before or after initView.
        cb_order_pay_notice.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(OnPayNoticeListener!=null){
                    OnPayNoticeListener.onCheckBox(isChecked);
                }
            }
        });
    }

    @Override
    public void setData() {
        refreshView();
    }

    public void setOrderBean(OrderBean orderBean){
        this.orderBean=orderBean;
    }
    public void refreshView(){
        // With no OrderBean set, the views keep their layout text and no countdown starts.
        if(orderBean!=null){

            // Status 3 skips filling the views and the countdown; confirming the dialog finishes
            // the host activity.
            if (orderBean.getOrderStatus()==3){//取消
                CommonDialog commonDialog=new CommonDialog(activity,"超时未支付，订单已取消，请重新下单");
                commonDialog.setTitle("订单已取消");
                commonDialog.show(new CommonDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        activity.finish();
                    }
                });
            }else {
                tv_title.setText(orderBean.getServerTitle());
                tv_period.setText(orderBean.getOrderCancelTime());
                tv_order_pay_curriculum.setText(orderBean.getServerTitle());
                tv_order_pay_price.setText("" + orderBean.getOrderPrice());
                tv_order_pay_confirm_price.setText("" + orderBean.getOrderPrice());
                tv_order_pay_desc.setText(orderBean.getServerDesc());
                // Counts from getLeftPayTime down to 0 inclusive, posting one message a second, so
                // 3 sends 3, 2, 1, 0 over about four seconds; a negative value sends nothing.
                // isShop is checked before each post.
                new Thread(){
                    @Override
                    public void run() {
                        int i = orderBean.getLeftPayTime();
                        for (; i >= 0; i--) {
                            if (isShop){
                                return;
                            }
                            handler.sendEmptyMessage(i);
                            try {
                                sleep(1000);
                            } catch (InterruptedException e) {
                                // An interrupt only cuts that one wait short; the loop keeps
                                // counting.
                                e.printStackTrace();
                            }
                        }
                    }
                }.start();
            }

        }
    }

    @OnClick({R.id.tv_order_pay_wechat, R.id.tv_order_pay_confirm, R.id.tv_order_pay_alipay})
    public void onClick(View view) {
        // Each payment option marks itself with icon_select_on and the other with icon_select_off,
        // so after a tap exactly one appears selected.
        switch (view.getId()) {
            case R.id.tv_order_pay_alipay:
                tv_order_pay_alipay.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_zhifubao, 0, R.mipmap.icon_select_on, 0);
                tv_order_pay_wechat.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_weixin, 0, R.mipmap.icon_select_off, 0);
                type = STATIC_TYPE_ZFB;
                break;
            case R.id.tv_order_pay_wechat:
                tv_order_pay_alipay.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_zhifubao, 0, R.mipmap.icon_select_off, 0);
                tv_order_pay_wechat.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_weixin, 0, R.mipmap.icon_select_on, 0);
                type = STATIC_TYPE_WX;
                break;

            case R.id.tv_order_pay_confirm:
                // Passes the last chosen type, 1 or 2.
                onPayButtonListener.onPayClick(type);
                break;
        }

    }

    public void setOnPayButtonListener(OnPayButtonListener onPayButtonListener) {
        this.onPayButtonListener = onPayButtonListener;
    }
    public interface OnPayNoticeListener {
        void onCheckBox(boolean check);
    }
    public void setOnPayNoticeListener(OnPayNoticeListener pOnPayNoticeListener) {
        this.OnPayNoticeListener = pOnPayNoticeListener;
    }
    /**
     * Pads to two digits: 7 gives 07 and 12 stays 12; 100 or more keeps all its digits.
     */
    private String getNumberText(int i) {
        if (i < 10) {
            return "0" + i;
        }
        return Integer.toString(i);
    }

    public void shopCountDown(){
       // The flag stops the thread at its next step; clearing the queue drops seconds already
       // posted but not yet shown.
       isShop=true;
       handler.removeCallbacksAndMessages(null);
    }

    public String getTimeString(){
        // Turns the shown mm:ss into minute and second words, so 02:05 becomes 02分钟05秒; it reads
        // whatever the label currently shows.
        return tv_order_pay_time.getText().toString().replace(":","分钟")+"秒";
    }
}
