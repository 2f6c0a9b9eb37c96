/*
 * Registers the command routes. commands() filters the seed's "instructions" by the device's
 * model. send() builds one device's result from its status in server.devices, and direct sends,
 * task saves and resends all go through it. Tasks are kept in server.tasks with the owner's
 * accountId, and every lookup of a task or a run by id goes through mine(), so a caller reaches
 * only its own account's tasks. save() both creates a task (id "t" plus the count) and updates
 * one. Each save adds a run with the id taskId-n and sets the status to 1 when a device is
 * unanswered or the task repeats, otherwise to 0. A resend first checks the password hash and then
 * sends again to the run's devices with status 0. describe() turns status and repeatType into
 * labels through STATUS and REPEAT and writes times as UTC "yyyy-MM-dd HH:mm". page() shows 20
 * rows per page by default.
 */
package platform;

import static platform.PlatformServer.map;
import static platform.PlatformServer.ok;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * The stand-in's command endpoints: the commands a device's type takes, a command sent to a device
 * (the device's reply is kept in its history of commands), the account's device list (for
 * the device picker), whether the account may use command tasks and Bluetooth commands, and command tasks. A task is sent to its devices when it is saved and when
 * resent: a device that is online replies, an offline one stays unanswered, an unknown IMEI does
 * not support it. Each sending is a run of the task, with each device's status.
 */
final class TaskRoutes {
    private static final Gson GSON = new Gson();
    private static final String[] STATUS = {"Done", "In progress", "Cancelled"};
    private static final String[] REPEAT = {"Once", "Every day", "Every week"};

    private TaskRoutes() {
    }

    static void register(PlatformServer server) {
        server.route("GET /rest/instruction/permissions", call -> ok(Boolean.TRUE.equals(call.account.get("commandTasks"))));
        server.route("GET /rest/account/setting/bluetooth/permission/get", call -> ok(map("status",
                call.account.containsKey("bluetoothDevices") ? "1" : "0", "devices", call.account.get("bluetoothDevices"))));
        // The IMEI is the path's last part, which the server hands on as "id".
        server.route("GET /rest/instruction/*", call -> map("resultBean", map("code", 0, "result", "ok"), "beanList", commands(server, call.params.get("id"))));
        server.route("POST /rest/instruction/send/with/response", call -> {
            String imei = call.body.get("imei").getAsString();
            Map<String, Object> device = DeviceSettingRoutes.device(server, call, imei);
            Map<String, Object> command = null;
            for (Map<String, Object> each : device == null ? new ArrayList<Map<String, Object>>() : commands(server, imei)) {
                command = call.body.get("instructionId").getAsInt() == ((Number) each.get("instructionId")).intValue() ? each : command;
            }
            if (command == null) {
                return DeviceSettingRoutes.reply("The device does not take this command");
            }
            List<String> parts = new ArrayList<>(List.of(String.valueOf(command.get("name"))));
            if (call.body.has("params")) {
                call.body.getAsJsonObject("params").entrySet().forEach(param -> parts.add(param.getValue().getAsString()));
            }
            if (call.body.has("content")) {
                parts.add(call.body.get("content").getAsString());
            }
            Map<String, Object> reply = send(server, imei, String.join(",", parts));
            boolean replied = ((Number) reply.get("status")).intValue() == 1;
            history(device).add(0, map("instructionName", command.get("name"), "imei", imei, "sendTime", System.currentTimeMillis(),
                    "senderRiskAccount", call.account.get("userName"), "status", reply.get("status"), "request", String.join(",", parts),
                    "response", reply.get("response"), "responseTime", ((Number) reply.get("responseTime")).longValue() * 1000));
            Map<String, Object> answer = DeviceSettingRoutes.reply(null);
            answer.put("data", map("code", replied ? 0 : 1, "value", replied ? reply.get("response") : "No reply: the device is offline"));
            return answer;
        });
        server.route("GET /rest/instruction/history", call -> {
            Map<String, Object> device = DeviceSettingRoutes.device(server, call, call.params.get("imei"));
            return ok(page(device == null ? new ArrayList<>() : new ArrayList<>(history(device)), call));
        });
        server.route("GET /rest/app/device/page", call -> {
            List<Object> found = new ArrayList<>();
            for (Map<String, Object> device : DeviceListRoutes.listed(server, call)) {
                Map<String, Object> row = VehicleMapRoutes.row(server, device);
                row.put("expireTime", DeviceListRoutes.expiry(server, device).toString());
                found.add(row);
            }
            return ok(page(found, call));
        });
        server.route("POST /rest/instruction/task", call -> save(server, call, new java.util.LinkedHashMap<>()));
        server.route("PUT /rest/instruction/task", call -> {
            Map<String, Object> task = task(server, call, call.body.get("id").getAsString());
            return task == null ? map("code", 1, "result", "No such task") : save(server, call, task);
        });
        server.route("GET /rest/instruction/task/info", call -> {
            Map<String, Object> task = task(server, call, call.params.get("taskId"));
            return task == null ? map("code", 1, "result", "No such task") : ok(describe(task));
        });
        server.route("GET /rest/instruction/task/list", call -> {
            List<Object> found = new ArrayList<>();
            List<Map<String, Object>> tasks = new ArrayList<>(server.tasks);
            tasks.sort(Comparator.comparing(t -> (Long) t.get("operationTime")));
            if (!"1".equals(call.params.get("sortBy"))) {
                java.util.Collections.reverse(tasks);
            }
            for (Map<String, Object> task : tasks) {
                if (mine(call, task) && named(call, task) && (!call.params.containsKey("status") || call.params.get("status").equals(String.valueOf(task.get("status"))))
                        && within(call, (Long) task.get("startTime"))) {
                    found.add(describe(task));
                }
            }
            return ok(page(found, call));
        });
        server.route("POST /rest/instruction/task/cancel", call -> {
            Map<String, Object> task = task(server, call, call.params.get("taskId"));
            if (task == null) {
                return map("code", 1, "result", "No such task");
            }
            task.put("status", 2);
            return ok(null);
        });
        server.route("GET /rest/instruction/task/detail/list", call -> {
            List<Object> found = new ArrayList<>();
            for (Map<String, Object> task : server.tasks) {
                for (Map<String, Object> run : runs(task)) {
                    if (mine(call, task) && named(call, task) && within(call, (Long) run.get("time"))) {
                        Map<String, Object> row = describe(task);
                        row.put("taskDetailId", run.get("id"));
                        row.put("lastExecTimeDesc", time((Long) run.get("time")));
                        int[] counts = new int[4];
                        for (Map<String, Object> device : devices(run)) {
                            counts[((Number) device.get("status")).intValue()]++;
                        }
                        row.put("repliedNum", counts[1]);
                        row.put("noResponseNum", counts[0]);
                        row.put("noSupportNum", counts[3]);
                        found.add(0, row);
                    }
                }
            }
            return ok(page(found, call));
        });
        server.route("GET /rest/instruction/task/history/list", call -> {
            List<Object> found = new ArrayList<>();
            Map<String, Object> run = run(server, call, call.params.get("taskDetailId"));
            for (Map<String, Object> device : run == null ? new ArrayList<Map<String, Object>>() : devices(run)) {
                if (!call.params.containsKey("status") || call.params.get("status").equals(String.valueOf(device.get("status")))) {
                    found.add(device);
                }
            }
            return ok(page(found, call));
        });
        server.route("POST /rest/instruction/task/resend", call -> {
            if (!PlatformServer.passwordHash(call.account).equals(call.body.get("password").getAsString())) {
                return map("code", 1, "result", "Wrong password");
            }
            Map<String, Object> run = run(server, call, call.body.get("id").getAsString());
            if (run == null) {
                return map("code", 1, "result", "No such task run");
            }
            for (Map<String, Object> device : devices(run)) {
                if (((Number) device.get("status")).intValue() == 0) {
                    device.putAll(send(server, (String) device.get("imei"), (String) run.get("content")));
                }
            }
            return ok(null);
        });
    }

    /** Takes the task's fields from the body, then sends it to its devices at once: its first (or next) run. */
    @SuppressWarnings("unchecked")
    private static Object save(PlatformServer server, PlatformServer.Call call, Map<String, Object> task) {
        Map<String, Object> body = GSON.fromJson(call.body, Map.class);
        if (String.valueOf(body.get("name")).isEmpty() || ((List<Object>) body.get("imeis")).isEmpty()) {
            return map("code", 1, "result", "A task needs a name and devices");
        }
        long now = System.currentTimeMillis() / 1000;
        if (!task.containsKey("id")) {
            task.put("id", "t" + (server.tasks.size() + 1));
            task.put("accountId", call.account.get("accountId"));
            task.put("runs", new ArrayList<>());
            server.tasks.add(task);
        }
        for (String field : new String[]{"name", "imeis", "instructionId", "instructionName", "params", "repeatType"}) {
            task.put(field, body.get(field));
        }
        task.put("instructionId", ((Number) body.get("instructionId")).intValue());
        task.put("repeatType", ((Number) body.get("repeatType")).intValue());
        task.put("startTime", ((Number) body.get("startTime")).longValue());
        task.put("operator", call.account.get("userName"));
        task.put("operationTime", now);
        String content = body.get("instructionName") + "," + String.join(",", ((Map<String, String>) body.get("params")).values());
        List<Object> devices = new ArrayList<>();
        int unanswered = 0;
        for (Object imei : (List<Object>) body.get("imeis")) {
            Map<String, Object> device = send(server, String.valueOf(imei), content);
            unanswered += ((Number) device.get("status")).intValue() == 0 ? 1 : 0;
            devices.add(device);
        }
        runs(task).add(map("id", task.get("id") + "-" + (runs(task).size() + 1), "time", now, "content", content, "devices", devices));
        task.put("status", unanswered > 0 || ((Number) task.get("repeatType")).intValue() != 0 ? 1 : 0);
        return ok(task.get("id"));
    }

    /** The commands of the device's type (its model in the seed's deviceDetails): those naming the model, and those naming none. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> commands(PlatformServer server, String imei) {
        Map<String, Object> detail = (Map<String, Object>) ((Map<String, Object>) server.seed("deviceDetails")).get(imei);
        List<Map<String, Object>> commands = (List<Map<String, Object>>) server.seed("instructions");
        commands.removeIf(command -> command.containsKey("models") && (detail == null || !((List<?>) command.get("models")).contains(detail.get("model"))));
        return commands;
    }

    /** The commands sent to the device, newest first. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> history(Map<String, Object> device) {
        return (List<Map<String, Object>>) device.computeIfAbsent("commands", key -> new ArrayList<>());
    }

    /** One device's answer to a command: 1 replied (online), 0 unanswered (offline), 3 not supported (unknown). */
    private static Map<String, Object> send(PlatformServer server, String imei, String content) {
        long now = System.currentTimeMillis() / 1000;
        for (Map<String, Object> device : server.devices) {
            if (imei.equals(device.get("imei"))) {
                boolean online = !"offline".equals(device.get("status"));
                return map("imei", imei, "deviceName", device.get("name"), "status", online ? 1 : 0, "sendTime", now,
                        "response", online ? "OK: " + content : "", "responseTime", online ? now : 0L);
            }
        }
        return map("imei", imei, "deviceName", "", "status", 3, "sendTime", 0L, "response", "", "responseTime", 0L);
    }

    private static Map<String, Object> describe(Map<String, Object> task) {
        Map<String, Object> row = new java.util.LinkedHashMap<>(task);
        row.remove("runs");
        int status = ((Number) task.get("status")).intValue();
        List<Map<String, Object>> runs = runs(task);
        row.put("statusDesc", STATUS[status]);
        row.put("deviceNum", ((List<?>) task.get("imeis")).size());
        row.put("timeDesc", time((Long) task.get("startTime")));
        row.put("rulesDesc", REPEAT[((Number) task.get("repeatType")).intValue()]);
        row.put("operationTimeDesc", time((Long) task.get("operationTime")));
        row.put("lastExecTimeDesc", runs.isEmpty() ? "" : time((Long) runs.get(runs.size() - 1).get("time")));
        return row;
    }

    private static String time(long seconds) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(seconds * 1000));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> runs(Map<String, Object> task) {
        return (List<Map<String, Object>>) task.get("runs");
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> devices(Map<String, Object> run) {
        return (List<Map<String, Object>>) run.get("devices");
    }

    private static Map<String, Object> task(PlatformServer server, PlatformServer.Call call, String id) {
        for (Map<String, Object> task : server.tasks) {
            if (task.get("id").equals(id) && mine(call, task)) {
                return task;
            }
        }
        return null;
    }

    private static Map<String, Object> run(PlatformServer server, PlatformServer.Call call, String id) {
        for (Map<String, Object> task : server.tasks) {
            for (Map<String, Object> run : runs(task)) {
                if (run.get("id").equals(id) && mine(call, task)) {
                    return run;
                }
            }
        }
        return null;
    }

    private static boolean mine(PlatformServer.Call call, Map<String, Object> task) {
        return call.account.get("accountId").equals(task.get("accountId"));
    }

    private static boolean named(PlatformServer.Call call, Map<String, Object> task) {
        return String.valueOf(task.get("name")).toLowerCase().contains(call.params.getOrDefault("name", "").toLowerCase());
    }

    /** Whether the time (seconds) lies in the asked range; a bound not asked for is open. */
    private static boolean within(PlatformServer.Call call, long seconds) {
        return seconds >= Long.parseLong(call.params.getOrDefault("startTime", "0"))
                && seconds <= Long.parseLong(call.params.getOrDefault("endTime", String.valueOf(Long.MAX_VALUE)));
    }

    private static List<Object> page(List<Object> rows, PlatformServer.Call call) {
        int page = Integer.parseInt(call.params.getOrDefault("currentPage", "1"));
        int size = Integer.parseInt(call.params.getOrDefault("pageSize", "20"));
        int from = Math.min((page - 1) * size, rows.size());
        return new ArrayList<>(rows.subList(from, Math.min(from + size, rows.size())));
    }
}
