package platform;

import static platform.PlatformServer.map;
import static platform.PlatformServer.ok;

import com.google.gson.Gson;

import java.net.URI;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The linked-event endpoints: the event types, fences and routes of the seed; the account's rules
 * (each account starts with the seed's "events" that are its own) to list, read, create or update,
 * switch on or off and delete; its trigger log (the seed's "eventLogs" that are its own, and an
 * entry for each change of a rule, with the rule's fields before and after); the push message
 * template; and the webhook check, which judges the URL by its form alone and calls nothing.
 */
final class EventRoutes {
    private static final Gson GSON = new Gson();

    private EventRoutes() {
    }

    @SuppressWarnings("unchecked")
    static void register(PlatformServer server) {
        server.route("GET /rest/event/types", call -> ok(named((List<Map<String, Object>>) server.seed("eventTypes"), call)));
        server.route("GET /rest/event/scope/list", call -> {
            List<Map<String, Object>> scopes = new ArrayList<>();
            for (Map<String, Object> scope : own(server, call.account, "eventScopes")) {
                if (call.params.getOrDefault("type", "1").equals(text(scope.get("type")))) {
                    scopes.add(scope);
                }
            }
            return ok(named(scopes, call));
        });
        server.route("GET /rest/event/list", call -> ok(page(named(rules(server, call.account), call), call)));
        server.route("GET /rest/event/{id}", call -> {
            Map<String, Object> rule = rule(server, call);
            return rule == null ? map("code", 1, "result", "No such rule") : ok(rule);
        });
        server.route("POST /rest/event/create", call -> {
            Map<String, Object> rule = GSON.fromJson(call.body, Map.class);
            call.params.put("id", String.valueOf(rule.get("id")));
            Map<String, Object> old = rule(server, call);
            List<Map<String, Object>> rules = rules(server, call.account);
            if (old == null) {
                rule.put("id", "e" + UUID.randomUUID().toString().substring(0, 8));
                rules.add(rule);
            } else {
                rules.set(rules.indexOf(old), rule);
            }
            log(server, call.account, old, rule);
            return ok(rule.get("id"));
        });
        server.route("POST /rest/event/state/{id}", call -> {
            Map<String, Object> rule = rule(server, call);
            if (rule == null) {
                return map("code", 1, "result", "No such rule");
            }
            Map<String, Object> old = map();
            old.putAll(rule);
            rule.put("status", Integer.parseInt(call.params.get("status")));
            log(server, call.account, old, rule);
            return ok("");
        });
        server.route("DELETE /rest/event/{id}", call -> {
            Map<String, Object> rule = rule(server, call);
            if (rule == null) {
                return map("code", 1, "result", "No such rule");
            }
            rules(server, call.account).remove(rule);
            log(server, call.account, rule, null);
            return ok("");
        });
        server.route("GET /rest/event/log/list", call -> {
            int status = Integer.parseInt(call.params.getOrDefault("status", "-1"));
            long start = Long.parseLong(call.params.getOrDefault("startTime", "0"));
            long end = Long.parseLong(call.params.getOrDefault("endTime", "0"));
            List<Map<String, Object>> logs = new ArrayList<>();
            for (Map<String, Object> log : named(own(server, call.account, "eventLogs"), call)) {
                long time = ((Number) log.get("time")).longValue();
                if ((status < 0 || text(log.get("status")).equals(String.valueOf(status)))
                        && (start == 0 || time >= start) && (end == 0 || time <= end)) {
                    logs.add(log);
                }
            }
            logs.sort(Comparator.comparingLong(log -> -((Number) log.get("time")).longValue()));
            return ok(page(logs, call));
        });
        server.route("GET /rest/event/push/message/template", call -> ok(server.seed("pushTemplate")));
        server.route("POST /rest/event/webhook/inspect", call -> {
            try {
                URI url = new URI(call.body.get("url").getAsString());
                if (url.getHost() != null && ("http".equals(url.getScheme()) || "https".equals(url.getScheme()))) {
                    return ok("The URL can be called");
                }
            } catch (Exception e) {
                // A URL that does not parse is answered as one of the wrong form.
            }
            return map("code", 1, "result", "Not an http or https URL");
        });
    }

    /** The account's entries under this key, copied from the seed's own the first time it asks. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> own(PlatformServer server, Map<String, Object> account, String key) {
        if (!account.containsKey(key)) {
            List<Map<String, Object>> own = new ArrayList<>();
            for (Map<String, Object> entry : (List<Map<String, Object>>) server.seed(key)) {
                if (account.get("accountId").equals(entry.get("accountId"))) {
                    own.add(entry);
                }
            }
            account.put(key, own);
        }
        return (List<Map<String, Object>>) account.get(key);
    }

    private static List<Map<String, Object>> rules(PlatformServer server, Map<String, Object> account) {
        return own(server, account, "events");
    }

    private static Map<String, Object> rule(PlatformServer server, PlatformServer.Call call) {
        for (Map<String, Object> rule : rules(server, call.account)) {
            if (rule.get("id").equals(call.params.get("id"))) {
                return rule;
            }
        }
        return null;
    }

    /** The entries whose name holds the "keyword" parameter, whatever its case. */
    private static List<Map<String, Object>> named(List<Map<String, Object>> entries, PlatformServer.Call call) {
        String keyword = call.params.getOrDefault("keyword", "").toLowerCase();
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> entry : entries) {
            if (text(entry.get("name")).toLowerCase().contains(keyword)) {
                found.add(entry);
            }
        }
        return found;
    }

    /** The page the "currentPage" and "pageSize" parameters ask for (all when they are absent). */
    private static List<Map<String, Object>> page(List<Map<String, Object>> entries, PlatformServer.Call call) {
        int page = Integer.parseInt(call.params.getOrDefault("currentPage", "1"));
        int size = Integer.parseInt(call.params.getOrDefault("pageSize", String.valueOf(Math.max(entries.size(), 1))));
        int from = Math.min((page - 1) * size, entries.size());
        return entries.subList(from, Math.min(from + size, entries.size()));
    }

    /** Logs a change of a rule: before is null for a new rule, after for a deleted one. */
    @SuppressWarnings("unchecked")
    private static void log(PlatformServer server, Map<String, Object> account, Map<String, Object> before, Map<String, Object> after) {
        Map<String, Object> rule = after != null ? after : before;
        List<Object> devices = new ArrayList<>();
        for (Object imei : (List<Object>) rule.getOrDefault("imeis", new ArrayList<>())) {
            devices.add(map("name", imei));
        }
        String condition = text(((Map<String, Object>) rule.getOrDefault("type", map())).get("name"));
        if (rule.get("scope") != null) {
            condition += " / " + text(((Map<String, Object>) rule.get("scope")).get("name"));
        }
        if (rule.get("threshold") != null) {
            condition += " > " + text(rule.get("threshold"));
        }
        own(server, account, "eventLogs").add(map("id", UUID.randomUUID().toString(), "name", rule.get("name"), "condition", condition,
                "quantity", devices.size(), "devices", devices, "updateBy", account.get("userName"), "time", System.currentTimeMillis(),
                "status", rule.get("status"), "before", fields(before), "after", fields(after)));
    }

    /** A rule's fields as named values, for the log. */
    private static List<Object> fields(Map<String, Object> rule) {
        List<Object> fields = new ArrayList<>();
        if (rule != null) {
            for (String field : new String[]{"name", "imeis", "type", "scope", "threshold", "time", "status", "command", "pushContent", "webhook"}) {
                Object value = rule.get(field) instanceof Map ? ((Map<?, ?>) rule.get(field)).get("name") : rule.get(field);
                if (value != null) {
                    fields.add(map("name", field, "value", text(value)));
                }
            }
        }
        return fields;
    }

    /** A value as text; whole numbers (which JSON reads as doubles) without a fraction. */
    private static String text(Object value) {
        if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
            return String.valueOf(((Double) value).longValue());
        }
        return value == null ? "" : String.valueOf(value);
    }
}
