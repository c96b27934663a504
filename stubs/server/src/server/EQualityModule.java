/*
 * Server stand-in, e-quality inspection (E品检): the quality/* endpoints of the module's task side
 * and the report endpoints it reaches from there, with the basedata look-ups its screens make
 * (users, companies and their communities).
 *
 * Plans (seed "eQuality.plans") are trees of specialties, items and contents with their full
 * scores; a task is a copy of a plan's tree for one community, with its inspectors. Scoring a
 * content (scoreSave) stores its result, comment and photos; a specialty is done ("3") once all
 * its contents are scored and its summary is saved, in progress ("2") before that; the task's
 * result is the sum of its specialties' weighted results. A report can be made of a task whose
 * specialties are all done; the task is then complete ("3"). Task statuses: 1 not started,
 * 2 in progress, 3 complete, 4 sent back; the pending list (taskStatus=1) holds 1, 2 and 4.
 *
 * A report (seed "eQuality.reports" or made from a task) goes: 1 to verify (its verifier; a
 * refusal sends the task back, "4", and drops the report) → 2 to rectify (the handlers the
 * verifier named rectify each content scored below full, then finish) → the two acceptances,
 * for a group-level report (level 1) the quality acceptor's ("20") then the inspectors' ("3"),
 * for a company-level one the other way round → 4 accepted. A refused acceptance sends it back
 * to 2 with its contents to rectify again. Contents' handleStatus: 0 nothing to rectify,
 * 1 to rectify, 2 rectified, 3 rectified and up to standard. Each step is logged on the report.
 * A task handed to others (transfer) keeps a record of who had it, who has it and who gave it.
 */
package server;

