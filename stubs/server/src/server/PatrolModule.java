/*
 * Server stand-in, basic patrol (基层巡签) and its public-area reports: patrol types, points with
 * their inspect templates, tasks with their points and responsible users, and the work orders a
 * check or a report files. Seeded from the "patrol" key of seed.json; task times are given as a
 * day (0 = today, -1 = yesterday) and a time of day, so that "today" is always the day of the run.
 *
 * Tasks are of a taskType (1 basic patrol, 2 double-sign) and a taskStatus (0 to claim, 1 to do,
 * 2 finished, 4 overdue; a task to do that is past its end is shown as 4). Claiming makes the
 * caller the task's one responsible user; a transfer replaces them; checking a point marks it
 * complete and counts it. Work done offline arrives late
 * (the finished task before its points), so neither a finished task nor its unchecked points are
 * refused; the app checks that first. The offline download hands out the caller's tasks
 * with each point's inspect template as JSON text (templateText), as the app stores it.
 * DoubleSignModule holds the managers' signs: a point tells whether it takes one and whether the
 * caller signed it today, and the check of a double-sign task's point hands its sign record on.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import static server.StandInServer.fail;
import static server.StandInServer.now;
import static server.StandInServer.ok;
import static server.StandInServer.page;
import static server.StandInServer.str;

public final class PatrolModule extends StandInServer.Module {

    private StandInServer server;
    private StandInServer.State state;
    private JsonObject seed;
    private final List<JsonObject> types = new ArrayList<>();
    private final Map<Long, JsonObject> points = new LinkedHashMap<>();
    private final List<JsonObject> tasks = new ArrayList<>();
    private final List<JsonObject> sources = new ArrayList<>();
    private final List<JsonObject> workOrders = new ArrayList<>();
    private long nextId = 800001;

    @Override
    void register(StandInServer server) {
        this.server = server;
        server.auth("GET", "complex/patrol/type/option", c -> ok(types));
        server.auth("GET", "complex/patrol/point/inspects", this::inspects);
        server.auth("GET", "complex/patrol/point/{id}", this::point);
        server.auth("GET", "complex/patrol/task/page", this::taskPage);
        server.auth("GET", "complex/patrol/task/statistic", this::statistic);
        server.auth("GET", "complex/patrol/task/offline", this::offline);
        server.auth("POST", "complex/patrol/task/receive/{id}", this::receive);
        server.auth("POST", "complex/patrol/task/transfer", this::transfer);
        server.auth("PUT", "complex/patrol/task/point", this::checkPoint);
        server.auth("PUT", "complex/patrol/task", this::finish);
        server.auth("GET", "complex/patrol/task/{id}", this::task);
        server.auth("GET", "basedata/sys/user/patrol-user", this::patrolUsers);
        server.auth("GET", "wkorder/conf/req/source/select", c -> ok(sources));
        server.auth("POST", "wkorder/task/public-area/client-create", this::createWorkOrder);
    }

    @Override
    void reset(StandInServer.State state) {
        this.state = state;
        seed = state.seed.has("patrol") ? state.seed.getAsJsonObject("patrol") : new JsonObject();
        types.clear();
        points.clear();
        tasks.clear();
        sources.clear();
        workOrders.clear();
        nextId = 800001;
        for (JsonElement e : array("types")) types.add(e.getAsJsonObject().deepCopy());
        for (JsonElement e : array("sources")) sources.add(e.getAsJsonObject().deepCopy());
        for (JsonElement e : array("points")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            points.put(p.get("id").getAsLong(), p);
        }
        for (JsonElement e : array("tasks")) tasks.add(taskFromSeed(e.getAsJsonObject()));
    }

    // ------------------------------------------------------------------ for tests

    /** The task with that id as the server holds it, or null. */
    public JsonObject task(long id) {
        for (JsonObject t : tasks) if (t.get("id").getAsLong() == id) return t.deepCopy();
        return null;
    }

    /** Views of all tasks, for the double-sign overviews. */
    List<JsonObject> taskViews() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : tasks) list.add(view(t));
        return list;
    }

    /** The point with that id (live), or null. */
    JsonObject pointById(String id) {
        for (JsonObject p : points.values()) if (str(p, "id").equals(id)) return p;
        return null;
    }

    /** The work orders filed so far. */
    public List<JsonObject> workOrders() {
        List<JsonObject> copy = new ArrayList<>();
        for (JsonObject w : workOrders) copy.add(w.deepCopy());
        return copy;
    }

    // ------------------------------------------------------------------ seed

    private JsonArray array(String name) {
        return seed.has(name) ? seed.getAsJsonArray(name) : new JsonArray();
    }

    private JsonObject taskFromSeed(JsonObject s) {
        JsonObject t = s.deepCopy();
        int day = s.has("day") ? s.get("day").getAsInt() : 0;
        t.remove("day");
        t.remove("start");
        t.remove("end");
        t.addProperty("patrolStartTime", dayTime(day, str(s, "start")));
        t.addProperty("patrolEndTime", dayTime(day, str(s, "end")));
        t.addProperty("appCheckTime", str(s, "start").substring(0, 5) + "-" + str(s, "end").substring(0, 5));
        if (!t.has("taskType")) t.addProperty("taskType", "1");
        for (JsonObject type : types) {
            if (str(type, "id").equals(str(t, "patrolTypeId"))) t.addProperty("patrolTypeName", str(type, "name"));
        }
        JsonArray taskPoints = new JsonArray();
        for (JsonElement e : s.getAsJsonArray("points")) {
            JsonObject tp = e.getAsJsonObject().deepCopy();
            JsonObject master = points.get(tp.get("pointId").getAsLong());
            tp.addProperty("taskId", t.get("id").getAsLong());
            tp.addProperty("pointName", str(master, "pointName"));
            tp.addProperty("place", str(master, "place"));
            tp.addProperty("photograph", master.get("photograph").getAsInt());
            if (!tp.has("completeStatus")) tp.addProperty("completeStatus", "0");
            taskPoints.add(tp);
        }
        t.add("points", taskPoints);
        if (!t.has("liables")) t.add("liables", new JsonArray());
        if (!t.has("finishTime")) t.add("finishTime", JsonNull.INSTANCE);
        if (t.get("taskStatus").getAsInt() == 2 && t.get("finishTime").isJsonNull()) {
            t.addProperty("finishTime", dayTime(day, str(s, "end")));
        }
        for (JsonElement e : taskPoints) {
            JsonObject tp = e.getAsJsonObject();
            if ("1".equals(str(tp, "completeStatus")) && !tp.has("checkTime")) tp.addProperty("checkTime", str(t, "finishTime"));
        }
        return t;
    }

    static String dayTime(int day, String time) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, day);
        return new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime()) + " " + time;
    }

    // ------------------------------------------------------------------ views

    /** The task as the app reads it: counts, first and last point, responsible users by name. */
    private JsonObject view(JsonObject t) {
        JsonObject v = t.deepCopy();
        JsonArray taskPoints = t.getAsJsonArray("points");
        int done = 0;
        for (JsonElement e : taskPoints) if ("1".equals(str(e.getAsJsonObject(), "completeStatus"))) done++;
        v.addProperty("completePointNum", done);
        v.addProperty("allPointNum", taskPoints.size());
        v.addProperty("completeRate", done + "/" + taskPoints.size());
        if (taskPoints.size() > 0) {
            v.addProperty("firstNode", str(taskPoints.get(0).getAsJsonObject(), "pointName"));
            v.addProperty("endNode", str(taskPoints.get(taskPoints.size() - 1).getAsJsonObject(), "pointName"));
        }
        if (overdue(t)) {
            v.addProperty("timeout", "已超时");
            v.addProperty("taskStatus", 4);
        }
        JsonArray liables = new JsonArray();
        for (JsonElement e : t.getAsJsonArray("liables")) {
            JsonObject user = state.userById(e.getAsString());
            JsonObject l = new JsonObject();
            l.addProperty("id", e.getAsLong());
            l.addProperty("userId", e.getAsLong());
            l.addProperty("petName", user == null ? "" : str(user, "petName"));
            l.addProperty("taskId", t.get("id").getAsLong());
            l.addProperty("taskName", str(t, "taskName"));
            liables.add(l);
        }
        v.add("liables", liables);
        JsonObject finisher = t.has("finishId") && !t.get("finishId").isJsonNull() ? state.userById(t.get("finishId").getAsString()) : null;
        if (finisher != null) v.addProperty("finishPetName", str(finisher, "petName"));
        return v;
    }

    private boolean overdue(JsonObject t) {
        int status = t.get("taskStatus").getAsInt();
        return status == 4 || status == 1 && str(t, "patrolEndTime").compareTo(now()) < 0;
    }

    static boolean liable(JsonObject t, long userId) {
        for (JsonElement e : t.getAsJsonArray("liables")) if (e.getAsLong() == userId) return true;
        return false;
    }

    static long userId(StandInServer.Call c) {
        return c.user.get("userId").getAsLong();
    }

    private JsonObject find(String id) {
        for (JsonObject t : tasks) if (str(t, "id").equals(id)) return t;
        return null;
    }

    /** The tasks of the query's taskType (default 1) and, when one is sent, its community. */
    private List<JsonObject> ofTypeAndCommunity(StandInServer.Call c) {
        String type = c.query("taskType") == null ? "1" : c.query("taskType");
        String community = c.query("communityId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : tasks) {
            if (!"3".equals(type) && !type.equals(str(t, "taskType"))) continue;
            if (!inCommunity(community, t)) continue;
            list.add(t);
        }
        return list;
    }

    // ------------------------------------------------------------------ tasks

    /**
     * page, limit, taskType, communityId, taskStatus, userId, pointId, patrolTypeId, a day range
     * (patrolStartTime..patrolEndTime: tasks running on those days; finishStartTime..finishEndTime:
     * finished on them), timeout=1 (to do includes the overdue). To claim (0) are everyone's;
     * the others are the user's own.
     */
    private StandInServer.Reply taskPage(StandInServer.Call c) {
        int status = StandInServer.intQuery(c, "taskStatus", 1);
        String pointId = c.query("pointId"), typeId = c.query("patrolTypeId");
        String from = c.query("patrolStartTime"), to = c.query("patrolEndTime");
        String finishFrom = c.query("finishStartTime"), finishTo = c.query("finishEndTime");
        boolean withOverdue = "1".equals(c.query("timeout"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : ofTypeAndCommunity(c)) {
            if (!hasStatus(t, status, withOverdue)) continue;
            if (status != 0 && c.query("userId") != null && !liable(t, userId(c))) continue;
            if (pointId != null && !hasPoint(t, pointId)) continue;
            if (typeId != null && !typeId.isEmpty() && !typeId.equals(str(t, "patrolTypeId"))) continue;
            if (notEmpty(from) && str(t, "patrolEndTime").compareTo(from + " 00:00:00") < 0) continue;
            if (notEmpty(to) && str(t, "patrolStartTime").compareTo(to + " 23:59:59") > 0) continue;
            if (notEmpty(finishFrom) && str(t, "finishTime").compareTo(finishFrom + " 00:00:00") < 0) continue;
            if (notEmpty(finishTo) && str(t, "finishTime").compareTo(finishTo + " 23:59:59") > 0) continue;
            list.add(view(t));
        }
        String field = "finish_time".equals(c.query("orderField")) ? "finishTime" : "patrolStartTime";
        boolean desc = "desc".equals(c.query("order"));
        list.sort((a, b) -> desc ? str(b, field).compareTo(str(a, field)) : str(a, field).compareTo(str(b, field)));
        return ok(page(list, c));
    }

    /** 4 is every overdue task; 1 those to do that are not overdue, or all of them with timeout=1. */
    private boolean hasStatus(JsonObject t, int status, boolean withOverdue) {
        int s = t.get("taskStatus").getAsInt();
        if (status == 4) return overdue(t);
        if (status == 1) return withOverdue ? s == 1 || s == 4 : s == 1 && !overdue(t);
        return s == status;
    }

    static boolean notEmpty(String s) {
        return s != null && !s.isEmpty();
    }

    /** Whether o is of the community a query asks for (none or "0": any). */
    static boolean inCommunity(String community, JsonObject o) {
        return !notEmpty(community) || "0".equals(community) || community.equals(str(o, "communityId"));
    }

    private static boolean hasPoint(JsonObject t, String pointId) {
        for (JsonElement e : t.getAsJsonArray("points")) {
            if (str(e.getAsJsonObject(), "pointId").equals(pointId)) return true;
        }
        return false;
    }

    /** The badges: the user's tasks today, overdue, finished today; and today's tasks to claim. */
    private StandInServer.Reply statistic(StandInServer.Call c) {
        String today = now().substring(0, 10);
        int todayCount = 0, timeout = 0, waitReceive = 0, todayOver = 0;
        for (JsonObject t : ofTypeAndCommunity(c)) {
            int s = t.get("taskStatus").getAsInt();
            boolean onToday = str(t, "patrolStartTime").compareTo(today + " 23:59:59") <= 0
                    && str(t, "patrolEndTime").compareTo(today + " 00:00:00") >= 0;
            if (s == 0) {
                if (onToday) waitReceive++;
            } else if (liable(t, userId(c))) {
                if (overdue(t)) timeout++;
                else if (s == 1 && onToday) todayCount++;
                else if (s == 2 && str(t, "finishTime").startsWith(today)) todayOver++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("todayCount", todayCount);
        o.addProperty("timeout", timeout);
        o.addProperty("waitReceive", waitReceive);
        o.addProperty("todayOver", todayOver);
        return ok(o);
    }

    /**
     * The user's tasks of taskStatus (1) that start by the day patrolEndTime, for work without a
     * network: each point carries its inspect templates as JSON text (templateText).
     */
    private StandInServer.Reply offline(StandInServer.Call c) {
        int status = StandInServer.intQuery(c, "taskStatus", 1);
        String until = c.query("patrolEndTime");
        JsonArray out = new JsonArray();
        for (JsonObject t : ofTypeAndCommunity(c)) {
            if (t.get("taskStatus").getAsInt() != status || !liable(t, userId(c))) continue;
            if (notEmpty(until) && str(t, "patrolStartTime").compareTo(until + " 23:59:59") > 0) continue;
            JsonObject v = view(t);
            for (JsonElement e : v.getAsJsonArray("points")) {
                JsonObject tp = e.getAsJsonObject();
                tp.addProperty("templateText", points.get(tp.get("pointId").getAsLong()).get("templates").toString());
            }
            out.add(v);
        }
        return ok(out);
    }

    private StandInServer.Reply task(StandInServer.Call c) {
        JsonObject t = find(c.pathVars.get("id"));
        return t == null ? fail(500, "任务不存在", null) : ok(view(t));
    }

    /** Claims a task to claim: it becomes the caller's task to do. */
    private StandInServer.Reply receive(StandInServer.Call c) {
        JsonObject t = find(c.pathVars.get("id"));
        if (t == null) return fail(500, "任务不存在", null);
        if (t.get("taskStatus").getAsInt() != 0) return fail(500, "该任务已被领取", null);
        t.addProperty("taskStatus", 1);
        JsonArray liables = new JsonArray();
        liables.add(userId(c));
        t.add("liables", liables);
        return ok(null);
    }

    private StandInServer.Reply transfer(StandInServer.Call c) {
        return transfer(state, c.jsonBody(), this::find);
    }

    /**
     * Body (TransferVo): {liables: [userId], tasks: [taskId]}; the users replace the tasks' ones
     * (the tasks found by id, here and in EquipmentModule).
     */
    static StandInServer.Reply transfer(StandInServer.State state, JsonObject body, Function<String, JsonObject> find) {
        JsonArray users = body.has("liables") ? body.getAsJsonArray("liables") : new JsonArray();
        JsonArray ids = body.has("tasks") ? body.getAsJsonArray("tasks") : new JsonArray();
        if (users.size() == 0) return fail(500, "请选择转派人", null);
        if (ids.size() == 0) return fail(500, "请选择转派的任务", null);
        for (JsonElement u : users) if (state.userById(u.getAsString()) == null) return fail(500, "转派人不存在", null);
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonElement id : ids) {
            JsonObject t = find.apply(id.getAsString());
            if (t == null) return fail(500, "任务不存在", null);
            if (t.get("taskStatus").getAsInt() == 2) return fail(500, "已完成的任务不能转派", null);
            chosen.add(t);
        }
        for (JsonObject t : chosen) t.add("liables", users.deepCopy());
        return ok(null);
    }

    /**
     * Body (PatrolPosition): the checked point of a task (id, taskId), its checkStatus (1 normal,
     * 2 abnormal), remark, items (checkItemId, checkResult), images (attachId), recordingId.
     * Attachments must have been uploaded; the point becomes complete, also of a finished task.
     */
    private StandInServer.Reply checkPoint(StandInServer.Call c) {
        JsonObject body = c.jsonBody();
        JsonObject t = find(str(body, "taskId"));
        if (t == null) return fail(500, "任务不存在", null);
        JsonObject tp = null;
        for (JsonElement e : t.getAsJsonArray("points")) {
            if (str(e.getAsJsonObject(), "id").equals(str(body, "id"))) tp = e.getAsJsonObject();
        }
        if (tp == null) return fail(500, "巡签点不存在", null);
        String checkStatus = str(body, "checkStatus");
        if (!"1".equals(checkStatus) && !"2".equals(checkStatus)) return fail(500, "巡签结果不正确", null);
        if (body.has("images") && body.get("images").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("images")) {
                if (!state.attachments.containsKey(str(e.getAsJsonObject(), "attachId"))) return fail(500, "图片未上传", null);
            }
        }
        String recordingId = str(body, "recordingId");
        if (!recordingId.isEmpty() && !state.attachments.containsKey(recordingId)) return fail(500, "录音未上传", null);
        JsonElement sign = body.get("doubleSignRecord");
        if ("2".equals(str(t, "taskType")) && sign != null && sign.isJsonObject()) {
            StandInServer.Reply refused = server.module(DoubleSignModule.class).signOfTask(c, t, tp, sign.getAsJsonObject());
            if (refused != null) return refused;
        }
        for (String field : new String[]{"checkStatus", "checkTime", "remark", "position", "items", "images",
                "recording", "recordingId", "emergencyLevel", "liableId", "patrollerId", "patrollerName",
                "longitude", "latitude", "shortVideoId", "shortVideoUrl"}) {
            if (body.has(field)) tp.add(field, body.get(field).deepCopy());
        }
        tp.addProperty("completeStatus", "1");
        return ok(null);
    }

    /** Body (PatrolTask): finishes a claimed task. */
    private StandInServer.Reply finish(StandInServer.Call c) {
        JsonObject body = c.jsonBody();
        JsonObject t = find(str(body, "id"));
        if (t == null) return fail(500, "任务不存在", null);
        if (t.get("taskStatus").getAsInt() == 0) return fail(500, "任务尚未领取", null);
        t.addProperty("taskStatus", 2);
        t.addProperty("finishTime", str(body, "finishTime").isEmpty() ? now() : str(body, "finishTime"));
        t.addProperty("finishId", userId(c));
        return ok(null);
    }

    // ------------------------------------------------------------------ points

    private StandInServer.Reply point(StandInServer.Call c) {
        JsonObject p;
        try {
            p = points.get(Long.parseLong(c.pathVars.get("id")));
        } catch (NumberFormatException e) {
            p = null;
        }
        if (p == null) return fail(500, "巡签点不存在", null);
        JsonObject v = p.deepCopy();
        v.remove("templates");
        v.addProperty("pointId", p.get("id").getAsLong());
        v.addProperty("nodeName", str(p, "pointName"));
        server.module(DoubleSignModule.class).pointFlags(v, c);
        return ok(v);
    }

    /** pointId, typeId: the point's inspect templates of that patrol type (all when none). */
    private StandInServer.Reply inspects(StandInServer.Call c) {
        JsonObject p;
        try {
            p = points.get(Long.parseLong(c.query("pointId")));
        } catch (RuntimeException e) {
            p = null;
        }
        if (p == null) return fail(500, "巡签点不存在", null);
        String typeId = c.query("typeId");
        JsonArray out = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("templates")) {
            JsonObject tpl = e.getAsJsonObject();
            if (!notEmpty(typeId) || "null".equals(typeId) || typeId.equals(str(tpl, "patrolTypeId"))) out.add(tpl.deepCopy());
        }
        return ok(out);
    }

    // ------------------------------------------------------------------ users, work orders

    /** companyId, patrolName: the company's users (all companies when none), by first letter. */
    private StandInServer.Reply patrolUsers(StandInServer.Call c) {
        String company = c.query("companyId"), name = c.query("patrolName");
        JsonObject letters = seed.has("letters") ? seed.getAsJsonObject("letters") : new JsonObject();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : state.users.values()) {
            if (notEmpty(company) && !company.equals(str(u, "companyId"))) continue;
            if (notEmpty(name) && !str(u, "petName").contains(name)) continue;
            String letter = letters.has(str(u, "userName")) ? str(letters, str(u, "userName")) : "#";
            JsonObject o = new JsonObject();
            o.addProperty("userId", u.get("userId").getAsLong());
            o.addProperty("userName", str(u, "petName"));
            o.addProperty("petName", str(u, "petName"));
            o.addProperty("mobile", str(u, "mobile"));
            o.addProperty("firstLetter", letter.substring(0, 1));
            o.addProperty("allFirstLetter", letter);
            out.add(o);
        }
        out.sort((a, b) -> str(a, "allFirstLetter").compareTo(str(b, "allFirstLetter")));
        return ok(out);
    }

    /**
     * Body (WorkOrder or ReportProplem): taskContent, reportPlace, urgencyGrade (1-3), thirdSystem,
     * thirdBusinessId, reqSourceId (one of the sources, when not 0), handleUserId (a user),
     * taskPicsList (uploaded attachment ids), soundAttachId.
     */
    private StandInServer.Reply createWorkOrder(StandInServer.Call c) {
        JsonObject body = c.jsonBody();
        if (str(body, "taskContent").trim().isEmpty()) return fail(500, "问题内容不能为空", null);
        int grade = body.has("urgencyGrade") ? body.get("urgencyGrade").getAsInt() : 0;
        if (grade < 1 || grade > 3) return fail(500, "紧急程度不正确", null);
        String source = str(body, "reqSourceId");
        if (notEmpty(source) && !"0".equals(source)) {
            boolean known = false;
            for (JsonObject s : sources) known |= str(s, "id").equals(source);
            if (!known) return fail(500, "请求来源不存在", null);
        }
        String handleUser = str(body, "handleUserId");
        if (notEmpty(handleUser) && state.userById(handleUser) == null) return fail(500, "处理人不存在", null);
        if (body.has("taskPicsList") && body.get("taskPicsList").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("taskPicsList")) {
                if (!state.attachments.containsKey(e.getAsString())) return fail(500, "图片未上传", null);
            }
        }
        String sound = str(body, "soundAttachId");
        if (notEmpty(sound) && !state.attachments.containsKey(sound)) return fail(500, "录音未上传", null);
        JsonObject order = body.deepCopy();
        order.addProperty("id", nextId++);
        order.addProperty("createUserId", userId(c));
        order.addProperty("createTime", now());
        workOrders.add(order);
        return ok(null);
    }
}
