/*
 * Stand-in for the services the app talks to, for runs and tests on this machine:
 *  - the app's backend (Const.BASE_URL + /renren-api/api/...),
 *  - the upload service (Const.UPLOAD_URL + /renren-admin/sys/oss/uploadApp),
 *  - the weather service (Const.WEATHER_URL + /simpleWeather/query).
 * It answers only the requests that the app sends, in the JSON shapes of
 * com.leon.core.result and com.ralverel.lxhmykq.model.UploadResult.
 *
 * Start from the project root (JDK 17, with Gson on the class path; scripts/backend.sh does both):
 *     java -cp gson-2.10.1.jar stubs/backend/BackendStub.java [port]      (port 18765 when not given)
 * It listens on 127.0.0.1 only. Settings (Java system properties):
 *     stub.dir    folder of the data files, default stubs/backend
 *     stub.store  folder for uploads and feedback, default <tmp>/lxhmykq-backend-<port>
 * Data files in stub.dir: config.json (what the backend answers), weather.json (cities),
 * pages/ (the agreement pages it serves).
 * Kept while it runs: review records (scene/data) in memory; device reports in memory (VPN or
 * both agreement links, shield findings, shielded apps; by deviceId and/or fileId), for which the
 * ad configuration answers every position with adShow false; feedback in memory and in
 * <stub.store>/feedback.jsonl; uploaded files in <stub.store>/uploads.
 */

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public class BackendStub {

    private static final String API = "/renren-api/api/";
    private static final String UPLOAD = "/renren-admin/sys/oss/uploadApp";
    private static final String WEATHER = "/simpleWeather/query";

    private static Path dir;
    private static Path store;
    private static int port;
    private static Map<String, Object> config;
    private static Map<String, Object> weather;

    /** deviceId -> the review it recorded (scene id and time). */
    private static final Map<String, Review> reviews = new ConcurrentHashMap<>();
    /** deviceId or fileId (OAID) -> the reports (request bodies) that mark it for no ads. */
    private static final Map<String, List<Object>> reported = new ConcurrentHashMap<>();
    private static final List<Object> feedbacks = new ArrayList<>();
    private static final AtomicLong uploadCount = new AtomicLong();

    private static class Review {
        final String sceneGuideId;
        final long time;

        Review(String sceneGuideId, long time) {
            this.sceneGuideId = sceneGuideId;
            this.time = time;
        }
    }

    /** What a route answers: status, content type and body. */
    private static class Answer {
        final int status;
        final String type;
        final byte[] body;

        Answer(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    @SuppressWarnings("unchecked")
    public static void main(String[] args) throws IOException {
        port = args.length > 0 ? Integer.parseInt(args[0]) : 18765;
        dir = Paths.get(System.getProperty("stub.dir", "stubs/backend"));
        store = Paths.get(System.getProperty("stub.store",
                Paths.get(System.getProperty("java.io.tmpdir"), "lxhmykq-backend-" + port).toString()));
        Files.createDirectories(store.resolve("uploads"));
        config = (Map<String, Object>) Json.parse(Files.readString(dir.resolve("config.json")));
        weather = (Map<String, Object>) Json.parse(Files.readString(dir.resolve("weather.json")));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", BackendStub::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        System.out.println("backend stand-in on http://127.0.0.1:" + port + " data " + dir.toAbsolutePath()
                + " store " + store.toAbsolutePath());
    }

    private static void handle(HttpExchange ex) throws IOException {
        Answer answer;
        try {
            answer = route(ex);
        } catch (Exception e) {
            e.printStackTrace();
            answer = json(Json.obj("code", 500, "msg", e.toString()));
        }
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + answer.status
                + (answer.type.startsWith("application/json") ? " " + new String(answer.body, StandardCharsets.UTF_8) : ""));
        ex.getResponseHeaders().set("Content-Type", answer.type);
        ex.sendResponseHeaders(answer.status, answer.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(answer.body);
        }
    }

    @SuppressWarnings("unchecked")
    private static Answer route(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        byte[] raw = ex.getRequestBody().readAllBytes();
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        contentType = contentType == null ? "" : contentType;
        Map<String, String> params = form(ex.getRequestURI().getRawQuery());
        if (contentType.startsWith("application/x-www-form-urlencoded")) {
            params.putAll(form(new String(raw, StandardCharsets.UTF_8)));
        }
        Map<String, Object> body = contentType.startsWith("application/json") && raw.length > 0
                ? (Map<String, Object>) Json.parse(new String(raw, StandardCharsets.UTF_8)) : new LinkedHashMap<>();
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host != null ? host : "127.0.0.1:" + port);

        if (method.equals("POST")) {
            switch (path) {
                case API + "getAppInteface":
                    return ok(config.get("appInterface"));
                case API + "getOaIdContent":
                    // Without a certificate address the app falls back to reading the OAID itself.
                    String certUrl = (String) config.get("oaidCertUrl");
                    return certUrl == null || certUrl.isEmpty()
                            ? fail(1, "no OAID certificate for this package") : ok(Json.obj("url", certUrl));
                case API + "saveAppUserInfo":
                    return ok(null);
                case API + "saveShieldUser":
                    return report(body, true, "fileId");
                case API + "upDate/vpnAndTwoDot":
                    return report(body, yes(body.get("isVpn")) || yes(body.get("isTwoDot")), "deviceId", "fileId");
                case API + "equipment/create":
                    return report(body, true, "deviceId", "fileId");
                case API + "getfeatureList":
                    return ok(config.get("features"));
                case API + "getAdLocationConfigurationInformation":
                    return ok(adConfig(body));
                case API + "getAppInfo":
                    return ok(Json.obj("registerCode", ((Map<String, Object>) config.get("appInterface")).get("registerCode")));
                case API + "scene/data":
                    return sceneData(body);
                case API + "appUser/feedback/save":
                    return feedback(body);
                case UPLOAD:
                    return upload(raw, contentType, base);
                case WEATHER:
                    return weather(params.get("city"));
            }
        } else if (method.equals("GET")) {
            switch (path) {
                case API + "scene/info":
                    return ok(config.get("scenes"));
                case API + "scene/expire_status":
                    return ok(inForce(params.get("deviceId")));
                case API + "productAgreement":
                    return agreement(params.get("agreementType"), base);
            }
            if (path.equals(API + "scene/praise/" + path.substring(path.lastIndexOf('/') + 1))) {
                return ok(config.get("praise"));
            }
            if (path.startsWith("/pages/")) {
                return page(path.substring("/pages/".length()));
            }
            if (path.startsWith("/files/")) {
                return file(path.substring("/files/".length()));
            }
        }
        return new Answer(404, "text/plain; charset=utf-8", "not served".getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- review reward

    @SuppressWarnings("unchecked")
    private static Map<String, Object> scene(String id) {
        for (Object o : (List<Object>) config.get("scenes")) {
            Map<String, Object> scene = (Map<String, Object>) o;
            if (String.valueOf(scene.get("id")).equals(id)) {
                return scene;
            }
        }
        return null;
    }

    private static Answer sceneData(Map<String, Object> body) {
        String deviceId = (String) body.get("deviceId");
        String sceneGuideId = (String) body.get("sceneGuideId");
        if (deviceId == null || deviceId.isEmpty()) {
            return fail(1, "deviceId is required");
        }
        if (scene(sceneGuideId) == null) {
            return fail(1, "unknown scene " + sceneGuideId);
        }
        reviews.put(deviceId, new Review(sceneGuideId, System.currentTimeMillis()));
        return ok(null);
    }

    /** True only while this device's review record is younger than the scene's benefit (hours). */
    private static boolean inForce(String deviceId) {
        Review review = deviceId == null ? null : reviews.get(deviceId);
        if (review == null) {
            return false;
        }
        Map<String, Object> scene = scene(review.sceneGuideId);
        long benefitHours = scene == null ? 0 : ((Number) scene.get("benefit")).longValue();
        return System.currentTimeMillis() - review.time < benefitHours * 3600_000L;
    }

    // ---------------------------------------------------------------- device reports

    /** Keeps a report that marks the device under each non-empty id field; refuses one that names no device. */
    private static Answer report(Map<String, Object> body, boolean marks, String... idFields) {
        List<String> ids = new ArrayList<>();
        for (String field : idFields) {
            Object id = body.get(field);
            if (id != null && !id.toString().isEmpty()) {
                ids.add(id.toString());
            }
        }
        if (ids.isEmpty()) {
            return fail(1, String.join(" or ", idFields) + " is required");
        }
        if (marks) {
            for (String id : ids) {
                reported.computeIfAbsent(id, k -> new CopyOnWriteArrayList<>()).add(body);
            }
        }
        return ok(null);
    }

    /** The app sends its flags as "1"; true and 1 count too. */
    private static boolean yes(Object flag) {
        return List.of("1", "true").contains(String.valueOf(flag));
    }

    /** config.json's ad positions; copies with adShow false when deviceId, fileId or personnel was reported. */
    @SuppressWarnings("unchecked")
    private static List<Object> adConfig(Map<String, Object> body) {
        List<Object> positions = (List<Object>) config.get("adConfig");
        if (List.of("deviceId", "fileId", "personnel").stream()
                .noneMatch(field -> reported.containsKey(String.valueOf(body.get(field))))) {
            return positions;
        }
        List<Object> off = new ArrayList<>();
        for (Object position : positions) {
            Map<String, Object> copy = new LinkedHashMap<>((Map<String, Object>) position);
            copy.put("adShow", false);
            off.add(copy);
        }
        return off;
    }

    // ---------------------------------------------------------------- pages, feedback, upload

    @SuppressWarnings("unchecked")
    private static Answer agreement(String type, String base) {
        String page = (String) ((Map<String, Object>) config.get("agreements")).get(type);
        if (page == null) {
            return fail(1, "no agreement of type " + type);
        }
        return ok(base + "/pages/" + page);
    }

    @SuppressWarnings("unchecked")
    private static Answer page(String name) throws IOException {
        if (!((Map<String, Object>) config.get("agreements")).containsValue(name)) {
            return new Answer(404, "text/plain; charset=utf-8", "no such page".getBytes(StandardCharsets.UTF_8));
        }
        return new Answer(200, "text/html; charset=utf-8", Files.readAllBytes(dir.resolve("pages").resolve(name)));
    }

    private static Answer feedback(Map<String, Object> body) throws IOException {
        Object content = body.get("feedbackContennt");
        if (content == null || content.toString().trim().isEmpty()) {
            return fail(1, "反馈内容不能为空");
        }
        body.put("time", System.currentTimeMillis());
        synchronized (feedbacks) {
            feedbacks.add(body);
            Files.writeString(store.resolve("feedback.jsonl"), Json.write(body) + "\n", StandardCharsets.UTF_8,
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        }
        return ok(null);
    }

    /** Stores the multipart field "file" and answers where it can be fetched. */
    private static Answer upload(byte[] raw, String contentType, String base) throws IOException {
        int at = contentType.indexOf("boundary=");
        if (!contentType.startsWith("multipart/form-data") || at < 0) {
            return fail(1, "multipart/form-data expected");
        }
        String boundary = contentType.substring(at + "boundary=".length()).replace("\"", "").split(";")[0].trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(raw, delimiter, 0);
        while (start >= 0) {
            int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(raw, delimiter, start + delimiter.length);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
            String fileName = attribute(head, "filename");
            if ("file".equals(attribute(head, "name")) && fileName != null) {
                String safe = fileName.replaceAll("[^A-Za-z0-9._-]", "_");
                String name = System.currentTimeMillis() + "-" + uploadCount.incrementAndGet() + "-" + safe;
                // The content ends with the CRLF before the next delimiter.
                Files.write(store.resolve("uploads").resolve(name), Arrays.copyOfRange(raw, headEnd + 4, next - 2));
                return ok(Json.obj("src", base + "/files/" + name));
            }
            start = next;
        }
        return fail(1, "no file in field \"file\"");
    }

    private static Answer file(String name) throws IOException {
        Path path = store.resolve("uploads").resolve(name).normalize();
        if (!path.getParent().equals(store.resolve("uploads").normalize()) || !Files.isRegularFile(path)) {
            return new Answer(404, "text/plain; charset=utf-8", "no such file".getBytes(StandardCharsets.UTF_8));
        }
        String type = Files.probeContentType(path);
        return new Answer(200, type != null ? type : "application/octet-stream", Files.readAllBytes(path));
    }

    // ---------------------------------------------------------------- weather

    private static Answer weather(String city) {
        Object result = city == null ? null : weather.get(city);
        if (result == null && city != null && city.endsWith("市")) {
            result = weather.get(city.substring(0, city.length() - 1));
        }
        if (result == null) {
            return json(Json.obj("reason", "暂不支持该城市", "result", null, "error_code", 207301));
        }
        return json(Json.obj("reason", "查询成功!", "result", result, "error_code", 0));
    }

    // ---------------------------------------------------------------- helpers

    private static Answer ok(Object data) {
        return json(Json.obj("code", 0, "msg", "success", "data", data));
    }

    private static Answer fail(int code, String msg) {
        return json(Json.obj("code", code, "msg", msg));
    }

    private static Answer json(Object value) {
        return new Answer(200, "application/json; charset=utf-8", Json.write(value).getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> form(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static String attribute(String head, String name) {
        int at = head.indexOf("; " + name + "=\"");
        if (at < 0) {
            return null;
        }
        int from = at + name.length() + 4;
        return head.substring(from, head.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** JSON through Gson: objects are Maps, arrays Lists, numbers Long or Double. */
    static class Json {
        private static final Gson GSON = new GsonBuilder().disableHtmlEscaping()
                .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

        static Map<String, Object> obj(Object... pairs) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (int k = 0; k < pairs.length; k += 2) {
                map.put((String) pairs[k], pairs[k + 1]);
            }
            return map;
        }

        static Object parse(String text) {
            return GSON.fromJson(text, Object.class);
        }

        static String write(Object value) {
            return GSON.toJson(value);
        }
    }
}
