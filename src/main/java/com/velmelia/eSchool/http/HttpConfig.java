/*
 * Holds the app's request addresses and a few local storage paths. Each address is a string field
 * built once, while the object is constructed, by joining one of three host prefixes to an
 * endpoint path. Three getters supply the prefixes: each returns its own fixed default unless
 * setIP has stored an override address, and in that case all three return the override. Callers
 * share one lazily created instance through getInstance. setIP stores the override and swaps in a
 * freshly built instance, so new addresses reach only code that fetches the instance again.
 */
package com.velmelia.eSchool.http;

/**
 * The only work done on construction happens in the field initializers. Java runs them in textual
 * order before the constructor body, and each address field reads the static override as it stands
 * at that moment. After that the strings are fixed for that object. Only VERSION_INFO is final,
 * but nothing in this class reassigns the other fields, so two instances built on either side of a
 * setIP call can hold different hosts for the same path.
 */
public class HttpConfig {

    /**
     * Built only from literals, so it is a constant with no host in it and is unaffected by setIP.
     * The two paths below append to it; for example, images_cache_path becomes
     * "/continuingEducation/images_cache".
     */
    public final String base_data_path = "/" + "continuingEducation";

    /**
     * A plain path that starts with "/". It is never joined to a host prefix, so it is the same
     * whether or not an override is set.
     */
    public final String images_cache_path = base_data_path + "/images_cache";
    /**
     * Resolves to "/continuingEducation/download", a sibling of the image cache path under the
     * same root. Changing base_data_path moves both paths.
     */
    public final String download = base_data_path + "/download";

    /**
     * The shared instance handed out by getInstance. It is null until first requested or until
     * setIP runs. setIP replaces it outright, so a reference saved from an earlier call keeps its
     * old addresses.
     */
    private static HttpConfig httpConfig;
    /**
     * The override host read by all three prefix getters. It stays null until setIP is called.
     * Because it is static, its value at construction time decides the addresses of every instance
     * built afterwards, including one created directly with new.
     */
    private static String testUrl;

    /**
     * The body is empty because the address fields are filled by their initializers, which run
     * before this body on every construction. The constructor is public, so calling it yields a
     * separate object that is independent of the shared instance but reads the same static
     * override.
     */
    public HttpConfig() {

    }

    /**
     * Creates the shared instance lazily on the first call and returns that same object on later
     * calls, until setIP replaces it with a new one.
     */
    public static HttpConfig getInstance() {
        // This first check runs without the lock, so calls made after creation return at once
        // without waiting on the class monitor.
        if (httpConfig == null) {
            // Locks on the class object, so only one thread at a time can reach the creation step
            // below.
            synchronized (HttpConfig.class) {
                // The second check, inside the lock, matters when two threads pass the first check
                // together. The one that waited finds the instance already set and does not build
                // a second one.
                if (httpConfig == null)
                    httpConfig = new HttpConfig();
            }
        }
        // The returned object may have been built by setIP rather than here. Either way, its
        // addresses reflect the override value that was present when it was constructed.
        return httpConfig;
    }

    public static void setIP(String url) {
        // This assignment must come before the next line, because the new instance reads testUrl
        // while its fields are being initialized. If the two lines were reversed, the rebuilt
        // addresses would still carry the previous value.
        testUrl = url;
        // Always builds a new instance, even when one already exists, and does so without the lock
        // that getInstance takes. Objects obtained before this call are not updated and keep their
        // old strings.
        httpConfig = new HttpConfig();
    }

    // A stored test address other than the main one replaces all three hosts.
    private static boolean isTestUrl() {
        return testUrl != null && !testUrl.isEmpty() && !testUrl.equals("https://api.service.example/");
    }

    /**
     * The prefix for the four reporting and face-comparison addresses near the end of the class.
     * Its default host carries an explicit port, unlike the other two defaults.
     */
    private String getPostGZIP() {
        // When an override is active this returns the override, so those four addresses move to
        // the same host as every other address.
        return isTestUrl() ? testUrl : "https://203.0.113.10:8887/";
    }

    /**
     * The prefix used only by the three FULL_ addresses. It is private, so outside code can read
     * the resulting fields but cannot get this host prefix by itself.
     */
    private String getZFIP() {
        // Follows the same override rule as the other two getters, so a single setIP call
        // redirects this group as well.
        return isTestUrl() ? testUrl : "https://www.partner-edu.example/";
    }

    /**
     * The prefix for every remaining address, and the only one of the three getters visible
     * outside the class. It reads only static state. If setIP ran after this object was built, the
     * result can therefore differ from the host already stored in this object's address fields.
     */
    public String getIP() {
        // Returns the override when isTestUrl accepts it and the main default otherwise. Passing
        // the main default to setIP gives the same string on either branch.
        return isTestUrl() ? testUrl : "https://api.service.example/";
    }

