/*
 * Shows either one provider with a navigation button or a numbered list of providers passed in by
 * the list screen. initView picks the mode from the boolean extra and creates the adapter only in
 * list mode. That is why getData and initListener return early when the adapter is null. Tapping a
 * row opens details, and an OK result from there is passed straight back to the caller.
 */
package com.velmelia.eSchool.activity.check;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.bean.ServiceProviderBean;
import com.velmelia.eSchool.dialog.MapDialog;
import com.velmelia.eSchool.view.TitleView;

import java.util.ArrayList;

/**
 * Map screen that receives the current provider list under "data".
 * 没有地图 SDK，按位置编号列出服务商；点一项进入服务商详情，在详情里预约成功则以 RESULT_OK 返回。
 * "type" 为 true 时只显示一个服务商（lat、lng、title、address），可用地图应用导航。
 */
public class ServerMapActivity extends BaseSkipActivity {
    /**
     * Compared only within this activity's own onActivityResult.
     */
    private static final int REQUEST_DETAILS = 11;

    private ProviderAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_server_map;
    }

    @Override
    public void initView() {
        TitleView title_view = findViewById(R.id.title_view);
        title_view.setCenterText("服务商位置");
        RecyclerView rv_server_map = findViewById(R.id.rv_server_map);
        View ll_server_map_single = findViewById(R.id.ll_server_map_single);
        if (getIntent().getBooleanExtra("type", false)) {
            rv_server_map.setVisibility(View.GONE);
            ll_server_map_single.setVisibility(View.VISIBLE);
            // Missing coordinates default to 0; that value is both displayed and passed to
            // MapDialog.
            final double lat = getIntent().getDoubleExtra("lat", 0);
            final double lng = getIntent().getDoubleExtra("lng", 0);
            final String address = getIntent().getStringExtra("address");
            ((TextView) findViewById(R.id.tv_server_map_title)).setText(getIntent().getStringExtra("title"));
            ((TextView) findViewById(R.id.tv_server_map_address)).setText(address);
            ((TextView) findViewById(R.id.tv_server_map_location)).setText("经度 " + lng + "，纬度 " + lat);
            // Each tap builds a new MapDialog from the latitude, longitude and address captured
            // above.
            findViewById(R.id.tv_server_map_navigation).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new MapDialog(context, lat, lng, address).show();
                }
            });
        } else {
            ll_server_map_single.setVisibility(View.GONE);
            rv_server_map.setLayoutManager(new LinearLayoutManager(context));
            adapter = new ProviderAdapter(this);
            rv_server_map.setAdapter(adapter);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void getData() {
        if (adapter != null) {
            // The unchecked cast expects an ArrayList of ServiceProviderBean under data, which is
            // what ServerListActivity sends.
            adapter.notifyDataSetChanged((ArrayList<ServiceProviderBean>) getIntent().getSerializableExtra("data"));
        }
    }

    @Override
    protected void initListener() {
        // Single-provider mode has no list and so has nothing to click.
        if (adapter == null) return;
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ServiceProviderBean bean = adapter.getItemData(position);
                Bundle bundle = new Bundle();
                bundle.putString("server_id", bean.getServerID());
                bundle.putSerializable("data", bean);
                startActivityForResult(bundle, ServerDetailsActivity.class, REQUEST_DETAILS);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 已在详情里预约
        if (requestCode == REQUEST_DETAILS && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Row adapter that inflates item_server_map and fills in a running number, the title and the
     * address.
     */
    private static class ProviderAdapter extends BaseAdapter<ServiceProviderBean, ProviderAdapter.ViewHolder> {

        ProviderAdapter(Context context) {
            super(context);
        }

        @Override
        protected ViewHolder getItemView(ViewGroup parent, int viewType) {
            return new ViewHolder(inflaterView(R.layout.item_server_map, parent));
        }

        @Override
        protected void initItemView(ViewHolder holder, ServiceProviderBean bean, int position) {
            // Row numbers start at 1, so position 0 shows 1.
            holder.tv_server_map_index.setText(String.valueOf(position + 1));
            holder.tv_server_map_item_title.setText(bean.getTitle());
            holder.tv_server_map_item_address.setText(bean.getAddress());
        }

        static class ViewHolder extends BaseHolder {
            TextView tv_server_map_index;
            TextView tv_server_map_item_title;
            TextView tv_server_map_item_address;

            ViewHolder(View itemView) {
                super(itemView);
                tv_server_map_index = itemView.findViewById(R.id.tv_server_map_index);
                tv_server_map_item_title = itemView.findViewById(R.id.tv_server_map_item_title);
                tv_server_map_item_address = itemView.findViewById(R.id.tv_server_map_item_address);
            }
        }
    }
}
