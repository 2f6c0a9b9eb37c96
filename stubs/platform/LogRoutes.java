package platform;

import static platform.PlatformServer.map;
import static platform.PlatformServer.ok;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The app's log uploads: each log (its JSON, with the language and login name it names) is kept
 * per account as a file, whose address the upload answers and which the stand-in serves.
 */
class LogRoutes {
    @SuppressWarnings("unchecked")
    static void register(PlatformServer server) {
        server.route("POST /rest/app/log/upload", call -> {
            if (call.json == null) {
                return map("code", 1, "result", "The log is empty");
            }
            List<Map<String, Object>> logs = (List<Map<String, Object>>) call.account.computeIfAbsent("logs", key -> new ArrayList<>());
            logs.add(map("file", logs.size() + 1 + ".txt", "lang", call.params.get("lang"), "loginName", call.params.get("loginName"), "log", call.json.toString()));
            return ok("http://127.0.0.1:" + call.exchange.getLocalAddress().getPort() + "/rest/app/log/file/" + logs.size() + ".txt");
        });
        server.route("GET /rest/app/log/file/*", call -> {
            String file = call.exchange.getRequestURI().getPath().replaceFirst(".*/", "");
            for (Map<String, Object> log : (List<Map<String, Object>>) call.account.getOrDefault("logs", List.of())) {
                if (file.equals(log.get("file"))) {
                    return String.valueOf(log.get("log")).getBytes(StandardCharsets.UTF_8);
                }
            }
            return map("code", 1, "result", "No such file");
        });
    }
}