    //        看看是否为最新版本
    public final String VERSION_INFO = getIP() + "app/base/version";
    //        看看数据是否为最新版本
    public String DATA_VERSION = getIP() + "app/base/dataVersion";
    //        分享logo
    public String SHARE_LOGO = getIP() + "static/image/image/logo.png";
    //        分享首页
    public String SHARE_APP = getIP() + "wap";

    //        首页数据
    @Deprecated
    public String HOME_DATA = getIP() + "app/index/index";
    //        新首页数据
    public String HOME = getIP() + "app/index/indexNew";
    //        从后台请求题库
    public String EXAM_QUESTION = getIP() + "app/student/examQuestion";
    //        文章列表
    public String ARTICLE_LIST = getIP() + "app/business/articleList";
    //        保存考试数据
    public String SAVE_EXAM = getIP() + "app/student/saveExam";
    //        注册获取验证码
    public String VERIFY_DATA = getIP() + "app/index/messageVerify";
    //        注销账号
    public String UNSUBSCRIBE = getIP() + "app/user/unsubscribe";
    //        注册
    public String REGISTER_DATA = getIP() + "app/index/register";
    //        获取用户信息
    public String USER_DATA = getIP() + "app/user/userInfo";
    //        找回密码
    public String RETRIEVE_PASSWORD_DATA = getIP() + "app/index/findPasswd";
    //        修改密码
    public String MODIFY_PASSWD = getIP() + "app/user/modifyPasswd";
    //        登录
    public String LOGIN_DATA = getIP() + "app/index/login";
    //        敏感词
    public String SENSITIVE_WORD = getIP() + "app/base/sensitiveWord";
    //        订单列表
    public String ORDER_LIST_DATA = getIP() + "app/order/orderList";
    //        消息列表
    public String MESSAGE_LIST_DATA = getIP() + "app/user/messageList";
    //        服务列表
    public String SERVER_LIST_DATA = getIP() + "app/order/serverList";
    //        学习课程
    public String STUDY_CLASS = getIP() + "app/user/studyClass";
    //        购买服务
    public String BUY_SERVER_DATA = getIP() + "app/user/buyServer";
    //        生成一个订单,单独
    public String CREATE_ORDER_DATA = getIP() + "app/orderNew/createOrder";
    //        生成一个订单,合并，集于一体
    public String CREATE_ORDER_SET = getIP() + "app/contract/orderSet";
    //        取消订单
    public String CANCEL_ORDER = getIP() + "app/order/cancelOrder";
    //        订单详情
    public String ORDER_DETAILS = getIP() + "app/order/orderInfo";
    //        更换手机号
    public String CHANGE_PHONE_DATA = getIP() + "app/user/changePhone";
    //        常见问题
    public String FAQ_LIST_DATA = getIP() + "app/business/faqList";
    //        video info
    public String VIDEO_INFO = getIP() + "app/student/videoInfo";
    //        save user study info to server
    public String SAVE_STUDY_RECORD = getIP() + "app/student/studyRecord";
    //        反馈
    public String USER_FRREBACK = getIP() + "app/user/submitFeedback";
    //        回复反馈
    public String REPLY_FEEDBACK = getIP() + "app/user/replyFeedback";
    //       反馈详情
    public String FEEDBACK_DETAILS = getIP() + "app/user/feedbackReply";
    //       反馈列表
    public String FEEDBACK_LIST = getIP() + "app/user/feedback";
    //        获得各个类别最新问题(首页问题)
    public String KIND_FAQ = getIP() + "app/index/kindFaq";
    //        回复列表
    public String VIDEO_FEEDBACK_REPLY_LIST = getIP() + "app/consult/videoFeedbackReplyList";
    //        直接回复评论
    public String REPLY_VIDEO_FEEDBACK = getIP() + "app/consult/replyVideoFeedback";
    //        提交评论
    public String SUBMIT_VIDEO_FEEDBACK = getIP() + "app/consult/submitVideoFeedback";
    //        毕业资格信息
    public String GRADUATION_INFO = getIP() + "app/user/examPass";
    //        毕业提交
    public String CREATE_POST = getIP() + "app/user/createPost";
    //        向服务器上传位置,图片等相关信息
    public String GATHER = getIP() + "app/upload/gather";
    //        向服务器上传位置,图片等相关信息
    public String DAILY_GATHER = getIP() + "app/upload/dailyGather";
    //        向服务器上传位置,图片等相关信息
    public String POST_SUITED_GATHER = getIP() + "app/upload/postSuitedGather";
    //        省市区镇
    public String REGION = getIP() + "app/base/region";
    //        实名专用工作单位
    public String WORK_UNIT = getIP() + "app/base/workUnit";
    //        上传图片
    public String UPLOAD_IMAGE = getIP() + "app/upload/image";
    //        上传头像到服务器
    public String UPLOAD_HEAD = getIP() + "app/user/uploadHead";
    //        提交学员申请
    public String APPLY_STUDENT = getIP() + "app/user/applyStudent";
    //        输入身份证号码,与实名凑成一对。验证身份证号码与实名是否吻合
    public String ENTER_ID_CARD = getIP() + "app/user/enterIdCard";
    //        提交驾驶证信息
    public String ENTER_DRIVING_LICENSE = getIP() + "app/user/enterDrivingLicense";
    //        提交职业资格证号
    @Deprecated
    public String ENTER_WORK_LICENSE = getIP() + "app/user/enterWorkLicense";
    //        提交新版响应职业资格证的信息
    public String NEW_ENTER_WORK_LICENSE = getIP() + "app/user/newEnterWorkLicense";
    //        提交毕业证照片
    @Deprecated
    public String EDUCATION_INFORMATION = getIP() + "app/user/educationInformation";
    //        提交毕业证照片，新的方法
    public String NEW_EDUCATION_INFORMATION = getIP() + "app/user/newEducationInformation";
    //        学员的资格认证。认证状态信息
    public String EDU_QUALIFIED_LIST = getIP() + "app/user/eduQualifiedList";
    //        载入学员信息
    @Deprecated
    public String LOAD_STUDENT = getIP() + "app/user/studentList";
    //        编辑学员信息
    public String EDIT_STUDENT_INFO = getIP() + "app/user/editStudentInfo";
    //        基础配置参数
    public String BASE_CONFIG = getIP() + "app/base/config";
    //        申请发票
    public String APPLY_INVOICE = getIP() + "app/user/applyInvoice";
    //        发票列表
    public String INVOICE_INFO = getIP() + "app/user/invoiceList";
    //        学员认证
    public String CERTIFY_STUDENT = getIP() + "app/user/certifyStudent";
    //        提交辅导员申请信息
    public String ENTER_COACH = getIP() + "app/user/enterCoach";
    //        辅导员信息
    public String COACH_INFO = getIP() + "app/user/coachInfo";
    //        向服务器上传位置,图片等相关信息
    public String COACH_GATHER = getIP() + "app/upload/coachGather";
    //        从后台请求考试题目
    public String COACH_EXAM_QUESTION = getIP() + "app/coach/examQuestion";
    //        保存考试数据
    public String COACH_SAVE_EXAM = getIP() + "app/coach/saveExam";
    //        保存手签 - 考试
    public String COACH_SAVE_EXAM_SIGNATURE = getIP() + "app/coach/saveExamSignature";
    //        学时信息
    public String COACH_VIDEO_LIST = getIP() + "app/coach/videoList";
    //        视频详情
    public String COACH_VIDEO_INFO = getIP() + "app/coach/videoInfo";
    //        保存视频信息到服务器
    public String COACH_SAVE_STUDY_RECORD = getIP() + "app/coach/studyRecord";
    //        完成学习的图片
    public String COACH_COMPLETE_IMAGE = getIP() + "app/user/coachCompleteImage";
    //        生成创建订单，申请辅导员
    public String COACH_CREATE_ORDER = getIP() + "app/order/createOrder";
    //        辅导员订单详情
    public String COACH_ORDER_DETAILS = getIP() + "app/coach/orderInfo";
    //        学习数据统计
    public String EDUCATION_STUDY_STATISTICS = getIP() + "app/index/studyStatistics";
    //        上传学习图片
    public String COACH_UPDATESTUDYIMAGE = getIP() + "app/user/coachUpdateStudyImage";
    //        提交岗前申报
    public String ENTER_COACH_PRE_WORK = getIP() + "app/user/enterCoachPreWork";
    //        岗前进修信息
    public String COACH_INFO_PRE_WORK = getIP() + "app/user/coachPreWorkInfo";
    //        岗前视频列表
    public String COACH_VIDEO_LIST_PRE_WORK = getIP() + "app/coachPreWork/videoList";
    //        岗前视频信息
    public String COACH_VIDEO_INFO_PRE_WORK = getIP() + "app/coachPreWork/videoInfo";
    //        保存岗前视频信息到后台服务器
    public String COACH_SAVE_STUDY_RECORD_PRE_WORK = getIP() + "app/coachPreWork/studyRecord";
    //        岗前考试信息
    public String COACH_EXAM_QUESTION_PRE_WORK = getIP() + "app/coachPreWork/examQuestion";
    //        保存手签 - 岗前
    public String COACH_SAVE_EXAM_SIGNATURE_PRE_WORK = getIP() + "app/coachPreWork/saveExamSignature";
    //        岗前学习的图片
    public String COACH_PRE_WORK_COMPLETE_IMAGE = getIP() + "app/user/coachPreWorkCompleteImage";
    //        岗前学习上传图片
    public String COACH_PRE_WORK_GATHER = getIP() + "app/upload/coachPreWorkGather";


