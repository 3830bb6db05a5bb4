/*
 * Books a vehicle check with a service provider that arrives in the intent extra "data". getData
 * fills in the notice, the prices and the booking-day hint, and seeds the date picker with today's
 * date. Tapping the select button loads the user's vehicles, then opens either the vehicle list or
 * the add-vehicle screen. The vehicle returned to onActivityResult is stored in vehicleBean and
 * shown in a card that is inflated once. Confirming needs both a vehicle and a date, and sends the
 * order through HttpDataManage. On success the user can open the order list, and this screen
 * finishes with RESULT_OK.
 */
package com.velmelia.eSchool.activity.check;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.activity.mine.EditVehicleActivity;
import com.velmelia.eSchool.activity.mine.MineCheckOrderActivity;
import com.velmelia.eSchool.activity.mine.VehicleManageActivity;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.bean.ServiceProviderBean;
import com.velmelia.eSchool.bean.VehicleBean;
import com.velmelia.eSchool.dialog.CommonDialog;
import com.velmelia.eSchool.http.HttpDataManage;
import com.velmelia.eSchool.util.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;

public class VehicleAppointmentActivity extends BaseSkipActivity {
  /**
   * These two request codes tell which screen returned; onActivityResult treats both the same way.
   */
  private static final int REQUEST_SELECT = 11;
  private static final int REQUEST_ADD = 22;
  @BindView(R.id.tv_appointment_date)
  TextView tv_appointment_date;
  @BindView(R.id.tv_appointment_date_hint)
  TextView tv_appointment_date_hint;
  @BindView(R.id.tv_appointment_notice)
  TextView tv_appointment_notice;
  @BindView(R.id.tv_appointment_price)
  TextView tv_appointment_price;
  @BindView(R.id.tv_appointment_pref_price)
  TextView tv_appointment_pref_price;
  @BindView(R.id.ll_appointment_vehicle)
  LinearLayout ll_appointment_vehicle;

  /**
   * May be null if the extra is absent; the labels then stay unset and this value still goes to
   * createCheckOrder.
   */
  private ServiceProviderBean serviceProvider;
  /**
   * Stays null until the first vehicle is picked; it makes the card inflate only once.
   */
  private View vehicleView;
  private TextView tv_vehicle_num;
  private TextView tv_vehicle_type;
  private TextView tv_vehicle_name;
  private TextView tv_vehicle_phone;
  private VehicleBean vehicleBean;
  /**
   * The month is zero-based, as in Calendar and DatePickerDialog.
   */
  private int year,month,day;

  @Override protected void initListener() {

  }

  @Override protected int getLayoutId() {
    return R.layout.activity_vehicle_appointment;
  }

  @Override public void initView() {

  }

  @Override public void getData() {
    serviceProvider = (ServiceProviderBean) getIntent().getSerializableExtra("data");
    if (serviceProvider != null) {
      // A booking day of "0" hides the hint with INVISIBLE, which keeps its space in the layout;
      // any other value is shown as a day count.
      if (TextUtils.equals(serviceProvider.getBookingDay(), "0")) {
        tv_appointment_date_hint.setVisibility(View.INVISIBLE);
      } else {
        tv_appointment_date_hint.setText("（仅能预约" + serviceProvider.getBookingDay() + "天以后）");
      }
      tv_appointment_notice.setText("购买须知：\n" + serviceProvider.getNotice());
      tv_appointment_price.setText(serviceProvider.getPrice());
      tv_appointment_pref_price.setText(serviceProvider.getPrefPrice());
    }
    // Starts the picker at today until the user picks a date.
    Calendar calendar = Calendar.getInstance();
    year = calendar.get(Calendar.YEAR);
    month = calendar.get(Calendar.MONTH);
    day = calendar.get(Calendar.DAY_OF_MONTH);
  }

