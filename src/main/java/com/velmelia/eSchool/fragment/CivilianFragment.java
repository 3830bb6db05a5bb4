/*
 * A deprecated screen that shows a horizontal strip of hot items and a four-column grid of three
 * member services. It fetches the user's VIP child-server list into serverBeans. Taps then lead to
 * login, a binding screen, a service screen or a WeChat mini program, depending on whether a user
 * id is in the session and whether the matching entry is bound. serverBeans is reloaded on the
 * first data load, each time the fragment is shown again and on each login broadcast. The receiver
 * for that broadcast is registered in initListener and unregistered in onDestroy. A single shared
 * instance comes from getInstance.
 */
package com.velmelia.eSchool.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.activity.check.ServerListActivity;
import com.velmelia.eSchool.activity.check.TrafficBindActivity;
import com.velmelia.eSchool.activity.check.TrafficFineActivity;
import com.velmelia.eSchool.activity.check.TrafficRemindActivity;
import com.velmelia.eSchool.activity.check.TrafficServiceBuyActivity;
import com.velmelia.eSchool.activity.mine.LoginActivity;
import com.velmelia.eSchool.adapter.CivilianMemberAdapter;
import com.velmelia.eSchool.adapter.CivilianRvAdapter;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.base.BaseSkipFragment;
import com.velmelia.eSchool.base.CEApplication;
import com.velmelia.eSchool.bean.ChildServerBean;
import com.velmelia.eSchool.bean.CivilianBean;
import com.velmelia.eSchool.bean.VipServerBean;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.AbJsonUtil;
import com.velmelia.eSchool.util.BroadcastManager;
import com.velmelia.eSchool.util.ScreenInfo;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.view.videocontroller.GridDividerItemDecoration;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.ParseException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 市民中心
 */
@Deprecated
public class CivilianFragment extends BaseSkipFragment {

    /**
     * Holds the instance handed out by getInstance; it is static, so it outlives any single view
     * of the fragment.
     */
    private static CivilianFragment civilianFragment;

    @BindView(R.id.rv_civilian_hot)
    RecyclerView rv_civilian_hot;
    @BindView(R.id.rv_civilian_member)
    RecyclerView rv_civilian_member;
    @BindView(R.id.rl_civilian_dredge_group)
    RelativeLayout rl_civilian_dredge_group;
    @BindView(R.id.tv_civilian_dredge)
    TextView tv_civilian_dredge;

    @BindView(R.id.iv_civilian_server_close)
    ImageView iv_civilian_server_close;

    private CivilianRvAdapter civilianRvAdapter;
    private CivilianMemberAdapter civilianMemberAdapter;
    /**
     * Child servers from the last successful VIP load; null until one succeeds. Entries 0 and 1
     * back the first two member items.
     */
    private ArrayList<ChildServerBean> serverBeans;

    /**
     * Creates the instance on the first call and checks again inside the class lock, so two
     * threads racing on that call don't each create one; later calls return the same object.
     */
    public static CivilianFragment getInstance() {
        if (civilianFragment == null) {
            synchronized (CivilianFragment.class) {
                if (civilianFragment == null) {
                    civilianFragment = new CivilianFragment();
                }
            }
        }
        return civilianFragment;
    }

    @Override
    public View setView() {
        return LayoutInflater.from(activity).inflate(R.layout.fragment_civilian, null);
    }

    @Override
    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_civilian_hot.setLayoutManager(layoutManager);
        this.civilianRvAdapter = new CivilianRvAdapter(activity);
        rv_civilian_hot.setAdapter(civilianRvAdapter);

        // Four columns with 8 dp dividers in the background colour; the three member items fit in
        // a single row.
        rv_civilian_member.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rv_civilian_member.addItemDecoration(new GridDividerItemDecoration(ScreenInfo.dp2px(8), getResources().getColor(R.color.background)));
        this.civilianMemberAdapter = new CivilianMemberAdapter(getContext());
        rv_civilian_member.setAdapter(civilianMemberAdapter);

