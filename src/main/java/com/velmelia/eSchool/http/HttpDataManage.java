/*
 * Static bridge between screens and the server: most public methods build a parameter map, send it
 * through HttpUtils with an HttpCallBack, parse the JSON reply with Gson and answer through one of
 * the four listener interfaces declared at the end. Region and type lists are read from the local
 * config database first and fetched from the server only when that is empty, with server results
 * written back on a worker thread. Static fields carry state across calls: page counters for
 * provider and order lists, a cached vehicle list, and the flag that lets order creation resubmit
 * once. Order creation chains into order detail loading, and the certificate flow chains a URL
 * request into a download that opens a viewer screen.
 */
package com.velmelia.eSchool.http;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velmelia.eSchool.activity.PDFViewActivity;
import com.velmelia.eSchool.base.BaseActivity;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.base.CEApplication;
import com.velmelia.eSchool.bean.AddressBean;
import com.velmelia.eSchool.bean.CommentBean;
import com.velmelia.eSchool.bean.FeedbackBean;
import com.velmelia.eSchool.bean.InvoiceBean;
import com.velmelia.eSchool.bean.OrderBean;
import com.velmelia.eSchool.bean.ProvinceBean;
import com.velmelia.eSchool.bean.QuestionBean;
import com.velmelia.eSchool.bean.ServerOrderBean;
import com.velmelia.eSchool.bean.ServiceProviderBean;
import com.velmelia.eSchool.bean.TypeBean;
import com.velmelia.eSchool.bean.VehicleBean;
import com.velmelia.eSchool.database.AllQuestionDataBaseUtil;
import com.velmelia.eSchool.db.ConfigDbManage;
import com.velmelia.eSchool.util.DownloadFileAsyncTask;
import com.velmelia.eSchool.util.LogUtil;
import com.velmelia.eSchool.util.SharedPreferencesUtils;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络数据管理
 */

public class HttpDataManage {
    /**
     * Retry allowance for the order chain in loadOrderData: true permits one resubmit through
     * createOrder, false means that resubmit has been used. It is static, so every order chain in
     * progress reads and writes the same flag.
     */
    private static boolean tryAgain = true;

    /**
     * 数据版本
     *
     * @param onHttpRequestListener 请求结果监听
     */
    public static void loadDataVersion(final OnHttpRequestListener onHttpRequestListener) {
        // Asks the server for the current data versions and compares each with the value saved in
        // SharedPreferences. A successful check calls no listener method at all; the listener only
        // ever hears failures.
        HttpUtils.post(HttpConfig.getInstance().DATA_VERSION, new HttpCallBack() {
            @Override
            public void onError(String errorMsg) {
                // Failure pattern used throughout this class: a non-null message from the
                // transport is forwarded, a null one is replaced by fixed fallback text, and
                // nothing happens when no listener was supplied.
                if (null != onHttpRequestListener) {
                    if (errorMsg != null) {
                        onHttpRequestListener.file(errorMsg);
                    } else {
                        onHttpRequestListener.file("加载数据失败");
                    }
                }
            }

            @Override
            public void onResponse(JSONObject json) throws JSONException, ParseException {
                // isSucceed decides success here, while most methods below test code 200 directly.
                if (isSucceed(json)) {
                    JSONObject data = json.optJSONObject("data");
                    // getInt throws JSONException if any of the three version keys is absent, so a
                    // partial reply stops before any comparison or refresh.
                    int regionVersion = data.getInt("regionVersion");
                    int configVersion = data.getInt("configVersion");
                    //两类人员题库版本
                    int twoKindsQueVersion = data.getInt("twoKindsQueVer");
                    // Stored versions default to 0, so on a first run any nonzero server version
                    // counts as changed; for example a server regionVersion of 3 against the
                    // stored default 0 starts a region refresh.
                    int regionKey = (int) SharedPreferencesUtils.get("region_version", 0);
                    int configKey = (int) SharedPreferencesUtils.get("config_version", 0);
                    int lastTwoKindsVersion = (int) SharedPreferencesUtils.get("twoKindsQueVer", 0);
                    // A changed region version refetches regions with a null listener, so only the
                    // database write inside loadHttpAddressData has any effect; region_version
                    // itself is not written by this method.
                    if (regionKey != regionVersion) {
                        loadHttpAddressData(null);
                    }
                    // Same for the config lists; a null type is acceptable here because
                    // loadHttpTypeData switches on type only when a listener is present.
                    if (configKey != configVersion) {
                        loadHttpTypeData(null, null);
                    }
                    // Only the preferences change here: the new question-bank version is saved at
                    // once and update_question is set to true; no question download is started by
                    // this method.
                    if (twoKindsQueVersion != lastTwoKindsVersion) {
                        SharedPreferencesUtils.put("twoKindsQueVer", twoKindsQueVersion);
                        SharedPreferencesUtils.put("update_question", true);
                    }
                } else {
                    if (null != onHttpRequestListener) {
                        onHttpRequestListener.file(json.optString("msg"));
                    }
                }
            }
        });
    }

