package billing;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Stand-in for the payment service that sells renewal plans, which cannot be had here. It lists
 * its plans and pay modes (from catalog.json beside it, as JSON) and answers every payment unpaid.
 */
public class BillingService {
    /** The catalog's entry under this key: "plans" or "payModes". */
    public static String catalog(String key) {
        try (InputStream in = BillingService.class.getResourceAsStream("catalog.json")) {
            return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class).get(key).toString();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Pays for the plan for the account's devices: true when paid. No payment goes through here. */
    public static boolean pay(int accountId, String planId, String payType, String currency, List<String> imeis) {
        return false;
    }
}
