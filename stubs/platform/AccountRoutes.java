package platform;

import java.util.Map;

/**
 * The platform's account endpoints in the stand-in: changing the own or a sub-account's password
 * (which ends that account's sessions with the reason CHANGE_PASSWORD) and cancelling the account.
 */
class AccountRoutes {
    static void register(PlatformServer server) {
        server.route("PUT /rest/account/password", call -> {
            if (!PlatformServer.passwordHash(call.account).equals(call.body.get("oldPassword").getAsString())) {
                return PlatformServer.map("resultBean", PlatformServer.map("code", 1, "result", "The old password is wrong"));
            }
            setPassword(server, call.account, call.body.get("newPassword").getAsString());
            return PlatformServer.map("resultBean", PlatformServer.map("code", 0, "result", "ok"));
        });
        server.route("PUT /rest/user/password/sub", call -> {
            Map<String, Object> sub = server.account("userId", call.body.get("realUserId").getAsString());
            if (sub == null || !isUnder(server, sub, call.account.get("accountId"))) {
                return PlatformServer.map("code", 1, "result", "No such sub-account");
            }
            setPassword(server, sub, call.body.get("newPassword").getAsString());
            return PlatformServer.ok(null);
        });
        server.route("DELETE /rest/account/cancellation", call -> {
            if (!String.valueOf(call.account.get("email")).equalsIgnoreCase(call.params.get("email"))
                    || !PlatformServer.passwordHash(call.account).equals(call.params.get("password"))) {
                return PlatformServer.map("resultBean", PlatformServer.map("code", 1, "result", "Wrong email or password"));
            }
            server.accounts.remove(call.account);
            // The account is gone: whoever still holds one of its sessions is simply not logged in.
            server.endSessions(String.valueOf(call.account.get("accountId")), null);
            return PlatformServer.map("resultBean", PlatformServer.map("code", 0, "result", "ok"));
        });
    }

    /** Keeps only the MD5 the app sent, as the platform keeps no password in clear. */
    private static void setPassword(PlatformServer server, Map<String, Object> account, String md5) {
        account.remove("password");
        account.put("passwordMd5", md5);
        server.endSessions(String.valueOf(account.get("accountId")), "CHANGE_PASSWORD");
    }

    /** Whether the account sits below the given account in the parent chain. */
    static boolean isUnder(PlatformServer server, Map<String, Object> account, Object ancestorId) {
        for (Object parent = account.get("parentId"); parent != null; ) {
            if (parent.equals(ancestorId)) {
                return true;
            }
            Map<String, Object> next = server.account("accountId", parent);
            parent = next == null ? null : next.get("parentId");
        }
        return false;
    }
}
