/*
 * Prepares images for upload and stores them. The compressionImage variants decode a file, camera
 * bytes or Base64 text on a new thread, shrink the image so its long edge is at most MAX_SIZE,
 * turn it upright and write a JPEG into the app cache. They then hand the file, or null, to the
 * callback on the main thread through mainHandler. Decoding takes two passes: the first reads only
 * the bounds to pick a power-of-two sample size, the second decodes and scales exactly.
 * getRealPathFromUri turns a picked Uri into a readable path, and uploadImage posts a file with
 * its server directory and reports the path and url.
 */
package com.velmelia.eSchool.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;

import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpUtils;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 图片压缩、保存和上传。
 * 压缩在后台线程进行，结果回到主线程。上传到 HttpConfig.UPLOAD_IMAGE：表单字段 dir 为目录，
 * 文件字段名为 file；成功时服务器返回 {"code":200,"data":{"path":"服务器保存路径","url":"显示地址"}}。
 */
public class ImageUtils {

    /**
     * Long edge of a compressed upload image, and its JPEG quality.
     */
    private static final int MAX_SIZE = 1280;
    private static final int QUALITY = 80;
    private static final String DEFAULT_DIR = "image";

    /**
     * Static handler on the main looper; every result callback is posted through it, so callers
     * may update views directly.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    // ---------- 压缩 ----------

    /**
     * 压缩图片文件（按 EXIF 方向转正），失败时回调 null。
     */
    public static void compressionImage(final Context context, final File file, final CompressionCallback callback) {
        // Each call starts its own thread with no queue, so calls made in parallel run at the same
        // time.
        new Thread() {
            @Override
            public void run() {
                File result = null;
                // A missing file skips straight to postFile with null.
                if (file != null && file.exists()) {
                    Bitmap bitmap = decodeFile(file.getAbsolutePath(), MAX_SIZE);
                    if (bitmap != null) {
                        // EXIF orientation is read from the original file because the decoded
                        // bitmap carries none; for example, ORIENTATION_ROTATE_90 gives a 90
                        // degree turn.
                        bitmap = rotate(bitmap, readExifDegree(file.getAbsolutePath()), false);
                        result = saveJpeg(context, bitmap);
                    }
                }
                // Reached on success and on every handled failure, so callback must not be null.
                postFile(callback, result);
            }
        }.start();
    }

    /**
     * 压缩相机拍下的 JPEG 数据。竖屏拍照时后置摄像头需转 90 度，前置（cameraFacing 1）转 270 度。
     */
    public static void compressionImage(final Context context, final byte[] data, final int cameraFacing, final CompressionCallback callback) {
        new Thread() {
            @Override
            public void run() {
                File result = null;
                Bitmap bitmap = decodeBytes(data, MAX_SIZE);
                if (bitmap != null) {
                    // No EXIF is read from camera bytes, so the turn is fixed: 270 degrees for
                    // cameraFacing 1 and 90 for any other value.
                    result = saveJpeg(context, rotate(bitmap, cameraFacing == 1 ? 270 : 90, false));
                }
                postFile(callback, result);
            }
        }.start();
    }

    /**
     * 压缩 Base64 编码的图片（如活体检测取到的人脸图）。
     *
     * @param base64Flags Base64 解码参数，见 android.util.Base64
     */
    public static void compressionImage(final Context context, final String base64, final int base64Flags, final CompressionCallback callback) {
        new Thread() {
            @Override
            public void run() {
                File result = null;
                try {
                    // Base64.decode throws IllegalArgumentException on bad input; the catch turns
                    // that, like any other failure here, into a null result.
                    byte[] data = Base64.decode(base64, base64Flags);
                    Bitmap bitmap = decodeBytes(data, MAX_SIZE);
                    if (bitmap != null) {
                        result = saveJpeg(context, bitmap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                postFile(callback, result);
            }
        }.start();
    }

    /**
     * 把相机数据解码成宽约 width 像素的预览图，方向同 compressionImage，前置摄像头按预览镜像。
     */
    public static void compressionShowImage(final int width, final byte[] data, final int cameraFacing, final CompressionShowCallback callback) {
        new Thread() {
            @Override
            public void run() {
                // width is passed as the long-edge limit, applied before the rotation.
                Bitmap bitmap = decodeBytes(data, width);
                // The horizontal flip is applied after the rotation, and only for cameraFacing 1.
                final Bitmap result = bitmap == null ? null
                        : rotate(bitmap, cameraFacing == 1 ? 270 : 90, cameraFacing == 1);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Receives null if the bytes could not be decoded.
                        callback.callback(result);
                    }
                });
            }
        }.start();
    }

