/*
 * Server stand-in, visitor registration (来访登记): part of the small working replacement for the
 * app's backend (see StandInServer). Seeded from the "visitor" key of seed.json: the stagings (分期)
 * under the communities, their buildings, units and rooms, the residents of each room, and some
 * visits.
 *
 * The house lists filter what is stored by community, building and unit; the resident search finds
 * the residents of the community by name, phone or room number, a page at a time. A visit (POST
 * custom/visitor/visit/record) is stored with the place names taken from the room it names (a
 * resident's visitor) or from the community (another visitor), and who entered it; the record page
 * lists the visits of a community and its stagings newest first, and the detail gives one back
 * whole.
 */
package server;

import static server.StandInServer.fail;
import static server.StandInServer.now;
import static server.StandInServer.ok;
import static server.StandInServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class VisitorModule extends StandInServer.Module {

    private StandInServer.State state;
    private JsonObject seed;
    /** Name and company of each community and staging, by id. */
    private final Map<String, String> communityNames = new LinkedHashMap<>(), communityCompanies = new LinkedHashMap<>();
    private final List<JsonObject> records = new ArrayList<>();

    @Override
    void register(StandInServer server) {
        server.auth("GET", "basedata/base/building/select", c -> ok(select("buildings", "communityId", c.query("communityId"))));
        server.auth("GET", "basedata/base/unit/select", c -> ok(select("units", "buildId", c.query("buildId"))));
        server.auth("GET", "basedata/base/house/select", c -> ok(select("houses", "unitId", c.query("unitId"))));
        server.auth("GET", "basedata/base/customer/listStaffCustomerByHouseId", this::residents);
        server.auth("GET", "basedata/base/customer/customerAppSearch", this::search);
        server.auth("GET", "custom/visitor/visit/record/page", this::page);
        server.auth("POST", "custom/visitor/visit/record", this::save);
        server.auth("GET", "custom/visitor/visit/record/{id}", this::detail);
    }

    @Override
    void reset(StandInServer.State state) {
        this.state = state;
        seed = state.seed.getAsJsonObject("visitor");
        communityNames.clear();
        communityCompanies.clear();
        for (JsonElement company : state.companies) {
            for (JsonElement community : company.getAsJsonObject().getAsJsonArray("communities")) {
                communityNames.put(str(community.getAsJsonObject(), "communityId"), str(community.getAsJsonObject(), "communityName"));
                communityCompanies.put(str(community.getAsJsonObject(), "communityId"), str(company.getAsJsonObject(), "companyId"));
            }
        }
        for (JsonElement s : seed.getAsJsonArray("stagings")) {
            communityNames.put(str(s.getAsJsonObject(), "id"), str(s.getAsJsonObject(), "label"));
            communityCompanies.put(str(s.getAsJsonObject(), "id"), communityCompanies.get(str(s.getAsJsonObject(), "parentId")));
        }
        records.clear();
        for (JsonElement r : seed.getAsJsonArray("records")) records.add(r.getAsJsonObject().deepCopy());
    }

    /** The stored visits, the last saved last, as the app's detail reads them. */
    public List<JsonObject> records() {
        return new ArrayList<>(records);
    }

    /** The stagings under a community, as the app keeps its community tree (id, label, parentId). */
    public JsonArray stagings() {
        return seed.getAsJsonArray("stagings").deepCopy();
    }

    // ------------------------------------------------------------------ houses and residents

    /** The seeded buildings, units or rooms whose field has that value. */
    private JsonArray select(String kind, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray(kind)) {
            if (str(e.getAsJsonObject(), field).equals(value)) out.add(e);
        }
        return out;
    }

    /** houseId, customerType (-1: all): the residents of the room. */
    private StandInServer.Reply residents(StandInServer.Call c) {
        if (find(seed.getAsJsonArray("houses"), c.query("houseId")) == null) return fail(500, "房屋不存在", null);
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("customers")) {
            JsonObject cust = e.getAsJsonObject();
            if (cust.getAsJsonArray("houseIds").contains(new JsonPrimitive(c.query("houseId")))) out.add(cust);
        }
        return ok(out);
    }

    /** communityId, keyword (a name, phone or room number), page, limit. */
    private StandInServer.Reply search(StandInServer.Call c) {
        String communityId = String.valueOf(c.query("communityId")), keyword = String.valueOf(c.query("keyword")).trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("customers")) {
            JsonObject cust = e.getAsJsonObject();
            JsonArray houses = new JsonArray();
            boolean matches = str(cust, "custName").contains(keyword) || str(cust, "tel1").contains(keyword);
            for (JsonElement id : cust.getAsJsonArray("houseIds")) {
                JsonObject info = houseInfo(id.getAsString());
                houses.add(info);
                if (communityId.equals(str(info, "communityId")) && str(info, "roomNo").contains(keyword)) matches = true;
            }
            if (keyword.isEmpty() || !matches || !communityNames.containsKey(communityId)) continue;
            boolean inCommunity = false;
            for (JsonElement h : houses) inCommunity |= communityId.equals(str(h.getAsJsonObject(), "communityId"));
            if (!inCommunity) continue;
            JsonObject r = new JsonObject();
            r.addProperty("communityId", communityId);
            r.addProperty("companyId", communityCompanies.get(communityId));
            r.addProperty("customerId", str(cust, "id"));
            r.addProperty("customerName", str(cust, "custName"));
            r.addProperty("telephone", str(cust, "tel1"));
            r.add("houseInfoList", houses);
            r.add("placeInfoList", new JsonArray());
            found.add(r);
        }
        JsonObject page = StandInServer.page(found, c);
        page.add("extra", new JsonObject());
        return ok(page);
    }

    /** The room with the names of its unit, building, community and company (PaymentModule's house records too). */
    JsonObject houseInfo(String houseId) {
        JsonObject house = find(seed.getAsJsonArray("houses"), houseId);
        JsonObject unit = find(seed.getAsJsonArray("units"), str(house, "unitId"));
        JsonObject building = find(seed.getAsJsonArray("buildings"), str(unit, "buildId"));
        String communityId = str(building, "communityId");
        JsonObject o = new JsonObject();
        o.addProperty("houseId", houseId);
        o.addProperty("roomNo", str(house, "roomNo"));
        o.addProperty("unitId", str(unit, "id"));
        o.addProperty("unitName", str(unit, "unitName"));
        o.addProperty("buildId", str(building, "id"));
        o.addProperty("buildName", str(building, "buildName"));
        o.addProperty("communityId", communityId);
        o.addProperty("communityName", communityNames.get(communityId));
        o.addProperty("companyId", communityCompanies.get(communityId));
        o.addProperty("companyName", companyName(communityCompanies.get(communityId)));
        return o;
    }

    private String companyName(String companyId) {
        for (JsonElement company : state.companies) {
            if (str(company.getAsJsonObject(), "companyId").equals(companyId)) return str(company.getAsJsonObject(), "companyName");
        }
        return "";
    }

    // ------------------------------------------------------------------ visits

    /**
     * Body (Req.SaveVisitorRecord): visitType 1 (a resident's visitor: houseId and visitedCustId
     * of a resident of that room) or 2 (another visitor: communityId), visitorName, visitorMobile,
     * visitTime, leaveTime, visitReason, visitNumber, visitorCarNumbers, visitorCardNumber,
     * imageList [{photoId, photoUrl}] of uploads, remark.
     */
    private StandInServer.Reply save(StandInServer.Call c) {
        JsonObject b = c.jsonBody();
        if (str(b, "visitorName").trim().isEmpty()) return fail(500, "访客姓名不能为空", null);
        if (!str(b, "visitorMobile").matches("1[3-9]\\d{9}")) return fail(500, "访客电话格式不正确", null);
        JsonArray images = b.has("imageList") && b.get("imageList").isJsonArray() ? b.getAsJsonArray("imageList") : new JsonArray();
        for (JsonElement i : images) {
            if (!state.attachments.containsKey(str(i.getAsJsonObject(), "photoId"))) return fail(500, "附件不存在", null);
        }
        JsonObject r = b.deepCopy();
        if ("1".equals(str(b, "visitType"))) {
            if (find(seed.getAsJsonArray("houses"), str(b, "houseId")) == null) return fail(500, "房屋不存在", null);
            JsonObject resident = find(seed.getAsJsonArray("customers"), str(b, "visitedCustId"));
            if (resident == null || !resident.getAsJsonArray("houseIds").contains(b.get("houseId"))) return fail(500, "被访人不是该房屋住户", null);
            JsonObject place = houseInfo(str(b, "houseId"));
            for (String k : new String[]{"roomNo", "unitId", "unitName", "buildId", "buildName", "communityId", "communityName", "companyId", "companyName"}) {
                r.add(k, place.get(k));
            }
            r.addProperty("visitedCustName", str(resident, "custName"));
            r.addProperty("visitedCustMobile", str(resident, "tel1"));
            r.addProperty("visitTypeName", "住户访客");
        } else if ("2".equals(str(b, "visitType"))) {
            if (!communityNames.containsKey(str(b, "communityId"))) return fail(500, "项目不存在", null);
            r.addProperty("communityName", communityNames.get(str(b, "communityId")));
            r.addProperty("visitTypeName", "其他访客");
        } else {
            return fail(500, "来访类型不正确", null);
        }
        r.add("imageList", images);
        r.addProperty("id", String.valueOf(state.nextId++));
        r.addProperty("createUserName", str(c.user, "petName"));
        r.addProperty("createTime", now());
        records.add(r);
        return ok(str(r, "id"));
    }

    /** communityId, page, limit: the visits of the community (and of its stagings), newest first. */
    private StandInServer.Reply page(StandInServer.Call c) {
        String communityId = String.valueOf(c.query("communityId"));
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject r : records) {
            JsonObject staging = find(seed.getAsJsonArray("stagings"), str(r, "communityId"));
            if (communityId.equals(str(r, "communityId")) || staging != null && communityId.equals(str(staging, "parentId"))) shown.add(r);
        }
        shown.sort((a, b) -> Long.compare(Long.parseLong(str(b, "id")), Long.parseLong(str(a, "id"))));
        return ok(StandInServer.page(shown, c));
    }

    private StandInServer.Reply detail(StandInServer.Call c) {
        JsonObject r = find(records, c.pathVars.get("id"));
        return r == null ? fail(500, "来访记录不存在", null) : ok(r);
    }

    private static JsonObject find(Iterable<? extends JsonElement> list, String id) {
        for (JsonElement e : list) if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        return null;
    }
}