    /**
     * 更新题库
     */
    public static void loadTwoKindsQuestion(final BaseActivity context, final OnHttpRequestListener onHttpRequestListener) {
        // Downloads the whole question bank, parses and stores it on a new thread, and reports
        // back on the activity's UI thread. Failures of the request itself go through the file
        // callback; failures while parsing or storing do not.
        HttpUtils.post(HttpConfig.getInstance().TWO_KINDS_QUESTION, new HttpCallBack() {
            @Override
            public void onError(String errorMsg) {
                if (null != onHttpRequestListener) {
                    if (errorMsg != null) {
                        onHttpRequestListener.file(errorMsg);
                    } else {
                        onHttpRequestListener.file("加载数据失败");
                    }
                }
            }

            @Override
            public void onResponse(JSONObject json) throws JSONException, ParseException {
                if (isSucceed(json)) {
                    // The data is kept as a raw string so the Gson parse happens inside the worker
                    // thread below rather than in the callback.
                    final String result = json.optString("data");
                    final Gson gson = new Gson();
                    new Thread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    // Parse or database exceptions are only logged; control then
                                    // falls through to the UI post, so succeed is called even when
                                    // the stored bank was not replaced.
                                    try {
                                        ArrayList<QuestionBean> allQuestion = gson.fromJson(result, new TypeToken<ArrayList<QuestionBean>>() {
                                        }.getType());
                                        AllQuestionDataBaseUtil.getInstance(context).updateAllQuestion(allQuestion, "");
                                    } catch (Exception e) {
                                        LogUtil.getInstance().e("两类人员题库", e.getMessage());
                                    }
                                    // runOnUiThread needs a live activity, which is why this
                                    // method takes a BaseActivity; the listener's succeed runs on
                                    // that activity's UI thread.
                                    context.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            onHttpRequestListener.succeed();
                                        }
                                    });
                                }
                            }
                    ).start();
                } else {
                    if (null != onHttpRequestListener) {
                        onHttpRequestListener.file(json.optString("msg"));
                    }
                }
            }
        });
    }

    /**
     * Sends a view count for an ad and ignores the outcome: a null id sends nothing, and both
     * callbacks are empty, so the caller never learns whether the request worked.
     */
    public static void adStatistical(String adID, boolean isDialog) {
        if (null == adID) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        //广告id
        params.put("ad_id", adID);
        // 1 表示弹窗广告
        params.put("dialog", isDialog ? "1" : "0");
        // dialog is sent as 1 for a popup ad and 0 otherwise, a string because the parameter map
        // holds only strings.
        HttpUtils.post(HttpConfig.getInstance().AD_VIEW, params, "广告统计", new HttpCallBack() {
            @Override
            public void onError(String errorMsg) {
            }

            @Override
            public void onResponse(JSONObject json) throws JSONException, ParseException {
            }
        });
    }

    /**
     * 加载本地城市地址数据
     *
     * @param onLoadAddressListener 加载结果监听
     */
    public static void loadAddressData(final OnLoadListDataListener<ProvinceBean> onLoadAddressListener) {
        // Reads provinces from the local config database in doInBackground, then in onPostExecute,
        // on the UI thread, either hands them to the listener or falls back to the server.
        new AsyncTask<Void, Void, ArrayList<ProvinceBean>>() {
            @Override
            protected ArrayList<ProvinceBean> doInBackground(Void... voids) {
                return ConfigDbManage.getInstance(CEApplication.instance).getRegionData("province");
            }

            @Override
            protected void onPostExecute(ArrayList<ProvinceBean> provinces) {
                // A null list and an empty list are handled alike; both lead to one network
                // request whose result is also written back to the database for next time.
                if (null == provinces || provinces.size() <= 0) {
                    loadHttpAddressData(onLoadAddressListener);
                } else {
                    if (null != onLoadAddressListener) {
                        onLoadAddressListener.succeed(provinces);
                    }
                }
            }
        }.execute();
    }

    /**
     * 从服务器请求城市地址数据
     *
     * @param onLoadAddressListener 加载结果监听
     */
    private static void loadHttpAddressData(final OnLoadListDataListener<ProvinceBean> onLoadAddressListener) {
        // Fetches the region data with no request parameters; success is judged by code 200
        // directly rather than isSucceed.
        HttpUtils.post(HttpConfig.getInstance().REGION, null, "", new HttpCallBack() {
            @Override
            public void onError(String errorMsg) {
                if (null != onLoadAddressListener) {
                    if (errorMsg != null) {
                        onLoadAddressListener.file(errorMsg);
                    } else {
                        onLoadAddressListener.file("加载数据失败");
                    }
                }
            }

            @Override
            public void onResponse(JSONObject json) throws JSONException, ParseException {
                if (json.optInt("code") == 200) {
                    // Parsed before the thread starts so the same list object is both saved and
                    // handed to the listener.
                    final ArrayList<ProvinceBean> provinceBeans = new Gson().fromJson(json.optString("data"), new TypeToken<ArrayList<ProvinceBean>>() {
                    }.getType());
                    // The database write runs on its own thread and is not awaited: the listener
                    // gets the list immediately, and a loadAddressData call made before the write
                    // finishes can still find the table empty and go to the server again.
                    new Thread() {
                        @Override
                        public void run() {
                            ConfigDbManage.getInstance(CEApplication.instance).updateRegionData(provinceBeans);
                        }
                    }.start();
                    if (null != onLoadAddressListener) {
                        onLoadAddressListener.succeed(provinceBeans);
                    }
                } else {
                    if (null != onLoadAddressListener) {
                        onLoadAddressListener.file(json.optString("msg"));
                    }
                }
            }
        });
    }

    /**
     * Reads one of the three type lists from the config database on a background thread, keyed by
     * the requested Type, and falls back to loadHttpTypeData when the result is null or empty.
     */
    public static void loadTypeData(final OnLoadListDataListener<TypeBean> onLoadTypeListener, final Type type) {
        new AsyncTask<Void, Void, ArrayList<TypeBean>>() {
            @Override
            protected ArrayList<TypeBean> doInBackground(Void... voids) {
                ArrayList<TypeBean> typeBean = null;
                // Database keys per Type: STUDENT reads student_type, VEHICLE reads vehicle_type,
                // VIOLATION reads violation_type; these must match the keys loadHttpTypeData
                // writes or the server is asked every time.
                if (type == Type.STUDENT) {
                    typeBean = ConfigDbManage.getInstance(CEApplication.instance).getTypeData("student_type");
                } else if (type == Type.VEHICLE) {
                    typeBean = ConfigDbManage.getInstance(CEApplication.instance).getTypeData("vehicle_type");
                } else if (type == Type.VIOLATION) {
                    typeBean = ConfigDbManage.getInstance(CEApplication.instance).getTypeData("violation_type");
                }
                return typeBean;
            }

            @Override
            protected void onPostExecute(ArrayList<TypeBean> typeBeans) {
                // Empty and missing lists both go to the server, which answers with the list for
                // the same type.
                if (null == typeBeans || typeBeans.size() <= 0) {
                    loadHttpTypeData(onLoadTypeListener, type);
                } else {
                    if (null != onLoadTypeListener) {
                        onLoadTypeListener.succeed(typeBeans);
                    }
                }
            }
        }.execute();
    }

    /**
     * 加载类型数据
     */
    public enum Type {
        /**
         * 加载类型
         */
        STUDENT, VEHICLE, VIOLATION
    }

    /**
     * 从服务器加载类型数据
     *
     * @param onLoadTypeListener 加载结果监听
     */
    private static void loadHttpTypeData(final OnLoadListDataListener<TypeBean> onLoadTypeListener, final Type type) {
        // One BASE_CONFIG request returns all three type lists together, so all three are stored
        // even when the caller asked for only one.
        HttpUtils.post(HttpConfig.getInstance().BASE_CONFIG, null, "", new HttpCallBack() {
            @Override
            public void onError(String errorMsg) {
                if (null != onLoadTypeListener) {
                    if (errorMsg != null) {
                        onLoadTypeListener.file(errorMsg);
                    } else {
                        onLoadTypeListener.file("加载数据失败");
                    }
                }
            }

            @Override
            public void onResponse(JSONObject json) throws JSONException, ParseException {
                if (json.optInt("code") == 200) {
                    // getJSONObject and getString throw JSONException if data or any of the three
                    // arrays is absent, so a reply missing one list stores none of them and
                    // answers no listener.
                    JSONObject data = json.getJSONObject("data");
                    Gson gson = new Gson();
                    final ArrayList<TypeBean> studentTypes = gson.fromJson(data.getString("student_type"), new TypeToken<ArrayList<TypeBean>>() {
                    }.getType());
                    final ArrayList<TypeBean> vehicleTypes = gson.fromJson(data.getString("vehicle_type"), new TypeToken<ArrayList<TypeBean>>() {
                    }.getType());
                    // The server's violation_vehicle_type array is stored under the database key
                    // violation_type, the key loadTypeData reads for Type.VIOLATION.
                    final ArrayList<TypeBean> violationVehicleType = gson.fromJson(data.getString("violation_vehicle_type"), new TypeToken<ArrayList<TypeBean>>() {
                    }.getType());
                    // The three writes run one after another on a separate thread, while the
                    // listener below is answered at once from the already parsed lists.
                    new Thread() {
                        @Override
                        public void run() {
                            ConfigDbManage.getInstance(CEApplication.instance).updateTypeData(studentTypes, "student_type");
                            ConfigDbManage.getInstance(CEApplication.instance).updateTypeData(vehicleTypes, "vehicle_type");
                            ConfigDbManage.getInstance(CEApplication.instance).updateTypeData(violationVehicleType, "violation_type");
                        }
                    }.start();
                    // The switch runs only when there is a listener, which lets loadDataVersion
                    // pass a null type; a caller that does pass a listener must pass a non-null
                    // type, because switching on a null enum throws NullPointerException.
                    if (null != onLoadTypeListener) {
                        switch (type) {
                            case STUDENT:
                                onLoadTypeListener.succeed(studentTypes);
                                break;
                            case VEHICLE:
                                onLoadTypeListener.succeed(vehicleTypes);
                                break;
                            case VIOLATION:
                                onLoadTypeListener.succeed(violationVehicleType);
                                break;
                        }
                    }
                } else {
                    if (null != onLoadTypeListener) {
                        onLoadTypeListener.file(json.optString("msg"));
                    }
                }
            }
        });
    }

    /*
     *服务商
     * @param keyWord 关键字
     */
    private static int serverPage = 1;

    /**
     * Requests one page of service providers filtered by keyword, sort order, vehicle type and,
     * when an address is given, its city and district. The page number is the static serverPage,
     * shared by all callers: FIRST resets it to 1, and each non-empty reply moves it forward by
     * one.
     */
    public static void loadServiceProviders(String keyWord, int sortType, AddressBean addressBean, String vehicleType, final int pageType, final OnLoadListDataListener<ServiceProviderBean> onLoadListDataListener) {
        Map<String, String> params = new HashMap<>();
        //搜索关键字
        params.put("title", keyWord);
        //搜索按哪种方式排序
        params.put("sort", sortType + "");
        //	车辆类型
        params.put("veh_type", vehicleType);
        //	地址信息
        if (null != addressBean) {
            // Without an address the city_id and district_id keys are left out of the request
            // entirely instead of being sent empty.
            params.put("city_id", addressBean.getCityId());
            params.put("district_id", addressBean.getDistrictId());
        }
        // 	页数
        if (pageType == FIRST) {
            // Any pageType other than FIRST, MORE included, keeps the current page number.
            serverPage = 1;
        }
        // Example: a FIRST call sends page 1; if that reply holds ten providers serverPage becomes
        // 2, so the next MORE call sends page 2.
        params.put("page", serverPage + "");
        HttpUtils.post(HttpConfig.getInstance().SERVER_LIST, params, "", new HttpCallBack() {
            @Override
            public void onError(String errorMsg) {
                if (null != onLoadListDataListener) {
                    if (errorMsg != null) {
                        onLoadListDataListener.file(errorMsg);
                    } else {
                        onLoadListDataListener.file("加载数据失败");
                    }
                }
            }

            @Override
            public void onResponse(JSONObject json) throws JSONException, ParseException {
                if (json.optInt("code") == 200) {
                    JSONObject data = json.getJSONObject("data");
                    Gson gson = new Gson();
                    ArrayList<ServiceProviderBean> serviceProviders = gson.fromJson(data.getString("server"), new TypeToken<ArrayList<ServiceProviderBean>>() {
                    }.getType());
                    // An empty page requested with MORE reports that there is no more data and
                    // leaves serverPage unchanged, so a later MORE asks for the same page again;
                    // an empty page requested with FIRST still reaches succeed as an empty list.
                    if (serviceProviders.size() > 0) {
                        serverPage++;
                    } else if (pageType == MORE) {
                        onLoadListDataListener.file("没有更多数据");
                        return;
                    }
                    if (null != onLoadListDataListener) {
                        onLoadListDataListener.succeed(serviceProviders);
                    }
                } else {
                    if (null != onLoadListDataListener) {
                        onLoadListDataListener.file(json.optString("msg"));
                    }
                }
            }
        });
    }

    /**
     * 获取反馈列表
     *
     * @param onLoadListDataListener 加载结果监听
     */
    public static void loadFeedbackList(final OnLoadListDataListener<FeedbackBean> onLoadListDataListener) {
        // Uses GET instead of POST and sends no parameters, with HOT_FAQ passed as the request's
        // tag string.
        HttpUtils.get(HttpConfig.getInstance().FEEDBACK_LIST, "HOT_FAQ", new HttpCallBack() {
            @Override
            public void onError(String errorMsg) {
                if (null != onLoadListDataListener) {
                    if (errorMsg != null) {
                        onLoadListDataListener.file(errorMsg);
                    } else {
                        onLoadListDataListener.file("加载数据失败");
                    }
                }
            }

            @Override
            public void onResponse(JSONObject json) throws JSONException, ParseException {
                if (json.optInt("code") == 200) {
                    JSONObject data = json.getJSONObject("data");
                    Gson gson = new Gson();
                    ArrayList<FeedbackBean> helpInfos = gson.fromJson(data.getString("feedbackList"), new TypeToken<ArrayList<FeedbackBean>>() {
                    }.getType());
                    // A null parse result is reported as a parse failure, while an empty list
                    // still counts as success.
                    if (null != helpInfos) {
                        onLoadListDataListener.succeed(helpInfos);
                    } else {
                        onLoadListDataListener.file("解析数据出错");
                    }
                } else {
                    onLoadListDataListener.file(json.optString("msg"));
                }
            }
        });
    }

    /**
     * Loads one provider's details; the reply's data holds the provider under info and its
     * comments under commentList, and the comments are parsed separately and attached to the
     * provider before it is returned. Every failure here reports code -1.
     */
    public static void loadServiceProvider(String serverID, final OnLoadDetailsListener<ServiceProviderBean> onLoadServiceProviderListener) {
        Map<String, String> params = new HashMap<>();
        params.put("server_id", serverID);
        HttpUtils.post(HttpConfig.getInstance().SERVER_INFO, params, "", new HttpCallBack() {
            @Override
            public void onError(String errorMsg) {
                if (null != onLoadServiceProviderListener) {
                    if (errorMsg != null) {
                        onLoadServiceProviderListener.file(-1, errorMsg);
                    } else {
                        onLoadServiceProviderListener.file(-1, "获取数据失败");
                    }
                }
            }

            @Override
            public void onResponse(JSONObject json) throws JSONException, ParseException {
                if (json.optInt("code") == 200) {
                    JSONObject data = json.getJSONObject("data");
                    Gson gson = new Gson();
                    ServiceProviderBean serviceProvider = gson.fromJson(data.getString("info"), ServiceProviderBean.class);
                    serviceProvider.setCommentList(gson.fromJson(data.getString("commentList"), new TypeToken<ArrayList<CommentBean>>() {
                    }.getType()));
                    if (null != onLoadServiceProviderListener) {
                        onLoadServiceProviderListener.succeed(serviceProvider);
                    }
                } else {
                    if (null != onLoadServiceProviderListener) {
                        onLoadServiceProviderListener.file(-1, json.optString("msg"));
                    }
                }
            }
        });
    }

    /**
     * 创建预约
     *
     * @param serviceProviderBean        目标服务商信息
     * @param appointTime                预约到达时间
     * @param vehicleID                  预约车辆id
     * @param onCreateCheckOrderListener 创建预约结果监听
     */
    public static void createCheckOrder(ServiceProviderBean serviceProviderBean, String appointTime, String vehicleID, final OnHttpRequestListener onCreateCheckOrderListener) {
        // Books a check at a provider: the server id and price are read from the provider bean, so
        // the bean must be non-null and already carry both, while the vehicle id and appointment
        // time come from the caller as given.
        Map<String, String> params = new HashMap<>();
        params.put("server_id", serviceProviderBean.getServerID());
        params.put("vehicle_id", vehicleID);
        params.put("appoint_time", appointTime);
        params.put("price", serviceProviderBean.getPrice());
        HttpUtils.post(HttpConfig.getInstance().CREATE_SERVER_ORDER, params, "", new HttpCallBack() {
            @Override
            public void onError(String errorMsg) {
                if (null != onCreateCheckOrderListener) {
                    if (errorMsg != null) {
                        onCreateCheckOrderListener.file(errorMsg);
                    } else {
                        onCreateCheckOrderListener.file("加载数据失败");
                    }
                }
            }

            @Override
            public void onResponse(JSONObject json) throws JSONException, ParseException {
                // Success carries no data; the listener only learns that the booking was accepted.
                if (json.optInt("code") == 200) {
                    if (null != onCreateCheckOrderListener) {
                        onCreateCheckOrderListener.succeed();
                    }
                } else {
                    if (null != onCreateCheckOrderListener) {
                        onCreateCheckOrderListener.file(json.optString("msg"));
                    }
                }
            }
        });
    }

    /**
     * 取消预约
     *
     * @param reason                     取消原因
     * @param onCancelCheckOrderListener 取消结果监听
     */
    public static void cancelCheckOrder(String orderID, String reason, final OnHttpRequestListener onCancelCheckOrderListener) {
        // The cancellation reason is sent under the remark key, the same key closeOrder uses for
        // its reason.
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderID);
        params.put("remark", reason);
        HttpUtils.post(HttpConfig.getInstance().CANCEL_SERVER_ORDER, params, "", new HttpCallBack() {
            @Override
            public void onError(String errorMsg) {
                if (null != onCancelCheckOrderListener) {
                    if (errorMsg != null) {
                        onCancelCheckOrderListener.file(errorMsg);
                    } else {
                        onCancelCheckOrderListener.file("加载数据失败");
                    }
                }
            }

            @Override
            public void onResponse(JSONObject json) throws JSONException, ParseException {
                if (json.optInt("code") == 200) {
                    if (null != onCancelCheckOrderListener) {
                        onCancelCheckOrderListener.succeed();
                    }
                } else {
                    if (null != onCancelCheckOrderListener) {
                        onCancelCheckOrderListener.file(json.optString("msg"));
                    }
                }
            }
        });
    }

    /**
     * 发表评论
     *
     * @param orderID               预约订单id
     * @param score                 分数
     * @param content               评论内容
     * @param onHttpRequestListener 发表结果监听
     */
    public static void commentServer(String orderID, String score, String content, final OnHttpRequestListener onHttpRequestListener) {
        // Score and content are sent as the caller gives them; no range or length check is made
        // before the request.
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderID);
        params.put("score", score);
        params.put("content", content);
        HttpUtils.post(HttpConfig.getInstance().COMMENT_SERVER, params, "", new HttpCallBack() {
            @Override
            public void onError(String errorMsg) {
                if (null != onHttpRequestListener) {
                    if (errorMsg != null) {
                        onHttpRequestListener.file(errorMsg);
                    } else {
                        onHttpRequestListener.file("加载数据失败");
                    }
                }
            }

            @Override
            public void onResponse(JSONObject json) throws JSONException, ParseException {
                if (json.optInt("code") == 200) {
                    if (null != onHttpRequestListener) {
                        onHttpRequestListener.succeed();
                    }
                } else {
                    if (null != onHttpRequestListener) {
                        onHttpRequestListener.file(json.optString("msg"));
                    }
                }
            }
        });
    }

    /**
     * 加载预约列表
     *
     * @param onLoadCheckOrdersListener 预约列表加载结果监听
     */
    public static void loadCheckOrders(final OnLoadListDataListener<ServerOrderBean> onLoadCheckOrdersListener) {
        // Loads the complete appointment list in one request, with no paging and no parameters.
        HttpUtils.post(HttpConfig.getInstance().SERVER_ORDER_LIST, null, "", new HttpCallBack() {
            @Override
            public void onError(String errorMsg) {
                if (null != onLoadCheckOrdersListener) {
                    if (errorMsg != null) {
                        onLoadCheckOrdersListener.file(errorMsg);
                    } else {
                        onLoadCheckOrdersListener.file("加载数据失败");
                    }
                }
            }

            @Override
            public void onResponse(JSONObject json) throws JSONException, ParseException {
                if (json.optInt("code") == 200) {
                    // orderList is parsed only inside the listener check, so with no listener the
                    // reply's data is never read.
                    if (null != onLoadCheckOrdersListener) {
                        JSONObject data = json.getJSONObject("data");
                        ArrayList<ServerOrderBean> serverOrders = new Gson().fromJson(data.getString("orderList"), new TypeToken<ArrayList<ServerOrderBean>>() {
                        }.getType());
                        onLoadCheckOrdersListener.succeed(serverOrders);
                    }
                } else {
                    if (null != onLoadCheckOrdersListener) {
                        onLoadCheckOrdersListener.file(json.optString("msg"));
                    }
                }
            }
        });
    }

    /**
     * Registers a vehicle from the bean's licence number, type, phone and contact name plus the
     * given verification code. On success the vehicleID from the reply is written into the same
     * bean the caller passed in, and that bean is what succeed receives.
     */
    public static void addVehicle(final VehicleBean vehicleBean, String verifyCode, final OnLoadDetailsListener<VehicleBean> onAddVehicleListener) {
        Map<String, String> params = new HashMap<>();
        params.put("licence_num", vehicleBean.getVehicleLicenseNum());
        params.put("vehicle_type", vehicleBean.getVehicleType());
        params.put("phone", vehicleBean.getPhone());
        params.put("linkman", vehicleBean.getLinkman());
        params.put("verify_code", verifyCode);
        HttpUtils.post(HttpConfig.getInstance().ADD_VEHICLE, params, "", new HttpCallBack() {
            @Override
            public void onError(String errorMsg) {
                if (null != onAddVehicleListener) {
                    if (errorMsg != null) {
                        onAddVehicleListener.file(-1, errorMsg);
                    } else {
                        onAddVehicleListener.file(-1, "添加车辆失败");
                    }
                }
            }

            @Override
            public void onResponse(JSONObject json) throws JSONException, ParseException {
                if (json.optInt("code") == 200) {
                    JSONObject data = json.getJSONObject("data");
                    // getString throws JSONException when vehicleID is missing, so such a reply
                    // answers neither succeed nor file.
                    vehicleBean.setVehicleID(data.getString("vehicleID"));
                    if (null != onAddVehicleListener) {
                        onAddVehicleListener.succeed(vehicleBean);
                    }
                } else {
                    if (null != onAddVehicleListener) {
                        onAddVehicleListener.file(-1, json.optString("msg"));
                    }
                }
            }
        });
    }

    /**
     * Asks the server to send a verification code to the phone, with sendCodeType passed as the
     * type field.
     */
    public static void sendCode(String phoneNumber, String sendCodeType, final OnHttpRequestListener onSendCodeListener) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phoneNumber);
        params.put("type", sendCodeType);
        HttpUtils.post(HttpConfig.getInstance().VERIFY_DATA, params, "VERIFY_DATA", new HttpCallBack() {
            @Override
            public void onError(String errorMsg) {
                if (null != onSendCodeListener) {
                    if (errorMsg != null) {
                        onSendCodeListener.file(errorMsg);
                    } else {
                        onSendCodeListener.file("发送验证码失败");
                    }
                }
            }

            @Override
            public void onResponse(JSONObject json) throws JSONException, ParseException {
                if (json.optInt("code") == 200) {
                    onSendCodeListener.succeed();
                } else {
                    // getString here throws JSONException when msg is absent, where the other
                    // failure branches use optString and would pass an empty message.
                    onSendCodeListener.file(json.getString("msg"));
                }
            }
        });
    }

    /**
     * Updates an existing vehicle, so the bean must already carry its vehicleID; on success the
     * same bean is returned unchanged, since nothing is read from the reply's data.
     */
    public static void editVehicle(final VehicleBean vehicleBean, String verifyCode, final OnLoadDetailsListener<VehicleBean> onEditVehicleListener) {
        Map<String, String> params = new HashMap<>();
        params.put("vehicle_id", vehicleBean.getVehicleID());
        params.put("licence_num", vehicleBean.getVehicleLicenseNum());
        params.put("vehicle_type", vehicleBean.getVehicleType());
        params.put("phone", vehicleBean.getPhone());
        params.put("linkman", vehicleBean.getLinkman());
        params.put("verify_code", verifyCode);
        HttpUtils.post(HttpConfig.getInstance().EDIT_VEHICLE, params, "", new HttpCallBack() {
            @Override
            public void onError(String errorMsg) {
                if (null != onEditVehicleListener) {
                    if (errorMsg != null) {
                        onEditVehicleListener.file(-1, errorMsg);
                    } else {
                        onEditVehicleListener.file(-1, "加载数据失败");
                    }
                }
            }

            @Override
            public void onResponse(JSONObject json) throws JSONException, ParseException {
                if (json.optInt("code") == 200) {
                    if (null != onEditVehicleListener) {
                        onEditVehicleListener.succeed(vehicleBean);
                    }
                } else {
                    if (null != onEditVehicleListener) {
                        onEditVehicleListener.file(-1, json.optString("msg"));
                    }
                }
            }
        });
    }

    /**
     * Cache behind loadVehicles, replaced by each successful fetch and shared by all callers;
     * nothing in this class clears it.
     */
    private static ArrayList<VehicleBean> vehicles;

    /**
     * With useCache true and a non-empty cache the cached list is returned at once, before any
     * request; otherwise the list is fetched and stored as the new cache, so an empty cached list
     * always leads to a fetch.
     */
    public static void loadVehicles(final OnLoadListDataListener<VehicleBean> onLoadVehiclesListener, boolean useCache) {
        if (useCache && null != vehicles && vehicles.size() > 0) {
            onLoadVehiclesListener.succeed(vehicles);
            return;
        }
        HttpUtils.post(HttpConfig.getInstance().VEHICLE_LIST, null, "", new HttpCallBack() {
            @Override
            public void onError(String errorMsg) {
                if (null != onLoadVehiclesListener) {
                    if (errorMsg != null) {
                        onLoadVehiclesListener.file(errorMsg);
                    } else {
                        onLoadVehiclesListener.file("加载数据失败");
                    }
                }
            }

            @Override
            public void onResponse(JSONObject json) throws JSONException, ParseException {
                if (json.optInt("code") == 200) {
                    JSONObject data = json.getJSONObject("data");
                    // The parsed list becomes the cache before the listener is called, so the
                    // listener receives the cached object itself.
                    vehicles = new Gson().fromJson(data.getString("vehicleList"), new TypeToken<ArrayList<VehicleBean>>() {
                    }.getType());
                    if (null != onLoadVehiclesListener) {
                        onLoadVehiclesListener.succeed(vehicles);
                    }
                } else {
                    if (null != onLoadVehiclesListener) {
                        onLoadVehiclesListener.file(json.optString("msg"));
                    }
                }
            }
        });
    }

    public static final String SUBJECT_ONE = "1";

    public static final String SUBJECT_TWO = "2";

    /**
     * Page request kinds for loadServiceProviders and loadOrderList: FIRST restarts from page 1,
     * MORE continues from the stored page counter.
     */
    public static final int FIRST = 1;

    public static final int MORE = 2;

    /**
     * Page counter for loadOrderList, separate from serverPage so the two lists page
     * independently; it is one counter for every orderStatus.
     */
    private static int orderPage = 1;

    /**
     * Pages through orders of the given status with the same rules as loadServiceProviders,
     * returning the server's total as text beside each page. Moving to another orderStatus with
     * MORE instead of FIRST keeps counting from the previous status's page.
     */
    public static void loadOrderList(int orderStatus, final int pageType, final OnLoadPagingDataListener<ServerOrderBean> onLoadPagingDataListener) {
        Map<String, String> params = new HashMap<>();
        params.put("order_status", orderStatus + "");
        if (pageType == FIRST) {
            orderPage = 1;
        }
        params.put("page", orderPage + "");
        HttpUtils.post(HttpConfig.getInstance().ORDER_LIST, params, "", new HttpCallBack() {
            @Override
            public void onError(String errorMsg) {
                if (null != onLoadPagingDataListener) {
                    if (errorMsg != null) {
                        onLoadPagingDataListener.file(errorMsg);
                    } else {
                        onLoadPagingDataListener.file("加载数据失败");
                    }
                }
            }

            @Override
            public void onResponse(JSONObject json) throws JSONException, ParseException {
                if (json.optInt("code") == 200) {
                    JSONObject data = json.getJSONObject("data");
                    ArrayList<ServerOrderBean> serverOrders = new Gson().fromJson(data.getString("orderList"), new TypeToken<ArrayList<ServerOrderBean>>() {
                    }.getType());
                    // getString throws JSONException if total is missing, even when orderList
                    // parsed, so such a reply reaches no listener and leaves orderPage as it was.
                    String orderTotal = data.getString("total");
                    // Example: orderPage is 3 and the page holds five orders, so orderPage becomes
                    // 4; an empty page with MORE reports no more data and stays at 3.
                    if (serverOrders.size() > 0) {
                        orderPage++;
                    } else if (pageType == MORE) {
                        onLoadPagingDataListener.file("没有更多数据");
                        return;
                    }
                    if (null != onLoadPagingDataListener) {
                        onLoadPagingDataListener.succeed(serverOrders, orderTotal);
                    }
                } else {
                    if (null != onLoadPagingDataListener) {
                        onLoadPagingDataListener.file(json.optString("msg"));
                    }
                }
            }
        });
    }

    /**
     * Fetches one order's details by id; the order object is read from data's orderInfo field, and
     * all failures report code -1.
     */
    public static void loadOrderInfo(String orderId, final OnLoadDetailsListener<ServerOrderBean> onLoadDataListener) {
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        HttpUtils.post(HttpConfig.getInstance().ORDER_INFO, params, "", new HttpCallBack() {
            @Override
            public void onError(String errorMsg) {
                if (null != onLoadDataListener) {
                    if (errorMsg != null) {
                        onLoadDataListener.file(-1, errorMsg);
                    } else {
                        onLoadDataListener.file(-1, "加载数据失败");
                    }
                }
            }

            @Override
            public void onResponse(JSONObject json) throws JSONException, ParseException {
                if (json.optInt("code") == 200) {
                    JSONObject data = json.getJSONObject("data");
                    ServerOrderBean orderInfo = new Gson().fromJson(data.getString("orderInfo"), ServerOrderBean.class);
                    if (null != onLoadDataListener) {
                        onLoadDataListener.succeed(orderInfo);
                    }
                } else {
                    if (null != onLoadDataListener) {
                        onLoadDataListener.file(-1, json.optString("msg"));
                    }
                }
            }
        });
    }

    /**
     * 确认订单
     *
     * @param orderId               订单id
     * @param onHttpRequestListener 确认订单结果监听
     */
    public static void confirmOrder(String orderId, final OnHttpRequestListener onHttpRequestListener) {
        // Only the order id is sent; the listener learns of success with no data attached.
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        HttpUtils.post(HttpConfig.getInstance().CONFIRM_ORDER, params, "", new HttpCallBack() {
            @Override
            public void onError(String errorMsg) {
                if (null != onHttpRequestListener) {
                    if (errorMsg != null) {
                        onHttpRequestListener.file(errorMsg);
                    } else {
                        onHttpRequestListener.file("确认订单失败");
                    }
                }
            }

            @Override
            public void onResponse(JSONObject json) throws JSONException, ParseException {
                if (json.optInt("code") == 200) {
                    if (null != onHttpRequestListener) {
                        onHttpRequestListener.succeed();
                    }
                } else {
                    if (null != onHttpRequestListener) {
                        onHttpRequestListener.file(json.optString("msg"));
                    }
                }
            }
        });
    }

    /**
     * 关闭订单
     *
     * @param orderId               订单id
     * @param reason                关闭理由
     * @param onHttpRequestListener 关闭订单结果监听
     */
    public static void closeOrder(String orderId, String reason, final OnHttpRequestListener onHttpRequestListener) {
        // The closing reason goes under remark, matching cancelCheckOrder.
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("remark", reason);
        HttpUtils.post(HttpConfig.getInstance().CLOSE_ORDER, params, "", new HttpCallBack() {
            @Override
            public void onError(String errorMsg) {
                if (null != onHttpRequestListener) {
                    if (errorMsg != null) {
                        onHttpRequestListener.file(errorMsg);
                    } else {
                        onHttpRequestListener.file("关闭订单失败");
                    }
                }
            }

            @Override
            public void onResponse(JSONObject json) throws JSONException, ParseException {
                if (json.optInt("code") == 200) {
                    if (null != onHttpRequestListener) {
                        onHttpRequestListener.succeed();
                    }
                } else {
                    if (null != onHttpRequestListener) {
                        onHttpRequestListener.file(json.optString("msg"));
                    }
                }
            }
        });
    }

    /**
     * 加载发票列表
     *
     * @param onLoadInvoiceListener 加载发票结果监听
     */
    public static void loadInvoiceList(final OnLoadListDataListener<InvoiceBean> onLoadInvoiceListener) {
        // Posts with no parameter map, through the overload that takes only an address and a
        // callback.
        HttpUtils.post(HttpConfig.getInstance().INVOICE_INFO, new HttpCallBack() {
            @Override
            public void onError(String errorMsg) {
                if (null != onLoadInvoiceListener) {
                    if (errorMsg != null) {
                        onLoadInvoiceListener.file(errorMsg);
                    } else {
                        onLoadInvoiceListener.file("加载数据失败");
                    }
                }
            }

            @Override
            public void onResponse(JSONObject json) throws JSONException, ParseException {
                if (json.optInt("code") == 200) {
                    JSONObject data = json.getJSONObject("data");
                    ArrayList<InvoiceBean> invoiceList = new Gson().fromJson(data.getString("invoiceList"), new TypeToken<ArrayList<InvoiceBean>>() {
                    }.getType());
                    if (null != onLoadInvoiceListener) {
                        onLoadInvoiceListener.succeed(invoiceList);
                    }
                } else {
                    if (null != onLoadInvoiceListener) {
                        onLoadInvoiceListener.file(json.optString("msg"));
                    }
                }
            }
        });
    }

    /**
     * 订单完成
     */
    public static void completeOrder(String orderId, final OnHttpRequestListener onHttpRequestListener) {
        // Marks the order complete by id; like confirmOrder, success returns no data and a null
        // transport message gets its own fallback text.
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        HttpUtils.post(HttpConfig.getInstance().COMPLETE_ORDER, params, "", new HttpCallBack() {
            @Override
            public void onError(String errorMsg) {
                if (null != onHttpRequestListener) {
                    if (errorMsg != null) {
                        onHttpRequestListener.file(errorMsg);
                    } else {
                        onHttpRequestListener.file("完成订单失败");
                    }
                }
            }

            @Override
            public void onResponse(JSONObject json) throws JSONException, ParseException {
                if (json.optInt("code") == 200) {
                    if (null != onHttpRequestListener) {
                        onHttpRequestListener.succeed();
                    }
                } else {
                    if (null != onHttpRequestListener) {
                        onHttpRequestListener.file(json.optString("msg"));
                    }
                }
            }
        });
    }

    /**
     * 创建订单
     */
    public static void createOrder(final int type, final Map<String, String> params, final OnLoadDetailsListener<OrderBean> onLoadDetailsListener) {
        // type selects the create endpoint: 0 and 3 both use CREATE_ORDER_DATA, 1 uses
        // BUY_VIP_POST and 2 uses CREATE_VIOLATION_ORDER_POST; loadOrderData maps the same four
        // numbers to their detail endpoints, so both methods must agree on them.
        String url = "";
        if (type == 0) {
            url = HttpConfig.getInstance().CREATE_ORDER_DATA;
        } else if (type == 1) {
            url = HttpConfig.getInstance().BUY_VIP_POST;
        } else if (type == 2) {
            url = HttpConfig.getInstance().CREATE_VIOLATION_ORDER_POST;
        } else if (type == 3) {
            url = HttpConfig.getInstance().CREATE_ORDER_DATA;
        }

        // params is kept and passed on so loadOrderData can resend this same request once if the
        // new order comes back with the wrong status.
        HttpUtils.post(url, params, new HttpCallBack() {
            @Override
            public void onError(String errorMsg) {
                if (null != onLoadDetailsListener) {
                    if (errorMsg != null) {
                        onLoadDetailsListener.file(-1, errorMsg);
                    } else {
                        onLoadDetailsListener.file(-1, "加载数据失败");
                    }
                }
            }

            @Override
            public void onResponse(JSONObject json) throws JSONException, ParseException {
                if (json.optInt("code") == 200) {
                    // data arrives as a string holding JSON, so it is parsed again here before
                    // orderID is read from it.
                    JSONObject jsonObject = new JSONObject(json.getString("data"));
                    String orderID = jsonObject.optString("orderID");
                    // Success is not reported here; the listener is answered only after the
                    // details of the new order are loaded and checked.
                    loadOrderData(type, orderID, params, onLoadDetailsListener);
                } else {
                    onLoadDetailsListener.file(-1, json.optString("msg"));
                }
            }
        });
    }

    /**
     * Loads an order's details, picking the endpoint by type: 0 ORDER_DETAILS, 1
     * VIP_ORDER_INFO_POST, 2 VIOLATION_ORDER_INFO_POST, 3 SAFETY_ORDER_INFO. The order is handed
     * out only when its status is 1; passing null params turns off the automatic resubmit.
     */
    public static void loadOrderData(final int type, String orderID, final Map<String, String> params, final OnLoadDetailsListener<OrderBean> onLoadDetailsListener) {
        Map<String, String> param = new HashMap<>();
        param.put("order_id", orderID);
        String url = "";
        if (type == 0) {
            url = HttpConfig.getInstance().ORDER_DETAILS;
        } else if (type == 1) {
            url = HttpConfig.getInstance().VIP_ORDER_INFO_POST;
        } else if (type == 2) {
            url = HttpConfig.getInstance().VIOLATION_ORDER_INFO_POST;
        } else if (type == 3) {
            url = HttpConfig.getInstance().SAFETY_ORDER_INFO;
        }

        HttpUtils.post(url, param, new HttpCallBack() {
            @Override
            public void onError(String errorMsg) {
                if (null != onLoadDetailsListener) {
                    if (errorMsg != null) {
                        onLoadDetailsListener.file(-1, errorMsg);
                    } else {
                        onLoadDetailsListener.file(-1, "加载数据失败");
                    }
                }
            }

            @Override
            public void onResponse(JSONObject json) throws JSONException, ParseException {
                if (json.optInt("code") == 200) {
                    OrderBean order = new Gson().fromJson(json.optString("data"), OrderBean.class);
                    // Trace: a first reply with status 0 while tryAgain is true sets it to false
                    // and calls createOrder again; if the second order also has status 0, tryAgain
                    // is now false, so it is reset to true and the failure is reported. Every
                    // ending resets tryAgain, so the next chain starts with one retry again.
                    if (order.getOrderStatus() == 1) {
                        tryAgain = true;
                        onLoadDetailsListener.succeed(order);
                    } else if (tryAgain && null != params) {
                        // 订单状态不对时重新下单一次
                        tryAgain = false;
                        createOrder(type, params, onLoadDetailsListener);
                    } else {
                        tryAgain = true;
                        onLoadDetailsListener.file(-1, "订单状态错误，请重新下单");
                    }
                } else {
                    // Unlike the other failure paths in this chain, the server's own code is
                    // passed through instead of -1.
                    onLoadDetailsListener.file(json.optInt("code"), json.optString("msg"));
                }
            }
        });
    }

    /**
     * 获取新驾培平台Token
     *
     * @param onLoadDetailsListener 请求结果监听
     */
    public static void getPlatformToken(final OnLoadDetailsListener<String> onLoadDetailsListener) {
        // Requests a platform token and takes two values from one reply: acceptToken is saved
        // under newPostToken in SharedPreferences, and studyPlatformCode is what the listener
        // receives.
        HttpUtils.post(HttpConfig.getInstance().NEW_POST_GET_PLATFORM_TOKEN, new HttpCallBack() {
            @Override
            public void onError(String errorMsg) {
                // TextUtils.isEmpty treats an empty message like a null one, so both get the
                // fallback text.
                if (!TextUtils.isEmpty(errorMsg)) {
                    onLoadDetailsListener.file(-1, errorMsg);
                } else {
                    onLoadDetailsListener.file(-1, "获取Token失败");
                }
            }

            @Override
            public void onResponse(JSONObject json) throws JSONException, ParseException {
                if (isSucceed(json)) {
                    JSONObject data = json.optJSONObject("data");
                    // The token is stored before the listener is called, so a caller that reads
                    // newPostToken inside succeed sees the new value.
                    SharedPreferencesUtils.put("newPostToken", data.optString("acceptToken"));
                    onLoadDetailsListener.succeed(data.optString("studyPlatformCode"));
                } else {
                    onLoadDetailsListener.file(json.optInt("code"), json.optString("msg"));
                }
            }
        });
    }

    /**
     * 结业证PDF
     *
     * @param context               ActivityContext
     * @param classId               时段ID
     * @param onHttpRequestListener 请求结果监听
     */
    public static void loadPDF(final Context context, final String classId, final OnHttpRequestListener onHttpRequestListener) {
        // Requests the certificate PDF address for a class; on success that address goes to
        // downloadPDF, whose own outcome then answers the listener, so success means the file was
        // downloaded and the viewer started.
        Map<String, String> params = new HashMap<>();
        params.put("class_id", classId);
        HttpUtils.post(HttpConfig.getInstance().NEW_POST_CERTIFICATE_PDF, params,
                new HttpCallBack() {
                    @Override
                    public void onError(String errorMsg) {
                        // The error text is forwarded as given, with no fallback for null, and the
                        // listener must be non-null on every path of this method.
                        onHttpRequestListener.file(errorMsg);
                    }

                    @Override
                    public void onResponse(JSONObject json) throws JSONException, ParseException {
                        if (isSucceed(json)) {
                            // classId is passed along because the viewer's web address is rebuilt
                            // from it after the download.
                            downloadPDF(context, json.optString("data"), classId, onHttpRequestListener);
                        } else {
                            onHttpRequestListener.file(json.optString("msg"));
                        }
                    }
                });
    }

    /**
     * 下载PDF文件
     */
    public static void downloadPDF(final Context context, String url, final String classId, final OnHttpRequestListener onHttpRequestListener) {
        // Downloads the file at url with DownloadFileAsyncTask. On success the local file is
        // opened in PDFViewActivity together with a web address for the same certificate, built
        // from the configured server address, the class id and the session's user_id and token.
        // context must be a BaseSkipActivity, since it is cast to one to start the viewer.
        final DownloadFileAsyncTask downloadPDF = new DownloadFileAsyncTask(context);
        downloadPDF.setOnDownloadListener(new DownloadFileAsyncTask.OnDownloadListener() {
            @Override
            public void succeed(File file) {
                // 成功
                String mUrl = HttpConfig.getInstance().getIP() + "wap/postSuited/certificatePdf?class_id="
                        + classId + "&user_id=" + CEApplication.instance.getSession().get("user_id", "")
                        + "&token=" + CEApplication.instance.getSession().get("token", "");
                // The bundle carries the downloaded file, the title, the web address and a fixed
                // type value for the viewer.
                Bundle bundle = new Bundle();
                bundle.putSerializable("file", file);
                bundle.putString("title", "结业证");
                bundle.putString("url", mUrl);
                bundle.putInt("type", 222);
                ((BaseSkipActivity) context).startActivity(bundle, PDFViewActivity.class);
                // The listener hears of success only after the viewer has been started.
                onHttpRequestListener.succeed();
            }

            // Download progress is ignored; callers get only the final result.
            @Override
            public void progress(Integer progress) {

            }

            @Override
            public void fail(String errorMsg) {
                // 失败
                onHttpRequestListener.file(errorMsg);
            }
        });
        // execute starts the download; results arrive only through the listener set above, which
        // is why it is attached first.
        downloadPDF.execute(url);
    }


    /**
     * 加载数据结果监听
     *
     * @param <T> 加载到的数据
     */
    public interface OnLoadListDataListener<T> {
        /**
         * 成功
         *
         * @param dataList 数据列表
         */
        void succeed(ArrayList<T> dataList);

        /**
         * 失败
         *
         * @param errorMsg 失败原因
         */
        void file(String errorMsg);
    }

    /**
     * Listener for paged lists: besides one page of items it receives the total count exactly as
     * the server sent it, as a string.
     */
    public interface OnLoadPagingDataListener<T> {
        void succeed(ArrayList<T> dataList, String total);

        void file(String msg);
    }

    /**
     * 加载详细数据结果监听
     *
     * @param <T> 加载到的数据
     */
    public interface OnLoadDetailsListener<T> {
        /**
         * 成功
         *
         * @param data 获取到的数据
         */
        void succeed(T data);

        /**
         * 失败
         *
         * @param code     失败返回码
         * @param errorMsg 失败返回的错误消息
         */
        void file(int code, String errorMsg);
    }

    /**
     * Listener for requests that return no data; succeed only signals that the server accepted the
     * call, and file carries the message to show.
     */
    public interface OnHttpRequestListener {
        /**
         * 成功
         */
        void succeed();

        /**
         * 失败
         *
         * @param errorMsg 失败返回的错误消息
         */
        void file(String errorMsg);
    }
}
