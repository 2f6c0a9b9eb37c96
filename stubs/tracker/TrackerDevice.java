package tracker;

import java.nio.charset.StandardCharsets;

import platform.PlatformServer;

/**
 * Stand-in for a GPS tracker within Bluetooth range, which cannot be had here. It advertises
 * under its IMEI, and over the link it answers the app's requests in its line protocol: to "AUTH"
 * its auth packet ("imei=...;token=..." where the token is the MD5 of its root password), to any
 * other command "OK:" and the command. Tests put it on the air through Android's Bluetooth API.
 */
public class TrackerDevice {
    public final String mac;
    public final String imei;
    private final String rootPassword;

    public TrackerDevice(String mac, String imei, String rootPassword) {
        this.mac = mac;
        this.imei = imei;
        this.rootPassword = rootPassword;
    }

    /** The tracker's reply to what the app wrote to it. */
    public byte[] answer(byte[] request) {
        String command = new String(request, StandardCharsets.UTF_8);
        String reply = "AUTH".equals(command) ? "imei=" + imei + ";token=" + PlatformServer.md5(rootPassword) : "OK:" + command;
        return reply.getBytes(StandardCharsets.UTF_8);
    }
}
