/*
 * Shows one service provider's details and lets the user open its location on a map or book it.
 * getData reads an id and a provider bean from the launching Intent and uses the bean to decide
 * whether prices and the booking button are shown. loadData then fetches the provider by id, and
 * refreshView fills in the images, title, rating stars, address, description and comments.
 * Pull-to-refresh repeats the same fetch. serviceProvider holds the latest bean and is what the
 * map and booking clicks pass on, and a successful booking result closes this screen with
 * RESULT_OK.
 */
package com.velmelia.eSchool.activity.check;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.adapter.ServerDetailsImageAdapter;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.bean.CommentBean;
import com.velmelia.eSchool.bean.ServiceProviderBean;
import com.velmelia.eSchool.http.HttpDataManage;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.view.CommentItemView;
import com.velmelia.eSchool.view.swipetoloadlayout.base.OnRefreshListener;
import com.velmelia.eSchool.view.swipetoloadlayout.base.SwipeToLoadLayout;

import java.util.ArrayList;

/**
 * 服务商详情
 */
public class ServerDetailsActivity extends BaseSkipActivity{

    @BindView(R.id.mRefresh)
    SwipeToLoadLayout mRefresh;                             //刷新
    @BindView(R.id.vp_server_details_imgs)
    ViewPager vp_server_details_imgs;                       //图片滑动
    @BindView(R.id.tv_server_details_img_tag)
    TextView tv_server_details_img_tag;                     //图片标识
    @BindView(R.id.tv_server_details_title)
    TextView tv_server_details_title;                       //名称
    @BindView(R.id.rl_server_details_price)
    RelativeLayout rl_server_details_price;                 //价格
    @BindView(R.id.tr_server_details_price2)
    TableRow tr_server_details_price2;                      //价格
    @BindView(R.id.tv_server_details_price)
    TextView tv_server_details_price;                       //价格
    @BindView(R.id.tv_server_details_pref_price)
    TextView tv_server_details_pref_price;                //优惠价格
    @BindView(R.id.tv_server_details_price2)
    TextView tv_server_details_price2;                       //价格
    @BindView(R.id.tv_server_details_pref_price2)
    TextView tv_server_details_pref_price2;                //优惠价格
    @BindView(R.id.tv_server_details_score)
    TextView tv_server_details_score;                       //评分
    @BindView(R.id.tv_server_details_location)
    TextView tv_server_details_location;                    //位置
    @BindView(R.id.tv_server_details_map)
    TextView tv_server_details_map;                         //位置地图
    @BindView(R.id.tv_server_details_desc)
    TextView tv_server_details_desc;                        //描述
    @BindView(R.id.tv_server_details_comment_tag)
    TextView tv_server_details_comment_tag;                 //评论标识
    @BindView(R.id.tv_server_details_confirm)
    TextView tv_server_details_confirm;                     //预约
    @BindView(R.id.ll_server_details_comment_group)         //评论布局
    LinearLayout ll_server_details_comment_group;           //评论组
    @BindView(R.id.ll_server_details_comment_content)
    LinearLayout ll_server_details_comment_content;

    /**
     * The five star views are added in display order in initView, and refreshView relies on list
     * index i being the i-th star.
     */
    ArrayList<ImageView> stars = new ArrayList<>();         //评分星星

    private ServerDetailsImageAdapter serverDetailsImageAdapter;    //图片适配器

    /**
     * Read from the Intent extra "server_id" and used as the key for every fetch, including
     * refreshes.
     */
    private String server_id;                           //id
    /**
     * Starts as the bean passed in the Intent under "data" and is replaced by each successful
     * fetch, so later clicks send the newest data.
     */
    private ServiceProviderBean serviceProvider;        //服务商数据

    /**
     * Request code passed when starting the booking screen and matched again in onActivityResult.
     */
    private static final int REQUEST_APPOINTMENT = 11;  //申请预约

    @Override
    public void initView() {
        // Looked up with findViewById rather than as bound fields; the order of these calls fixes
        // which view is star one through five.
        stars.add((ImageView) findViewById(R.id.iv_server_details_star01));
        stars.add((ImageView) findViewById(R.id.iv_server_details_star02));
        stars.add((ImageView) findViewById(R.id.iv_server_details_star03));
        stars.add((ImageView) findViewById(R.id.iv_server_details_star04));
        stars.add((ImageView) findViewById(R.id.iv_server_details_star05));
    }

    @Override
    public void getData() {
        server_id = getIntent().getStringExtra("server_id");
        serviceProvider = (ServiceProviderBean) getIntent().getSerializableExtra("data");
        serverDetailsImageAdapter = new ServerDetailsImageAdapter(this);
        vp_server_details_imgs.setAdapter(serverDetailsImageAdapter);

        // Prices and booking are enabled only when a price is present and parses to 10 or more.
        // For example, "9.9" hides both price rows and disables the button, while "10" shows them.
        // This check uses only the Intent bean, and refreshView never revisits it.
        if (serviceProvider.getPrice() != null && !(Double.valueOf(serviceProvider.getPrice()) < 10)) {
            rl_server_details_price.setVisibility(View.VISIBLE);
            tr_server_details_price2.setVisibility(View.VISIBLE);
            tv_server_details_confirm.setEnabled(true);
            tv_server_details_confirm.setBackgroundResource(R.drawable.selector_green_click);

            // Both price layouts get the same normal and preferential prices.
            tv_server_details_price.setText(serviceProvider.getPrice());
            tv_server_details_pref_price.setText(serviceProvider.getPrefPrice());
            tv_server_details_price2.setText(serviceProvider.getPrice());
            tv_server_details_pref_price2.setText(serviceProvider.getPrefPrice());
        }else{
            // INVISIBLE rather than GONE, so the price rows keep their space in the layout.
            rl_server_details_price.setVisibility(View.INVISIBLE);
            tr_server_details_price2.setVisibility(View.INVISIBLE);
            tv_server_details_confirm.setEnabled(false);
            tv_server_details_confirm.setBackgroundResource(R.color.gray_on);
        }

        // Runs only after server_id has been set above, since the fetch is keyed by it.
        loadData();
    }

