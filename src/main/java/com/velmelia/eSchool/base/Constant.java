/*
 * Shared string keys for the session, SharedPreferences and broadcast actions, plus int codes for
 * quality levels, study status, page types and post actions. As interface fields they are all
 * implicitly public static final. Several groups reuse the same numbers, so an int code has
 * meaning only in its own context.
 */
package com.velmelia.eSchool.base;

public interface Constant {
    String CONFIG_VERSION = "config_version";
    String REGION_VERSION = "region_version";
    String ALL_QUESTION = "all_question";//报错题
    String ALL_QUESTION_RECORDS = "all_question_records";//最近收藏错题
    String QUESTION_CHOICE_TYPE = "question_choice_type";//toolbar的科目，用来选中状态
    String QUESTION_TYPE = "question_type";
    String UPDATE_QUESTION = "update_question";

    String BROADCAST_USER_LOGIN = "com.android.user.login";
    String BROADCAST_REFRESH_HOME = "com.android.refresh.home";
    String BROADCAST_CLOSE_REGISTER = "com.android.close.register";
    String BROADCAST_SAFETY_REFRESH = "com.android.pdf";
    String BROADCAST_WECHAT_PAY = "com.android.wechat.pay";
    /**
     * CEApplication reads this key at startup to override the server address.
     */
    String TEST_URL = "test_url";
    String TYPE = "type";
    String ID = "id";
    String FULL_TYPE = "full_type";
    String LIST_TYPE = "list_type";
    String STUDY_TYPE = "study_type";
    String TAKE_PHOTO_TYPE = "takePhotoType";
    String FILE = "file";
    String GUIDE_AD = "guideAd";
    String EXAM_MINUTE_TIME = "exam_minute_time";
    String TWO_KINDS_QUE_VER = "twoKindsQueVer";
    String CERTIFICATE_EXPIRED = "certificate_expired";
    String DATA = "data";
    /**
     * Same text as the "user_id" literal that BaseSkipActivity reads, so changing one without the
     * other breaks login checks.
     */
    String USER_ID = "user_id";
    String USER_PHONE = "user_phone";
    String USER_PASSWORD = "user_password";
    String USER_NAME = "username";
    String USER_TOKEN = "token";
    String VIP_HINT = "vip_hint";
    String IS_COUNT_DOWN = "is_count_down";
    String WX_PAY_APP_ID = "YOUR_WECHAT_APP_ID";//微信支付appid
    String NET_REMIND = "net_remind";
    String FIRST_APP = "first_app";//第一次运行app
    String FIRST_MAIN = "first_main";//第一次进入首页
    String USER_IS_FRU = "isFru";
    String KEY_QUALITY_LEVEL_SAVE = "quality_save";
    /**
     * Four quality levels, 0 to 3, each a distinct value.
     */
    int QUALITY_NORMAL = 0;
    int QUALITY_LOW = 1;
    int QUALITY_HIGH = 2;
    int QUALITY_CUSTOM = 3;
    /**
     * Study-progress codes 1 to 8 in ascending order; FULL below reuses 5, the value of noPassOne.
     */
    int noUser = 1;//没登录
    int noStuInfo = 2;//没有学员信息--》注册一步初始化
    int noClassToStudy = 3;//没选择班级--》去选择班级界面
    int canTest = 4;//可以考试
    int noPassOne = 5;//第一场没通过
    int noPassTwo = 6;//第二场没通过
    int noPassThree = 7;//第三场没通过
    int toHuanZheng = 8;//来换证
    int FULL = 5; //全真模拟

    int TWO_CLASS_COACH = 801;//科目二教练

    /**
     * SERVER and SCORE are both 1, and TRIAL, CURRICULUM, SAFETY and UPDATE are all 2, so a value
     * alone does not identify its group.
     */
    int SERVER = 1;
    int TRIAL = 2;//试驾培训
    int SCORE = 1;//成绩单
    int CURRICULUM = 2;//直播课程
    int VIDEO_ASK = 3;//部分视频回放
    int COACH = 4;//学车心得
    int COACH_AUT = 5;//学车心得审核
    int POST = 6;//我的帖子
    int NEW_POST = 7;//最新发布
    int TWO_CLASS = 8;//科目二
    int COACH_PRE = 9;//教练列表
    int PUBLIC = 10;//公共交通
    int CAR_HAIL = 11;//网约车专用
    int DANGEROUS_GOODS = 12;//危险品运输专用
    int ASSESS = 3;
    //帖子类型
    int SAFETY = 2;
    //帖子发布
    int ADD = 1;
    //帖子更新
    int UPDATE = 2;
    //帖子审核
    int AGAIN = 1;
}
