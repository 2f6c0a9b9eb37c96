package platform;

import static platform.PlatformServer.map;
import static platform.PlatformServer.ok;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The device lists' endpoints: an account's devices (by default the caller's, with those of the
 * accounts under it) filtered by online state, days of service left and name or IMEI, their IMEIs
 * and counts, the groups (the accounts under one) and a search's devices, whom to ask for a renewal
 * (the provider above the caller), and taking a device off the account.
 */
class DeviceListRoutes {
    static void register(PlatformServer server) {
        server.route("GET /rest/app/imei/list", call -> {
            List<Object> imeis = new ArrayList<>();
            for (Map<String, Object> device : listed(server, call)) {
                imeis.add(device.get("imei"));
            }
            return ok(imeis);
        });
        server.route("GET /rest/app/device/count", call -> {
            int online = 0, expiring = 0;
            List<Map<String, Object>> devices = VehicleMapRoutes.visible(server, call);
            for (Map<String, Object> device : devices) {
                online += "10".equals(VehicleMapRoutes.status(device)) ? 0 : 1;
                expiring += daysLeft(server, device) <= 30 ? 1 : 0;
            }
            return map("total", devices.size(), "onlineTotal", online, "offlineTotal", devices.size() - online, "expiredTotal", expiring);
        });
        server.route("GET /rest/device/group", call -> {
            List<Object> groups = new ArrayList<>();
            for (Map<String, Object> account : server.accounts) {
                if (call.params.get("id").equals(account.get("parentId"))) {
                    groups.add(map("groupId", account.get("accountId"), "groupName", account.get("accountName")));
                }
            }
            return map("deviceGroupBeans", groups);
        });
        server.route("GET /rest/device/search/device", call -> {
            call.params.put("accountId", call.params.get("id"));
            List<Object> found = new ArrayList<>();
            for (Map<String, Object> device : listed(server, call)) {
                found.add(VehicleMapRoutes.row(server, device));
            }
            return found;
        });
        server.route("GET /rest/app/renewal/tips", call -> {
            Map<String, Object> provider = server.account("accountId", call.account.get("parentId"));
            provider = provider == null ? call.account : provider;
            return ok(map("contactUser", provider.get("contactUser"), "contactTel", provider.get("contactTel")));
        });
        server.route("DELETE /rest/device/delete/pretend/*", call -> {
            for (Map<String, Object> device : VehicleMapRoutes.visible(server, call)) {
                if (device.get("imei").equals(call.params.get("id"))) {
                    server.devices.remove(device);
                    return ok("ok");
                }
            }
            return map("code", 1, "result", "No such device");
        });
    }

    /** The devices the filter takes: "online" 1 or 0, "leaveDays" (at most that many days of service left), "content". */
    static List<Map<String, Object>> listed(PlatformServer server, PlatformServer.Call call) {
        String online = call.params.getOrDefault("online", ""), days = call.params.getOrDefault("leaveDays", "");
        String content = call.params.getOrDefault("content", "").toLowerCase();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> device : VehicleMapRoutes.visible(server, call)) {
            String state = "10".equals(VehicleMapRoutes.status(device)) ? "0" : "1";
            if ((device.get("imei") + " " + device.get("name")).toLowerCase().contains(content) && (online.isEmpty() || online.equals(state))
                    && (days.isEmpty() || daysLeft(server, device) <= Integer.parseInt(days))) {
                list.add(device);
            }
        }
        return list;
    }

    /** The last day of the device's service (renewals move it on). */
    static LocalDate expiry(PlatformServer server, Map<String, Object> device) {
        return LocalDate.parse(String.valueOf(device.getOrDefault("expireTime", VehicleMapRoutes.detail(server, device).get("expireTime"))));
    }

    private static long daysLeft(PlatformServer server, Map<String, Object> device) {
        return ChronoUnit.DAYS.between(LocalDate.now(), expiry(server, device));
    }
}
