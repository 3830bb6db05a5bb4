// Stand-in for the barteksc PDF viewer, which no registry serves here: a plain view that opens
// the document, checks it is a PDF and counts its pages; pages are not rendered.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows which page of the loaded document is current, as "n / count" on a blank page; a
 * vertical fling turns the page when swiping is enabled. A document that can't be read, or
 * doesn't start with %PDF, goes to the OnErrorListener (logged if there is none).
 */
public class PDFView extends View {
    private static final String TAG = "PDFView";
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern COUNT = Pattern.compile("/Count\\s+(\\d+)");

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private int pageCount;
    private int currentPage;
    private boolean swipeEnabled = true;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (!swipeEnabled || pageCount == 0) {
                    return false;
                }
                int page = velocityY < 0 ? currentPage + 1 : currentPage - 1;
                if (page >= 0 && page < pageCount) {
                    currentPage = page;
                    invalidate();
                }
                return true;
            }
        });
    }

    public Configurator fromFile(File file) {
        return new Configurator(file, null);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(null, assetName);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageCount == 0) {
            return;
        }
        int margin = getWidth() / 20;
        canvas.drawColor(Color.LTGRAY);
        Paint page = new Paint();
        page.setColor(Color.WHITE);
        canvas.drawRect(margin, margin, getWidth() - margin, getHeight() - margin, page);
        canvas.drawText((currentPage + 1) + " / " + pageCount, getWidth() / 2f, getHeight() / 2f, textPaint);
    }

    private void open(Configurator config) {
        try {
            byte[] data = read(config);
            String text = new String(data, StandardCharsets.ISO_8859_1);
            if (!text.startsWith("%PDF")) {
                throw new IOException("File is not a PDF");
            }
            int pages = countPages(text);
            if (pages == 0) {
                throw new IOException("No pages found in the PDF");
            }
            pageCount = pages;
            currentPage = Math.max(0, Math.min(config.defaultPage, pages - 1));
            swipeEnabled = config.enableSwipe;
            invalidate();
        } catch (Exception e) {
            pageCount = 0;
            invalidate();
            if (config.onErrorListener != null) {
                config.onErrorListener.onError(e);
            } else {
                Log.e(TAG, "load failed", e);
            }
        }
    }

    private byte[] read(Configurator config) throws IOException {
        try (InputStream in = config.assetName != null
                ? getContext().getAssets().open(config.assetName)
                : new FileInputStream(config.file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return out.toByteArray();
        }
    }

    /** Counts page objects (not the /Pages tree nodes); failing that, the largest /Count. */
    private static int countPages(String text) {
        // The raw bytes are scanned as text rather than parsed as PDF objects. For example, if a
        // file's page objects sit in compressed object streams, no /Type /Page shows, so the
        // largest /Count is used, such as 12 from the root /Pages node. The library instead takes
        // the page count from its PDF engine.
        int pages = 0;
        Matcher page = PAGE.matcher(text);
        while (page.find()) {
            pages++;
        }
        if (pages > 0) {
            return pages;
        }
        Matcher count = COUNT.matcher(text);
        while (count.find()) {
            pages = Math.max(pages, Integer.parseInt(count.group(1)));
        }
        return pages;
    }

    /** Options for one load; load() opens the document at once. */
    public class Configurator {
        private final File file;
        private final String assetName;
        private boolean enableSwipe = true;
        private boolean enableDoubletap = true;
        private boolean annotationRendering;
        private boolean antialiasing = true;
        private int defaultPage;
        private int spacing;
        private OnErrorListener onErrorListener;

        private Configurator(File file, String assetName) {
            this.file = file;
            this.assetName = assetName;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        /** Kept; nothing is zoomed here. */
        public Configurator enableDoubletap(boolean enableDoubletap) {
            this.enableDoubletap = enableDoubletap;
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onError(OnErrorListener onErrorListener) {
            this.onErrorListener = onErrorListener;
            return this;
        }

        /** Kept; pages are not rendered here. */
        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            this.annotationRendering = annotationRendering;
            return this;
        }

        /** Kept; pages are not rendered here. */
        public Configurator enableAntialiasing(boolean antialiasing) {
            this.antialiasing = antialiasing;
            return this;
        }

        /** Kept; one page shows at a time here. */
        public Configurator spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public void load() {
            // The whole document is read and checked right here on the calling thread, so onError
            // runs before load returns. The library instead decodes in a background task and
            // reports later.
            open(this);
        }
    }
}
