/*
 * Shows four share targets in one row at the bottom of the screen and shares the given link
 * through ShareFactory. The constructor keeps the title and description and builds a ShareFactory
 * for the url. The order of the list built in initData decides which ShareFactory call a tap
 * makes, and every tap closes the dialog. title, desc and shareFactory are assigned after super
 * returns; this works because they are read only when a row is tapped.
 */
package com.velmelia.eSchool.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.adapter.ShareDialogRvAdapter;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.base.BaseDialog;
import com.velmelia.eSchool.bean.ShareBean;
import com.velmelia.eSchool.util.ShareFactory;

import java.util.ArrayList;

/**
 * 底部分享面板：微信好友、朋友圈、QQ 好友、QQ 空间，经 ShareFactory 分享链接。
 * context 须是 Activity（QQ 分享需要）。
 */
public class ShareDialog extends BaseDialog {

    private RecyclerView rv_share;
    private ShareDialogRvAdapter adapter;
    private ShareFactory shareFactory;
    private String title;
    private String desc;

    /**
     * 标题用应用名，text 作为描述
     */
    public ShareDialog(Context context, String url, String text) {
        // The app name from resources becomes the title.
        this(context, url, context.getString(R.string.app_name), text);
    }

    public ShareDialog(Context context, String url, String title, String desc) {
        super(context);
        this.title = title;
        this.desc = desc;
        shareFactory = new ShareFactory(context, url);
    }

    @Override
    public void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        setContentView(view);
        rv_share = view.findViewById(R.id.rv_share);
        // Four columns for four entries keep every target in a single row.
        rv_share.setLayoutManager(new GridLayoutManager(context, 4));
        // The window is anchored to the bottom edge, and the width passed below differs from the
        // other dialogs here.
        getWindow().setGravity(Gravity.BOTTOM);
        setWindowSize(-1, -2);
    }

    @Override
    public void initData() {
        adapter = new ShareDialogRvAdapter(context);
        rv_share.setAdapter(adapter);
        ArrayList<ShareBean> list = new ArrayList<>();
        list.add(new ShareBean(R.mipmap.icon_share_weixin, "微信好友"));
        list.add(new ShareBean(R.mipmap.icon_share_pengyouquan, "朋友圈"));
        list.add(new ShareBean(R.mipmap.icon_share_qq, "QQ好友"));
        list.add(new ShareBean(R.mipmap.icon_share_qzone, "QQ空间"));
        adapter.notifyDataSetChanged(list);
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // 顺序与 initData 中的列表一致
                switch (position) {
                    // Positions 0 and 1 both go through creatweixin and differ only in the first
                    // argument, which is passed as it stands.
                    case 0:
                        shareFactory.creatweixin("haoyou", title, desc);
                        break;
                    case 1:
                        shareFactory.creatweixin("penyouquan", title, desc);
                        break;
                    case 2:
                        shareFactory.creatQQ(context, title, desc);
                        break;
                    case 3:
                        shareFactory.creatQzone(context, title, desc);
                        break;
                }
                // Reached for every position, including any outside 0 to 3, which shares nothing
                // and only closes.
                dismiss();
            }
        });
        view.findViewById(R.id.tv_share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