import static server.StandInServer.fail;
import static server.StandInServer.now;
import static server.StandInServer.ok;
import static server.StandInServer.page;
import static server.StandInServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public final class EQualityModule extends StandInServer.Module {

    private StandInServer.State state;
    private final List<JsonObject> plans = new ArrayList<>();
    private final List<JsonObject> tasks = new ArrayList<>();
    private final List<JsonObject> reports = new ArrayList<>();
    private final List<JsonObject> assigns = new ArrayList<>();

    /** The tasks held, as the app reads them (a test may add its own). */
    public List<JsonObject> tasks() {
        return tasks;
    }

    /** The reports made. */
    public List<JsonObject> reports() {
        return reports;
    }

    @Override
    void register(StandInServer server) {
        server.auth("GET", "quality/task/info/statistics", this::statistics);
        server.auth("GET", "quality/task/info/page", this::taskPage);
        server.auth("GET", "quality/task/info/offline", c -> ok(task(c.query("taskId"))));
        server.auth("GET", "quality/task/info/scoreDetail", this::scoreDetail);
        server.auth("POST", "quality/task/info/scoreSave", this::scoreSave);
        server.auth("GET", "quality/task/specialty/list", this::specialtyList);
        server.auth("GET", "quality/plan/info/getPlanInfoOptions", this::planOptions);
        server.auth("POST", "quality/task/info", this::generateTasks);
        server.auth("POST", "quality/task/info/transfer", this::transferTasks);
        server.auth("GET", "quality/task/info/getTaskAssignPage", this::assignPage);
        server.auth("GET", "quality/task/assign/list", this::assignList);
        server.auth("GET", "quality/task/info/{id}", c -> ok(task(c.pathVars.get("id"))));
        server.auth("GET", "quality/report/getCheckSummary/{taskId}", this::checkSummary);
        server.auth("POST", "quality/report/create", this::createReport);
        server.auth("GET", "quality/report/app/page", this::reportPage);
        server.auth("GET", "quality/report/count", this::reportCount);
        server.auth("GET", "quality/report/getDetail/{id}", this::reportDetail);
        server.auth("POST", "quality/report/verify", this::verify);
        server.auth("POST", "quality/report/updateCheckSummary", this::updateCheckSummary);
        server.auth("POST", "quality/report/handle", this::handle);
        server.auth("POST", "quality/report/history/handler/saveHandle", this::saveHandle);
        server.auth("POST", "quality/report/transfer", this::transferReports);
        for (String level : new String[]{"", "company/"}) {
            server.auth("POST", "quality/report/" + level + "finishHandle", this::finishHandle);
            server.auth("POST", "quality/report/" + level + "accept", c -> accept(c, "3"));
            server.auth("POST", "quality/report/" + level + "qualityAccept", c -> accept(c, "20"));
        }
        server.auth("POST", "quality/report/confirmReport/{id}", this::confirmReport);
        server.auth("GET", "basedata/sys/user/user_list", this::userList);
        server.auth("GET", "basedata/base/company/filterList", this::companies);
        server.auth("GET", "basedata/base/community/findAllCommunity", this::communities);
    }

    @Override
    void reset(StandInServer.State state) {
        this.state = state;
        plans.clear();
        tasks.clear();
        reports.clear();
        assigns.clear();
        JsonObject seed = state.seed.has("eQuality") ? state.seed.getAsJsonObject("eQuality") : new JsonObject();
        if (seed.has("plans")) for (JsonElement p : seed.getAsJsonArray("plans")) plans.add(p.getAsJsonObject());
        if (!seed.has("tasks")) return;
        for (JsonElement e : seed.getAsJsonArray("tasks")) {
            JsonObject t = e.getAsJsonObject();
            List<String> liables = new ArrayList<>();
            for (JsonElement u : t.getAsJsonArray("liables")) liables.add(u.getAsString());
            JsonObject task = newTask(plan(str(t, "planId")), str(t, "communityId"), str(t, "taskName"), liables, null);
            task.addProperty("taskStatus", str(t, "taskStatus"));
            if (t.has("scored")) fullMarks(task);
            for (JsonElement p : array(t, "problems")) {
                JsonObject problem = p.getAsJsonObject(), content = content(task, "standardContentId", str(problem, "standardContentId"))[1];
                content.addProperty("checkResult", str(problem, "checkResult"));
                content.addProperty("checkComment", str(problem, "checkComment"));
            }
            total(task);
            tasks.add(task);
        }
        for (JsonElement e : array(seed, "reports")) {
            JsonObject r = e.getAsJsonObject(), task = null;
            for (JsonObject t : tasks) if (str(t, "taskName").equals(str(r, "taskName"))) task = t;
            JsonObject report = newReport(task, str(r, "checkSummary"), state.userById(str(r, "verifyUserId")), str(r, "confirmUserId"));
            if (r.has("reportStatus")) {
                report.addProperty("reportStatus", str(r, "reportStatus"));
                setHandlers(report, array(r, "handlers"));
                JsonObject acceptor = state.userById(str(r, "qualityAcceptUserId"));
                report.addProperty("qualityAcceptUserId", field(acceptor, "userId"));
                report.addProperty("qualityAcceptUserName", field(acceptor, "petName"));
            }
            reports.add(report);
        }
    }

    // ------------------------------------------------------------------ tasks

    /** taskStatus 1: the user's pending tasks (1, 2, 4); 3: complete ones; userId narrows to the user's. */
    private StandInServer.Reply taskPage(StandInServer.Call c) {
        String status = c.query("taskStatus"), userId = c.query("userId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : tasks) {
            boolean pending = !"3".equals(str(t, "taskStatus")) && !"5".equals(str(t, "taskStatus"));
            if ("1".equals(status) ? !pending : !str(t, "taskStatus").equals(status)) continue;
            if (userId != null && !userId.isEmpty() && !liable(t, userId)) continue;
            list.add(t);
        }
        return ok(page(list, c));
    }

    /** The task with only the asked specialty (the first when none is asked). */
    private StandInServer.Reply scoreDetail(StandInServer.Call c) {
        JsonObject task = task(c.query("taskId"));
        if (task == null) return fail(500, "品检任务不存在", null);
        String specialtyId = c.query("specialtyId");
        JsonArray all = task.getAsJsonArray("taskSpecialtyList"), one = new JsonArray();
        for (JsonElement s : all) {
            if (specialtyId == null || specialtyId.isEmpty() || str(s.getAsJsonObject(), "specialtyId").equals(specialtyId)) {
                one.add(s);
                break;
            }
        }
        if (one.size() == 0) return fail(500, "专业不存在", null);
        JsonObject detail = task.deepCopy();
        detail.add("taskSpecialtyList", one);
        return ok(detail);
    }

    /** The task's specialties with their progress; checkResult is a number here. */
    private StandInServer.Reply specialtyList(StandInServer.Call c) {
        JsonObject task = task(c.query("taskId"));
        if (task == null) return fail(500, "品检任务不存在", null);
        JsonArray list = new JsonArray();
        for (JsonElement e : task.getAsJsonArray("taskSpecialtyList")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            s.addProperty("checkResult", new BigDecimal(str(s, "checkResult")).doubleValue());
            list.add(s);
        }
        JsonObject o = new JsonObject();
        o.addProperty("completeNum", done(task));
        o.addProperty("totalNum", list.size());
        o.add("taskSpecialtyList", list);
        return ok(o);
    }

    /**
     * Body: taskId, taskContentScoreList [{id, checkResult, checkComment, checkImageList
     * [{fileId, fileUrl}]}], taskSpecialtyScoreList [{id, checkSummary}]. A result above the
     * content's full score (of a plain specialty) is refused.
     */
    private StandInServer.Reply scoreSave(StandInServer.Call c) {
        JsonObject body = c.jsonBody();
        JsonObject task = task(str(body, "taskId"));
        if (task == null) return fail(500, "品检任务不存在", null);
        JsonObject review = null;   // a report of it the user is verifying may still be re-scored
        for (JsonObject r : reports) {
            if (str(r, "taskId").equals(str(task, "id")) && refused(r, "1", c.user, "verifyUserId") == null) review = r;
        }
        if ("3".equals(str(task, "taskStatus")) && review == null) return fail(500, "品检任务已完成", null);
        for (JsonElement e : array(body, "taskContentScoreList")) {
            JsonObject score = e.getAsJsonObject();
            JsonObject[] found = content(task, str(score, "id"));
            if (found == null) return fail(500, "检查内容不存在: " + str(score, "id"), null);
            BigDecimal result = number(str(score, "checkResult"));
            if ("1".equals(str(found[0], "specialtyType")) && result.compareTo(number(str(found[1], "score"))) > 0) {
                return fail(500, "得分不能大于标准分值", null);
            }
        }
        for (JsonElement e : array(body, "taskContentScoreList")) {
            JsonObject score = e.getAsJsonObject();
            JsonObject content = content(task, str(score, "id"))[1];
            content.addProperty("checkResult", number(str(score, "checkResult")).toPlainString());
            content.addProperty("checkComment", str(score, "checkComment"));
            content.addProperty("checkStatus", "1");
            content.addProperty("checkTime", now());
            content.addProperty("checkUserId", str(c.user, "userId"));
            content.addProperty("checkUserName", str(c.user, "petName"));
            JsonArray images = new JsonArray();
            for (JsonElement i : array(score, "checkImageList")) {
                JsonObject image = new JsonObject();
                image.addProperty("fileId", str(i.getAsJsonObject(), "fileId"));
                image.addProperty("fileUrl", str(i.getAsJsonObject(), "fileUrl"));
                image.addProperty("id", String.valueOf(state.nextId++));
                image.addProperty("taskContentId", str(content, "id"));
                image.addProperty("type", "1");
                images.add(image);
            }
            content.add("checkImageList", images);
        }
        for (JsonElement e : array(body, "taskSpecialtyScoreList")) {
            JsonObject score = e.getAsJsonObject();
            for (JsonElement s : task.getAsJsonArray("taskSpecialtyList")) {
                if (str(s.getAsJsonObject(), "id").equals(str(score, "id"))) {
                    s.getAsJsonObject().addProperty("checkSummary", str(score, "checkSummary"));
                    s.getAsJsonObject().addProperty("summarySaved", true);
                }
            }
        }
        total(task);
        if (review != null) {
            markProblems(task);
            for (String f : new String[]{"checkResult", "problemNum"}) review.add(f, task.get(f));
        }
        JsonObject saved = new JsonObject();
        int total = task.getAsJsonArray("taskSpecialtyList").size();
        saved.addProperty("completeNum", done(task));
        saved.addProperty("hasComplete", done(task) == total);
        saved.addProperty("taskId", str(task, "id"));
        saved.addProperty("totalNum", total);
        return ok(saved);
    }

    /** level 1: the group's plans; 2: those of companyId. */
    private StandInServer.Reply planOptions(StandInServer.Call c) {
        String level = c.query("level"), companyId = c.query("companyId");
        JsonArray list = new JsonArray();
        for (JsonObject p : plans) {
            if (!str(p, "level").equals(level)) continue;
            if ("2".equals(level) && !str(p, "companyId").equals(companyId)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", str(p, "id"));
            o.addProperty("planName", str(p, "planName"));
            list.add(o);
        }
        return ok(list);
    }

    /** Body: planId, communityUserList [{communityId, taskName, userIds}]: a task for each. */
    private StandInServer.Reply generateTasks(StandInServer.Call c) {
        JsonObject body = c.jsonBody();
        JsonObject plan = plan(str(body, "planId"));
        if (plan == null) return fail(500, "品检方案不存在", null);
        JsonArray entries = array(body, "communityUserList");
        if (entries.size() == 0) return fail(500, "请选择品检项目", null);
        List<JsonObject> made = new ArrayList<>();
        for (JsonElement e : entries) {
            JsonObject entry = e.getAsJsonObject();
            List<String> users = new ArrayList<>();
            for (JsonElement u : array(entry, "userIds")) users.add(u.getAsString());
            if (community(str(entry, "communityId")) == null) return fail(500, "项目不存在", null);
            if (str(entry, "taskName").trim().isEmpty()) return fail(500, "任务名称不能为空", null);
            if (users.isEmpty()) return fail(500, "请选择品检人", null);
            for (String u : users) if (state.userById(u) == null) return fail(500, "用户不存在: " + u, null);
            made.add(newTask(plan, str(entry, "communityId"), str(entry, "taskName"), users, c.user));
        }
        tasks.addAll(made);
        return ok(null);
    }

    private StandInServer.Reply statistics(StandInServer.Call c) {
        String userId = str(c.user, "userId");
        int taskNum = 0, verify = 0, handle = 0, accept = 0, confirm = 0;
        for (JsonObject t : tasks) if (!"3".equals(str(t, "taskStatus")) && liable(t, userId)) taskNum++;
        for (JsonObject r : reports) {
            String status = str(r, "reportStatus");
            if ("1".equals(status) && userId.equals(str(r, "verifyUserId"))) verify++;
            if ("2".equals(status) && userId.equals(str(r, "handleUserId"))) handle++;
            if ("3".equals(status) && inUsers(r.getAsJsonArray("checkUserList"), userId)) accept++;
            if ("1".equals(status) && "0".equals(str(r, "confirmStatus")) && userId.equals(str(r, "confirmUserId"))) confirm++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("taskNum", taskNum);
        o.addProperty("reportVerifyNum", verify);
        o.addProperty("reportHandleNum", handle);
        o.addProperty("reportAcceptNum", accept);
        o.addProperty("reportNum", verify + handle + accept);
        o.addProperty("reportConfirmNum", confirm);
        o.addProperty("total", taskNum + verify + handle + accept);
        return ok(o);
    }

    // ------------------------------------------------------------------ reports

    /** The specialties' summaries, one line each. */
    private StandInServer.Reply checkSummary(StandInServer.Call c) {
        JsonObject task = task(c.pathVars.get("taskId"));
        if (task == null) return fail(500, "品检任务不存在", null);
        StringBuilder text = new StringBuilder();
        for (JsonElement e : task.getAsJsonArray("taskSpecialtyList")) {
            JsonObject s = e.getAsJsonObject();
            if (str(s, "checkSummary").isEmpty()) continue;
            if (text.length() > 0) text.append('\n');
            text.append(str(s, "specialtyName")).append("：").append(str(s, "checkSummary"));
        }
        return ok(text.toString());
    }

    /** Body: taskId, checkSummary, verifyUserId (审核人), confirmUserId; the task's scoring must be done. */
    private StandInServer.Reply createReport(StandInServer.Call c) {
        JsonObject body = c.jsonBody();
        JsonObject task = task(str(body, "taskId"));
        if (task == null) return fail(500, "品检任务不存在", null);
        if (done(task) < task.getAsJsonArray("taskSpecialtyList").size()) return fail(500, "请完成所有专业评分", null);
        for (JsonObject r : reports) if (str(r, "taskId").equals(str(task, "id"))) return fail(500, "该任务已生成报告", null);
        reports.add(newReport(task, str(body, "checkSummary"), state.userById(str(body, "verifyUserId")), str(body, "confirmUserId")));
        return ok(null);
    }

    /** A report to verify of the task, which is then complete; its contents below full score are to rectify. */
    private JsonObject newReport(JsonObject task, String summary, JsonObject verifier, String confirmUserId) {
        JsonObject r = new JsonObject();
        r.addProperty("id", String.valueOf(state.nextId++));
        r.addProperty("taskId", str(task, "id"));
        for (String f : new String[]{"taskName", "planId", "planName", "planTypeId", "planTypeName", "checkNum",
                "checkResult", "problemNum", "companyId", "companyName", "communityId", "communityName", "level"}) {
            r.add(f, task.get(f));
        }
        r.addProperty("checkTime", now());
        r.addProperty("checkSummary", summary);
        r.addProperty("reportStatus", "1");
        r.addProperty("confirmStatus", "0");
        r.addProperty("confirmUserId", confirmUserId);
        r.addProperty("verifyUserId", field(verifier, "userId"));
        r.addProperty("verifyUserName", field(verifier, "petName"));
        JsonArray checkers = new JsonArray();
        for (JsonElement l : task.getAsJsonArray("taskLiableList")) {
            JsonObject u = new JsonObject();
            u.add("userId", l.getAsJsonObject().get("userId"));
            u.add("userName", l.getAsJsonObject().get("userName"));
            checkers.add(u);
        }
        r.add("checkUserList", checkers);
        r.add("handlerUserList", new JsonArray());
        for (String f : new String[]{"handleUserId", "handleUserName", "acceptUserId", "acceptUserName",
                "qualityAcceptUserId", "qualityAcceptUserName", "handleLimitTime", "handleActualTime"}) {
            r.addProperty(f, "");
        }
        r.add("ccUserIds", new JsonArray());
        r.add("logs", new JsonArray());
        markProblems(task);
        task.addProperty("taskStatus", "3");
        task.addProperty("checkSummary", summary);
        log(r, verifier, "生成品检报告");
        return r;
    }

    /** reportStatus, level, communityId, startTime/endTime (days) and confirmStatus narrow the list; newest first. */
    private StandInServer.Reply reportPage(StandInServer.Call c) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : reports) {
            if (!matches(r, "reportStatus", c.query("reportStatus")) || !matches(r, "level", c.query("level"))
                    || !matches(r, "communityId", c.query("communityId")) || !matches(r, "confirmStatus", c.query("confirmStatus"))) {
                continue;
            }
            String day = str(r, "checkTime").substring(0, 10), from = c.query("startTime"), to = c.query("endTime");
            if (from != null && !from.isEmpty() && day.compareTo(from) < 0) continue;
            if (to != null && !to.isEmpty() && day.compareTo(to) > 0) continue;
            list.add(0, r);
        }
        return ok(page(list, c));
    }

    private StandInServer.Reply reportCount(StandInServer.Call c) {
        int verify = 0, handle = 0, accept = 0, qualityAccept = 0;
        for (JsonObject r : reports) {
            if (!matches(r, "level", c.query("level"))) continue;
            switch (str(r, "reportStatus")) {
                case "1": verify++; break;
                case "2": handle++; break;
                case "3": accept++; break;
                case "20": qualityAccept++; break;
                default: break;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("reportVerifyNum", verify);
        o.addProperty("reportHandleNum", handle);
        o.addProperty("reportAcceptNum", accept);
        o.addProperty("reportQualityAcceptNum", qualityAccept);
        return ok(o);
    }

    /** The report with its task's specialties, items and contents (handle states as numbers) and its log, newest first. */
    private StandInServer.Reply reportDetail(StandInServer.Call c) {
        JsonObject r = report(c.pathVars.get("id"));
        if (r == null) return fail(500, "品检报告不存在", null);
        JsonArray specialties = new JsonArray();
        for (JsonElement e : task(str(r, "taskId")).getAsJsonArray("taskSpecialtyList")) {
            JsonObject s = e.getAsJsonObject(), o = new JsonObject();
            for (String f : new String[]{"id", "specialtyId", "specialtyName", "specialtyType", "weight", "weightResult", "checkResult"}) {
                o.add(f, s.get(f));
            }
            o.add("taskSpecialtyName", s.get("specialtyName"));
            JsonArray items = new JsonArray();
            for (JsonElement ie : s.getAsJsonArray("taskSpecialtyItemList")) {
                JsonObject item = ie.getAsJsonObject().deepCopy();
                BigDecimal result = BigDecimal.ZERO, full = BigDecimal.ZERO;
                int toDo = 0, rectified = 0, good = 0;
                for (JsonElement ce : item.getAsJsonArray("taskContentList")) {
                    JsonObject content = ce.getAsJsonObject();
                    result = result.add(number(str(content, "checkResult")));
                    full = full.add(number(str(content, "score")));
                    int state = number(str(content, "handleStatus")).intValue();
                    if (state == 1) toDo++;
                    if (state == 2) rectified++;
                    if (state == 3) good++;
                    content.addProperty("handleStatus", state);
                    content.addProperty("checkStatus", number(str(content, "checkStatus")).intValue());
                }
                item.addProperty("totalCheckResult", result.toPlainString());
                item.addProperty("totalScore", full.toPlainString());
                item.addProperty("handleStatus", toDo > 0 ? 1 : rectified > 0 ? 2 : good > 0 ? 3 : 0);
                items.add(item);
            }
            o.add("taskSpecialtyItemList", items);
            specialties.add(o);
        }
        JsonObject detail = new JsonObject();
        detail.add("reportInfo", r);
        detail.add("taskSpecialtyList", specialties);
        detail.add("logList", r.get("logs"));
        for (String f : new String[]{"activatedReportCheckTime", "ownerCommitteCheckOpinion", "ownerCommitteCheckTime",
                "ownerCommitteCheckUserId", "ownerCommitteCheckUserName", "qualityCheckSign"}) {
            detail.addProperty(f, "");
        }
        detail.addProperty("assignStatus", 0);
        detail.addProperty("couldGenerateReport", false);
        return ok(detail);
    }

    /**
     * Body: reportId, auditStatus, info, and on a pass handleUserIdList (or handleUserId),
     * qualityUserId (the acceptor), handleLimitTime, ccUserIds. Only the report's verifier may.
     */
    private StandInServer.Reply verify(StandInServer.Call c) {
        JsonObject body = c.jsonBody();
        JsonObject r = report(str(body, "reportId"));
        String refused = refused(r, "1", c.user, "verifyUserId");
        if (refused != null) return fail(500, refused, null);
        String info = str(body, "info");
        if (!body.get("auditStatus").getAsBoolean()) {
            if (info.isEmpty()) return fail(500, "请输入审核意见", null);
            JsonObject task = task(str(r, "taskId"));
            task.addProperty("taskStatus", "4");
            task.addProperty("verifyComment", info);
            reports.remove(r);
            return ok(null);
        }
        JsonArray handlers = array(body, "handleUserIdList").deepCopy();
        if (handlers.size() == 0 && !str(body, "handleUserId").isEmpty()) handlers.add(str(body, "handleUserId"));
        if (handlers.size() == 0) return fail(500, "请选择整改人", null);
        JsonObject acceptor = state.userById(str(body, "qualityUserId"));
        if (acceptor == null) return fail(500, "请选择品质负责人或项目经理", null);
        for (JsonElement h : handlers) if (state.userById(h.getAsString()) == null) return fail(500, "用户不存在: " + h.getAsString(), null);
        setHandlers(r, handlers);
        r.addProperty("qualityAcceptUserId", str(acceptor, "userId"));
        r.addProperty("qualityAcceptUserName", str(acceptor, "petName"));
        r.addProperty("handleLimitTime", str(body, "handleLimitTime"));
        r.add("ccUserIds", array(body, "ccUserIds"));
        r.addProperty("reportStatus", "2");
        log(r, c.user, info.isEmpty() ? "审核通过" : "审核通过：" + info);
        return ok(null);
    }

    /** Body: reportId, checkSummary; the verifier's, while the report is to verify. */
    private StandInServer.Reply updateCheckSummary(StandInServer.Call c) {
        JsonObject body = c.jsonBody();
        JsonObject r = report(str(body, "reportId"));
        String refused = refused(r, "1", c.user, "verifyUserId");
        if (refused != null) return fail(500, refused, null);
        if (str(body, "checkSummary").trim().isEmpty()) return fail(500, "请输入品检总结", null);
        r.addProperty("checkSummary", str(body, "checkSummary"));
        task(str(r, "taskId")).addProperty("checkSummary", str(body, "checkSummary"));
        log(r, c.user, "修改品检总结");
        return ok(null);
    }

    /**
     * Body: taskContentId, handleStatus (2 rectified, 3 up to standard), info, fileList [{fileId,
     * fileUrl}] (those with no fileId were never uploaded and are left out). A handler's, while
     * the content's report is to rectify.
     */
    private StandInServer.Reply handle(StandInServer.Call c) {
        JsonObject body = c.jsonBody();
        for (JsonObject r : reports) {
            JsonObject[] found = content(task(str(r, "taskId")), "id", str(body, "taskContentId"));
            if (found == null) continue;
            String refused = refused(r, "2", c.user, null);
            if (refused != null) return fail(500, refused, null);
            JsonObject content = found[1];
            if ("0".equals(str(content, "handleStatus"))) return fail(500, "该检查内容无需整改", null);
            if (!"2".equals(str(body, "handleStatus")) && !"3".equals(str(body, "handleStatus"))) {
                return fail(500, "整改状态不正确", null);
            }
            if (str(body, "info").trim().isEmpty()) return fail(500, "请输入整改内容", null);
            JsonArray images = new JsonArray();
            for (JsonElement f : array(body, "fileList")) {
                if (str(f.getAsJsonObject(), "fileId").isEmpty()) continue;
                JsonObject image = f.getAsJsonObject().deepCopy();
                image.addProperty("id", String.valueOf(state.nextId++));
                image.addProperty("taskContentId", str(content, "id"));
                image.addProperty("type", "2");
                images.add(image);
            }
            content.add("handleImageList", images);
            content.addProperty("handleComment", str(body, "info"));
            content.addProperty("handleStatus", str(body, "handleStatus"));
            content.addProperty("handleTime", now());
            content.addProperty("handleUserId", str(c.user, "userId"));
            content.addProperty("handleUserName", str(c.user, "petName"));
            return ok(null);
        }
        return fail(500, "检查内容不存在", null);
    }

    /** Body: reportId, userIdList: handlers added to the report's; a handler's, while it is to rectify. */
    private StandInServer.Reply saveHandle(StandInServer.Call c) {
        JsonObject body = c.jsonBody();
        JsonObject r = report(str(body, "reportId"));
        String refused = refused(r, "2", c.user, null);
        if (refused != null) return fail(500, refused, null);
        JsonArray handlers = new JsonArray();
        for (JsonElement h : r.getAsJsonArray("handlerUserList")) handlers.add(str(h.getAsJsonObject(), "userId"));
        List<String> names = new ArrayList<>();
        for (JsonElement u : array(body, "userIdList")) {
            if (state.userById(u.getAsString()) == null) return fail(500, "用户不存在: " + u.getAsString(), null);
            if (!inUsers(r.getAsJsonArray("handlerUserList"), u.getAsString())) {
                handlers.add(u.getAsString());
                names.add(str(state.userById(u.getAsString()), "petName"));
            }
        }
        if (array(body, "userIdList").size() == 0) return fail(500, "请选择整改人", null);
        setHandlers(r, handlers);
        log(r, c.user, "添加整改人：" + String.join(",", names));
        return ok(null);
    }

    /** Body: reportIds, userId: reports to rectify handed to that one user. */
    private StandInServer.Reply transferReports(StandInServer.Call c) {
        JsonObject body = c.jsonBody();
        JsonObject to = state.userById(str(body, "userId"));
        if (to == null) return fail(500, "请选择转派人", null);
        List<JsonObject> moved = new ArrayList<>();
        for (JsonElement id : array(body, "reportIds")) {
            JsonObject r = report(id.getAsString());
            if (r == null) return fail(500, "品检报告不存在", null);
            if (!"2".equals(str(r, "reportStatus"))) return fail(500, "只能转派待整改的报告", null);
            moved.add(r);
        }
        JsonArray handlers = new JsonArray();
        handlers.add(str(to, "userId"));
        for (JsonObject r : moved) {
            setHandlers(r, handlers);
            log(r, c.user, "转派给" + str(to, "petName"));
        }
        return ok(null);
    }

    /** Body: reportId; a handler's, once no content is left to rectify. */
    private StandInServer.Reply finishHandle(StandInServer.Call c) {
        JsonObject r = report(str(c.jsonBody(), "reportId"));
        String refused = refused(r, "2", c.user, null);
        if (refused != null) return fail(500, refused, null);
        for (JsonObject[] found : contents(task(str(r, "taskId")))) {
            if ("1".equals(str(found[1], "handleStatus"))) return fail(500, "请先完成所有整改项", null);
        }
        r.addProperty("handleActualTime", now());
        r.addProperty("reportStatus", "1".equals(str(r, "level")) ? "20" : "3");
        log(r, c.user, "整改完成");
        return ok(null);
    }

    /**
     * Body: reportId, auditStatus, info. status 3 is the inspectors' acceptance, 20 the quality
     * acceptor's; passed, the report goes to the other one or, after both, to 4; refused, back to 2.
     */
    private StandInServer.Reply accept(StandInServer.Call c, String status) {
        JsonObject body = c.jsonBody();
        JsonObject r = report(str(body, "reportId"));
        String refused = refused(r, status, c.user, "3".equals(status) ? null : "qualityAcceptUserId");
        if (refused != null) return fail(500, refused, null);
        String info = str(body, "info"), who = "3".equals(status) ? "品检人" : "验收人";
        boolean pass = body.get("auditStatus").getAsBoolean();
        if (!pass && info.isEmpty()) return fail(500, "请输入验收意见", null);
        if ("3".equals(status)) {
            r.addProperty("acceptUserId", str(c.user, "userId"));
            r.addProperty("acceptUserName", str(c.user, "petName"));
        }
        boolean first = "1".equals(str(r, "level")) == "20".equals(status);
        r.addProperty("reportStatus", !pass ? "2" : first ? ("20".equals(status) ? "3" : "20") : "4");
        for (JsonObject[] found : contents(task(str(r, "taskId")))) {
            if (!pass && !"0".equals(str(found[1], "handleStatus"))) found[1].addProperty("handleStatus", "1");
        }
        log(r, c.user, who + (pass ? "验收通过" : "验收不通过") + (info.isEmpty() ? "" : "：" + info));
        return ok(null);
    }

    /** The report is confirmed (核验): it leaves the list of reports to confirm. */
    private StandInServer.Reply confirmReport(StandInServer.Call c) {
        JsonObject r = report(c.pathVars.get("id"));
        if (r == null) return fail(500, "品检报告不存在", null);
        if ("1".equals(str(r, "confirmStatus"))) return fail(500, "该报告已核验", null);
        r.addProperty("confirmStatus", "1");
        log(r, c.user, "核验确认");
        return ok(null);
    }

    /**
     * Why the user may not act on the report now, or null: it must be in status, and the user its
     * userField (verifyUserId, qualityAcceptUserId), or else a handler (status 2) or an inspector (3).
     */
    private String refused(JsonObject r, String status, JsonObject user, String userField) {
        if (r == null) return "品检报告不存在";
        if (!status.equals(str(r, "reportStatus"))) return "品检报告当前状态不能执行此操作";
        String me = str(user, "userId");
        if (userField != null) return me.equals(str(r, userField)) ? null : "您不是该品检报告的" + ("verifyUserId".equals(userField) ? "审核人" : "验收人");
        boolean handling = "2".equals(status);
        return inUsers(r.getAsJsonArray(handling ? "handlerUserList" : "checkUserList"), me) ? null : "您不是该品检报告的" + (handling ? "整改人" : "品检人");
    }

    /** The users of those ids become the report's handlers, the first its handleUser. */
    private void setHandlers(JsonObject r, JsonArray userIds) {
        JsonArray list = new JsonArray();
        for (JsonElement id : userIds) {
            JsonObject u = new JsonObject();
            u.addProperty("userId", id.getAsString());
            u.addProperty("userName", str(state.userById(id.getAsString()), "petName"));
            list.add(u);
        }
        r.add("handlerUserList", list);
        r.addProperty("handleUserId", list.size() == 0 ? "" : str(list.get(0).getAsJsonObject(), "userId"));
        r.addProperty("handleUserName", list.size() == 0 ? "" : str(list.get(0).getAsJsonObject(), "userName"));
    }

    private void log(JsonObject r, JsonObject by, String info) {
        JsonObject l = new JsonObject();
        l.addProperty("id", String.valueOf(state.nextId++));
        l.addProperty("reportId", str(r, "id"));
        l.addProperty("createId", field(by, "userId"));
        l.addProperty("createName", field(by, "petName"));
        l.addProperty("logFrom", "app");
        l.addProperty("logInfo", info);
        l.addProperty("logTime", now());
        l.addProperty("logType", str(r, "reportStatus"));
        JsonArray logs = new JsonArray();
        logs.add(l);
        logs.addAll(r.getAsJsonArray("logs"));
        r.add("logs", logs);
    }

    /** Marks each content below full score (a negative one, for a specialty that isn't plain) to rectify. */
    private static void markProblems(JsonObject task) {
        for (JsonObject[] found : contents(task)) found[1].addProperty("handleStatus", problem(found[0], found[1]) ? "1" : "0");
    }

    private static boolean problem(JsonObject specialty, JsonObject content) {
        BigDecimal result = number(str(content, "checkResult"));
        return "1".equals(str(specialty, "specialtyType")) ? result.compareTo(number(str(content, "score"))) < 0 : result.signum() < 0;
    }

    private JsonObject report(String id) {
        for (JsonObject r : reports) if (str(r, "id").equals(id)) return r;
        return null;
    }

    // ------------------------------------------------------------------ transfers

    /** Body: taskIds, userIds: the tasks' inspectors become those users; each hand-over is recorded. */
    private StandInServer.Reply transferTasks(StandInServer.Call c) {
        JsonObject body = c.jsonBody();
        List<String> ids = new ArrayList<>(), names = new ArrayList<>();
        for (JsonElement u : array(body, "userIds")) {
            JsonObject user = state.userById(u.getAsString());
            if (user == null) return fail(500, "用户不存在: " + u.getAsString(), null);
            ids.add(str(user, "userId"));
            names.add(str(user, "petName"));
        }
        if (ids.isEmpty()) return fail(500, "请选择转派人", null);
        List<JsonObject> moved = new ArrayList<>();
        for (JsonElement id : array(body, "taskIds")) {
            JsonObject t = task(id.getAsString());
            if (t == null) return fail(500, "品检任务不存在", null);
            if ("3".equals(str(t, "taskStatus"))) return fail(500, "已完成的任务不能转派", null);
            moved.add(t);
        }
        for (JsonObject t : moved) {
            JsonObject a = new JsonObject();
            JsonArray before = new JsonArray(), after = new JsonArray();
            List<String> oldNames = new ArrayList<>();
            for (JsonElement l : t.getAsJsonArray("taskLiableList")) {
                before.add(str(l.getAsJsonObject(), "userId"));
                oldNames.add(str(l.getAsJsonObject(), "userName"));
            }
            JsonArray liables = new JsonArray();
            for (int i = 0; i < ids.size(); i++) {
                after.add(ids.get(i));
                JsonObject l = new JsonObject();
                l.addProperty("id", String.valueOf(state.nextId++));
                l.addProperty("taskId", str(t, "id"));
                l.addProperty("userId", ids.get(i));
                l.addProperty("userName", names.get(i));
                l.add("taskIds", new JsonArray());
                l.add("userIds", new JsonArray());
                liables.add(l);
            }
            t.add("taskLiableList", liables);
            a.addProperty("id", String.valueOf(state.nextId++));
            a.addProperty("taskId", str(t, "id"));
            a.addProperty("taskName", str(t, "taskName"));
            a.addProperty("createTime", now());
            a.addProperty("liableType", "1");
            a.addProperty("liableUserId", String.join(",", ids));
            a.addProperty("liableUserName", String.join(",", names));
            a.addProperty("oldLiables", String.join(",", oldNames));
            a.addProperty("newLiables", String.join(",", names));
            a.addProperty("userId", str(c.user, "userId"));
            a.addProperty("userName", str(c.user, "petName"));
            a.add("before", before);
            a.add("after", after);
            int order = 1;
            for (JsonObject other : assigns) if (str(other, "taskId").equals(str(t, "id"))) order++;
            a.addProperty("orderNo", String.valueOf(order));
            assigns.add(0, a);
        }
        return ok(null);
    }

    /** The tasks handed over by, to or from userId, last handed over first. */
    private StandInServer.Reply assignPage(StandInServer.Call c) {
        String userId = c.query("userId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : assigns) {
            JsonObject t = task(str(a, "taskId"));
            boolean involved = str(a, "userId").equals(userId) || a.getAsJsonArray("before").contains(new JsonPrimitive(userId))
                    || a.getAsJsonArray("after").contains(new JsonPrimitive(userId));
            if (involved && !list.contains(t)) list.add(t);
        }
        return ok(page(list, c));
    }

    /** The task's hand-overs, last first. */
    private StandInServer.Reply assignList(StandInServer.Call c) {
        JsonArray list = new JsonArray();
        for (JsonObject a : assigns) if (str(a, "taskId").equals(c.query("taskId"))) list.add(a);
        return ok(list);
    }

    // ------------------------------------------------------------------ basedata

    /** The users, narrowed by petName (part of it) and, when sent, companyId. */
    private StandInServer.Reply userList(StandInServer.Call c) {
        String name = c.query("petName"), companyId = c.query("companyId");
        JsonArray list = new JsonArray();
        for (JsonObject u : state.users.values()) {
            if (name != null && !str(u, "petName").contains(name)) continue;
            if (companyId != null && !companyId.isEmpty() && !str(u, "companyId").equals(companyId)) continue;
            JsonObject o = new JsonObject();
            for (String f : new String[]{"appDeviceId", "appType", "communityId", "communityName", "createId", "createTime",
                    "deptId", "idmBelongDepartment", "idmManagerCode", "idmUserOrgNameFullPath", "jobNumber", "password",
                    "roleId", "rolename", "salt", "userType"}) {
                o.addProperty(f, "");
            }
            for (String f : new String[]{"companyId", "companyName", "email", "mobile", "petName", "userId"}) {
                o.addProperty(f, str(u, f));
            }
            o.addProperty("username", str(u, "userName"));
            o.addProperty("status", "1");
            list.add(o);
        }
        return ok(list);
    }

    private StandInServer.Reply companies(StandInServer.Call c) {
        JsonArray list = new JsonArray();
        for (JsonElement e : state.companies) {
            JsonObject o = new JsonObject();
            o.addProperty("id", str(e.getAsJsonObject(), "companyId"));
            o.addProperty("companyName", str(e.getAsJsonObject(), "companyName"));
            list.add(o);
        }
        return ok(list);
    }

    private StandInServer.Reply communities(StandInServer.Call c) {
        JsonArray list = new JsonArray();
        for (JsonElement e : state.companies) {
            if (!str(e.getAsJsonObject(), "companyId").equals(c.query("companyId"))) continue;
            for (JsonElement m : e.getAsJsonObject().getAsJsonArray("communities")) {
                JsonObject o = new JsonObject();
                o.addProperty("id", m.getAsJsonObject().get("communityId").getAsLong());
                o.addProperty("communityName", str(m.getAsJsonObject(), "communityName"));
                list.add(o);
            }
        }
        return ok(list);
    }

    // ------------------------------------------------------------------ the task tree

    /** A task of the plan for the community: the plan's specialties, items and contents, none scored yet. */
    private JsonObject newTask(JsonObject plan, String communityId, String name, List<String> userIds, JsonObject creator) {
        String id = String.valueOf(state.nextId++);
        JsonObject[] place = community(communityId);
        JsonObject t = new JsonObject();
        t.addProperty("id", id);
        t.addProperty("taskName", name);
        t.addProperty("taskStatus", "1");
        t.addProperty("level", str(plan, "level"));
        for (String f : new String[]{"planName", "planTypeId", "planTypeName"}) t.addProperty(f, str(plan, f));
        t.addProperty("planId", str(plan, "id"));
        t.addProperty("companyId", str(place[0], "companyId"));
        t.addProperty("companyName", str(place[0], "companyName"));
        t.addProperty("communityId", str(place[1], "communityId"));
        t.addProperty("communityName", str(place[1], "communityName"));
        t.addProperty("createId", creator == null ? "" : str(creator, "userId"));
        t.addProperty("createName", creator == null ? "" : str(creator, "petName"));
        t.addProperty("createTime", now());
        for (String f : new String[]{"checkSummary", "checkTime", "nullifyTime", "nullifyUserId", "nullifyUserName", "verifyComment"}) {
            t.addProperty(f, "");
        }
        JsonArray liables = new JsonArray();
        for (String userId : userIds) {
            JsonObject l = new JsonObject();
            l.addProperty("id", String.valueOf(state.nextId++));
            l.addProperty("taskId", id);
            l.addProperty("userId", userId);
            l.addProperty("userName", str(state.userById(userId), "petName"));
            l.add("taskIds", new JsonArray());
            l.add("userIds", new JsonArray());
            liables.add(l);
        }
        t.add("taskLiableList", liables);
        JsonArray specialties = new JsonArray();
        int order = 1;
        for (JsonElement e : plan.getAsJsonArray("specialties")) {
            JsonObject p = e.getAsJsonObject(), s = new JsonObject();
            String sid = String.valueOf(state.nextId++);
            s.addProperty("id", sid);
            s.addProperty("taskId", id);
            s.addProperty("orderNo", String.valueOf(order++));
            for (String f : new String[]{"specialtyId", "specialtyName", "specialtyType", "weight"}) s.addProperty(f, str(p, f));
            for (String f : new String[]{"checkSummary", "updateId", "updateTime"}) s.addProperty(f, "");
            s.addProperty("checkStatus", "1");
            JsonArray items = new JsonArray();
            for (JsonElement ie : p.getAsJsonArray("items")) {
                JsonObject pi = ie.getAsJsonObject(), item = new JsonObject();
                item.addProperty("specialtyItemId", str(pi, "specialtyItemId"));
                item.addProperty("specialtyItemName", str(pi, "specialtyItemName"));
                JsonArray contents = new JsonArray();
                for (JsonElement ce : pi.getAsJsonArray("contents")) {
                    JsonObject pc = ce.getAsJsonObject(), content = new JsonObject();
                    String cid = String.valueOf(state.nextId++);
                    content.addProperty("id", cid);
                    content.addProperty("taskId", id);
                    content.addProperty("taskSpecialtyId", sid);
                    for (String f : new String[]{"specialtyId", "specialtyName"}) content.addProperty(f, str(p, f));
                    for (String f : new String[]{"specialtyItemId", "specialtyItemName"}) content.addProperty(f, str(pi, f));
                    for (String f : new String[]{"standardContentId", "standardContent", "score"}) content.addProperty(f, str(pc, f));
                    for (String f : new String[]{"checkComment", "checkTime", "checkUserId", "checkUserName", "handleComment",
                            "handleStatus", "handleTime", "handleUserId", "handleUserName"}) {
                        content.addProperty(f, "");
                    }
                    content.addProperty("checkResult", "0.0");
                    content.addProperty("checkStatus", "0");
                    content.add("checkImageList", new JsonArray());
                    content.add("handleImageList", new JsonArray());
                    JsonArray inspects = new JsonArray();
                    int seq = 1;
                    for (JsonElement info : array(pc, "inspects")) {
                        JsonObject i = new JsonObject();
                        i.addProperty("id", String.valueOf(state.nextId++));
                        i.addProperty("inspectInfo", info.getAsString());
                        i.addProperty("seqNo", String.valueOf(seq));
                        i.addProperty("standardContentInspectId", str(pc, "standardContentId") + "-" + seq++);
                        i.addProperty("taskContentId", cid);
                        inspects.add(i);
                    }
                    content.add("taskContentInspectList", inspects);
                    contents.add(content);
                }
                item.add("taskContentList", contents);
                items.add(item);
            }
            s.add("taskSpecialtyItemList", items);
            specialties.add(s);
        }
        t.add("taskSpecialtyList", specialties);
        total(t);
        return t;
    }

    /**
     * Recomputes from the contents: each specialty's result (the sum of its contents), weighted
     * result (by its weight in percent, for a plain specialty) and status; the task's result,
     * counts and status.
     */
    private static void total(JsonObject task) {
        BigDecimal taskResult = BigDecimal.ZERO;
        int contents = 0, problems = 0, scored = 0;
        for (JsonElement e : task.getAsJsonArray("taskSpecialtyList")) {
            JsonObject s = e.getAsJsonObject();
            BigDecimal sum = BigDecimal.ZERO;
            int all = 0, done = 0;
            for (JsonElement ie : s.getAsJsonArray("taskSpecialtyItemList")) {
                for (JsonElement ce : ie.getAsJsonObject().getAsJsonArray("taskContentList")) {
                    JsonObject c = ce.getAsJsonObject();
                    all++;
                    if (!"1".equals(str(c, "checkStatus"))) continue;
                    done++;
                    BigDecimal result = number(str(c, "checkResult"));
                    sum = sum.add(result);
                    if (problem(s, c)) problems++;
                }
            }
            contents += all;
            scored += done;
            BigDecimal weighted = "1".equals(str(s, "specialtyType"))
                    ? sum.multiply(number(str(s, "weight"))).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP) : sum;
            s.addProperty("checkResult", sum.setScale(1, RoundingMode.HALF_UP).toPlainString());
            s.addProperty("weightResult", weighted.setScale(1, RoundingMode.HALF_UP).toPlainString());
            boolean summary = s.has("summarySaved") && s.get("summarySaved").getAsBoolean();
            s.addProperty("checkStatus", done == all && summary ? "3" : done > 0 || summary ? "2" : "1");
            taskResult = taskResult.add(weighted);
        }
        task.addProperty("checkResult", taskResult.setScale(1, RoundingMode.HALF_UP).toPlainString());
        task.addProperty("checkNum", String.valueOf(contents));
        task.addProperty("problemNum", String.valueOf(problems));
        if (scored > 0 && "1".equals(str(task, "taskStatus"))) {
            task.addProperty("taskStatus", "2");
            task.addProperty("checkTime", now());
        }
    }

    /** Every content at its full score and every specialty's summary saved ("合格"). */
    private static void fullMarks(JsonObject task) {
        for (JsonElement e : task.getAsJsonArray("taskSpecialtyList")) {
            JsonObject s = e.getAsJsonObject();
            s.addProperty("checkSummary", "合格");
            s.addProperty("summarySaved", true);
            for (JsonElement i : s.getAsJsonArray("taskSpecialtyItemList")) {
                for (JsonElement c : i.getAsJsonObject().getAsJsonArray("taskContentList")) {
                    c.getAsJsonObject().addProperty("checkResult", str(c.getAsJsonObject(), "score"));
                    c.getAsJsonObject().addProperty("checkStatus", "1");
                }
            }
        }
        total(task);
    }

    private static int done(JsonObject task) {
        int n = 0;
        for (JsonElement s : task.getAsJsonArray("taskSpecialtyList")) if ("3".equals(str(s.getAsJsonObject(), "checkStatus"))) n++;
        return n;
    }

    /** {specialty, content} of the content with that id, or null. */
    private static JsonObject[] content(JsonObject task, String id) {
        return content(task, "id", id);
    }

    /** {specialty, content} of the content whose field has that value, or null. */
    private static JsonObject[] content(JsonObject task, String field, String value) {
        for (JsonObject[] found : contents(task)) if (str(found[1], field).equals(value)) return found;
        return null;
    }

    /** {specialty, content} of each of the task's contents. */
    private static List<JsonObject[]> contents(JsonObject task) {
        List<JsonObject[]> all = new ArrayList<>();
        for (JsonElement s : task.getAsJsonArray("taskSpecialtyList")) {
            for (JsonElement i : s.getAsJsonObject().getAsJsonArray("taskSpecialtyItemList")) {
                for (JsonElement c : i.getAsJsonObject().getAsJsonArray("taskContentList")) {
                    all.add(new JsonObject[]{s.getAsJsonObject(), c.getAsJsonObject()});
                }
            }
        }
        return all;
    }

    private JsonObject task(String id) {
        for (JsonObject t : tasks) if (str(t, "id").equals(id)) return t;
        return null;
    }

    private JsonObject plan(String id) {
        for (JsonObject p : plans) if (str(p, "id").equals(id)) return p;
        return null;
    }

    /** {company, community} of the community with that id, or null. */
    private JsonObject[] community(String id) {
        for (JsonElement c : state.companies) {
            for (JsonElement m : c.getAsJsonObject().getAsJsonArray("communities")) {
                if (str(m.getAsJsonObject(), "communityId").equals(id)) return new JsonObject[]{c.getAsJsonObject(), m.getAsJsonObject()};
            }
        }
        return null;
    }


    private static boolean liable(JsonObject task, String userId) {
        return inUsers(task.getAsJsonArray("taskLiableList"), userId);
    }

    private static boolean inUsers(JsonArray users, String userId) {
        for (JsonElement u : users) if (str(u.getAsJsonObject(), "userId").equals(userId)) return true;
        return false;
    }

    private static boolean matches(JsonObject o, String field, String wanted) {
        return wanted == null || wanted.isEmpty() || wanted.equals(str(o, field));
    }

    private static JsonArray array(JsonObject o, String name) {
        return o.has(name) && o.get(name).isJsonArray() ? o.getAsJsonArray(name) : new JsonArray();
    }

    private static String field(JsonObject o, String name) {
        return o == null ? "" : str(o, name);
    }

    private static BigDecimal number(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }
}
