/*
 * Tests the Home tab through MainActivity: module targets, the dialog ad and banner, article
 * lists, the notice bar, messages, push handling, the version update and the licence-renewal tip.
 * main() first passes the privacy-consent start screen if the session has no consent yet, then
 * waits for Home to load. It drains the consent screen's started intent so later nextStarted calls
 * see only the test's own navigation. logIn registers a user over HTTP through the SMS-code flow,
 * reading the code from a stub endpoint, then signs in through the login screen. get and post are
 * plain OkHttp calls to the test server.
 */
package com.velmelia.eSchool;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velmelia.eSchool.activity.MainActivity;
import com.velmelia.eSchool.activity.WebViewActivity;
import com.velmelia.eSchool.activity.home.NewsRuleActivity;
import com.velmelia.eSchool.activity.mine.AssessorActivity;
import com.velmelia.eSchool.activity.mine.CertificateActivity;
import com.velmelia.eSchool.activity.mine.DangerousGoodsActivity;
import com.velmelia.eSchool.activity.mine.EducationActivity;
import com.velmelia.eSchool.activity.mine.LoginActivity;
import com.velmelia.eSchool.activity.mine.MyNewsActivity;
import com.velmelia.eSchool.activity.mine.PublicBenefitActivity;
import com.velmelia.eSchool.activity.mine.StartUpActivity;
import com.velmelia.eSchool.base.CEApplication;
import com.velmelia.eSchool.dialog.CommonDialog;
import com.velmelia.eSchool.dialog.HomeAdDialog;
import com.velmelia.eSchool.service.MyReceiver;
import com.velmelia.eSchool.view.swipetoloadlayout.base.SwipeToLoadLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Home tab: modules, banner and dialog ad, article lists, messages, push and the version check. */
public class HomeTest extends AppTest {

    @Test
    public void modulesOpenTheScreenTheirTypeNames() {
        MainActivity main = main();
        // seed order: 1 2 3 4 5 6 7 8 9 11 12
        assertEquals(EducationActivity.class.getName(), tapModule(main, 0).getComponent().getClassName());
        assertEquals(AssessorActivity.class.getName(), tapModule(main, 4).getComponent().getClassName());
        assertEquals(PublicBenefitActivity.class.getName(), tapModule(main, 7).getComponent().getClassName());
        assertEquals(DangerousGoodsActivity.class.getName(), tapModule(main, 10).getComponent().getClassName());
    }

    @Test
    public void dialogAdAndBannerOpenTheirArticles() {
        // the home dialog ad shows once, on the first Home load after the program starts
        CEApplication.IS_SHOW_HOME_AD = true;
        // View counts are taken before Home opens, so the later checks measure only this test's
        // increase: ad "2" for the dialog and "11" for the banner.
        int dialogAdViews = Host.server().store().adViews("2"), bannerViews = Host.server().store().adViews("11");
        MainActivity main = main();
        Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof HomeAdDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog ad = ShadowDialog.getLatestDialog();
        ad.findViewById(R.id.iv_content).performClick();
        // Tapping the ad image both closes the dialog and opens the article.
        assertFalse(ad.isShowing());
        Intent web = nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("article_id=18"));
        // The dialog ad's count must end exactly 2 above its starting value, and the banner's 1
        // above after its tap.
        Host.waitFor(() -> Host.server().store().adViews("2") == dialogAdViews + 2);