  @OnClick({ R.id.tr_appointment_date, R.id.tv_appointment_confirm,R.id.tv_appointment_select }) public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tr_appointment_date:
        // The dialog reopens at the last picked date, because onDateSet writes it back to year,
        // month and day.
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
          @Override public void onDateSet(DatePicker view, int myYear, int m, int d) {
            year = myYear;
            month = m;
            day = d;
            // The zero-based month is stored first and then shifted for display only: a pick of
            // March 5 gives m=2, stores month=2 and shows "…-03-05".
            ++m;
            tv_appointment_date.setText(myYear + "");
            tv_appointment_date.append("-");
            // Pads one-digit months and days with a leading zero.
            tv_appointment_date.append((m<10?"0":"")+m);
            tv_appointment_date.append("-");
            tv_appointment_date.append((d<10?"0":"")+d);
          }
        }, year, month, day).show();
        break;
      case R.id.tv_appointment_confirm:
        // The order is sent only after the user accepts this confirmation dialog.
        CommonDialog dialog=new CommonDialog(context,"您确定预约吗？");
        dialog.showCancel();
        dialog.setTitle("温馨提示");
        dialog.show(new CommonDialog.OnConfirmListener() {
          @Override public void onConfirm() {
            confirm();
          }
        });
        break;
      case R.id.tv_appointment_select:
        startVehicleManageActivity();
        break;
    }
  }

  private void confirm(){
    if (vehicleBean==null){
      ToastUtil.showShort(context,"请选择车辆");
      return;
    }
    // The shown date text is also the value sent to the server; it stays empty until a date is
    // picked, so it works as the "date chosen" check.
    String s = tv_appointment_date.getText().toString();
    if (TextUtils.isEmpty(s)){
      ToastUtil.showShort(context,"请选择预约时间");
      return;
    }
    // Each callback below dismisses this loading dialog.
    showLoadingDialog();
    HttpDataManage.createCheckOrder(serviceProvider, s, vehicleBean.getVehicleID(), new HttpDataManage.OnHttpRequestListener() {
      @Override public void succeed() {
        dismissLoadingDialog();
        final CommonDialog dialog=new CommonDialog(context,"预约成功，请保持通讯畅通，稍后会有服务人员与您联系");
        dialog.setTitle("温馨提示");
        dialog.setConfirmText("查看我的订单");
        dialog.show(new CommonDialog.OnConfirmListener() {
          @Override public void onConfirm() {
            startActivity(MineCheckOrderActivity.class);
            // The result is set before finish, so the activity that started this screen gets
            // RESULT_OK.
            VehicleAppointmentActivity.this.setResult(RESULT_OK);
            finish();
          }
        });
      }

      // On failure the message is shown and the screen stays open, so the user can try again.
      @Override public void file(String msg) {
        ToastUtil.showShort(context,msg);
        dismissLoadingDialog();
      }
    });
  }

  @Override protected void onResume() {
    super.onResume();
  }

  @Override protected void onPause() {
    super.onPause();
  }

  /**
   * The vehicle list is loaded from the server on every tap, so the branch always uses the current
   * count.
   */
  private void startVehicleManageActivity() {
    showLoadingDialog();
    HttpDataManage.loadVehicles(new HttpDataManage.OnLoadListDataListener<VehicleBean>() {
      @Override public void succeed(ArrayList<VehicleBean> list) {
        // With vehicles present, the user picks one (REQUEST_SELECT); with none, the edit screen
        // opens to add one (REQUEST_ADD). Both screens get "type" = true.
        if (list.size() > 0) {
          Bundle b = new Bundle();
          b.putBoolean("type", true);
          startActivityForResult(b, VehicleManageActivity.class, REQUEST_SELECT);
        }else {
          Bundle b = new Bundle();
          b.putBoolean("type", true);
          startActivityForResult(b, EditVehicleActivity.class, REQUEST_ADD);
        }
        dismissLoadingDialog();
      }

      @Override public void file(String msg) {
        ToastUtil.showShort(context, msg);
        dismissLoadingDialog();
      }
    }, true);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Other request codes and cancelled results are ignored; a matching result must carry the
    // vehicle under "data".
    if (resultCode==RESULT_OK&&(requestCode==REQUEST_SELECT||requestCode==REQUEST_ADD)){
      vehicleBean=(VehicleBean)data.getSerializableExtra("data");
      // On the first pick the placeholder children are removed and the card is added. The
      // activity-level findViewById can find the card's views only because they join the window
      // hierarchy after addView.
      if (vehicleView==null){
        ll_appointment_vehicle.removeAllViews();
        vehicleView = View.inflate(context, R.layout.item_vehicle, null);
        ll_appointment_vehicle.addView(vehicleView);
        RelativeLayout rl_vehicle_group=findViewById(R.id.rl_vehicle_group);
        tv_vehicle_num=findViewById(R.id.tv_vehicle_num);
        tv_vehicle_type=findViewById(R.id.tv_vehicle_type);
        tv_vehicle_name=findViewById(R.id.tv_vehicle_name);
        tv_vehicle_phone=findViewById(R.id.tv_vehicle_phone);
        ImageView iv_vehicle_edit=findViewById(R.id.iv_vehicle_edit);
        rl_vehicle_group.setBackgroundResource(R.drawable.selector_common_click);
        iv_vehicle_edit.setImageResource(R.mipmap.icon_arrows_right);
        // Tapping the card runs the vehicle selection again.
        rl_vehicle_group.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            startVehicleManageActivity();
          }
        });
      }
      // Later picks reuse the same card and only refresh its text.
      tv_vehicle_num.setText(vehicleBean.getVehicleLicenseNum());
      tv_vehicle_type.setText(vehicleBean.getVehicleTypeValue());
      tv_vehicle_name.setText(vehicleBean.getLinkman());
      tv_vehicle_phone.setText(vehicleBean.getPhone());
    }
  }
}
