/*
 * Lists nearby petrol stations filtered by distance, oil number, station type and sort order, in a
 * paged, swipe-refreshable list. getData starts location: once permission and GPS checks pass, the
 * last known fix fills lat/lon, page 1 is loaded, and GPS updates are registered. Those updates
 * only refresh lat/lon. loadData reads the shared filter fields, coordinates and page counter at
 * call time. Each filter popup changes one field and reloads from page 1, and pull-to-refresh does
 * the same. Load-more requests the next page and appends it. Tapping a station or its address
 * opens the details screen.
 */
package com.velmelia.eSchool.activity.more;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.adapter.RefuelAdapter;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.bean.RefuelAllBean;
import com.velmelia.eSchool.bean.RefuelBean;
import com.velmelia.eSchool.bean.TypeBean;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.AbJsonUtil;
import com.velmelia.eSchool.util.GPSUtils;
import com.velmelia.eSchool.util.ListUtils;
import com.velmelia.eSchool.util.PermissionUtils;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.util.Tool;
import com.velmelia.eSchool.view.DistancePopup;
import com.velmelia.eSchool.view.EnterprisePopup;
import com.velmelia.eSchool.view.OilNoPopup;
import com.velmelia.eSchool.view.OrderPopup;
import com.velmelia.eSchool.view.TitleWhiteView;
import com.velmelia.eSchool.view.swipetoloadlayout.base.OnLoadMoreListener;
import com.velmelia.eSchool.view.swipetoloadlayout.base.OnRefreshListener;
import com.velmelia.eSchool.view.swipetoloadlayout.base.SwipeToLoadLayout;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RefuelActivity extends BaseSkipActivity {

    @BindView(R.id.title_view)
    TitleWhiteView title_view;
    @BindView(R.id.mRefresh)
    SwipeToLoadLayout mRefresh;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.tv_oil_no)
    TextView tv_oil_no;
    @BindView(R.id.tv_order)
    TextView tv_order;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.ll_not_data)
    View ll_not_data;

    private RefuelAdapter refuelAdapter;
    private DistancePopup distancePopup;
    private OilNoPopup oilNoPopup;
    private OrderPopup orderPopup;
    private EnterprisePopup enterprisePopup;

    /**
     * These defaults are sent until a popup replaces one with the chosen TypeBean id; gasType
     * starts as an empty string and is sent as is.
     */
    private String distance = "50";
    private String oilNo = "92";
    private String gasType = "";
    private String orderType = "1";
    /**
     * Next page to request. Example: a first load asks for 1 and sets 2, a load-more asks for 2
     * and on items sets 3, and an empty load-more leaves it at 3.
     */
    private int page = 1;

    /**
     * These stay 0.0 until a fix arrives, and any request sent before then carries those zeros.
     */
    private double lat;
    private double lon;
    private LocationManager locationManager;
    /**
     * The callbacks here only update lat/lon or log provider status; they never reload, so the
     * list reflects the position at the last loadData call.
     */
    public final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            updateLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            switch (status) {
                case LocationProvider.AVAILABLE:
                    Log.i("xml", "当前GPS状态为可见状态");
                    break;
                case LocationProvider.OUT_OF_SERVICE:
                    Log.i("xml", "当前GPS状态为服务区外状态");
                    break;
                case LocationProvider.TEMPORARILY_UNAVAILABLE:
                    Log.i("xml", "当前GPS状态为暂停服务状态");
                    break;
            }
        }

        @Override
        public void onProviderEnabled(String provider) {
            // A re-enabled provider may have no last known location; updateLocation then shows the
            // toast and keeps the old coordinates.
            Location location = locationManager.getLastKnownLocation(provider);
            updateLocation(location);
        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };

    @Override
    public void initView() {
        Tool.getInstance().initStateBar(context, R.color.system_bar);
        refuelAdapter = new RefuelAdapter(context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        swipe_target.setLayoutManager(linearLayoutManager);
        swipe_target.setAdapter(refuelAdapter);
        distancePopup = new DistancePopup(context, tv_oil_no);
        oilNoPopup = new OilNoPopup(context, tv_oil_no);
        orderPopup = new OrderPopup(context, tv_oil_no);
        enterprisePopup = new EnterprisePopup(context, tv_oil_no);
    }


    @Override
    protected void initListener() {
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(true);
            }
        });
        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData(false);
            }
        });
        refuelAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                RefuelBean bean = (RefuelBean) refuelAdapter.getItemData(i);
                startDetailsActivity(bean);
            }
        });
        refuelAdapter.setOnAddressClickListener(new RefuelAdapter.OnAddressClickListener() {
            @Override
            public void onClick(RefuelBean bean) {
                startDetailsActivity(bean);
            }
        });
        // Each popup handler hides its popup, stores the chosen id in its filter field, shows the
        // name on its tab, and reloads from page 1 behind a loading dialog.
        distancePopup.setOnItemClickListener(new DistancePopup.OnItemClickListener() {
            @Override
            public void onItemClick(TypeBean typeBean) {
                distancePopup.hint();
                distance = typeBean.getId();
                tv_distance.setText(typeBean.getName());
                showLoadingDialog();
                loadData(true);
            }
        });
        oilNoPopup.setOnItemClickListener(new OilNoPopup.OnItemClickListener() {
            @Override
            public void onItemClick(TypeBean typeBean) {
                oilNoPopup.hint();
                oilNo = typeBean.getId();
                tv_oil_no.setText(typeBean.getName());
                refuelAdapter.setOilNo(oilNo);
                showLoadingDialog();
                loadData(true);
            }
        });
        orderPopup.setOnItemClickListener(new OrderPopup.OnItemClickListener() {
            @Override
            public void onItemClick(TypeBean typeBean) {
                orderPopup.hint();
                orderType = typeBean.getId();
                tv_order.setText(typeBean.getName());
                showLoadingDialog();
                loadData(true);
            }
        });
        enterprisePopup.setOnItemClickListener(new EnterprisePopup.OnItemClickListener() {
            @Override
            public void onItemClick(TypeBean typeBean) {
                enterprisePopup.hint();
                gasType = typeBean.getId();
                tv_type.setText(typeBean.getName());
                showLoadingDialog();
                loadData(true);
            }
        });
    }

    /**
     * The station id and distance come from the tapped bean, but the oil number is the current
     * filter value.
     */
    private void startDetailsActivity(RefuelBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("id", bean.getGasId());
        bundle.putString("oilNo", oilNo);
        bundle.putString("distance", bean.getDistance());
        startActivity(bundle, RefuelDetailsActivity.class);
    }

    /**
     * Called through the binding's debounced listeners; each filter tab opens its own popup.
     */
    @OnClick({R.id.tv_distance, R.id.tv_oil_no, R.id.tv_order, R.id.tv_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_distance:
                distancePopup.show();
                break;
            case R.id.tv_oil_no:
                oilNoPopup.show();
                break;
            case R.id.tv_order:
                orderPopup.show();
                break;
            case R.id.tv_type:
                enterprisePopup.show();
                break;
        }
    }

    @Override
    public void getData() {
        // The first list load happens inside startLocation, after the coordinates are read, not
        // here.
        startLocation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 4 is handled: a denial finishes the screen, and a grant re-enters
        // startLocation.
        if (requestCode == 4) {
            // an interrupted request delivers empty results
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                finish();
            } else {
                startLocation();
            }
        }
    }

    private void startLocation() {
        // Both early returns leave the screen without data; onRequestPermissionsResult and
        // onActivityResult below call startLocation again.
        if (PermissionUtils.checkGPS(this) == false) return;
        if (GPSUtils.isOpen(context) == false) {
            // After asking for GPS, the flow resumes in onActivityResult with request code 12.
            GPSUtils.openGPS(context);
            return;
        }
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // The GPS fix is preferred, with the network provider as a fallback. If both are null, the
        // toast shows and the list still loads with the previous (initially 0.0) coordinates.
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        updateLocation(location);
        showLoadingDialog();
        loadData(true);
        // Registered after the first load, with a minimum interval of 2000 ms and 2 m. The
        // listener is removed in onDestroy.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 2, listener);
    }

    /**
     * A true argument resets page to 1 and replaces the list; false requests the current page and
     * appends it.
     */
    private void loadData(boolean isFirst) {
        if (isFirst) page = 1;
        Map<String, String> map = new HashMap<>();
        map.put("lat", lat + "");
        map.put("lon", lon + "");
        map.put("distance", distance);
        map.put("oil_no", oilNo);
        map.put("gas_type", gasType);
        map.put("order_type", orderType);
        map.put("page", page + "");
        // Pagination and list contents change only when the response succeeds and parses to a
        // non-null bean; otherwise page keeps its value.
        HttpUtils.post(HttpConfig.getInstance().PETROL_STATION_LIST, map, "", new HttpCallBack() {
            @Override
            public void onResponse(JSONObject obj) throws JSONException, ParseException {
                if (isSucceed(obj)) {
                    RefuelAllBean bean = AbJsonUtil.fromJson(optData(obj).toString(), RefuelAllBean.class);
                    if (bean != null) {
                        if (isFirst) {
                            // The empty-state view is toggled only on first-page loads; appended
                            // pages never hide or show it.
                            if (ListUtils.isEmpty(bean.getPetrolList())) {
                                ll_not_data.setVisibility(View.VISIBLE);
                            } else {
                                ll_not_data.setVisibility(View.GONE);
                            }
                            // Set to 2 rather than incremented because a first load always
                            // requested page 1.
                            page = 2;
                            refuelAdapter.notifyDataSetChanged(bean.getPetrolList());
                        } else {
                            // An empty later page leaves page unchanged, so the next load-more
                            // asks for the same page again.
                            if (ListUtils.isEmpty(bean.getPetrolList())) {
                                ToastUtil.showShort(context, "没有更多数据");
                            } else {
                                page++;
                                refuelAdapter.addItems(bean.getPetrolList());
                            }
                        }
                    }
                }
                // Runs after every response, including unsuccessful or unparsable ones, so the
                // spinners and dialog never stay up.
                mRefresh.setRefreshing(false);
                mRefresh.setLoadingMore(false);
                dismissLoadingDialog();
            }

            @Override
            public void onError(String error) {
                // A null error only skips the toast; the indicators are still cleared.
                if (error != null) ToastUtil.showShort(context, error);
                mRefresh.setRefreshing(false);
                mRefresh.setLoadingMore(false);
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 12 restarts startLocation whatever the result code; if GPS is still off, that asks
        // to open it again.
        if (requestCode == 12) {
            startLocation();
        }
    }

    private void updateLocation(Location location) {
        // A null location keeps the previous lat/lon rather than zeroing them.
        if (location != null) {
            lat = location.getLatitude();
            lon = location.getLongitude();
        } else {
            ToastUtil.showShort(context, "无法获取经纬度信息");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refuel;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stays null when startLocation never got past its permission and GPS checks, so there is
        // nothing to remove.
        if (locationManager != null) {
            locationManager.removeUpdates(listener);
        }
    }

    /**
     * On each satellite-status event it counts satellites with a non-zero signal-to-noise ratio.
     * The loop stops when the list ends or the count passes getMaxSatellites, so the count can
     * reach one more than that maximum.
     */
    private class GPSStatusImpl implements GpsStatus.Listener {

        @Override
        public void onGpsStatusChanged(int i) {
            switch (i) {
                case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
                    GpsStatus gpsStatus = locationManager.getGpsStatus(null);
                    int maxSatellites = gpsStatus.getMaxSatellites();
                    int count = 0;
                    Iterator<GpsSatellite> iters = gpsStatus.getSatellites().iterator();
                    while (iters.hasNext() && count <= maxSatellites) {
                        GpsSatellite gs = iters.next();
                        if (gs.getSnr() != 0) {
                            count++;
                        }
                    }
                    break;
            }
        }
    }

}
