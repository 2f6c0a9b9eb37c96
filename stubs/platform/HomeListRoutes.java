package platform;

import static platform.PlatformServer.map;
import static platform.PlatformServer.ok;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The device card settings: the fields a device card can show (the seed's "homeListFields") and the
 * fields each of its lines shows, kept per account (from the seed's "homeListLines"). A save names
 * lines with their field ids joined by commas; "statusLine" is 1 to show the status, 0 not to.
 */
class HomeListRoutes {
    @SuppressWarnings("unchecked")
    static void register(PlatformServer server) {
        server.route("GET /rest/app/device/list/setting", call -> ok(bean(server, call.account)));
        server.route("POST /rest/app/device/list/setting", call -> {
            Map<String, Object> lines = lines(server, call.account);
            for (String line : call.body.keySet()) {
                String value = call.body.get(line).getAsString();
                List<String> ids = line.equals("statusLine") ? (value.equals("1") ? List.of("4") : List.of())
                        : value.isEmpty() ? List.of() : Arrays.asList(value.split(","));
                if (!lines.containsKey(line) || !ids.stream().allMatch(id -> field(server, id) != null)) {
                    return map("code", 1, "result", "Unknown line or field");
                }
                lines.put(line, ids);
            }
            return ok(bean(server, call.account));
        });
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> lines(PlatformServer server, Map<String, Object> account) {
        return (Map<String, Object>) account.computeIfAbsent("homeListLines", key -> server.seed("homeListLines"));
    }

    @SuppressWarnings("unchecked")
    private static Object field(PlatformServer server, String id) {
        for (Map<String, Object> field : (List<Map<String, Object>>) server.seed("homeListFields")) {
            if (id.equals(field.get("id"))) {
                return field;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> bean(PlatformServer server, Map<String, Object> account) {
        Map<String, Object> shown = map();
        lines(server, account).forEach((line, ids) -> {
            List<Object> fields = new ArrayList<>();
            ((List<String>) ids).forEach(id -> fields.add(field(server, id)));
            shown.put(line, fields);
        });
        return map("fields", server.seed("homeListFields"), "lines", shown);
    }
}
