package platform;

import static platform.PlatformServer.map;
import static platform.PlatformServer.ok;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The device pages' endpoints: one alarm in detail (the seed's "alarms", their types named by
 * "alarmTypes" and their devices by "devices" and "deviceDetails"), a device's position in WGS-84
 * with its address, and the addresses that the phone looks up and hands back (kept per account).
 */
final class AlarmRoutes {
    private AlarmRoutes() {
    }

    static void register(PlatformServer server) {
        server.route("GET /rest/device/alarm/{id}", call -> {
            for (Map<String, Object> alarm : server.alarms) {
                Map<String, Object> device = MineScreensRoutes.device(server, String.valueOf(alarm.get("imei")));
                if (call.params.get("id").equals(String.valueOf(((Number) alarm.get("id")).longValue()))
                        && MineScreensRoutes.ownOrBelow(call.account, server.account("accountId", device.get("accountId")))) {
                    Map<String, Object> row = row(server, alarm);
                    row.put("lat", String.valueOf(alarm.get("lat")));
                    row.put("lng", String.valueOf(alarm.get("lng")));
                    row.put("deviceBean", map("name", device.get("name"), "iconId", ((Number) detail(server, device).get("iconType")).intValue()));
                    return row;
                }
            }
            return map();
        });
        server.route("GET /rest/device/realtime/wgs/coordinates", call -> {
            Map<String, Object> device = MineScreensRoutes.device(server, call.params.get("imei"));
            if (device == null || !MineScreensRoutes.ownOrBelow(call.account, server.account("accountId", device.get("accountId")))) {
                return map("code", 1, "result", "No such device");
            }
            return ok(map("latitude", micro(device.get("lat")), "longitude", micro(device.get("lng")),
                    "address", "true".equals(call.params.get("isNeedAddress")) ? detail(server, device).get("address") : null));
        });
        server.route("POST /rest/location/cache", call -> {
            List<Object> cache = (List<Object>) call.account.computeIfAbsent("locationCache", k -> new ArrayList<>());
            cache.add(map("lat", call.body.get("lat").getAsString(), "lng", call.body.get("lng").getAsString(),
                    "address", call.body.get("address").getAsString()));
            return ok("");
        });
    }

    /** An alarm as the alarm list gives it: its device, owner, type, time, place and fence. */
    static Map<String, Object> row(PlatformServer server, Map<String, Object> alarm) {
        Map<String, Object> device = MineScreensRoutes.device(server, String.valueOf(alarm.get("imei")));
        int type = ((Number) alarm.get("type")).intValue();
        String typeName = "";
        for (Object t : (List<?>) server.seed("alarmTypes")) {
            if (((Number) ((Map<?, ?>) t).get("alarmTypeId")).intValue() == type) {
                typeName = String.valueOf(((Map<?, ?>) t).get("name"));
            }
        }
        return map("deviceAlarmId", ((Number) alarm.get("id")).longValue(), "imei", alarm.get("imei"), "deviceName", device.get("name"),
                "accountName", server.account("accountId", device.get("accountId")).get("accountName"),
                "alarmTypeBean", map("alarmTypeId", type, "name", typeName), "alarmTime", ((Number) alarm.get("time")).longValue(),
                "hasLocation", alarm.get("lat") == null ? 0 : 1, "address", alarm.getOrDefault("address", detail(server, device).get("address")),
                "fenceName", alarm.get("fence"), "speed", alarm.getOrDefault("speed", 0),
                "isNeedPay", detail(server, device).getOrDefault("isNeedPay", "0"));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> detail(PlatformServer server, Map<String, Object> device) {
        return (Map<String, Object>) ((Map<String, Object>) server.seed("deviceDetails")).get(device.get("imei"));
    }

    /** Degrees as the platform sends them here: millionths, as whole numbers. */
    private static String micro(Object degrees) {
        return String.valueOf(Math.round(((Number) degrees).doubleValue() * 1_000_000));
    }
}
