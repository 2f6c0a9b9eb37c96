package platform;

import static platform.PlatformServer.map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The endpoints of a device's settings and of the alarm types an account takes: the account's
 * roles (seed "roles"), a device's brief (its seed "deviceSettings" entry joins the device the
 * first time it is asked for), its speed limit, door alarms and icon, and the alarm types that
 * an account receives and that sound a long tone (seed "receiveAlarmTypes"/"longAlarmTypes" until
 * the account saves its own). An account sees its own devices and alarm types and those of the
 * accounts below it.
 */
class DeviceSettingRoutes {
    static void register(PlatformServer server) {
        server.route("GET /rest/account/roles", call -> {
            Map<String, Object> account = account(server, call);
            Object roles = account == null ? null : ((Map<?, ?>) server.seed("roles")).get(account.get("accountId"));
            return map("roles", roles == null ? new ArrayList<>() : roles);
        });
        server.route("GET /rest/device/brief/{}", call -> {
            Map<String, Object> device = device(server, call, call.params.get("{}"));
            if (device == null) {
                return reply("No such device");
            }
            Object mobile = device.get("deviceMobile");
            List<?> roles = (List<?>) ((Map<?, ?>) server.seed("roles")).get(call.account.get("accountId"));
            return map("name", device.get("name"), "licenseNumber", device.get("licenseNumber"), "deviceMobile", mobile,
                    "deviceTypeBean", map("typeName", device.get("typeName")), "speedLimit", device.get("speedLimit"),
                    "overspeedWarn", device.get("overspeedWarn"), "doorOpenWarn", device.get("doorOpenWarn"),
                    "doorCloseWarn", device.get("doorCloseWarn"), "sim", mobile != null && !"".equals(mobile),
                    "instructionPermission", roles != null && roles.contains("sendInstruction"));
        });
        server.route("PUT /rest/device/brief", call -> update(server, call, "name", "licenseNumber", "vin", "carOwner", "deviceMobile"));
        server.route("PUT /rest/device/alarm/setting", call -> update(server, call, "doorOpenWarn", "doorCloseWarn"));
        server.route("PUT /rest/device/alarm/speedlimit", call -> {
            JsonObject body = call.body;
            boolean on = body != null && body.has("overspeedWarn") && body.get("overspeedWarn").getAsInt() == 1;
            if (on && !body.get("speedLimit").getAsString().matches("[1-9][0-9]{0,2}")) {
                return reply("The speed limit must be a whole number from 1 to 999");
            }
            return update(server, call, "speedLimit", "overspeedWarn");
        });
        server.route("PUT /rest/app/device/icon", call -> {
            Map<String, Object> device = device(server, call, call.params.get("imei"));
            if (device == null) {
                return reply("No such device");
            }
            device.put("icon", Integer.parseInt(call.params.get("icon")));
            return reply(null);
        });
        for (String kind : new String[]{"alarmtypes", "longAlarmTypes"}) {
            String key = kind.equals("alarmtypes") ? "receiveAlarmTypes" : "longAlarmTypes";
            server.route("GET /rest/app/company/" + kind, call -> {
                Map<String, Object> account = account(server, call);
                if (account == null) {
                    return reply("No such account");
                }
                List<Object> types = new ArrayList<>();
                for (Object type : (List<?>) server.seed("alarmTypes")) {
                    Map<String, Object> row = (Map<String, Object>) type;
                    int id = ((Number) row.get("alarmTypeId")).intValue();
                    types.add(map("alarmTypeId", id, "name", row.get("name"), "needAlarm", chosen(server, account, key).contains(id)));
                }
                return map("beanList", types);
            });
            server.route("PUT /rest/app/company/" + kind, call -> {
                Map<String, Object> account = account(server, call);
                if (account == null || call.json == null || !call.json.isJsonArray()) {
                    return reply("Bad request");
                }
                List<Integer> ids = new ArrayList<>();
                for (JsonElement id : call.json.getAsJsonArray()) {
                    if (!id.getAsString().isEmpty()) {
                        ids.add(Integer.parseInt(id.getAsString()));
                    }
                }
                account.put(key, ids);
                return reply(null);
            });
        }
    }

    /** The platform's reply to a write: code 0 ("ok") without a reason, else code 1 with it. */
    static Map<String, Object> reply(String reason) {
        return map("resultBean", map("code", reason == null ? 0 : 1, "result", reason == null ? "ok" : reason));
    }

    /** The account named by the "accountId" parameter (the caller's own without it), if the caller sees it. */
    static Map<String, Object> account(PlatformServer server, PlatformServer.Call call) {
        String id = call.params.get("accountId");
        Map<String, Object> account = id == null || id.isEmpty() ? call.account : server.account("accountId", id);
        return account == call.account || account != null && AccountRoutes.isUnder(server, account, call.account.get("accountId")) ? account : null;
    }

    /** The device with this IMEI, with its settings, if the caller sees it. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> device(PlatformServer server, PlatformServer.Call call, String imei) {
        for (Map<String, Object> device : server.devices) {
            Map<String, Object> owner = server.account("accountId", device.get("accountId"));
            if (device.get("imei").equals(imei) && (owner == call.account || owner != null && AccountRoutes.isUnder(server, owner, call.account.get("accountId")))) {
                if (!device.containsKey("typeName")) {
                    Map<String, Object> settings = (Map<String, Object>) ((Map<?, ?>) server.seed("deviceSettings")).get(imei);
                    if (settings != null) {
                        settings.replaceAll((field, value) -> value instanceof Double ? ((Double) value).intValue() : value);
                        device.putAll(settings);
                    }
                }
                return device;
            }
        }
        return null;
    }

    /** Sets the fields the JSON body names on the device it names. */
    private static Map<String, Object> update(PlatformServer server, PlatformServer.Call call, String... fields) {
        Map<String, Object> device = call.body == null || !call.body.has("imei") ? null : device(server, call, call.body.get("imei").getAsString());
        if (device == null) {
            return reply("No such device");
        }
        for (String field : fields) {
            JsonElement value = call.body.get(field);
            if (value != null && !value.isJsonNull()) {
                device.put(field, value.getAsJsonPrimitive().isNumber() || field.equals("speedLimit") ? (Object) value.getAsInt() : value.getAsString());
            }
        }
        return reply(null);
    }

    /** The alarm type ids the account chose, the seed's until it saves its own. */
    @SuppressWarnings("unchecked")
    private static List<Integer> chosen(PlatformServer server, Map<String, Object> account, String key) {
        if (!account.containsKey(key)) {
            List<Integer> ids = new ArrayList<>();
            for (Object id : (List<?>) server.seed(key)) {
                ids.add(((Number) id).intValue());
            }
            account.put(key, ids);
        }
        return (List<Integer>) account.get(key);
    }
}
