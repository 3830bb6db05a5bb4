/*
 * Drives the Mine services through the app against the shared StubServer. Users and server-side
 * events are set up by calling the server's store directly: registering, recording study,
 * reviewing applications and answering feedback. Pictures are written as real JPEG files and
 * passed back as camera results, which the screens decode. Each test checks both what the screens
 * show and the records the store holds.
 */
package com.velmelia.eSchool;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmelia.eSchool.activity.MainActivity;
import com.velmelia.eSchool.activity.mine.CertificateActivity;
import com.velmelia.eSchool.activity.mine.FeedbackActivity;
import com.velmelia.eSchool.activity.mine.FeedbackDetailsActivity;
import com.velmelia.eSchool.activity.mine.IssueAndOpinionActivity;
import com.velmelia.eSchool.activity.mine.LiveActivity;
import com.velmelia.eSchool.activity.mine.LiveListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Mine's services: certificate renewal, live classes, help and feedback, sharing the app. */
// Native graphics: the screens show the uploaded photo from its content URI, which needs a real decoder.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineServicesTest extends AppTest {

    @Test
    public void certificateRenewalIsAppliedForAndSentAgainAfterARejection() throws Exception {
        // Registers straight in the store, then signs in through the app.
        String phone = login();
        MainActivity main = mine();
        click(main, R.id.tv_mine_certificate);
        CertificateActivity form = follow(CertificateActivity.class);
        Host.waitFor(() -> texts(form).contains("换证窗口（020-12345678）"));
        // no course finished yet: the form's own gate
        click(form, R.id.bt_certificate_confirm);
        // The gate is checked before any request is sent, so the toast appears at once.
        assertEquals("您还未完成课程学习或考试，不能申请换证", anyToast());

        Store.User user = Host.server().store().user(phone);
        // Records a study for course "1001" in the store. A new CertificateActivity is launched
        // afterwards so it loads the state that now passes the gate.
        Host.server().store().recordStudy(user, "1001", 60, true);
        CertificateActivity again = launch(CertificateActivity.class);
        // Camera permission is granted before the click, so the photo dialog's option can start
        // the capture without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(again, R.id.bt_certificate_idcard);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_takepic).performClick();
        // The capture's result carries the picture file under "imgfile"; the request is the intent
        // the take-picture option started.
        shadowOf(again).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().putExtra("imgfile", picture()));
        // The image view has a drawable only once the picture file has been decoded.
        Host.waitFor(() -> ((ImageView) again.findViewById(R.id.bt_certificate_idcard)).getDrawable() != null);
        click(again, R.id.bt_certificate_confirm);
        // After submitting, the title changes, the confirm button is gone and the store holds
        // status 1.
        Host.waitFor(() -> text(again, R.id.tv_certificate_audit_title).equals("审核中"));
        assertEquals(View.GONE, again.findViewById(R.id.bt_certificate_confirm).getVisibility());
        assertEquals(1, Host.server().store().cardApply(user).status);

        // Rejects the application in the store with one reason; the call must return true.
        assertTrue(Host.server().store().reviewCard(phone, false, "完成学时证明不清晰"));
        CertificateActivity rejected = launch(CertificateActivity.class);
        // A fresh screen loads the rejected state and opens a dialog that lists the reasons
        // numbered from 1.
        Host.waitFor(() -> text(rejected, R.id.tv_certificate_audit_title).equals("审核不通过"));
        assertTrue(dialogTexts().contains("1. 完成学时证明不清晰"));
        ShadowDialog.getLatestDialog().dismiss();
        // the stored picture goes again, to the edit path
        click(rejected, R.id.bt_certificate_confirm);
        // The resubmit uses no new picture, yet it must reach the reviewing state and status 1
        // again.
        Host.waitFor(() -> text(rejected, R.id.tv_certificate_audit_title).equals("审核中"));
        assertEquals(1, Host.server().store().cardApply(user).status);
    }

    @Test
    public void liveRoomPlaysAndItsPlayerStopsWhenTheScreenGoes() {
        login();
        MainActivity main = mine();
        click(main, R.id.tv_mine_live);
        LiveListActivity list = follow(LiveListActivity.class);
        RecyclerView rooms = list.findViewById(R.id.swipe_target);
        // The server lists exactly two rooms.
        Host.waitFor(() -> rooms.getAdapter().getItemCount() == 2);
        clickItem(rooms, 0);
        // The activity is built with a controller rather than launch, so the test can later take
        // it through pause, stop and destroy.
        ActivityController<LiveActivity> controller = Robolectric.buildActivity(LiveActivity.class, nextStarted()).setup();
        LiveActivity live = controller.get();
        // A positive duration shows the player has loaded the stream.
        Host.waitFor(() -> live.aliyunVodPlayer.getDuration() > 0);

        controller.pause().stop().destroy();
        // After destroy the player's duration must be back to 0.
        assertEquals(0, live.aliyunVodPlayer.getDuration());
    }

    @Test
    public void faqIsShownAndFeedbackIsSubmittedWithAPictureOnce() throws Exception {
        String phone = login();
        MainActivity main = mine();
        click(main, R.id.tv_mine_faq);
        IssueAndOpinionActivity help = follow(IssueAndOpinionActivity.class);
        ExpandableListView faq = help.findViewById(R.id.swipe_target);
        // The FAQ list is ready once its adapter has three groups.
        Host.waitFor(() -> faq.getExpandableListAdapter().getGroupCount() == 3);

        // Opens the opinion form; submitting it empty must give a toast.
        click(help, R.id.tr_problem_opinion);
        click(help, R.id.tv_opinion_commit);
        assertEquals("请输入反馈内容", anyToast());
        click(help, R.id.tv_opinion_add_image);
        // camera() picks the camera item of the picture dialog and writes the file the app named.
        camera(help);
        // The image group has two children once the one picture is in.
        Host.waitFor(() -> ((android.view.ViewGroup) help.findViewById(R.id.ll_opinion_image_group)).getChildCount() == 2);
        ((EditText) help.findViewById(R.id.et_opinion_describe)).setText("视频播放卡顿");
        click(help, R.id.tv_opinion_commit);
        // The success dialog is dismissed before the next submit, so the next wait does not see
        // it.
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && dialogTexts().contains("提交成功，感谢您的反馈"));
        ShadowDialog.getLatestDialog().dismiss();
        ((EditText) help.findViewById(R.id.et_opinion_describe)).setText("题库无法加载");
        // The second submit has text only and no new picture.
        click(help, R.id.tv_opinion_commit);
        Store.User user = Host.server().store().user(phone);
        Host.waitFor(() -> Host.server().store().feedbacks(user).size() == 2);
        // newest first: the second one didn't take the first one's picture along
        List<Store.Feedback> sent = Host.server().store().feedbacks(user);
        // Index 0 is the second feedback: it must carry no picture, and the first exactly one.
        assertEquals(0, sent.get(0).images.size());
        assertEquals(1, sent.get(1).images.size());
    }

    @Test
    public void feedbackThreadIsRepliedToAndTheListReloads() throws Exception {
        String phone = login();
        MainActivity main = mine();
        click(main, R.id.tv_mine_faq);
        IssueAndOpinionActivity help = follow(IssueAndOpinionActivity.class);
        click(help, R.id.tr_problem_opinion);
        ((EditText) help.findViewById(R.id.et_opinion_describe)).setText("证件照片上传失败");
        click(help, R.id.tv_opinion_commit);
        Store.User user = Host.server().store().user(phone);
        Host.waitFor(() -> Host.server().store().feedbacks(user).size() == 1);
        Store.Feedback thread = Host.server().store().feedbacks(user).get(0);
        // Answers the thread in the store, so the list shows it as replied to.
        Host.server().store().answerFeedback(thread.id, "请换一张清晰的照片再试", false);

        click(help, R.id.tv_opinion_feedback);
        FeedbackActivity list = follow(FeedbackActivity.class);
        RecyclerView rows = list.findViewById(R.id.swipe_target);
        Host.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // Forces a layout so the first row's view holder exists before it is read.
        layout(rows);
        assertEquals("已回复", text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.tv_feedback_status));
        clickItem(rows, 0);
        Intent started = nextStarted();
        FeedbackDetailsActivity details = launch(FeedbackDetailsActivity.class, started);
        Host.waitFor(() -> texts(details).contains("请换一张清晰的照片再试"));

        click(details, R.id.tv_feedback_reply);
        // An empty follow-up is refused with a toast before anything is sent.
        assertEquals("请输入追问内容", anyToast());
        click(details, R.id.iv_feedback_add_image);
        camera(details);
        // The image group becomes visible once the picture is attached.
        Host.waitFor(() -> details.findViewById(R.id.ll_feedback_image_group).getVisibility() == View.VISIBLE);
        ((EditText) details.findViewById(R.id.et_feedback_reply)).setText("换了照片还是不行");
        click(details, R.id.tv_feedback_reply);
        Host.waitFor(() -> texts(details).contains("换了照片还是不行"));
        ((EditText) details.findViewById(R.id.et_feedback_reply)).setText("手机型号是X1");
        click(details, R.id.tv_feedback_reply);
        // thread is the store's own object, so its replies grow as the app posts them: the store's
        // answer plus two follow-ups make three.
        Host.waitFor(() -> thread.replies.size() == 3);
        // Only the follow-up sent with the picture carries it; the next one goes without.
        assertEquals(1, thread.replies.get(1).images.size());
        assertEquals(0, thread.replies.get(2).images.size());

        // back on the list: it reloads and shows the thread awaiting a reply again
        shadowOf(list).receiveResult(started, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        Host.waitFor(() -> {
            // Layout runs on each round because the reload rebinds the rows.
            layout(rows);
            return text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.tv_feedback_status).equals("待回复");
        });
    }

    @Test
    public void shareFindsNoWeChatAndQqReportsItsServiceUnreachable() {
        // Sharing needs no login.
        MainActivity main = mine();
        click(main, R.id.tv_mine_share);
        RecyclerView items = ShadowDialog.getLatestDialog().findViewById(R.id.rv_share);
        // The first share target's app is not installed, so a toast must say so.
        clickItem(items, 0);
        assertEquals("您还未安装微信", ShadowToast.getTextOfLatestToast());

        click(main, R.id.tv_mine_share);
        clickItem(ShadowDialog.getLatestDialog().findViewById(R.id.rv_share), 2);
        assertEquals("您还未安装QQ", ShadowToast.getTextOfLatestToast());

        // with QQ on the phone the share goes to its SDK, which can't reach its service here
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        click(main, R.id.tv_mine_share);
        clickItem(ShadowDialog.getLatestDialog().findViewById(R.id.rv_share), 3);
        // The share fails without reaching its service, and the failure toast comes back
        // asynchronously.
        Host.waitFor(() -> "分享失败".equals(anyToast()));
    }

    private String login() {
        // Gives "138" plus eight digits, from 10000000 to 99999998; for example, random 0.5 gives
        // 10000000 + 44999999 = "13854999999".
        String phone = "138" + (10000000 + (int) (Math.random() * 89999999));
        // Registered straight in the store, so no verification code is needed.
        Host.server().store().register(phone, "abc123");
        signIn(phone, "abc123");
        return phone;
    }

    private MainActivity mine() {
        // Opens the main screen and switches to the Mine tab, where the service entries are.
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.rl_tab_mine);
        return main;
    }

    /** The picture dialog's "相机拍照": the camera writes its picture to the file the app named. */
    private void camera(Activity host) throws Exception {
        // Permission is granted first, so picking the camera item starts the capture without
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Item 1 of the picture dialog is the camera option.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        Intent capture = nextStarted();
        // The app names its output through EXTRA_OUTPUT. The file is written under external
        // storage at images_cache plus that URI's last segment, where the app looks for it.
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File file = new File(Environment.getExternalStorageDirectory(), "continuingEducation/images_cache/" + out.getLastPathSegment());
        file.getParentFile().mkdirs();
        write(file);
        // The result intent is empty because the app reads the file it named, not data in the
        // result.
        shadowOf(host).receiveResult(capture, Activity.RESULT_OK, new Intent());
        settle();
    }

    private static File picture() throws Exception {
        // nanoTime in the name makes each picture a new file in the cache directory.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "IMG_" + System.nanoTime() + ".jpg");
        write(file);
        return file;
    }

    private static void write(File file) throws Exception {
        // A 300 by 400 bitmap in one colour, saved as a JPEG at quality 90, gives a real file that
        // the decoder can read.
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 180, 160));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /**
     * Throws ClassCastException if the id's view is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
