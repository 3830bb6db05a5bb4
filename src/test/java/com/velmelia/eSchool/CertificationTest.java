/*
 * Walks four certification flows end to end through their screens. A learner form refuses to
 * submit without a face photo and, once passed, the learner reaches the orders from Mine. A
 * dangerous-goods learner picks types and a region, a pre-work coach is rejected and resubmits,
 * and a work licence is rejected, resubmitted and then shown read-only. Each test registers a new
 * random phone in Host's server store and signs in, and verdicts are given directly with the
 * store's review rather than through the app. Photos never come from a real camera: the camera
 * screen's intent is answered with a JPEG that picture writes, and pickRegion returns
 * SelectAddressActivity's result to the form the same way.
 */
package com.velmelia.eSchool;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.velmelia.eSchool.activity.MainActivity;
import com.velmelia.eSchool.activity.mine.CoachAutActivity;
import com.velmelia.eSchool.activity.mine.CoachInfoActivity;
import com.velmelia.eSchool.activity.mine.DangerousGoodsActivity;
import com.velmelia.eSchool.activity.mine.MineOrderActivity;
import com.velmelia.eSchool.activity.mine.SelectAddressActivity;
import com.velmelia.eSchool.activity.mine.StudentAutActivity;
import com.velmelia.eSchool.activity.mine.StudentAutInfoActivity;
import com.velmelia.eSchool.activity.mine.StudentAutListActivity;
import com.velmelia.eSchool.activity.mine.WorkAutActivity;
import com.velmelia.eSchool.activity.mine.WorkInfoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Certification: a learner line (with its face photo), the pre-work coach and the work licence after a rejection. */
// Native graphics: the screens show the uploaded photo from its content URI, which needs a real decoder.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CertificationTest extends AppTest {

    private static final String ID = "440106199001011234";

    @Test
    public void learnerSubmitsWithAPhotoAndAPassOffersTheLine() throws Exception {
        // login registers and signs in a new user, so every line starts uncertified, as the first
        // wait expects.
        String phone = login();
        MainActivity main = launch(MainActivity.class);
        // Opening the Mine tab first puts its student-info entry on screen before it is clicked.
        click(main, R.id.rl_tab_mine);
        click(main, R.id.tv_mine_student_info);
        StudentAutListActivity list = follow(StudentAutListActivity.class);
        // Status texts are filled in from HTTP answers, so waitFor polls until the expected one
        // appears.
        Host.waitFor(() -> text(list, R.id.tv_aut_score_status).equals("未认证"));
        click(list, R.id.ll_aut_score);
        StudentAutActivity aut = follow(StudentAutActivity.class);
        ((EditText) aut.findViewById(R.id.et_safety_name)).setText("张三");
        ((EditText) aut.findViewById(R.id.et_safety_number)).setText(ID);
        // no photo yet: the form's own check
        click(aut, R.id.tv_safety_commit);
        // This check happens in the form itself: the toast is ToastUtil's, and no screen is
        // started.
        assertEquals("请上传学员照片", toast());

        // The close icon turns visible once the photo is shown, which is the signal that the
        // picture was accepted.
        takePhoto(aut, R.id.iv_safety_face);
        Host.waitFor(() -> aut.findViewById(R.id.iv_safety_face_close).getVisibility() == View.VISIBLE);
        click(aut, R.id.tv_safety_commit);
        StudentAutInfoActivity info = follow(StudentAutInfoActivity.class);
        // Waits for both the name typed in and text that only the server's record supplies; the
        // audit view must then be visible.
        Host.waitFor(() -> texts(info).contains("张三") && texts(info).contains("满分教育"));
        assertEquals(View.VISIBLE, info.findViewById(R.id.iv_audit).getVisibility());

        // The record is passed directly on the store with an empty note; a new list screen is
        // launched so it fetches the status again.
        assertTrue(Host.server().store().review(phone, 5, true, ""));
        StudentAutListActivity again = launch(StudentAutListActivity.class);
        Host.waitFor(() -> text(again, R.id.tv_aut_score_status).equals("已认证"));
        // The same line number given to review must now be in the user's certified set.
        assertTrue(Host.server().store().user(phone).certified.contains(5));
        // a passed learner reaches the orders from Mine
        click(main, R.id.rl_tab_home);
        click(main, R.id.rl_tab_mine);
        settle();
        click(main, R.id.tv_mine_order);
        // follow fails unless MineOrderActivity is what the orders entry started.
        follow(MineOrderActivity.class);
    }

    @Test
    public void dangerousGoodsLearnerPicksTheLinesTypesAndTheInfoNamesThemUnderReview() throws Exception {
        login();
        // Started directly rather than from Mine; the status line must read uncertified before any
        // input.
        DangerousGoodsActivity hub = launch(DangerousGoodsActivity.class);
        Host.waitFor(() -> texts(hub).contains("学习类型：未认证"));
        click(hub, R.id.tv_national_study);
        StudentAutActivity aut = follow(StudentAutActivity.class);
        ((EditText) aut.findViewById(R.id.et_safety_name)).setText("赵六");
        ((EditText) aut.findViewById(R.id.et_safety_number)).setText(ID);
        click(aut, R.id.tv_type);
        // Both pickers are list dialogs: row 1 for the type, row 0 for the second type, and the
        // info screen's text below checks what they put on the record.
        clickItem(ShadowDialog.getLatestDialog().findViewById(R.id.rv_select_list), 1);
        click(aut, R.id.tv_second_type);
        clickItem(ShadowDialog.getLatestDialog().findViewById(R.id.rv_select_list), 0);
        // The region screen's result goes back to this form, so the info screen can show the city.
        pickRegion(aut, R.id.tv_address);
        click(aut, R.id.tv_safety_commit);
        StudentAutInfoActivity info = follow(StudentAutInfoActivity.class);
        Host.waitFor(() -> texts(info).contains("非经营性道路危险货物运输、驾驶人员") && texts(info).contains("广州市"));
    }

    @Test
    public void rejectedPreWorkCoachResubmitsToItsOwnLine() throws Exception {
        String phone = login();
        StudentAutListActivity list = launch(StudentAutListActivity.class);
        click(list, R.id.ll_aut_coach_pre);
        CoachAutActivity aut = follow(CoachAutActivity.class);
        ((EditText) aut.findViewById(R.id.et_coach_name)).setText("李四");
        ((EditText) aut.findViewById(R.id.et_coach_number)).setText(ID);
        ((EditText) aut.findViewById(R.id.et_coach_school)).setText("安达驾校");
        takePhoto(aut, R.id.iv_coach_face);
        Host.waitFor(() -> aut.findViewById(R.id.iv_coach_face_close).getVisibility() == View.VISIBLE);
        pickRegion(aut, R.id.tv_coach_region);
        // A coach submission returns to the list screen instead of opening an info screen, so
        // follow expects StudentAutListActivity.
        click(aut, R.id.tv_coach_commit);
        StudentAutListActivity back = follow(StudentAutListActivity.class);
        Host.waitFor(() -> text(back, R.id.tv_aut_coach_pre_status).equals("审核中"));

        // A rejection with a note; that note must reach the info screen's audit dialog below.
        assertTrue(Host.server().store().review(phone, 9, false, "照片不清晰"));
        StudentAutListActivity rejected = launch(StudentAutListActivity.class);
        Host.waitFor(() -> text(rejected, R.id.tv_aut_coach_pre_status).equals("审核不通过"));
        click(rejected, R.id.ll_aut_coach_pre);
        CoachInfoActivity info = follow(CoachInfoActivity.class);
        Host.waitFor(() -> texts(info).contains("审核不通过") && texts(info).contains("广州市"));
        // The info screen must name the pre-work coach line, not the regular coach line.
        assertTrue(texts(info).contains("新入职教练"));
        click(info, R.id.tv_info_audit_content);
        assertTrue(dialogTexts().contains("照片不清晰"));
        ShadowDialog.getLatestDialog().dismiss();
        // The update button reopens the form filled from the stored record, as the name check
        // below shows.
        click(info, R.id.tv_update);
        CoachAutActivity edit = follow(CoachAutActivity.class);
        assertEquals("李四", ((EditText) edit.findViewById(R.id.et_coach_name)).getText().toString());
        // Submitted unchanged: nothing is typed in again before the commit.
        click(edit, R.id.tv_coach_commit);
        // the pre-work record is under review again; the coach line got nothing
        StudentAutListActivity after = follow(StudentAutListActivity.class);
        Host.waitFor(() -> text(after, R.id.tv_aut_coach_pre_status).equals("审核中"));
        // The separate coach line must still read uncertified, so the resubmission went only to
        // the pre-work record.
        assertEquals("未认证", text(after, R.id.tv_aut_coach_status));
    }

    @Test
    public void workLicenceIsResubmittedAfterARejectionAndShownOncePassed() throws Exception {
        String phone = login();
        StudentAutListActivity list = launch(StudentAutListActivity.class);
        click(list, R.id.ll_aut_reeducation);
        WorkAutActivity aut = follow(WorkAutActivity.class);
        ((EditText) aut.findViewById(R.id.et_idcard_name)).setText("王五");
        ((EditText) aut.findViewById(R.id.et_work_id_number)).setText("4401062019000123");
        click(aut, R.id.tv_idcard_sex);
        // Sex and the issuing office come from list dialogs; the first row is taken in each.
        clickItem(ShadowDialog.getLatestDialog().findViewById(R.id.rv_select_list), 0);
        click(aut, R.id.tv_work_office);
        clickItem(ShadowDialog.getLatestDialog().findViewById(R.id.rv_select_list), 0);
        click(aut, R.id.tv_work_type);
        RecyclerView types = ShadowDialog.getLatestDialog().findViewById(R.id.rv_work_type_list);
        layout(types);
        // Work types are checkbox rows, so the checkbox itself is clicked, and the dialog's
        // confirm button applies the choice.
        types.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_work_type).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_work_type_confirm).performClick();
        // The date picker opens on its default date and its positive button accepts it as it is.
        click(aut, R.id.tv_work_date);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the licence photo through the base screen's chooser, the face photo through the photo dialog
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(aut, R.id.iv_work_icon);
        // Item 0 of the chooser starts the camera screen, whose intent is answered like
        // takePhoto's, with picture's file under "imgfile".
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        shadowOf(aut).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().putExtra("imgfile", picture(aut)));
        Host.waitFor(() -> aut.findViewById(R.id.iv_work_icon_close).getVisibility() == View.VISIBLE);
        takePhoto(aut, R.id.iv_info_face);
        Host.waitFor(() -> aut.findViewById(R.id.iv_info_face_close).getVisibility() == View.VISIBLE);
        saveWork(aut);

        StudentAutListActivity pending = launch(StudentAutListActivity.class);
        Host.waitFor(() -> text(pending, R.id.tv_aut_reeducation_status).equals("审核中"));
        assertTrue(Host.server().store().review(phone, 1, false, "证件照片模糊"));
        StudentAutListActivity rejected = launch(StudentAutListActivity.class);
        Host.waitFor(() -> text(rejected, R.id.tv_aut_reeducation_status).equals("审核不通过"));
        click(rejected, R.id.ll_aut_reeducation);
        WorkAutActivity again = follow(WorkAutActivity.class);
        // Reopening a rejected form shows a dialog that lists the reasons numbered from 1, so the
        // wait looks for the note after "1. ".
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && dialogTexts().contains("1. 证件照片模糊"));
        ShadowDialog.getLatestDialog().dismiss();
        // Settling after the dismiss lets the form finish any work it queued behind the dialog
        // before saving.
        settle();
        saveWork(again);

        // Passing the resubmitted record on the store; a new list is launched to read the new
        // status.
        assertTrue(Host.server().store().review(phone, 1, true, ""));
        StudentAutListActivity passed = launch(StudentAutListActivity.class);
        Host.waitFor(() -> text(passed, R.id.tv_aut_reeducation_status).equals("已认证"));
        click(passed, R.id.ll_aut_reeducation);
        WorkInfoActivity info = follow(WorkInfoActivity.class);
        Host.waitFor(() -> texts(info).contains("王五") && texts(info).contains("广州市交通运输局"));
        // a passed licence can't be edited
        assertFalse(info.findViewById(R.id.tv_work_office).isEnabled());
        assertTrue(Host.server().store().user(phone).certified.contains(1));
    }

    /**
     * Save opens a confirmation dialog whose confirm button sends the record; the form finishes
     * after the save is answered, and only then is the success toast checked.
     */
    private void saveWork(WorkAutActivity aut) {
        click(aut, R.id.bt_work_save);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_work_info_confirm).performClick();
        Host.waitFor(aut::isFinishing);
        assertEquals("保存从业资格证数据成功", toast());
    }

    private String login() {
        // Math.random() is in [0, 1), so the suffix runs from 10000000 to 99999998, always eight
        // digits; e.g. 0.5 gives 10000000 + 44999999 = 54999999 and phone 13954999999. A new
        // number each call gives every test its own user.
        String phone = "139" + (10000000 + (int) (Math.random() * 89999999));
        // Registered directly on the server store with a fixed password, then signed in through
        // the login screen by signIn.
        Host.server().store().register(phone, "abc123");
        signIn(phone, "abc123");
        return phone;
    }

    private static String text(Activity activity, int id) {
        // Throws if the view with the id is not a TextView.
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    /** The photo dialog's "take a picture", answered by the camera screen with a picture the test writes. */
    private void takePhoto(Activity activity, int faceView) throws Exception {
        // Camera permission is granted before the click, so the app already has it when the photo
        // dialog is used.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(activity, faceView);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_takepic).performClick();
        // The camera screen is never launched; its intent is answered as if it returned RESULT_OK
        // with the file under "imgfile".
        Intent camera = nextStarted();
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("imgfile", picture(activity)));
        settle();
    }

    /** A picture as the camera screen would have saved it. */
    private static File picture(Activity activity) throws Exception {
        File file = new File(activity.getCacheDir(), "IMG_" + System.nanoTime() + ".jpg");
        // A 300x400 bitmap filled with one opaque colour, so the JPEG decodes to a visible image
        // under native graphics.
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 180, 160));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Picks 广东省 / 广州市 on the region screen and hands its result back. */
    private void pickRegion(Activity activity, int regionView) {
        click(activity, regionView);
        Intent started = nextStarted();
        SelectAddressActivity select = launch(SelectAddressActivity.class, started);
        RecyclerView rv = select.findViewById(R.id.swipe_target);
        // The first level of regions arrives over HTTP, so the test waits for rows before
        // clicking.
        Host.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        clickItem(rv, 0);
        // Row 0 of the first level loads the next level into the same list, which must be bound
        // again before row 0 is clicked a second time.
        Host.waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null);
        clickItem(rv, 0);
        // The second choice must finish the region screen; its result code and intent are then
        // delivered to the form as an activity result.
        assertTrue(select.isFinishing());
        shadowOf(activity).receiveResult(started, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        settle();
    }
}
