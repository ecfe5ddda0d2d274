/*
 * Stand-in for the servers the app talks to, which cannot be had here: the IPTV portal
 * (player_api.php, the /ott/ endpoints and the live, movie and series streams at
 * iptv-portal.example and media-portal.example), the recorder (https://recorder.example/process.php)
 * and the MAC service (mac-service.example mac.php and genmac.php). One small server on the JDK's
 * com.sun.net.httpserver; every answer is computed from the request and the data file
 * (system property portal.data, default stubs/portal/data.json). It binds port 80 on the addresses
 * the portal and MAC host names resolve to (the JVM's -Djdk.net.hosts.file) and 443 with TLS on
 * recorder.example's address, which answers for the portal over https as well (PKCS12 keystore from
 * system property portal.keystore, default target/recorder.p12, password changeit).
 */
package portal;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class PortalServer {

    private static final String[] HTTP_HOSTS = {"iptv-portal.example", "media-portal.example", "mac-service.example"};
    private static final String RECORDER_HOST = "recorder.example";
    private static final char[] STORE_PASSWORD = "changeit".toCharArray();
    /** Frames of the generated audio counted as one second of a stream or recording. */
    private static final int FRAMES_PER_SECOND = 10;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static final List<HttpServer> servers = new ArrayList<>();
    private static final List<String> requests = new CopyOnWriteArrayList<>();
    private static final List<String> plainRequests = new CopyOnWriteArrayList<>();
    /** Recordings in progress by user name: {channel, start millis}. */
    private static final Map<String, Object[]> recording = new HashMap<>();
    /** Bytes of the recordings the recorder has finished, by recording id. */
    private static final Map<String, byte[]> recordedFiles = new HashMap<>();
    private static JsonObject data;
    private static int recordingCount;

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("Portal stand-in running; Ctrl-C stops it.");
        Thread.currentThread().join();
    }

    /** Starts the servers once per JVM, on daemon threads; later calls do nothing. */
    public static synchronized void start() {
        if (!servers.isEmpty()) {
            return;
        }
        try {
            String dataPath = System.getProperty("portal.data", "stubs/portal/data.json");
            try (Reader reader = new InputStreamReader(new FileInputStream(dataPath), StandardCharsets.UTF_8)) {
                data = new JsonParser().parse(reader).getAsJsonObject();
            }
            Set<InetAddress> addresses = new LinkedHashSet<>();
            for (String host : HTTP_HOSTS) {
                addresses.add(InetAddress.getByName(host));
            }
            for (InetAddress address : addresses) {
                servers.add(HttpServer.create(new InetSocketAddress(address, 80), 0));
            }
            String keystore = System.getProperty("portal.keystore", "target/recorder.p12");
            if (new File(keystore).isFile()) {
                HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(RECORDER_HOST), 443), 0);
                https.setHttpsConfigurator(new HttpsConfigurator(sslContext(keystore)));
                servers.add(https);
            } else {
                System.err.println("PortalServer: no keystore at " + keystore + ", so no recorder (https)");
            }
        } catch (Exception e) {
            stop();
            throw new IllegalStateException("PortalServer could not start: " + e, e);
        }
        ExecutorService pool = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "portal-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        for (HttpServer server : servers) {
            server.createContext("/", PortalServer::handle);
            server.setExecutor(pool);
        }
        // The servers' dispatcher threads take their daemon flag from the thread that starts them.
        Thread starter = new Thread(() -> servers.forEach(HttpServer::start));
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static synchronized void stop() {
        for (HttpServer server : servers) {
            server.stop(0);
        }
        servers.clear();
        requests.clear();
        plainRequests.clear();
        synchronized (recording) {
            recording.clear();
            recordedFiles.clear();
        }
    }

    /** Every request the servers received, as path plus query, oldest first. */
    public static List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** The requests that came over plain HTTP, not TLS. */
    public static List<String> plainRequests() {
        return new ArrayList<>(plainRequests);
    }

    private static SSLContext sslContext(String keystore) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            store.load(in, STORE_PASSWORD);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, STORE_PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String path = uri.getRawPath();
            String request = uri.getRawQuery() == null ? path : path + "?" + uri.getRawQuery();
            requests.add(request);
            if (!(ex instanceof HttpsExchange)) {
                plainRequests.add(request);
            }
            Map<String, String> p = params(uri.getRawQuery());
            if (path.equals("/player_api.php")) {
                playerApi(ex, p);
            } else if (path.equals("/ott/episodes.php")) {
                boolean allowed = usable(p.get("user"), p.get("pass")) != null;
                sendJson(ex, allowed ? 200 : 401, allowed ? episodes(ex, p) : denied());
            } else if (path.equals("/ott/recorded.php") || path.equals("/ott/recordedshift.php")) {
                boolean allowed = usable(p.get("username"), p.get("password")) != null;
                sendJson(ex, allowed ? 200 : 401, !allowed ? denied() : path.endsWith("shift.php")
                        ? archiveChannels(p.get("category_id")) : recordings(ex, p.get("username")));
            } else if (path.equals("/mac.php")) {
                String mac = p.containsKey("mac") ? p.get("mac").toUpperCase() : null;
                sendJson(ex, 200, login(HTTP_HOSTS[0], find("accounts", "mac", mac)));
            } else if (path.equals("/genmac.php")) {
                sendJson(ex, 200, generateMac(p.get("uid")));
            } else if (path.equals("/process.php")) {
                sendJson(ex, 200, recorder(ex, p));
            } else if (path.startsWith("/recordings/")) {
                sendBytes(ex, recordingBytes(fileId(path)));
            } else {
                sendBytes(ex, streamBytes(path));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, 500, new JsonObject());
        } finally {
            ex.close();
        }
    }

    private static void playerApi(HttpExchange ex, Map<String, String> p) throws IOException {
        String action = p.get("action");
        JsonObject account = find("accounts", "username", p.get("username"));
        if (account != null && !string(account, "password").equals(p.get("password"))) {
            account = null;
        }
        if (action == null || action.isEmpty()) {
            sendJson(ex, 200, login(host(ex), account));
            return;
        }
        if (refusal(account) != null) {
            sendJson(ex, 401, denied());
            return;
        }
        JsonElement answer;
        switch (action) {
            case "get_live_categories":
            case "get_vod_categories":
            case "get_series_categories":
                answer = data.get(action.substring(4));
                break;
            case "get_live_streams":
            case "get_vod_streams":
            case "get_series":
                answer = list(action.substring(4), p.get("category_id"));
                break;
            case "get_vod_info":
                answer = vodInfo(find("vod_streams", "stream_id", p.get("vod_id")));
                break;
            case "get_series_info":
                answer = seriesInfo(find("series", "series_id", p.get("series_id")));
                break;
            case "get_short_epg":
                answer = epg(p.get("stream_id"), p.containsKey("limit") ? Integer.parseInt(p.get("limit")) : 4, true);
                break;
            case "get_simple_data_table":
                answer = epg(p.get("stream_id"), 0, false);
                break;
            default:
                sendJson(ex, 400, json("message", "Unknown action " + action));
                return;
        }
        sendJson(ex, 200, answer);
    }

    /** Null when the account may use the service, else why not ("" for unknown credentials). */
    private static String refusal(JsonObject account) {
        if (account == null) {
            return "";
        }
        if (!"Active".equals(string(account, "status"))) {
            return "Your account is " + string(account, "status");
        }
        if (Long.parseLong(string(account, "exp_date")) <= System.currentTimeMillis() / 1000) {
            return "Your subscription has expired";
        }
        return null;
    }

    private static JsonObject usable(String username, String password) {
        JsonObject account = find("accounts", "username", username);
        return account != null && string(account, "password").equals(password) && refusal(account) == null ? account : null;
    }

    private static JsonObject denied() {
        return json("user_info", json("auth", 0));
    }

    /** user_info and server_info (the portal at host), or auth 0 with a message if the account is refused. */
    private static JsonObject login(String host, JsonObject account) {
        String refusal = refusal(account);
        JsonObject answer = denied();
        JsonObject userInfo = answer.getAsJsonObject("user_info");
        if (refusal != null) {
            if (!refusal.isEmpty()) {
                userInfo.addProperty("status", string(account, "status"));
                answer.addProperty("message", refusal);
            }
            return answer;
        }
        userInfo.addProperty("auth", 1);
        for (String key : new String[]{"username", "password", "status", "exp_date", "created_at", "max_connections"}) {
            userInfo.addProperty(key, string(account, key));
        }
        userInfo.addProperty("is_trial", "0");
        userInfo.addProperty("active_cons", "0");
        answer.add("server_info", json("url", host.replaceFirst(":\\d+$", ""), "port", "80", "https_port", "443",
                "server_protocol", "http", "timezone", ZoneId.systemDefault().getId(),
                "timestamp_now", System.currentTimeMillis() / 1000, "time_now", LocalDateTime.now().withNano(0).format(TIME)));
        return answer;
    }

    /** The items of a list in the data, of one category if given, without their detail part. */
    private static JsonArray list(String key, String category) {
        JsonArray answer = new JsonArray();
        for (JsonElement element : data.getAsJsonArray(key)) {
            JsonObject item = element.getAsJsonObject();
            if (category == null || category.isEmpty() || category.equals(string(item, "category_id"))) {
                JsonObject copy = item.deepCopy();
                copy.remove("info");
                answer.add(copy);
            }
        }
        return answer;
    }

    private static JsonObject vodInfo(JsonObject movie) {
        if (movie == null) {
            return new JsonObject();
        }
        JsonObject info = movie.getAsJsonObject("info").deepCopy();
        info.add("name", movie.get("name"));
        info.add("movie_image", movie.get("stream_icon"));
        info.add("rating", movie.get("rating"));
        return json("info", info, "movie_data",
                pick(movie, "stream_id", "name", "added", "category_id", "container_extension", "custom_sid", "direct_source"));
    }

    /** get_series_info: the series as info, its episodes by season number and the seasons. */
    private static JsonObject seriesInfo(JsonObject series) {
        if (series == null) {
            return new JsonObject();
        }
        JsonObject episodes = new JsonObject();
        for (JsonElement element : data.getAsJsonArray("episodes")) {
            JsonObject episode = element.getAsJsonObject();
            if (string(episode, "series_id").equals(string(series, "series_id"))) {
                String season = string(episode, "season");
                if (!episodes.has(season)) {
                    episodes.add(season, new JsonArray());
                }
                JsonObject copy = pick(episode, "id", "episode_num", "title", "container_extension", "season");
                copy.add("info", new JsonObject());
                episodes.getAsJsonArray(season).add(copy);
            }
        }
        JsonArray seasons = new JsonArray();
        for (Map.Entry<String, JsonElement> season : episodes.entrySet()) {
            seasons.add(json("season_number", Integer.parseInt(season.getKey()), "name", "Season " + season.getKey(),
                    "episode_count", season.getValue().getAsJsonArray().size()));
        }
        return json("seasons", seasons, "info", series, "episodes", episodes);
    }

    /**
     * The channel's daily schedule laid out from yesterday to tomorrow; each programme ends when
     * the next begins. The short form keeps only the programmes not yet over, at most limit.
     */
    private static JsonObject epg(String streamId, int limit, boolean shortForm) {
        JsonArray listings = new JsonArray();
        JsonArray schedule = streamId == null ? null : data.getAsJsonObject("epg").getAsJsonArray(streamId);
        JsonObject channel = find("live_streams", "stream_id", streamId);
        long now = System.currentTimeMillis() / 1000;
        for (int day = -1; schedule != null && day <= 1; day++) {
            LocalDate date = LocalDate.now().plusDays(day);
            for (int i = 0; i < schedule.size() && (limit == 0 || listings.size() < limit); i++) {
                JsonArray programme = schedule.get(i).getAsJsonArray();
                LocalDateTime start = date.atTime(LocalTime.parse(programme.get(0).getAsString()));
                LocalDateTime end = i + 1 < schedule.size()
                        ? date.atTime(LocalTime.parse(schedule.get(i + 1).getAsJsonArray().get(0).getAsString()))
                        : date.plusDays(1).atTime(LocalTime.parse(schedule.get(0).getAsJsonArray().get(0).getAsString()));
                long startSeconds = start.atZone(ZoneId.systemDefault()).toEpochSecond();
                long endSeconds = end.atZone(ZoneId.systemDefault()).toEpochSecond();
                if (shortForm && endSeconds <= now) {
                    continue;
                }
                JsonObject listing = json("id", streamId + startSeconds, "epg_id", streamId,
                        "title", programme.get(1).getAsString(), "lang", "en",
                        "start", start.format(TIME), "end", end.format(TIME),
                        "description", programme.get(2).getAsString(),
                        "channel_id", channel == null ? "" : string(channel, "epg_channel_id"),
                        "start_timestamp", String.valueOf(startSeconds), "stop_timestamp", String.valueOf(endSeconds));
                if (!shortForm) {
                    listing.addProperty("now_playing", startSeconds <= now && now < endSeconds ? 1 : 0);
                    listing.addProperty("has_archive", 0);
                }
                listings.add(listing);
            }
        }
        return json("epg_listings", listings);
    }

    /** The episodes of a series in the form of the app's episode table (custom endpoint). */
    private static JsonArray episodes(HttpExchange ex, Map<String, String> p) {
        JsonArray answer = new JsonArray();
        JsonObject series = find("series", "series_id", p.get("ser"));
        String category = p.get("cat");
        // A category that is no series category (one of the app's own lists) does not filter.
        if (series == null || find("series_categories", "category_id", category) != null
                && !category.equals(string(series, "category_id"))) {
            return answer;
        }
        for (JsonElement element : data.getAsJsonArray("episodes")) {
            JsonObject episode = element.getAsJsonObject();
            if (string(episode, "series_id").equals(p.get("ser"))) {
                String file = string(episode, "id") + "." + string(episode, "container_extension");
                answer.add(json("id", episode.get("id").getAsInt(), "series_id", series.get("series_id"),
                        "name", "Episode " + string(episode, "episode_num"), "cover", series.get("cover"),
                        "title", episode.get("title"), "container_extension", episode.get("container_extension"),
                        "link", "http://" + host(ex) + "/series/" + p.get("user") + "/" + p.get("pass") + "/" + file,
                        "episode_num", episode.get("episode_num"), "season", episode.get("season")));
            }
        }
        return answer;
    }

    /** The user's recordings: those of the data file and those the recorder made since the start. */
    private static JsonArray recordings(HttpExchange ex, String username) {
        JsonArray answer = new JsonArray();
        synchronized (recording) {
            for (JsonElement element : data.getAsJsonArray("recordings")) {
                JsonObject item = element.getAsJsonObject();
                if (string(item, "username").equals(username)) {
                    JsonObject copy = item.deepCopy();
                    copy.remove("username");
                    if (!copy.has("url")) {
                        copy.addProperty("url", "http://" + host(ex) + "/recordings/" + string(item, "id") + ".ts");
                    }
                    answer.add(copy);
                }
            }
        }
        return answer;
    }

    /** The channels of a category that keep an archive (the custom recordedshift endpoint). */
    private static JsonArray archiveChannels(String category) {
        JsonArray answer = new JsonArray();
        for (JsonElement element : list("live_streams", category)) {
            JsonObject channel = element.getAsJsonObject();
            if (channel.get("tv_archive").getAsInt() == 1) {
                answer.add(pick(channel, "stream_id", "num", "name", "category_id", "epg_channel_id", "tv_archive_duration"));
            }
        }
        return answer;
    }

    /** MAC service: a MAC address for a device id, the same for the same id. */
    private static JsonObject generateMac(String uid) {
        if (uid == null || uid.isEmpty()) {
            return error("No device id");
        }
        int hash = uid.hashCode();
        return json("status", "success", "mac", String.format("00:1A:79:%02X:%02X:%02X", (hash >> 16) & 255, (hash >> 8) & 255, hash & 255));
    }

    /** action=1 starts recording the user's stream; without it the recording stops and is offered. */
    private static JsonObject recorder(HttpExchange ex, Map<String, String> p) {
        String user = p.get("activecode");
        JsonObject account = find("accounts", "username", user);
        if (refusal(account) != null) {
            return error("Unknown or inactive code");
        }
        synchronized (recording) {
            if ("1".equals(p.get("action"))) {
                JsonObject channel = liveChannel(p.get("url"), account);
                if (channel == null) {
                    return error("Invalid stream url");
                }
                recording.put(user, new Object[]{channel, System.currentTimeMillis()});
                return json("status", "success", "message", "Recording started");
            }
            Object[] started = recording.remove(user);
            if (started == null) {
                return error("No recording in progress");
            }
            JsonObject channel = (JsonObject) started[0];
            int seconds = (int) Math.max(1, (System.currentTimeMillis() - (Long) started[1]) / 1000);
            String id = "rec" + (++recordingCount);
            byte[] bytes = audio(string(channel, "stream_id"), seconds * FRAMES_PER_SECOND);
            recordedFiles.put(id, bytes);
            String url = "https://" + host(ex) + "/recordings/" + id + ".ts";
            String date = LocalDateTime.now().withNano(0).format(TIME);
            data.getAsJsonArray("recordings").add(json("id", id, "username", user, "stream_id", channel.get("stream_id"),
                    "name", string(channel, "name") + " - " + date, "date", date, "duration", seconds, "url", url));
            return json("status", "success", "url", url, "filesize", bytes.length);
        }
    }

    private static JsonObject error(String message) {
        return json("status", "error", "message", message);
    }

    /** The channel a URL of the form http://host/live/user/pass/id.ts plays, if it is the account's. */
    private static JsonObject liveChannel(String url, JsonObject account) {
        String[] parts;
        try {
            parts = URI.create(url).getPath().split("/");
        } catch (RuntimeException e) {
            return null;
        }
        if (parts.length != 5 || !parts[1].equals("live") || !parts[2].equals(string(account, "username"))
                || !parts[3].equals(string(account, "password")) || !parts[4].endsWith(".ts")) {
            return null;
        }
        return find("live_streams", "stream_id", fileId(url));
    }

    private static byte[] recordingBytes(String id) {
        synchronized (recording) {
            if (recordedFiles.containsKey(id)) {
                return recordedFiles.get(id);
            }
            JsonObject item = find("recordings", "id", id);
            return item == null ? null : audio(string(item, "stream_id"), item.get("duration").getAsInt() * FRAMES_PER_SECOND);
        }
    }

    /** The bytes of /live|movie|series/user/pass/id.ext when the account may watch that item. */
    private static byte[] streamBytes(String path) {
        String[] parts = path.split("/");
        if (parts.length != 5 || usable(decode(parts[2]), decode(parts[3])) == null) {
            return null;
        }
        String id = fileId(path);
        String extension = parts[4].substring(id.length());
        JsonObject item;
        if (parts[1].equals("live")) {
            // A live channel answers with a fixed, finite body of ADTS audio frames, three
            // seconds' worth, whereas a .ts file under the MPEG-TS standard is made of 188-byte
            // packets that each begin with the byte 0x47.
            return extension.equals(".ts") && find("live_streams", "stream_id", id) != null ? audio(id, 3 * FRAMES_PER_SECOND) : null;
        } else if (parts[1].equals("movie")) {
            item = find("vod_streams", "stream_id", id);
        } else if (parts[1].equals("series")) {
            item = find("episodes", "id", id);
        } else {
            return null;
        }
        // Movies and episodes get five seconds' worth of the same ADTS frames whatever
        // container_extension names, so the body is never an actual file of that container format.
        return item != null && extension.equals("." + string(item, "container_extension")) ? audio(id, 5 * FRAMES_PER_SECOND) : null;
    }

    /**
     * Silent AAC audio in ADTS frames (44.1 kHz, stereo), each frame carrying the item's id as
     * text: players recognise the format, and the bytes tell which item they are.
     */
    private static byte[] audio(String id, int frames) {
        byte[] payload = new byte[93];
        byte[] text = id.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(text, 0, payload, 0, Math.min(text.length, payload.length));
        int length = 7 + payload.length;
        byte[] header = {(byte) 0xFF, (byte) 0xF1, 0x50, (byte) (0x80 | (length >> 11) & 3), (byte) (length >> 3),
                (byte) ((length & 7) << 5 | 0x1F), (byte) 0xFC};
        ByteArrayOutputStream out = new ByteArrayOutputStream(frames * length);
        for (int i = 0; i < frames; i++) {
            out.write(header, 0, header.length);
            out.write(payload, 0, payload.length);
        }
        return out.toByteArray();
    }

    /** An object of the given keys and values (JsonElements as they are, others through Gson). */
    private static JsonObject json(Object... keysAndValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object value = keysAndValues[i + 1];
            object.add((String) keysAndValues[i], value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
        }
        return object;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject object = new JsonObject();
        for (String key : keys) {
            object.add(key, from.get(key));
        }
        return object;
    }

    private static JsonObject find(String listKey, String field, String value) {
        for (JsonElement element : data.getAsJsonArray(listKey)) {
            if (value != null && value.equals(string(element.getAsJsonObject(), field))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String host(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return host == null ? HTTP_HOSTS[0] : host;
    }

    /** The last path segment without its extension. */
    private static String fileId(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        return name.indexOf('.') < 0 ? name : name.substring(0, name.indexOf('.'));
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app sends every parameter in the query string, POST requests included. */
    private static Map<String, String> params(String query) {
        Map<String, String> params = new HashMap<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                params.put(decode(pair.substring(0, equals)), decode(pair.substring(equals + 1)));
            } else if (!pair.isEmpty()) {
                params.put(decode(pair), "");
            }
        }
        return params;
    }

    private static void sendJson(HttpExchange ex, int code, JsonElement body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(ex, code, GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    /** A stream's or recording's bytes, or 404 when there are none. */
    private static void sendBytes(HttpExchange ex, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", bytes == null ? "text/plain" : "application/octet-stream");
        send(ex, bytes == null ? 404 : 200, bytes == null ? "Not found".getBytes(StandardCharsets.UTF_8) : bytes);
    }

    private static void send(HttpExchange ex, int code, byte[] body) throws IOException {
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
