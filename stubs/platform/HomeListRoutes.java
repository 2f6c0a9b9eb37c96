package platform;

import static platform.PlatformServer.map;
import static platform.PlatformServer.ok;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The home statistics of the caller's account with its sub-accounts (device counts by kind, a model
 * in the seed's "wiredModels" being wired, by state and by time offline, and the alarms of each type
 * in the asked range, in seconds), and the device card settings: the fields a device card can show (the seed's "homeListFields") and the
 * fields each of its lines shows, kept per account (from the seed's "homeListLines"). A save names
 * lines with their field ids joined by commas; "statusLine" is 1 to show the status, 0 not to.
 */
class HomeListRoutes {
    @SuppressWarnings("unchecked")
    static void register(PlatformServer server) {
        server.route("GET /rest/app/enterprise/home/statistics/v3", call -> statistics(server, call));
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
    private static Map<String, Object> statistics(PlatformServer server, PlatformServer.Call call) {
        List<String> accounts = VehicleMapRoutes.tree(server, String.valueOf(call.account.get("accountId")));
        List<?> wired = (List<?>) server.seed("wiredModels");
        long now = System.currentTimeMillis(), day = 86400000L;
        long from = Long.parseLong(call.params.get("startTime")) * 1000, to = Long.parseLong(call.params.get("endTime")) * 1000;
        Map<String, Integer> counts = new java.util.LinkedHashMap<>();
        List<Object> imeis = new ArrayList<>();
        for (Map<String, Object> device : server.devices) {
            if (accounts.contains(String.valueOf(device.get("accountId")))) {
                Map<String, Object> detail = VehicleMapRoutes.detail(server, device);
                long away = now - ((Number) detail.get("statusTime")).longValue();
                imeis.add(device.get("imei"));
                counts.merge("deviceCount", 1, Integer::sum);
                counts.merge(wired.contains(detail.get("model")) ? "wiredDeviceCount" : "wirelessDeviceCount", 1, Integer::sum);
                counts.merge(Map.of("static", "staticDeviceCount", "sleep", "sleepDeviceCount", "driving", "moveDeviceCount")
                        .getOrDefault(String.valueOf(device.get("status")), "offlineDeviceCount"), 1, Integer::sum);
                if ("offline".equals(device.get("status"))) {
                    counts.merge(away < day ? "offlineLessThanOneDay" : away < 7 * day ? "offlineLessThanSevenDays" : "offlineMoreThanSevenDays", 1, Integer::sum);
                }
            }
        }
        counts.put("orgCount", accounts.size());
        List<Object> alarms = new ArrayList<>();
        for (Map<String, Object> type : (List<Map<String, Object>>) server.seed("alarmTypes")) {
            long count = server.alarms.stream().filter(a -> imeis.contains(a.get("imei")) && type.get("alarmTypeId").equals(a.get("type"))
                    && ((Number) a.get("time")).longValue() >= from && ((Number) a.get("time")).longValue() < to).count();
            if (count > 0) {
                alarms.add(map("alarmTypeId", type.get("alarmTypeId"), "alarmTypeName", type.get("name"), "alarmCount", count,
                        "alarmTypeBean", map("alarmTypeId", type.get("alarmTypeId"))));
            }
        }
        Map<String, Object> done = map("code", 0, "result", "ok");
        return map("resultBean", done, "enterpriseHomeStatisticsBean", counts, "deviceAlarmBeans", map("resultBean", done, "beanList", alarms));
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
