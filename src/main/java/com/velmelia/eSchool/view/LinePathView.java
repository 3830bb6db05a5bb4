/*
 * Signature pad view that draws finger strokes and saves them as a PNG. Finished strokes are baked
 * into an off-screen bitmap through cacheCanvas, while the stroke in progress lives in path and is
 * drawn on top in onDraw; lifting the finger moves the stroke from path into the bitmap. save
 * needs a laid-out view, because the bitmap is only created in onSizeChanged.
 */
package com.velmelia.eSchool.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 电子签名板：手指滑动画线，save 保存为 PNG 图片。
 */
public class LinePathView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // 正在画的一笔
    private final Path path = new Path();
    // 已画完的笔画
    private Bitmap bitmap;
    private Canvas cacheCanvas;
    private float lastX;
    private float lastY;
    private boolean isSign;

    public LinePathView(Context context) {
        this(context, null);
    }

    public LinePathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bitmap.createBitmap rejects zero sizes, so a zero-sized layout keeps the old bitmap.
        if (w <= 0 || h <= 0) return;
        Bitmap old = bitmap;
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        cacheCanvas = new Canvas(bitmap);
        if (old != null) {
            // Old strokes are copied at the top-left, so they survive a resize; parts outside a
            // smaller new size are cut off.
            cacheCanvas.drawBitmap(old, 0, 0, null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path.reset();
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // The previous point is the control point and the midpoint the end, which smooths
                // the line: from (0,0) to (10,4) the curve ends at (5,2).
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                // Only movement marks the pad as signed; a tap with no move leaves isSign false.
                isSign = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Extends the curve to the lift point, then bakes it into the bitmap and clears
                // path for the next stroke.
                path.lineTo(x, y);
                if (cacheCanvas != null) {
                    cacheCanvas.drawPath(path, paint);
                }
                path.reset();
                break;
        }
        // Stored after the switch so the next MOVE sees this event's point as the previous one.
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    /**
     * 清空签名
     */
    public void clear() {
        if (bitmap != null) {
            // Erasing keeps the bitmap and its size, so drawing can continue without a new layout.
            bitmap.eraseColor(Color.TRANSPARENT);
        }
        path.reset();
        isSign = false;
        invalidate();
    }

    /**
     * 是否已书写签名
     */
    public boolean isSign() {
        return isSign;
    }

    /**
     * 保存签名为 PNG，返回文件，失败返回 null
     */
    public File save(Context context) {
        if (bitmap == null) return null;
        File file = new File(context.getCacheDir(), "sign_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG ignores the quality value; pixels never drawn on stay transparent in the file.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
