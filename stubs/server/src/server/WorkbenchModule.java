/*
 * Server stand-in, the main screen: part of the small working replacement for the app's backend
 * (see StandInServer). The workbench menus come from the "workbenchMenus" key of seed.json, the
 * company/community tree from "companies" (with the stagings that the visitor part holds), and the
 * users' material roles from the "workbench" key.
 *
 * workBenchList gives the menus of one position (1: the workbench grid, 2: the to-do rows) in
 * their order; a row's statUrl names the endpoint whose statField holds its count. The tree is
 * the companies the user may work in (a super admin all of them, others their own), each with its
 * communities and their stagings, as {id, label, parentId, children}.
 */
package server;

import static server.StandInServer.ok;
import static server.StandInServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class WorkbenchModule extends StandInServer.Module {

    private StandInServer server;
    private StandInServer.State state;

    @Override
    void register(StandInServer server) {
        this.server = server;
        server.auth("GET", "app/user/workbench/workBenchList", this::menus);
        server.auth("GET", "basedata/base/community/getCommunityTreeList", this::tree);
        server.auth("GET", "material/manage/supervisor/identity", this::identity);
    }

    @Override
    void reset(StandInServer.State state) {
        this.state = state;
    }

    /** position: the menus shown there, in use, by orderNum. */
    private StandInServer.Reply menus(StandInServer.Call c) {
        String position = c.query("position");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : state.workbenchMenus) {
            JsonObject m = e.getAsJsonObject();
            if (str(m, "position").equals(position) && "1".equals(str(m, "useStatus"))) list.add(m);
        }
        list.sort((a, b) -> Integer.compare(a.get("orderNum").getAsInt(), b.get("orderNum").getAsInt()));
        return ok(list);
    }

    private StandInServer.Reply tree(StandInServer.Call c) {
        JsonArray stagings = server.module(VisitorModule.class).stagings();
        JsonArray tree = new JsonArray();
        for (JsonElement e : state.companies) {
            JsonObject company = e.getAsJsonObject();
            if (c.user.get("superAdmin").getAsInt() != 1 && !str(company, "companyId").equals(str(c.user, "companyId"))) continue;
            JsonArray communities = new JsonArray();
            for (JsonElement m : company.getAsJsonArray("communities")) {
                String id = str(m.getAsJsonObject(), "communityId");
                JsonArray children = new JsonArray();
                for (JsonElement s : stagings) if (str(s.getAsJsonObject(), "parentId").equals(id)) children.add(s);
                communities.add(node(id, str(m.getAsJsonObject(), "communityName"), str(company, "companyId"), children));
            }
            tree.add(node(str(company, "companyId"), str(company, "companyName"), null, communities));
        }
        return ok(tree);
    }

    private static JsonObject node(String id, String label, String parentId, JsonArray children) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("label", label);
        o.addProperty("parentId", parentId);
        o.add("children", children);
        return o;
    }

    /** The caller's roles in the material pages. */
    private StandInServer.Reply identity(StandInServer.Call c) {
        JsonArray mine = new JsonArray();
        for (JsonElement e : state.seed.getAsJsonObject("workbench").getAsJsonArray("identities")) {
            if (StandInServer.ownedBy(e.getAsJsonObject(), c)) mine.add(e);
        }
        return ok(mine);
    }
}
