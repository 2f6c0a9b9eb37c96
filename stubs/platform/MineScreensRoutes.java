package platform;

import static platform.PlatformServer.map;
import static platform.PlatformServer.ok;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's endpoints for the Mine tab's screens: the account's service provider (the
 * account above it) and the device alarm list that the network test times and the alarm screens
 * page through (by device and alarm types, newest first).
 */
final class MineScreensRoutes {
    private MineScreensRoutes() {
    }

    static void register(PlatformServer server) {
        server.route("GET /rest/dealer/parent", call -> {
            String accountId = call.params.getOrDefault("accountId", String.valueOf(call.account.get("accountId")));
            Map<String, Object> account = server.account("accountId", accountId);
            if (account == null || !ownOrBelow(call.account, account)) {
                return map("code", 1, "result", "No such account");
            }
            Map<String, Object> parent = server.account("accountId", account.get("parentId"));
            if (parent == null) {
                return ok(null);
            }
            return ok(map("accountId", parent.get("accountId"), "accountName", parent.get("accountName"),
                    "contactUser", parent.get("contactUser"), "contactTel", parent.get("contactTel"),
                    "email", parent.get("email"), "address", parent.get("address")));
        });
        server.route("GET /rest/app/alarm/list", call -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> alarm : server.alarms) {
                String imei = String.valueOf(alarm.get("imei"));
                Map<String, Object> device = device(server, imei);
                Map<String, Object> owner = device == null ? null : server.account("accountId", device.get("accountId"));
                String types = call.params.getOrDefault("typeIdsStr", "");
                if (owner != null && ownOrBelow(call.account, owner)
                        && (!call.params.containsKey("imei") || imei.equals(call.params.get("imei")))
                        && (types.isEmpty() || List.of(types.split(",")).contains(String.valueOf(((Number) alarm.get("type")).intValue())))) {
                    found.add(AlarmRoutes.row(server, alarm));
                }
            }
            found.sort((a, b) -> Long.compare((Long) b.get("alarmTime"), (Long) a.get("alarmTime")));
            int page = Integer.parseInt(call.params.getOrDefault("currentPage", "1"));
            int size = Integer.parseInt(call.params.getOrDefault("pageSize", String.valueOf(Math.max(found.size(), 1))));
            int from = Math.min((page - 1) * size, found.size());
            return found.subList(from, Math.min(from + size, found.size()));
        });
    }

    /** Whether account is the caller's own or one directly below it. */
    static boolean ownOrBelow(Map<String, Object> caller, Map<String, Object> account) {
        Object callerId = caller.get("accountId");
        return callerId.equals(account.get("accountId")) || callerId.equals(account.get("parentId"));
    }

    static Map<String, Object> device(PlatformServer server, String imei) {
        for (Map<String, Object> device : server.devices) {
            if (imei.equals(String.valueOf(device.get("imei")))) {
                return device;
            }
        }
        return null;
    }
}
