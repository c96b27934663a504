/*
 * Server stand-in, contracts and suppliers module (see StandInServer): the contract list with its
 * status and type options, contract details, suppliers with their types and cooperation
 * categories, the user's contract notices (read, delete), and the attachment list by ids that the
 * detail pages read their files from.
 *
 * Seeded from seed.json's "contract" key. A contract is stored as the detail the app reads
 * (contractHeader, contractSigner, lists); its list row, status and type names are derived from
 * it. A supplier is stored as its detail with the ids of its type and cooperation categories,
 * whose names are looked up. The seeded files become attachments of the stand-in (a picture for a
 * .png/.jpg name, else a line of text), served back by the download route like uploads.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public final class ContractModule extends StandInServer.Module {

    private static final String[] NATURES = {"", "付款合同", "收款合同"};
    /** Lists a contract detail always answers, empty when the contract has none. */
    private static final String[] DETAIL_LISTS = {"projectList", "sealTypeList", "taxList", "vatInfoList",
            "relevanceList", "fileList", "attachmentList"};

    private final Map<Long, String> statuses = new LinkedHashMap<>();
    private final Map<Long, String> types = new LinkedHashMap<>();
    private final Map<Long, String> supplierTypes = new LinkedHashMap<>();
    private final List<JsonObject> cooperates = new ArrayList<>();
    private final List<JsonObject> contracts = new ArrayList<>();
    private final List<JsonObject> suppliers = new ArrayList<>();
    private final List<JsonObject> notices = new ArrayList<>();
    private StandInServer.State state;

    @Override
    void register(StandInServer server) {
        server.auth("GET", "contract/base/contract/status", c -> ok(options(statuses, "contractStatus")));
        server.auth("GET", "contract/base/contract/type", c -> ok(options(types, "contractType")));
        server.auth("POST", "contract/contract/header/app/getContractAppList", this::contractList);
        server.auth("GET", "contract/contract/header/app/{id}", this::contractDetail);
        server.auth("GET", "contract/base/supplier/type", c -> ok(options(supplierTypes, "supplierType")));
        server.auth("GET", "contract/base/supplier/cooperate/getSupplierCooperateList/{id}", this::cooperateList);
        server.auth("POST", "contract/supplier/name/app/getSupplierNameAppList", this::supplierList);
        server.auth("GET", "contract/supplier/name/app/{id}", this::supplierDetail);
        server.auth("GET", "contract/contract/message/app/getMessageAppList/{type}", this::noticeList);
        server.auth("GET", "contract/contract/message/app/read/{id}", this::readNotice);
        server.auth("GET", "contract/contract/message/app/{id}", this::noticeDetail);
        server.auth("DELETE", "contract/contract/message/app", this::deleteNotices);
        server.auth("GET", "file/sys/attachment/encrypt/listByIds/{ids}", this::filesByIds);
    }

    @Override
    void reset(StandInServer.State state) {
        this.state = state;
        statuses.clear();
        types.clear();
        supplierTypes.clear();
        cooperates.clear();
        contracts.clear();
        suppliers.clear();
        notices.clear();
        JsonObject seed = state.seed.has("contract") ? state.seed.getAsJsonObject("contract") : new JsonObject();
        names(seed, "statuses", "contractStatus", statuses);
        names(seed, "types", "contractType", types);
        names(seed, "supplierTypes", "supplierType", supplierTypes);
        copy(seed, "cooperates", cooperates);
        copy(seed, "contracts", contracts);
        copy(seed, "suppliers", suppliers);
        copy(seed, "notices", notices);
        if (seed.has("files")) {
            for (JsonElement e : seed.getAsJsonArray("files")) {
                JsonObject f = e.getAsJsonObject();
                StandInServer.Attachment a = new StandInServer.Attachment();
                a.id = str(f, "id");
                a.name = str(f, "name");
                boolean picture = a.name.matches("(?i).*\\.(png|jpe?g)$");
                a.data = picture ? picture(a.id) : (a.name + "\n").getBytes(StandardCharsets.UTF_8);
                a.contentType = picture ? "image/png" : "application/octet-stream";
                a.url = StandInServer.ATTACHMENT_URL + a.id;
                state.attachments.put(a.id, a);
            }
        }
    }

    /** The notice with that id as stored now, or null once deleted. */
    public JsonObject notice(long id) {
        synchronized (state) {
            for (JsonObject n : notices) if (n.get("id").getAsLong() == id) return n.deepCopy();
            return null;
        }
    }

    // ------------------------------------------------------------------ contracts

    /**
     * Body: page, limit, nameOrCode (in the name or the number), and optional filters
     * auditStatusList, contractNature, contractStatusId, contractTypeId.
     */
    private StandInServer.Reply contractList(StandInServer.Call c) {
        JsonObject body = c.jsonBody();
        String text = str(body, "nameOrCode").trim();
        List<Long> audits = longs(body, "auditStatusList");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject contract : contracts) {
            JsonObject header = contract.getAsJsonObject("contractHeader");
            if (!text.isEmpty() && !str(header, "contractName").contains(text) && !str(header, "contractNum").contains(text)) continue;
            if (!audits.isEmpty() && !audits.contains(header.get("auditStatus").getAsLong())) continue;
            if (!matches(body, "contractNature", header.get("contractNature").getAsLong())) continue;
            if (!matches(body, "contractStatusId", contract.get("contractStatusId").getAsLong())) continue;
            if (!matches(body, "contractTypeId", contract.get("contractTypeId").getAsLong())) continue;
            JsonObject row = new JsonObject();
            row.add("id", contract.get("id"));
            row.add("contractName", header.get("contractName"));
            row.add("contractNum", header.get("contractNum"));
            row.addProperty("contractType", types.get(contract.get("contractTypeId").getAsLong()));
            row.addProperty("contractNatureDescr", NATURES[header.get("contractNature").getAsInt()]);
            row.addProperty("contractStatus", statuses.get(contract.get("contractStatusId").getAsLong()));
            JsonElement price = contract.getAsJsonObject("contractSigner").get("contactPrice");
            row.add("contactPrice", price == null ? JsonNull.INSTANCE : price);
            row.add("auditStatus", header.get("auditStatus"));
            rows.add(row);
        }
        return ok(page(rows, c, body));
    }

    private StandInServer.Reply contractDetail(StandInServer.Call c) {
        JsonObject contract = byId(contracts, c.pathVars.get("id"));
        if (contract == null) return fail(500, "合同不存在", null);
        JsonObject detail = contract.deepCopy();
        JsonObject header = detail.getAsJsonObject("contractHeader");
        header.addProperty("contractNatureDescr", NATURES[header.get("contractNature").getAsInt()]);
        header.addProperty("contractStatus", statuses.get(contract.get("contractStatusId").getAsLong()));
        for (String list : DETAIL_LISTS) if (!detail.has(list)) detail.add(list, new JsonArray());
        return ok(detail);
    }

    // ------------------------------------------------------------------ suppliers

    /** The cooperation categories of a supplier type. */
    private StandInServer.Reply cooperateList(StandInServer.Call c) {
        JsonArray list = new JsonArray();
        for (JsonObject co : cooperates) {
            if (str(co, "supplierTypeId").equals(c.pathVars.get("id"))) {
                JsonObject o = co.deepCopy();
                o.remove("supplierTypeId");
                list.add(o);
            }
        }
        return ok(list);
    }

    /**
     * Body: page, limit, nameOrCode (in the name or the number), and optional filters
     * auditStatusList, supplierTypeIdList, supplierCooperateIdList (any of them).
     */
    private StandInServer.Reply supplierList(StandInServer.Call c) {
        JsonObject body = c.jsonBody();
        String text = str(body, "nameOrCode").trim();
        List<Long> audits = longs(body, "auditStatusList");
        List<Long> typeIds = longs(body, "supplierTypeIdList");
        List<Long> cooperateIds = longs(body, "supplierCooperateIdList");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : suppliers) {
            if (!text.isEmpty() && !str(s, "supplierName").contains(text) && !str(s, "supplierNo").contains(text)) continue;
            if (!audits.isEmpty() && !audits.contains(s.get("auditStatus").getAsLong())) continue;
            if (!typeIds.isEmpty() && !typeIds.contains(s.get("supplierTypeId").getAsLong())) continue;
            if (!cooperateIds.isEmpty()) {
                boolean any = false;
                for (JsonElement rel : s.getAsJsonArray("supplierCooperateRelList")) {
                    any |= cooperateIds.contains(rel.getAsJsonObject().get("cooperateId").getAsLong());
                }
                if (!any) continue;
            }
            JsonObject detail = supplierView(s);
            StringBuilder cooperate = new StringBuilder();
            for (JsonElement rel : detail.getAsJsonArray("supplierCooperateRelList")) {
                cooperate.append(cooperate.length() > 0 ? "、" : "").append(str(rel.getAsJsonObject(), "cooperate"));
            }
            JsonObject row = new JsonObject();
            for (String k : new String[]{"id", "supplierName", "supplierNo", "supplierType", "areaName", "auditStatus"}) {
                row.add(k, detail.get(k));
            }
            row.addProperty("cooperate", cooperate.toString());
            rows.add(row);
        }
        return ok(page(rows, c, body));
    }

    private StandInServer.Reply supplierDetail(StandInServer.Call c) {
        JsonObject s = byId(suppliers, c.pathVars.get("id"));
        return s == null ? fail(500, "供应商不存在", null) : ok(supplierView(s));
    }

    /** The stored supplier with the names of its type and of its cooperation categories. */
    private JsonObject supplierView(JsonObject s) {
        JsonObject v = s.deepCopy();
        v.addProperty("supplierType", supplierTypes.get(s.get("supplierTypeId").getAsLong()));
        for (JsonElement rel : v.getAsJsonArray("supplierCooperateRelList")) {
            JsonObject co = byId(cooperates, str(rel.getAsJsonObject(), "cooperateId"));
            rel.getAsJsonObject().addProperty("cooperate", co == null ? "" : str(co, "cooperate"));
        }
        return v;
    }

    // ------------------------------------------------------------------ notices

    /** type 0: all of the user's notices, else those of that warningType; newest first. */
    private StandInServer.Reply noticeList(StandInServer.Call c) {
        String type = c.pathVars.get("type");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : notices) {
            if (StandInServer.ownedBy(n, c) && ("0".equals(type) || str(n, "warningType").equals(type))) list.add(n);
        }
        list.sort((a, b) -> str(b, "createTime").compareTo(str(a, "createTime")));
        return ok(list);
    }

    private StandInServer.Reply noticeDetail(StandInServer.Call c) {
        JsonObject n = ownNotice(c, c.pathVars.get("id"));
        return n == null ? fail(500, "通知不存在", null) : ok(n);
    }

    private StandInServer.Reply readNotice(StandInServer.Call c) {
        JsonObject n = ownNotice(c, c.pathVars.get("id"));
        if (n == null) return fail(500, "通知不存在", null);
        n.addProperty("readStatus", true);
        return ok(null);
    }

    /** Body: the ids to delete, a JSON array. */
    private StandInServer.Reply deleteNotices(StandInServer.Call c) {
        JsonElement body = JsonParser.parseString(new String(c.body, StandardCharsets.UTF_8));
        if (!body.isJsonArray() || body.getAsJsonArray().size() == 0) return fail(500, "请选择要删除的通知", null);
        for (JsonElement id : body.getAsJsonArray()) {
            if (ownNotice(c, id.getAsString()) == null) return fail(500, "通知不存在", null);
        }
        for (JsonElement id : body.getAsJsonArray()) notices.remove(ownNotice(c, id.getAsString()));
        return ok(null);
    }

    private JsonObject ownNotice(StandInServer.Call c, String id) {
        JsonObject n = byId(notices, id);
        return n != null && StandInServer.ownedBy(n, c) ? n : null;
    }

    // ------------------------------------------------------------------ files

    /** ids: comma-separated attachment ids; answers those that exist, in that order. */
    private StandInServer.Reply filesByIds(StandInServer.Call c) {
        JsonArray files = new JsonArray();
        for (String id : StandInServer.ids(c.pathVars.get("ids"))) {
            StandInServer.Attachment a = state.attachments.get(id);
            if (a == null) continue;
            JsonObject f = a.json();
            f.addProperty("remark", a.name);
            files.add(f);
        }
        return ok(files);
    }

    /** A small picture in a colour of its own for each id. */
    private static byte[] picture(String id) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(id.hashCode() & 0xFFFFFF));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ helpers

    /** A page as StandInServer.page gives it, with page and limit read from the JSON body. */
    private static JsonObject page(List<JsonObject> rows, StandInServer.Call c, JsonObject body) {
        c.query.put("page", str(body, "page"));
        c.query.put("limit", str(body, "limit"));
        return StandInServer.page(rows, c);
    }

    /** True when the body leaves the filter out (or 0, all) or names the value. */
    private static boolean matches(JsonObject body, String name, long value) {
        JsonElement e = body.get(name);
        return e == null || e.isJsonNull() || e.getAsLong() == 0 || e.getAsLong() == value;
    }

    private static List<Long> longs(JsonObject body, String name) {
        List<Long> out = new ArrayList<>();
        if (body.has(name) && body.get(name).isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray(name)) out.add(e.getAsLong());
        }
        return out;
    }

    private static JsonArray options(Map<Long, String> names, String field) {
        JsonArray list = new JsonArray();
        names.forEach((id, name) -> {
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty(field, name);
            list.add(o);
        });
        return list;
    }

    private static JsonObject byId(List<JsonObject> list, String id) {
        for (JsonObject o : list) if (str(o, "id").equals(id)) return o;
        return null;
    }

    private static void names(JsonObject seed, String list, String field, Map<Long, String> into) {
        if (!seed.has(list)) return;
        for (JsonElement e : seed.getAsJsonArray(list)) {
            into.put(e.getAsJsonObject().get("id").getAsLong(), str(e.getAsJsonObject(), field));
        }
    }

    private static void copy(JsonObject seed, String name, List<JsonObject> into) {
        if (!seed.has(name)) return;
        for (JsonElement e : seed.getAsJsonArray(name)) into.add(e.getAsJsonObject().deepCopy());
    }

    private static StandInServer.Reply ok(Object data) {
        return StandInServer.ok(data);
    }

    private static StandInServer.Reply fail(int code, String msg, Object data) {
        return StandInServer.fail(code, msg, data);
    }

    private static String str(JsonObject o, String name) {
        return StandInServer.str(o, name);
    }
}
