package platform;

import static platform.PlatformServer.map;
import static platform.PlatformServer.ok;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The management page's endpoints: the account tree under an account (each account with its
 * parent, role, recharge card balances per kind, card permissions and device types), an account's
 * figures (its devices by state and alarms, and its cards, with or without its sub-accounts),
 * creating, moving and editing accounts below the caller, and the logins of an account with their
 * password reset (to the seed's "defaultPassword"). Only the caller's own account and those below
 * it are seen.
 */
final class ManagerRoutes {
    private ManagerRoutes() {
    }

    static void register(PlatformServer server) {
        server.route("GET /rest/account", call -> {
            Map<String, Object> account = own(server, call, call.params.get("id"));
            return account == null ? map("resultBean", map("code", 1, "result", "No such account"))
                    : map("resultBean", map("code", 0, "result", "ok"), "accountId", id(account), "userName", account.get("accountName"),
                    "type", account.get("accountType"));
        });
        server.route("GET /rest/account/subtree", call -> {
            Map<String, Object> account = own(server, call, call.params.get("parentId"));
            return map("data", account == null ? List.of() : List.of(store(server, account)));
        });
        server.route("GET /rest/dealer/recharge/card/statistics", call -> {
            Map<String, Object> account = own(server, call, call.params.get("accountId"));
            if (account == null) {
                return map("code", 1, "result", "No such account");
            }
            List<String> ids = "1".equals(call.params.get("isTakeSub")) ? VehicleMapRoutes.tree(server, id(account)) : List.of(id(account));
            int online = 0, total = 0, alarm = 0;
            int[] cards = new int[3];
            for (Map<String, Object> device : server.devices) {
                if (ids.contains(String.valueOf(device.get("accountId")))) {
                    total++;
                    online += "offline".equals(device.get("status")) ? 0 : 1;
                    for (Map<String, Object> a : server.alarms) {
                        alarm += device.get("imei").equals(a.get("imei")) ? 1 : 0;
                    }
                }
            }
            for (String id : ids) {
                Map<?, ?> balance = (Map<?, ?>) server.account("accountId", id).getOrDefault("cards", Map.of());
                for (int i = 0; i < 3; i++) {
                    Object count = balance.get(new String[]{"1", "12", "120"}[i]);
                    cards[i] += count == null ? 0 : ((Number) count).intValue();
                }
            }
            return ok(map("online", online, "offline", total - online, "total", total, "alarm", alarm,
                    "monthCard", cards[0], "yearCard", cards[1], "longLifeCard", cards[2]));
        });
        server.route("GET /rest/dealer/recharge/card", call -> {
            Map<String, Object> account = own(server, call, call.params.get("accountId"));
            Map<?, ?> cards = (Map<?, ?>) (account == null ? Map.of() : account.getOrDefault("cards", Map.of()));
            return account == null ? map("code", 1, "result", "No such account") : ok(map("permissions", account.getOrDefault("permissions", List.of()),
                    "accountName", account.get("accountName"), "oneMonthBalance", cards.get("1"), "oneYearBalance", cards.get("12"),
                    "lifelongBalance", cards.get("120")));
        });
        server.route("GET /rest/dealer/device/type/support", call -> {
            Map<String, Object> account = own(server, call, call.params.get("accountId"));
            List<Object> types = new ArrayList<>();
            for (Object type : account == null ? List.of() : (List<?>) account.getOrDefault("deviceTypes", List.of())) {
                types.add(map("id", ((List<?>) server.seed("deviceTypes")).indexOf(type) + 1, "typeName", type));
            }
            return map("data", types);
        });
        server.route("POST /rest/account/client", call -> {
            JsonObject body = call.body;
            Map<String, Object> parent = own(server, call, body.get("parentId").getAsString());
            String login = body.get("accountName").getAsString();
            if (parent == null || server.account("userName", login) != null) {
                return map("resultBean", map("code", 1, "result", parent == null ? "No such parent account" : "The login account is taken"));
            }
            String id = String.valueOf(1000 + server.accounts.size() + 1);
            Map<String, Object> account = map("accountId", id, "userId", "u" + id, "userName", login,
                    "passwordMd5", body.get("password").getAsString(), "accountName", body.get("userName").getAsString(),
                    "accountType", body.get("type").getAsInt(), "parentId", id(parent), "cards", map());
            edit(account, body);
            if ("1".equals(body.get("followParentType").getAsString())) {
                account.put("deviceTypes", parent.getOrDefault("deviceTypes", List.of()));
            }
            server.accounts.add(account);
            return map("resultBean", map("code", 0, "result", "ok"), "accountId", Integer.valueOf(id), "userName", account.get("accountName"));
        });
        server.route("PUT /rest/account/transfer", call -> {
            Map<String, Object> account = own(server, call, call.body.get("accountId").getAsString());
            Map<String, Object> parent = own(server, call, call.body.get("parentId").getAsString());
            if (account == null || parent == null || account == call.account || VehicleMapRoutes.tree(server, id(account)).contains(id(parent))) {
                return map("resultBean", map("code", 1, "result", "This account cannot move there"));
            }
            account.put("parentId", id(parent));
            return map("resultBean", map("code", 0, "result", "ok"));
        });
        server.route("GET /rest/account/client", call -> {
            Map<String, Object> a = own(server, call, call.params.get("accountId"));
            if (a == null) {
                return map("code", 1, "result", "No such account");
            }
            // The platform sends the role and card kinds as text.
            List<String> permissions = new ArrayList<>();
            for (Object p : (List<?>) a.getOrDefault("permissions", List.of())) {
                permissions.add(String.valueOf(((Number) p).intValue()));
            }
            return ok(map("accountId", id(a), "accountName", a.get("userName"), "userName", a.get("accountName"),
                    "type", String.valueOf(((Number) a.get("accountType")).intValue()), "permissions", permissions,
                    "deviceTypes", a.getOrDefault("deviceTypes", List.of()), "contactUser", a.get("contactUser"),
                    "contactTel", a.get("contactTel"), "address", a.get("address"), "payUrl", a.get("payUrl")));
        });
        server.route("PUT /rest/account/client", call -> {
            Map<String, Object> account = own(server, call, call.body.get("accountId").getAsString());
            if (account == null) {
                return map("code", 1, "result", "No such account");
            }
            account.put("accountName", text(call.body, "userName"));
            if (!text(call.body, "type").isEmpty()) {
                account.put("accountType", Integer.valueOf(text(call.body, "type")));
            }
            edit(account, call.body);
            account.put("payUrl", text(call.body, "payUrl"));
            return ok("ok");
        });
        server.route("GET /rest/user", call -> {
            Map<String, Object> account = own(server, call, call.params.get("organizationId"));
            return ok(account == null ? List.of() : List.of(map("userId", account.get("userId"), "userName", account.get("userName"))));
        });
        server.route("PUT /rest/user/password/reset", call -> {
            Map<String, Object> login = server.account("userId", call.params.get("userId"));
            if (login == null || !AccountRoutes.isUnder(server, login, call.account.get("accountId"))) {
                return map("code", 1, "result", "No such login below this account");
            }
            login.put("passwordMd5", PlatformServer.md5(String.valueOf(server.seed("defaultPassword"))));
            server.endSessions(id(login), "CHANGE_PASSWORD");
            return map("code", 0, "result", "The password of " + login.get("userName") + " is now the default one");
        });
    }

    /** The account with this id when it is the caller's own or below it, else null. */
    static Map<String, Object> own(PlatformServer server, PlatformServer.Call call, String id) {
        Map<String, Object> account = server.account("accountId", id == null ? null : id.replaceFirst("\\.0$", ""));
        return account != null && (account == call.account || AccountRoutes.isUnder(server, account, call.account.get("accountId"))) ? account : null;
    }

    private static String id(Map<String, Object> account) {
        return String.valueOf(account.get("accountId"));
    }

    /** An account in the tree: its id, name, role and the accounts under it. */
    private static Map<String, Object> store(PlatformServer server, Map<String, Object> account) {
        List<Object> children = new ArrayList<>();
        for (Map<String, Object> a : server.accounts) {
            if (id(account).equals(a.get("parentId"))) {
                children.add(store(server, a));
            }
        }
        return map("accountId", Integer.valueOf(id(account)), "userName", account.get("accountName"), "type", account.get("accountType"), "children", children);
    }

    /** The contact fields and, where sent, the card permissions and device types from a form. */
    private static void edit(Map<String, Object> account, JsonObject body) {
        for (String field : new String[]{"contactUser", "contactTel", "address"}) {
            account.put(field, text(body, field));
        }
        for (String list : new String[]{"permissions", "deviceTypes"}) {
            if (body.has(list)) {
                List<Object> values = new ArrayList<>();
                for (JsonElement value : body.getAsJsonArray(list)) {
                    values.add(list.equals("permissions") ? (Object) value.getAsInt() : value.getAsString());
                }
                account.put(list, values);
            }
        }
    }

    private static String text(JsonObject body, String field) {
        return body.has(field) && !body.get(field).isJsonNull() ? body.get(field).getAsString() : "";
    }
}
