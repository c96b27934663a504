/*
 * Server stand-in, emergencies (突发事件): part of the small working replacement for the app's
 * backend (see StandInServer). Seeded from the "emergencies" key of seed.json: the event types (a
 * type and the types under it), the levels, each community's auditor, and some events.
 *
 * A report (POST manage/event/emergencies) is stored as an event to do, of the user's company and
 * the community it names. The page lists the events the user is in (submitter, auditor or told of
 * it), of that company and community, in one state or all, newest first, with the count of each
 * state in "extra". A progress report, an opinion and a close review are added to the event's
 * history; a report marked done makes the event done, a close review that passes closes it and
 * one that fails sends it back to do.
 */
package server;

import static server.StandInServer.fail;
import static server.StandInServer.now;
import static server.StandInServer.ok;
import static server.StandInServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class EmergenciesModule extends StandInServer.Module {

    private static final Map<String, String> STATUS_NAMES = new LinkedHashMap<>();

    static {
        STATUS_NAMES.put("todo", "待处理");
        STATUS_NAMES.put("done", "已完成");
        STATUS_NAMES.put("close", "已关闭");
    }

    private StandInServer.State state;
    private JsonObject seed;
    private final List<JsonObject> events = new ArrayList<>();

    @Override
    void register(StandInServer server) {
        server.auth("GET", "manage/event/type/type-list", c -> ok(seed.get("types")));
        server.auth("GET", "manage/event/reminder/community-level-reminder", this::levels);
        server.auth("GET", "manage/event/auditor/config/get-by-community", this::auditor);
        server.auth("GET", "basedata/sys/user/relate-user-list", this::relateUsers);
        server.auth("POST", "manage/event/emergencies", this::report);
        server.auth("GET", "manage/event/emergencies/page", this::page);
        server.auth("POST", "manage/event/emergencies/add-progress", this::addProgress);
        server.auth("POST", "manage/event/emergencies/add-opinion", this::addOpinion);
        server.auth("POST", "manage/event/emergencies/add-close", this::addClose);
        server.auth("GET", "manage/event/emergencies/{id}", this::detail);
    }

    @Override
    void reset(StandInServer.State state) {
        this.state = state;
        seed = state.seed.getAsJsonObject("emergencies");
        events.clear();
        for (JsonElement e : seed.getAsJsonArray("events")) events.add(e.getAsJsonObject().deepCopy());
    }

    /** The stored event of that id, as the app's detail reads it, or null. */
    public JsonObject event(String id) {
        for (JsonObject e : events) if (str(e, "id").equals(id)) return e;
        return null;
    }

    // ------------------------------------------------------------------ settings and users

    private StandInServer.Reply levels(StandInServer.Call c) {
        if (state.communityName(c.query("communityId")) == null) return fail(500, "项目不存在", null);
        JsonObject o = new JsonObject();
        o.addProperty("communityId", c.query("communityId"));
        o.add("levels", seed.get("levels"));
        return ok(o);
    }

    /** The community's auditor; data null when none is set. */
    private StandInServer.Reply auditor(StandInServer.Call c) {
        JsonObject auditor = state.userById(str(seed.getAsJsonObject("auditors"), String.valueOf(c.query("communityId"))));
        if (auditor == null) return ok(null);
        JsonObject o = new JsonObject();
        o.addProperty("auditorId", str(auditor, "userId"));
        o.addProperty("auditor", str(auditor, "petName"));
        return ok(o);
    }

    /** The users of the company (all when none is given). */
    private StandInServer.Reply relateUsers(StandInServer.Call c) {
        String companyId = c.query("companyId");
        JsonArray list = new JsonArray();
        for (JsonObject u : state.users.values()) {
            if (companyId != null && !companyId.isEmpty() && !companyId.equals(str(u, "companyId"))) continue;
            JsonObject o = new JsonObject();
            o.add("userId", u.get("userId"));
            o.add("petName", u.get("petName"));
            o.add("email", u.get("email"));
            list.add(o);
        }
        return ok(list);
    }

    // ------------------------------------------------------------------ events

    /** Body (RBurstModel): theme, occurrenceTime, typeId, levelId, communityId, companyId, auditorId, content, fileIds, ifPushMail, pushMailDTOList. */
    private StandInServer.Reply report(StandInServer.Call c) {
        JsonObject b = c.jsonBody();
        String theme = str(b, "theme").trim(), content = str(b, "content").trim();
        if (theme.isEmpty()) return fail(500, "事件主题不能为空", null);
        if (content.isEmpty()) return fail(500, "事件描述不能为空", null);
        String community = state.communityName(str(b, "communityId"));
        if (community == null) return fail(500, "项目不存在", null);
        JsonObject type = null, parent = null;
        for (JsonElement p : seed.getAsJsonArray("types")) {
            if (str(p.getAsJsonObject(), "id").equals(str(b, "typeId"))) type = p.getAsJsonObject();
            for (JsonElement t : p.getAsJsonObject().getAsJsonArray("children")) {
                if (str(t.getAsJsonObject(), "id").equals(str(b, "typeId"))) {
                    type = t.getAsJsonObject();
                    parent = p.getAsJsonObject();
                }
            }
        }
        if (type == null) return fail(500, "事件类型不存在", null);
        JsonObject level = null;
        for (JsonElement l : seed.getAsJsonArray("levels")) {
            if (str(l.getAsJsonObject(), "id").equals(str(b, "levelId"))) level = l.getAsJsonObject();
        }
        if (level == null) return fail(500, "事件级别不存在", null);
        JsonObject auditor = state.userById(str(b, "auditorId"));
        if (auditor == null) return fail(500, "该项目未设置审核人", null);
        for (String id : StandInServer.ids(str(b, "fileIds"))) {
            if (state.attachments.get(id) == null) return fail(500, "附件不存在: " + id, null);
        }
        JsonArray told = b.has("pushMailDTOList") ? b.getAsJsonArray("pushMailDTOList") : new JsonArray();
        if (told.size() == 0) return fail(500, "请选择推送提醒人", null);
        JsonObject e = new JsonObject();
        e.addProperty("id", String.valueOf(state.nextId++));
        e.addProperty("theme", theme);
        e.addProperty("occurrenceTime", str(b, "occurrenceTime").isEmpty() ? now() : str(b, "occurrenceTime"));
        e.addProperty("companyId", str(c.user, "companyId"));
        e.addProperty("communityId", str(b, "communityId"));
        e.addProperty("communityName", community);
        e.addProperty("typeId", str(type, "id"));
        e.addProperty("typeName", str(type, "typeName"));
        e.addProperty("parentTypeName", parent == null ? "" : str(parent, "typeName"));
        e.addProperty("levelId", str(level, "id"));
        e.addProperty("levelName", str(level, "levelName"));
        e.addProperty("content", content);
        e.addProperty("fileIds", str(b, "fileIds"));
        e.addProperty("ifPushMail", "yes".equals(str(b, "ifPushMail")) ? "yes" : "no");
        e.addProperty("auditorId", str(auditor, "userId"));
        e.addProperty("auditor", str(auditor, "petName"));
        e.addProperty("submitterId", str(c.user, "userId"));
        e.addProperty("submitter", str(c.user, "petName"));
        e.add("pushMailDTOList", told);
        e.add("emergenciesProgressDTOList", new JsonArray());
        e.add("emergenciesOpinionDTOList", new JsonArray());
        e.add("emergenciesCloseDTOList", new JsonArray());
        setStatus(e, "todo");
        events.add(e);
        return ok(null);
    }

    /** communityId, companyId, emergenciesStatus (todo, done, close or all), range (me), page, limit. */
    private StandInServer.Reply page(StandInServer.Call c) {
        String status = c.query("emergenciesStatus");
        List<JsonObject> mine = new ArrayList<>(), shown = new ArrayList<>();
        JsonObject counts = new JsonObject();
        STATUS_NAMES.keySet().forEach(s -> counts.addProperty(s, 0));
        for (JsonObject e : events) {
            if (!matches(e, "communityId", c.query("communityId")) || !matches(e, "companyId", c.query("companyId"))
                    || !concerns(e, str(c.user, "userId"))) continue;
            mine.add(e);
            counts.addProperty(str(e, "emergenciesStatus"), counts.get(str(e, "emergenciesStatus")).getAsInt() + 1);
        }
        mine.sort((a, b) -> Long.compare(Long.parseLong(str(b, "id")), Long.parseLong(str(a, "id"))));
        for (JsonObject e : mine) {
            if (status == null || status.isEmpty() || "all".equals(status) || matches(e, "emergenciesStatus", status)) shown.add(e);
        }
        JsonObject page = StandInServer.page(shown, c);
        page.add("extra", counts);
        return ok(page);
    }

    private StandInServer.Reply detail(StandInServer.Call c) {
        JsonObject e = event(c.pathVars.get("id"));
        return e == null ? fail(500, "事件不存在", null) : ok(e);
    }

    /** Body (RBurstProgress): content, emergenciesId, handleTime, ifDone, ifPush, ifPushMail, pushMailDTOList. */
    private StandInServer.Reply addProgress(StandInServer.Call c) {
        JsonObject b = c.jsonBody();
        JsonObject e = event(str(b, "emergenciesId"));
        StandInServer.Reply refused = refuse(e, b, "todo", "事件已完成或已关闭，不能汇报进度");
        if (refused != null) return refused;
        JsonObject p = entry(b, c);
        p.addProperty("pushMailJson", b.has("pushMailDTOList") ? b.get("pushMailDTOList").toString() : "[]");
        p.addProperty("ifPush", str(b, "ifPush"));
        p.addProperty("ifPushMail", str(b, "ifPushMail"));
        e.getAsJsonArray("emergenciesProgressDTOList").add(p);
        if ("yes".equals(str(b, "ifDone"))) setStatus(e, "done");
        return ok(null);
    }

    /** Body (OpinionModel): content, emergenciesId, handleTime. */
    private StandInServer.Reply addOpinion(StandInServer.Call c) {
        JsonObject b = c.jsonBody();
        JsonObject e = event(str(b, "emergenciesId"));
        StandInServer.Reply refused = refuse(e, b, "todo", "事件已完成或已关闭，不能提处理意见");
        if (refused != null) return refused;
        e.getAsJsonArray("emergenciesOpinionDTOList").add(entry(b, c));
        return ok(null);
    }

    /** Body (RBurstClose): content, emergenciesId, handleTime, ifClose (yes: close it; no: back to do), ifPushMail, pushMailDTOList. */
    private StandInServer.Reply addClose(StandInServer.Call c) {
        JsonObject b = c.jsonBody();
        JsonObject e = event(str(b, "emergenciesId"));
        StandInServer.Reply refused = refuse(e, b, "done", "事件未完成，不能关闭");
        if (refused != null) return refused;
        if (!str(e, "auditorId").equals(str(c.user, "userId"))) return fail(500, "只有审核人可以关闭事件", null);
        JsonObject close = entry(b, c);
        close.addProperty("ifClose", str(b, "ifClose"));
        e.getAsJsonArray("emergenciesCloseDTOList").add(close);
        setStatus(e, "yes".equals(str(b, "ifClose")) ? "close" : "todo");
        return ok(null);
    }

    /** Why a step can't be added to the event: none, no content, or not in the state it needs. */
    private static StandInServer.Reply refuse(JsonObject e, JsonObject body, String status, String wrongStatus) {
        if (e == null) return fail(500, "事件不存在", null);
        if (str(body, "content").trim().isEmpty()) return fail(500, "内容不能为空", null);
        if (!status.equals(str(e, "emergenciesStatus"))) return fail(500, wrongStatus, null);
        return null;
    }

    /** A history entry: what was written, by whom, when. */
    private static JsonObject entry(JsonObject body, StandInServer.Call c) {
        JsonObject o = new JsonObject();
        o.addProperty("content", str(body, "content").trim());
        o.addProperty("submitterId", str(c.user, "userId"));
        o.addProperty("submitter", str(c.user, "petName"));
        o.addProperty("handleTime", str(body, "handleTime").isEmpty() ? now() : str(body, "handleTime"));
        return o;
    }

    private static void setStatus(JsonObject e, String status) {
        e.addProperty("emergenciesStatus", status);
        e.addProperty("emergenciesStatusName", STATUS_NAMES.get(status));
    }

    /** The submitter, the auditor and the people told of it. */
    private static boolean concerns(JsonObject e, String userId) {
        if (str(e, "submitterId").equals(userId) || str(e, "auditorId").equals(userId)) return true;
        for (JsonElement p : e.getAsJsonArray("pushMailDTOList")) {
            if (str(p.getAsJsonObject(), "userId").equals(userId)) return true;
        }
        return false;
    }

    /** An absent or empty filter matches everything. */
    private static boolean matches(JsonObject e, String field, String wanted) {
        return wanted == null || wanted.isEmpty() || wanted.equals(str(e, field));
    }

}
