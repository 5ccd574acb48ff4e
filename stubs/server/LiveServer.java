// Stand-in for the live SDK's backend: an HTTPS server on loopback with in-memory state.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The replacement backend. One HTTPS listener on 127.0.0.1 answers every host name the client uses
 * (they all resolve to loopback through the test JVM's {@code -Djdk.net.hosts.file}); the Host header
 * tells the hosts apart so that one of them can be marked dead.
 *
 * <p>Settings (system properties): {@code live.server.keystore} (PKCS12 key store with the server
 * certificate, required), {@code live.server.keystore.password} (default "changeit"),
 * {@code live.server.port} (default 443).
 *
 * <p>Every JSON reply is {@code {code, message, data}}; code 0 is success. Calls that need a user
 * check {@code Authorization: Bearer <access_token>} and answer code 401 (HTTP 401) otherwise.
 */
public final class LiveServer {

    public static final String RESOURCE_BASE_URL = "https://resources.example";
    public static final int DEFAULT_PORT = 443;
    /** Allowed distance between the login timestamp and the server clock. */
    public static final long LOGIN_SKEW_SECONDS = 300;
    public static final long WELCOME_DIAMONDS = 1000;

    /** How a host answers. */
    public enum HostState {
        UP,
        /** Health probe says status "down" and every call gets HTTP 503 with code 503. */
        DEAD,
        /** Every connection is closed without a reply (the client sees an I/O error). */
        DROPPED
    }

    /** One request as the server received it. */
    public static final class RequestRecord {
        public final String host;
        public final String method;
        public final String path;
        public final String query;

        RequestRecord(String host, String method, String path, String query) {
            this.host = host;
            this.method = method;
            this.path = path;
            this.query = query;
        }

        @Override
        public String toString() {
            return method + " https://" + host + path + (query == null ? "" : "?" + query);
        }
    }

    /** A business error: HTTP status, envelope code and message. */
    private static final class Reject extends RuntimeException {
        final int httpStatus;
        final int code;

        Reject(int httpStatus, int code, String message) {
            super(message);
            this.httpStatus = httpStatus;
            this.code = code;
        }
    }

    private static final class Resource {
        final String contentType;
        private final Supplier<byte[]> source;
        private byte[] bytes;

        Resource(String contentType, Supplier<byte[]> source) {
            this.contentType = contentType;
            this.source = source;
        }

        synchronized byte[] bytes() {
            if (bytes == null) {
                bytes = source.get();
            }
            return bytes;
        }
    }

    private static final class AccessToken {
        final User user;
        long expiresAtMillis;

        AccessToken(User user, long expiresAtMillis) {
            this.user = user;
            this.expiresAtMillis = expiresAtMillis;
        }
    }

    private static final Set<String> UPLOAD_PURPOSES = Set.of("avatar", "room_cover", "chat", "file", "common");
    private static final int MAX_UPLOAD_BYTES = 20 * 1024 * 1024;
    private static final Pattern ROOM_PATH = Pattern.compile("/room/api/v1/rooms/([^/]+)/(enter|access-status)");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private final String appId;
    private final String appSecret;
    private final SecureRandom random = new SecureRandom();
    private final byte[] serverKey = new byte[32];
    private final String agoraAppId;
    private final String agoraChatAppKey;
    private HttpsServer https;
    private ExecutorService executor;

    // State below is guarded by "this".
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, AccessToken> accessTokens = new HashMap<>();
    private final Map<String, User> refreshTokens = new HashMap<>();
    private final Map<Long, Room> rooms = new LinkedHashMap<>();
    private final Map<String, List<Long>> recommendPools = new HashMap<>();
    private final Map<String, Resource> resources = new HashMap<>();
    private final Map<String, HostState> hostStates = new HashMap<>();
    private final List<H5Package> h5Packages = new ArrayList<>();
    private final List<String> apiBaseUrls = new ArrayList<>();
    private final List<Long> defaultFollows = new ArrayList<>();
    private final List<RequestRecord> requests = new ArrayList<>();
    private final List<String> uploads = new ArrayList<>();
    private String resourceDomain = RESOURCE_BASE_URL;
    private long domainRevision = 1;
    private long nextUserId = 1;
    private long nextRoomId = 1001;
    private long nextSessionId = 500001;
    private long accessTokenLifetimeSeconds = 7200;

    private LiveServer(String appId, String appSecret) {
        this.appId = appId == null ? "" : appId;
        this.appSecret = appSecret == null ? "" : appSecret;
        random.nextBytes(serverKey);
        this.agoraAppId = randomHex(16);
        this.agoraChatAppKey = "61" + (random.nextInt(900000) + 100000) + "#live";
    }

    // ---------------------------------------------------------------- start / stop

    /** Starts a seeded server on the port named by {@code live.server.port} (default 443). */
    public static LiveServer start(String appId, String appSecret) {
        return start(appId, appSecret, Integer.getInteger("live.server.port", DEFAULT_PORT));
    }

    /** Starts a seeded server on the given port (0 picks a free one). */
    public static LiveServer start(String appId, String appSecret, int port) {
        LiveServer server = new LiveServer(appId, appSecret);
        server.seed();
        server.listen(port);
        return server;
    }

    public synchronized void stop() {
        if (https != null) {
            https.stop(0);
            https = null;
        }
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    public int port() {
        return https.getAddress().getPort();
    }

    public String appId() {
        return appId;
    }

    private void listen(int port) {
        try {
            String path = System.getProperty("live.server.keystore");
            if (path == null || path.isEmpty()) {
                throw new IllegalStateException("system property live.server.keystore (PKCS12 key store) is not set");
            }
            char[] password = System.getProperty("live.server.keystore.password", "changeit").toCharArray();
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(path)) {
                keyStore.load(in, password);
            }
            // The JDK's own provider, whatever providers the test runtime installs in front of it.
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            keyManagers.init(keyStore, password);
            SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
            tls.init(keyManagers.getKeyManagers(), null, null);
            initJsseOutsideConscrypt(tls);

            InetAddress loopback = InetAddress.getByAddress("localhost", new byte[] {127, 0, 0, 1});
            https = HttpsServer.create(new InetSocketAddress(loopback, port), 64);
            https.setHttpsConfigurator(new HttpsConfigurator(tls));
            https.createContext("/", this::handle);
            executor = Executors.newCachedThreadPool(task -> {
                Thread thread = new Thread(task, "live-server");
                thread.setDaemon(true);
                return thread;
            });
            https.setExecutor(executor);
            https.start();
        } catch (IOException | java.security.GeneralSecurityException e) {
            throw new IllegalStateException("live server failed to start on port " + port + ": " + e, e);
        }
    }

    /*
     * SunJSSE builds its table of named groups once per JVM, through AlgorithmParameters("EC") of the
     * first provider. Under Robolectric that is Conscrypt, which cannot describe the binary curves
     * and fails the table. So the table is built once with Conscrypt moved out of the way.
     */
    private static synchronized void initJsseOutsideConscrypt(SSLContext tls) {
        java.security.Provider[] providers = java.security.Security.getProviders();
        List<java.security.Provider> moved = new ArrayList<>();
        for (java.security.Provider provider : providers) {
            if (provider.getName().equals("Conscrypt")) {
                moved.add(provider);
            }
        }
        for (java.security.Provider provider : moved) {
            java.security.Security.removeProvider(provider.getName());
        }
        try {
            tls.createSSLEngine();
        } finally {
            for (java.security.Provider provider : moved) {
                java.security.Security.insertProviderAt(provider, 1);
            }
        }
    }

    private void seed() {
        apiBaseUrls.add("https://api1.example");
        apiBaseUrls.add("https://api2.example");
        String[] hosts = {"Mia", "Leo", "Aria", "Kai", "Nora", "Eli", "Zoe", "Finn", "Ivy", "Max",
                "Luna", "Owen", "Ruby", "Jack", "Emma", "Noah", "Lily", "Theo", "Cleo", "Ezra"};
        long now = nowSeconds();
        for (int i = 0; i < 18; i++) {
            addRoom(hosts[i] + "'s live", hosts[i], i == 2 ? "show" : "normal", 98000 - i * 4700L, 40 + i * 13L, now - 600 + i * 30L);
        }
        Room paid = addRoom("VIP night with " + hosts[18], hosts[18], "normal", 5200, 21, now - 300);
        setRoomPaid(paid.id, 600, 30);
        Room closed = addRoom(hosts[19] + "'s morning show", hosts[19], "normal", 300, 0, now - 7200);
        closeRoom(closed.id);
        defaultFollows.add(1001L);
        defaultFollows.add(1004L);
        defaultFollows.add(1009L);
        defaultFollows.add(paid.id);
        defaultFollows.add(closed.id);
        String[] gifts = {"rose", "heart", "rocket", "castle"};
        for (int i = 0; i < gifts.length; i++) {
            final int n = i;
            putResource("/gifts/" + gifts[i] + ".svga", "application/octet-stream", () -> ResourceFiles.svga(300, 300, 20, 40 + n * 10));
            putResource("/gifts/" + gifts[i] + ".mp4", "video/mp4", () -> ResourceFiles.mp4(2048 + n * 512, n + 7));
        }
        publishH5Package("1.1.0", 2, H5Package.Variant.PLAIN);
    }

    // ---------------------------------------------------------------- mutators for tests

    /** Sets the user's wallet, creating the (registered) user if needed. */
    public synchronized void setWallet(String hostUid, long diamond, long diamondDebt) {
        User user = userFor(hostUid, "LiveUser");
        user.diamond = diamond;
        user.diamondDebt = diamondDebt;
    }

    public synchronized long[] wallet(String hostUid) {
        User user = users.get(hostUid);
        return user == null ? null : new long[] {user.diamond, user.diamondDebt};
    }

    /** Host names are compared without port, case-insensitively. */
    public synchronized void setHostState(String host, HostState state) {
        hostStates.put(normalizeHost(host), state);
    }

    /** The host's health probe fails and every call on it gets HTTP 503 / code 503. */
    public void markHostDead(String host) {
        setHostState(host, HostState.DEAD);
    }

    /** Every connection to the host is closed without a reply. */
    public void dropConnections(String host) {
        setHostState(host, HostState.DROPPED);
    }

    public void markHostUp(String host) {
        setHostState(host, HostState.UP);
    }

    /** Replaces the API domains listed by discovery (e.g. "https://api3.example") and bumps the revision. */
    public synchronized void setApiDomains(String... baseUrls) {
        apiBaseUrls.clear();
        Collections.addAll(apiBaseUrls, baseUrls);
        domainRevision++;
    }

    /** Replaces the resource domain listed by discovery (e.g. "https://cdn.example") and bumps the revision. */
    public synchronized void setResourceDomain(String baseUrl) {
        resourceDomain = baseUrl;
        domainRevision++;
    }

    public synchronized long domainRevision() {
        return domainRevision;
    }

    /** Adds a live, free room of kind "normal" and returns it. */
    public Room addRoom(String title, String nickname) {
        return addRoom(title, nickname, "normal", 1000, 10, nowSeconds());
    }

    public synchronized Room addRoom(String title, String nickname, String liveKind, long heat, long viewers, long createdAt) {
        long id = nextRoomId++;
        Room room = new Room(id, title, nickname, (int) (20000 + id), liveKind, heat, viewers, createdAt);
        if ("show".equals(liveKind)) {
            room.showStatus = 1;
        }
        rooms.put(id, room);
        putResource(room.coverPath(), "image/png", () -> ResourceFiles.png(id, 96));
        putResource(room.avatarPath(), "image/png", () -> ResourceFiles.png(id * 31 + 7, 48));
        return room;
    }

    public synchronized Room room(long roomId) {
        return rooms.get(roomId);
    }

    /** The room stops being live: feeds show is_live false, enter answers code 6002. */
    public synchronized void closeRoom(long roomId) {
        requireRoom(roomId).live = false;
    }

    public synchronized void reopenRoom(long roomId) {
        requireRoom(roomId).live = true;
    }

    /** Makes the room paid: enter answers code 403 until {@link #unlockRoom} for that user. */
    public synchronized void setRoomPaid(long roomId, long priceMinor, int durationDays) {
        Room room = requireRoom(roomId);
        room.paid = true;
        room.priceMinor = priceMinor;
        room.durationDays = durationDays;
    }

    /** Grants the user access to a paid room for the room's duration. */
    public synchronized void unlockRoom(String hostUid, long roomId) {
        Room room = requireRoom(roomId);
        userFor(hostUid, "LiveUser").unlocks.put(roomId, nowSeconds() + Math.max(1, room.durationDays) * 86400L);
    }

    public synchronized void follow(String hostUid, long roomId) {
        requireRoom(roomId);
        userFor(hostUid, "LiveUser").follows.add(roomId);
    }

    public synchronized void unfollow(String hostUid, long roomId) {
        userFor(hostUid, "LiveUser").follows.remove(roomId);
    }

    /** Every access token the user holds stops being accepted (refresh tokens stay valid). */
    public synchronized void expireTokens(String hostUid) {
        for (AccessToken token : accessTokens.values()) {
            if (token.user.hostUid.equals(hostUid)) {
                token.expiresAtMillis = 0;
            }
        }
    }

    /** The user's refresh tokens stop being accepted. */
    public synchronized void revokeRefreshTokens(String hostUid) {
        refreshTokens.values().removeIf(user -> user.hostUid.equals(hostUid));
    }

    /** expires_in given to tokens issued from now on. */
    public synchronized void setAccessTokenLifetime(long seconds) {
        accessTokenLifetimeSeconds = seconds;
    }

    /** The user's IM token is withdrawn: the next IM token call (or room enter) issues a new one. */
    public synchronized void expireImToken(String hostUid) {
        userFor(hostUid, "LiveUser").imToken = null;
    }

    /** Whether the IM token call reports an existing chat account for the user. */
    public synchronized void setImAccount(String hostUid, boolean exists) {
        userFor(hostUid, "LiveUser").imExists = exists;
    }

    /** Publishes a correct package (files at the zip root). */
    public H5Package publishH5Package(String versionName, long versionCode) {
        return publishH5Package(versionName, versionCode, H5Package.Variant.PLAIN);
    }

    /** Publishes a package; the update check announces the one with the highest version_code (latest wins a tie). */
    public synchronized H5Package publishH5Package(String versionName, long versionCode, H5Package.Variant variant) {
        String path = "/h5/live_h5-" + versionName + "-" + versionCode + "-" + randomHex(4) + ".zip";
        H5Package pkg = new H5Package(versionName, versionCode, variant, RESOURCE_BASE_URL + path, nowSeconds());
        h5Packages.add(pkg);
        byte[] zip = pkg.zip;
        putResource(path, "application/zip", () -> zip);
        return pkg;
    }

    public synchronized H5Package latestH5Package() {
        H5Package latest = null;
        for (H5Package pkg : h5Packages) {
            if (latest == null || pkg.versionCode >= latest.versionCode) {
                latest = pkg;
            }
        }
        return latest;
    }

    /** Serves the bytes by GET at the path on every host. */
    public void putResource(String path, String contentType, byte[] bytes) {
        putResource(path, contentType, () -> bytes);
    }

    /** Serves at the path, on every host, the bytes the source gives when first asked for them. */
    public synchronized void putResource(String path, String contentType, Supplier<byte[]> source) {
        resources.put(path, new Resource(contentType, source));
    }

    /** The bytes served at the path, or null. */
    public byte[] resource(String path) {
        Resource resource;
        synchronized (this) {
            resource = resources.get(path);
        }
        return resource == null ? null : resource.bytes();
    }

    /** Bodies of POST /live-module/enter the user sent (sdk_version, h5_resource_version, entered_at). */
    public synchronized List<Map<String, String>> liveModuleEnters(String hostUid) {
        User user = users.get(hostUid);
        return user == null ? List.of() : new ArrayList<>(user.liveModuleEnters);
    }

    /** Paths of stored uploads, oldest first. */
    public synchronized List<String> uploads() {
        return new ArrayList<>(uploads);
    }

    /** Requests received so far (the latest 5000), oldest first. */
    public synchronized List<RequestRecord> requests() {
        return new ArrayList<>(requests);
    }

    public synchronized void clearRequests() {
        requests.clear();
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String host = normalizeHost(exchange.getRequestHeaders().getFirst("Host"));
            String method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
            String path = exchange.getRequestURI().getPath();
            HostState state;
            synchronized (this) {
                requests.add(new RequestRecord(host, method, path, exchange.getRequestURI().getRawQuery()));
                if (requests.size() > 5000) {
                    requests.remove(0);
                }
                state = hostStates.getOrDefault(host, HostState.UP);
            }
            if (state == HostState.DROPPED) {
                // Closing before any response header is sent closes the connection itself.
                return;
            }
            if (state == HostState.DEAD) {
                if (path.equals("/user/healthz")) {
                    JsonObject health = new JsonObject();
                    health.addProperty("service", "user");
                    health.addProperty("status", "down");
                    sendJson(exchange, 503, health);
                } else {
                    sendJson(exchange, 503, envelope(503, "service unavailable", null));
                }
                return;
            }
            try {
                route(exchange, method, path);
            } catch (Reject reject) {
                // A body not read yet is read to its end before the answer: a client on a
                // kept-alive connection sends its next request once it has the answer, and the JDK
                // server loses a request that arrives while it still drains this one's body.
                try {
                    exchange.getRequestBody().transferTo(OutputStream.nullOutputStream());
                } catch (IOException closed) {
                    // readBody has already read the body and closed it.
                }
                sendJson(exchange, reject.httpStatus, envelope(reject.code, reject.getMessage(), null));
            }
        } catch (Exception e) {
            sendJson(exchange, 500, envelope(500, "internal error: " + e, null));
        } finally {
            exchange.close();
        }
    }

    private void route(HttpExchange exchange, String method, String path) throws IOException {
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        switch (path) {
            case "/user/api/v1/client/domains":
                requireMethod(method, "GET");
                sendOk(exchange, domains());
                return;
            case "/user/healthz":
                requireMethod(method, "GET");
                JsonObject health = new JsonObject();
                health.addProperty("service", "user");
                health.addProperty("status", "ok");
                sendJson(exchange, 200, health);
                return;
            case "/auth/login":
                requireMethod(method, "POST");
                sendOk(exchange, login(jsonBody(exchange)));
                return;
            case "/auth/refresh":
                requireMethod(method, "POST");
                sendOk(exchange, refresh(jsonBody(exchange)));
                return;
            case "/message/api/v1/im/token":
                requireMethod(method, "GET");
                sendOk(exchange, imToken(authenticate(exchange)));
                return;
            case "/wallet/api/v1/wallet/balance":
                requireMethod(method, "GET");
                sendOk(exchange, walletBalance(authenticate(exchange)));
                return;
            case "/live-module/enter":
                requireMethod(method, "POST");
                sendOk(exchange, liveModuleEnter(authenticate(exchange), jsonBody(exchange)));
                return;
            case "/room/api/v1/recommend":
                requireMethod(method, "GET");
                sendOk(exchange, recommend(authenticate(exchange), query));
                return;
            case "/room/api/v1/following":
                requireMethod(method, "GET");
                sendOk(exchange, following(authenticate(exchange), query));
                return;
            case "/room/api/v1/follow/recommend":
                requireMethod(method, "GET");
                sendOk(exchange, followRecommend(authenticate(exchange), query));
                return;
            case "/room/api/v1/discover/feed":
                requireMethod(method, "GET");
                sendOk(exchange, discoverFeed(authenticate(exchange), query));
                return;
            case "/files/upload":
                requireMethod(method, "POST");
                sendOk(exchange, upload(authenticate(exchange), exchange));
                return;
            case "/user/api/v1/client/h5-package/latest":
                requireMethod(method, "GET");
                sendOk(exchange, h5PackageLatest(query));
                return;
            default:
                break;
        }
        Matcher roomCall = ROOM_PATH.matcher(path);
        if (roomCall.matches()) {
            long roomId = parseRoomId(roomCall.group(1));
            if (roomCall.group(2).equals("enter")) {
                requireMethod(method, "POST");
                sendOk(exchange, enterRoom(authenticate(exchange), roomId));
            } else {
                requireMethod(method, "GET");
                sendOk(exchange, accessStatus(authenticate(exchange), roomId));
            }
            return;
        }
        Resource resource;
        synchronized (this) {
            resource = resources.get(path);
        }
        if (resource != null && (method.equals("GET") || method.equals("HEAD"))) {
            byte[] bytes = resource.bytes();
            exchange.getResponseHeaders().set("Content-Type", resource.contentType);
            if (method.equals("HEAD")) {
                exchange.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
                exchange.sendResponseHeaders(200, -1);
            } else {
                send(exchange, 200, bytes);
            }
            return;
        }
        throw new Reject(404, 404, "not found: " + path);
    }

    // ---------------------------------------------------------------- discovery

    private synchronized JsonObject domains() {
        long now = nowSeconds();
        JsonArray list = new JsonArray();
        int priority = 1;
        for (String baseUrl : apiBaseUrls) {
            list.add(domain("api", baseUrl, priority++));
        }
        list.add(domain("resource", resourceDomain, 1));
        JsonObject data = new JsonObject();
        data.addProperty("revision", domainRevision);
        data.add("domains", list);
        data.addProperty("expires_at", now + 86400);
        data.addProperty("server_time", now);
        return data;
    }

    private static JsonObject domain(String type, String baseUrl, int priority) {
        JsonObject item = new JsonObject();
        item.addProperty("type", type);
        item.addProperty("base_url", baseUrl);
        item.addProperty("health_check_path", "/user/healthz");
        item.addProperty("priority", priority);
        return item;
    }

    // ---------------------------------------------------------------- auth

    private synchronized JsonObject login(JsonObject body) {
        if (appSecret.isEmpty()) {
            throw new Reject(401, 1002, "app secret not configured");
        }
        String sentAppId = string(body, "app_id");
        if (!appId.equals(sentAppId)) {
            throw new Reject(401, 1001, "unknown app_id");
        }
        String hostUid = string(body, "host_uid");
        if (hostUid == null || hostUid.trim().isEmpty()) {
            throw new Reject(400, 400, "host_uid required");
        }
        Long timestamp = longValue(body, "timestamp");
        if (timestamp == null) {
            throw new Reject(400, 400, "timestamp required");
        }
        if (Math.abs(nowSeconds() - timestamp) > LOGIN_SKEW_SECONDS) {
            throw new Reject(401, 1003, "timestamp out of range");
        }
        String sign = string(body, "sign");
        String expected = hmacHex(appSecret.getBytes(StandardCharsets.UTF_8), appId + "\n" + hostUid + "\n" + timestamp);
        if (sign == null || !MessageDigest.isEqual(expected.getBytes(StandardCharsets.UTF_8), sign.getBytes(StandardCharsets.UTF_8))) {
            throw new Reject(401, 1004, "invalid sign");
        }
        User user = users.get(hostUid);
        if (user == null) {
            JsonElement autoRegister = body.get("auto_register");
            if (autoRegister != null && autoRegister.isJsonPrimitive() && !autoRegister.getAsBoolean()) {
                throw new Reject(404, 1005, "user not registered");
            }
            String nickname = string(body, "nickname");
            user = userFor(hostUid, nickname == null || nickname.trim().isEmpty() ? "LiveUser" : nickname.trim());
        }
        ensureImToken(user);

        String accessToken = "at_" + randomHex(24);
        String refreshToken = "rt_" + randomHex(24);
        accessTokens.put(accessToken, new AccessToken(user, System.currentTimeMillis() + accessTokenLifetimeSeconds * 1000L));
        refreshTokens.put(refreshToken, user);

        JsonObject data = new JsonObject();
        data.addProperty("access_token", accessToken);
        data.addProperty("refresh_token", refreshToken);
        data.addProperty("token_type", "Bearer");
        data.addProperty("expires_in", accessTokenLifetimeSeconds);
        data.addProperty("appid", agoraAppId);
        data.addProperty("appkey", agoraChatAppKey);
        if (user.imExists) {
            data.addProperty("userId", user.imUserId);
            data.addProperty("token", user.imToken);
            data.addProperty("expire", user.imTokenExpireAt);
        }
        data.addProperty("nickname", user.nickname);
        JsonObject userJson = new JsonObject();
        userJson.addProperty("user_id", user.userId);
        userJson.addProperty("host_uid", user.hostUid);
        userJson.addProperty("nickname", user.nickname);
        data.add("user", userJson);
        return data;
    }

    private synchronized JsonObject refresh(JsonObject body) {
        String refreshToken = string(body, "refresh_token");
        User user = refreshToken == null ? null : refreshTokens.get(refreshToken);
        if (user == null) {
            throw new Reject(401, 401, "invalid refresh token");
        }
        String accessToken = "at_" + randomHex(24);
        accessTokens.put(accessToken, new AccessToken(user, System.currentTimeMillis() + accessTokenLifetimeSeconds * 1000L));
        JsonObject data = new JsonObject();
        data.addProperty("access_token", accessToken);
        data.addProperty("refresh_token", refreshToken);
        data.addProperty("token_type", "Bearer");
        data.addProperty("expires_in", accessTokenLifetimeSeconds);
        return data;
    }

    private User authenticate(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.regionMatches(true, 0, "Bearer ", 0, 7)) {
            throw new Reject(401, 401, "missing bearer token");
        }
        String token = header.substring(7).trim();
        synchronized (this) {
            AccessToken access = accessTokens.get(token);
            if (access == null) {
                throw new Reject(401, 401, "unknown token");
            }
            if (System.currentTimeMillis() >= access.expiresAtMillis) {
                throw new Reject(401, 401, "token expired");
            }
            return access.user;
        }
    }

    private synchronized JsonObject imToken(User user) {
        JsonObject data = new JsonObject();
        data.addProperty("exists", user.imExists);
        if (user.imExists) {
            ensureImToken(user);
            data.addProperty("appkey", agoraChatAppKey);
            data.addProperty("userId", user.imUserId);
            data.addProperty("token", user.imToken);
            data.addProperty("expire", user.imTokenExpireAt);
        }
        return data;
    }

    private void ensureImToken(User user) {
        long now = nowSeconds();
        if (user.imToken == null || user.imTokenExpireAt - 600 < now) {
            user.imTokenExpireAt = now + 86400;
            user.imToken = "im_" + randomHex(32);
        }
    }

    // ---------------------------------------------------------------- wallet, live module

    private synchronized JsonObject walletBalance(User user) {
        JsonObject data = new JsonObject();
        data.addProperty("diamond", user.diamond);
        data.addProperty("diamond_debt", user.diamondDebt);
        return data;
    }

    private synchronized JsonObject liveModuleEnter(User user, JsonObject body) {
        Map<String, String> record = new LinkedHashMap<>();
        record.put("sdk_version", string(body, "sdk_version"));
        record.put("h5_resource_version", string(body, "h5_resource_version"));
        record.put("entered_at", String.valueOf(nowSeconds()));
        user.liveModuleEnters.add(record);
        JsonObject data = new JsonObject();
        for (Map.Entry<String, String> entry : record.entrySet()) {
            data.addProperty(entry.getKey(), entry.getValue());
        }
        return data;
    }

    // ---------------------------------------------------------------- feeds and rooms

    private synchronized JsonObject recommend(User user, Map<String, String> query) {
        int page = page(query);
        int pageSize = pageSize(query, 15);
        String poolToken = query.get("pool_token");
        List<Long> pool = poolToken == null ? null : recommendPools.get(poolToken);
        if (pool == null) {
            // A new pool: the live rooms by heat at this moment; later pages page through this snapshot.
            pool = new ArrayList<>();
            for (Room room : sorted(Comparator.comparingLong((Room r) -> r.heat).reversed())) {
                if (room.live) {
                    pool.add(room.id);
                }
            }
            poolToken = "pool_" + randomHex(12);
            recommendPools.put(poolToken, pool);
        }
        List<Room> pageRooms = new ArrayList<>();
        for (int i = (page - 1) * pageSize; i < Math.min(pool.size(), page * pageSize); i++) {
            pageRooms.add(rooms.get(pool.get(i)));
        }
        JsonObject data = pageData(user, pageRooms, page, pageSize, pool.size());
        data.addProperty("pool_token", poolToken);
        return data;
    }

    private synchronized JsonObject following(User user, Map<String, String> query) {
        List<Room> followed = new ArrayList<>();
        for (Long id : user.follows) {
            Room room = rooms.get(id);
            if (room != null) {
                followed.add(room);
            }
        }
        // Live rooms first (by heat), then the ones that are off air.
        followed.sort(Comparator.comparing((Room r) -> !r.live).thenComparing(Comparator.comparingLong((Room r) -> r.heat).reversed()));
        return slice(user, followed, query, 20);
    }

    private synchronized JsonObject followRecommend(User user, Map<String, String> query) {
        List<Room> candidates = new ArrayList<>();
        for (Room room : sorted(Comparator.comparingLong((Room r) -> r.heat).reversed())) {
            if (room.live && !user.follows.contains(room.id)) {
                candidates.add(room);
            }
        }
        return slice(user, candidates, query, 20);
    }

    private synchronized JsonObject discoverFeed(User user, Map<String, String> query) {
        List<Room> live = new ArrayList<>();
        for (Room room : sorted(Comparator.comparingLong((Room r) -> r.createdAt).reversed().thenComparing(Comparator.comparingLong((Room r) -> r.id).reversed()))) {
            if (room.live) {
                live.add(room);
            }
        }
        return slice(user, live, query, 20);
    }

    private JsonObject slice(User user, List<Room> all, Map<String, String> query, int defaultPageSize) {
        int page = page(query);
        int pageSize = pageSize(query, defaultPageSize);
        int from = Math.min(all.size(), (page - 1) * pageSize);
        int to = Math.min(all.size(), page * pageSize);
        return pageData(user, all.subList(from, to), page, pageSize, all.size());
    }

    private JsonObject pageData(User user, List<Room> pageRooms, int page, int pageSize, int total) {
        JsonArray list = new JsonArray();
        for (Room room : pageRooms) {
            list.add(roomJson(room, user));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("page", page);
        data.addProperty("page_size", pageSize);
        data.addProperty("total", total);
        data.addProperty("has_more", (long) page * pageSize < total);
        return data;
    }

    private JsonObject roomJson(Room room, User user) {
        JsonObject item = new JsonObject();
        item.addProperty("room_id", room.id);
        item.addProperty("title", room.title);
        item.addProperty("cover", RESOURCE_BASE_URL + room.coverPath());
        item.addProperty("avatar", RESOURCE_BASE_URL + room.avatarPath());
        item.addProperty("nickname", room.nickname);
        item.addProperty("rtc_host_uid", room.hostRtcUid);
        item.addProperty("rtc_channel", room.rtcChannel);
        if (room.live) {
            long expire = nowSeconds() + 3600;
            item.addProperty("rtc_token", rtcToken(room.rtcChannel, user.rtcUid, expire));
        } else {
            item.addProperty("rtc_token", "");
        }
        item.addProperty("rtc_token_uid", user.rtcUid);
        item.addProperty("heat", room.heat);
        item.addProperty("viewer_count", room.live ? room.viewerCount() : 0);
        item.addProperty("is_live", room.live);
        item.addProperty("live_kind", room.liveKind);
        if ("show".equals(room.liveKind)) {
            item.addProperty("show_status", room.showStatus);
        }
        JsonObject ticket = new JsonObject();
        ticket.addProperty("is_ticket", room.paid);
        ticket.addProperty("status", room.paid ? 2 : 0);
        item.add("ticket", ticket);
        return item;
    }

    private synchronized JsonObject accessStatus(User user, long roomId) {
        Room room = rooms.get(roomId);
        if (room == null) {
            throw new Reject(404, 404, "room not found");
        }
        if (!room.live) {
            throw new Reject(200, 6002, "room closed");
        }
        JsonObject data = new JsonObject();
        data.addProperty("room_id", room.id);
        data.addProperty("is_live", true);
        data.addProperty("access_mode", room.paid ? "paid" : "free");
        data.addProperty("allowed", !room.paid || entitlementEnd(user, room) > 0);
        return data;
    }

    private synchronized JsonObject enterRoom(User user, long roomId) {
        Room room = rooms.get(roomId);
        if (room == null) {
            throw new Reject(404, 404, "room not found");
        }
        if (!room.live) {
            throw new Reject(200, 6002, "room closed");
        }
        long entitledUntil = room.paid ? entitlementEnd(user, room) : 0;
        if (room.paid && entitledUntil == 0) {
            throw new Reject(403, 403, "paid room: unlock required");
        }
        synchronized (room.viewers) {
            room.viewers.add(user.hostUid);
        }
        ensureImToken(user);
        long now = nowSeconds();
        long rtcExpire = now + 3600;

        JsonObject data = new JsonObject();
        data.addProperty("room_id", room.id);
        data.addProperty("session_id", nextSessionId++);
        data.addProperty("rtc_channel", room.rtcChannel);
        data.addProperty("rtc_token", rtcToken(room.rtcChannel, user.rtcUid, rtcExpire));
        data.addProperty("rtc_token_uid", user.rtcUid);
        data.addProperty("rtc_host_uid", room.hostRtcUid);
        data.addProperty("im_group_id", room.imGroupId);
        data.addProperty("im_app_key", agoraChatAppKey);
        data.addProperty("im_user_id", user.imUserId);
        data.addProperty("im_token", user.imToken);
        data.addProperty("token_expire_at", Math.min(rtcExpire, user.imTokenExpireAt));
        data.addProperty("online_count", room.viewerCount());

        JsonObject access = new JsonObject();
        access.addProperty("access_mode", room.paid ? "paid" : "free");
        access.addProperty("allowed", true);
        access.addProperty("final_allowed", true);
        access.addProperty("entitled", room.paid);
        access.addProperty("permanent", false);
        access.addProperty("entitlement_expire_at", entitledUntil);
        access.addProperty("ticket_exempt", false);
        access.addProperty("daily_free_sec", 0);
        access.addProperty("used_sec", 0);
        access.addProperty("remaining_sec", room.paid ? Math.max(0, entitledUntil - now) : 0);
        access.addProperty("reason", room.paid ? "entitled" : "free_room");
        access.addProperty("next_action", "none");
        JsonObject offer = new JsonObject();
        offer.addProperty("price_minor", room.paid ? room.priceMinor : 0);
        offer.addProperty("currency", "CNY");
        offer.addProperty("duration_days", room.paid ? room.durationDays : 0);
        offer.addProperty("duration_text", room.paid ? room.durationDays + " days" : "");
        access.add("offer", offer);
        data.add("live_access", access);
        return data;
    }

    private long entitlementEnd(User user, Room room) {
        Long until = user.unlocks.get(room.id);
        return until != null && until > nowSeconds() ? until : 0;
    }

    /**
     * Only the "006" prefix and the App ID follow the Agora token layout: the rest is an HMAC
     * slice and the hex expiry. Agora's own 006 tokens carry a base64-packed signature and message
     * instead, so Agora would not accept these tokens.
     */
    private String rtcToken(String channel, int uid, long expire) {
        return "006" + agoraAppId + hmacHex(serverKey, "rtc\n" + channel + "\n" + uid + "\n" + expire).substring(0, 40) + Long.toHexString(expire);
    }

    private List<Room> sorted(Comparator<Room> order) {
        List<Room> all = new ArrayList<>(rooms.values());
        all.sort(order);
        return all;
    }

    // ---------------------------------------------------------------- uploads

    private JsonObject upload(User user, HttpExchange exchange) throws IOException {
        String boundary = Multipart.boundary(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (boundary == null) {
            throw new Reject(400, 400, "multipart/form-data with a boundary expected");
        }
        byte[] body = readBody(exchange, MAX_UPLOAD_BYTES);
        List<Multipart.Part> parts;
        try {
            parts = Multipart.parse(body, boundary);
        } catch (IllegalArgumentException e) {
            throw new Reject(400, 400, "malformed multipart body: " + e.getMessage());
        }
        Multipart.Part file = null;
        String purpose = "chat";
        for (Multipart.Part part : parts) {
            if (part.name.equals("file") && file == null) {
                file = part;
            } else if (part.name.equals("purpose")) {
                purpose = part.text().trim();
            }
        }
        if (file == null || file.fileName == null) {
            throw new Reject(400, 400, "file part missing");
        }
        if (file.body.length == 0) {
            throw new Reject(400, 400, "empty file");
        }
        if (!UPLOAD_PURPOSES.contains(purpose)) {
            throw new Reject(400, 400, "unknown purpose: " + purpose);
        }
        String contentType = file.contentType();
        String path = "/uploads/" + purpose + "/" + user.userId + "/" + randomHex(8) + extension(file.fileName, contentType);
        byte[] bytes = file.body;
        putResource(path, contentType, () -> bytes);
        synchronized (this) {
            uploads.add(path);
        }
        JsonObject data = new JsonObject();
        data.addProperty("path", path);
        data.addProperty("url", RESOURCE_BASE_URL + path);
        data.addProperty("size", bytes.length);
        data.addProperty("content_type", contentType);
        data.addProperty("purpose", purpose);
        data.addProperty("file_name", file.fileName);
        data.addProperty("sha256", H5Package.sha256(bytes));
        return data;
    }

    private static String extension(String fileName, String contentType) {
        int dot = fileName.lastIndexOf('.');
        if (dot >= 0 && dot < fileName.length() - 1) {
            String ext = fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
            if (ext.matches("[a-z0-9]{1,5}")) {
                return "." + ext;
            }
        }
        switch (contentType.toLowerCase(Locale.ROOT)) {
            case "image/jpeg":
                return ".jpg";
            case "image/png":
                return ".png";
            case "image/webp":
                return ".webp";
            case "image/gif":
                return ".gif";
            case "image/heic":
                return ".heic";
            default:
                return ".bin";
        }
    }

    // ---------------------------------------------------------------- H5 package update

    /*
     * H5 package update check (the client's updater follows this contract; no token needed).
     *
     *   GET /user/api/v1/client/h5-package/latest?platform=android&version=<name>&version_code=<n>
     *     version_code: the package version code the client runs now (default 0).
     *   -> {code:0, message:"ok", data:{
     *        has_update: bool,            true when the latest package's version_code > version_code
     *        platform: "android",
     *        version_name: str,           e.g. "1.1.0" (manifest "version")
     *        version_code: long,          (manifest "version_code")
     *        min_supported_version_code: long,
     *        download_url: str,           absolute https URL on the resource host, GET without token,
     *                                     answers the zip bytes (application/zip)
     *        package_sha256: str,         lowercase hex SHA-256 of the zip bytes
     *        package_size_bytes: long,
     *        release_notes: str,
     *        published_at: long }}        Unix seconds
     *   With no package published, data is {has_update:false}. The release fields always describe the
     *   latest package, whether or not it is newer.
     *
     * The zip holds index.html and manifest.json ({name, version, version_code, entry}) at its root or
     * inside one top folder.
     */
    private JsonObject h5PackageLatest(Map<String, String> query) {
        long clientCode = 0;
        String codeText = query.get("version_code");
        if (codeText != null && !codeText.trim().isEmpty()) {
            try {
                clientCode = Long.parseLong(codeText.trim());
            } catch (NumberFormatException e) {
                throw new Reject(400, 400, "version_code must be a number");
            }
        }
        H5Package latest = latestH5Package();
        JsonObject data = new JsonObject();
        data.addProperty("has_update", latest != null && latest.versionCode > clientCode);
        if (latest != null) {
            data.addProperty("platform", H5Package.PLATFORM);
            data.addProperty("version_name", latest.versionName);
            data.addProperty("version_code", latest.versionCode);
            data.addProperty("min_supported_version_code", latest.minSupportedVersionCode);
            data.addProperty("download_url", latest.downloadUrl);
            data.addProperty("package_sha256", latest.packageSha256);
            data.addProperty("package_size_bytes", latest.packageSizeBytes);
            data.addProperty("release_notes", latest.releaseNotes);
            data.addProperty("published_at", latest.publishedAt);
        }
        return data;
    }

    // ---------------------------------------------------------------- helpers

    /** The user for hostUid, created (registered, with the welcome wallet and default follows) if new. */
    private User userFor(String hostUid, String nickname) {
        User user = users.get(hostUid);
        if (user == null) {
            user = new User(hostUid, nextUserId++, nickname);
            user.diamond = WELCOME_DIAMONDS;
            for (Long id : defaultFollows) {
                if (rooms.containsKey(id)) {
                    user.follows.add(id);
                }
            }
            users.put(hostUid, user);
        }
        return user;
    }

    private Room requireRoom(long roomId) {
        Room room = rooms.get(roomId);
        if (room == null) {
            throw new IllegalArgumentException("no room " + roomId);
        }
        return room;
    }

    private static long parseRoomId(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            throw new Reject(404, 404, "room not found");
        }
    }

    private static void requireMethod(String method, String expected) {
        if (!method.equals(expected)) {
            throw new Reject(405, 405, "method not allowed");
        }
    }

    private static int page(Map<String, String> query) {
        return (int) Math.max(1, parseLong(query.get("page"), 1));
    }

    private static int pageSize(Map<String, String> query, int defaultSize) {
        long size = parseLong(query.get("page_size"), defaultSize);
        return (int) Math.max(1, Math.min(50, size));
    }

    private static long parseLong(String text, long fallback) {
        if (text == null) {
            return fallback;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            throw new Reject(400, 400, "not a number: " + text);
        }
    }

    private static String string(JsonObject body, String key) {
        JsonElement value = body.get(key);
        if (value == null || value.isJsonNull()) {
            return null;
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    private static Long longValue(JsonObject body, String key) {
        JsonElement value = body.get(key);
        if (value == null || !value.isJsonPrimitive()) {
            return null;
        }
        JsonPrimitive primitive = value.getAsJsonPrimitive();
        try {
            return primitive.isNumber() ? primitive.getAsLong() : Long.parseLong(primitive.getAsString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    private static JsonObject jsonBody(HttpExchange exchange) throws IOException {
        byte[] body = readBody(exchange, 1024 * 1024);
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return new JsonObject();
        }
        try {
            JsonElement parsed = JsonParser.parseString(text);
            if (!parsed.isJsonObject()) {
                throw new Reject(400, 400, "JSON object expected");
            }
            return parsed.getAsJsonObject();
        } catch (RuntimeException e) {
            if (e instanceof Reject) {
                throw e;
            }
            throw new Reject(400, 400, "invalid json");
        }
    }

    private static byte[] readBody(HttpExchange exchange, int limit) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[16384];
            int n;
            while ((n = in.read(buffer)) > 0) {
                if (out.size() + n > limit) {
                    throw new Reject(413, 413, "request body too large");
                }
                out.write(buffer, 0, n);
            }
        }
        return out.toByteArray();
    }

    private static JsonObject envelope(int code, String message, JsonObject data) {
        JsonObject root = new JsonObject();
        root.addProperty("code", code);
        root.addProperty("message", message);
        root.add("data", data);
        return root;
    }

    private static void sendOk(HttpExchange exchange, JsonObject data) throws IOException {
        sendJson(exchange, 200, envelope(0, "ok", data));
    }

    private static void sendJson(HttpExchange exchange, int status, JsonObject body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, status, GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static String normalizeHost(String host) {
        if (host == null) {
            return "";
        }
        String name = host.trim().toLowerCase(Locale.ROOT);
        int colon = name.lastIndexOf(':');
        if (colon > 0 && name.indexOf(']') < colon) {
            name = name.substring(0, colon);
        }
        return name.endsWith(".") ? name.substring(0, name.length() - 1) : name;
    }

    private static String hmacHex(byte[] key, String message) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            byte[] digest = mac.doFinal(message.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private String randomHex(int bytes) {
        byte[] buffer = new byte[bytes];
        random.nextBytes(buffer);
        StringBuilder hex = new StringBuilder(bytes * 2);
        for (byte b : buffer) {
            hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return hex.toString();
    }

    private static long nowSeconds() {
        return System.currentTimeMillis() / 1000;
    }
}
