/*
 * Shows the user's services as a three-column grid and sends each tap to the matching screen.
 * loadVipData posts through HttpUtils and fills VipAdapter with the result. It runs on the first
 * load with a loading dialog, again whenever the fragment is un-hidden, and again when the
 * "com.android.user.login" broadcast arrives. A tap first requires a stored user_id, then stops on
 * the not-purchased and expired statuses, then switches on the service type. The broadcast
 * receiver is registered in initListener and removed in onDestroy.
 */
package com.velmelia.eSchool.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.activity.check.ServerListActivity;
import com.velmelia.eSchool.activity.check.TrafficBindActivity;
import com.velmelia.eSchool.activity.check.TrafficFineActivity;
import com.velmelia.eSchool.activity.check.TrafficRemindActivity;
import com.velmelia.eSchool.activity.mine.LoginActivity;
import com.velmelia.eSchool.activity.more.RefuelActivity;
import com.velmelia.eSchool.activity.more.VipBuyActivity;
import com.velmelia.eSchool.adapter.VipAdapter;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.base.BaseSkipFragment;
import com.velmelia.eSchool.base.CEApplication;
import com.velmelia.eSchool.bean.ChildServiceBean;
import com.velmelia.eSchool.bean.VipServicesBean;
import com.velmelia.eSchool.dialog.CommonDialog;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.AbJsonUtil;
import com.velmelia.eSchool.util.BroadcastManager;
import com.velmelia.eSchool.util.GPSUtils;
import com.velmelia.eSchool.util.PermissionUtils;
import com.velmelia.eSchool.util.ToastUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.ParseException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class VipFragment extends BaseSkipFragment {
    @BindView(R.id.rv_vip)
    RecyclerView rv_vip;
    @BindView(R.id.tv_buy)
    TextView tv_buy;
    private ArrayList<ChildServiceBean> serverBeans;
    private VipAdapter vipAdapter;
    private CommonDialog gpsDialog;

    /**
     * Request code used when tv_buy opens VipBuyActivity.
     */
    private final int REQUEST_BUY = 15;

    private static VipFragment vipFragment;

    /**
     * Double-checked locking on the class object, so every call after the first returns the same
     * fragment object.
     */
    public static VipFragment getInstance() {
        if (vipFragment == null) {
            synchronized (VipFragment.class) {
                if (vipFragment == null) {
                    vipFragment = new VipFragment();
                }
            }
        }
        return vipFragment;
    }

    @Override
    public View setView() {
        // Inflated with a null parent, so the layout root's own layout params are not resolved
        // against a container.
        return LayoutInflater.from(activity).inflate(R.layout.fragment_vip, null);
    }

    @Override
    public void initView() {

        rv_vip.setLayoutManager(new GridLayoutManager(getContext(), 3));
        vipAdapter = new VipAdapter(activity);
        rv_vip.setAdapter(vipAdapter);
        initListener();
    }

    private void initListener() {
        // Any broadcast with this action reloads the list with a loading dialog, and the matching
        // unregister is in onDestroy.
        BroadcastManager.registerReceiver(broadcastReceiver, "com.android.user.login");
        tv_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(VipBuyActivity.class, REQUEST_BUY);
            }
        });
        vipAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // An empty user_id, which is the default when none is stored, opens LoginActivity
                // with request code 1, and the tap goes no further.
                String user_id = CEApplication.instance.getSession().get("user_id", "");
                if (TextUtils.isEmpty(user_id)) {
                    startActivityForResult(LoginActivity.class, 1);
                    return;
                }
                ChildServiceBean childServiceBean = (ChildServiceBean) vipAdapter.getItemData(position);

                // Statuses 1 and 3 each end the tap with a toast, and any other status falls
                // through to the type switch.
                if (childServiceBean.getVipStatus() == 1) {
                    ToastUtil.showShort(getContext(), "尚未购买本服务");
                    return;
                }

                if (childServiceBean.getVipStatus() == 3) {
                    ToastUtil.showShort(getContext(), "服务已过期");
                    return;
                }

                // Types 1 and 2 open their own screen only when the service is bound and otherwise
                // open TrafficBindActivity. Types 5 and 6 only show a toast, and a type outside 1
                // to 7 does nothing.
                switch (childServiceBean.getServerType()) {
                    case 1:
                        if (childServiceBean.isBinding()) {
                            startActivity(TrafficFineActivity.class);
                        } else {
                            startActivity(TrafficBindActivity.class);
                        }
                        break;
                    case 2:
                        if (childServiceBean.isBinding()) {
                            startActivity(TrafficRemindActivity.class);
                        } else {
                            startActivity(TrafficBindActivity.class);
                        }
                        break;
                    case 3:
                        // RefuelActivity opens only when checkGPS passes and GPS is on. With GPS
                        // off the prompt dialog is shown, and when checkGPS returns false this
                        // handler does nothing more.
                        if (PermissionUtils.checkGPS(activity)) {
                            if (GPSUtils.isOpen(activity)) {
                                startActivity(RefuelActivity.class);
                            }else {
                                openGPS();
                            }
                        }
                        break;
                    case 4:
                        medical(user_id);
                        break;
                    case 5:
                        ToastUtil.showShort(activity, "此服务正在开发中，敬请期待~");
                        break;
                    case 6:
                        ToastUtil.showShort(activity, "此服务正在开发中，敬请期待~");
                        break;
                    case 7:
                        startActivity(ServerListActivity.class);
                        break;
                }
            }
        });
    }

    private void openGPS() {
        // Returns early while an earlier prompt is still showing, so repeated taps do not stack
        // dialogs.
        if(gpsDialog!=null && gpsDialog.isShow()) return;
        gpsDialog = new CommonDialog(activity, "当前功能需要打开GPS定位功能。");
        gpsDialog.showCancel();
        gpsDialog.show(new CommonDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // The confirm listener opens the system location settings screen.
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        });
    }

    // Opens the WeChat mini program, passing the user id as the phone parameter
    private void medical(String user_id) {
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        // user_id is appended to the query as is, e.g. user_id "42" gives
        // "pages/index/index?s=ydxext&phone=42".
        req.path = "pages/index/index?s=ydxext&phone=" + user_id;
        req.miniprogramType = 0;
        msgApi.sendReq(req);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void getData() {
        // Only this load shows the loading dialog, while the reload in onHiddenChanged does not;
        // loadVipData still calls dismissLoadingDialog on every result.
        showLoadingDialog();
        loadVipData();
    }

    @Override
    public void setData() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads each time the fragment becomes visible again after being hidden.
        if (!hidden) {
            loadVipData();
        }
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showLoadingDialog();
            loadVipData();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initListener.
        BroadcastManager.unregisterReceiver(broadcastReceiver);
    }

    private void loadVipData() {
        // Both callback paths end in dismissLoadingDialog. If onResponse throws, HttpUtils catches
        // it and calls onError(null), which shows the fallback message and also dismisses the
        // dialog.
        HttpUtils.post(HttpConfig.getInstance().SERVICE_CHILD_SERVER, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject result) throws JSONException, ParseException {
                // Code 200 parses the "data" string into a VipServicesBean, and a null bean shows
                // a parse-failure toast. Any other code shows the server's msg text.
                if (result.optInt("code") == 200) {
                    VipServicesBean vipServicesBean = AbJsonUtil.fromJson(result.optString("data"), VipServicesBean.class);
                    if (vipServicesBean!=null) {
                        // The adapter's list is replaced whole, not merged with earlier data.
                        serverBeans = vipServicesBean.getChildServer();
                        vipAdapter.notifyDataSetChanged(serverBeans);
                    } else {
                        ToastUtil.showShort(activity, "解析数据失败");
                    }
                } else {
                    ToastUtil.showShort(getContext(), result.optString("msg"));
                }
                dismissLoadingDialog();
            }

            @Override
            public void onError(String msg) {
                if (msg != null) {
                    ToastUtil.showShort(activity, msg);
                } else {
                    ToastUtil.showShort(activity, "加载数据失败");
                }
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
