/*
 * Shows a paged list of processed traffic violations with a summary of licence number, violation
 * count, total fine and total points. getData and pull-to-refresh call loadData(1), which resets
 * the shared page counter and replaces the adapter's items. The load-more listener calls
 * loadData(2), which requests the current page and appends to the list. The page counter advances
 * only when a response carries violations, so the next load-more asks for the following page.
 * Every response or error ends by stopping both swipe indicators and the loading dialog.
 */
package com.velmelia.eSchool.activity.check;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.adapter.TrafficFineAdapter;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.bean.FineListBean;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.AbJsonUtil;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.view.swipetoloadlayout.base.OnLoadMoreListener;
import com.velmelia.eSchool.view.swipetoloadlayout.base.OnRefreshListener;
import com.velmelia.eSchool.view.swipetoloadlayout.base.SwipeToLoadLayout;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TrafficProcessedActivity extends BaseSkipActivity {

	@BindView(R.id.mRefresh)
	SwipeToLoadLayout mRefresh;
	@BindView(R.id.swipe_target)
	RecyclerView swipe_target;
	@BindView(R.id.tv_fine_number)
	TextView tv_fine_number;
	@BindView(R.id.tv_fine_num)
	TextView tv_fine_num;
	@BindView(R.id.tv_fine_money)
	TextView tv_fine_money;
	@BindView(R.id.tv_fine_point)
	TextView tv_fine_point;
	/**
	 * Next page to request. It is static, so every instance shares it and it keeps its value after
	 * the activity closes; only loadData(1) resets it to 1.
	 */
	private static int page = 1;
	private TrafficFineAdapter adapter;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_traffic_processed;
	}

	@Override
	public void initView() {
		swipe_target.setLayoutManager(new LinearLayoutManager(this));
		adapter = new TrafficFineAdapter(this);
		adapter.setType(1);
		swipe_target.setAdapter(adapter);
	}

	@Override
	public void getData() {
		showLoadingDialog();
		loadData(1);
	}

	/**
	 * pageType 1 is a fresh load that resets and replaces the list, and 2 is a load-more that
	 * appends. The summary views are rewritten in both cases.
	 */
	private void loadData(final int pageType) {
		if (pageType == 1) page = 1;
		Map<String, String> map = new HashMap<>();
		map.put("page", page + "");
		HttpUtils.post(HttpConfig.getInstance().DEAL_VIOLATION_POST, map, new HttpCallBack() {
			@Override
			public void onResponse(JSONObject jsonObject) throws JSONException, ParseException {
				if (jsonObject.optInt("code") == 200) {
					FineListBean bean = AbJsonUtil.fromJson(jsonObject.getJSONObject("data").toString(), FineListBean.class);
					if (bean != null) {
						// Example: page 1 returns 10 items, so page becomes 2. A load-more that
						// then returns none leaves page at 2 and shows the no-more-data toast.
						if (bean.getViolation() != null && bean.getViolation().size() > 0) {
							page++;
						} else if (pageType == 2) {
							ToastUtil.showShort(context, "没有更多数据");
						}
						tv_fine_number.setText(bean.getLicenceNum());
						tv_fine_num.setText(bean.getTotal() + "次");
						tv_fine_money.setText(bean.getAllFine() + "元");
						tv_fine_point.setText(bean.getAllPoint() + "分");
						// The empty-data picture appears only for an empty first page. An empty
						// load-more keeps the list and clears the background.
						if (pageType == 1 && (bean.getViolation() == null || bean.getViolation().size() == 0)) {
							swipe_target.setBackgroundResource(R.drawable.icon_not_data);
						} else {
							swipe_target.setBackgroundResource(0);
						}
						if (pageType == 1) {
							adapter.notifyDataSetChanged(bean.getViolation());
						} else {
							adapter.addItems(bean.getViolation());
						}
					} else {
						ToastUtil.showShort(context, "解析数据出错");
					}
				} else {
					ToastUtil.showShort(context, jsonObject.optString("msg"));
				}
				// Both indicators are cleared on every completion, because either a refresh or a
				// load-more may have started this request.
				mRefresh.setRefreshing(false);
				mRefresh.setLoadingMore(false);
				dismissLoadingDialog();
			}

			@Override
			public void onError(String message) {
				if (message != null) {
					ToastUtil.showShort(context, message);
				} else {
					ToastUtil.showShort(context, "加载数据失败");
				}
				mRefresh.setRefreshing(false);
				mRefresh.setLoadingMore(false);
				dismissLoadingDialog();
			}
		});
	}

	@Override
	protected void initListener() {
		mRefresh.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				loadData(1);
			}
		});
		mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				loadData(2);
			}
		});
		tv_fine_number.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(TrafficCarActivity.class);
			}
		});
	}
}