    private void loadData() {
        // Both callbacks dismiss the loading dialog and stop the refresh spinner, so either
        // outcome ends the loading state.
        HttpDataManage.loadServiceProvider(server_id, new HttpDataManage.OnLoadDetailsListener<ServiceProviderBean>() {
            @Override
            public void succeed(ServiceProviderBean serviceProvider) {
                // Stored before refreshView so that later map and booking clicks pass the fetched
                // bean instead of the Intent one.
                ServerDetailsActivity.this.serviceProvider = serviceProvider;
                refreshView(serviceProvider);
                dismissLoadingDialog();
                mRefresh.setRefreshing(false);
            }

            @Override
            public void file(int code, String errorhint) {
                // The failure path only shows the error text and leaves the current screen
                // contents as they were.
                ToastUtil.showShort(context, errorhint);
                dismissLoadingDialog();
                mRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * 刷新页面
     */
    private void refreshView(ServiceProviderBean bean) {

        // The image pager gets the new array and the counter resets to the first image; three
        // images give "1/3".
        serverDetailsImageAdapter.notifyDataSetChanged(bean.getImageArr());
        tv_server_details_img_tag.setText("1/" + bean.getImageArr().length);

        tv_server_details_title.setText(bean.getTitle());
        tv_server_details_score.setText(bean.getCommentNum()+"");
        // Star i (counting from 0) is full when the score is at least i+1, half when it is at
        // least i+0.5, and empty otherwise. A score of 4 gives four full stars and an empty fifth,
        // since 4 is below both 5 and 4.5.
        for (int i=0;i<stars.size();i++){
            if (bean.getCommentNum() >= (i+1)){
                stars.get(i).setImageResource(R.mipmap.icon_star_full);
            }else if(bean.getCommentNum() >= (i+0.5)){
                stars.get(i).setImageResource(R.mipmap.icon_star_half);
            }else{
                stars.get(i).setImageResource(R.mipmap.icon_star_not);
            }
        }
        tv_server_details_location.setText(bean.getAddress());
        tv_server_details_desc.setText(bean.getDesc());

        if (bean.getCommentList() != null && bean.getCommentList().size() > 0){
            ll_server_details_comment_group.setVisibility(View.VISIBLE);
            // Cleared before adding so that repeated refreshes replace the comment rows instead of
            // appending duplicates.
            ll_server_details_comment_content.removeAllViews();
            // The header carries the count, so three comments give "用户评论(3)".
            tv_server_details_comment_tag.setText("用户评论("+bean.getCommentList().size()+")");
            for (int i=0;i<bean.getCommentList().size();i++){
                CommentBean commentBean = bean.getCommentList().get(i);
                CommentItemView commentItemView = new CommentItemView(this,commentBean);
                ll_server_details_comment_content.addView(commentItemView.getRootView());
            }
        }else {
            // GONE when the list is null or empty, so the section takes no space.
            ll_server_details_comment_group.setVisibility(View.GONE);
        }
    }



    @Override
    protected void initListener() {
        // Pull-to-refresh reruns the same fetch by server_id.
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        vp_server_details_imgs.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so selecting the third of five images shows "3/5".
                tv_server_details_img_tag.setText((position+1)+"/"+serverDetailsImageAdapter.getCount());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_server_details;
    }
    @OnClick({R.id.tv_server_details_map, R.id.tv_server_details_confirm})
    public void onClick(View view) {
        // A fresh Bundle per click carries the extras for whichever screen is opened.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_server_details_confirm://预约
                // The booking screen gets the whole current bean and is started for a result, so
                // its outcome reaches onActivityResult.
                bundle.putSerializable("data",serviceProvider);
                startActivityForResult(bundle, VehicleAppointmentActivity.class,REQUEST_APPOINTMENT);
                break;

            case R.id.tv_server_details_map://地图
                // The map screen gets coordinates, title and address as separate extras, plus
                // "type" set to true.
                bundle.putDouble("lat",serviceProvider.getLat());
                bundle.putDouble("lng",serviceProvider.getLng());
                bundle.putString("title",serviceProvider.getTitle());
                bundle.putString("address",serviceProvider.getAddress());
                bundle.putBoolean("type",true);
                startActivity(bundle, ServerMapActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, and the screen stays open.
        if (resultCode != Activity.RESULT_OK){
            return;
        }
        if (requestCode == REQUEST_APPOINTMENT){
            // A successful booking passes RESULT_OK back to whoever opened this screen, then
            // closes it.
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
