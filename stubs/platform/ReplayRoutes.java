/*
 * Registers the replay, last-report, online-mark and export routes. Each route reads the seed's
 * "track" through points(). When ranged, points() compares startTime and endTime directly with the
 * points' ms times and keeps a wifi point only when the second digit of locationType is 1.
 * travel() walks the sorted points once and adds up mileage. It folds each ReportRoutes stay into
 * one flagged history entry, and closes a trip through trip() and figures() before each stay and
 * at the end. An export keeps a copy of the request's params in the account, and the file route
 * replays those params through points() to write the CSV.
 */
package platform;

import static platform.PlatformServer.map;
import static platform.PlatformServer.ok;

import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Track replay, from the device's points in the seed's "track" (a point's "loc" is gps unless it
 * says wifi or lbs): the points of a range (in ms) of the location kinds that "locationType" takes
 * (0011 satellites, 0111 and wifi, 1111 and cell towers) with their trips (status 1) and stops (two
 * or more points at speed 0, one point when filterStillPoints is 1); the spans that have points
 * (markBeans, in seconds); the last report times; and exports of a range as a CSV file under the
 * base URL, emailed when an email is given, kept per account ("trackExports").
 */
class ReplayRoutes {
    static void register(PlatformServer server) {
        server.route("GET /rest/device/track/*/travel/v3", call -> travel(points(server, call, true), "1".equals(call.params.get("filterStillPoints"))));
        server.route("GET /rest/device/track/last/time", call -> {
            long any = 0, gps = 0;
            for (Map<String, Object> point : points(server, call, false)) {
                any = ((Number) point.get("time")).longValue() / 1000;
                gps = point.get("loc") == null ? any : gps;
            }
            return ok(map("gpsTime", any, "onlyGpsTime", gps));
        });
        server.route("POST /rest/device/online/mark", call -> {
            call.params.put("imei", call.body.get("imei").getAsString());
            List<Map<String, Object>> points = points(server, call, false);
            List<Object> marks = new ArrayList<>();
            for (JsonElement mark : call.body.getAsJsonArray("markBeans")) {
                long from = mark.getAsJsonObject().get("startTime").getAsLong() * 1000, to = mark.getAsJsonObject().get("endTime").getAsLong() * 1000;
                boolean online = points.stream().anyMatch(point -> ((Number) point.get("time")).longValue() >= from && ((Number) point.get("time")).longValue() <= to);
                marks.add(map("timeId", mark.getAsJsonObject().get("timeId").getAsString(), "startTime", from / 1000, "endTime", to / 1000, "online", online ? 1 : 0));
            }
            return ok(map("markBeans", marks));
        });
        server.route("GET /rest/app/track/export/*", call -> {
            String email = call.params.get("email");
            if (DeviceSettingRoutes.device(server, call, call.params.get("imei")) == null || email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return map("code", 1, "result", email == null ? "No such device" : "Not an email address: " + email);
            }
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> exports = (List<Map<String, Object>>) call.account.computeIfAbsent("trackExports", key -> new ArrayList<>());
            Map<String, Object> export = map("file", exports.size() + 1 + ".csv", "params", new java.util.HashMap<>(call.params), "sentTo", email);
            exports.add(export);
            return ok("//127.0.0.1:" + call.exchange.getLocalAddress().getPort() + "/rest/app/track/file/" + export.get("file"));
        });
        server.route("GET /rest/app/track/file/*", call -> {
            String file = call.exchange.getRequestURI().getPath().replaceFirst(".*/", "");
            for (Object export : (List<?>) call.account.getOrDefault("trackExports", List.of())) {
                if (file.equals(((Map<?, ?>) export).get("file"))) {
                    call.params.putAll((Map<String, String>) ((Map<?, ?>) export).get("params"));
                    StringBuilder csv = new StringBuilder("time,lat,lng,speed\n");
                    for (Map<String, Object> point : points(server, call, true)) {
                        csv.append(String.format(Locale.ROOT, "%d,%s,%s,%s%n", ((Number) point.get("time")).longValue(), point.get("lat"), point.get("lng"), point.get("speed")));
                    }
                    return csv.toString().getBytes(StandardCharsets.UTF_8);
                }
            }
            return map("code", 1, "result", "No such file");
        });
    }