    //        安全教育
    //        绑定安全教育学员
    public String SAFETY_BINDING_STUDENT = getIP() + "app/user/bindingDailyStudent";
    //        安全教育信息
    public String SAFETY_STUDENT_INFO = getIP() + "app/user/dailyStudentInfo";
    //        视频列表
    public String SAFETY_VIDEO_LIST = getIP() + "app/safetyTrain/videoList";
    //        视频详情
    public String SAFETY_VIDEO_INFO = getIP() + "app/safetyTrain/videoInfo";
    //        保存视频信息到服务器
    public String SAFETY_STUDY_RECORD = getIP() + "app/safetyTrain/studyRecord";
    //        订单详情
    public String SAFETY_ORDER_INFO = getIP() + "app/coach/orderInfo";
    //        支付宝下订单
    public String SAFETY_ORDER_ALIPAY = getIP() + "app/coach/alipayOrder";
    //        微信下订单
    public String SAFETY_ORDER_WXPAY = getIP() + "app/coach/wxpayOrder";

    //  岗位适任手册--------------岗位适任手册--------------岗位适任手册--------------岗位适任手册--------------岗位适任手册--------------岗位适任手册-------------------------
    public String POST_SUITED_BINDING_STUDENT = getIP() + "app/user/bindingPostSuitedStudent";
    //        信息
    public String POST_SUITED_STUDENT_INFO = getIP() + "app/user/postSuitedStudentInfo";
    //        视频列表
    public String POST_SUITED_VIDEO_LIST = getIP() + "app/postSuited/videoList";
    //        视频详情
    public String POST_SUITED_VIDEO_INFO = getIP() + "app/postSuited/videoInfo";
    //        保存视频信息到服务器
    public String POST_SUITED_STUDY_RECORD = getIP() + "app/postSuited/studyRecord";
    //        问题
    public String POST_SUITED_EXAM_QUESTION = getIP() + "app/postSuited/examQuestion";
    //        保存考试信息
    public String POST_SUITED_SAVE_EXAM = getIP() + "app/postSuited/saveExam";
    //        题库考试模块----------------------------题库考试模块----------------------------题库考试模块-------
    //        题库单个题目信息
    public String POST_SUITED_QUESTION_DETAIL = getIP() + "app/postSuitedQuestion/detail";
    //        随机全部的题目
    public String POST_SUITED_QUESTION_ALL = getIP() + "app/postSuitedQuestion/all";
    //        随机某个种类的题目
    public String POST_SUITED_QUESTION_CATEGORY = getIP() + "app/postSuitedQuestion/category";
    //        题库的综合考试
    public String POST_SUITED_QUESTION_EXAM = getIP() + "app/postSuitedQuestion/examQuestion";
    //        题库--___保存考试信息
    public String POST_SUITED_QUESTION_SAVE_EXAM = getIP() + "app/postSuitedQuestion/saveExam";


