/*
 * Server stand-in, 400 hotline (cservice/*): the hotline's tasks and their reminders, seeded from
 * seed.json's "fourZero" key.
 *
 * A task moves through the steps 10 待回复 (contact the caller) → 20 实施中 (handle it; once handled
 * as complete, with the handler's signature) → 30, 33, 36 待审核 (verified in turn by the company's
 * quality, property and customer-service handlers) → 40 已审核; a verification that disagrees sends
 * it back to 20. Each step belongs to the handler whose id the task holds for it, and only that user
 * sees the task as to do and may act on it; each act is logged on the task. A step whose limit time
 * has passed is overdue, and acting on it then needs an overtime reason. Reminders (超时督办) are
 * kept per user; opening one marks it read, and the unread ones are the user's timeout count.
 */
package server;

import static server.StandInServer.fail;
import static server.StandInServer.ids;
import static server.StandInServer.now;
import static server.StandInServer.ok;
import static server.StandInServer.page;
import static server.StandInServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FourZeroModule extends StandInServer.Module {

    private StandInServer.State state;
    private final Map<String, JsonObject> tasks = new LinkedHashMap<>();
    private final List<JsonObject> reminders = new ArrayList<>();

    @Override
    void register(StandInServer server) {
        server.auth("GET", "cservice/task/getTaskNum", this::taskNum);
        server.auth("GET", "cservice/task/getToDoTask", this::toDoTasks);
        server.auth("GET", "cservice/task/getTaskAppDetail/{id}", this::detail);
        server.auth("POST", "cservice/task/contact", this::contact);
        server.auth("POST", "cservice/task/handle", this::handle);
        server.auth("POST", "cservice/task/verify", this::verify);
        server.auth("GET", "cservice/remind/record/page", this::reminderPage);
        server.auth("GET", "cservice/remind/record/{id}", this::reminder);
    }

    @Override
    void reset(StandInServer.State state) {
        this.state = state;
        tasks.clear();
        reminders.clear();
        JsonObject seed = state.seed.has("fourZero") ? state.seed.getAsJsonObject("fourZero") : new JsonObject();
        if (seed.has("tasks")) {
            for (JsonElement e : seed.getAsJsonArray("tasks")) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                tasks.put(str(t, "id"), t);
            }
        }
        if (seed.has("reminders")) {
            for (JsonElement e : seed.getAsJsonArray("reminders")) reminders.add(e.getAsJsonObject().deepCopy());
        }
    }

    /** The task as the server holds it now (with its logs), or null. */
    public JsonObject task(String id) {
        synchronized (state) {
            JsonObject t = tasks.get(id);
            return t == null ? null : t.deepCopy();
        }
    }

    // ------------------------------------------------------------------ tasks

    private static final Map<Integer, String> STEP_HANDLER = new LinkedHashMap<>();
    private static final Map<Integer, String> STEP_LIMIT = new LinkedHashMap<>();

    static {
        STEP_HANDLER.put(10, "communityHandlerId");
        STEP_HANDLER.put(20, "communityHandlerId");
        STEP_HANDLER.put(30, "companyQualityHandlerId");
        STEP_HANDLER.put(33, "companyPropertyHandlerId");
        STEP_HANDLER.put(36, "customerServiceHandlerId");
        STEP_LIMIT.put(10, "communityHandlerLimitTime");
        STEP_LIMIT.put(20, "communityHandlerLimitTime");
        STEP_LIMIT.put(30, "companyQualityLimitTime");
        STEP_LIMIT.put(33, "companyPropertyLimitTime");
        STEP_LIMIT.put(36, "customerServiceLimitTime");
    }

    private static int status(JsonObject t) {
        return t.get("taskStatus").getAsInt();
    }

    /** Whether the task's current step is this user's to do. */
    private static boolean toDoBy(JsonObject t, StandInServer.Call c) {
        String field = STEP_HANDLER.get(status(t));
        return field != null && ids(str(t, field)).contains(c.user.get("userId").getAsString());
    }

    /** Whether the current step's limit time has passed (times compare as "yyyy-MM-dd HH:mm:ss" text). */
    private static boolean overdue(JsonObject t) {
        String field = STEP_LIMIT.get(status(t));
        String limit = field == null ? "" : str(t, field);
        return !limit.isEmpty() && limit.compareTo(now()) < 0;
    }

    private static boolean actedOnBy(JsonObject t, StandInServer.Call c) {
        for (JsonElement e : t.getAsJsonArray("logs")) {
            if (str(e.getAsJsonObject(), "createId").equals(c.user.get("userId").getAsString())) return true;
        }
        return false;
    }

    private List<JsonObject> newestFirst() {
        List<JsonObject> list = new ArrayList<>(tasks.values());
        list.sort((a, b) -> str(b, "acceptTime").compareTo(str(a, "acceptTime")));
        return list;
    }

    /** handlerNum: the user's tasks to do; timeoutNum: the user's unread reminders. */
    private StandInServer.Reply taskNum(StandInServer.Call c) {
        int toDo = 0, unread = 0;
        for (JsonObject t : tasks.values()) if (toDoBy(t, c)) toDo++;
        for (JsonObject r : reminders) if (mine(r, c) && "0".equals(str(r, "readStatus"))) unread++;
        JsonObject o = new JsonObject();
        o.addProperty("handlerNum", toDo);
        o.addProperty("timeoutNum", unread);
        return ok(o);
    }

    /** finish=false: the user's tasks to do; finish=true: those the user acted on and has no step of now. */
    private StandInServer.Reply toDoTasks(StandInServer.Call c) {
        boolean finished = "true".equals(c.query("finish"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : newestFirst()) {
            boolean toDo = toDoBy(t, c);
            if (finished ? !toDo && actedOnBy(t, c) : toDo) list.add(row(t));
        }
        return ok(page(list, c));
    }

    private static JsonObject row(JsonObject t) {
        JsonObject r = new JsonObject();
        r.addProperty("id", t.get("id").getAsLong());
        r.addProperty("acceptTime", str(t, "acceptTime"));
        r.addProperty("overTime", overdue(t) ? "已超时" : "");
        r.addProperty("roomName", str(t, "buildName") + "-" + str(t, "unitName") + "-" + str(t, "roomNo"));
        r.add("tagList", t.get("tagList").deepCopy());
        r.addProperty("taskContent", str(t, "taskContent"));
        r.addProperty("taskStatus", str(t, "taskStatus"));
        r.addProperty("taskType", str(t, "taskType"));
        return r;
    }

    private StandInServer.Reply detail(StandInServer.Call c) {
        JsonObject t = tasks.get(c.pathVars.get("id"));
        if (t == null) return fail(500, "工单不存在", null);
        JsonObject info = t.deepCopy();
        info.remove("logs");
        info.remove("tagList");
        info.addProperty("overTimeStatus", overdue(t));
        info.addProperty("overTime", overdue(t) ? "已超时" : "");
        JsonArray logs = new JsonArray();
        JsonArray stored = t.getAsJsonArray("logs");
        for (int i = stored.size() - 1; i >= 0; i--) logs.add(stored.get(i).deepCopy());
        JsonObject o = new JsonObject();
        o.add("taskInfo", info);
        o.add("logList", logs);
        return ok(o);
    }

    /**
     * The task of the body's taskId, if the user may act on it now, in one of the given steps;
     * else the reason it can't be acted on.
     */
    private Object actable(StandInServer.Call c, JsonObject body, String text, int... steps) {
        JsonObject t = tasks.get(str(body, "taskId"));
        if (t == null) return "工单不存在";
        boolean inStep = false;
        for (int s : steps) inStep |= status(t) == s;
        if (!inStep) return "工单当前状态不能进行此操作";
        if (!toDoBy(t, c)) return "您不是该工单当前的处理人";
        if (str(body, text).trim().isEmpty()) return "内容不能为空";
        if (overdue(t) && str(body, "overtimeReason").trim().isEmpty()) return "工单已超时，请填写超时备注";
        return t;
    }

    /** A file id the app sends must be one uploaded before. */
    private boolean stored(String fileId) {
        return fileId.isEmpty() || state.attachments.containsKey(fileId);
    }

    private void log(JsonObject t, StandInServer.Call c, String businessType, String info, JsonObject body) {
        JsonObject l = body.deepCopy();
        l.addProperty("id", String.valueOf(state.nextId++));
        l.addProperty("taskId", str(t, "id"));
        l.addProperty("businessType", businessType);
        l.addProperty("logInfo", info);
        l.addProperty("logFrom", str(body, "from"));
        l.addProperty("createId", c.user.get("userId").getAsString());
        l.addProperty("createName", str(c.user, "petName"));
        l.addProperty("createTime", now());
        t.getAsJsonArray("logs").add(l);
    }

    /** Body (Req.ContactCustomer): the caller was reached; the task goes on to be handled. */
    private StandInServer.Reply contact(StandInServer.Call c) {
        JsonObject body = c.jsonBody();
        Object t = actable(c, body, "contactInfo", 10);
        if (!(t instanceof JsonObject)) return fail(500, (String) t, null);
        for (String list : new String[]{"imgList", "recordList"}) {
            if (!body.has(list)) continue;
            for (JsonElement f : body.getAsJsonArray(list)) {
                if (!stored(str(f.getAsJsonObject(), "fileId"))) return fail(500, "附件不存在", null);
            }
        }
        JsonObject task = (JsonObject) t;
        task.addProperty("taskStatus", 20);
        log(task, c, "联系客户", str(body, "contactInfo"), body);
        return ok(null);
    }

    /**
     * Body (Req.DealTask): completeStatus "2" means handled, and needs the handler's signature; the
     * task then goes to verification. "1" records progress and keeps it with the handler.
     */
    private StandInServer.Reply handle(StandInServer.Call c) {
        JsonObject body = c.jsonBody();
        Object t = actable(c, body, "reportInfo", 20);
        if (!(t instanceof JsonObject)) return fail(500, (String) t, null);
        for (String id : new String[]{"attachmentFileId", "handlerSignFileId", "customerSignFileId"}) {
            if (!stored(str(body, id))) return fail(500, "附件不存在", null);
        }
        boolean complete = "2".equals(str(body, "completeStatus"));
        if (complete && str(body, "handlerSignFileId").isEmpty()) return fail(500, "请处理人签名", null);
        JsonObject task = (JsonObject) t;
        if (complete) task.addProperty("taskStatus", 30);
        log(task, c, complete ? "处理完成" : "处理中", str(body, "reportInfo"), body);
        return ok(null);
    }

    /** Body (Req.VerifyTask): verifyStatus "1" passes the task on to the next check, "2" sends it back. */
    private StandInServer.Reply verify(StandInServer.Call c) {
        JsonObject body = c.jsonBody();
        Object t = actable(c, body, "verifyInfo", 30, 33, 36);
        if (!(t instanceof JsonObject)) return fail(500, (String) t, null);
        String verdict = str(body, "verifyStatus");
        if (!verdict.equals("1") && !verdict.equals("2")) return fail(500, "审核结果不正确", null);
        if (!stored(str(body, "attachmentFileId"))) return fail(500, "附件不存在", null);
        JsonObject task = (JsonObject) t;
        int next = verdict.equals("2") ? 20 : status(task) == 30 ? 33 : status(task) == 33 ? 36 : 40;
        task.addProperty("taskStatus", next);
        log(task, c, verdict.equals("1") ? "审核通过" : "审核不通过", str(body, "verifyInfo"), body);
        return ok(null);
    }

    // ------------------------------------------------------------------ reminders

    private static boolean mine(JsonObject r, StandInServer.Call c) {
        return str(r, "remindUserId").equals(c.user.get("userId").getAsString());
    }

    /** The reminder with what it reminds of: the task's customer, room, content and status now. */
    private JsonObject reminderView(JsonObject r) {
        JsonObject v = r.deepCopy();
        JsonObject t = tasks.get(str(r, "taskId"));
        if (t != null) {
            for (String f : new String[]{"communityHandlerName", "customerMobile", "customerName", "roomNo", "taskContent"}) {
                v.addProperty(f, str(t, f));
            }
            v.addProperty("taskStatus", status(t));
        }
        return v;
    }

    /** page, limit: the user's reminders, newest first. */
    private StandInServer.Reply reminderPage(StandInServer.Call c) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : reminders) if (mine(r, c)) list.add(reminderView(r));
        list.sort((a, b) -> str(b, "createTime").compareTo(str(a, "createTime")));
        return ok(page(list, c));
    }

    private StandInServer.Reply reminder(StandInServer.Call c) {
        for (JsonObject r : reminders) {
            if (mine(r, c) && str(r, "id").equals(c.pathVars.get("id"))) {
                if ("0".equals(str(r, "readStatus"))) {
                    r.addProperty("readStatus", "1");
                    r.addProperty("readTime", now());
                }
                return ok(reminderView(r));
            }
        }
        return fail(500, "督办记录不存在", null);
    }
}