    private static void postFile(final CompressionCallback callback, final File file) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.callback(file);
            }
        });
    }

    private static Bitmap decodeFile(String path, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Worked example: a 4000x3000 file with maxSize 1280 gets inSampleSize 2 and decodes at
        // 2000x1500, which scale then reduces to 1280x960.
        options.inSampleSize = sampleSize(options, maxSize);
        options.inJustDecodeBounds = false;
        // decodeFile yields null for files it cannot decode, and scale passes that null through.
        return scale(BitmapFactory.decodeFile(path, options), maxSize);
    }

    private static Bitmap decodeBytes(byte[] data, int maxSize) {
        if (data == null || data.length == 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        options.inSampleSize = sampleSize(options, maxSize);
        options.inJustDecodeBounds = false;
        return scale(BitmapFactory.decodeByteArray(data, 0, data.length, options), maxSize);
    }

    private static int sampleSize(BitmapFactory.Options options, int maxSize) {
        int size = 1;
        int longEdge = Math.max(options.outWidth, options.outHeight);
        // Doubles only while another halving still leaves the long edge at or above maxSize, so an
        // image that started above maxSize stays at least about that size after subsampling;
        // bounds of -1 from an undecodable image leave size at 1.
        while (longEdge / (size * 2) >= maxSize) {
            size *= 2;
        }
        return size;
    }

    /**
     * Scales down so the long edge is at most maxSize.
     */
    private static Bitmap scale(Bitmap bitmap, int maxSize) {
        if (bitmap == null) {
            return null;
        }
        int longEdge = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Images already within bounds are returned as the same instance.
        if (longEdge <= maxSize) {
            return bitmap;
        }
        // A single ratio keeps the aspect; for example, 2000x1500 with maxSize 1280 gives 0.64 and
        // so 1280x960.
        float ratio = (float) maxSize / longEdge;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * ratio),
                Math.round(bitmap.getHeight() * ratio), true);
    }

    private static Bitmap rotate(Bitmap bitmap, int degree, boolean mirror) {
        // Returns the input itself when no turn or flip is needed.
        if (degree % 360 == 0 && !mirror) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        if (mirror) {
            matrix.postScale(-1, 1);
        }
        // The last argument filters while transforming, which smooths the rotated pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private static int readExifDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Flip and transpose orientations fall to default and are treated as upright.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // Unreadable EXIF means no rotation.
            return 0;
        }
    }

    // ---------- 保存 ----------

    /**
     * 应用自己的图片缓存目录，不需要存储权限。
     */
    private static File imageDir(Context context) {
        // getExternalCacheDir is null when shared storage is unavailable, hence the fallback to
        // the internal cache.
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, "images");
        // The mkdirs result is ignored; it also returns false when the directory already exists.
        dir.mkdirs();
        return dir;
    }

    private static File saveJpeg(Context context, Bitmap bitmap) {
        // Names come from the current millisecond; a failed write returns null instead of the
        // file.
        File file = new File(imageDir(context), "IMG_" + System.currentTimeMillis() + ".jpg");
        return writeBitmap(bitmap, file, Bitmap.CompressFormat.JPEG, QUALITY) ? file : null;
    }

    /**
     * 把图片保存到应用的图片目录，suffix 为 ".png" 时存 PNG，否则存 JPEG。
     */
    public static File saveBitmap(Context context, Bitmap bitmap, String suffix) {
        // Unlike saveJpeg, this writes to the app's files area rather than its cache.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "images");
        }
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + suffix);
        // The suffix is matched case-insensitively and used as given in the file name; JPEG uses
        // the quality of 100, while PNG ignores it.
        boolean png = ".png".equalsIgnoreCase(suffix);
        return writeBitmap(bitmap, file, png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100) ? file : null;
    }

    private static boolean writeBitmap(Bitmap bitmap, File file, Bitmap.CompressFormat format, int quality) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // The result is compress's own success flag; the stream is closed in finally either
            // way.
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 相册返回的 Uri 对应的文件路径。读不到路径（如分区存储下）时复制到缓存目录，返回副本路径；
     * 都失败时返回 null。
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        // file Uris already hold a path; content Uris go through MediaStore first.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                // getColumnIndex gives -1 when the provider has no DATA column.
                String path = index < 0 ? null : cursor.getString(index);
                // A path listed by MediaStore can still be unreadable under scoped storage, so
                // canRead decides whether to fall back to copying.
                if (path != null && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Reached when the query failed, returned no row, or gave no readable path.
        File copy = new File(imageDir(context), "PICK_" + System.currentTimeMillis() + ".jpg");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                // A null stream ends here, before any copy file is created.
                return null;
            }
            out = new FileOutputStream(copy);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Returns the cache copy's path, so the caller reads the copy, not the original.
            return copy.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
        }
    }

    // ---------- 上传 ----------

    public static void uploadImage(Context context, File file, UploadCallback callback) {
        // Uses DEFAULT_DIR and the .jpg suffix.
        uploadImage(context, file, DEFAULT_DIR, callback);
    }

    /**
     * @param dir 服务器上的保存目录，如 daily_student、coach_cer、feedback
     */
    public static void uploadImage(Context context, File file, String dir, UploadCallback callback) {
        uploadImage(context, file, ".jpg", dir, callback);
    }

    /**
     * @param suffix 文件后缀，如 ".png"
     * @param dir    服务器上的保存目录，如 signature
     */
    public static void uploadImage(Context context, final File file, String suffix, String dir, final UploadCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Sent as a form field alongside the file part named file.
        params.put("dir", dir);
        HttpUtils.postFile(HttpConfig.getInstance().UPLOAD_IMAGE, params, "file", file, suffix, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject result) {
                JSONObject data = optData(result);
                // Success needs both a successful result and a data object; optString then yields
                // an empty string rather than null for a missing path or url.
                if (isSucceed(result) && data != null) {
                    callback.callback(file, data.optString("path"), data.optString("url"));
                } else {
                    LogUtil.getInstance().e("uploadImage", result.optString("msg"));
                    callback.fail();
                }
            }

            @Override
            public void onError(String msg) {
                // String.valueOf keeps a null message from failing the log call.
                LogUtil.getInstance().e("uploadImage", String.valueOf(msg));
                callback.fail();
            }
        });
    }

    /**
     * Invoked on the main thread by every compressionImage variant.
     */
    public interface CompressionCallback {
        /**
         * @param file 压缩后的文件，失败时为 null
         */
        void callback(File file);
    }

    /**
     * Used by compressionShowImage; called on the main thread, with null when decoding fails.
     */
    public interface CompressionShowCallback {
        void callback(Bitmap bitmap);
    }

    public interface UploadCallback {
        /**
         * @param file   上传的本地文件
         * @param object 服务器保存路径，提交资料时用它
         * @param url    图片的显示地址
         */
        void callback(File file, String object, String url);

        /**
         * Called both when the server reports a failure and on a transport error, with no detail
         * passed on.
         */
        void fail();
    }
}
