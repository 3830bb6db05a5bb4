/*
 * Draws a ring whose coloured arc grows clockwise from the top over a background track, animated
 * one degree at a time by a background thread. setProgress turns a percentage into a target angle
 * and starts the thread. The thread raises mProgress, asks for a redraw with postInvalidate, and
 * stops when it reaches the target. onDraw splits the circle between progress and track from
 * mProgress, and onMeasure keeps the view square.
 */
package com.velmelia.eSchool.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.util.Tool;

/**
 * 类描述：圆形进度条
 */
public class CircleTimingDetailView extends View{
    /**
     * True means no animation thread is running; setProgress starts a new one only while this is
     * true.
     */
    private boolean stopThread = true;
    private Context mContext;
    private int DEFAULT_SIZE = 100;
    private String mPercentText = "00:00/00:00";// 底部文字
    private int progressColor;// 圆进度的颜色
    private final int backgroundColor;// 圆进度背景颜色
    private final int mProgressWidth;// 圆进度的宽度
    private final int mSpeed;// 度数增加/减少的速度
    private final int mPercentTextSize;// 文字大小
    private final int mPercentTextColor;// 文字颜色
    /**
     * Degrees drawn so far, raised by the animation thread; progress below is the target in
     * degrees.
     */
    private int mProgress;// 已画进度度数
    private int progress;//进度
    private final Rect textBound;// 文字区域大小
    private Paint mPaint;// 弧形画笔：底纹和进度
    private final Paint mTextPaint;// 文字画笔
    private RectF oval;// 矩阵区域
    private Thread  thread;
    private Runnable mRunnable;
    public CircleTimingDetailView(Context context) {
        this(context, null);
    }

    public CircleTimingDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 可自定义的属性
     * @param context   上下文
     * @param attrs 自定义属性
     * @param defStyleAttr  默认的style
     */
    public CircleTimingDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        progressColor = context.getResources().getColor(R.color.C15);
        backgroundColor = context.getResources().getColor(R.color.C19);
        mProgressWidth = Tool.getInstance().dip2px(context, 10);
        mSpeed = 3;
        mPercentTextSize = Tool.getInstance().dip2px(context, 10);
        mPercentTextColor = context.getResources().getColor(R.color.C19);
        oval = new RectF();

        mPaint = new Paint();
        mPaint.setStrokeWidth(mProgressWidth);
        mPaint.setAntiAlias(true); // 消除锯齿
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);

        textBound = new Rect();
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(mPercentTextSize);
        mTextPaint.setColor(mPercentTextColor);
        initSpeed();
    }

    private void initSpeed() {
        mRunnable = new Runnable() {
            @Override
            public void run() {
                // Each pass adds one degree and sleeps mSpeed ms, so at 3 ms per degree a full 360
                // takes a little over a second.
                while (!stopThread) {
                    mProgress++;// 一次画一度
                    postInvalidate();// 绘图
                    try {
                        if (mSpeed > 0) {
                            Thread.sleep(mSpeed);// 暂停一下再画
                        }
                        // mProgress starts at 0 and rises by one, so it meets any positive target
                        // exactly and the loop ends there.
                        if(mProgress == progress){
                            stopThread = true;
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
    }

    /**
     * 画底纹和进度
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Only the width is used because onMeasure makes the height equal.
        int center = getWidth() / 2;// 获取圆心的x坐标
        // The stroke is centred on the path, so half its width is subtracted, e.g. width 300 and
        // stroke 30 give center 150 and radius 135, with the outer edge at 150.
        int radius = center - mProgressWidth / 2 - getPaddingLeft();// 半径
        oval.set(center - radius, center - radius, center + radius, center + radius);// 用于定义的圆弧的形状和大小的界限
        // 绘制底纹
        mPaint.setColor(backgroundColor);
        // The track starts where the progress arc ends, e.g. at 90 degrees drawn it starts at 0
        // (three o'clock) and sweeps 270, while progress sweeps 90 from -90 (twelve o'clock).
        canvas.drawArc(oval, mProgress-90, 360-mProgress, false, mPaint);
        // 根据进度画圆弧
        mPaint.setColor(progressColor);// 画笔设置颜色
        canvas.drawArc(oval, -90, mProgress, false, mPaint);
    }

    /**
     * 测量控件大小
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);

        int width = getPaddingLeft() + getPaddingRight() + Tool.getInstance().dip2px(mContext, DEFAULT_SIZE);// 宽度由内容实际大小决定
        // Only wrap_content caps the size at the default plus padding; other modes keep the size
        // passed in.
        if (widthMode == MeasureSpec.AT_MOST) {// 若指定了android:layout_width="wrap_content"
            size = Math.min(width, size);
        }

        setMeasuredDimension(size, size);// 将宽度和高度设置一样大
    }

    /**
     * 设置进度
     * @param progress 百分比进度
     */
    public void setProgress(int progress) {
        mProgress = 0;
        // Multiplies before dividing, so 50 gives 180 degrees and 1 gives 3.
        this.progress = progress*360/100;
        if(progress>0&&progress<360) {
            // If a thread is already running it keeps going, now counting from the reset mProgress
            // toward the new target.
            if(stopThread) {
                stopThread = false;
                new Thread(mRunnable).start();// 开启线程
            }
        }
    }
    /**
     * Passing true makes the loop exit after its current step.
     */
    public void stopThread(boolean stopThread) {
        this.stopThread = stopThread;
    }
}
