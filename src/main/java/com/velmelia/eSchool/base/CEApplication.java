/*
 * Application entry point. It sets the static instance, builds the SharedPreferences-backed
 * session and applies any stored test server address. Push, HTTP, crash reporting, OCR and video
 * SDK setup start only when the stored consent flag is true. Ad SDKs are set up separately by
 * initAD, which picks one network from stored switch JSON. The class also owns an optional local
 * DRM server whose port it records, and a logout that clears the login keys activities read. The
 * static helpers reach the app through instance, so onCreate must run before any of them.
 */
package com.velmelia.eSchool.base;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.StrictMode;
import android.text.TextUtils;
import android.widget.Toast;

import cn.admobiletop.adsuyi.ADSuyiSdk;
import cn.admobiletop.adsuyi.config.ADSuyiInitConfig;
import cn.admobiletop.adsuyi.listener.ADSuyiInitListener;
import cn.jpush.android.api.JPushInterface;

import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.bokecc.sdk.mobile.drm.DRMServer;
import com.bokecc.sdk.mobile.play.InitializeManager;
import com.bokecc.sdk.mobile.util.DWSdkStorage;
import com.bokecc.sdk.mobile.util.DWStorageUtil;
import com.velmelia.eSchool.R;
import com.velmelia.eSchool.bean.HomeBean;
import com.velmelia.eSchool.database.AllQuestionDataBaseUtil;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.MyLoggerInterceptor;
import com.velmelia.eSchool.util.ADManage;
import com.velmelia.eSchool.util.AbJsonUtil;
import com.velmelia.eSchool.util.BroadcastManager;
import com.velmelia.eSchool.util.OCRUtils;
import com.velmelia.eSchool.util.ScreenInfo;
import com.velmelia.eSchool.util.Session;
import com.velmelia.eSchool.util.SharedPreferencesSession;
import com.velmelia.eSchool.util.SharedPreferencesUtils;
import com.velmelia.eSchool.util.SystemUtil;
import com.velmelia.eSchool.util.ToastUtil;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.tencent.bugly.crashreport.CrashReport;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.cookie.CookieJarImpl;
import com.zhy.http.okhttp.cookie.store.PersistentCookieStore;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import xyz.adscope.amps.AMPSSDK;
import xyz.adscope.amps.common.AMPSConstants;
import xyz.adscope.amps.common.AMPSError;
import xyz.adscope.amps.config.AMPSPrivacyConfig;
import xyz.adscope.amps.init.AMPSInitConfig;
import xyz.adscope.amps.init.inter.IAMPSInitCallback;
import xyz.adscope.common.tool.LogUtil;

public class CEApplication extends Application {
    /**
     * Created in onCreate; getSession returns null before that.
     */
    private Session session;
    public static final boolean DEBUG_MODEL = false;//正式版
    public static final boolean isCoach = true;
    public static final boolean isNewSafety = true;
    public static final boolean isTestFunction = false;//测试导航等功能
    public static boolean isNewTwoClass = true;
    public static boolean IS_SHOW_HOME_AD = true;//首页广告开启
    public static final String USER_ID = "9999999999";//测试
    public static int qualityLevel;
    public static List<LivenessTypeEnum> livenessList = new ArrayList<>();

    public static boolean isLivenessRandom = true;//自动随机的活体顺序
    public static boolean isOpenSound = true;
    public static boolean isHuaWei = true;
    /**
     * Stays zero until startDRMServer succeeds, and a failed start keeps the previous value.
     */
    private int drmServerPort;

    public int getDrmServerPort() {
        return drmServerPort;
    }

    public void setDrmServerPort(int drmServerPort) {
        this.drmServerPort = drmServerPort;
    }

