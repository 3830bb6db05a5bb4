/*
 * Shares a web link to QQ, Qzone or WeChat (chat or timeline) through the Tencent SDKs. Each
 * instance holds the link and a logo URL built when the instance is created. The QQ and WeChat API
 * handles are static, created lazily by the creat* methods and reused by every later instance.
 * Control goes from creatQQ, creatQzone or creatweixin, which build the handle and check that the
 * client app is installed. They then fill a Bundle or WXMediaMessage and send it.
 */
package com.velmelia.eSchool.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Toast;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseUiListener;
import com.velmelia.eSchool.http.HttpConfig;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享的工厂
 */
public class ShareFactory {
    private Context context;
    /**
     * This handle is shared by all instances and stays null until creatQQ or creatQzone runs, so
     * shareToQq and sharetoQzone need one of those called first.
     */
    private static Tencent tencent;
    private static IWXAPI api;

    private static String QQ_ID;
    private static String WEIXIN_ID;
    static {
        QQ_ID = "YOUR_QQ_APP_ID";
        WEIXIN_ID = "YOUR_WEIXIN_APP_ID";
    }

    String shareUrl;
    /**
     * The timestamp is appended once per instance, so each ShareFactory sends a different logo
     * URL.
     */
    String logoUrl = HttpConfig.getInstance().SHARE_LOGO + System.currentTimeMillis();    //追加时间戳

    public ShareFactory(Context context, String shareUrl) {
        this.context = context;
        this.shareUrl = shareUrl;
    }

    /**
     * The context passed here is cast to Activity when sharing, so it must be one; the SDK handle
     * itself is built from the constructor's context.
     */
    public void creatQQ(Context context, String sharetitle, String sharecontent){
        if (tencent == null) {
            tencent = Tencent.createInstance(QQ_ID, this.context);
        }
        shareToQq(context, sharetitle, sharecontent);
    }

    public void creatQzone(Context context, String sharetitle, String sharecontent){
        if (tencent == null) {
            tencent = Tencent.createInstance(QQ_ID, this.context);
        }
        sharetoQzone(context, sharetitle, sharecontent);
    }
    //type 分享的好友的类型，朋友圈还是微信好友。
    //分享弹出的微信title
    //sharecontent分享的描述内容
    public void creatweixin(String type, String sharetitle, String sharecontent){

        if (api == null) {
            // It is created and registered only on the first call across all instances; later
            // calls reuse it.
            api = WXAPIFactory.createWXAPI(context, WEIXIN_ID, false);
            api.registerApp(WEIXIN_ID);
        }

        if (api.isWXAppInstalled()) {
            // type must be non-null and exactly "penyouquan" (timeline) or "haoyou" (chat); any
            // other value only shows a toast.
            if (type.equals("penyouquan")){
                sharetoPenyou(sharetitle, sharecontent);
            }else if (type.equals("haoyou")){
                sharetofriend(sharetitle, sharecontent);
            }else {
                Toast.makeText(context, "字符参数错误", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, "您还未安装微信", Toast.LENGTH_SHORT).show();
        }

    }


    //QQ空间分享
    public void sharetoQzone(Context context, String sharetitle, String sharecontent) {
        // Unlike shareToQq, nothing is shown to the user when QQ is missing.
        if (isQQClientAvailable(context)) {
            Bundle params = new Bundle();
            params.putInt("req_type", 1);
            if (sharetitle != null){
                params.putString("title", sharetitle);
            }
            params.putString("summary", sharecontent);
            params.putString("targetUrl", shareUrl);
            ArrayList<String> imglist =new ArrayList<String>();
            imglist.add(logoUrl);
            // Qzone takes imageUrl as a list of URLs; here the list holds only the logo.
            params.putStringArrayList("imageUrl", imglist);
            params.putInt("cflag", 1);

            tencent.shareToQzone((Activity) context, params, new BaseUiListener());
        }
    }

    public void shareToQq(Context context, String sharetitle, String sharecontent) {
        if (isQQClientAvailable(context)) {
            Bundle params = new Bundle();
            params.putInt("req_type", 1);
            if (sharetitle != null){
                params.putString("title", sharetitle);
            }
            params.putString("summary", sharecontent);
            params.putString("targetUrl", shareUrl);
            // Here imageUrl is a single string, not the list that the Qzone share uses.
            params.putString("imageUrl", logoUrl);
            params.putString("appName", "e学堂");
            tencent.shareToQQ((Activity) context, params, new BaseUiListener());
        }else{
            Toast.makeText(this.context, "您还未安装QQ", Toast.LENGTH_SHORT).show();
        }
    }

    //微信朋友圈
    private void sharetoPenyou(String sharetitle, String sharecontent){
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        // The title is left unset when null, while sharetofriend assigns it even if null.
        if (sharetitle != null){
            msg.title = sharetitle;
        }
        msg.description = sharecontent;
        // The thumbnail comes from the bundled logo resource, not from logoUrl.
        msg.setThumbImage(BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo));

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        // The current time in milliseconds serves as the request's transaction string.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    //微信对话
    private void sharetofriend(String sharetitle, String sharecontent){
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = sharetitle;
        msg.description = sharecontent;
        msg.setThumbImage(BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    //检测QQ客户端存在
    public boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        // Scans every installed package for QQ's package name; it returns false when the list is
        // null or has no match.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }
}
