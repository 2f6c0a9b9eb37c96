package platform;

import static platform.PlatformServer.map;
import static platform.PlatformServer.ok;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The pay customers' endpoints: creating one below the caller (its login email and password, the
 * most devices it may hold, its expiry day, contact details and role), reading and editing it.
 */
final class PlanRoutes {
    private static final String[] FIELDS = {"limit", "expireDate", "contactUser", "phone", "company", "link", "address", "type"};

    private PlanRoutes() {
    }

    static void register(PlatformServer server) {
        server.route("POST /rest/account/plan/create", call -> {
            Map<String, Object> parent = ManagerRoutes.own(server, call, call.body.get("parentId").getAsString());
            String email = call.body.get("email").getAsString();
            if (parent == null || server.account("userName", email) != null) {
                return map("code", 1, "result", parent == null ? "No such parent account" : "The login email is taken");
            }
            String id = String.valueOf(1000 + server.accounts.size() + 1);
            Map<String, Object> account = map("accountId", id, "userId", "u" + id, "userName", email, "email", email,
                    "passwordMd5", call.body.get("password").getAsString(), "parentId", parent.get("accountId"), "cards", map());
            edit(account, call.body);
            server.accounts.add(account);
            return ok("ok");
        });
        server.route("GET /rest/account/plan/info", call -> {
            Map<String, Object> account = ManagerRoutes.own(server, call, call.params.get("accountId"));
            if (account == null) {
                return map("code", 1, "result", "No such account");
            }
            Map<String, Object> info = map("accountId", account.get("accountId"), "email", account.get("userName"));
            for (String field : FIELDS) {
                info.put(field, account.get(field));
            }
            info.put("company", account.get("accountName"));
            return ok(info);
        });
        server.route("PUT /rest/account/plan/edit", call -> {
            Map<String, Object> account = ManagerRoutes.own(server, call, call.body.get("accountId").getAsString());
            if (account == null) {
                return map("code", 1, "result", "No such account");
            }
            edit(account, call.body);
            return ok("ok");
        });
    }

    /** The form's fields; the company is the account's name and the role its type. */
    private static void edit(Map<String, Object> account, JsonObject body) {
        for (String field : FIELDS) {
            account.put(field, body.get(field).getAsString());
        }
        account.put("accountName", account.get("company"));
        account.put("accountType", Integer.valueOf(String.valueOf(account.get("type"))));
    }
}
