// Backend stand-in (the app's real server can't be had here): files — serves static/* (seed
// pictures, captcha pictures, uploads, the app package of a newer version) and takes uploads.
package server;

import java.nio.charset.StandardCharsets;

final class FileHandler extends BaseHandler {

    FileHandler(Store store) {
        super(store);
    }

    @Override
    String[] paths() {
        return new String[]{"static/", "app/upload/image"};
    }

    @Override
    Reply serve(Req req) {
        if (req.path.equals("app/upload/image")) return upload(req);
        if (!req.path.startsWith("static/")) return null;
        if (req.path.startsWith("static/app/") && req.path.endsWith(".apk") && store.newVersion != null) {
            // A stand-in package: the app only hands the downloaded file to the installer.
            return Reply.bytes("application/vnd.android.package-archive",
                    ("eSchool " + store.newVersion).getBytes(StandardCharsets.UTF_8));
        }
        Store.StoredFile f = store.file(req.path);
        return f == null ? Reply.html(404, HomeHandler.page("404", "<p>文件不存在</p>")) : Reply.bytes(f.contentType, f.bytes);
    }

    /**
     * Stores the first file of the multipart body under static/upload/<dir or field>/ and answers
     * its path (what the app sends back later) and its URL (what it shows).
     */
    private Reply upload(Req req) {
        Reply denied = login(req);
        if (denied != null) return denied;
        if (req.files.isEmpty()) return Reply.fail("请选择上传的文件");
        Req.Upload f = req.files.values().iterator().next();
        String dir = req.param("dir").isEmpty() ? f.field : req.param("dir");
        dir = dir.replaceAll("[^A-Za-z0-9_]", "");
        if (dir.isEmpty()) dir = "image";
        int dot = f.fileName.lastIndexOf('.');
        String ext = dot >= 0 ? f.fileName.substring(dot).replaceAll("[^A-Za-z0-9.]", "") : ".jpg";
        String path = "static/upload/" + dir + "/" + store.nextFileId++ + ext;
        String type = f.contentType.startsWith("image/") ? f.contentType
                : ext.equalsIgnoreCase(".png") ? "image/png" : "image/jpeg";
        store.putFile(path, type, f.bytes);
        return Reply.ok("上传成功", Reply.obj("path", path, "url", store.abs(path)));
    }
}
