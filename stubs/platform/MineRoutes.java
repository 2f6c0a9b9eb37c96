package platform;

/** The stand-in's endpoints for the Mine tab: logging out ends the caller's session. */
class MineRoutes {
    static void register(PlatformServer server) {
        server.route("GET /rest/auth/logout", call -> {
            server.endSessions(String.valueOf(call.account.get("accountId")), "LOGOUT");
            return PlatformServer.map("code", 0, "result", "ok");
        });
    }
}
