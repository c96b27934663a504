/*
 * Server stand-in, mobile payment (移动收费): part of the small working replacement for the app's
 * backend (see StandInServer). Seeded from the "payment" key of seed.json: the city of each
 * community, the car parks with their areas and places (and each place's owners), the receivables
 * of houses and places (a fee item for one period: capital and late fee), the temporary-charge
 * standards, and orders. The houses, their buildings and units and the stagings are the visitor
 * module's ("visitor" key), read from the same seed; the house pickers' lists are served there.
 *
 * A collection is a server pre-order: the staff picks receivables (or temporary charges) of a
 * property, the stand-in checks them (known, unpaid, not in another open order, not under review or
 * being deducted by the bank, no later month before an earlier one) and keeps an order PRE_ORDER,
 * with the url its QR code carries. The payer pays on another device, which the stand-in can't be:
 * an order stays unpaid until a test calls markPaid, which makes the receipt and settles the
 * receivables. Nothing else marks an order paid; cancel closes an open one. The status, detail and
 * record endpoints read what is stored, the staff's own orders and receipts, newest first, paged.
 */
package server;

import static server.StandInServer.fail;
import static server.StandInServer.now;
import static server.StandInServer.ok;
import static server.StandInServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PaymentModule extends StandInServer.Module {

    private static final List<String> OPEN = List.of("PRE_ORDER", "WAITING_FOR_PAY");

    private StandInServer server;
    private StandInServer.State state;
    private JsonObject seed, visitor;
    private final List<JsonObject> receivables = new ArrayList<>(), orders = new ArrayList<>(), receipts = new ArrayList<>();

    @Override
    void register(StandInServer server) {
        this.server = server;
        server.auth("GET", "charge/order/staff/overview", this::overview);
        server.auth("GET", "basedata/base/community/list/granted", c -> ok(communities()));
        server.auth("POST", "basedata/base/community/userCityTreeList", c -> ok(cityTree()));
        server.auth("POST", "charge/order/staff/order/property/status", this::propertyStatus);
        server.auth("GET", "park/api/place/parkInfo", c -> ok(select(seed.getAsJsonArray("parks"), "communityId", c.query("communityId"))));
        server.auth("GET", "park/api/place/parkAreaList", c -> ok(select(seed.getAsJsonArray("areas"), "parkId", c.query("parkId"))));
        server.auth("GET", "park/api/place/parkPlaceList", c -> ok(places(c.query("areaId"), null, null)));
        server.auth("GET", "park/api/place/getPlaceInfo", this::placeInfo);
        server.auth("POST", "park/api/place/parkPlacePage", this::placePage);
        server.auth("GET", "basedata/base/house/houseAppSearch", this::houseSearch);
        server.auth("POST", "charge/receivable/accounts/getStaffReceivable", this::staffReceivable);
        server.auth("GET", "charge/base/property/standard/getStandardApp", c -> ok(select(seed.getAsJsonArray("standards"), "propertyType", c.query("propertyType"))));
        server.auth("POST", "charge/order/staff/check/payment/order", this::checkPayment);
        server.auth("POST", "charge/order/staff/pre/order/receivable", this::preOrderReceivable);
        server.auth("POST", "charge/order/staff/pre/order/temp", this::preOrderTemp);
        server.auth("POST", "charge/order/staff/unpaid/by/property", this::unpaidByProperty);
        server.auth("GET", "charge/order/staff/order/status/{id}", c -> withOrder(c, o -> ok(o.getAsJsonObject("baseInfo"))));
        server.auth("DELETE", "charge/order/staff/cancel/{id}", c -> withOrder(c, this::cancel));
        server.auth("GET", "charge/order/staff/receivable/detail/{id}", c -> withOrder(c, this::receivableDetail));
        server.auth("GET", "charge/order/staff/temp/detail/{id}", c -> withOrder(c, this::tempDetail));
        server.auth("GET", "charge/order/staff/app/page", this::orderPage);
        server.auth("POST", "charge/order/staff/collection/page", c -> receiptPage(c, null));
        server.auth("POST", "charge/order/staff/collection/property/page", c -> receiptPage(c, c.jsonBody().getAsJsonArray("list")));
        server.auth("GET", "charge/order/staff/collection/property/detail/{id}", this::receiptDetail);
    }

    @Override
    void reset(StandInServer.State state) {
        this.state = state;
        seed = state.seed.getAsJsonObject("payment");
        visitor = state.seed.getAsJsonObject("visitor");
        receivables.clear();
        orders.clear();
        receipts.clear();
        for (JsonElement e : seed.getAsJsonArray("receivables")) receivables.add(e.getAsJsonObject().deepCopy());
        for (JsonElement e : seed.getAsJsonArray("orders")) orders.add(e.getAsJsonObject().deepCopy());
    }

    // ------------------------------------------------------------------ for tests

    /** The stored orders, the last made last. */
    public List<JsonObject> orders() {
        return new ArrayList<>(orders);
    }

    /**
     * The payer has paid the open order: it becomes PAID, a receipt is made for it and the parts of
     * the receivables it holds are settled. Only a test calls this.
     */
    public void markPaid(String orderId) {
        synchronized (state) {
            paid(orderId);
        }
    }

    private void paid(String orderId) {
        JsonObject order = find(orders, "orderId", orderId);
        JsonObject base = order.getAsJsonObject("baseInfo");
        if (!OPEN.contains(str(base, "orderStatus"))) throw new IllegalStateException("order " + orderId + " is " + str(base, "orderStatus"));
        String time = now();
        base.addProperty("orderStatus", "PAID");
        base.addProperty("paymentTime", time);
        base.addProperty("paymentType", "UNION_PAY");
        for (JsonElement e : array(order, "checks")) {
            JsonObject check = e.getAsJsonObject(), r = find(receivables, "receivableId", str(check, "receivableId"));
            if (check.get("checkedCapital").getAsBoolean()) r.addProperty("capitalPaid", true);
            if (check.get("checkedLateFee").getAsBoolean()) r.addProperty("lateFeePaid", true);
        }
        JsonObject receipt = new JsonObject();
        receipt.addProperty("id", String.valueOf(state.nextId++));
        receipt.addProperty("orderId", orderId);
        receipt.addProperty("receiptNumber", "SK" + time.replaceAll("\\D", "").substring(0, 8) + receipt.get("id").getAsString());
        for (String k : new String[]{"amount", "customerName", "createId", "createTime", "creatorName", "paymentTime"}) receipt.add(k, base.get(k));
        receipt.add("propertyNameList", names(order));
        receipts.add(receipt);
    }

    // ------------------------------------------------------------------ places, communities

    private JsonArray communities() {
        JsonArray out = new JsonArray();
        for (JsonElement company : state.companies) {
            for (JsonElement e : company.getAsJsonObject().getAsJsonArray("communities")) {
                JsonObject c = e.getAsJsonObject(), o = new JsonObject();
                o.addProperty("id", str(c, "communityId"));
                o.addProperty("communityName", str(c, "communityName"));
                o.addProperty("companyId", str(company.getAsJsonObject(), "companyId"));
                o.addProperty("companyName", str(company.getAsJsonObject(), "companyName"));
                o.addProperty("city", str(seed.getAsJsonObject("cities"), str(c, "communityId")));
                out.add(o);
            }
        }
        return out;
    }

    /** The communities by province and city, as [{province, city, sunCity: [{city, community: [...]}]}]. */
    private JsonArray cityTree() {
        Map<String, JsonObject> cities = new LinkedHashMap<>();
        for (JsonElement e : communities()) {
            JsonObject c = e.getAsJsonObject();
            JsonObject city = cities.computeIfAbsent(str(c, "city"), name -> {
                JsonObject o = new JsonObject();
                o.addProperty("city", name);
                o.addProperty("province", str(seed.getAsJsonObject("provinces"), name));
                o.add("community", new JsonArray());
                return o;
            });
            JsonObject item = new JsonObject();
            item.add("communityId", c.get("id"));
            item.add("communityName", c.get("communityName"));
            item.add("companyId", c.get("companyId"));
            city.getAsJsonArray("community").add(item);
        }
        Map<String, JsonObject> provinces = new LinkedHashMap<>();
        for (JsonObject city : cities.values()) {
            provinces.computeIfAbsent(str(city, "province"), name -> {
                JsonObject o = new JsonObject();
                o.addProperty("province", name);
                o.addProperty("city", name);
                o.add("sunCity", new JsonArray());
                return o;
            }).getAsJsonArray("sunCity").add(city);
        }
        JsonArray out = new JsonArray();
        provinces.values().forEach(out::add);
        return out;
    }

    /** Whether a place of that community id (a community or a staging) is in the community asked for. */
    private boolean inCommunity(String placeCommunityId, String communityId) {
        if (placeCommunityId.equals(communityId)) return true;
        JsonObject staging = find(visitor.getAsJsonArray("stagings"), "id", placeCommunityId);
        return staging != null && str(staging, "parentId").equals(communityId);
    }

    /** The places of an area (or, with areaId null, of a community whose name holds the text), with their park and area. */
    private JsonArray places(String areaId, String communityId, String name) {
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("places")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            JsonObject area = find(seed.getAsJsonArray("areas"), "id", str(p, "areaId"));
            JsonObject park = find(seed.getAsJsonArray("parks"), "id", str(area, "parkId"));
            if (areaId != null ? !areaId.equals(str(p, "areaId"))
                    : !inCommunity(str(park, "communityId"), communityId) || !str(p, "placeName").contains(name)) continue;
            p.add("areaName", area.get("areaName"));
            p.add("parkId", park.get("id"));
            p.add("parkName", park.get("parkName"));
            p.add("communityId", park.get("communityId"));
            out.add(p);
        }
        return out;
    }

    /** A place with its park and area. */
    private JsonObject place(String placeId) {
        return find(places(str(find(seed.getAsJsonArray("places"), "id", placeId), "areaId"), null, null), "id", placeId);
    }

    private StandInServer.Reply placeInfo(StandInServer.Call c) {
        JsonObject place = find(seed.getAsJsonArray("places"), "id", c.query("placeId"));
        if (place == null) return fail(500, "车位不存在", null);
        return ok(place(str(place, "id")));
    }

    /** Body: communityId, placeName (a part of it), page, limit. */
    private StandInServer.Reply placePage(StandInServer.Call c) {
        JsonObject b = bodyPaging(c);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : places(null, str(b, "communityId"), str(b, "placeName"))) found.add(e.getAsJsonObject());
        return ok(StandInServer.page(found, c));
    }

    /** communityId, keyword (a part of the room number), page, limit: the rooms with their place names. */
    private StandInServer.Reply houseSearch(StandInServer.Call c) {
        List<JsonObject> found = new ArrayList<>();
        String keyword = String.valueOf(c.query("keyword")).trim();
        for (JsonElement e : visitor.getAsJsonArray("houses")) {
            JsonObject h = e.getAsJsonObject();
            JsonObject r = houseRecord(str(h, "id"));
            if (!keyword.isEmpty() && str(h, "roomNo").contains(keyword) && inCommunity(str(r, "communityId"), String.valueOf(c.query("communityId")))) found.add(r);
        }
        return ok(StandInServer.page(found, c));
    }

    private JsonObject houseRecord(String houseId) {
        return server.module(VisitorModule.class).houseInfo(houseId);
    }

    /** A house's or place's full name, as the app shows it. */
    private String propertyName(String propertyId, String propertyType) {
        if ("HOUSE".equals(propertyType)) {
            JsonObject r = houseRecord(propertyId);
            return str(r, "communityName") + "-" + str(r, "buildName") + "-" + str(r, "unitName") + "-" + str(r, "roomNo");
        }
        JsonObject p = place(propertyId);
        return str(p, "parkName") + "-" + str(p, "areaName") + "-" + str(p, "placeName");
    }

    private boolean known(String propertyId, String propertyType) {
        return "HOUSE".equals(propertyType) ? find(visitor.getAsJsonArray("houses"), "id", propertyId) != null
                : "PARK_PLACE".equals(propertyType) && find(seed.getAsJsonArray("places"), "id", propertyId) != null;
    }

    // ------------------------------------------------------------------ receivables

    private static BigDecimal money(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    private static boolean paid(JsonObject r, String part) {
        return r.has(part) && r.get(part).getAsBoolean();
    }

    private static BigDecimal unpaidCapital(JsonObject r) {
        return paid(r, "capitalPaid") ? BigDecimal.ZERO : money(str(r, "capital"));
    }

    private static BigDecimal unpaidLateFee(JsonObject r) {
        return paid(r, "lateFeePaid") ? BigDecimal.ZERO : money(str(r, "lateFee"));
    }

    private static boolean unpaid(JsonObject r) {
        return unpaidCapital(r).signum() > 0 || unpaidLateFee(r).signum() > 0;
    }

    /** The unpaid receivables of a property, oldest first. */
    private List<JsonObject> unpaidOf(String propertyId, String propertyType) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : receivables) {
            if (str(r, "propertyId").equals(propertyId) && str(r, "propertyType").equals(propertyType) && unpaid(r)) out.add(r);
        }
        out.sort(Comparator.comparing(r -> str(r, "costPeriodBegin")));
        return out;
    }

    /** The open order of that type holding the property, or null. */
    private JsonObject openOrder(String orderType, String propertyId, String propertyType) {
        for (JsonObject o : orders) {
            JsonObject base = o.getAsJsonObject("baseInfo");
            if (!OPEN.contains(str(base, "orderStatus")) || orderType != null && !orderType.equals(str(base, "orderType"))) continue;
            for (JsonElement p : array(o, "propertyList")) {
                if (str(p.getAsJsonObject(), "propertyId").equals(propertyId) && str(p.getAsJsonObject(), "propertyType").equals(propertyType)) return o;
            }
        }
        return null;
    }

    /** Body: propertyType, propertyIds. Whether each owes anything, and whether an order of it waits for its payer. */
    private StandInServer.Reply propertyStatus(StandInServer.Call c) {
        JsonObject b = c.jsonBody();
        JsonArray out = new JsonArray();
        for (JsonElement id : array(b, "propertyIds")) {
            JsonObject s = new JsonObject();
            s.addProperty("propertyId", id.getAsString());
            s.addProperty("isUnpaid", !unpaidOf(id.getAsString(), str(b, "propertyType")).isEmpty());
            s.addProperty("isWaitingForPay", openOrder(null, id.getAsString(), str(b, "propertyType")) != null);
            out.add(s);
        }
        return ok(out);
    }

    /** Body: list [{propertyId, propertyType}]. Each property's unpaid receivables by fee item. */
    private StandInServer.Reply staffReceivable(StandInServer.Call c) {
        JsonArray out = new JsonArray();
        for (JsonElement e : array(c.jsonBody(), "list")) {
            String propertyId = str(e.getAsJsonObject(), "propertyId"), propertyType = str(e.getAsJsonObject(), "propertyType");
            if (!known(propertyId, propertyType)) return fail(500, "房屋或车位不存在", null);
            Map<String, JsonObject> items = new LinkedHashMap<>();
            BigDecimal total = BigDecimal.ZERO;
            for (JsonObject r : unpaidOf(propertyId, propertyType)) {
                JsonObject item = items.computeIfAbsent(str(r, "feeItemId"), id -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("feeItemId", id);
                    o.add("feeItemName", r.get("feeItemName"));
                    o.add("costPeriodBegin", r.get("costPeriodBegin"));
                    o.addProperty("amount", "0");
                    o.add("receivableList", new JsonArray());
                    return o;
                });
                BigDecimal sum = unpaidCapital(r).add(unpaidLateFee(r));
                JsonObject row = new JsonObject();
                for (String k : new String[]{"receivableId", "approveStatus", "bankDeductedStatus", "costPeriodBegin", "costPeriodEnd"}) row.add(k, r.get(k));
                row.addProperty("capital", money(unpaidCapital(r)));
                row.addProperty("lateFee", money(unpaidLateFee(r)));
                row.addProperty("totalAccount", money(sum));
                item.getAsJsonArray("receivableList").add(row);
                item.add("costPeriodEnd", r.get("costPeriodEnd"));
                item.addProperty("dateCycle", str(item, "costPeriodBegin") + "~" + str(r, "costPeriodEnd"));
                item.addProperty("amount", money(money(str(item, "amount")).add(sum)));
                total = total.add(sum);
            }
            JsonObject res = new JsonObject();
            res.addProperty("propertyId", propertyId);
            res.addProperty("propertyType", propertyType);
            res.addProperty("propertyName", propertyName(propertyId, propertyType));
            res.addProperty("amount", money(total));
            JsonArray list = new JsonArray();
            items.values().forEach(list::add);
            res.add("feeItemList", list);
            out.add(res);
        }
        return ok(out);
    }

    /**
     * Body: checkedReceivableIds. True when, for each fee item of a property, no earlier unpaid
     * month is left out of what is picked (a later month can't be paid before an earlier one).
     */
    private StandInServer.Reply checkPayment(StandInServer.Call c) {
        List<String> picked = new ArrayList<>();
        for (JsonElement e : array(c.jsonBody(), "checkedReceivableIds")) picked.add(e.getAsString());
        for (String id : picked) {
            JsonObject r = find(receivables, "receivableId", id);
            if (r == null) return fail(500, "应收不存在", null);
            for (JsonObject earlier : unpaidOf(str(r, "propertyId"), str(r, "propertyType"))) {
                if (str(earlier, "feeItemId").equals(str(r, "feeItemId")) && str(earlier, "costPeriodBegin").compareTo(str(r, "costPeriodBegin")) < 0
                        && !picked.contains(str(earlier, "receivableId"))) return ok(false);
            }
        }
        return ok(true);
    }

    // ------------------------------------------------------------------ orders

    private JsonObject newOrder(StandInServer.Call c, JsonObject baseIn, String orderType, String remark, BigDecimal amount) {
        String id = String.valueOf(state.nextId++);
        JsonObject base = new JsonObject();
        base.addProperty("orderId", id);
        base.addProperty("orderType", orderType);
        base.addProperty("orderStatus", "PRE_ORDER");
        base.addProperty("amount", money(amount));
        base.addProperty("companyId", str(baseIn, "companyId"));
        base.addProperty("communityId", str(baseIn, "communityId"));
        base.addProperty("customerName", str(baseIn, "customerName"));
        base.addProperty("createId", str(c.user, "userId"));
        base.addProperty("creatorName", str(c.user, "petName"));
        base.addProperty("createTime", now());
        base.addProperty("netPayOrderCreateTime", now());
        base.addProperty("orderInfoUrl", "http://api.example/pay/order/" + id);
        base.addProperty("paymentUrl", "http://api.example/pay/order/" + id);
        base.addProperty("paymentTime", "");
        base.addProperty("paymentType", "");
        base.addProperty("remark", remark);
        JsonObject order = new JsonObject();
        order.addProperty("orderId", id);
        order.add("baseInfo", base);
        order.add("propertyList", new JsonArray());
        return order;
    }

    private static void addProperty(JsonObject order, String propertyId, String propertyType, String propertyName) {
        for (JsonElement p : order.getAsJsonArray("propertyList")) if (str(p.getAsJsonObject(), "propertyId").equals(propertyId)) return;
        JsonObject p = new JsonObject();
        p.addProperty("propertyId", propertyId);
        p.addProperty("propertyType", propertyType);
        p.addProperty("propertyName", propertyName);
        order.getAsJsonArray("propertyList").add(p);
    }

    /** Body (ReceivableAnOrderReq): baseInfo {companyId, communityId, customerName}, remark, recordCheckStateList. */
    private StandInServer.Reply preOrderReceivable(StandInServer.Call c) {
        JsonObject b = c.jsonBody(), baseIn = b.getAsJsonObject("baseInfo");
        if (baseIn == null || str(baseIn, "customerName").trim().isEmpty()) return fail(500, "付款人不能为空", null);
        JsonArray checks = array(b, "recordCheckStateList");
        if (checks.isEmpty()) return fail(500, "请选择收费项", null);
        BigDecimal amount = BigDecimal.ZERO;
        List<JsonObject> picked = new ArrayList<>();
        for (JsonElement e : checks) {
            JsonObject check = e.getAsJsonObject(), r = find(receivables, "receivableId", str(check, "receivableId"));
            if (r == null || !unpaid(r)) return fail(500, "应收不存在或已缴清", null);
            if (!"NONE".equals(str(r, "approveStatus"))) return fail(500, "应收在审核中，不能收款", null);
            if (r.get("bankDeductedStatus").getAsBoolean()) return fail(500, "应收正在银行扣划中，不能收款", null);
            if (openOrder(null, str(r, "propertyId"), str(r, "propertyType")) != null) return fail(500, "该房屋或车位有未完成的订单", null);
            if (check.get("checkedCapital").getAsBoolean()) amount = amount.add(unpaidCapital(r));
            if (check.get("checkedLateFee").getAsBoolean()) amount = amount.add(unpaidLateFee(r));
            picked.add(r);
        }
        if (amount.signum() <= 0) return fail(500, "收款金额必须大于0", null);
        JsonObject order = newOrder(c, baseIn, "RECEIVABLE", str(b, "remark"), amount);
        for (JsonObject r : picked) addProperty(order, str(r, "propertyId"), str(r, "propertyType"), propertyName(str(r, "propertyId"), str(r, "propertyType")));
        order.add("checks", checks.deepCopy());
        orders.add(order);
        return receivableDetail(order);
    }

    /** Body (TempAnOrderReq): baseInfo, propertyId, propertyType, remark, standardIdAmountList [{amount, standardId}]. */
    private StandInServer.Reply preOrderTemp(StandInServer.Call c) {
        JsonObject b = c.jsonBody(), baseIn = b.getAsJsonObject("baseInfo");
        String propertyId = str(b, "propertyId"), propertyType = str(b, "propertyType");
        if (baseIn == null || str(baseIn, "customerName").trim().isEmpty()) return fail(500, "付款人不能为空", null);
        if (!known(propertyId, propertyType)) return fail(500, "房屋或车位不存在", null);
        if (openOrder("TEMP", propertyId, propertyType) != null) return fail(500, "该房屋有未完成的临时订单", null);
        JsonArray details = new JsonArray();
        BigDecimal amount = BigDecimal.ZERO;
        for (JsonElement e : array(b, "standardIdAmountList")) {
            JsonObject line = e.getAsJsonObject(), standard = find(seed.getAsJsonArray("standards"), "id", str(line, "standardId"));
            if (standard == null || !str(standard, "propertyType").equals(propertyType)) return fail(500, "收费标准不存在", null);
            BigDecimal sum = money(str(line, "amount"));
            if (sum.signum() <= 0) return fail(500, "交易金额必须大于0", null);
            if ("FIXED_AMOUNT".equals(str(standard, "calculationFormula")) && sum.compareTo(money(str(standard, "price"))) != 0) {
                return fail(500, "固定金额的收费标准金额不符", null);
            }
            JsonObject d = new JsonObject();
            d.addProperty("amount", money(sum));
            d.add("standardId", standard.get("id"));
            d.add("feeItemId", standard.get("feeItemId"));
            d.add("feeItemName", standard.get("feeItemName"));
            details.add(d);
            amount = amount.add(sum);
        }
        if (details.isEmpty()) return fail(500, "请至少添加一个收费项", null);
        JsonObject order = newOrder(c, baseIn, "TEMP", str(b, "remark"), amount);
        addProperty(order, propertyId, propertyType, propertyName(propertyId, propertyType));
        order.add("detailList", details);
        orders.add(order);
        JsonObject res = new JsonObject();
        res.add("baseInfo", order.get("baseInfo"));
        res.add("detailList", details);
        return ok(res);
    }

    /** Body: orderType, propertyList [{propertyId, propertyType}]: the open orders of that type holding them. */
    private StandInServer.Reply unpaidByProperty(StandInServer.Call c) {
        JsonObject b = c.jsonBody();
        JsonArray out = new JsonArray();
        for (JsonElement e : array(b, "propertyList")) {
            JsonObject o = openOrder(str(b, "orderType"), str(e.getAsJsonObject(), "propertyId"), str(e.getAsJsonObject(), "propertyType"));
            if (o == null) continue;
            JsonObject t = new JsonObject();
            t.add("orderId", o.get("orderId"));
            t.addProperty("orderType", str(b, "orderType"));
            if (!out.contains(t)) out.add(t);
        }
        return ok(out);
    }

    private interface OrderHandler {
        StandInServer.Reply handle(JsonObject order);
    }

    private StandInServer.Reply withOrder(StandInServer.Call c, OrderHandler h) {
        JsonObject order = find(orders, "orderId", c.pathVars.get("id"));
        return order == null ? fail(500, "订单不存在", null) : h.handle(order);
    }

    private StandInServer.Reply cancel(JsonObject order) {
        JsonObject base = order.getAsJsonObject("baseInfo");
        if (!OPEN.contains(str(base, "orderStatus"))) return fail(500, "订单已" + ("PAID".equals(str(base, "orderStatus")) ? "支付" : "关闭") + "，不能放弃", null);
        base.addProperty("orderStatus", "CLOSED");
        return ok(null);
    }

    /** ReceivableAnOrderRes: baseInfo, and by property and fee item the receivables' parts in the order. */
    private StandInServer.Reply receivableDetail(JsonObject order) {
        if (!"RECEIVABLE".equals(str(order.getAsJsonObject("baseInfo"), "orderType"))) return fail(500, "不是应收订单", null);
        JsonObject res = new JsonObject();
        res.add("baseInfo", order.get("baseInfo"));
        res.add("propertyList", feeItems(order, true));
        return ok(res);
    }

    /** The order's receivables by property, then by fee item (the receipts' form when byProperty is false: fee items only). */
    private JsonArray feeItems(JsonObject order, boolean byProperty) {
        Map<String, JsonObject> properties = new LinkedHashMap<>();
        Map<String, JsonObject> items = new LinkedHashMap<>();
        for (JsonElement e : array(order, "checks")) {
            JsonObject check = e.getAsJsonObject(), r = find(receivables, "receivableId", str(check, "receivableId"));
            String key = str(r, "propertyId");
            JsonObject property = properties.computeIfAbsent(key, k -> {
                JsonObject p = new JsonObject();
                p.add("propertyId", r.get("propertyId"));
                p.add("propertyType", r.get("propertyType"));
                p.addProperty("propertyName", propertyName(str(r, "propertyId"), str(r, "propertyType")));
                p.addProperty("amount", "0");
                p.add("feeItemList", new JsonArray());
                return p;
            });
            JsonObject item = items.computeIfAbsent(key + "/" + str(r, "feeItemId"), k -> {
                JsonObject o = new JsonObject();
                o.add("feeItemId", r.get("feeItemId"));
                o.add("feeItemName", r.get("feeItemName"));
                o.add("costPeriodBegin", r.get("costPeriodBegin"));
                o.addProperty("amount", "0");
                o.add("receivableDetailList", new JsonArray());
                property.getAsJsonArray("feeItemList").add(o);
                return o;
            });
            boolean capital = check.get("checkedCapital").getAsBoolean(), lateFee = check.get("checkedLateFee").getAsBoolean();
            BigDecimal sum = (capital ? money(str(r, "capital")) : BigDecimal.ZERO).add(lateFee ? money(str(r, "lateFee")) : BigDecimal.ZERO);
            JsonObject d = new JsonObject();
            d.add("receivableId", r.get("receivableId"));
            d.add("costPeriodBegin", r.get("costPeriodBegin"));
            d.add("costPeriodEnd", r.get("costPeriodEnd"));
            d.addProperty("capital", capital ? str(r, "capital") : "0.00");
            d.addProperty("lateFee", lateFee ? str(r, "lateFee") : "0.00");
            d.addProperty("checkedCapital", capital);
            d.addProperty("checkedLateFee", lateFee);
            item.getAsJsonArray("receivableDetailList").add(d);
            item.add("costPeriodEnd", r.get("costPeriodEnd"));
            item.addProperty("amount", money(money(str(item, "amount")).add(sum)));
            property.addProperty("amount", money(money(str(property, "amount")).add(sum)));
        }
        JsonArray out = new JsonArray();
        if (byProperty) properties.values().forEach(out::add);
        else items.values().forEach(out::add);
        return out;
    }

    private StandInServer.Reply tempDetail(JsonObject order) {
        if (!"TEMP".equals(str(order.getAsJsonObject("baseInfo"), "orderType"))) return fail(500, "不是临时订单", null);
        JsonObject property = order.getAsJsonArray("propertyList").get(0).getAsJsonObject();
        JsonObject res = new JsonObject();
        res.add("baseInfo", order.get("baseInfo"));
        res.add("detailList", order.get("detailList"));
        for (String k : new String[]{"propertyId", "propertyName", "propertyType"}) res.add(k, property.get(k));
        return ok(res);
    }

    private static String joined(JsonArray names) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : names) out.add(e.getAsString());
        return String.join(",", out);
    }

    private static JsonArray names(JsonObject order) {
        JsonArray out = new JsonArray();
        for (JsonElement p : order.getAsJsonArray("propertyList")) out.add(p.getAsJsonObject().get("propertyName"));
        return out;
    }

    /** Whether a time (yyyy-MM-dd HH:mm:ss) falls in the range asked for (either end may be empty). */
    private static boolean inRange(String time, String start, String end) {
        return (start.isEmpty() || time.compareTo(start) >= 0) && (end.isEmpty() || time.substring(0, Math.min(time.length(), end.length())).compareTo(end) <= 0);
    }

    /** page, limit, startTime, endTime: the staff's own orders, newest first. */
    private StandInServer.Reply orderPage(StandInServer.Call c) {
        List<JsonObject> shown = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject base = orders.get(i).getAsJsonObject("baseInfo");
            if (!str(base, "createId").equals(str(c.user, "userId"))
                    || !inRange(str(base, "createTime"), String.valueOf(c.query("startTime")).replace("null", ""), String.valueOf(c.query("endTime")).replace("null", ""))) continue;
            JsonObject r = new JsonObject();
            for (String k : new String[]{"orderId", "orderType", "orderStatus", "amount", "createTime", "customerName", "paymentTime"}) r.add(k, base.get(k));
            r.add("propertyNameList", names(orders.get(i)));
            shown.add(r);
        }
        return ok(StandInServer.page(shown, c));
    }

    /** Body: page, limit, startTime, endTime (and list [{propertyId, propertyType}]): the staff's receipts, newest first. */
    private StandInServer.Reply receiptPage(StandInServer.Call c, JsonArray properties) {
        JsonObject b = bodyPaging(c);
        List<JsonObject> shown = new ArrayList<>();
        for (int i = receipts.size() - 1; i >= 0; i--) {
            JsonObject r = receipts.get(i), order = find(orders, "orderId", str(r, "orderId"));
            if (!str(r, "createId").equals(str(c.user, "userId")) || !inRange(str(r, "paymentTime"), str(b, "startTime"), str(b, "endTime"))) continue;
            boolean holds = properties == null;
            for (JsonElement p : properties == null ? new JsonArray() : properties) {
                for (JsonElement q : order.getAsJsonArray("propertyList")) holds |= str(q.getAsJsonObject(), "propertyId").equals(str(p.getAsJsonObject(), "propertyId"));
            }
            if (holds) shown.add(r);
        }
        return ok(StandInServer.page(shown, c));
    }

    /** CollectionRecordsDetailRes: the receipt with what was paid of each fee item. */
    private StandInServer.Reply receiptDetail(StandInServer.Call c) {
        JsonObject receipt = find(receipts, "id", c.pathVars.get("id"));
        if (receipt == null) return fail(500, "收款记录不存在", null);
        JsonObject order = find(orders, "orderId", str(receipt, "orderId")), res = receipt.deepCopy();
        res.addProperty("propertyName", joined(names(order)));
        JsonArray items = feeItems(order, false);
        for (JsonElement e : array(order, "detailList")) { // a temporary order's charges
            JsonObject d = e.getAsJsonObject(), item = new JsonObject();
            item.add("feeItemId", d.get("feeItemId"));
            item.add("feeItemName", d.get("feeItemName"));
            item.add("amount", d.get("amount"));
            item.addProperty("costPeriodBegin", "");
            item.addProperty("costPeriodEnd", "");
            item.add("receivableDetailList", new JsonArray());
            items.add(item);
        }
        res.add("feeItemList", items);
        return ok(res);
    }

    /** The staff's paid orders of today and of this month: how many and how much. */
    private StandInServer.Reply overview(StandInServer.Call c) {
        String today = now().substring(0, 10), month = today.substring(0, 7);
        int todayCount = 0, monthCount = 0;
        BigDecimal todayAmount = BigDecimal.ZERO, monthAmount = BigDecimal.ZERO;
        for (JsonObject r : receipts) {
            if (!str(r, "createId").equals(str(c.user, "userId"))) continue;
            if (str(r, "paymentTime").startsWith(month)) {
                monthCount++;
                monthAmount = monthAmount.add(money(str(r, "amount")));
            }
            if (str(r, "paymentTime").startsWith(today)) {
                todayCount++;
                todayAmount = todayAmount.add(money(str(r, "amount")));
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("todayChargeCount", String.valueOf(todayCount));
        o.addProperty("todayChargeAmount", money(todayAmount));
        o.addProperty("currentMonthChargeCount", String.valueOf(monthCount));
        o.addProperty("currentMonthChargeAmount", money(monthAmount));
        return ok(o);
    }

    // ------------------------------------------------------------------ helpers

    /** A JSON body's page and limit, put where StandInServer.page reads them. */
    private static JsonObject bodyPaging(StandInServer.Call c) {
        JsonObject b = c.jsonBody();
        c.query.put("page", str(b, "page"));
        c.query.put("limit", str(b, "limit"));
        return b;
    }

    private static JsonArray array(JsonObject o, String name) {
        return o.has(name) && o.get(name).isJsonArray() ? o.getAsJsonArray(name) : new JsonArray();
    }

    private static JsonArray select(JsonArray list, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) if (str(e.getAsJsonObject(), field).equals(value)) out.add(e);
        return out;
    }

    private static JsonObject find(Iterable<? extends JsonElement> list, String field, String value) {
        for (JsonElement e : list) if (str(e.getAsJsonObject(), field).equals(value)) return e.getAsJsonObject();
        return null;
    }
}
