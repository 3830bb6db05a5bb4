package com.velmelia.eSchool;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.velmelia.eSchool.activity.mine.CoachAutActivity;
import com.velmelia.eSchool.activity.mine.CoachInfoActivity;
import com.velmelia.eSchool.activity.mine.LoginActivity;
import com.velmelia.eSchool.activity.mine.SelectAddressActivity;
import com.velmelia.eSchool.activity.mine.StudentAutActivity;
import com.velmelia.eSchool.activity.mine.StudentAutInfoActivity;
import com.velmelia.eSchool.activity.mine.StudentAutListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Certification: a learner line (with its face photo), the pre-work coach after a rejection. */
public class CertificationTest extends AppTest {

    private static final String ID = "440106199001011234";

    @Test
    public void learnerSubmitsWithAPhotoAndAPassOffersTheLine() throws Exception {
        String phone = login();
        StudentAutListActivity list = launch(StudentAutListActivity.class);
        Host.waitFor(() -> text(list, R.id.tv_aut_score_status).equals("未认证"));
        click(list, R.id.ll_aut_score);
        StudentAutActivity aut = follow(StudentAutActivity.class);
        ((EditText) aut.findViewById(R.id.et_safety_name)).setText("张三");
        ((EditText) aut.findViewById(R.id.et_safety_number)).setText(ID);
        // no photo yet: the form's own check
        click(aut, R.id.tv_safety_commit);
        assertEquals("请上传学员照片", ShadowToast.getTextOfLatestToast());

        takePhoto(aut, R.id.iv_safety_face);
        Host.waitFor(() -> aut.findViewById(R.id.iv_safety_face_close).getVisibility() == View.VISIBLE);
        click(aut, R.id.tv_safety_commit);
        StudentAutInfoActivity info = follow(StudentAutInfoActivity.class);
        Host.waitFor(() -> texts(info).contains("张三") && texts(info).contains("满分教育"));
        assertEquals(View.VISIBLE, info.findViewById(R.id.iv_audit).getVisibility());

        assertTrue(Host.server().store().review(phone, 5, true, ""));
        StudentAutListActivity again = launch(StudentAutListActivity.class);
        Host.waitFor(() -> text(again, R.id.tv_aut_score_status).equals("已认证"));
        assertTrue(Host.server().store().user(phone).certified.contains(5));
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
        click(aut, R.id.tv_coach_commit);
        StudentAutListActivity back = follow(StudentAutListActivity.class);
        Host.waitFor(() -> text(back, R.id.tv_aut_coach_pre_status).equals("审核中"));

        assertTrue(Host.server().store().review(phone, 9, false, "照片不清晰"));
        StudentAutListActivity rejected = launch(StudentAutListActivity.class);
        Host.waitFor(() -> text(rejected, R.id.tv_aut_coach_pre_status).equals("审核不通过"));
        click(rejected, R.id.ll_aut_coach_pre);
        CoachInfoActivity info = follow(CoachInfoActivity.class);
        Host.waitFor(() -> texts(info).contains("审核不通过") && texts(info).contains("广州市"));
        click(info, R.id.tv_info_audit_content);
        assertTrue(dialogTexts().contains("照片不清晰"));
        ShadowDialog.getLatestDialog().dismiss();
        click(info, R.id.tv_update);
        CoachAutActivity edit = follow(CoachAutActivity.class);
        assertEquals("李四", ((EditText) edit.findViewById(R.id.et_coach_name)).getText().toString());
        click(edit, R.id.tv_coach_commit);
        // the pre-work record is under review again; the coach line got nothing
        StudentAutListActivity after = follow(StudentAutListActivity.class);
        Host.waitFor(() -> text(after, R.id.tv_aut_coach_pre_status).equals("审核中"));
        assertEquals("未认证", text(after, R.id.tv_aut_coach_status));
    }

    private String login() {
        String phone = "139" + (10000000 + (int) (Math.random() * 89999999));
        Host.server().store().register(phone, "abc123");
        LoginActivity login = launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_login_user)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_password)).setText("abc123");
        click(login, R.id.bt_login_login);
        Host.waitFor(login::isFinishing);
        return phone;
    }

    private static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    /** The photo dialog's "take a picture", answered by the camera screen with a picture the test writes. */
    private void takePhoto(Activity activity, int faceView) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(activity, faceView);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_takepic).performClick();
        Intent camera = nextStarted();
        File file = new File(activity.getCacheDir(), "face.jpg");
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 180, 160));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("imgfile", file));
        settle();
    }

    /** Picks 广东省 / 广州市 on the region screen and hands its result back. */
    private void pickRegion(Activity activity, int regionView) {
        click(activity, regionView);
        Intent started = nextStarted();
        SelectAddressActivity select = launch(SelectAddressActivity.class, started);
        RecyclerView rv = select.findViewById(R.id.swipe_target);
        Host.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        clickItem(rv, 0);
        Host.waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null);
        clickItem(rv, 0);
        assertTrue(select.isFinishing());
        shadowOf(activity).receiveResult(started, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        settle();
    }

    private void clickItem(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }
}
