package platform;

import static platform.PlatformServer.map;
import static platform.PlatformServer.ok;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The recharge card endpoints: the card kinds an account may charge with, renewing devices and
 * charging devices into a company with an account's cards (a card kind's code is its months; a
 * year card lasts its years, one card a year; each device's expiry moves on from itself or today,
 * whichever is later), moving cards between accounts, moving devices to an account (not logged), and
 * the account's card log made from the card writes (newest first, within a time range, paged).
 */
final class CardRoutes {
    private CardRoutes() {
    }

    static void register(PlatformServer server) {
        server.route("GET /rest/dealer/device/recharge/type/support", call -> {
            Map<String, Object> account = ManagerRoutes.own(server, call, call.params.get("accountId"));
            return map("data", account == null ? List.of() : account.getOrDefault("permissions", List.of()));
        });
        server.route("PUT /rest/dealer/device/import/list", call -> charge(server, call, call.body.get("accountId").getAsString(),
                null, call.body.get("rechargeCardType").getAsInt(), number(call.body, "rechargeCardYear"), call.body.getAsJsonArray("imeis")));
        server.route("PUT /rest/dealer/device/recharge", call -> charge(server, call, call.body.get("rechargeCardAccountId").getAsString(),
                call.body.get("targetAccountId").getAsString(), call.body.get("dealerRechargeCardTypeCode").getAsInt(),
                number(call.body, "rechargeYear"), call.body.getAsJsonArray("imeiSet")));
        server.route("PUT /rest/dealer/recharge/card/transfer", call -> {
            Map<String, Object> from = ManagerRoutes.own(server, call, text(call.body, "accountId"));
            Map<String, Object> to = ManagerRoutes.own(server, call, text(call.body, "targetAccountId"));
            String[] kinds = {"1", "12", "120"}, fields = {"oneMonthNum", "oneYearNum", "lifeLongNum"};
            int[] counts = new int[3];
            for (int i = 0; i < 3; i++) {
                counts[i] = number(call.body, fields[i]);
                if (from != null && (counts[i] < 0 || balance(from, kinds[i]) < counts[i])) {
                    from = null;
                }
            }
            if (from == null || to == null || from == to) {
                return map("code", 1, "resultBean", map("code", 1, "result", "These cards cannot move there"));
            }
            for (int i = 0; i < 3; i++) {
                if (counts[i] > 0) {
                    add(from, kinds[i], -counts[i], 3, String.valueOf(to.get("accountName")));
                    add(to, kinds[i], counts[i], 4, String.valueOf(from.get("accountName")));
                }
            }
            return map("code", 0, "resultBean", map("code", 0, "result", "ok"));
        });
        server.route("PUT /rest/device/batch", call -> {
            Map<String, Object> to = ManagerRoutes.own(server, call, text(call.body, "accountId"));
            List<Map<String, Object>> devices = devices(server, call, call.body.getAsJsonArray("imeis"));
            if (to == null || devices == null) {
                String why = to == null ? "No such account" : "No such device";
                return map("code", 1, "result", why, "resultBean", map("code", 1, "result", why));
            }
            devices.forEach(device -> device.put("accountId", to.get("accountId")));
            return map("code", 0, "resultBean", map("code", 0, "result", "ok"));
        });
        server.route("GET /rest/dealer/recharge/card/list", call -> {
            Map<String, Object> account = ManagerRoutes.own(server, call, call.params.get("accountId"));
            List<Object> lines = new ArrayList<>();
            long start = Long.parseLong(call.params.get("startTime")) * 1000, end = Long.parseLong(call.params.get("endTime")) * 1000;
            for (Object line : account == null ? List.of() : journal(account)) {
                long time = (Long) ((Map<?, ?>) line).get("createTime");
                if (time >= start && time <= end) {
                    lines.add(0, line);
                }
            }
            int size = Integer.parseInt(call.params.get("pageSize")), from = (Integer.parseInt(call.params.get("currentPage")) - 1) * size;
            return ok(lines.subList(Math.min(from, lines.size()), Math.min(from + size, lines.size())));
        });
    }

    /**
     * Charges the devices with the account's cards of this kind (years of a year card), moving their
     * expiry on and, when a company is given, the devices into it; refused whole when a device is
     * not the caller's or the cards do not reach.
     */
    private static Object charge(PlatformServer server, PlatformServer.Call call, String accountId, String companyId, int kind, int years,
            com.google.gson.JsonArray imeis) {
        Map<String, Object> account = ManagerRoutes.own(server, call, accountId);
        Map<String, Object> company = companyId == null ? null : ManagerRoutes.own(server, call, companyId);
        List<Map<String, Object>> devices = devices(server, call, imeis);
        years = kind == 12 ? Math.max(years, 1) : 1;
        if (account == null || devices == null || devices.isEmpty() || companyId != null && company == null) {
            return map("code", 1, "result", devices == null ? "No such device" : "No such account");
        }
        if (balance(account, String.valueOf(kind)) < devices.size() * years) {
            return map("code", 1, "result", "Not enough cards");
        }
        List<String> names = new ArrayList<>();
        for (Map<String, Object> device : devices) {
            LocalDate expiry = LocalDate.parse(String.valueOf(device.getOrDefault("expireTime", VehicleMapRoutes.detail(server, device).get("expireTime"))));
            device.put("expireTime", (expiry.isAfter(LocalDate.now()) ? expiry : LocalDate.now()).plusMonths((long) kind * years).toString());
            if (company != null) {
                device.put("accountId", company.get("accountId"));
            }
            names.add(String.valueOf(device.get("imei")));
        }
        add(account, String.valueOf(kind), -devices.size() * years, company == null ? 1 : 2, String.join(", ", names));
        return map("code", 0, "result", "ok");
    }

    /** The caller's devices with these IMEIs, or null when one is not. */
    private static List<Map<String, Object>> devices(PlatformServer server, PlatformServer.Call call, com.google.gson.JsonArray imeis) {
        List<String> ids = VehicleMapRoutes.tree(server, String.valueOf(call.account.get("accountId")));
        List<Map<String, Object>> devices = new ArrayList<>();
        for (JsonElement imei : imeis) {
            Map<String, Object> found = null;
            for (Map<String, Object> device : server.devices) {
                found = device.get("imei").equals(imei.getAsString()) && ids.contains(String.valueOf(device.get("accountId"))) ? device : found;
            }
            if (found == null) {
                return null;
            }
            devices.add(found);
        }
        return devices;
    }

    @SuppressWarnings("unchecked")
    private static int balance(Map<String, Object> account, String kind) {
        Object count = ((Map<String, Object>) account.computeIfAbsent("cards", k -> map())).get(kind);
        return count == null ? 0 : ((Number) count).intValue();
    }

    /** Adds count cards of the kind to the account (fewer when negative) and logs it. */
    @SuppressWarnings("unchecked")
    private static void add(Map<String, Object> account, String kind, int count, int type, String remark) {
        ((Map<String, Object>) account.get("cards")).put(kind, balance(account, kind) + count);
        journal(account).add(map("createTime", System.currentTimeMillis(), "operateType", type, "cardType", Integer.valueOf(kind),
                "cardNum", Math.abs(count), "remark", remark));
    }

    @SuppressWarnings("unchecked")
    private static List<Object> journal(Map<String, Object> account) {
        return (List<Object>) account.computeIfAbsent("journal", k -> new ArrayList<>());
    }

    private static int number(JsonObject body, String field) {
        return body.has(field) ? body.get(field).getAsInt() : 0;
    }

    private static String text(JsonObject body, String field) {
        return body.has(field) ? body.get(field).getAsString() : null;
    }
}
