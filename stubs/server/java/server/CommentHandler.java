// Backend stand-in (the app's real server can't be had here): ratings — of the platform (one per
// user) and of a bought course (one per user and course): the paged public lists, the user's own
// rating, and adding one, checked against the sensitive words the app also loads.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class CommentHandler extends BaseHandler {

    static final int PAGE_SIZE = 10;
    static final int MAX_LENGTH = 150;

    CommentHandler(Store store) {
        super(store);
    }

    @Override
    String[] paths() {
        return new String[]{"app/comment/platformCommentList", "app/comment/classCommentList",
                "app/comment/getPlatformCommentInfo", "app/comment/getClassCommentInfo",
                "app/comment/addPlatformComment", "app/comment/addClassComment"};
    }

    @Override
    Reply serve(Req req) {
        switch (req.path) {
            case "app/comment/platformCommentList":
                return list(req, false);
            case "app/comment/classCommentList":
                return list(req, true);
        }
        Reply denied = login(req);
        if (denied != null) return denied;
        switch (req.path) {
            case "app/comment/getPlatformCommentInfo":
                return info(req, "");
            case "app/comment/getClassCommentInfo":
                return info(req, req.param("class_id"));
            case "app/comment/addPlatformComment":
                return add(req, "");
            case "app/comment/addClassComment":
                return add(req, req.param("class_id"));
        }
        return null;
    }

    /**
     * True when the text holds one of the seed's sensitive words.
     */
    static boolean sensitive(Store store, String text) {
        for (JsonElement w : store.seedArray("sensitiveWords")) {
            if (text.contains(w.getAsString())) return true;
        }
        return false;
    }

    private JsonObject rating(Store.Rating r) {
        Store.User u = store.userById(r.userId);
        JsonObject course = r.classId.isEmpty() ? null : store.course(r.classId);
        return Reply.obj(
                "phone", u == null ? "" : InspectionHandler.maskPhone(u.phone),
                "content", r.content,
                "commentTime", Store.format(r.at),
                "classType", course == null ? "" : Store.str(course, "typeName"),
                "score", r.score);
    }

    /**
     * Everyone's ratings of the platform, or of courses, newest first, 10 a page.
     */
    private Reply list(Req req, boolean ofCourses) {
        List<Store.Rating> found = new ArrayList<>();
        for (int i = store.ratings.size() - 1; i >= 0; i--) {
            Store.Rating r = store.ratings.get(i);
            if (r.classId.isEmpty() != ofCourses) found.add(r);
        }
        int page = Math.max(1, req.intParam("page", 1));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) out.add(rating(found.get(i)));
        return Reply.ok(Reply.obj("list", out));
    }

    private Store.Rating own(Req req, String classId) {
        for (Store.Rating r : store.ratings) {
            if (r.userId.equals(req.user.id) && r.classId.equals(classId)) return r;
        }
        return null;
    }

    /**
     * The user's own rating under "info", or no "info" while there is none.
     */
    private Reply info(Req req, String classId) {
        Store.Rating r = own(req, classId);
        return Reply.ok(r == null ? new JsonObject() : Reply.obj("info", rating(r)));
    }

    /**
     * A course can be rated once it is bought (a paid order for it).
     */
    private Reply add(Req req, String classId) {
        if (!classId.isEmpty()) {
            if (store.course(classId) == null) return Reply.fail("课程不存在");
            boolean bought = false;
            for (Store.Order o : store.orders(req.user.id)) {
                if (o.kind.equals("course") && o.serverID.equals(classId) && o.status() == 2) bought = true;
            }
            if (!bought) return Reply.fail("购买课程后才能评价");
        }
        if (own(req, classId) != null) return Reply.fail("您已评价过");
        int score = req.intParam("score", 0);
        if (score < 1 || score > 5) return Reply.fail("请选择评价星级");
        String content = req.param("content");
        if (content.isEmpty()) return Reply.fail("请输入评价内容");
        if (content.length() > MAX_LENGTH) return Reply.fail("评价内容不能超过" + MAX_LENGTH + "字");
        if (sensitive(store, content)) return Reply.fail("您提交的内容包含敏感词汇，请修改后再提交。");
        store.ratings.add(new Store.Rating(req.user.id, classId, score, content, System.currentTimeMillis()));
        return Reply.ok("评价成功", new JsonObject());
    }
}
