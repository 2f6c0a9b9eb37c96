package platform;

import static platform.PlatformServer.map;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The fence endpoints: a device's fences (the seed's "fences", per device and map type) are listed,
 * created and deleted; a device's regional fence is the city of the seed's "cities" whose outline
 * holds the device's position.
 */
class FenceRoutes {
    static void register(PlatformServer server) {
        server.route("GET /rest/device/fence", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> fence : server.fences) {
                String mapType = call.params.get("mapType");
                if (fence.get("imei").equals(call.params.get("imei")) && (mapType == null || mapType.equals(fence.get("mapType")))) {
                    list.add(fence);
                }
            }
            return DeviceSettingRoutes.device(server, call, call.params.get("imei")) == null
                    ? reply(1, "No such device") : map("resultBean", map("code", 0, "result", "ok"), "fenceBeanList", list);
        });
        server.route("POST /rest/device/fence", call -> {
            String imei = call.body.get("imei").getAsString();
            if (DeviceSettingRoutes.device(server, call, imei) == null) {
                return reply(1, "No such device");
            }
            long id = 1;
            for (Map<String, Object> fence : server.fences) {
                id = Math.max(id, ((Number) fence.get("fenceId")).longValue() + 1);
            }
            server.fences.add(map("fenceId", id, "imei", imei, "mapType", call.body.get("mapType").getAsString(),
                    "fenceName", call.body.get("fenceName").getAsString(), "type", call.body.get("type").getAsInt(),
                    "setting", call.body.get("setting").getAsString(), "triggerType", call.body.get("triggerType").getAsInt(),
                    "oneTime", call.body.get("oneTime").getAsInt()));
            return reply(0, "ok");
        });
        server.route("DELETE /rest/device/fence/{id}", call -> {
            boolean removed = server.fences.removeIf(fence -> String.valueOf(((Number) fence.get("fenceId")).longValue()).equals(call.params.get("id"))
                    && DeviceSettingRoutes.device(server, call, String.valueOf(fence.get("imei"))) != null);
            return removed ? reply(0, "ok") : reply(1, "No such fence");
        });
        server.route("GET /rest/common/city/fence/{id}", call -> {
            Map<String, Object> device = DeviceSettingRoutes.device(server, call, call.params.get("id"));
            for (Object city : device == null ? List.of() : (List<?>) server.seed("cities")) {
                String setting = String.valueOf(((Map<?, ?>) city).get("setting"));
                if (inside(setting, (Double) device.get("lng"), (Double) device.get("lat"))) {
                    return map("resultBean", map("code", 0, "result", "ok"), "name", ((Map<?, ?>) city).get("name"), "setting", setting);
                }
            }
            return reply(1, "No regional fence");
        });
    }

    private static Map<String, Object> reply(int code, String result) {
        return map("resultBean", map("code", code, "result", result));
    }

    /** Whether the point is inside the outline ("lng lat" corners joined by commas): an odd number of edges lies across its ray. */
    private static boolean inside(String outline, double lng, double lat) {
        String[] corners = outline.split(",");
        boolean in = false;
        for (int i = 0, j = corners.length - 1; i < corners.length; j = i++) {
            String[] a = corners[i].trim().split(" "), b = corners[j].trim().split(" ");
            double ax = Double.parseDouble(a[0]), ay = Double.parseDouble(a[1]), bx = Double.parseDouble(b[0]), by = Double.parseDouble(b[1]);
            if ((ay > lat) != (by > lat) && lng < (bx - ax) * (lat - ay) / (by - ay) + ax) {
                in = !in;
            }
        }
        return in;
    }
}
