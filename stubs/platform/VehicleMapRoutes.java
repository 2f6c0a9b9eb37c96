package platform;

import static platform.PlatformServer.map;
import static platform.PlatformServer.ok;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The monitor tab's endpoints: the devices of the caller's account and of its sub-accounts with
 * their status and position, one device's detail (with its model's commands), address and mileage (the seed's "deviceDetails"), renaming
 * a device, links sharing its position (kept), the account's points of interest ("pois") and the street view check ("streetViews").
 */
class VehicleMapRoutes {
    private static final List<String> STATUS = List.of("static", "driving", "sleep");

    static void register(PlatformServer server) {
        server.route("GET /rest/device/status/list", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> device : visible(server, call)) {
                list.add(row(server, device));
            }
            return list;
        });
        server.route("GET /rest/device/realtime/location", call -> {
            Map<String, Object> device = device(server, call);
            if (device == null) {
                return map("resultBean", map("code", 1, "result", "No such device"));
            }
            Map<String, Object> detail = detail(server, device);
            List<Object> instructions = new ArrayList<>();
            TaskRoutes.commands(server, String.valueOf(device.get("imei"))).forEach(command -> instructions.add(command.get("name")));
            return map("resultBean", map("code", 0, "result", "ok"), "imei", device.get("imei"), "name", device.get("name"), "isNeedPay", detail.getOrDefault("isNeedPay", "0"),
                    "iconId", detail.get("iconType"), "carOwner", detail.get("carOwner"), "activateTime", detail.get("activateTime"),
                    "platformEndtime", device.getOrDefault("expireTime", detail.get("expireTime")), "mileage", detail.get("mileage"),
                    "deviceTypeBean", map("typeName", detail.get("model"), "instructions", instructions),
                    "deviceStatusBean", map("status", Integer.valueOf(status(device)), "speed", device.get("speed"), "course", detail.get("course"),
                            "statusTime", detail.get("statusTime"), "gpsTime", detail.get("statusTime"), "heartTime", detail.get("statusTime"),
                            "locationType", 0, "lat", String.valueOf(device.get("lat")), "lng", String.valueOf(device.get("lng"))));
        });
        server.route("GET /rest/device/address", call -> {
            Map<String, Object> device = device(server, call);
            return device == null ? map() : map("gpsAddress", detail(server, device).get("address"));
        });
        server.route("GET /rest/device/mileage", call -> {
            Map<String, Object> device = device(server, call);
            return device == null ? map("code", 1, "result", "No such device") : ok(map("imei", device.get("imei"), "mileage", detail(server, device).get("mileage")));
        });
        server.route("POST /rest/device/locationshare", call -> {
            if (find(server, call, call.body.get("imei").getAsString()) == null) {
                return map("code", 1, "result", "No such device");
            }
            server.shares.add(map("imei", call.body.get("imei").getAsString(), "hours", call.body.get("timeout").getAsString()));
            return map("code", 0, "result", call.body.get("host").getAsString() + "?share=" + server.shares.size());
        });
        server.route("GET /rest/customize/poi/app", call -> {
            List<Object> pois = new ArrayList<>();
            for (Object poi : (List<?>) server.seed("pois")) {
                if (String.valueOf(call.account.get("accountId")).equals(((Map<?, ?>) poi).get("accountId"))) {
                    pois.add(poi);
                }
            }
            return ok(pois);
        });
        server.route("GET /rest/app/google/streetview/check", call -> {
            double lat = Double.parseDouble(call.params.get("lat")), lng = Double.parseDouble(call.params.get("lng"));
            for (Object view : (List<?>) server.seed("streetViews")) {
                Map<?, ?> v = (Map<?, ?>) view;
                if (Math.abs((Double) v.get("lat") - lat) < 0.001 && Math.abs((Double) v.get("lng") - lng) < 0.001) {
                    return ok(v.get("panoId"));
                }
            }
            return ok("");
        });
        server.route("PUT /rest/account/update/lang", call -> ok("ok"));
    }

    /** A device as the lists show it, by the platform's field numbers ("1" IMEI, "2" name, "4" status, ...) and its group (account). */
    static Map<String, Object> row(PlatformServer server, Map<String, Object> device) {
        Map<String, Object> detail = detail(server, device);
        return map("1", device.get("imei"), "2", device.get("name"), "4", status(device), "6", num(detail.get("statusTime")),
                "7", num(detail.get("statusTime")), "8", num(detail.get("statusTime")), "groupId", device.get("accountId"),
                "9", String.valueOf(device.get("lat")), "10", String.valueOf(device.get("lng")), "11", "0",
                "12", num(detail.get("course")), "13", num(device.get("speed")),
                "17", num(detail.get("iconType")), "21", String.valueOf(detail.getOrDefault("isNeedPay", "0")));
    }

    /**
     * The devices of the account asked for (by default the caller's) and of the accounts under it;
     * none for an account outside the caller's.
     */
    static List<Map<String, Object>> visible(PlatformServer server, PlatformServer.Call call) {
        List<String> ids = tree(server, String.valueOf(call.account.get("accountId")));
        String asked = call.params.get("accountId");
        if (asked != null) {
            ids = ids.contains(asked) ? tree(server, asked) : List.of();
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> device : server.devices) {
            if (ids.contains(String.valueOf(device.get("accountId")))) {
                list.add(device);
            }
        }
        return list;
    }

    /** The account and the accounts under it. */
    static List<String> tree(PlatformServer server, String accountId) {
        List<String> ids = new ArrayList<>(List.of(accountId));
        for (int i = 0; i < ids.size(); i++) {
            for (Map<String, Object> a : server.accounts) {
                if (ids.get(i).equals(a.get("parentId"))) {
                    ids.add(String.valueOf(a.get("accountId")));
                }
            }
        }
        return ids;
    }

    private static Map<String, Object> find(PlatformServer server, PlatformServer.Call call, String imei) {
        for (Map<String, Object> device : visible(server, call)) {
            if (device.get("imei").equals(imei)) {
                return device;
            }
        }
        return null;
    }

    private static Map<String, Object> device(PlatformServer server, PlatformServer.Call call) {
        return find(server, call, call.params.get("imei"));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> detail(PlatformServer server, Map<String, Object> device) {
        return (Map<String, Object>) ((Map<String, Object>) server.seed("deviceDetails")).get(device.get("imei"));
    }

    private static String num(Object number) {
        return String.valueOf(((Number) number).longValue());
    }

    /** The platform's status code: 0 static, 1 driving, 2 sleeping, 10 offline. */
    static String status(Map<String, Object> device) {
        int code = STATUS.indexOf(String.valueOf(device.get("status")));
        return String.valueOf(code < 0 ? 10 : code);
    }
}
