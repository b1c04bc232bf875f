/*
 * Derives every server address from one system property, which is read again on each serverUrl
 * call, so a changed setting takes effect on the next call. The static block fills WS_SERVER_URLS
 * once when the class loads.
 */
package live.clawmachine.prize.game;

/**
 * Where the game server is. One setting, the system property {@code claw.server} (a URL ending
 * in "/"), gives the REST base, the WebSocket URLs and the web pages built from the host.
 */
public class GameConstants {
    public static final String SERVER_PROPERTY = "claw.server";
    public static final String DEFAULT_SERVER = "https://api.example/";

    /**
     * Four entries, each the server with http(s) turned into ws(s) plus "ws". WSManager rotates
     * through them on reconnect; serverUrl() refills them if the setting has changed.
     */
    public static final String[] WS_SERVER_URLS = new String[4];
    /**
     * The server value WS_SERVER_URLS was last filled from; null until the static block runs.
     */
    private static String wsServer;

    static {
        serverUrl();
    }

    /**
     * The current REST base, e.g. "http://127.0.0.1:8080/".
     */
    public static synchronized String serverUrl() {
        // DEFAULT_SERVER is used when the property is unset.
        String server = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
        if (!server.equals(wsServer)) {
            java.util.Arrays.fill(WS_SERVER_URLS, server.replaceFirst("^http", "ws") + "ws");
            wsServer = server;
        }
        return server;
    }
}