        // The banner's first child is the ViewPager that holds the slides.
        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        pager.getChildAt(0).performClick();
        web = nextStarted();
        assertTrue(web.getStringExtra("url").endsWith("article_id=1"));
        Host.waitFor(() -> Host.server().store().adViews("11") == bannerViews + 1);
    }

    @Test
    public void listsSwitchAndTheNoticeBarClosesForADay() {
        MainActivity main = main();
        assertTrue(texts(main).contains("平台将于本周六凌晨进行系统维护"));
        click(main, R.id.tv_home_law);
        assertTrue(texts(main).contains("道路运输条例（节选）"));
        click(main, R.id.tv_home_notice);
        assertTrue(texts(main).contains("企业安全管理人员培训报名通知"));

        // The bar stays gone in a freshly launched MainActivity, so closing it is stored rather
        // than kept only on the view.
        click(main, R.id.iv_home_msg_close);
        assertEquals(View.GONE, main.findViewById(R.id.tr_home_msg).getVisibility());
        MainActivity again = main();
        assertEquals(View.GONE, again.findViewById(R.id.tr_home_msg).getVisibility());
    }

    @Test
    public void aNewsRowOpensTheArticlePage() throws Exception {
        MainActivity main = main();
        ListView list = main.findViewById(R.id.lv_home_news);
        // The row's title is the first line of its texts.
        String title = Host.texts(list.getChildAt(0)).split("\n")[0];
        list.performItemClick(list.getChildAt(0), 0, 0);
        WebViewActivity page = follow(WebViewActivity.class);
        assertTrue(texts(page).contains("道协资讯"));
        // Robolectric's WebView does not load pages, so the test fetches the last loaded URL
        // itself to check the article page.
        String url = shadowOf((android.webkit.WebView) page.findViewById(R.id.pw_webview)).getLastLoadedUrl();
        // the stand-in serves the article as a page (the web view's own part)
        assertTrue(get(url).contains("<h1>" + title + "</h1>"));
    }

    @Test
    public void moreOpensThePagedArticleLists() {
        MainActivity main = main();
        click(main, R.id.ll_home_more_rule);
        NewsRuleActivity rules = follow(NewsRuleActivity.class);
        Host.waitFor(() -> texts(rules).contains("道路运输从业人员继续教育线上学习指引"));
        RecyclerView list = visibleList(rules);
        // The first page holds 10 articles, and loading more brings the total to 12.
        assertEquals(10, list.getAdapter().getItemCount());
        // pulling up loads the next page
        ((SwipeToLoadLayout) ((View) list.getParent())).setLoadingMore(true);
        Host.waitFor(() -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(11);
        // Idling after the scroll lays out row 11, so its holder exists. That row opens article
        // 12.
        Host.idle(100);
        assertTrue(texts(rules).contains("从业资格证件换证须知"));
        list.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.ll_vipskill_parent).performClick();
        Intent web = nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("道协资讯", web.getStringExtra("title"));
        assertTrue(web.getStringExtra("url").endsWith("article_id=12"));
    }

    @Test
    public void theMessageIconOpensLoginWhenLoggedOut() {
        MainActivity main = main();
        main.findViewById(R.id.right_ll).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aMessageOpensTheScreenItsJumpTypeNames() {
        String phone = logIn();
        // A message with jump type "103", which must open the certificate screen.
        Host.server().store().addMessage(phone, "证书已发放", "您的证书已发放。", "103", "");
        MainActivity main = main();
        main.findViewById(R.id.right_ll).performClick();
        MyNewsActivity news = follow(MyNewsActivity.class);
        Host.waitFor(() -> texts(news).contains("证书已发放"));
        RecyclerView list = news.findViewById(R.id.swipe_target);
        // Clicks every laid-out row whose text contains the title. The certificate intent is
        // checked once after the loop.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Host.texts(list.getChildAt(i)).contains("证书已发放")) list.getChildAt(i).performClick();
        }
        assertEquals(CertificateActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aPushOpensTheScreenItsTypeNames() {
        main();
        // Logged out, type 103 opens login instead. The intent carries FLAG_ACTIVITY_NEW_TASK
        // because it starts from the receiver's application context.
        push("{\"type\":\"103\"}");
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        logIn();
        push("{\"type\":\"103\"}");
        assertEquals(CertificateActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aNewerVersionOffersTheUpdateAndHandsOnTheDownload() throws Exception {
        // an equal version shows nothing
        main();
        // At startup the server's version equals the app's, so no update dialog appears.
        assertFalse(ShadowDialog.getLatestDialog() instanceof CommonDialog);
        get(Host.serverUrl() + "stub/version?version_code=1.1.0&version_desc=" + "修复已知问题");
        try {
            main();
            Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
            Dialog update = ShadowDialog.getLatestDialog();
            assertTrue(update.isShowing());
            assertTrue(dialogTexts().contains("新版本1.1.0"));
            update.findViewById(R.id.tv_common_confirm).performClick();
            Intent install = nextStarted();
            assertNotNull(install);
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            // The install intent points through the app's file provider authority at the
            // downloaded APK.
            assertEquals("com.velmelia.eSchool.provider", install.getData().getAuthority());
            File apk = new File(RuntimeEnvironment.getApplication()
                    .getExternalFilesDir("/continuingEducation/download"), "eSchool1.1.0.apk");
            // The download writes the server's bytes to eSchool1.1.0.apk under the app's external
            // download folder.
            assertEquals("eSchool 1.1.0", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        } finally {
            // Clears the reported version even on failure, so later tests see no update.
            Host.server().store().setVersion(null, 0, null);
        }
    }

    @Test
    public void aWorkLicenceDueSoonShowsTheRenewalTip() {
        String phone = logIn();
        // Ten days ahead in unpadded yyyy-M-d form, the same text the tip must show. The 1000L
        // makes the product a long.
        String valid = new java.text.SimpleDateFormat("yyyy-M-d", java.util.Locale.ROOT)
                .format(new java.util.Date(System.currentTimeMillis() + 10 * 24 * 3600 * 1000L));
        assertTrue(Host.server().store().passWorkLicence(phone, valid));
        main();
        Host.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof CommonDialog && d.isShowing()
                && Host.texts(d.getWindow().getDecorView()).contains("您的从业资格证将于" + valid + "到期")));
    }

    /** The main screen as a user who agreed to the privacy terms reaches it. */
    private MainActivity main() {
        // Runs the consent path only once per session. nextStarted drains the intent the start
        // screen launched, so later tests read only their own intents.
        if (!CEApplication.instance.getSession().getBoolean("isConsent", false)) {
            launch(StartUpActivity.class);
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_confirm).performClick();
            settle();
            nextStarted();
        }
        MainActivity main = launch(MainActivity.class);
        // "继续教育" shows only once the Home modules have loaded.
        Host.waitFor(() -> texts(main).contains("继续教育"));
        return main;
    }

    private Intent tapModule(MainActivity main, int position) {
        RecyclerView grid = main.findViewById(R.id.rv_home);
        // The holder exists only after the row is laid out, so the grid is scrolled and time
        // advanced first.
        grid.scrollToPosition(position);
        Host.idle(100);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        return nextStarted();
    }

    private RecyclerView visibleList(NewsRuleActivity rules) {
        ViewPager pager = rules.findViewById(R.id.vp_rule_news);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The shown page is the child whose left edge equals the pager's scroll offset.
            if (page.getLeft() == pager.getScrollX()) return page.findViewById(R.id.swipe_target);
        }
        throw new AssertionError("no page shown");
    }

    /** The push SDK's part: a tapped notification handed to the app's receiver. */
    private void push(String extra) {
        // The action, category and extra the push SDK sends for a tapped notification. onReceive
        // is called directly with the application context.
        Intent intent = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        intent.addCategory("com.velmelia.eSchool");
        intent.putExtra("cn.jpush.android.EXTRA", extra);
        new MyReceiver().onReceive(RuntimeEnvironment.getApplication(), intent);
    }

    /** Registers a user on the stand-in and logs in through the login screen; returns the phone. */
    private String logIn() {
        // "139" plus eight digits from nanoTime mod 100000000, so each call gets a new number.
        String phone = "139" + String.format("%08d", System.nanoTime() % 100000000L);
        try {
            // Registers as the app would: request an SMS code, read it back from the stub
            // endpoint's data.code, then register with it. Any failure becomes an AssertionError.
            post("app/index/messageVerify", "phone", phone, "type", "1");
            String sms = get(Host.serverUrl() + "stub/sms?phone=" + phone);
            String code = new org.json.JSONObject(sms).getJSONObject("data").getString("code");
            post("app/index/register", "phone", phone, "passwd", "abc12345", "verify_code", code);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        LoginActivity login = launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_login_user)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_password)).setText("abc12345");
        click(login, R.id.bt_login_login);
        // Login completes once the session holds a non-empty user_id.
        Host.waitFor(() -> !CEApplication.instance.getSession().get("user_id", "").isEmpty());
        return phone;
    }

    /**
     * One client is shared by every request in this class.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();

    private static String get(String url) throws Exception {
        try (Response r = HTTP.newCall(new Request.Builder().url(url).build()).execute()) {
            return r.body().string();
        }
    }

    private static void post(String path, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        // kv holds name/value pairs, so it must have an even length.
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        try (Response r = HTTP.newCall(new Request.Builder().url(Host.serverUrl() + path).post(form.build()).build()).execute()) {
            // The body is read to finish the exchange before the response is closed, and its
            // content is not used.
            r.body().string();
        }
    }
}
