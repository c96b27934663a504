/*
 * Server stand-in, equipment maintenance (设备维保) and the equipment archive (设备档案): levels,
 * categories, devices, inspect templates, plans and the maintenance tasks made of them. Seeded
 * from the "equipment" key of seed.json; task times are given as a day (0 = today, -1 =
 * yesterday) and a time of day, so that "today" is always the day of the run.
 *
 * A task is of a typeId (1 maintenance, 2 inspection) and a taskStatus (1 to do, 2 finished, 4
 * overdue; one to do whose plan has ended is overdue too). Saving a check finishes the task, keeps
 * its text, items, photos and recording, and gives the device the state it was found in
 * (checkStatus 1 normal, 2 stopped, 3 faulty). A transfer replaces the task's responsible users
 * (as PatrolModule's does, whose helpers this module shares).
 * Tasks go out with their device's fields, their plan and their template, as the app reads them.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.PatrolModule.dayTime;
import static server.PatrolModule.liable;
import static server.PatrolModule.notEmpty;
import static server.PatrolModule.userId;
import static server.StandInServer.fail;
import static server.StandInServer.now;
import static server.StandInServer.ok;
import static server.StandInServer.page;
import static server.StandInServer.str;

public final class EquipmentModule extends StandInServer.Module {

    private StandInServer.State state;
    private JsonObject seed;
    private final List<JsonObject> levels = new ArrayList<>();
    private final List<JsonObject> categories = new ArrayList<>();
    private final Map<String, JsonObject> devices = new LinkedHashMap<>();
    private final Map<String, JsonObject> templates = new LinkedHashMap<>();
    private final Map<String, JsonObject> plans = new LinkedHashMap<>();
    private final List<JsonObject> tasks = new ArrayList<>();

    @Override
    void register(StandInServer server) {
        server.auth("GET", "equipment/patrol/level/list", c -> ok(levels));
        server.auth("GET", "equipment/archive/info/exList", this::deviceList);
        server.auth("GET", "equipment/archive/info/category/group", this::categoryGroup);
        server.auth("GET", "equipment/archive/info/{id}", this::device);
        server.auth("GET", "equipment/patrol/task/page", this::taskPage);
        server.auth("GET", "equipment/patrol/task/statistic", this::statistic);
        server.auth("GET", "equipment/patrol/task/offline", this::offline);
        server.auth("POST", "equipment/patrol/task/transfer", c -> PatrolModule.transfer(state, c.jsonBody(), this::find));
        server.auth("PUT", "equipment/patrol/task", this::save);
        server.auth("GET", "equipment/patrol/task/{id}", this::task);
    }

    @Override
    void reset(StandInServer.State state) {
        this.state = state;
        seed = state.seed.has("equipment") ? state.seed.getAsJsonObject("equipment") : new JsonObject();
        levels.clear();
        categories.clear();
        devices.clear();
        templates.clear();
        plans.clear();
        tasks.clear();
        for (JsonElement e : array("levels")) levels.add(e.getAsJsonObject().deepCopy());
        for (JsonElement e : array("categories")) categories.add(e.getAsJsonObject().deepCopy());
        for (JsonElement e : array("devices")) put(devices, e);
        for (JsonElement e : array("templates")) put(templates, e);
        for (JsonElement e : array("plans")) put(plans, e);
        for (JsonElement e : array("tasks")) tasks.add(taskFromSeed(e.getAsJsonObject()));
    }

    // ------------------------------------------------------------------ for tests

    /** The task with that id as the server holds it, or null. */
    public JsonObject task(long id) {
        JsonObject t = find(String.valueOf(id));
        return t == null ? null : t.deepCopy();
    }

    /** The device with that id as the server holds it, or null. */
    public JsonObject device(long id) {
        JsonObject d = devices.get(String.valueOf(id));
        return d == null ? null : d.deepCopy();
    }

    // ------------------------------------------------------------------ seed

    private JsonArray array(String name) {
        return seed.has(name) ? seed.getAsJsonArray(name) : new JsonArray();
    }

    private static void put(Map<String, JsonObject> into, JsonElement e) {
        JsonObject o = e.getAsJsonObject().deepCopy();
        into.put(str(o, "id"), o);
    }

    private static JsonObject taskFromSeed(JsonObject s) {
        JsonObject t = s.deepCopy();
        int day = s.has("day") ? s.get("day").getAsInt() : 0;
        t.remove("day");
        t.remove("start");
        t.remove("end");
        t.addProperty("planStartDate", dayTime(day, str(s, "start")));
        t.addProperty("planEndDate", dayTime(day, str(s, "end")));
        if (!t.has("liables")) t.add("liables", new JsonArray());
        if (t.get("taskStatus").getAsInt() == 2 && !t.has("finishTime")) t.addProperty("finishTime", dayTime(day, str(s, "end")));
        return t;
    }

    // ------------------------------------------------------------------ devices

    /** The device as the app reads it: its level and category by name. */
    private JsonObject deviceView(JsonObject d) {
        JsonObject v = d.deepCopy();
        v.addProperty("levelName", nameOf(levels, str(d, "levelId")));
        v.addProperty("categoryName", nameOf(categories, str(d, "categoryId")));
        return v;
    }

    private static String nameOf(List<JsonObject> list, String id) {
        for (JsonObject o : list) if (str(o, "id").equals(id)) return str(o, "name");
        return "";
    }

    /** communityId, numberOrName (in the name or number), levelId, status and, unless left out, categoryId. */
    private List<JsonObject> filtered(StandInServer.Call c, boolean byCategory) {
        String community = c.query("communityId"), text = c.query("numberOrName");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : devices.values()) {
            if (!PatrolModule.inCommunity(community, d)) continue;
            if (notEmpty(text) && !str(d, "name").contains(text) && !str(d, "equipmentNumber").contains(text)) continue;
            if (!matches(c, "levelId", d) || !matches(c, "status", d) || byCategory && !matches(c, "categoryId", d)) continue;
            out.add(deviceView(d));
        }
        return out;
    }

    private static boolean matches(StandInServer.Call c, String name, JsonObject d) {
        String want = c.query(name);
        return !notEmpty(want) || want.equals(str(d, name));
    }

    private StandInServer.Reply deviceList(StandInServer.Call c) {
        return ok(filtered(c, true));
    }

    /** The filtered devices counted by category: {all, groupCategorps: [{categorpId, categorpName, nums}]}. */
    private StandInServer.Reply categoryGroup(StandInServer.Call c) {
        List<JsonObject> found = filtered(c, false);
        JsonArray groups = new JsonArray();
        for (JsonObject category : categories) {
            int nums = 0;
            for (JsonObject d : found) if (str(d, "categoryId").equals(str(category, "id"))) nums++;
            if (nums == 0) continue;
            JsonObject g = new JsonObject();
            g.addProperty("categorpId", str(category, "id"));
            g.addProperty("categorpName", str(category, "name"));
            g.addProperty("nums", nums);
            groups.add(g);
        }
        JsonObject o = new JsonObject();
        o.addProperty("all", found.size());
        o.add("groupCategorps", groups);
        return ok(o);
    }

    private StandInServer.Reply device(StandInServer.Call c) {
        JsonObject d = devices.get(c.pathVars.get("id"));
        return d == null ? fail(500, "设备不存在", null) : ok(deviceView(d));
    }

    // ------------------------------------------------------------------ tasks

    /**
     * The task as the app reads it: its device's fields, its plan, its template with classes and
     * items; one overdue is of status 4, with the time it is over.
     */
    private JsonObject view(JsonObject t) {
        JsonObject v = t.deepCopy();
        v.remove("liables");
        JsonObject d = devices.get(str(t, "equipmentId"));
        v.addProperty("equipmentName", str(d, "name"));
        v.addProperty("equipmentNumber", str(d, "equipmentNumber"));
        v.addProperty("equipmentLocation", str(d, "location"));
        v.addProperty("equipStatus", d.get("status").getAsInt());
        v.addProperty("equipmentCategory", nameOf(categories, str(d, "categoryId")));
        v.addProperty("communityId", d.get("communityId").getAsLong());
        v.addProperty("planTime", str(t, "planStartDate").substring(0, 16) + "-" + str(t, "planEndDate").substring(11, 16));
        v.addProperty("appPlanTime", str(t, "planStartDate").substring(11, 16) + "-" + str(t, "planEndDate").substring(11, 16));
        JsonObject plan = plans.get(str(t, "planId"));
        if (plan != null) v.add("plan", plan.deepCopy());
        JsonObject template = templates.get(str(t, "templateId"));
        if (template != null) v.add("template", template.deepCopy());
        if (overdue(t)) {
            v.addProperty("taskStatus", 4);
            long minutes = (System.currentTimeMillis() - parse(str(t, "planEndDate"))) / 60000;
            v.addProperty("timeout", minutes > 1440 ? "超时" + minutes / 1440 + "天" + minutes / 60 % 24 + "小时"
                    : "超时" + minutes / 60 + "小时" + minutes % 60 + "分");
        }
        return v;
    }

    private static long parse(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (java.text.ParseException e) {
            return System.currentTimeMillis();
        }
    }

    private static boolean overdue(JsonObject t) {
        int status = t.get("taskStatus").getAsInt();
        return status == 4 || status == 1 && str(t, "planEndDate").compareTo(now()) < 0;
    }

    private JsonObject find(String id) {
        for (JsonObject t : tasks) if (str(t, "id").equals(id)) return t;
        return null;
    }

    /** The tasks of the query's community (when one is sent) and device (when one is sent). */
    private List<JsonObject> inCommunity(StandInServer.Call c) {
        String community = c.query("communityId"), device = c.query("equipmentId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : tasks) {
            JsonObject d = devices.get(str(t, "equipmentId"));
            if (!PatrolModule.inCommunity(community, d)) continue;
            if (notEmpty(device) && !device.equals(str(t, "equipmentId"))) continue;
            list.add(t);
        }
        return list;
    }

    /**
     * page, limit, communityId, equipmentId, taskStatus (1 to do and not overdue, 2 finished, 4
     * overdue), userId (then only the caller's own), planStartDate..planEndDate (running on those
     * days), finishStartTime..finishEndTime (finished on them), order and orderField.
     */
    private StandInServer.Reply taskPage(StandInServer.Call c) {
        int status = StandInServer.intQuery(c, "taskStatus", 1);
        String from = c.query("planStartDate"), to = c.query("planEndDate");
        String finishFrom = c.query("finishStartTime"), finishTo = c.query("finishEndTime");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : inCommunity(c)) {
            int s = t.get("taskStatus").getAsInt();
            if (status == 4 ? !overdue(t) : s != status || status == 1 && overdue(t)) continue;
            if (c.query("userId") != null && !liable(t, userId(c))) continue;
            if (notEmpty(from) && str(t, "planEndDate").compareTo(from + " 00:00:00") < 0) continue;
            if (notEmpty(to) && str(t, "planStartDate").compareTo(to + " 23:59:59") > 0) continue;
            if (notEmpty(finishFrom) && str(t, "finishTime").compareTo(finishFrom + " 00:00:00") < 0) continue;
            if (notEmpty(finishTo) && str(t, "finishTime").compareTo(finishTo + " 23:59:59") > 0) continue;
            list.add(view(t));
        }
        String field = "finish_time".equals(c.query("orderField")) ? "finishTime"
                : "plan_end_date".equals(c.query("orderField")) ? "planEndDate" : "planStartDate";
        boolean desc = "desc".equals(c.query("order"));
        list.sort((a, b) -> desc ? str(b, field).compareTo(str(a, field)) : str(a, field).compareTo(str(b, field)));
        return ok(page(list, c));
    }

    /** The badges of the caller's tasks: to do today, overdue, finished today. */
    private StandInServer.Reply statistic(StandInServer.Call c) {
        String today = now().substring(0, 10);
        int todayCount = 0, timeout = 0, todayOver = 0;
        for (JsonObject t : inCommunity(c)) {
            if (!liable(t, userId(c))) continue;
            int s = t.get("taskStatus").getAsInt();
            if (overdue(t)) timeout++;
            else if (s == 1 && str(t, "planStartDate").compareTo(today + " 23:59:59") <= 0) todayCount++;
            else if (s == 2 && str(t, "finishTime").startsWith(today)) todayOver++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("todayCount", todayCount);
        o.addProperty("timeout", timeout);
        o.addProperty("todayOver", todayOver);
        return ok(o);
    }

    /** The caller's tasks of taskStatus (1) that start by the day planEndDate, for work without a network. */
    private StandInServer.Reply offline(StandInServer.Call c) {
        int status = StandInServer.intQuery(c, "taskStatus", 1);
        String until = c.query("planEndDate");
        JsonArray out = new JsonArray();
        for (JsonObject t : inCommunity(c)) {
            if (t.get("taskStatus").getAsInt() != status || !liable(t, userId(c))) continue;
            if (notEmpty(until) && str(t, "planStartDate").compareTo(until + " 23:59:59") > 0) continue;
            out.add(view(t));
        }
        return ok(out);
    }

    private StandInServer.Reply task(StandInServer.Call c) {
        JsonObject t = find(c.pathVars.get("id"));
        return t == null ? fail(500, "任务不存在", null) : ok(view(t));
    }

    /**
     * Body (EquipmentMaintenanceTask): the checked task (id) with checkStatus (1 normal, 2
     * stopped, 3 faulty), checkResult (the record's text), inspects, imgs (attachId), recordingId,
     * position, emergencyLevel, finishTime. Attachments must have been uploaded; a finished task
     * is not checked again.
     */
    private StandInServer.Reply save(StandInServer.Call c) {
        JsonObject body = c.jsonBody();
        JsonObject t = find(str(body, "id"));
        if (t == null) return fail(500, "任务不存在", null);
        if (t.get("taskStatus").getAsInt() == 2) return fail(500, "该任务已完成", null);
        String checkStatus = str(body, "checkStatus");
        if (!checkStatus.matches("[123]")) return fail(500, "设备状态不正确", null);
        if (str(body, "checkResult").trim().isEmpty()) return fail(500, "请描述情况", null);
        if (body.has("imgs") && body.get("imgs").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("imgs")) {
                if (!state.attachments.containsKey(str(e.getAsJsonObject(), "attachId"))) return fail(500, "图片未上传", null);
            }
        }
        String recordingId = str(body, "recordingId");
        if (!recordingId.isEmpty() && !state.attachments.containsKey(recordingId)) return fail(500, "录音未上传", null);
        for (String field : new String[]{"checkStatus", "checkResult", "inspects", "imgs", "recording", "recordingId",
                "position", "emergencyLevel", "latitude", "longitude"}) {
            if (body.has(field)) t.add(field, body.get(field).deepCopy());
        }
        t.addProperty("taskStatus", 2);
        t.addProperty("finishTime", str(body, "finishTime").isEmpty() ? now() : str(body, "finishTime"));
        t.addProperty("finishUserId", String.valueOf(userId(c)));
        t.addProperty("finishUserName", str(c.user, "petName"));
        devices.get(str(t, "equipmentId")).addProperty("status", Integer.parseInt(checkStatus));
        return ok(null);
    }
}