    //        质量评估保安员模块------------------质量评估保安员模块------------------
    //        绑定质量评估员工
    public String ASSESS_BINDING_STUDENT = getIP() + "app/user/bindingInspectionMember";
    //        信息
    public String ASSESS_STUDENT_INFO = getIP() + "app/user/inspectionMemberInfo";
    //        视频列表
    public String ASSESS_VIDEO_LIST = getIP() + "app/inspectionMember/videoList";
    //        视频详情
    public String ASSESS_VIDEO_INFO = getIP() + "app/inspectionMember/videoInfo";
    //        保存视频信息到服务器
    public String ASSESS_STUDY_RECORD = getIP() + "app/inspectionMember/studyRecord";
    //        收集位置,图片等相关信息
    public String ASSESS_GATHER = getIP() + "app/upload/inspectionMemberGather";
    //        收集完成,图片等相关信息
    public String ASSESS_COMPLETE_IMAGE = getIP() + "app/user/inspectionMemberCompleteImage";
    //        完成培训
    public String ASSESS_COMPLETE = getIP() + "app/user/inspectionMemberComplete";


    //       福利视频模块----------------福利视频模块----------------福利视频模块----------------福利视频模块----------------福利视频模块----------------
    //        福利视频列表
    public String WELFARE_VIDEO_LIST = getIP() + "app/welfareVideo/videoList";
    //        福利视频信息
    public String WELFARE_VIDEO_INFO = getIP() + "app/welfareVideo/videoInfo";
    //        保存福利视频信息到服务器
    public String WELFARE_SAVE_VIDEO_RECORD = getIP() + "app/welfareVideo/saveVideoRecord";

    //       部分接口转接到安全教育模块-----------------部分接口转接到安全教育模块-----------------部分接口转接到安全教育模块
    //        绑定某个员工
    public String BINDING_STUDENT2 = getIP() + "app/safetyTrain/bindingStudent";
    //        绑定员工的信息
    public String SAFETY_STUDENT_INFO2 = getIP() + "app/safetyTrain/studentInfo";
    //        创建订单
    public String SAFETY_CREATE_ORDER = getIP() + "app/safetyTrain/createOrder";
    //        订单详情
    public String SAFETY_ORDER_DETAILS = getIP() + "app/safetyTrain/orderInfo";
    //        下支付宝订单
    public String SAFETY_ALIPAY = getIP() + "app/safetyTrain/alipayOrder";
    //        下微信订单
    public String SAFETY_WXPAY = getIP() + "app/safetyTrain/wxpayOrder";
    //        考试信息
    public String SAFETY_EXAM_QUESTION = getIP() + "app/safetyTrain/examQuestion";
    //        保存考试信息
    public String SAFETY_SAVE_EXAM = getIP() + "app/safetyTrain/saveExam";
    //        完成所有安全教育时间，上传照片。
    public String DAILY_COMPLETE_IMAGE = getIP() + "app/user/dailyCompleteImage";
    //        完成学习，上传照片到服务器
    public String EUD_COMPLETE_IMAGE = getIP() + "app/user/eudCompleteImage";


