package platform;

import static platform.PlatformServer.map;
import static platform.PlatformServer.ok;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The batch IMEI check: of the IMEIs in the body, those of devices the caller sees pass, the rest are refused. */
class ImeiCheckRoutes {
    static void register(PlatformServer server) {
        server.route("POST /rest/device/batch/check/*", call -> {
            List<Map<String, Object>> found = new ArrayList<>();
            List<String> unknown = new ArrayList<>();
            for (JsonElement imei : call.json.getAsJsonArray()) {
                if (DeviceSettingRoutes.device(server, call, imei.getAsString()) != null) {
                    found.add(map("imei", imei.getAsString()));
                } else {
                    unknown.add(imei.getAsString());
                }
            }
            List<Map<String, Object>> errors = new ArrayList<>();
            if (!unknown.isEmpty()) {
                errors.add(map("errorMessage", "No such device", "imeiSet", unknown));
            }
            return ok(map("successDevices", found, "errorDevices", errors));
        });
    }
}
