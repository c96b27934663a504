/*
 * Server stand-in, quality check (品质核查) and rectification and acceptance (整改验收): part of the
 * small working replacement for the app's backend (see StandInServer). Seeded from the
 * "qualityCheck" key of seed.json: check tasks, each with its score sheet (places, items, the
 * remarks an item can get; a checked one's scores and ticked remarks), and rectifications.
 *
 * A task is to check (taskStatus 1 or 2) until its score is posted; it is then done (3), and each
 * item that failed (a remark ticked, or "不合格" on a pass-rate sheet) goes into a new
 * rectification, not yet rectified (rectificationStatus 1). The app's tabs: appTaskStatus 1 = to
 * check, 2 = done with no rectification open, 3 = done with one open. A rectification that was
 * rectified (2) is accepted (3) or sent back (1) by its checker. Tasks and rectifications are
 * handed over to another user of the company. The score's checkResult is worked out here from the
 * items: the sum of the scores, or the share of items that passed.
 */
package server;

import static server.StandInServer.fail;
import static server.StandInServer.now;
import static server.StandInServer.ok;
import static server.StandInServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class QualityCheckModule extends StandInServer.Module {

    private StandInServer.State state;
    private final Map<Long, JsonObject> tasks = new LinkedHashMap<>();
    /** Each task's score sheet, as GET quality/check/task/score answers it. */
    private final Map<Long, JsonObject> sheets = new LinkedHashMap<>();
    private final List<JsonObject> rectifications = new ArrayList<>();

    @Override
    void register(StandInServer server) {
        server.auth("GET", "quality/check/task/page", this::taskPage);
        server.auth("GET", "quality/check/task/offline-download", this::offlineDownload);
        server.auth("GET", "quality/check/task/score", c -> {
            JsonArray out = new JsonArray();
            for (String id : StandInServer.ids(String.valueOf(c.query("ids")))) {
                if (sheets.containsKey(Long.valueOf(id))) out.add(sheets.get(Long.valueOf(id)));
            }
            return ok(out);
        });
        server.auth("POST", "quality/check/task/score/{taskFrom}", this::score);
        server.auth("POST", "quality/check/task/transfer", c -> transfer(c, "tasks", tasks.values()));
        server.auth("GET", "quality/check/rectification/page", this::rectificationPage);
        server.auth("POST", "quality/check/rectification/transfer", c -> transfer(c, "rectificationIds", rectifications));
        server.auth("POST", "quality/check/rectification/accept", this::accept);
        server.auth("GET", "quality/check/rectification/{id}", c -> {
            JsonObject r = rectification(Long.parseLong(c.pathVars.get("id")));
            return r == null ? fail(500, "整改不存在", null) : ok(r);
        });
    }

    @Override
    void reset(StandInServer.State state) {
        this.state = state;
        tasks.clear();
        sheets.clear();
        rectifications.clear();
        JsonObject seed = state.seed.getAsJsonObject("qualityCheck");
        for (JsonElement e : seed.getAsJsonArray("tasks")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            JsonObject sheet = sheet(t, (JsonArray) t.remove("places"));
            tasks.put(t.get("id").getAsLong(), t);
            sheets.put(t.get("id").getAsLong(), sheet);
        }
        for (JsonElement e : seed.getAsJsonArray("rectifications")) rectifications.add(e.getAsJsonObject().deepCopy());
    }

    /** The stored task of that id (its taskStatus, checkResult, checkUserId, ...), or null. */
    public JsonObject task(long id) {
        return tasks.get(id);
    }

    /** The task's score sheet as last stored. */
    public JsonObject sheet(long id) {
        return sheets.get(id);
    }

    public JsonObject rectification(long id) {
        for (JsonObject r : rectifications) if (r.get("id").getAsLong() == id) return r;
        return null;
    }

    /** The rectifications of a task. */
    public List<JsonObject> rectificationsOf(long taskId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rectifications) if (r.get("taskId").getAsLong() == taskId) out.add(r);
        return out;
    }

    /**
     * The sheet (QualityScoreDetailRes) of a seeded task, from its places: {place, items: [{id,
     * name, totalScore, photoEnable, score?, remarks: [{id, name, totalScore, ticked?}]}]}.
     */
    private static JsonObject sheet(JsonObject task, JsonArray places) {
        JsonObject sheet = new JsonObject();
        for (String f : new String[]{"checkType", "handlerName", "standardMethod", "totalScore", "checkResult"}) {
            sheet.addProperty(f, str(task, f));
        }
        sheet.addProperty("remark", "");
        sheet.addProperty("taskId", str(task, "id"));
        JsonArray placeList = new JsonArray();
        for (JsonElement p : places) {
            JsonObject place = new JsonObject(), from = p.getAsJsonObject();
            place.addProperty("place", str(from, "place"));
            place.addProperty("totalScore", "");
            JsonArray items = new JsonArray();
            for (JsonElement i : from.getAsJsonArray("items")) {
                JsonObject item = new JsonObject(), seedItem = i.getAsJsonObject();
                item.addProperty("id", str(seedItem, "id"));
                item.addProperty("checkInspectId", str(seedItem, "id"));
                item.addProperty("checkInspectName", str(seedItem, "name"));
                item.addProperty("totalScore", str(seedItem, "totalScore"));
                item.addProperty("score", seedItem.has("score") ? str(seedItem, "score") : "0");
                item.addProperty("result", "1");
                item.addProperty("photoEnable", seedItem.get("photoEnable").getAsBoolean());
                item.addProperty("place", str(from, "place"));
                item.addProperty("taskId", str(task, "id"));
                item.add("inspectImgList", new JsonArray());
                JsonArray remarks = new JsonArray();
                for (JsonElement r : seedItem.getAsJsonArray("remarks")) {
                    JsonObject remark = new JsonObject(), seedRemark = r.getAsJsonObject();
                    remark.addProperty("id", str(seedRemark, "id"));
                    remark.addProperty("inspectRemarkId", str(seedRemark, "id"));
                    remark.addProperty("inspectRemarkName", str(seedRemark, "name"));
                    remark.addProperty("totalScore", str(seedRemark, "totalScore"));
                    remark.addProperty("taskRemarkSelected", seedRemark.has("ticked"));
                    remark.addProperty("taskInspectId", str(seedItem, "id"));
                    remark.addProperty("inspectId", str(seedItem, "id"));
                    remark.addProperty("taskRemarkSequence", String.valueOf(remarks.size() + 1));
                    remarks.add(remark);
                }
                item.add("inspectRemarkList", remarks);
                items.add(item);
            }
            place.add("inspectList", items);
            placeList.add(place);
        }
        sheet.add("taskPlaceList", placeList);
        return sheet;
    }

    // ------------------------------------------------------------------ check tasks

    /** communityId, companyId, checkUserId, appTaskStatus (1 to check, 2 done, 3 to rectify), page, limit. */
    private StandInServer.Reply taskPage(StandInServer.Call c) {
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject t : mine(c)) if (appStatus(t).equals(c.query("appTaskStatus"))) shown.add(t);
        return ok(StandInServer.page(shown, c));
    }

    /** The tasks still to check, as the app's Room table stores them (Qualitys), each with its sheet. */
    private StandInServer.Reply offlineDownload(StandInServer.Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject t : mine(c)) {
            if (!"1".equals(appStatus(t))) continue;
            JsonObject q = t.deepCopy();
            q.add("outstrip", t.get("isOutstrip"));
            JsonArray lists = new JsonArray();
            lists.add(sheets.get(t.get("id").getAsLong()));
            q.addProperty("lists", lists.toString());
            out.add(q);
        }
        return ok(out);
    }

    /** The tasks of the company and community asked for (all when not given) that the user checks. */
    private List<JsonObject> mine(StandInServer.Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : tasks.values()) {
            if (matches(t, "companyId", c.query("companyId")) && matches(t, "communityId", c.query("communityId"))
                    && str(t, "checkUserId").equals(str(c.user, "userId"))) out.add(t);
        }
        return out;
    }

    private String appStatus(JsonObject t) {
        if (!"3".equals(str(t, "taskStatus"))) return "1";
        for (JsonObject r : rectificationsOf(t.get("id").getAsLong())) {
            if (!"3".equals(str(r, "rectificationStatus"))) return "3";
        }
        return "2";
    }

    /**
     * Body (QualityScoreDetailReq): the sheets of the tasks checked, with the scores or results,
     * the ticked remarks, the photos (uploaded attachments) and the remark. taskFrom: 2, the app.
     */
    private StandInServer.Reply score(StandInServer.Call c) {
        JsonArray body = JsonParser.parseString(new String(c.body, StandardCharsets.UTF_8)).getAsJsonArray();
        if (body.size() == 0) return fail(500, "评分不能为空", null);
        for (JsonElement e : body) {
            JsonObject sheet = e.getAsJsonObject();
            JsonObject t = tasks.get(Long.valueOf(str(sheet, "taskId")));
            if (t == null) return fail(500, "任务不存在", null);
            if (!"1".equals(appStatus(t))) return fail(500, "任务已核查", null);
            if (!str(t, "checkUserId").equals(str(c.user, "userId"))) return fail(500, "不是该任务的核查人", null);
            for (JsonObject item : items(sheet)) {
                if (new BigDecimal(str(item, "score").isEmpty() ? "0" : str(item, "score")).compareTo(new BigDecimal(str(item, "totalScore"))) > 0) {
                    return fail(500, str(item, "checkInspectName") + "的分数超出满分", null);
                }
                if (item.get("photoEnable").getAsBoolean() && item.getAsJsonArray("inspectImgList").size() == 0) {
                    return fail(500, str(item, "checkInspectName") + "需上传照片", null);
                }
                for (JsonElement img : item.getAsJsonArray("inspectImgList")) {
                    if (state.attachments.get(str(img.getAsJsonObject(), "attachId")) == null) return fail(500, "图片未上传", null);
                }
            }
        }
        for (JsonElement e : body) store(e.getAsJsonObject().deepCopy(), c);
        return ok(null);
    }

    /** Keeps a checked sheet: the task is done, its failed items go into a rectification. */
    private void store(JsonObject sheet, StandInServer.Call c) {
        JsonObject t = tasks.get(Long.valueOf(str(sheet, "taskId")));
        boolean passRate = "3".equals(str(t, "checkType"));
        BigDecimal sum = BigDecimal.ZERO;
        int passed = 0;
        JsonArray failed = new JsonArray();
        StringBuilder description = new StringBuilder();
        JsonArray photos = new JsonArray();
        for (JsonObject item : items(sheet)) {
            sum = sum.add(new BigDecimal(str(item, "score").isEmpty() ? "0" : str(item, "score")));
            if ("1".equals(str(item, "result"))) passed++;
            JsonArray ticked = new JsonArray();
            for (JsonElement r : item.getAsJsonArray("inspectRemarkList")) {
                if (r.getAsJsonObject().get("taskRemarkSelected").getAsBoolean()) ticked.add(r);
            }
            if (passRate ? !"1".equals(str(item, "result")) : ticked.size() > 0) {
                JsonObject f = item.deepCopy();
                f.add("inspectRemarkList", ticked);
                failed.add(f);
                description.append(description.length() == 0 ? "" : "；").append(str(item, "checkInspectName"));
                for (JsonElement r : ticked) description.append(" ").append(str(r.getAsJsonObject(), "inspectRemarkName"));
                photos.addAll(item.getAsJsonArray("inspectImgList"));
            }
        }
        String result = passRate
                ? new BigDecimal(passed).divide(new BigDecimal(items(sheet).size()), 4, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString()
                : sum.stripTrailingZeros().toPlainString();
        sheet.addProperty("checkResult", result);
        sheets.put(t.get("id").getAsLong(), sheet);
        t.addProperty("taskStatus", "3");
        t.addProperty("checkResult", result);
        t.addProperty("remark", str(sheet, "remark"));
        t.addProperty("checkDate", now());
        if (failed.size() == 0) return;
        JsonObject r = new JsonObject();
        r.addProperty("id", state.nextId++);
        r.add("taskId", t.get("id"));
        for (String f : new String[]{"planName", "standardName", "specialtyName", "communityId", "companyId", "communityName", "checkUserId", "checkUserName"}) {
            r.add(f, t.get(f));
        }
        r.addProperty("sourceName", "品质核查");
        r.addProperty("description", description.toString());
        r.addProperty("rectificationStatus", "1");
        r.addProperty("handleUserName", str(t, "handlerName"));
        r.addProperty("handleTime", "");
        r.addProperty("submitUserName", str(c.user, "petName"));
        r.addProperty("submitTime", now());
        r.addProperty("checkTime", "");
        r.addProperty("checkRemark", "");
        r.add("rectificationInspectList", failed);
        r.add("questionImgs", photos);
        r.add("checkImgs", new JsonArray());
        r.add("imgs", new JsonArray());
        rectifications.add(r);
    }

    private static List<JsonObject> items(JsonObject sheet) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement p : sheet.getAsJsonArray("taskPlaceList")) {
            for (JsonElement i : p.getAsJsonObject().getAsJsonArray("inspectList")) out.add(i.getAsJsonObject());
        }
        return out;
    }

    // ------------------------------------------------------------------ hand-over

    /** Body: {checkUserId, <idsField>: [ids]}: the new checker of each, a user of the same company. */
    private StandInServer.Reply transfer(StandInServer.Call c, String idsField, Iterable<JsonObject> all) {
        JsonObject b = c.jsonBody();
        JsonObject to = state.userById(str(b, "checkUserId"));
        if (to == null || !str(to, "companyId").equals(str(c.user, "companyId"))) return fail(500, "转派人不存在", null);
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonElement id : b.has(idsField) ? b.getAsJsonArray(idsField) : new JsonArray()) {
            JsonObject found = null;
            for (JsonObject o : all) if (o.get("id").getAsLong() == id.getAsLong()) found = o;
            if (found == null) return fail(500, "转派的单据不存在", null);
            if (!str(found, "checkUserId").equals(str(c.user, "userId"))) return fail(500, "只能转派自己的单据", null);
            chosen.add(found);
        }
        if (chosen.isEmpty()) return fail(500, "请选择转派的单据", null);
        for (JsonObject o : chosen) {
            o.add("checkUserId", to.get("userId"));
            o.add("checkUserName", to.get("petName"));
        }
        return ok(null);
    }

    // ------------------------------------------------------------------ rectifications

    /** communityId, companyId, checkUserId, checkStatus (0 not accepted yet, 1 accepted), page, limit; newest first. */
    private StandInServer.Reply rectificationPage(StandInServer.Call c) {
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject r : rectifications) {
            if (!matches(r, "companyId", c.query("companyId")) || !matches(r, "communityId", c.query("communityId"))
                    || !str(r, "checkUserId").equals(str(c.user, "userId"))) continue;
            if ("3".equals(str(r, "rectificationStatus")) != "1".equals(c.query("checkStatus"))) continue;
            JsonObject row = r.deepCopy(); // the list's rows (RectificationListRes) carry no items or photos
            for (String f : new String[]{"rectificationInspectList", "questionImgs", "checkImgs", "imgs"}) row.remove(f);
            shown.add(row);
        }
        shown.sort((a, b) -> str(b, "submitTime").compareTo(str(a, "submitTime")));
        return ok(StandInServer.page(shown, c));
    }

    /** Body (RectifyAndAcceptanceAuditReq): id, checkResult (2 passes, 1 sends back), checkRemark, checkImgs. */
    private StandInServer.Reply accept(StandInServer.Call c) {
        JsonObject b = c.jsonBody();
        JsonObject r = rectification(Long.parseLong(str(b, "id")));
        if (r == null) return fail(500, "整改不存在", null);
        if (!"2".equals(str(r, "rectificationStatus"))) return fail(500, "尚未整改，不能验收", null);
        if (!str(r, "checkUserId").equals(str(c.user, "userId"))) return fail(500, "不是该整改的验收人", null);
        if (str(b, "checkRemark").trim().isEmpty()) return fail(500, "验收意见不能为空", null);
        JsonArray imgs = b.has("checkImgs") ? b.getAsJsonArray("checkImgs") : new JsonArray();
        for (JsonElement img : imgs) {
            if (state.attachments.get(str(img.getAsJsonObject(), "attachId")) == null) return fail(500, "图片未上传", null);
        }
        boolean pass = "2".equals(str(b, "checkResult"));
        if (!pass && imgs.size() == 0) return fail(500, "验收不通过须上传照片", null);
        r.addProperty("rectificationStatus", pass ? "3" : "1");
        r.addProperty("checkResult", str(b, "checkResult"));
        r.addProperty("checkRemark", str(b, "checkRemark").trim());
        r.addProperty("checkTime", now());
        r.add("checkImgs", imgs);
        return ok(null);
    }

    /** An absent or empty filter matches everything. */
    private static boolean matches(JsonObject o, String field, String wanted) {
        return wanted == null || wanted.isEmpty() || wanted.equals(str(o, field));
    }
}