    //        服务商列表
    public String SERVER_LIST = getIP() + "app/vehicleInspection/serverList";
    //        某个服务商详情
    public String SERVER_INFO = getIP() + "app/vehicleInspection/serverInfo";
    //          服务商生成创建订单
    public String CREATE_SERVER_ORDER = getIP() + "app/facilitatorOrder/createOrder";
    //        服务商取消订单
    public String CANCEL_SERVER_ORDER = getIP() + "app/facilitatorOrder/cancelOrder";
    //        服务商订单列表
    public String SERVER_ORDER_LIST = getIP() + "app/facilitatorOrder/orderList";
    //        服务商订单详情
    public String SERVER_ORDER_INFO = getIP() + "app/facilitatorOrder/orderInfo";
    //        服务商提交评论
    public String COMMENT_SERVER = getIP() + "app/facilitatorOrder/commentServer";


    // 商家服务人员订单列表
    public String ORDER_LIST = getIP() + "app/facilitator/orderList";
    //        商家服务人员自己的订单详情
    public String ORDER_INFO = getIP() + "app/facilitator/orderInfo";
    //        商家服务人员确认接单
    public String CONFIRM_ORDER = getIP() + "app/facilitator/confirmOrder";
    //        商家服务人员关闭订单
    public String CLOSE_ORDER = getIP() + "app/facilitator/closeOrder";
    //        商家服务人员完成订单
    public String COMPLETE_ORDER = getIP() + "app/facilitator/completeOrder";

    //        添加车辆
    public String ADD_VEHICLE = getIP() + "app/user/addVehicle";
    //        编辑车辆
    public String EDIT_VEHICLE = getIP() + "app/user/editVehicle";
    //        车辆列表
    public String VEHICLE_LIST = getIP() + "app/user/vehicleList";
    //        支付宝支付
    public String ALIPAY_ORDER = getIP() + "app/orderNew/alipayOrder";
    //        微信支付
    public String WECHAT_ORDER = getIP() + "app/orderNew/wxpayOrder";
    //        文章详情
    public String ARTICLE = getIP() + "wap/index/articleInfo?article_id=";
    //        视频列表
    public String VIDEO_LIST = getIP() + "app/student/videoList";
    //        校验验证码是否正确
    public String VERIFY_IMAGE = getIP() + "app/index/verifyImage";


    //        提交变更信息到服务器
    public String APPLY_CHANGE_CARD = getIP() + "app/user/applyChangeCard";
    //        编辑变更信息到服务器
    public String EDIT_CHANGE_CARD = getIP() + "app/user/editChangeCard";
    //        变更提交进度
    public String APPLY_CARD_INFO = getIP() + "app/user/applyCardInfo";
    //        提交变更结果给服务器
    public String UPDATE_CARD_POST = getIP() + "app/user/updateCardPost";


    //        Vip服务的接口，获取vip服务信息
    public String SERVICE_PACKAGE = getIP() + "app/VIPServer/servicePackage";
    //        获得某个vip服务信息
    public String SERVICE_INFO = getIP() + "app/VIPServer/serverInfo";
    //        vip服务获取子服务信息
    public String SERVICE_CHILD_SERVER = getIP() + "app/VIPServer/newChildServer";
    //        vip服务获取子服务信息,暂时没用
    @Deprecated
    public String CHILD_SERVER_POST = getIP() + "app/VIPServer/childServer";
    //        获取各种vip的开通价格列表
    @Deprecated
    public String VIP_SERVER_INFO_POST = getIP() + "app/VIPServer/vipServerInfo";
    //        vip立即开通
    public String BUY_VIP_POST = getIP() + "app/VIPOrder/buyVip";
    //        vip订单详情
    public String VIP_ORDER_INFO_POST = getIP() + "app/VIPOrder/orderInfo";
    //      下支付宝订单
    public String VIP_ALIPAY_ORDER_POST = getIP() + "app/VIPOrder/alipayOrder";
    //      下微信订单
    public String VIP_WXPAY_ORDER_POST = getIP() + "app/VIPOrder/wxpayOrder";


