// Stand-in for the Baidu face liveness SDK, which no registry serves here: no camera or face
// check; the liveness screen hands back a generated frame through the completion callback.
package com.baidu.idl.face.platform.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.model.ImageInfo;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

/**
 * The liveness screen. There is no camera here: a second after the screen resumes it "captures"
 * cacheImageNum generated frames of the config's crop size and ends through
 * onLivenessCompletion with status OK, as a passed check does. Map keys read
 * "bestImage_index_score", best first.
 */
public class FaceLivenessActivity extends Activity {
    private static final long CAPTURE_DELAY_MS = 1000;

    /** Shown over the preview when a session ends without a result; hidden at start. */
    protected View mViewBg;
    /** True once the session has ended with its frames. */
    protected boolean mIsCompletion = false;
    private TextView mTipsView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable capture = new Runnable() {
        @Override
        public void run() {
            completeWithFrames();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        mTipsView = new TextView(this);
        mTipsView.setTextColor(Color.WHITE);
        mTipsView.setTextSize(18);
        mTipsView.setText("请将脸移入取景框");
        root.addView(mTipsView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mViewBg = new View(this);
        mViewBg.setBackgroundColor(Color.WHITE);
        mViewBg.setVisibility(View.GONE);
        root.addView(mViewBg, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!mIsCompletion) {
            handler.removeCallbacks(capture);
            handler.postDelayed(capture, CAPTURE_DELAY_MS);
        }
    }

    @Override
    protected void onPause() {
        handler.removeCallbacks(capture);
        super.onPause();
    }

    /**
     * Called once the session ends. Shows the message; subclasses take the frames.
     *
     * @param base64ImageCropMap the face crops, keyed "bestImage_index_score"
     * @param base64ImageSrcMap  the whole frames, keyed the same way
     * @param currentLiveness    how many liveness actions were passed
     */
    public void onLivenessCompletion(FaceStatusNewEnum status, String message,
                                     HashMap<String, ImageInfo> base64ImageCropMap,
                                     HashMap<String, ImageInfo> base64ImageSrcMap, int currentLiveness) {
        if (mTipsView != null) {
            mTipsView.setText(message);
        }
    }

    private void completeWithFrames() {
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        HashMap<String, ImageInfo> cropMap = new HashMap<>();
        HashMap<String, ImageInfo> srcMap = new HashMap<>();
        int count = Math.max(1, config.getCacheImageNum());
        for (int i = 0; i < count; i++) {
            // Scores here come from the index alone. For example, i = 0 gives the key
            // bestImage_0_0.99 and i = 1 gives bestImage_1_0.98, so each frame scores 0.01 lower
            // than the one before. In the real SDK, scores come from judging the captured faces.
            String key = "bestImage_" + i + "_" + (99 - i) / 100f;
            cropMap.put(key, new ImageInfo(frame(config.getCropWidth() / 2, config.getCropHeight() / 2)));
            srcMap.put(key, new ImageInfo(frame(config.getCropWidth(), config.getCropHeight())));
        }
        mIsCompletion = true;
        onLivenessCompletion(FaceStatusNewEnum.OK, "活体检测成功", cropMap, srcMap,
                config.getLivenessTypeList().size());
    }

    /** A plain drawn face as base64 JPEG. */
    private static String frame(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(200, 210, 220));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(240, 200, 170));
        canvas.drawOval(new RectF(width * 0.25f, height * 0.2f, width * 0.75f, height * 0.8f), paint);
        paint.setColor(Color.DKGRAY);
        canvas.drawCircle(width * 0.4f, height * 0.42f, width * 0.03f, paint);
        canvas.drawCircle(width * 0.6f, height * 0.42f, width * 0.03f, paint);
        canvas.drawRect(width * 0.42f, height * 0.62f, width * 0.58f, height * 0.65f, paint);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        bitmap.recycle();
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
