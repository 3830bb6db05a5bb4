/*
 * Shows a slider puzzle: it fetches a background image and a puzzle piece from the server, lets
 * the user drag a slider that moves the piece sideways, and posts the piece's final left offset
 * for checking. setWindowSize sizes every view from a screen-dependent coefficient. loadData
 * requests images at exactly that size, so the server's locationY and the x sent back use the
 * view's own pixels. Each release of the slider calls verifyData, which counts attempts in
 * keyTimes; putBack either snaps the slider home or, on the fifth failure, loads a new puzzle. The
 * result reaches the caller through OnCallbackListener.
 */
package com.velmelia.eSchool.dialog;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseActivity;
import com.velmelia.eSchool.base.BaseDialog;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.ScreenInfo;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.util.Tool;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageVerifyDialog extends BaseDialog {

    private ImageView iv_back;
    private ImageView iv_piece;
    private ImageView iv_bar;
    private ImageView iv_bar_right;
    private ImageView iv_move;
    private ImageView iv_close;
    private ImageView iv_refresh;

    /**
     * Divisor applied to the base sizes (800x450 image, 120 bar height, 168 slider); setWindowSize
     * picks it, and every later size, bound and request reads it.
     */
    private double coefficient;

    private String phone;
    private String type;
    private String key;
    /**
     * Raw screen x of the last touch event; it is set on ACTION_DOWN and after every ACTION_MOVE,
     * so each move applies only the change since the previous event.
     */
    private int sx;
    /**
     * Number of verifyData calls made with the current key; putBack reloads the puzzle when it
     * reaches 5, and the refresh button resets it.
     */
    private int keyTimes = 0;

    private OnCallbackListener onCallbackListener;

    public ImageVerifyDialog(Context context) {
        super(context);
    }

    /**
     * Stores a listener whose methods do nothing, so verifyData can call onSucceed and onFailed
     * without a null check when the caller wants no result.
     */
    public void show(String phone, String type) {
        super.show();
        this.phone = phone;
        this.type = type;
        onCallbackListener = new OnCallbackListener() {
            @Override
            public void onSucceed() {

            }

            @Override
            public void onFailed() {

            }
        };
    }

    public void show(String phone, String type, OnCallbackListener onCallbackListener) {
        super.show();
        this.phone = phone;
        this.type = type;
        this.onCallbackListener = onCallbackListener;
    }

    @Override
    public void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_image_verify, null);
        setContentView(view);
        iv_back = view.findViewById(R.id.iv_back);
        iv_piece = view.findViewById(R.id.iv_piece);
        iv_bar = view.findViewById(R.id.iv_bar);
        iv_bar_right = view.findViewById(R.id.iv_bar_right);
        iv_move = view.findViewById(R.id.iv_move);
        iv_close = view.findViewById(R.id.iv_close);
        iv_refresh = view.findViewById(R.id.iv_refresh);

        setWindowSize();
    }

    public void setWindowSize() {
        // A screen wider than 1080 px gives 0.75 and a narrower one gives 1.25. For example, a 720
        // px screen gets a 640x360 image (800/1.25, 450/1.25) and a 1440 px screen gets 1066x600;
        // exactly 1080 keeps the base sizes.
        if (ScreenInfo.WIDTH > 1080F) {
            coefficient = 0.75;
        } else if (ScreenInfo.WIDTH < 1080F) {
            coefficient = 1.25;
        } else {
            coefficient = 1.0;
        }

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // The window is 16dp wider than the image it holds, and its height follows the content.
        layoutParams.width = (int) (800 / coefficient + ScreenInfo.dp2px(16f));
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);

        ViewGroup.LayoutParams layoutParams1 = iv_back.getLayoutParams();
        layoutParams1.width = (int) (800 / coefficient);
        layoutParams1.height = (int) (450 / coefficient);
        iv_back.setLayoutParams(layoutParams1);

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) iv_bar.getLayoutParams();
        layoutParams2.width = (int) (800 / coefficient);
        layoutParams2.height = (int) (120 / coefficient);
        // The top margin scales with the coefficient, but the bottom margin stays at 24 raw pixels
        // on every screen.
        layoutParams2.setMargins(0, (int) (24 / coefficient + ScreenInfo.dp2px(8f)), 0, 24);
        iv_bar.setLayoutParams(layoutParams2);
        // Both bars receive the same LayoutParams instance, so they share width, height and
        // margins.
        iv_bar_right.setLayoutParams(layoutParams2);

        ViewGroup.LayoutParams layoutParams3 = iv_move.getLayoutParams();
        // The slider is square at 168/coefficient, e.g. 134 px at 1.25; the 84/coefficient used
        // elsewhere is half of it.
        layoutParams3.width = (int) (168 / coefficient);
        layoutParams3.height = (int) (168 / coefficient);
        iv_move.setLayoutParams(layoutParams3);
    }

    @Override
    public void initData() {
        ((BaseActivity) context).showLoadingDialog();
        loadData();
    }

    private void loadData() {
        Map<String, String> map = new HashMap<>();
        // The requested size equals iv_back's size, so the returned locationY and the offset later
        // sent back are in the same pixels as the view.
        map.put("height", "" + (int) (450 / coefficient));
        map.put("width", "" + (int) (800 / coefficient));
        HttpUtils.post(HttpConfig.getInstance().SLIDE_IMAGE, map, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject jsonObject) throws JSONException, ParseException {
                // Both branches end by closing the loading dialog that initData or the refresh
                // button opened.
                if (isSucceed(jsonObject)) {
                    JSONObject data = optData(jsonObject);
                    String smallImage = data.optString("smallImage");
                    String bigImage = data.optString("bigImage");
                    int locationY = data.optInt("locationY");
                    // key identifies this puzzle and goes back as verify_key; every reload
                    // replaces it.
                    key = data.optString("key");

                    Tool.getInstance().loadImage(context, smallImage, iv_piece);
                    Tool.getInstance().loadImage(context, bigImage, iv_back);

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_piece.getLayoutParams();
                    // The server's locationY becomes the piece's top margin; its horizontal start
                    // is the layout's left edge.
                    layoutParams.setMargins(0, locationY, 0, 0);
                    iv_piece.setLayoutParams(layoutParams);
                } else {
                    ToastUtil.showShort(context, jsonObject.optString("msg"));
                }
                ((BaseActivity) context).dismissLoadingDialog();
            }

            @Override
            public void onError(String error) {
                ToastUtil.showShort(context, error);
                ((BaseActivity) context).dismissLoadingDialog();
            }
        });
    }

    @Override
    public void initListener() {
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        iv_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BaseActivity) context).showLoadingDialog();
                // A new puzzle starts a fresh attempt count.
                keyTimes = 0;
                loadData();
            }
        });

        iv_move.setOnTouchListener(new MoveOnTouchListener());

        iv_bar_right.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // This listener is never removed, so every layout pass sets the bar's right edge
                // back to 84/coefficient, the centre of the slider at its start position.
                iv_bar_right.setRight((int) (84 / coefficient));
            }
        });
    }

    private void verifyData(int location_x) {
        // The count goes up before the request, so attempts whose request fails with a network
        // error are counted too.
        keyTimes++;
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("verify_key", key);
        map.put("type", type);
        // location_x is the piece's left offset in view pixels, at the scale requested in
        // loadData.
        map.put("location_x", "" + location_x);
        HttpUtils.post(HttpConfig.getInstance().SLIDE_IMAGE_VERIFY, map, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject jsonObject) throws JSONException, ParseException {
                if (isSucceed(jsonObject)) {
                    // On success the caller is told first; then the message is shown and the
                    // dialog closes.
                    onCallbackListener.onSucceed();
                    ToastUtil.showShort(context, jsonObject.optString("msg"));
                    ImageVerifyDialog.this.dismiss();
                } else {
                    onCallbackListener.onFailed();
                    ToastUtil.showShort(context, jsonObject.optString("msg"));
                    // A rejected answer and a network error both count as failed attempts and go
                    // through putBack.
                    putBack();
                }
            }

            @Override
            public void onError(String error) {
                onCallbackListener.onFailed();
                ToastUtil.showShort(context, error);
                putBack();
            }
        });
    }

    private void putBack() {
        // On the fifth failed attempt with one key, the puzzle is reloaded and keyTimes goes back
        // to 0. Earlier failures only move the slider, the piece and the bar back home.
        if (keyTimes == 5) {
            keyTimes = 0;
            loadData();
        } else {
            // setRight runs before setLeft(0) so getWidth still reads the current width. With left
            // 200 and right 334 (width 134), this order gives 0..134; setting left first would
            // make the width 334 and keep the right edge at 334.
            iv_move.setRight(iv_move.getWidth());
            iv_move.setLeft(0);
            iv_piece.setRight(iv_piece.getWidth());
            iv_piece.setLeft(0);
            // Puts the bar's end back at the slider's centre, matching the layout listener.
            iv_bar_right.setRight((int) (84 / coefficient));
        }
    }

    /**
     * Drags the slider and the piece together by setting their left and right edges directly,
     * without changing their LayoutParams. Returning true for every event keeps the MOVE and UP
     * events coming to this view.
     */
    class MoveOnTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Raw screen x is used because the view moves under the finger, which would
                    // shift view-relative coordinates.
                    sx = (int) event.getRawX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int dx = (int) event.getRawX() - sx;
                    int startLeft = iv_move.getLeft();
                    int startRight = iv_move.getRight();
                    int startLeftPiece = iv_piece.getLeft();
                    int startRightPiece = iv_piece.getRight();
                    Log.i("位置", "iv_move.getLeft() = " + iv_move.getLeft());
                    Log.i("位置", "iv_move.getRight() = " + iv_move.getRight());
                    int targetLeftPiece = startLeftPiece + dx;
                    int targetRightPiece = startRightPiece + dx;
                    // A move is applied only while the piece stays within 0..800/coefficient. sx
                    // is updated either way, so motion past an edge is dropped rather than saved
                    // up: with the piece's left at 10, a dx of -15 gives -5 and is ignored.
                    if (targetLeftPiece >= 0 && targetRightPiece <= (800 / coefficient)) {
                        int targetLeft = startLeft + dx;
                        int targetRight = startRight + dx;
                        iv_move.setLeft(targetLeft);
                        iv_move.setRight(targetRight);
                        iv_piece.setLeft(targetLeftPiece);
                        iv_piece.setRight(targetRightPiece);
                        // The bar's right edge follows the slider's centre, which is the slider's
                        // right edge minus half its width.
                        iv_bar_right.setRight((int) (targetRight - 84 / coefficient));
                    }
                    sx = (int) event.getRawX();
                    break;
                case MotionEvent.ACTION_UP:
                    Log.i("位置", "最终位置 = " + iv_piece.getLeft());
                    // Lifting the finger submits the piece's left offset, not the slider's.
                    verifyData(iv_piece.getLeft());
                    break;
            }
            return true;
        }
    }

    public interface OnCallbackListener {
        void onSucceed();

        void onFailed();
    }
}