    //        创建车辆 有检测违章的服务
    public String ENTER_VEHICLE_POST = getIP() + "app/violation/enterVehicle";
    //        开启或者关闭提醒
    public String VIOLATION_REMIND_POST = getIP() + "app/violation/violationRemind";
    //        车辆查询
    public String VIOLATION_VEHICLE_POST = getIP() + "app/violation/violationVehicle";
    //        查询未处理的违章
    public String UNTREATED_VIOLATION_POST = getIP() + "app/violation/untreatedViolation";
    //        处理罚单,所有罚单，超时的，尚未处理的，已经处理的。
    public String DEAL_VIOLATION_POST = getIP() + "app/violation/dealViolation";
    //        创建违章订单
    public String CREATE_VIOLATION_ORDER_POST = getIP() + "app/violation/createViolationOrder";
    //        订单详情
    public String VIOLATION_ORDER_INFO_POST = getIP() + "app/violation/orderInfo";
    //      支付宝下订单
    public String VIOLATION_ALIPAY_ORDER_POST = getIP() + "app/violation/alipayOrder";
    //      微信下订单
    public String VIOLATION_WXPAY_ORDER_POST = getIP() + "app/violation/wxpayOrder";


    //         满分学习学员申请
    public String STUDENT_APPLY = getIP() + "app/fullScore/studentApply";
    //        满分用户信息
    public String STUDENT_INFO = getIP() + "app/fullScore/studentInfo";
    //      保存列表学习时间到服务器
    public String SAVE_TIMING = getIP() + "app/fullScore/timing";
    //      列表顺序加上学习时间后的新列表，进度回显
    public String STUDY_STATISTICS = getIP() + "app/fullScore/studyStatistics";


    //       广告
    //       引导页广告
    public String GUIDE_AD = getIP() + "app/index/guideAd";
    //       题库广告
    public String QUESTION_AD = getIP() + "app/index/questionAd";
    //       广告浏览
    public String AD_VIEW = getIP() + "app/index/adView";


    //        加油站
    public String PETROL_STATION_LIST = getIP() + "app/petrol/petrolStationList";
    //        获取油价
    public String GET_PETROL_PRICE = getIP() + "app/petrol/getPetrolPrice";
    //        支付地址
    public String PAY_URL = getIP() + "app/petrol/payUrl";
    //        加油订单列表
    public String PETROL_ORDER_LIST = getIP() + "app/petrol/orderList";


    //        网络驾校接口
    //        题库
    public String FULL_EXAM_QUESTION = getZFIP() + "app/eEducation/examQuestion";
    //        视频学时
    public String FULL_VIDEO_LIST = getZFIP() + "app/eEducation/videoList";
    //        视频详情
    public String FULL_VIDEO_INFO = getZFIP() + "app/eEducation/videoInfo";


    //        机动车驾驶考试培训平台（机动车注册安全技术人员继续教育平台）
    //        题库
    public String TWO_KINDS_QUESTION = getIP() + "app/base/twoKindsQuestion";
    //        绑定学员
    public String BINDING_TWO_KINDS_STUDENT = getIP() + "app/user/bindingTwoKindsStudent";
    //        获取学员信息
    public String TWO_KINDS_STUDENT_INFO = getIP() + "app/user/twoKindsStudentInfo";
    //        2kinds从服务器那题目
    public String TWO_KINDS_EXAM_QUESTION = getIP() + "app/twoKinds/examQuestion";
    //        2kinds从服务器那试卷
    public String TWO_KINDS_EXAM_DETAILS = getIP() + "app/twoKinds/examDetails";
    //        保存考试数据
    public String TWO_KINDS_SAVE_EXAM = getIP() + "app/TwoKinds/saveExam";
    //        向服务器上传位置,图片等相关信息
    public String TWO_KINDS_GATHER = getIP() + "app/upload/twoKindsGather";

    //        辅导员界面
    //        从后台请求考试题目
    public String TWOKINDS_COACH_EXAM_QUESTION = getIP() + "app/twoKindsVideo/examQuestion";
    //        保存考试数据
    public String TWOKINDS_COACH_SAVE_EXAM = getIP() + "app/twoKindsVideo/saveExam";
    //        展示视频
    public String TWOKINDS_COACH_VIDEO_LIST = getIP() + "app/twoKindsVideo/videoList";
    //        视频详情
    public String TWOKINDS_COACH_VIDEO_INFO = getIP() + "app/twoKindsVideo/videoInfo";
    //        保存视频信息到服务器
    public String TWOKINDS_COACH_SAVE_STUDY_RECORD = getIP() + "app/twoKindsVideo/studyRecord";
    //        完成学习的图片
    public String TWOKINDS_COACH_COMPLETE_IMAGE = getIP() + "app/user/twoKindsCompleteImage";
    //        正在学习的班级
    public String TWO_KINDS_LEARNING_CLASS = getIP() + "app/twoKindsVideo/learningClass";
    //        上传学习图片
    public String TWO_KINDS_UPDATE_STUDYIMAGE = getIP() + "app/twoKindsVideo/updateStudyImage";
    //        完成班级
    public String TWO_KINDS_COMPLETE_CLASS = getIP() + "app/twoKindsVideo/completeClass";
    //        生成创建订单，申请辅导员
    public String TWOKINDS_COACH_CREATE_ORDER = getIP() + "app/order/createOrder";
    //        订单详情
    public String TWOKINDS_COACH_ORDER_DETAILS = getIP() + "app/twoKindsVideo/orderInfo";

