/*
 * Shows a full-width dialog anchored to the bottom that lists two map apps. Tapping an entry
 * passes the stored coordinates and address to the matching MapUtils method and dismisses; the
 * cancel text only dismisses. The window is configured in the constructor, while the list and its
 * click handling are built in onCreate through initView and showFour.
 */
package com.velmelia.eSchool.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.util.MapUtils;

import java.util.ArrayList;

public class MapDialog extends Dialog implements View.OnClickListener {

    private double lat;
    private double lon;
    private String address;

    Context context;
    private RecyclerView rv_map;
    private MapAdapter adapter;
    private TextView tv_cancel;

    public MapDialog(Context context, double lat, double lon, String address) {
        // The one-argument constructor sets up the window; this one then stores the destination. A
        // dialog built with the one-argument constructor alone keeps lat and lon at 0.0 and
        // address null.
        this(context);
        this.lat = lat;
        this.lon = lon;
        this.address = address;
    }

    public MapDialog(Context context) {
        super(context, R.style.getPhotoDialogStyle);
        this.context = context;

        Window window = getWindow();
        // Zeroing the decor view's padding lets the MATCH_PARENT width reach both screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
        window.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // Only the cancel text registers this listener, so any other id does nothing.
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_map);
        initView();
    }

    private void initView() {

        rv_map = (RecyclerView) findViewById(R.id.rv_map);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);

        showFour();
    }

    private void showFour() {
        rv_map.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MapAdapter(context);
        rv_map.setAdapter(adapter);
        ArrayList<String> list = new ArrayList<>();
        list.add("百度地图");
        list.add("高德地图");
        // The entry order must match the positions in the switch below: index 0 goes to
        // checkBaiduMap and index 1 to checkGaodeMap.
        adapter.notifyDataSetChanged(list);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0:
                        MapUtils.checkBaiduMap(context, lat, lon, address);
                        dismiss();
                        break;
                    case 1:
                        MapUtils.checkGaodeMap(context, lat, lon, address);
                        dismiss();
                        break;
                }
            }
        });
    }

    class MapAdapter extends BaseAdapter<String, MapAdapter.ViewHolder> {

        MapAdapter(Context context) {
            super(context);
        }

        @Override
        protected ViewHolder getItemView(ViewGroup viewGroup, int viewType) {
            return new ViewHolder(inflaterView(R.layout.item_map_dialog, viewGroup));
        }

        @Override
        protected void initItemView(ViewHolder viewHolder, String s, int position) {
            viewHolder.tv_name.setText(s);
        }

        class ViewHolder extends BaseHolder {

            /**
             * MapDialog$MapAdapter$ViewHolder_ViewBinding assigns this field and fails if the item
             * layout has no tv_name.
             */
            @BindView(R.id.tv_name)
            TextView tv_name;

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