        // Listeners are attached here because both adapters they register on were created just
        // above.
        initListener();
    }

    private void initListener() {
        // Registered for the login broadcast so the VIP data reloads after a login; onDestroy
        // unregisters it.
        BroadcastManager.registerReceiver(broadcastReceiver, "com.android.user.login");

        civilianRvAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only positions 0 and 3 respond; a tap anywhere else is ignored.
                switch (position) {
                    case 0:
                        startActivity(ServerListActivity.class);
                        break;
                    case 3:
                        ToastUtil.showShort(activity, "此服务暂未开通，请多多留意哦~");
                        break;
                }
            }
        });
        civilianMemberAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Read on every tap, so a login completed in the meantime is picked up; an empty
                // id opens the login screen for a result instead.
                String userId = CEApplication.instance.getSession().get("user_id", "");
                switch (position) {
                    case 0:
                        if (TextUtils.isEmpty(userId)) {
                            startActivityForResult(LoginActivity.class, 1);
                        } else {
                            // Position 0 needs at least one child server, and positions 1 and 2
                            // need at least two. With a single entry, for example, position 0
                            // works but position 1 shows the VIP-status toast.
                            if (serverBeans == null || serverBeans.size() < 1) {
                                ToastUtil.showShort(activity, "未能获取VIP状态");
                                return;
                            }
                            // A bound entry opens its service screen; an unbound one sends the
                            // user to the binding screen first.
                            if (serverBeans.get(0).isBinding()) {
                                startActivity(TrafficFineActivity.class);
                            } else {
                                startActivity(TrafficBindActivity.class);
                            }
                        }
                        break;
                    case 1:
                        if (TextUtils.isEmpty(userId)) {
                            startActivityForResult(LoginActivity.class, 1);
                        } else {
                            if (serverBeans == null || serverBeans.size() < 2) {
                                ToastUtil.showShort(activity, "未能获取VIP状态");
                                return;
                            }
                            if (serverBeans.get(1).isBinding()) {
                                startActivity(TrafficRemindActivity.class);
                            } else {
                                startActivity(TrafficBindActivity.class);
                            }
                        }
                        break;
                    case 2:
                        if (TextUtils.isEmpty(userId)) {
                            startActivityForResult(LoginActivity.class, 1);
                        } else {
                            if (serverBeans == null || serverBeans.size() < 2) {
                                ToastUtil.showShort(activity, "未能获取VIP状态");
                                return;
                            }
                            // The session user id is passed as the phone argument of medical.
                            medical(userId);
                        }
                        break;
                }
            }
        });
        iv_civilian_server_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the banner and tapping subscribe both hide it and write the same
                // vip_hint value to the session.
                rl_civilian_dredge_group.setVisibility(View.GONE);
                CEApplication.instance.getSession().set("vip_hint", "2");
            }
        });
        tv_civilian_dredge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(TrafficServiceBuyActivity.class);
                rl_civilian_dredge_group.setVisibility(View.GONE);
                CEApplication.instance.getSession().set("vip_hint", "2");
            }
        });
    }

    /**
     * Runs on each login broadcast and refreshes serverBeans behind a loading dialog.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showLoadingDialog();
            loadVipData();
        }
    };

    /**
     * Builds a WeChat mini-program launch request for the release build and sends it; the phone is
     * placed in the query string of the page path to open.
     */
    private void medical(String phone) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        req.path = "pages/index/index?s=ydxext&phone=" + phone; //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    @Override
    public void setData() {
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
    public void onDestroy() {
        super.onDestroy();
        BroadcastManager.unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void getData() {
        // Fixed content: one hot item, and three member items whose order matches the positions
        // handled in initListener.
        ArrayList<CivilianBean> civilianBeans1 = new ArrayList<>();
        civilianBeans1.add(new CivilianBean(R.mipmap.icon_chenliang_tag));
        civilianRvAdapter.notifyDataSetChanged(civilianBeans1);

        ArrayList<CivilianBean> civilianBeans2 = new ArrayList<>();
        civilianBeans2.add(new CivilianBean(R.mipmap.icon_jiaofa_tag, "交罚查询办理"));
        civilianBeans2.add(new CivilianBean(R.mipmap.icon_tixing_tag, "车证提醒服务"));
        civilianBeans2.add(new CivilianBean(R.mipmap.icon_yiliao_tag, "医疗救援"));
        civilianMemberAdapter.notifyDataSetChanged(civilianBeans2);
        showLoadingDialog();
        loadVipData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads the VIP data each time the fragment becomes visible again, so serverBeans
        // matches the server's current state.
        if (!hidden) {
            showLoadingDialog();
            loadVipData();
        }
    }

    /**
     * Replaces serverBeans only when the code is 200 and the data parses; any other outcome shows
     * a toast and keeps the previous list. Every path dismisses the loading dialog.
     */
    private void loadVipData() {
        HttpUtils.post(HttpConfig.getInstance().CHILD_SERVER_POST, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject json) throws JSONException, ParseException {
                int code = json.optInt("code");
                if (code == 200) {
                    VipServerBean vipServerBean = AbJsonUtil.fromJson(json.optString("data"), VipServerBean.class);
                    if (vipServerBean != null) {
                        serverBeans = vipServerBean.getChildServer();
                    } else {
                        ToastUtil.showShort(activity, "解析数据失败");
                    }
                } else {
                    ToastUtil.showShort(getContext(), json.optString("msg"));
                }
                dismissLoadingDialog();
            }

            @Override
            public void onError(String ex) {
                // Shows a fixed message when the error text is null.
                if (ex != null) {
                    ToastUtil.showShort(activity, ex);
                } else {
                    ToastUtil.showShort(activity, "加载数据失败");
                }
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Returns the app's version name, or an empty string if the package lookup fails.
     */
    public String getVerName() {
        String verName = "";
        try {
            verName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }
}
