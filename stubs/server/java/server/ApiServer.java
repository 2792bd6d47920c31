// Stand-in for the app's backend server: a small in-memory HTTP/JSON server (JDK HttpServer + Gson)
// with real state and rules for the calls in HttpApi, plus the admin review a person does on the real server.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {

    /** The head image a new hospital gets; ExamineActivity treats it as "not uploaded". */
    private static final String DEFAULT_HEAD = "https://assets.example/assets-store/1df0262b3188ee3ed8a155051c9e9efd.jpg";
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    /** Hospital JSON fields and their types: L long, I int, D decimal, S string. */
    private static final Map<String, Character> HOSPITAL = types("id:L name:S phone:S createAt:L address:S "
            + "headUrl:S money:D updateAt:L carouselPicUrl:S keyWord:S rankNumber:D provinceId:I cityId:I "
            + "districtId:I longitude:S latitude:S sortNumber:L brandIntroduce:S fatherId:L status:I reason:S "
            + "age:I yearOfWork:I position:S idCard:S idCardPicUp:S idCardPicDown:S doctorLevel:I "
            + "doctorLevelPic:S typeOfHospital:S permission:S licence:S");
    /** Fields a hospital PUT may not change (identity, login phone and review state). */
    private static final List<String> HOSPITAL_LOCKED = Arrays.asList("id", "phone", "status", "reason");

    private final HttpServer http;
    private final ExecutorService pool;
    private final JsonObject seed;
    private final SecureRandom random = new SecureRandom();

    private final Map<Long, JsonObject> hospitals = new LinkedHashMap<>();
    private final Map<Long, String> passwords = new HashMap<>();
    private final Map<String, Long> phones = new HashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final List<String> fileNames = new ArrayList<>(); // uploads: name and bytes at the same index
    private final List<byte[]> fileBytes = new ArrayList<>();
    private long nextHospitalId = 1;

    private final Kind doctors = new Kind("hospitalDoctor", "hospitalId:L name:S hospitalName:S position:S "
            + "doctorLevel:I remark:S headUrl:S workOfYear:I", "name");
    private final Kind adverts = new Kind("hospitalAdvert", "hospitalId:L title:S content:S picUrl:S", "picUrl");
    private final Kind techs = new Kind("hospitalTech", "hospitalId:L keyWord:S valueWord:S", "keyWord", "valueWord");

    private ApiServer(int port, String seedPath) throws IOException {
        String path = seedPath != null ? seedPath : "stubs/server/seed.json";
        seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8))
                .getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/api/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1 (port 0 = a free port); seedPath null = stubs/server/seed.json. */
    public static ApiServer start(int port, String seedPath) {
        try {
            return new ApiServer(port, seedPath);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** args: [port (default 8080)] [seedPath]. */
    public static void main(String[] args) {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? args[1] : null);
        System.out.println(s.url());
    }

    // ---------------------------------------------------------------- HTTP plumbing

    /** An error reply: code 1 (error) or 2 (bad token). */
    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static Fail fail(String msg) {
        return new Fail(1, msg);
    }

    private void handle(HttpExchange ex) throws IOException {
        JsonObject reply;
        try {
            String path = ex.getRequestURI().getPath().substring("/api/".length());
            if (path.endsWith("/")) path = path.substring(0, path.length() - 1);
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            synchronized (this) {
                int n = ex.getRequestMethod().equals("GET") && path.startsWith("file/") ? fileIndex(path) : -1;
                if (n >= 0) {
                    String type = URLConnection.guessContentTypeFromName(fileNames.get(n));
                    send(ex, type != null ? type : "application/octet-stream", fileBytes.get(n));
                    return;
                }
                reply = route(ex.getRequestMethod(), path, q, ex);
            }
        } catch (Fail f) {
            reply = reply(f.code, f.getMessage(), null);
        } catch (RuntimeException e) {
            reply = reply(1, "server error: " + e, null);
        }
        send(ex, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, String contentType, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static JsonObject reply(int code, String msg, Object data) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("msg", msg);
        r.add("data", GSON.toJsonTree(data));
        return r;
    }

    private static JsonObject ok(Object data) {
        return reply(0, "success", data);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (pair.isEmpty()) continue;
            try {
                q.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException | IllegalArgumentException e) {
                throw fail("bad query");
            }
        }
        return q;
    }

    private static byte[] readAll(InputStream in) {
        try {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
            return bo.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static JsonObject body(HttpExchange ex) {
        try {
            JsonElement e = JsonParser.parseString(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
            if (!e.isJsonObject()) throw fail("bad json: an object is expected");
            return e.getAsJsonObject();
        } catch (RuntimeException e) {
            throw e instanceof Fail ? (Fail) e : fail("bad json");
        }
    }

    private static long longParam(Map<String, String> q, String name) {
        try {
            return Long.parseLong(q.get(name));
        } catch (NumberFormatException e) {
            throw fail("参数错误: " + name);
        }
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    private static long lng(JsonObject o, String name) {
        JsonElement e = o.get(name);
        if (e == null || e.isJsonNull()) throw fail("参数错误: " + name);
        return convert(name, e, 'L').getAsLong();
    }

    private static Map<String, Character> types(String spec) {
        Map<String, Character> m = new LinkedHashMap<>();
        for (String s : spec.split(" ")) m.put(s.substring(0, s.indexOf(':')), s.charAt(s.length() - 1));
        return m;
    }

    /** Normalizes a request value to the field's type (3.0 → 3 for ints, 116.4 → "116.4" for strings). */
    private static JsonElement convert(String name, JsonElement e, char type) {
        if (!e.isJsonPrimitive()) throw fail("参数错误: " + name);
        try {
            switch (type) {
                case 'S': return new JsonPrimitive(e.getAsString());
                case 'D': return new JsonPrimitive(e.getAsBigDecimal());
                case 'I': return new JsonPrimitive(e.getAsBigDecimal().intValueExact());
                default: return new JsonPrimitive(e.getAsBigDecimal().longValueExact());
            }
        } catch (ArithmeticException | NumberFormatException ex) {
            throw fail("参数错误: " + name);
        }
    }

    // ---------------------------------------------------------------- routes

    private JsonObject route(String method, String path, Map<String, String> q, HttpExchange ex) {
        switch (method + " " + path) {
            case "GET code/sendCode": return sendCode(q.get("phone"));
            case "POST hospital/register": return register(body(ex));
            case "POST hospital/login": return login(body(ex));
            case "GET hospital/info": return ok(hospitalOf(longParam(q, "id"), q.get("token")));
            case "GET code/flushToken": return flushToken(q.get("id"), q.get("token"));
            case "PUT hospital/forgetPassword": return forget(body(ex));
            case "PUT hospital/updatePassword": return updatePassword(body(ex));
            case "PUT hospital": return updateHospital(body(ex));
            case "GET hospital/startExamine": return startExamine(longParam(q, "id"));
            // The SMS a phone received: its last captcha, as a person would read it.
            case "GET admin/sms": return ok(captchas.get(q.get("phone")));
            case "GET admin/review": return review(longParam(q, "id"), q.get("status"), q.get("reason"));
            case "GET config/queryByType": return ok(longParam(q, "type") == 9 ? seed.get("doctorLevels") : new JsonArray());
            case "POST file/upload": return upload(ex);
            case "GET androidVersionHospital/queryLastVersion": return lastVersion();
            case "GET regionCarousel/queryByDistrictId": return carousel(q.get("districtId"));
            default:
        }
        for (Kind k : new Kind[]{doctors, adverts, techs}) {
            if (path.equals(k.base) || path.startsWith(k.base + "/")) return k.route(method, path.substring(k.base.length()), q, ex);
        }
        throw fail("not found");
    }

    private String newToken(long hospitalId) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        tokens.put(sb.toString(), hospitalId);
        return sb.toString();
    }

    private JsonObject hospital(long id) {
        JsonObject h = hospitals.get(id);
        if (h == null) throw fail("医院不存在");
        return h;
    }

    /** The hospital whose valid token this is, else code 2. */
    private JsonObject hospitalOf(long id, String token) {
        Long owner = token == null ? null : tokens.get(token);
        if (owner == null || owner != id) throw new Fail(2, "token 无效或已过期，请重新登录");
        return hospital(id);
    }

    private static void checkPhone(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) throw fail("手机号格式不正确");
    }

    /** Checks the captcha last sent to the phone; it is used up only when the caller succeeds. */
    private void checkCaptcha(String phone, String code) {
        String sent = captchas.get(phone);
        if (sent == null || !sent.equals(code)) throw fail("验证码错误");
    }

    private static String password(JsonObject body, String name) {
        String p = str(body, name);
        if (p == null || p.isEmpty()) throw fail("密码不能为空");
        return p;
    }

    private JsonObject sendCode(String phone) {
        checkPhone(phone);
        String code = String.format("%06d", random.nextInt(1000000));
        captchas.put(phone, code);
        return ok(code);
    }

    private JsonObject register(JsonObject b) {
        String phone = str(b, "phone");
        checkPhone(phone);
        if (phones.containsKey(phone)) throw fail("该手机号已注册");
        checkCaptcha(phone, str(b, "code"));
        String pw = password(b, "password");
        long id = nextHospitalId++;
        JsonObject h = new JsonObject();
        h.addProperty("id", id);
        h.addProperty("name", "请先完善医院认证信息");
        h.addProperty("phone", phone);
        h.addProperty("headUrl", DEFAULT_HEAD);
        h.addProperty("status", 1);
        hospitals.put(id, h);
        passwords.put(id, pw);
        phones.put(phone, id);
        captchas.remove(phone);
        return ok(null);
    }

    private JsonObject login(JsonObject b) {
        Long id = phones.get(str(b, "phone"));
        if (id == null || !passwords.get(id).equals(str(b, "password"))) throw fail("账号或密码错误");
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        data.addProperty("phone", hospitals.get(id).get("phone").getAsString());
        JsonObject r = ok(data);
        r.addProperty("token", newToken(id));
        return r;
    }

    private JsonObject flushToken(String id, String token) {
        long hid;
        try {
            hid = Long.parseLong(id);
        } catch (NumberFormatException e) {
            throw new Fail(2, "token 无效或已过期，请重新登录");
        }
        hospitalOf(hid, token);
        tokens.remove(token);
        return ok(newToken(hid));
    }

    private JsonObject forget(JsonObject b) {
        String phone = str(b, "phone");
        checkPhone(phone);
        Long id = phones.get(phone);
        if (id == null) throw fail("该手机号未注册");
        checkCaptcha(phone, str(b, "code"));
        passwords.put(id, password(b, "password"));
        captchas.remove(phone);
        return ok(null);
    }

    private JsonObject updatePassword(JsonObject b) {
        long id = lng(b, "id");
        hospital(id);
        if (!passwords.get(id).equals(str(b, "oldPassword"))) throw fail("旧密码错误");
        passwords.put(id, password(b, "newPassword"));
        return ok(null);
    }

    private JsonObject updateHospital(JsonObject b) {
        JsonObject h = hospital(lng(b, "id"));
        JsonObject changed = new JsonObject();
        for (Map.Entry<String, JsonElement> e : b.entrySet()) {
            Character type = HOSPITAL.get(e.getKey());
            if (type == null || HOSPITAL_LOCKED.contains(e.getKey())) continue; // unknown or locked: ignored
            changed.add(e.getKey(), e.getValue().isJsonNull() ? null : convert(e.getKey(), e.getValue(), type));
        }
        for (Map.Entry<String, JsonElement> e : changed.entrySet()) {
            if (e.getValue().isJsonNull()) h.remove(e.getKey());
            else h.add(e.getKey(), e.getValue());
        }
        return ok(null);
    }

    private JsonObject startExamine(long id) {
        JsonObject h = hospital(id);
        int status = h.get("status").getAsInt();
        if (status != 1 && status != 3) throw fail("当前状态不能提交审核");
        h.addProperty("status", 2);
        h.remove("reason");
        return ok(null);
    }

    private JsonObject review(long id, String status, String reason) {
        JsonObject h = hospital(id);
        if (h.get("status").getAsInt() != 2) throw fail("该医院不在审核中");
        if ("4".equals(status)) {
            h.remove("reason");
        } else if ("3".equals(status)) {
            if (reason == null || reason.isEmpty()) throw fail("请填写拒绝原因");
            h.addProperty("reason", reason);
        } else {
            throw fail("status 只能是 3 或 4");
        }
        h.addProperty("status", Integer.parseInt(status));
        return ok(h);
    }

    private JsonObject lastVersion() {
        if (!seed.has("version")) throw fail("暂无版本信息");
        return ok(seed.get("version"));
    }

    private JsonObject carousel(String districtId) {
        JsonObject all = seed.has("carousels") ? seed.getAsJsonObject("carousels") : new JsonObject();
        JsonElement urls = districtId == null ? null : all.get(districtId);
        if (urls == null || !urls.isJsonArray() || urls.getAsJsonArray().size() == 0) throw fail("该地区暂无轮播图");
        List<String> list = new ArrayList<>();
        for (JsonElement u : urls.getAsJsonArray()) list.add(u.getAsString());
        return ok(String.join(",", list));
    }

    // ---------------------------------------------------------------- uploads

    private JsonObject upload(HttpExchange ex) {
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ct == null ? "" : ct);
        if (!bm.find()) throw fail("需要 multipart/form-data");
        byte[] body = readAll(ex.getRequestBody());
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0) break;
            int end = indexOf(body, next, headEnd + 4);
            if (end < 0) break;
            String headers = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            Matcher nm = Pattern.compile("[;\\s]name=\"([^\"]*)\"").matcher(headers);
            if (nm.find() && nm.group(1).equals("file")) {
                Matcher fm = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                String name = fm.find() ? fm.group(1).replaceAll(".*[/\\\\]", "") : "";
                if (name.isEmpty()) name = "file";
                fileNames.add(name);
                fileBytes.add(Arrays.copyOfRange(body, headEnd + 4, end));
                try {
                    return ok(url() + "file/" + fileNames.size() + "/" + URLEncoder.encode(name, "UTF-8").replace("+", "%20"));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
            pos = end + 2;
        }
        throw fail("缺少文件 file");
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (data[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Index into the uploads for "file/<n>/<name>", or -1. */
    private int fileIndex(String path) {
        String[] parts = path.split("/");
        try {
            int n = Integer.parseInt(parts[1]) - 1;
            return n >= 0 && n < fileNames.size() ? n : -1;
        } catch (RuntimeException e) {
            return -1;
        }
    }

    // ---------------------------------------------------------------- per-hospital lists

    /** Doctors, adverts or features: stored per hospital in display order, with add/edit/list/top/delete. */
    private class Kind {
        final String base;
        final Map<String, Character> fields;
        final List<String> required;
        final List<JsonObject> items = new ArrayList<>();
        long nextId = 1;

        Kind(String base, String fields, String... required) {
            this.base = base;
            this.fields = types(fields);
            this.required = Arrays.asList(required);
        }

        JsonObject route(String method, String rest, Map<String, String> q, HttpExchange ex) {
            switch ((method + " " + rest).trim()) {
                case "POST": return add(body(ex));
                case "PUT": return edit(body(ex));
                case "GET /queryByHospitalId": {
                    long hid = longParam(q, "hospitalId");
                    JsonArray list = new JsonArray();
                    for (JsonObject o : items) if (o.get("hospitalId").getAsLong() == hid) list.add(o);
                    return ok(list);
                }
                case "GET /top": {
                    JsonObject o = find(longParam(q, "id"));
                    items.remove(o);
                    items.add(0, o);
                    return ok(null);
                }
                case "DELETE": {
                    items.remove(find(longParam(q, "id")));
                    return ok(null);
                }
                default: throw fail("not found");
            }
        }

        JsonObject find(long id) {
            for (JsonObject o : items) if (o.get("id").getAsLong() == id) return o;
            throw fail("记录不存在");
        }

        JsonObject add(JsonObject b) {
            hospital(lng(b, "hospitalId"));
            JsonObject o = new JsonObject();
            o.addProperty("id", nextId);
            o = apply(o, b, false);
            nextId++;
            items.add(o);
            return ok(o);
        }

        JsonObject edit(JsonObject b) {
            JsonObject o = find(lng(b, "id"));
            JsonObject next = apply(o, b, true);
            items.set(items.indexOf(o), next);
            return ok(next);
        }

        /** A copy of o with the known fields sent in b (an edit keeps id and owner); checks the required ones. */
        JsonObject apply(JsonObject o, JsonObject b, boolean edit) {
            JsonObject next = o.deepCopy();
            for (Map.Entry<String, Character> f : fields.entrySet()) {
                JsonElement v = b.get(f.getKey());
                if (v == null || (edit && f.getKey().equals("hospitalId"))) continue;
                if (v.isJsonNull()) next.remove(f.getKey());
                else next.add(f.getKey(), convert(f.getKey(), v, f.getValue()));
            }
            for (String r : required) {
                if (!next.has(r) || next.get(r).getAsString().trim().isEmpty()) throw fail(r + " 不能为空");
            }
            return next;
        }
    }
}