    //        网络出租车题库
    //        题库
    public String CAR_HAIL_QUESTION = getIP() + "app/base/twoKindsQuestion";
    //        绑定学生
    public String CAR_HAIL_BINDING_STUDENT = getIP() + "app/onlineCarHailing/enterStudent";
    //        学员信息
    public String CAR_HAIL_STUDENT_INFO = getIP() + "app/onlineCarHailing/studentInfo";
    //        题目列表
    public String CAR_HAIL_QUESTION_List = getIP() + "app/onlineCarHailing/questionList";
    //        考试题目
    public String CAR_HAIL_EXAM_QUESTION = getIP() + "app/onlineCarHailing/examQuestion";
    //        多题组合起来的代替试卷
    public String CAR_HAIL_EXAM_DETAILS = getIP() + "app/onlineCarHailing/examDetails";
    //        纪录本次成绩
    public String CAR_HAIL_SAVE_EXAM = getIP() + "app/onlineCarHailing/saveExam";
    //        上传学习图片
    public String CAR_HAIL_UPDATE_IMAGE = getIP() + "app/onlineCarHailing/updateStudyImage";
    //        上传照片
    public String CAR_HAIL_GATHER = getIP() + "app/upload/onlineCarHailingGather";

    //        网络危险品题库
    //        绑定学生
    public String CAR_DANGEROUS_GOODS_STUDENT = getIP() + "app/dangerousGoods/enterStudent";
    //        学员信息
    public String CAR_DANGEROUS_GOODS_STUDENT_INFO = getIP() + "app/dangerousGoods/studentInfo";
    //        纪录本次成绩
    public String CAR_DANGEROUS_GOODS_SAVEEXAM = getIP() + "app/dangerousGoods/saveExam";
    //        考试题目
    public String CAR_DANGEROUS_GOODS_EXAMQUESTION = getIP() + "app/dangerousGoods/examQuestion";
    //        多题组合起来的代替试卷
    public String CAR_DANGEROUS_GOODS_EXAMDETAILS = getIP() + "app/dangerousGoods/examDetails";
    //        上传学习图片
    public String CAR_DANGEROUS_GOODS_UPDATE_STUDYIMAGE = getIP() + "app/dangerousGoods/updateStudyImage";
    //        题目列表
    public String CAR_DANGEROUS_GOODS_QUESTIONLIST = getIP() + "app/dangerousGoods/questionList";

    /**
     * Uses the same prefix and dangerousGoods path group as the fields above. Like them it is
     * built once per instance from getIP, so it follows an override only in instances created
     * after setIP.
     */
    public String CAR_DANGEROUS_GOODS_QUESTION_FEATURE_INFO = getIP() + "app/dangerousGoods/questionFeatureInfo";

    /**
     * Shares its path group with the feature-info address above. The string is fixed when the
     * instance is built, and only a later instance picks up a new override.
     */
    public String CAR_DANGEROUS_GOODS_QUESTION_FEATURE_RECORDSAVE = getIP() + "app/dangerousGoods/questionFeatureRecordSave";


    //        岗位适任手册
    //        获取广州平台的token
    public String NEW_POST_GET_PLATFORM_TOKEN = getIP() + "app/postSuitedGZ/getPlatformToken";
    //        绑定广州岗位适任平台的员工信息
    public String NEW_POST_BINDING_GZPS_STUDENT = getIP() + "app/user/bindingGzpsStudent";
    //        获取广州岗位适任平台的员工信息
    public String NEW_POST_GZPS_STUDENT_INFO = getIP() + "app/user/gzpsStudentInfo";
    //        获取广州岗位适任平台的班级列表
    public String NEW_POST_CLASS_LIST = getIP() + "app/postSuitedGZ/classList";
    //        获取广州岗位适任平台的课程列表
    public String NEW_POST_COURSE_LIST = getIP() + "app/postSuitedGZ/courseList";
    //        获取广州岗位适任平台的返回本地视频信息
    public String NEW_POST_VIDEO_INFO = getIP() + "app/postSuitedGZ/videoInfo";
    //        保存视频信息到服务器
    public String NEW_POST_SAVE_VIDEO_RECORD = getIP() + "app/postSuitedGZ/saveVideoRecord";
    //        额外上传的照片信息
    public String NEW_POST_UPDATE_ERCUN_PHOTOS = getIP() + "app/user/updateGzpsErCunPhotos";
    //        保存手签
    public String NEW_POST_SAVE_SIGNATURE = getIP() + "app/postSuited/signatureSet";
    //        获取手签信息
    public String NEW_POST_SIGNATURE_INFO = getIP() + "app/postSuited/signatureInfo";
    //        购买课程
    public String NEW_POST_BUY_CLASS = getIP() + "app/postSuited/buyClass";
    //        获得证书
    public String NEW_POST_CERTIFICATE_PDF = getIP() + "app/postSuited/certificatePdf";
    //        完成学习，上传图片
    public String POST_SUITED_COMPLETE_IMAGE = getIP() + "app/user/postSuitedCompleteImage";
    //        -----------去广州政务服务平台上报学习记录-----------------
    public String NEW_POST_START_STUDY = getPostGZIP() + "regulatory-platform-api/api/v1/startStudy";
    /**
     * The start-study address above and this one both take getPostGZIP. By default they point to
     * the port-bearing host rather than the main one. With an override active, they point to the
     * override host with the same "regulatory-platform-api/api/v1/" path.
     */
    public String NEW_POST_END_STUDY = getPostGZIP() + "regulatory-platform-api/api/v1/endStudy";
    //        ---获取第三方人脸比对配置-----------------------
    public String NEW_POST_GET_FACE_COMPARE_CONFIG = getPostGZIP() + "regulatory-platform-api/api/v1/getFaceCompareConfig";
    //        上传第三方人脸比对信息。-------
    public String NEW_POST_THIRD_FACE_COMPARE = getPostGZIP() + "regulatory-platform-api/api/v1/thirdFaceCompare";