    /**
     * Assigned first in onCreate, because every static init helper in this class reads it.
     */
    public static CEApplication instance;
    private DRMServer drmServer;
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        //屏幕参数
        ScreenInfo.init(this);
        BroadcastManager.init(this);
        session = new SharedPreferencesSession(this);
        // The stored test address also applies to requests sent before consent (the guide ad).
        HttpConfig.setIP(session.get(Constant.TEST_URL, ""));
        // Without the stored consent flag, the push, HTTP client, crash reporting, OCR and video
        // SDKs stay uninitialised until initOther runs.
        if (session.getBoolean("isConsent",false)) {
            initOther();
        }
    }
    public DRMServer getDRMServer() {
        return drmServer;
    }
    /**
     * Public and static, so outside code can run it after onCreate, since it depends on instance
     * being set. initHttp runs before the SDK setups that follow it.
     */
    public static void initOther() {
        if (Build.VERSION.SDK_INT >= 24) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
        JPushInterface.setDebugMode(true);
        JPushInterface.init(instance);
        initHttp();
        initAppStatusListener();
        initBugly();
        OCRUtils.init(instance);
        initDWStorage();
        InitializeManager.getInstance(instance).initialize();
    }

    public static void initAD(){
        // These privacy settings are applied before any ad SDK starts.
        GlobalSetting.setEnableCollectAppInstallStatus(false);//禁止优量汇收集app安装列表
        Map<String, Boolean> map = new HashMap<>();
        map.put("hieib", false);//禁止优量汇搜集媒体上与转化相关的特征
        GlobalSetting.setConvOptimizeInfo(map);
        // The JSON saved under "thirdAdSwitch" decides whether ads show and which SDK starts: type
        // 1 starts AMPS, type 2 starts ADSuyi, and any other type starts nothing.
        ADManage.setTypes(AbJsonUtil.fromJson(SharedPreferencesUtils.get("thirdAdSwitch", ""), HomeBean.ThirdAdSwitch.class));
        if(ADManage.isShow()){
            int type = ADManage.getType();
            switch (type){
                case 1:
                    //Amps初始化
                    initAMPSAd();
                    break;
                case 2:
                    //初始化
                    ADSuyiSdk.getInstance().init(instance, new ADSuyiInitConfig.Builder()
                                    .appId("YOUR_ADSUYI_APP_ID")//开发者后台配置的appId
                                    .debug(false)
                                    .agreePrivacyStrategy(true)
                                    .isCanUseLocation(true)
                                    .isCanUsePhoneState(true)
                                    .isCanReadInstallList(false)
                                    .isCanUseReadWriteExternal(true)
                                    .filterThirdQuestion(true)
                            .build(), new ADSuyiInitListener() {
                        @Override
                        public void onSuccess() {
                            ADSuyiSdk.setPersonalizedAdEnabled(true);//是否开启个性化广告
                        }
                        @Override
                        public void onFailed(String message) {

                        }
                    });
                    break;
            }
        }
    }

    /**
     * 聚屏广告
     */
    private static void initAMPSAd(){
        // localExtra nests two levels: the BD data key maps to a map whose extra-params key holds
        // both switches as the string "false".
        Map<String, Map<String, Object>> localExtra = new HashMap<>();

        Map<String, Object> bdLocalExtra = new HashMap<>();
        Map<String, Object> bdLocalExtraParams = new HashMap<>();
        bdLocalExtraParams.put("pk_change_rc", "false");//PK开关
        bdLocalExtraParams.put("mi_market_rc", "false");//小米外拓市场配置接口开关
        bdLocalExtra.put(AMPSConstants.BD_LOCAL_EXTRA_KEY_EXTRA_PARAMS, bdLocalExtraParams);
        localExtra.put(AMPSConstants.AMPS_LOCAL_EXTRA_DATA_BD, bdLocalExtra);

        //sdk初始化
        AMPSInitConfig ampsInitConfig = new AMPSInitConfig
                .Builder()
                .setAppId(AMPSADConstant.AD_APP_ID)
                .openDebugLog(false)
                .setAppName(instance.getResources().getString(R.string.app_name))
                .setIsUseSplashPunchLine(true)
                .setLocalExtraMap(localExtra)
                .setAMPSPrivacyConfig(new AMPSPrivacyConfig() {
                    // Tells the SDK it may not read the list of installed apps.
                    @Override
                    public boolean isCanUseAppList() {
                        return false;
                    }
        }).build();

        // Both outcomes are only logged, and a failed init is not retried here.
        AMPSSDK.init(instance, ampsInitConfig, new IAMPSInitCallback() {
            @Override
            public void successCallback() {
                LogUtil.i("amps_log_tag", "initAMPSSDK successCallback");
            }

            @Override
            public void failCallback(AMPSError ampsError) {
                LogUtil.i("amps_log_tag", "initAMPSSDK failCallback ampsError : " + ampsError.toString());
            }
        });
    }
    /**
     * 对前后台状态进行监听
     */
    private static void initAppStatusListener() {
        ForegroundCallbacks foregroundCallbacks = ForegroundCallbacks.init(instance);
        foregroundCallbacks.addListener(new ForegroundCallbacks.Listener() {
            @Override
            public void onBecameForeground() {
            }
            @Override
            public void onBecameBackground() {
                // No toast is shown when the activity manager reports the app is exiting, so only
                // a real move to the background is announced.
                if (!MyActivityManager.getInstance().isExit()) {
                    ToastUtil.showLong(instance, "示例应用已进入后台运行");
                }
            }
        });
    }
    private static void initDWStorage() {
        DWStorageUtil.setDWSdkStorage(new DWSdkStorage() {
            // Mode 0 is MODE_PRIVATE, so the "mystorage" file belongs to this app alone.
            private SharedPreferences sp = instance.getSharedPreferences("mystorage", 0);
            @Override
            public void put(String key, String value) {
                SharedPreferences.Editor editor = sp.edit();
                editor.putString(key, value);
                // commit writes synchronously, so the value is on disk by the time put returns.
                editor.commit();
            }
            @Override
            public String get(String key) {
                // A missing key reads as an empty string, never null.
                return sp.getString(key, "");
            }
        });
    }
    /**
     * Creates the server once and reuses it after stopDRMServer, which does not clear the field.
     * Each call starts the server again and stores the port it reports; on failure a long toast
     * shows the exception message.
     */
    public void startDRMServer() {
        if (drmServer == null) {
            drmServer = new DRMServer();
            // 配置请求失败重试次数
            drmServer.setRequestRetryCount(20);
        }
        try {
            drmServer.start();
            // 获取本地服务端口
            int port = drmServer.getPort();
            setDrmServerPort(port);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "启动解密服务失败，请检查网络限制情况:" + e
                    .getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    public void stopDRMServer() {
        if (drmServer != null) {
            drmServer.stop();
        }
    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated processes, so this stop does not run when a
        // device kills the app.
        if (drmServer != null) {
            drmServer.stop();
        }
        super.onTerminate();
    }
    public Session getSession() {
        return session;
    }
    public void clearSession() {
        session.clearData();
    }
    /**
     * A TEST_URL stored in SharedPreferencesUtils overrides HttpConfig's current address, which is
     * kept when no value is stored. Any exception is printed and swallowed, and the client below
     * is then not installed.
     */
    private static void initHttp() {
        try {
            String ip = HttpConfig.getInstance().getIP();
            ip = SharedPreferencesUtils.get(Constant.TEST_URL,ip);
            HttpConfig.setIP(ip);
            CookieJarImpl cookieJar = new CookieJarImpl(new PersistentCookieStore(instance));
            OkHttpUtils.initClient(new OkHttpClient.Builder()
                    .addInterceptor(new MyLoggerInterceptor("okhttp", true))
                    .cookieJar(new CookieJar() {
                        // Cookies live only in memory, keyed by host. Each response replaces that
                        // host's whole list, and all of them are lost when the process ends.
                        private final HashMap<String, List<Cookie>> cookieStore = new HashMap<>();
                        @Override
                        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                            // Responses from one fixed host never store cookies, so requests to
                            // that host send none.
                            if (!"mb.demo.example".equals(url.host())) {
                                cookieStore.put(url.host(), cookies);
                            }
                        }
                        @Override
                        public List<Cookie> loadForRequest(HttpUrl url) {
                            List<Cookie> cookies = cookieStore.get(url.host());
                            // An unknown host gets an empty list rather than null.
                            return cookies != null ? cookies : new ArrayList<>();
                        }
                    })
                    .addNetworkInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            Request.Builder builder = request.newBuilder();
                            builder.method(request.method(), request.body());
                            // As a network interceptor, this drops any User-Agent and adds
                            // SystemUtil's value, so every request that reaches the network
                            // carries the app's own agent.
                            Request authorised = builder.removeHeader("User-Agent")
                                    .addHeader("User-Agent", SystemUtil.getUserAgent(instance))
                                    .build();
                            return chain.proceed(authorised);
                        }
                    })
                    .connectTimeout(30000L, TimeUnit.MILLISECONDS)
                    .readTimeout(30000L, TimeUnit.MILLISECONDS)
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 错误日志
     */
    private static void initBugly(){
        // 获取当前包名
        String packageName = instance.getPackageName();
        // 获取当前进程名
        String processName = getProcessName(android.os.Process.myPid());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(instance);
        CrashReport.setCrashRegularFilter("org.json.JSONObject.optJSONObject(java.lang.String);getNeighboringCellInfo() is unavailable to callers targeting Q+ SDK levels.");
        // Reports upload only from the main process, whose name equals the package name, or when
        // the process name could not be read.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        CrashReport.initCrashReport(instance, "YOUR_BUGLY_APP_ID", true,strategy);
    }
    /**
     * cmdline holds the process name padded with NUL bytes. trim() strips them, because it removes
     * every char up to ' ', so "com.velmelia.eSchool\0\0" becomes the package name. Returns null
     * on any read error.
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        String line = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/" + "cmdline"));
            line = reader.readLine();
            if (!TextUtils.isEmpty(line)) {
                line = line.trim();
            }

        } catch (Throwable throwable) {
            throwable.printStackTrace();
            line = null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
            }
        }
        return line;
    }
    /**
     * Removes the push alias and saves the wrong-question data. It then sets the user id, phone,
     * token and isFru flag to empty strings, and BaseSkipActivity.isLogin treats the empty id as
     * logged out.
     */
    public void logout() {//结束极光推送
        JPushInterface.deleteAlias(this, 0);
        //保存错题
        AllQuestionDataBaseUtil.getInstance(this).updateAllQuestion(null,"post");

        //清空登录信息
        session.set(Constant.USER_ID, "");
        session.set(Constant.USER_PHONE, "");
        session.set(Constant.USER_TOKEN, "");
        session.set(Constant.USER_IS_FRU, "");
    }
}
