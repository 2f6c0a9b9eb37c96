/*
 * Registers the report routes. Each report gets the caller's points of one device through
 * points(), which turns startTime and endTime from seconds to ms, and then folds them with the
 * shared helpers km, speed, acc, time and stays, which ReplayRoutes also calls. Daily rows are
 * keyed by date in a TreeMap, so they come out in date order. The miles report uses the zoneId
 * param when given, while run/daily always uses the system zone. Report tasks live in the account
 * under "reportTasks". Adding one checks its devices and email and gives it the id "RT" plus the
 * new count, do/task marks one done, and the list shows them newest first. page() cuts rows by
 * currentPage and pageSize (100 by default) and gives an empty list past the end.
 */
package platform;

import static platform.PlatformServer.map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * A device's data reports, figured from its points in the seed's "track" (time in ms, position,
 * speed in km/h, ACC, fuel in litres) within the asked range (in seconds): mileage per day with
 * over-speed episodes (above the device's limit) and stays (two or more points at speed 0 in a
 * row), daily runs, stays, ACC spans and fuel changes of 5 L or more. Report tasks are kept per
 * account ("reportTasks"), created and then run, which emails them; they are listed newest first.
 * The report types are the seed's "reportTypes".
 */
class ReportRoutes {
    @SuppressWarnings("unchecked")
    static void register(PlatformServer server) {
        server.route("GET /rest/device/statistics/miles", call -> {
            Map<String, Object> device = DeviceSettingRoutes.device(server, call, call.params.get("imei"));
            List<Map<String, Object>> points = points(server, call);
            ZoneId zone = ZoneId.of(call.params.getOrDefault("zoneId", ZoneId.systemDefault().getId()));
            int limit = device == null || device.get("speedLimit") == null ? Integer.MAX_VALUE : (Integer) device.get("speedLimit");
            Map<String, Map<String, Object>> days = new TreeMap<>();
            for (int i = 0; i < points.size(); i++) {
                Map<String, Object> day = days.computeIfAbsent(day(points.get(i), zone), date -> map("date", date, "miles", 0.0, "overspeedNo", 0, "stayNo", 0));
                day.put("miles", (Double) day.get("miles") + km(points, i));
                if (speed(points, i) > limit && (i == 0 || speed(points, i - 1) <= limit)) {
                    day.put("overspeedNo", (Integer) day.get("overspeedNo") + 1);
                }
            }
            for (int[] stay : stays(points)) {
                Map<String, Object> day = days.get(day(points.get(stay[0]), zone));
                day.put("stayNo", (Integer) day.get("stayNo") + 1);
            }
            return map("beanList", new ArrayList<>(days.values()));
        });
        server.route("GET /rest/device/run/daily", call -> {
            List<Map<String, Object>> points = points(server, call);
            Map<String, Map<String, Object>> days = new TreeMap<>();
            double total = 0;
            long driving = 0;
            for (int i = 0; i < points.size(); i++) {
                long time = time(points, i);
                Map<String, Object> day = days.computeIfAbsent(day(points.get(i), ZoneId.systemDefault()), date -> map("mileage", 0.0, "driving", 0L, "acc", 0L));
                long span = i == 0 ? 0 : time - time(points, i - 1);
                total += km(points, i);
                driving += speed(points, i) > 0 ? span : 0;
                day.put("mileage", (Double) day.get("mileage") + km(points, i));
                day.put("driving", (Long) day.get("driving") + (speed(points, i) > 0 ? span : 0));
                day.put("acc", (Long) day.get("acc") + (i > 0 && acc(points, i - 1) ? span : 0));
                day.putAll(map("gpsTime", time, "heartTime", time, "address", address(points.get(i))));
            }
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> day : days.values()) {
                day.put("durationDesc", duration((Long) day.remove("driving")));
                day.put("accTimeDesc", duration((Long) day.remove("acc")));
                rows.add(day);
            }
            return map("data", map("totalMileage", total, "totalTime", duration(driving), "tripDayBeans", page(call, rows)));
        });
        server.route("GET /rest/device/statistics/stay", call -> {
            List<Map<String, Object>> points = points(server, call);
            List<Object> rows = new ArrayList<>();
            for (int[] stay : stays(points)) {
                rows.add(map("startTime", time(points, stay[0]), "endTime", time(points, stay[1]),
                        "stayTimeDesc", duration(time(points, stay[1]) - time(points, stay[0])), "address", address(points.get(stay[0]))));
            }
            return map("beanList", rows);
        });
        server.route("GET /rest/device/statistics/acc", call -> {
            List<Map<String, Object>> points = points(server, call);
            List<Object> rows = new ArrayList<>();
            long[] totals = new long[2];
            for (int start = 0, end; start < points.size(); start = end) {
                for (end = start + 1; end < points.size() && acc(points, end) == acc(points, start); end++) {
                }
                long span = time(points, Math.min(end, points.size() - 1)) - time(points, start);
                totals[acc(points, start) ? 0 : 1] += span;
                rows.add(map("accStatus", acc(points, start), "startTime", time(points, start),
                        "endTime", time(points, start) + span, "timeDesc", duration(span)));
            }
            return map("beanList", rows, "accOnTimeDesc", duration(totals[0]), "accOffTimeDesc", duration(totals[1]));
        });
        server.route("GET /rest/oil/detail/list", call -> {
            List<Object> rows = new ArrayList<>();
            String accountId = call.params.getOrDefault("accountId", "");
            for (String imei : call.params.getOrDefault("imeis", "").split(",")) {
                Map<String, Object> device = DeviceSettingRoutes.device(server, call, imei);
                Map<String, Object> owner = device == null ? null : server.account("accountId", device.get("accountId"));
                if (owner == null || !accountId.isEmpty() && !accountId.equals(owner.get("accountId"))
                        && !("1".equals(call.params.get("isTakeSub")) && AccountRoutes.isUnder(server, owner, accountId))) {
                    continue;
                }
                call.params.put("imei", imei);
                List<Map<String, Object>> points = points(server, call);
                for (int i = 1; i < points.size(); i++) {
                    double change = fuel(points, i) - fuel(points, i - 1);
                    if (Math.abs(change) >= 5) {
                        rows.add(map("deviceName", device.get("name"), "imei", imei, "oilType", change > 0 ? "1" : "2",
                                "oilVariance", String.format(Locale.ROOT, "%.1f", change), "address", address(points.get(i)),
                                "startTime", time(points, i - 1) / 1000, "endTime", time(points, i) / 1000));
                    }
                }
            }
            return PlatformServer.ok(page(call, rows));
        });
        server.route("POST /rest/report/task/add", call -> {
            JsonObject body = call.body == null ? new JsonObject() : call.body;
            String email = body.has("emailAddress") ? body.get("emailAddress").getAsString() : "";
            List<String> imeis = new ArrayList<>();
            for (JsonElement imei : body.has("deviceList") ? body.getAsJsonArray("deviceList") : new com.google.gson.JsonArray()) {
                if (DeviceSettingRoutes.device(server, call, imei.getAsString()) == null) {
                    return task("No such device: " + imei.getAsString(), null);
                }
                imeis.add(imei.getAsString());
            }
            if (imeis.isEmpty() || !body.has("reportType") || "1".equals(string(body, "needEmail")) && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return task("A report task needs a report type, devices and, to be emailed, an email address", null);
            }
            List<Map<String, Object>> tasks = tasks(call.account);
            String id = "RT" + (tasks.size() + 1);
            tasks.add(map("reportTaskId", id, "taskName", string(body, "taskName"), "reportType", string(body, "reportType"),
                    "exportType", string(body, "exportType"), "queryStartTime", string(body, "queryStartTime"),
                    "queryEndTime", string(body, "queryEndTime"), "emailAddress", email, "deviceList", imeis, "status", "waiting"));
            return task(null, id);
        });
        server.route("GET /rest/report/task/all/report", call -> {
            List<Object> types = new ArrayList<>();
            for (Map<?, ?> type : (List<Map<?, ?>>) server.seed("reportTypes")) {
                if (type.get("name").toString().toLowerCase().contains(call.params.getOrDefault("keyword", "").toLowerCase())) {
                    types.add(type);
                }
            }
            return PlatformServer.ok(types);
        });
        server.route("GET /rest/report/task/list", call -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> task : tasks(call.account)) {
                Map<String, Object> row = new java.util.LinkedHashMap<>(task);
                for (Map<?, ?> type : (List<Map<?, ?>>) server.seed("reportTypes")) {
                    if (type.get("value").equals(task.get("reportType"))) {
                        row.put("reportTypeName", type.get("name"));
                    }
                }
                row.put("statusDesc", "done".equals(task.get("status")) ? "Emailed" : "Waiting");
                rows.add(0, row);
            }
            return PlatformServer.ok(page(call, rows));
        });
        server.route("GET /rest/report/task/do/task", call -> {
            for (Map<String, Object> task : tasks(call.account)) {
                if (task.get("reportTaskId").equals(call.params.get("reportTaskId"))) {
                    task.put("status", "done");
                    task.put("sentTo", task.get("emailAddress"));
                    return task(null, task.get("reportTaskId"));
                }
            }
            return task("No such report task", null);
        });
    }

    private static Map<String, Object> task(String reason, Object id) {
        return map("resultStatusBean", DeviceSettingRoutes.reply(reason).get("resultBean"), "data", map("reportTaskId", id));
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> tasks(Map<String, Object> account) {
        return (List<Map<String, Object>>) account.computeIfAbsent("reportTasks", key -> new ArrayList<>());
    }

    private static String string(JsonObject body, String field) {
        return body.has(field) ? body.get(field).getAsString() : "";
    }

    /** The points of the "imei" device that the caller sees, from "startTime" to "endTime" (seconds), in time order. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> points(PlatformServer server, PlatformServer.Call call) {
        List<Map<String, Object>> points = new ArrayList<>();
        String imei = call.params.get("imei");
        if (DeviceSettingRoutes.device(server, call, imei) != null) {
            long from = Long.parseLong(call.params.get("startTime")) * 1000;
            long to = Long.parseLong(call.params.get("endTime")) * 1000;
            for (Object point : (List<?>) server.seed("track")) {
                long time = ((Number) ((Map<?, ?>) point).get("time")).longValue();
                if (imei.equals(((Map<?, ?>) point).get("imei")) && time >= from && time <= to) {
                    points.add((Map<String, Object>) point);
                }
            }
            points.sort((a, b) -> Double.compare((Double) a.get("time"), (Double) b.get("time")));
        }
        return points;
    }

    /** The stays: [first, last] index of each run of two or more points at speed 0. */
    static List<int[]> stays(List<Map<String, Object>> points) {
        List<int[]> stays = new ArrayList<>();
        for (int start = 0, end; start < points.size(); start = end + 1) {
            for (end = start; speed(points, start) == 0 && end + 1 < points.size() && speed(points, end + 1) == 0; end++) {
            }
            if (end > start) {
                stays.add(new int[]{start, end});
            }
        }
        return stays;
    }

    private static List<Object> page(PlatformServer.Call call, List<Object> rows) {
        int size = Integer.parseInt(call.params.getOrDefault("pageSize", "100"));
        int from = (Integer.parseInt(call.params.getOrDefault("currentPage", "1")) - 1) * size;
        return new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size())));
    }

    /** The distance from the point before (none for the first), in km along the great circle. */
    static double km(List<Map<String, Object>> points, int i) {
        if (i == 0) {
            return 0;
        }
        double lat1 = Math.toRadians(number(points.get(i - 1), "lat")), lat2 = Math.toRadians(number(points.get(i), "lat"));
        double dLng = Math.toRadians(number(points.get(i), "lng") - number(points.get(i - 1), "lng"));
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371.0 * Math.asin(Math.sqrt(a));
    }

    private static String day(Map<String, Object> point, ZoneId zone) {
        return Instant.ofEpochMilli((long) number(point, "time")).atZone(zone).toLocalDate().toString();
    }

    static String duration(long millis) {
        long minutes = millis / 60000;
        return minutes >= 60 ? minutes / 60 + "h " + minutes % 60 + "min" : minutes + "min";
    }

    static String address(Map<String, Object> point) {
        return String.format(Locale.ROOT, "%.4f, %.4f", number(point, "lat"), number(point, "lng"));
    }

    private static double number(Map<String, Object> point, String field) {
        return ((Number) point.get(field)).doubleValue();
    }

    static long time(List<Map<String, Object>> points, int i) {
        return (long) number(points.get(i), "time");
    }

    static double speed(List<Map<String, Object>> points, int i) {
        return number(points.get(i), "speed");
    }

    private static double fuel(List<Map<String, Object>> points, int i) {
        return number(points.get(i), "fuel");
    }

    static boolean acc(List<Map<String, Object>> points, int i) {
        return Boolean.TRUE.equals(points.get(i).get("acc"));
    }
}