    //----------评论功能模块------------------------------------------------评论功能模块----------------------------------
    //        课程评论列表
    public String CLASS_COMMENT_LIST = getIP() + "app/comment/classCommentList";
    //        任何的课程 提交评论
    public String ADD_CLASS_COMMENT = getIP() + "app/comment/addClassComment";
    //        获取某个评论的详细内容
    public String GET_CLASS_COMMENT_INFO = getIP() + "app/comment/getClassCommentInfo";


    //        整体评论列表
    public String PLATFORM_COMMENT_LIST = getIP() + "app/comment/platformCommentList";
    //        发布新的评论---新增加评论给服务器
    public String ADD_PLATFORM_COMMENT = getIP() + "app/comment/addPlatformComment";
    //        整体评论列表---获取某个评论的详细内容
    public String GET_PLATFORM_COMMENT_INFO = getIP() + "app/comment/getPlatformCommentInfo";


    // -------------------------------直播------------------------
    //        直播列表
    public String LIVE_ROOM_LIST = getIP() + "app/live/roomList";
    //        直播间详情
    public String LIVE_ROOM_INFO = getIP() + "app/live/roomInfo";


    //-----------------------滑动验证码------------------------------------------滑动验证码-------------------------
    //       获取验证码
    public String SLIDE_IMAGE = getIP() + "app/index/slideImage";
    //       验证
    public String SLIDE_IMAGE_VERIFY = getIP() + "app/index/slideImageVerify";

    //       --------------------------------------------安全教育新版--------------------------------------------------
    //       正在学习的班级列表
    public String LEARNING_CLASS = getIP() + "app/safetyTrainNew/learningClass";
    //       开班的班级列表
    public String OPEN_CLASS = getIP() + "app/safetyTrainNew/openClass";
    //       历史的班级列表
    public String HISTORY_CLASS = getIP() + "app/safetyTrainNew/historyClass";
    //       班级信息
    public String CLASS_INFO = getIP() + "app/safetyTrainNew/classInfo";
    //       学习计划的视频列表
    public String PLAN_VIDEO_LIST = getIP() + "app/safetyTrainNew/planVideoList";
    //       学习计划的视频详情
    public String PLAN_VIDEO_INFO = getIP() + "app/safetyTrainNew/planVideoInfo";
    //       保存计划视频信息到服务器
    public String SAVE_PLAN_VIDEO_RECORD = getIP() + "app/safetyTrainNew/savePlanVideoRecord";
    //       材料学习列表
    public String COMPANY_MATERIAL_LIST = getIP() + "app/safetyTrainNew/companyMaterialList";
    //       材料详细信息
    public String COMPANY_MATERIAL_INFO = getIP() + "app/safetyTrainNew/companyMaterialInfo";
    //       材料学习保存到服务器
    public String SAVE_MATERIAL_RECORD = getIP() + "app/safetyTrainNew/saveMaterialRecord";
    //       考题
    public String NEW_SAFETY_EXAM_QUESTION = getIP() + "app/safetyTrainNew/examQuestion";
    //       考试的信息
    public String NEW_SAFETY_CLASS_EXAM_INFO = getIP() + "app/safetyTrainNew/classExamInfo";
    //       考试成绩保存
    public String NEW_SAFETY_SAVE_EXAM = getIP() + "app/safetyTrainNew/saveExam";
    //       签名完成的信息
    public String SIGNATURE_COMPLETE = getIP() + "app/safetyTrainNew/signatureComplete";
    //       完成学习的图片
    public String COMPLETE_IMAGE = getIP() + "app/safetyTrainNew/completeImage";
    //       上传学习图片
    public String UPDATE_STUDY_IMAGE = getIP() + "app/safetyTrainNew/updateStudyImage";


    // -------------------------------日志------------------------
    //        记录日志
    public String LOG = getIP() + "app/index/recordLog";

    //        隐私政策
    public String PRIVACY_POLICY = getIP() + "wap/index/iOSPrivacyPolicy";
}