    /** The caller's device's points in time order; in the asked range and location kinds when ranged. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> points(PlatformServer server, PlatformServer.Call call, boolean ranged) {
        List<Map<String, Object>> points = new ArrayList<>();
        String imei = call.params.get("imei");
        String kinds = call.params.getOrDefault("locationType", "0011");
        if (DeviceSettingRoutes.device(server, call, imei) != null) {
            for (Object seeded : (List<?>) server.seed("track")) {
                Map<String, Object> point = (Map<String, Object>) seeded;
                long time = ((Number) point.get("time")).longValue();
                String loc = String.valueOf(point.getOrDefault("loc", "gps"));
                if (imei.equals(point.get("imei")) && (!ranged || time >= Long.parseLong(call.params.get("startTime"))
                        && time <= Long.parseLong(call.params.get("endTime")) && (loc.equals("gps") || loc.equals("wifi") && kinds.charAt(1) == '1' || kinds.charAt(0) == '1'))) {
                    points.add(point);
                }
            }
            points.sort((a, b) -> Double.compare((Double) a.get("time"), (Double) b.get("time")));
        }
        return points;
    }

    /** The points as the replay plays them, with the trips and stops over them and the whole range's figures. */
    private static Object travel(List<Map<String, Object>> points, boolean oneStillPoint) {
        List<Map<String, Object>> history = new ArrayList<>();
        List<Object> parts = new ArrayList<>();
        List<int[]> stays = ReportRoutes.stays(points);
        double mileage = 0;
        long stayed = 0, driven = 0;
        int tripStart = 0;
        for (int i = 0, s = 0; i < points.size(); i++) {
            mileage += ReportRoutes.km(points, i);
            Map<String, Object> point = map("lat", points.get(i).get("lat"), "lng", points.get(i).get("lng"), "course", course(points, i),
                    "speed", String.format(Locale.ROOT, "%.0f", ReportRoutes.speed(points, i)), "gpsTime", ReportRoutes.time(points, i) / 1000,
                    "mileage", mileage, "stepMileage", ReportRoutes.km(points, i), "time", ReportRoutes.time(points, i));
            int[] stay = s < stays.size() && stays.get(s)[0] == i ? stays.get(s++) : null;
            if (stay == null) {
                history.add(point);
                continue;
            }
            long from = ReportRoutes.time(points, stay[0]), to = ReportRoutes.time(points, stay[1]), acc = 0;
            for (int j = stay[0] + 1; j <= stay[1]; j++) {
                acc += ReportRoutes.acc(points, j - 1) ? ReportRoutes.time(points, j) - ReportRoutes.time(points, j - 1) : 0;
            }
            point.putAll(map("stayFlag", "1", "stayStartTime", from / 1000, "stayEndTime", to / 1000, "stayDuration", String.valueOf(to - from)));
            history.add(point);
            driven += trip(parts, history, tripStart, history.size() - 1);
            tripStart = history.size() - 1;
            stayed += to - from;
            parts.add(map("status", 2, "startIndex", tripStart, "endIndex", tripStart, "startTime", from / 1000, "stopTime", to - from,
                    "stopTimeDesc", ReportRoutes.duration(to - from), "stopAccTime", acc, "stopAccTimeDesc", ReportRoutes.duration(acc),
                    "startAddress", ReportRoutes.address(points.get(i)), "endAddress", ReportRoutes.address(points.get(i))));
            for (i++; i <= stay[1]; i++) {
                if (!oneStillPoint) {
                    history.add(map("lat", points.get(i).get("lat"), "lng", points.get(i).get("lng"), "course", course(points, i), "speed", "0",
                            "gpsTime", ReportRoutes.time(points, i) / 1000, "mileage", mileage, "stepMileage", 0, "time", ReportRoutes.time(points, i)));
                }
            }
            i--;
        }
        driven += trip(parts, history, tripStart, history.size() - 1);
        if (history.isEmpty()) {
            return ok(map("beanList", parts, "history", history));
        }
        Map<String, Object> first = history.get(0), last = history.get(history.size() - 1);
        Map<String, Object> whole = figures(history, 0, history.size() - 1, driven);
        return ok(map("beanList", parts, "history", history, "statisticsBean", map("tripTimeTotal", driven,
                "tripTimeTotalDesc", ReportRoutes.duration(driven), "stayTimeTotal", stayed, "stayTimeTotalDesc", ReportRoutes.duration(stayed),
                "speedAvg", whole.get("speedAvg"), "mileageTotal", whole.get("mileage"),
                "startAddress", ReportRoutes.address(first), "endAddress", ReportRoutes.address(last),
                "startTime", first.get("gpsTime"), "endTime", last.get("gpsTime"))));
    }

    /**
     * A trip over history from index from (a stop or the start) to index to (the next stop or the end), when it moves at
     * all: it leaves when the stop it starts at ends. Gives its time (ms).
     */
    private static long trip(List<Object> parts, List<Map<String, Object>> history, int from, int to) {
        if (to <= from || (Double) history.get(to).get("mileage") <= (Double) history.get(from).get("mileage")) {
            return 0;
        }
        Object left = history.get(from).getOrDefault("stayEndTime", history.get(from).get("gpsTime"));
        long time = ReportRoutes.time(history, to) - (Long) left * 1000;
        Map<String, Object> trip = figures(history, from, to, time);
        trip.putAll(map("status", 1, "startIndex", from, "endIndex", to, "startTime", left, "tripTime", time, "tripTimeDesc", ReportRoutes.duration(time),
                "startAddress", ReportRoutes.address(history.get(from)), "endAddress", ReportRoutes.address(history.get(to))));
        parts.add(trip);
        return time;
    }

    /** Mileage (km) and speeds (km/h, the average over the time driven) from index from to to. */
    private static Map<String, Object> figures(List<Map<String, Object>> history, int from, int to, long driven) {
        double km = (Double) history.get(to).get("mileage") - (Double) history.get(from).get("mileage");
        double top = 0;
        for (int i = from; i <= to; i++) {
            top = Math.max(top, Double.parseDouble((String) history.get(i).get("speed")));
        }
        return map("mileage", String.format(Locale.ROOT, "%.1f", km), "speedMax", String.format(Locale.ROOT, "%.0f", top),
                "speedAvg", String.format(Locale.ROOT, "%.0f", driven == 0 ? 0 : km / (driven / 3600000.0)));
    }

    /** The compass heading at point i: from the point before, or towards the next while it stands. */
    private static int course(List<Map<String, Object>> points, int i) {
        for (int j : new int[]{i, i + 1}) {
            if (j > 0 && j < points.size() && ReportRoutes.km(points, j) > 0) {
                Map<String, Object> a = points.get(j - 1), b = points.get(j);
                double lat1 = Math.toRadians((Double) a.get("lat")), lat2 = Math.toRadians((Double) b.get("lat"));
                double dLng = Math.toRadians((Double) b.get("lng") - (Double) a.get("lng"));
                return (int) Math.round((Math.toDegrees(Math.atan2(Math.sin(dLng) * Math.cos(lat2),
                        Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng))) + 360) % 360);
            }
        }
        return 0;
    }
}
