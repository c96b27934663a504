/*
 * Server stand-in, manager double-sign (管理者巡签): the sign result types, the managers' signs at
 * patrol points, the rectification work orders a sign opens, a community's default handler, and
 * the point overviews built from the signs and the patrol tasks. Seeded from the "doubleSign" key
 * of seed.json; the points and the double-sign tasks (taskType 2) are PatrolModule's. It comes
 * before PatrolModule in StandInServer's list, so that its complex/patrol/point/record-list and
 * point-task-page routes come before that module's complex/patrol/point/{id}.
 *
 * A sign is a sign-in on the point page (signType 1, random) or the check of a double-sign task's
 * point (signType 2, planned), which PatrolModule hands on with the check. A manager is a user
 * with a doubleSignLevel other than "0"; each signs a point that takes double signs once a day
 * (code 3 the second time). A result type with wkorder "1" needs a description and an urgency,
 * and opens a rectification work order for the handler chosen (unassigned without one).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import static server.PatrolModule.notEmpty;
import static server.StandInServer.fail;
import static server.StandInServer.now;
import static server.StandInServer.ok;
import static server.StandInServer.page;
import static server.StandInServer.str;

public final class DoubleSignModule extends StandInServer.Module {

    private StandInServer server;
    private StandInServer.State state;
    private JsonObject seed;
    private final List<JsonObject> resultTypes = new ArrayList<>();
    private final List<JsonObject> records = new ArrayList<>();
    private final List<JsonObject> workOrders = new ArrayList<>();
    private long nextId = 810001;

    @Override
    void register(StandInServer server) {
        this.server = server;
        server.auth("GET", "complex/double-sign/result-config/option", c -> ok(resultTypes));
        server.auth("GET", "complex/double-sign/record/page", this::recordPage);
        server.auth("GET", "complex/double-sign/record/detailByTaskAndPoint", this::recordOfTask);
        server.auth("POST", "complex/double-sign/record", this::signIn);
        server.auth("GET", "complex/double-sign/record/{id}", this::record);
        // before PatrolModule's complex/patrol/point/{id}
        server.auth("GET", "complex/patrol/point/record-list", this::overview);
        server.auth("GET", "complex/patrol/point/point-task-page", this::myChecks);
        server.auth("GET", "wkorder/conf/task/handler/get_handler/publicArea/2", this::defaultHandler);
        server.auth("GET", "wkorder/wkApp/task/detail/{id}", this::workOrder);
    }

    @Override
    void reset(StandInServer.State state) {
        this.state = state;
        seed = state.seed.has("doubleSign") ? state.seed.getAsJsonObject("doubleSign") : new JsonObject();
        resultTypes.clear();
        records.clear();
        workOrders.clear();
        nextId = 810001;
        if (seed.has("resultTypes")) {
            for (JsonElement e : seed.getAsJsonArray("resultTypes")) resultTypes.add(e.getAsJsonObject().deepCopy());
        }
        // signs made earlier: user (name), pointId, day (0 today) and time, and the sign's fields
        JsonArray points = state.seed.getAsJsonObject("patrol").getAsJsonArray("points");
        for (JsonElement e : seed.has("records") ? seed.getAsJsonArray("records") : new JsonArray()) {
            JsonObject s = e.getAsJsonObject();
            for (JsonElement p : points) {
                if (!str(p.getAsJsonObject(), "id").equals(str(s, "pointId"))) continue;
                JsonObject record = newRecord(state.users.get(str(s, "user")), p.getAsJsonObject(), s, "1");
                Calendar day = Calendar.getInstance();
                day.add(Calendar.DAY_OF_MONTH, s.get("day").getAsInt());
                record.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()) + " " + str(s, "time"));
                records.add(record);
            }
        }
    }

    // ------------------------------------------------------------------ for tests

    /** The signs held so far, oldest first. */
    public List<JsonObject> records() {
        List<JsonObject> copy = new ArrayList<>();
        for (JsonObject r : records) copy.add(r.deepCopy());
        return copy;
    }

    /** The rectification work orders opened so far. */
    public List<JsonObject> workOrders() {
        List<JsonObject> copy = new ArrayList<>();
        for (JsonObject w : workOrders) copy.add(w.deepCopy());
        return copy;
    }

    // ------------------------------------------------------------------ for PatrolModule

    /** A point's double-sign flags for the caller: doubleSign, hasDoubleSign, todayDoneDoubleSign. */
    void pointFlags(JsonObject point, StandInServer.Call c) {
        String pointId = str(point, "id");
        if (str(point, "doubleSign").isEmpty()) point.addProperty("doubleSign", "0");
        point.addProperty("hasDoubleSign", manager(c.user) ? "1" : "0");
        point.addProperty("todayDoneDoubleSign", signedToday(pointId, c) ? "1" : "0");
        String last = "";
        for (JsonObject r : records) if (str(r, "patrolPointId").equals(pointId)) last = str(r, "createTime");
        point.addProperty("lastDoubleSignTimestamp", last);
    }

    /** The sign of a checked double-sign task point (DoubleSignRecord); a refusal, or null once kept. */
    StandInServer.Reply signOfTask(StandInServer.Call c, JsonObject task, JsonObject taskPoint, JsonObject sign) {
        String refused = refusal(sign);
        if (refused != null) return fail(500, refused, null);
        JsonObject record = newRecord(c.user, patrol().pointById(str(taskPoint, "pointId")), sign, "2");
        record.addProperty("taskId", str(task, "id"));
        record.addProperty("planId", str(task, "planId"));
        record.addProperty("planName", str(task, "planName"));
        record.addProperty("patrolCycle", str(task, "patrolCycleName"));
        if (!str(sign, "createTime").isEmpty()) record.addProperty("createTime", str(sign, "createTime"));
        records.add(record);
        return null;
    }

    // ------------------------------------------------------------------ signs

    /** Body (SaveSignReq): a manager's sign-in at a point that takes double signs. */
    private StandInServer.Reply signIn(StandInServer.Call c) {
        JsonObject body = c.jsonBody();
        JsonObject point = patrol().pointById(str(body, "patrolPointId"));
        if (point == null) return fail(500, "巡签点不存在", null);
        if (!"1".equals(str(point, "doubleSign"))) return fail(500, "该巡签点无需管理者巡签", null);
        if (!manager(c.user)) return fail(500, "没有管理者巡签权限", null);
        if (signedToday(str(point, "id"), c)) return fail(3, "该点巡签次数已用完，请明日再巡签", null);
        String refused = refusal(body);
        if (refused != null) return fail(500, refused, null);
        JsonObject record = newRecord(c.user, point, body, "1");
        records.add(record);
        return ok(record.deepCopy());
    }

    /** Why a sign can't be kept, or null. */
    private String refusal(JsonObject sign) {
        JsonObject type = resultType(str(sign, "signResultId"));
        if (type == null) return "巡签结果不存在";
        for (JsonElement id : strings(sign, "signPicIdList")) {
            if (!state.attachments.containsKey(id.getAsString())) return "图片未上传";
        }
        for (String field : new String[]{"soundAttachId", "shortVideoId"}) {
            String id = str(sign, field);
            if (!id.isEmpty() && !state.attachments.containsKey(id)) return "附件未上传";
        }
        if ("1".equals(str(type, "wkorder"))) {
            if (str(sign, "signContent").trim().isEmpty()) return "请填写问题描述及整改要求";
            if (!str(sign, "urgencyGrade").matches("[123]")) return "请选择紧急程度";
            String handler = handler(sign);
            if (!handler.isEmpty() && state.userById(handler) == null) return "处理人不存在";
        }
        return null;
    }

    private JsonObject newRecord(JsonObject user, JsonObject point, JsonObject sign, String signType) {
        JsonObject type = resultType(str(sign, "signResultId"));
        JsonObject r = new JsonObject();
        r.addProperty("id", String.valueOf(nextId++));
        r.addProperty("patrolPointId", str(point, "id"));
        r.addProperty("patrolPointName", str(point, "pointName"));
        r.addProperty("patrolPointCodeUrl", "");
        r.addProperty("companyId", str(point, "companyId"));
        r.addProperty("communityId", str(point, "communityId"));
        r.addProperty("companyName", str(user, "companyName"));
        r.addProperty("communityName", Objects.toString(state.communityName(str(point, "communityId")), ""));
        r.addProperty("deptId", str(point, "communityId"));
        r.addProperty("deptName", str(point, "place"));
        r.addProperty("signUserId", str(user, "userId"));
        r.addProperty("signUserName", str(user, "petName"));
        r.addProperty("signUserDoubleSignLevel", level(user));
        r.addProperty("signType", signType);
        for (String field : new String[]{"taskId", "planId", "planName", "patrolCycle", "signPost"}) r.addProperty(field, "");
        r.addProperty("signResultId", str(type, "id"));
        r.addProperty("signResultContent", str(type, "content"));
        r.addProperty("signContent", str(sign, "signContent"));
        r.add("signPicIdList", strings(sign, "signPicIdList"));
        r.add("signPicUrlList", strings(sign, "signPicUrlList"));
        for (String field : new String[]{"soundAttachId", "shortVideoId", "shortVideoUrl", "urgencyGrade", "offline"}) {
            r.addProperty(field, str(sign, field));
        }
        r.addProperty("handleUserId", handler(sign));
        r.addProperty("wkorderTaskId", "1".equals(str(type, "wkorder")) ? openWorkOrder(user, point, sign) : "0");
        r.addProperty("createTime", now());
        return r;
    }

    /** A rectification work order for the sign's handler; its id. */
    private String openWorkOrder(JsonObject user, JsonObject point, JsonObject sign) {
        JsonObject info = new JsonObject();
        String id = String.valueOf(nextId++);
        info.addProperty("id", id);
        info.addProperty("taskContent", str(sign, "signContent"));
        info.addProperty("reportPlace", str(point, "place"));
        info.addProperty("urgencyGrade", str(sign, "urgencyGrade"));
        info.addProperty("handleUserId", handler(sign));
        info.addProperty("backStatus", handler(sign).isEmpty() ? "10" : "15");
        info.addProperty("createUserId", str(user, "userId"));
        info.addProperty("createTime", now());
        JsonObject order = new JsonObject();
        order.add("taskBaseInfo", info);
        workOrders.add(order);
        return id;
    }

    /** page, limit, patrolPointId, signUserId: signs, newest first. */
    private StandInServer.Reply recordPage(StandInServer.Call c) {
        String point = c.query("patrolPointId"), user = c.query("signUserId");
        List<JsonObject> list = new ArrayList<>();
        for (int i = records.size() - 1; i >= 0; i--) {
            JsonObject r = records.get(i);
            if (notEmpty(point) && !point.equals(str(r, "patrolPointId"))) continue;
            if (notEmpty(user) && !user.equals(str(r, "signUserId"))) continue;
            list.add(r.deepCopy());
        }
        list.sort((a, b) -> str(b, "createTime").compareTo(str(a, "createTime")));
        return ok(page(list, c));
    }

    private StandInServer.Reply record(StandInServer.Call c) {
        for (JsonObject r : records) if (str(r, "id").equals(c.pathVars.get("id"))) return ok(r.deepCopy());
        return fail(500, "巡签记录不存在", null);
    }

    /** taskId, pointId: the latest sign of that task at that point. */
    private StandInServer.Reply recordOfTask(StandInServer.Call c) {
        for (int i = records.size() - 1; i >= 0; i--) {
            JsonObject r = records.get(i);
            if (str(r, "taskId").equals(c.query("taskId")) && str(r, "patrolPointId").equals(c.query("pointId"))) {
                return ok(r.deepCopy());
            }
        }
        return fail(500, "巡签记录不存在", null);
    }

    // ------------------------------------------------------------------ overviews

    /**
     * 巡签一览表 of a point: patrolPointId, recordType (2 the managers' signs, 1 the basic patrol
     * tasks of patrolTypeId), signUserName (part of the name), signTimeInterval (1 or none this
     * week, 2 this month, 3 this quarter). Its days with records, the latest first.
     */
    private StandInServer.Reply overview(StandInServer.Call c) {
        String pointId = c.query("patrolPointId"), name = c.query("signUserName");
        String from = periodStart(StandInServer.intQuery(c, "signTimeInterval", 1));
        List<JsonObject> cells = new ArrayList<>();
        if ("1".equals(c.query("recordType"))) {
            String type = c.query("patrolTypeId");
            for (JsonObject t : patrol().taskViews()) {
                if (!"1".equals(str(t, "taskType")) || notEmpty(type) && !type.equals(str(t, "patrolTypeId"))) continue;
                for (JsonElement e : t.getAsJsonArray("points")) {
                    if (str(e.getAsJsonObject(), "pointId").equals(pointId)) cells.add(patrolCell(t, e.getAsJsonObject()));
                }
            }
        } else {
            for (JsonObject r : records) if (str(r, "patrolPointId").equals(pointId)) cells.add(signCell(r));
        }
        List<JsonObject> days = new ArrayList<>();
        String today = now().substring(0, 10);
        for (String day = today; day.compareTo(from) >= 0; day = dayBefore(day)) {
            JsonArray list = new JsonArray();
            for (JsonObject cell : cells) {
                if (str(cell, "patrolStartTime").startsWith(day) && (!notEmpty(name) || str(cell, "signUserName").contains(name))) {
                    list.add(cell);
                }
            }
            if (list.size() == 0) continue;
            JsonObject d = new JsonObject();
            d.addProperty("index", String.valueOf(days.size()));
            d.addProperty("timeStr", day);
            d.add("recordList", list);
            days.add(d);
        }
        return ok(days);
    }

    private JsonObject signCell(JsonObject r) {
        JsonObject cell = new JsonObject();
        cell.addProperty("id", str(r, "id"));
        cell.addProperty("doubleSign", "1");
        for (String field : new String[]{"createTime", "patrolStartTime", "patrolEndTime", "finishTime"}) {
            cell.addProperty(field, str(r, "createTime"));
        }
        for (String field : new String[]{"signUserId", "signUserName", "signUserDoubleSignLevel", "signType"}) {
            cell.addProperty(field, str(r, field));
        }
        cell.addProperty("taskStatus", "2");
        return cell;
    }

    /** A task's point: "2" checked (at its checkTime), "4" overdue, else "0". */
    private JsonObject patrolCell(JsonObject task, JsonObject point) {
        boolean checked = "1".equals(str(point, "completeStatus"));
        JsonObject cell = new JsonObject();
        cell.addProperty("id", str(task, "id"));
        cell.addProperty("doubleSign", "0");
        cell.addProperty("createTime", str(task, "patrolStartTime"));
        cell.addProperty("patrolStartTime", str(task, "patrolStartTime"));
        cell.addProperty("patrolEndTime", str(task, "patrolEndTime"));
        cell.addProperty("finishTime", str(point, "checkTime"));
        cell.addProperty("signUserId", str(point, "patrollerId"));
        String names = str(point, "patrollerName");
        if (names.isEmpty()) {
            for (JsonElement l : task.getAsJsonArray("liables")) names += (names.isEmpty() ? "" : ",") + str(l.getAsJsonObject(), "petName");
        }
        cell.addProperty("signUserName", names);
        cell.addProperty("signUserDoubleSignLevel", "0");
        cell.addProperty("signType", "");
        cell.addProperty("taskStatus", checked ? "2" : task.has("timeout") ? "4" : "0");
        return cell;
    }

    /** 我的巡查: page, limit, signUserId, patrolPointId: the user's checks of basic patrol points, newest first. */
    private StandInServer.Reply myChecks(StandInServer.Call c) {
        String user = c.query("signUserId"), pointId = c.query("patrolPointId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : patrol().taskViews()) {
            if (!"1".equals(str(t, "taskType"))) continue;
            for (JsonElement e : t.getAsJsonArray("points")) {
                JsonObject p = e.getAsJsonObject();
                if (!"1".equals(str(p, "completeStatus")) || notEmpty(pointId) && !pointId.equals(str(p, "pointId"))) continue;
                if (notEmpty(user) && !user.equals(str(p, "patrollerId"))) continue;
                JsonObject check = new JsonObject();
                for (String field : new String[]{"id", "checkTime", "patrollerId", "patrollerName", "pointId", "pointName", "taskId"}) {
                    check.addProperty(field, str(p, field));
                }
                for (String field : new String[]{"patrolTypeId", "patrolTypeName", "taskName"}) check.addProperty(field, str(t, field));
                list.add(check);
            }
        }
        list.sort((a, b) -> str(b, "checkTime").compareTo(str(a, "checkTime")));
        return ok(page(list, c));
    }

    // ------------------------------------------------------------------ handlers, work orders

    /** communityId: the community's default handler (seed "handlers": communityId → user name). */
    private StandInServer.Reply defaultHandler(StandInServer.Call c) {
        String community = c.query("communityId");
        JsonObject handlers = seed.has("handlers") ? seed.getAsJsonObject("handlers") : new JsonObject();
        JsonObject chosen = community != null && handlers.has(community) ? state.users.get(str(handlers, community)) : null;
        if (chosen == null) return fail(500, "该项目未配置处理人", null);
        JsonArray options = new JsonArray();
        for (JsonObject u : state.users.values()) {
            if (str(u, "companyId").equals(str(chosen, "companyId"))) options.add(handlerOf(u, community));
        }
        JsonObject o = new JsonObject();
        o.add("defaultHandler", handlerOf(chosen, community));
        o.add("optionList", options);
        return ok(o);
    }

    private JsonObject handlerOf(JsonObject user, String community) {
        JsonObject h = new JsonObject();
        h.addProperty("companyId", str(user, "companyId"));
        h.addProperty("companyName", str(user, "companyName"));
        h.addProperty("communityId", community);
        h.addProperty("communityName", Objects.toString(state.communityName(community), ""));
        h.addProperty("buildId", 0);
        h.addProperty("userId", str(user, "userId"));
        h.addProperty("userName", str(user, "petName"));
        h.addProperty("account", str(user, "userName"));
        return h;
    }

    private StandInServer.Reply workOrder(StandInServer.Call c) {
        for (JsonObject w : workOrders) {
            if (str(w.getAsJsonObject("taskBaseInfo"), "id").equals(c.pathVars.get("id"))) return ok(w.deepCopy());
        }
        return fail(500, "工单不存在", null);
    }

    // ------------------------------------------------------------------ helpers

    private PatrolModule patrol() {
        return server.module(PatrolModule.class);
    }

    private JsonObject resultType(String id) {
        for (JsonObject t : resultTypes) if (str(t, "id").equals(id)) return t;
        return null;
    }

    private static String level(JsonObject user) {
        return str(user, "doubleSignLevel").isEmpty() ? "0" : str(user, "doubleSignLevel");
    }

    private static boolean manager(JsonObject user) {
        return !"0".equals(level(user));
    }

    private boolean signedToday(String pointId, StandInServer.Call c) {
        String today = now().substring(0, 10);
        for (JsonObject r : records) {
            if (str(r, "patrolPointId").equals(pointId) && str(r, "signUserId").equals(str(c.user, "userId"))
                    && str(r, "createTime").startsWith(today)) return true;
        }
        return false;
    }

    /** The sign's handler's user id, "" when none ("null" arrives from the app when none was picked). */
    private static String handler(JsonObject sign) {
        String id = str(sign, "handleUserId").trim();
        return id.matches("\\d+") ? id : "";
    }

    private static JsonArray strings(JsonObject o, String name) {
        JsonArray out = new JsonArray();
        if (o.has(name) && o.get(name).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(name)) if (!e.isJsonNull()) out.add(e.getAsString());
        }
        return out;
    }

    /** The first day ("yyyy-MM-dd") of this week (Monday), month (2) or quarter (3). */
    private static String periodStart(int interval) {
        Calendar cal = Calendar.getInstance();
        if (interval == 2) {
            cal.set(Calendar.DAY_OF_MONTH, 1);
        } else if (interval == 3) {
            cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) / 3 * 3);
            cal.set(Calendar.DAY_OF_MONTH, 1);
        } else {
            while (cal.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) cal.add(Calendar.DAY_OF_MONTH, -1);
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
    }

    private static String dayBefore(String day) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            Calendar cal = Calendar.getInstance();
            cal.setTime(f.parse(day));
            cal.add(Calendar.DAY_OF_MONTH, -1);
            return f.format(cal.getTime());
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
    }
}
