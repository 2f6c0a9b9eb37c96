package platform;

import static platform.PlatformServer.map;
import static platform.PlatformServer.ok;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The Mine tab's endpoints: the account's information switches (each account starts with the
 * seed's "informationSettings" and keeps its own), the feedback it sends, and logging out, which
 * ends the caller's session.
 */
class MineRoutes {
    static void register(PlatformServer server) {
        server.route("GET /rest/auth/logout", call -> {
            server.endSessions(String.valueOf(call.account.get("accountId")), "LOGOUT");
            return map("code", 0, "result", "ok");
        });
        server.route("GET /rest/icon/deploy/app", call ->
                ok("1".equals(call.params.get("platform")) ? settings(server, call.account) : new ArrayList<>()));
        server.route("PUT /rest/icon/deploy/app", call -> {
            if (!"1".equals(call.params.get("platform")) || call.json == null || !call.json.isJsonArray()) {
                return map("code", 1, "result", "Bad request");
            }
            List<Map<String, Object>> settings = settings(server, call.account);
            for (JsonElement item : call.json.getAsJsonArray()) {
                String name = item.getAsJsonObject().getAsJsonObject("detail").get("name").getAsString();
                for (Map<String, Object> setting : settings) {
                    if (name.equals(((Map<?, ?>) setting.get("detail")).get("name"))) {
                        setting.put("value", item.getAsJsonObject().get("value").getAsInt());
                    }
                }
            }
            return ok("");
        });
        server.route("POST /rest/app/feedback", call -> {
            JsonObject body = call.body == null ? new JsonObject() : call.body;
            String text = body.has("feedback") ? body.get("feedback").getAsString().trim() : "";
            if (text.isEmpty()) {
                return map("resultBean", map("code", 1, "result", "The feedback is empty"));
            }
            server.feedback.add(map("accountId", call.account.get("accountId"), "contactNumber", string(body, "contactNumber"),
                    "contacter", string(body, "contacter"), "feedback", text));
            return map("resultBean", map("code", 0, "result", "Thank you for your feedback"));
        });
    }

    /** The account's switches, copied from the seed the first time the account asks. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> settings(PlatformServer server, Map<String, Object> account) {
        if (!account.containsKey("informationSettings")) {
            List<Map<String, Object>> settings = (List<Map<String, Object>>) server.seed("informationSettings");
            for (Map<String, Object> setting : settings) {
                setting.put("value", ((Number) setting.get("value")).intValue());
            }
            account.put("informationSettings", settings);
        }
        return (List<Map<String, Object>>) account.get("informationSettings");
    }

    private static String string(JsonObject body, String field) {
        return body.has(field) ? body.get(field).getAsString() : "";
    }
}
