/*
 * Shows the classes returned by the server's purchased-class endpoint as a list of plan titles
 * and, when one is tapped, asks HttpDataManage.loadPDF for that class's PDF by its class id.
 * getData starts the list request, and the response fills the adapter. The adapter is created in
 * initView and read by initListener and by the response callback, so initView must run before
 * either. Each request shows the loading dialog first, and every success and failure callback
 * dismisses it.
 */
package com.velmelia.eSchool.activity.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.bean.PostClassBean;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpDataManage;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.AbJsonUtil;
import com.velmelia.eSchool.util.ListUtils;
import com.velmelia.eSchool.util.ToastUtil;

import java.text.ParseException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PostCompletePDFActivity extends BaseSkipActivity{
    @BindView(R.id.rv_pdf)
    RecyclerView rv_pdf;

    /**
     * Created in initView and null until then; it holds the class list that both the row views and
     * the tap handler read.
     */
    private PDFAdapter adapter;

    @Override
    public void initView() {
        adapter = new PDFAdapter(context);
        rv_pdf.setLayoutManager(new LinearLayoutManager(context));
        rv_pdf.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes the adapter's current data, so the bean is the row that was
                // tapped, and its class id is the only thing sent with the PDF request.
                PostClassBean postClassBean = adapter.getItemData(position);
                showLoadingDialog();
                // The succeed callback only closes the dialog. The file callback shows the error
                // text first and then closes it.
                HttpDataManage.loadPDF(context, postClassBean.getClassID(), new HttpDataManage.OnHttpRequestListener() {
                    @Override
                    public void succeed() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void file(String error_content) {
                        ToastUtil.showShort(context, error_content);
                        dismissLoadingDialog();
                    }
                });
            }
        });
    }

    @Override
    public void getData() {
        loadClassBuy();
    }

    private void loadClassBuy(){
        showLoadingDialog();
        // The empty string is sent as the request body, so the endpoint gets no parameters from
        // this screen.
        HttpUtils.post(HttpConfig.getInstance().NEW_POST_BUY_CLASS, "", new HttpCallBack() {
            @Override
            public void onResponse(JSONObject jsonObject) throws JSONException, ParseException {
                if (isSucceed(jsonObject)){
                    JSONObject object = jsonObject.optJSONObject("data");
                    // The TypeToken keeps the ArrayList<PostClassBean> element type at runtime, so
                    // Gson builds beans rather than generic maps from the "list" JSON string.
                    ArrayList<PostClassBean> list = AbJsonUtil.fromJson(object.optString("list"), new TypeToken<ArrayList<PostClassBean>>(){});
                    // An empty or missing list only shows a toast, and the adapter keeps whatever
                    // rows it already had.
                    if (ListUtils.isEmpty(list)) {
                        ToastUtil.showShort(context, "没有结业认证数据");
                    }else adapter.notifyDataSetChanged(list);
                }else {
                    ToastUtil.showShort(context, jsonObject.optString("msg"));
                }
                // This runs after both the success and failure branches, so the dialog always
                // closes once a response is handled.
                dismissLoadingDialog();
            }

            @Override
            public void onError(String error_content) {
                // A null error text skips the toast, but the dialog is still dismissed.
                if (error_content != null) {
                    ToastUtil.showShort(context, error_content);
                }
                dismissLoadingDialog();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_post_complete_pdf2;
    }

    /**
     * An adapter over PostClassBean rows in which each row shows only the plan title. Its data is
     * replaced through notifyDataSetChanged(list).
     */
    class PDFAdapter extends BaseAdapter<PostClassBean, PDFAdapter.ViewHolder>{

        public PDFAdapter(Context context) {
            super(context);
        }

        @Override
        protected ViewHolder getItemView(ViewGroup parent, int viewType) {
            return new ViewHolder(inflaterView(R.layout.item_post_complete_pdf, parent));
        }

        @Override
        protected void initItemView(ViewHolder holder, PostClassBean data, int position) {
            holder.tv_title.setText(data.getPlanTitle());
        }

        class ViewHolder extends BaseAdapter.BaseHolder{
            /**
             * Java runs field initializers after super(inflate) returns, so getView looks up
             * tv_title inside the item view that was just inflated.
             */
            TextView tv_title = (TextView) getView(R.id.tv_title);

            public ViewHolder(View inflate) {
                super(inflate);
            }
        }
    }
}
