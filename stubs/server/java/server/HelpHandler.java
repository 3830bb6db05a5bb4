// Backend stand-in (the app's real server can't be had here): Mine's help paths — the
// certificate-renewal application (one per user, reviewed by the office), live rooms and FAQs from
// the seed, and feedback threads whose replies the user and the service staff add.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class HelpHandler extends BaseHandler {

    private static final String[] STATUS = {"", "待回复", "已回复", "已关闭"};

    HelpHandler(Store store) {
        super(store);
    }

    @Override
    String[] paths() {
        return new String[]{"app/user/applyCardInfo", "app/user/applyChangeCard", "app/user/editChangeCard",
                "app/live/roomList", "app/live/roomInfo", "app/business/faqList",
                "app/user/submitFeedback", "app/user/feedback", "app/user/feedbackReply", "app/user/replyFeedback"};
    }

    @Override
    Reply serve(Req req) {
        if (req.path.equals("app/business/faqList")) {
            return Reply.ok(Reply.obj("faqList", store.seedArray("faqs")));
        }
        Reply denied = login(req);
        if (denied != null) return denied;
        switch (req.path) {
            case "app/user/applyCardInfo":
                return cardInfo(req.user);
            case "app/user/applyChangeCard":
            case "app/user/editChangeCard":
                return applyCard(req);
            case "app/live/roomList": {
                JsonArray list = new JsonArray();
                for (JsonElement e : store.seedArray("liveRooms")) list.add(room(e.getAsJsonObject()));
                return Reply.ok(Reply.obj("list", list));
            }
            case "app/live/roomInfo":
                for (JsonElement e : store.seedArray("liveRooms")) {
                    if (Store.str(e.getAsJsonObject(), "roomID").equals(req.param("room_id"))) {
                        return Reply.ok(room(e.getAsJsonObject()));
                    }
                }
                return Reply.fail("直播间不存在");
            case "app/user/submitFeedback":
                return submitFeedback(req);
            case "app/user/feedback": {
                JsonArray list = new JsonArray();
                for (Store.Feedback f : store.feedbacks(req.user)) list.add(info(f));
                return Reply.ok(Reply.obj("feedbackList", list));
            }
            case "app/user/feedbackReply":
                return thread(req);
            case "app/user/replyFeedback":
                return reply(req);
        }
        return null;
    }

    // ---- certificate renewal ----

    private Reply cardInfo(Store.User u) {
        JsonObject conf = store.seedObject("changeCard");
        String form = Store.str(conf, "form");
        if (store.file(form) == null) {
            store.putFile(form, "application/pdf", Pdf.text("Application form for certificate renewal",
                    "Name / ID number / Certificate number", "Signature and date"));
        }
        JsonObject data = Reply.obj(
                "applyNotice", Store.str(conf, "applyNotice"),
                "contactName", Store.str(conf, "contactName"),
                "contactNum", Store.str(conf, "contactNum"),
                "servicePhone", Store.str(conf, "servicePhone"),
                "formUrl", store.abs(form),
                "canApply", store.studyDone(u),
                "receiptIsPost", "1",
                "auditStatus", "");
        Store.CardApply a = store.cardApply(u);
        if (a != null) {
            data.addProperty("auditStatus", String.valueOf(a.status));
            data.addProperty("applyID", a.id);
            data.addProperty("creditImage", store.abs(a.creditImage));
            data.addProperty("creditImagePath", a.creditImage);
            data.addProperty("receiptImage", store.abs(a.receiptImage));
            data.addProperty("receiptImagePath", a.receiptImage);
            data.addProperty("idImage", store.abs(a.idImage));
            data.addProperty("idImagePath", a.idImage);
            JsonArray reasons = new JsonArray();
            if (a.status == 3) reasons.add(a.reason);
            data.add("noPassReason", reasons);
        }
        return Reply.ok(data);
    }

    /** A new application, or (editChangeCard, with apply_id) a rejected one sent again. */
    private Reply applyCard(Req req) {
        if (!store.studyDone(req.user)) return Reply.fail("您还未完成课程学习或考试，不能申请换证");
        Store.CardApply a = store.cardApply(req.user);
        boolean edit = req.path.endsWith("editChangeCard");
        if (edit && (a == null || !a.id.equals(req.param("apply_id")))) return Reply.fail("申请不存在");
        if (edit && a.status != 3) return Reply.fail("申请不是待修改状态");
        if (!edit && a != null) return Reply.fail(a.status == 3 ? "请修改资料后重新提交" : "您已提交过换证申请");
        String credit = req.param("credit_image"), receipt = req.param("receipt_image"), id = req.param("id_image");
        for (String path : new String[]{credit, receipt, id}) {
            if (!path.isEmpty() && store.file(path) == null) return Reply.fail("图片不存在，请重新上传");
        }
        if (!edit && credit.isEmpty() && receipt.isEmpty() && id.isEmpty()) return Reply.fail("请至少上传一张图片");
        if (!edit) a = store.newCardApply(req.user);
        if (!credit.isEmpty()) a.creditImage = credit;
        if (!receipt.isEmpty()) a.receiptImage = receipt;
        if (!id.isEmpty()) a.idImage = id;
        a.status = 1;
        a.reason = "";
        return Reply.ok("提交成功，请等待审核", new JsonObject());
    }

    // ---- live rooms ----

    private JsonObject room(JsonObject r) {
        return Reply.obj("roomID", Store.str(r, "roomID"), "title", Store.str(r, "title"),
                "coverImage", store.abs(Store.str(r, "coverImage")), "playUrl", store.abs(Store.str(r, "playUrl")));
    }

    // ---- feedback threads ----

    /** The image[0], image[1]... paths of a request, each an uploaded file; null if one is not. */
    private List<String> images(Req req) {
        List<String> images = new ArrayList<>();
        for (int i = 0; !req.param("image[" + i + "]").isEmpty(); i++) {
            String path = req.param("image[" + i + "]");
            if (store.file(path) == null) return null;
            images.add(path);
        }
        return images;
    }

    private JsonArray urls(List<String> paths) {
        JsonArray a = new JsonArray();
        for (String p : paths) a.add(store.abs(p));
        return a;
    }

    private JsonObject info(Store.Feedback f) {
        return Reply.obj("feedbackID", f.id, "content", f.content, "createTime", f.createTime,
                "status", f.status, "statusValue", STATUS[f.status], "imageArr", urls(f.images));
    }

    private Reply submitFeedback(Req req) {
        String content = req.param("content");
        if (content.isEmpty()) return Reply.fail("请输入反馈内容");
        if (CommentHandler.sensitive(store, content)) return Reply.fail("您提交的内容包含敏感词汇，请修改后再提交。");
        List<String> images = images(req);
        if (images == null) return Reply.fail("图片不存在，请重新上传");
        if (images.size() > 3) return Reply.fail("最多上传3张图片");
        store.newFeedback(req.user, content, images);
        return Reply.ok("提交成功", new JsonObject());
    }

    private Reply thread(Req req) {
        Store.Feedback f = store.feedback(req.user, req.param("feedback_id"));
        if (f == null) return Reply.fail("反馈不存在");
        JsonArray replies = new JsonArray();
        for (Store.FeedbackReply r : f.replies) {
            replies.add(Reply.obj("content", r.content, "createTime", r.createTime,
                    "operatorType", r.operatorType, "imageArr", urls(r.images)));
        }
        return Reply.ok(Reply.obj("feedbackInfo", info(f), "replyList", replies));
    }

    private Reply reply(Req req) {
        Store.Feedback f = store.feedback(req.user, req.param("feedback_id"));
        if (f == null) return Reply.fail("反馈不存在");
        if (f.status == 3) return Reply.fail("该反馈已关闭，不能再回复");
        String content = req.param("content");
        if (content.isEmpty()) return Reply.fail("请输入追问内容");
        if (CommentHandler.sensitive(store, content)) return Reply.fail("您提交的内容包含敏感词汇，请修改后再提交。");
        List<String> images = images(req);
        if (images == null) return Reply.fail("图片不存在，请重新上传");
        f.replies.add(new Store.FeedbackReply(content, images, Store.now(), 1));
        f.status = 1;
        return Reply.ok("发送成功", new JsonObject());
    }
}
