// Stand-in for the app's backend server (see BackendServer): the routes, each doing its work on the seed
// data (data/seed.json) and on what earlier requests stored during the run. Answers use the envelope
// galronor.netsdk.BaseResponse reads ({"Code","Description","Success","Data"}, Code 200 on success) and
// pages use galronor.netsdk.DataList ({"RecordCount","ItemList",...}); record keys follow the app's models.
// A caller is known by the accessToken parameter that the login answer handed out. Reading rights stay in
// force: a content's files are served only to users whose organisation ordered it (or when it is free);
// payment never completes (orders stay unpaid) and the licence routes always refuse.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;

class Routes {

    /** One request: its route, parameters (keys case-insensitive), uploaded files, text body and caller. */
    static class Request {
        String route;
        final Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        final Map<String, Upload> files = new HashMap<>();
        String body;
        String ip;
        JsonObject user;

        String s(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        long l(String key, long def) {
            String v = s(key);
            try {
                return Long.parseLong(v);
            } catch (NumberFormatException e) {
                try {
                    return (long) Double.parseDouble(v);
                } catch (NumberFormatException e2) {
                    return def;
                }
            }
        }

        int i(String key, int def) {
            return (int) l(key, def);
        }

        double d(String key, double def) {
            try {
                return Double.parseDouble(s(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        boolean b(String key) {
            String v = s(key);
            return "1".equals(v) || "true".equalsIgnoreCase(v);
        }
    }

    static class Upload {
        final String name;
        final byte[] data;

        Upload(String name, byte[] data) {
            this.name = name;
            this.data = data;
        }
    }

    static class FileAnswer {
        final File file;
        final String type;
        /** The answer's bytes when they are not the file's own (a playlist handed out with its ticket). */
        byte[] body;

        FileAnswer(File file, String type) {
            this.file = file;
            this.type = type;
        }
    }

    /** The file key the app decrypts downloaded files with (ContentReader's placeholder). */
    static final String FILE_KEY = "YOUR_FILE_KEY_16";

    private final String base;
    private final File filesDir;
    private final File uploadDir;
    private final JsonObject seed;
    private final Map<String, Function<Request, JsonObject>> table = new HashMap<>();

    private final List<JsonObject> orgs, organizationSsos, users, categories, contents, comments, qas, messages, opinionTypes, tasks;
    private final List<JsonObject> shelf = new ArrayList<>(), history = new ArrayList<>(), favorites = new ArrayList<>(),
            notes = new ArrayList<>(), bookmarks = new ArrayList<>(), readTimes = new ArrayList<>(),
            addresses = new ArrayList<>(), recommends = new ArrayList<>(), opinions = new ArrayList<>(),
            devices = new ArrayList<>(), analysis = new ArrayList<>(), scores = new ArrayList<>(),
            uploads = new ArrayList<>(), orders = new ArrayList<>(), reverses = new ArrayList<>();
    private final Map<String, Long> accessTokens = new HashMap<>(), refreshTokens = new HashMap<>(), thirdBindings = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>(), tickets = new HashMap<>();
    private final Map<String, Integer> searchCounts = new HashMap<>();
    private final Set<String> readMessages = new HashSet<>(), deletedMessages = new HashSet<>();
    private final Map<Long, Map<String, JsonArray>> preferences = new HashMap<>();
    private final Set<String> contentFiles = new HashSet<>();
    /** Segment file -> the content playlist (.m3u8) that lists it; a segment goes out with its playlist's ticket. */
    private final Map<String, String> playlistOf = new HashMap<>();
    private final Random random = new Random();
    private long nextId = 200000;

    Routes(File dataDir, String base) throws IOException {
        this.base = base;
        this.filesDir = new File(dataDir, "files");
        this.uploadDir = Files.createTempDirectory("backend-uploads").toFile();
        uploadDir.deleteOnExit();
        try (Reader in = new InputStreamReader(Files.newInputStream(new File(dataDir, "seed.json").toPath()), StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(in).getAsJsonObject();
        }
        orgs = list("organizations");
        organizationSsos = list("organizationSsos");
        users = list("users");
        categories = list("categories");
        contents = list("contents");
        comments = list("comments");
        qas = list("questionAnswers");
        messages = list("messages");
        opinionTypes = list("opinionTypes");
        tasks = list("tasks");
        reverses.addAll(list("reverses"));
        for (JsonObject c : contents) {
            for (JsonObject f : objects(c, "Files")) {
                contentFiles.add(str(f, "FileName"));
                for (String seg : segments(str(f, "FileName"))) {
                    contentFiles.add(seg);
                    playlistOf.put(seg, str(f, "FileName"));
                }
            }
        }
        register();
    }

    private List<JsonObject> list(String key) {
        List<JsonObject> result = new ArrayList<>();
        if (seed.has(key)) {
            for (JsonElement e : seed.getAsJsonArray(key)) result.add(e.getAsJsonObject());
        }
        return result;
    }

    synchronized String smsCode(String account) {
        return smsCodes.get(account);
    }

    synchronized JsonObject answer(Request req) {
        String token = req.s("accessToken");
        if (token.isEmpty()) token = req.s("X_Public_AccessToken");
        Long uid = accessTokens.get(token);
        req.user = uid == null ? null : byId(users, uid);
        Function<Request, JsonObject> route = table.get(req.route.toLowerCase(Locale.ROOT));
        return route == null ? null : route.apply(req);
    }

    // ---------------------------------------------------------------- envelope and helpers

    static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("Code", 200);
        o.addProperty("Description", "操作成功");
        o.addProperty("Success", true);
        o.add("Data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    static JsonObject ok(String data) {
        return ok(data == null ? null : new JsonPrimitive(data));
    }

    static JsonObject ok(long data) {
        return ok(new JsonPrimitive(data));
    }

    static JsonObject fail(int code, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("Code", code);
        o.addProperty("Description", description);
        o.addProperty("Success", false);
        o.add("Data", JsonNull.INSTANCE);
        return o;
    }

    private static JsonObject needLogin() {
        return fail(401, "请先登录");
    }

    /** A DataList of the page cp (from 1) of size ps (all when ps is 0 or less). */
    private static JsonObject page(List<JsonObject> items, Request req) {
        int cp = Math.max(1, req.i("cp", req.i("pg", 1)));
        int ps = req.i("ps", 20);
        List<JsonObject> pageItems = items;
        if (ps > 0) {
            int from = Math.min(items.size(), (cp - 1) * ps);
            pageItems = items.subList(from, Math.min(items.size(), from + ps));
        }
        return dataList(pageItems, items.size());
    }

    private static JsonObject dataList(List<JsonObject> items, int total) {
        JsonObject o = new JsonObject();
        o.addProperty("RecordCount", total);
        JsonArray array = new JsonArray();
        for (JsonObject item : items) array.add(item);
        o.add("ItemList", array);
        return o;
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        for (JsonObject item : items) array.add(item);
        return array;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static long num(JsonObject o, String key) {
        try {
            return (long) Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double dbl(JsonObject o, String key) {
        try {
            return Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static List<JsonObject> objects(JsonObject o, String key) {
        List<JsonObject> result = new ArrayList<>();
        if (o.has(key) && o.get(key).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(key)) result.add(e.getAsJsonObject());
        }
        return result;
    }

    private static JsonObject byId(List<JsonObject> list, long id) {
        for (JsonObject o : list) if (num(o, "Id") == id) return o;
        return null;
    }

    private static List<JsonObject> filter(List<JsonObject> list, Predicate<JsonObject> p) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject o : list) if (p.test(o)) result.add(o);
        return result;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> list) {
        List<JsonObject> result = new ArrayList<>(list);
        result.sort((a, b) -> Long.compare(num(b, "Id"), num(a, "Id")));
        return result;
    }

    private static Set<String> idSet(String ids) {
        Set<String> set = new HashSet<>();
        for (String id : ids.split("[,;\\s]+")) if (!id.isEmpty()) set.add(id.trim());
        return set;
    }

    private static boolean contains(String haystack, String needle) {
        return haystack.toLowerCase(Locale.ROOT).contains(needle.toLowerCase(Locale.ROOT));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    private static String today() {
        return now().substring(0, 10);
    }

    private long newId() {
        return ++nextId;
    }

    private String abs(String url) {
        return url.startsWith("/") ? base + url : url;
    }

    private JsonObject record(JsonObject user) {
        JsonObject o = new JsonObject();
        o.addProperty("Id", newId());
        if (user != null) o.addProperty("UserId", num(user, "Id"));
        o.addProperty("CreateTime", now());
        o.addProperty("UpdateTime", now());
        o.addProperty("IsDeleted", "false");
        return o;
    }

    private static void copyParams(Request req, JsonObject target, String... keys) {
        for (String key : keys) {
            if (req.params.containsKey(key)) {
                String field = Character.toUpperCase(key.charAt(0)) + key.substring(1);
                target.addProperty(field, req.s(key));
            }
        }
    }

    private static List<JsonObject> mine(List<JsonObject> list, JsonObject user) {
        long uid = num(user, "Id");
        return filter(list, o -> num(o, "UserId") == uid);
    }

    // ---------------------------------------------------------------- views of records

    private JsonObject orgView(JsonObject org) {
        if (org == null) return null;
        JsonObject o = org.deepCopy();
        o.addProperty("Logo", abs(str(org, "Logo")));
        o.addProperty("OrganizationId", str(org, "Id"));
        int count = 0;
        for (JsonObject c : contents) if (orderedBy(c, num(org, "Id"))) count++;
        o.addProperty("TotalContentCount", String.valueOf(count));
        o.addProperty("Total", count);
        return o;
    }

    private JsonObject orgOf(JsonObject user) {
        return user == null ? null : byId(orgs, num(user, "OrganizationId"));
    }

    private JsonObject orgByExternalId(String externalId) {
        for (JsonObject o : orgs) if (str(o, "ExternalId").equals(externalId)) return o;
        return null;
    }

    private JsonObject userView(JsonObject user, boolean withTokens) {
        JsonObject o = user.deepCopy();
        o.remove("Password");
        if (o.has("UserFace")) o.addProperty("UserFace", abs(str(user, "UserFace")));
        JsonObject org = orgOf(user);
        if (org != null) {
            o.add("Organization", orgView(org));
            o.addProperty("OrganizationTitle", str(org, "Title"));
        }
        JsonObject extend = new JsonObject();
        boolean contact = !str(user, "MobileNumber").isEmpty() || !str(user, "Email").isEmpty();
        extend.addProperty("HaveContactInfo", contact ? "true" : "false");
        if (org != null) extend.addProperty("OrganizationExternalId", str(org, "ExternalId"));
        if (withTokens) {
            String access = UUID.randomUUID().toString().replace("-", "");
            String refresh = UUID.randomUUID().toString().replace("-", "");
            accessTokens.put(access, num(user, "Id"));
            refreshTokens.put(refresh, num(user, "Id"));
            extend.addProperty("AccessToken", access);
            extend.addProperty("RefreshToken", refresh);
            user.addProperty("LastLoginTime", str(user, "ThisLoginTime"));
            user.addProperty("ThisLoginTime", now());
            user.addProperty("LoginTimes", num(user, "LoginTimes") + 1);
            o.addProperty("ThisLoginTime", now());
            o.addProperty("LoginTimes", num(user, "LoginTimes"));
        }
        o.add("ExtendData", extend);
        o.addProperty("IsCheckIn", checkedInToday(user) ? "true" : "false");
        JsonObject hobby = new JsonObject();
        Map<String, JsonArray> pref = preferences.get(num(user, "Id"));
        if (pref != null) for (Map.Entry<String, JsonArray> e : pref.entrySet()) hobby.add(e.getKey(), e.getValue());
        o.add("PersonnalHobby", hobby);
        return o;
    }

    private boolean orderedBy(JsonObject content, long orgId) {
        if (content.has("OrderedBy")) {
            for (JsonElement e : content.getAsJsonArray("OrderedBy")) if (e.getAsLong() == orgId) return true;
        }
        return false;
    }

    /** The purchase check: free content, or content the user's organisation ordered. */
    private boolean canRead(JsonObject user, JsonObject content) {
        if (dbl(content, "CurrentPrice") <= 0) return true;
        return user != null && orderedBy(content, num(user, "OrganizationId"));
    }

    private JsonObject contentById(long id) {
        return byId(contents, id);
    }

    private JsonObject contentByExternalId(String externalId) {
        for (JsonObject c : contents) if (str(c, "ExternalId").equals(externalId)) return c;
        return null;
    }

    private String ticketUrl(JsonObject user, String fileName) {
        String key = (user == null ? 0 : num(user, "Id")) + ":" + fileName;
        String ticket = tickets.get(key);
        if (ticket == null) {
            ticket = UUID.randomUUID().toString().replace("-", "");
            tickets.put(key, ticket);
            tickets.put("t:" + ticket, fileName);
        }
        return base + "/files/" + fileName + "?ticket=" + ticket;
    }

    private JsonObject fileView(JsonObject user, JsonObject content, JsonObject file) {
        JsonObject o = file.deepCopy();
        String name = str(file, "FileName");
        o.addProperty("ObjectId", num(content, "Id"));
        o.addProperty("FileSize", new File(filesDir, name).length());
        o.addProperty("ExternalId", "f-" + str(file, "Id"));
        o.addProperty("CoverUrl", abs(str(content, "CoverUrl")));
        o.addProperty("CreateTime", str(content, "PublishDate"));
        o.addProperty("Url", canRead(user, content) ? ticketUrl(user, name) : "");
        return o;
    }

    private JsonObject contentView(JsonObject user, JsonObject c) {
        if (c == null) return null;
        JsonObject o = c.deepCopy();
        o.remove("OrderedBy");
        o.remove("Files");
        o.remove("Chapters");
        o.remove("Keywords");
        boolean readable = canRead(user, c);
        // IsRecommend tells the app the caller has recommended it already (the seed's flag marks the home page's picks).
        o.addProperty("IsRecommend", user != null && !recommendsOf(user, c).isEmpty() ? "true" : "false");
        o.addProperty("CoverUrl", abs(str(c, "CoverUrl")));
        o.addProperty("UpdateTime", str(c, "PublishDate") + " 00:00:00");
        o.addProperty("MediaTypeDescription", str(c, "DefaultFileExtension").replace(".", "").toUpperCase());
        List<JsonObject> files = objects(c, "Files");
        long size = 0;
        for (JsonObject f : files) size += new File(filesDir, str(f, "FileName")).length();
        o.addProperty("FileSize", size);
        if (!files.isEmpty()) {
            o.addProperty("DefaultFileId", num(files.get(0), "Id"));
            o.addProperty("DataFileExternalId", "f-" + str(files.get(0), "Id"));
            o.addProperty("Url", readable ? ticketUrl(user, str(files.get(0), "FileName")) : "");
        }
        // A base address: the app appends its authorisation API name (com.lzy.okserver.app.ApiConfig).
        o.addProperty("AuthorizeUrl", base + "/transfer");
        o.addProperty("ContentId", num(c, "Id"));
        JsonObject provider = byId(orgs, num(c, "OrganizationId"));
        o.addProperty("AqrId", str(provider, "AqrId"));
        if (c.has("ExternalReadingUrl")) o.addProperty("ExternalReadingUrl", abs(str(c, "ExternalReadingUrl")));
        List<JsonObject> cs = filter(comments, m -> num(m, "ObjectId") == num(c, "Id"));
        double score = 0;
        for (JsonObject m : cs) score += dbl(m, "Score");
        JsonObject extend = new JsonObject();
        extend.addProperty("IsOrdered", user != null && orderedBy(c, num(user, "OrganizationId")) ? "true" : "false");
        extend.addProperty("IsBought", "false");
        extend.addProperty("TryReadAll", c.has("TryReadAll") ? str(c, "TryReadAll") : "0");
        extend.addProperty("IsFavorited", user != null && favoriteOf(user, num(c, "Id")) != null ? "true" : "false");
        extend.addProperty("Isbn", str(c, "Isbn"));
        extend.addProperty("Keywords", str(c, "Keywords"));
        extend.addProperty("TotalSeconds", str(c, "TotalSeconds"));
        extend.addProperty("Duration", str(c, "TotalSeconds"));
        extend.addProperty("OrganizationExternalId", provider == null ? "" : str(provider, "ExternalId"));
        extend.addProperty("OrganizationTitle", provider == null ? "" : str(provider, "Title"));
        extend.addProperty("CommentScore", cs.isEmpty() ? "0" : String.valueOf(score / cs.size()));
        extend.addProperty("SaleStrategy", dbl(c, "CurrentPrice") <= 0 ? "free" : "paid");
        // A course's lessons (课时): its catalogue entries that play a file.
        if (num(c, "ObjectType") == 107) extend.addProperty("LessonPeriod", String.valueOf(filter(objects(c, "Chapters"), ch -> ch.has("FileId")).size()));
        o.add("ExtendData", extend);
        o.addProperty("IsFavorite", extend.get("IsFavorited").getAsString());
        return o;
    }

    // ---------------------------------------------------------------- files and home page

    synchronized FileAnswer file(String name, String ticket) {
        if (name.contains("/") || name.contains("\\") || name.contains("..")) return null;
        File f;
        if (name.startsWith("upload-")) {
            f = new File(uploadDir, name);
        } else {
            f = new File(filesDir, name);
            // Content files go out only with a ticket handed to a user allowed to read them (a
            // playlist's segments with the playlist's ticket).
            String granted = ticket == null ? null : tickets.get("t:" + ticket);
            if (contentFiles.contains(name) && !name.equals(granted) && (granted == null || !granted.equals(playlistOf.get(name)))) return null;
        }
        if (!f.isFile()) return null;
        String type = java.net.URLConnection.guessContentTypeFromName(name);
        if (name.endsWith(".epub")) type = "application/epub+zip";
        if (name.endsWith(".mp4")) type = "video/mp4";
        if (name.endsWith(".m3u8")) type = "application/vnd.apple.mpegurl";
        FileAnswer answer = new FileAnswer(f, type == null ? "application/octet-stream" : type);
        if (name.endsWith(".m3u8") && contentFiles.contains(name)) {
            // Each segment is listed by its full address, carrying the playlist's ticket.
            StringBuilder sb = new StringBuilder();
            try {
                for (String line : java.nio.file.Files.readAllLines(f.toPath(), StandardCharsets.UTF_8)) {
                    String t = line.trim();
                    sb.append(t.isEmpty() || t.startsWith("#") ? line : base + "/files/" + t + "?ticket=" + ticket).append('\n');
                }
            } catch (IOException e) {
                return null;
            }
            answer.body = sb.toString().getBytes(StandardCharsets.UTF_8);
        }
        if (contentFiles.contains(name) && !name.endsWith(".m3u8") && !playlistOf.containsKey(name)) {
            // A content file that the app downloads and opens (book, video, image) goes out encrypted as the
            // app's FileCrypto reads a download: AES/ECB/PKCS5Padding under the app's placeholder file key. A
            // playlist and its segments, which the app streams and plays as they are, stay plain.
            try {
                javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(FILE_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
                answer.body = cipher.doFinal(Files.readAllBytes(f.toPath()));
            } catch (IOException | java.security.GeneralSecurityException e) {
                return null;
            }
        }
        return answer;
    }

    /** The segment files a content playlist (.m3u8 in files/) lists; none for other files. */
    private List<String> segments(String playlist) {
        List<String> list = new ArrayList<>();
        if (!playlist.endsWith(".m3u8")) return list;
        try {
            for (String line : java.nio.file.Files.readAllLines(new File(filesDir, playlist).toPath(), StandardCharsets.UTF_8)) {
                if (!line.trim().isEmpty() && !line.trim().startsWith("#")) list.add(line.trim());
            }
        } catch (IOException ignored) {
        }
        return list;
    }

    /**
     * The web pages, as plain HTML, or null for another path. The home page (AppConfig2.baseUrl,
     * index.html) holds the recommended contents and, for each publisher, its name and contents: the
     * page's route after the # (#/publishDetail?aqrId=..., AppConfig2.publishDetailUrl) picks the part
     * shown. A content's ExternalReadingUrl is its page read online: its title, author and text.
     */
    synchronized String page(String path) {
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">");
        if (path.equals("/") || path.equals("/index.html")) {
            sb.append("<title>Home</title></head><body><div id=\"index\"><h1>Recommended</h1>");
            contentList(sb, filter(contents, c -> "true".equals(str(c, "IsRecommend"))));
            for (JsonObject org : filter(orgs, o -> !str(o, "AqrId").isEmpty())) {
                sb.append("</div><div id=\"publishDetail-").append(html(str(org, "AqrId"))).append("\" hidden><h1>")
                        .append(html(str(org, "Title"))).append("</h1><p>").append(html(str(org, "Abstract"))).append("</p>");
                contentList(sb, filter(contents, c -> num(c, "OrganizationId") == num(org, "Id")));
            }
            return sb.append("</div><script>function show(){var m=/aqrId=([^&]*)/.exec(location.hash);")
                    .append("var id=m?'publishDetail-'+decodeURIComponent(m[1]):'index';")
                    .append("for(var d of document.querySelectorAll('body>div')){d.hidden=d.id!==id;}}")
                    .append("show();window.onhashchange=show;</script></body></html>").toString();
        }
        for (JsonObject c : contents) {
            if (!path.equals(str(c, "ExternalReadingUrl"))) continue;
            return sb.append("<title>").append(html(str(c, "Title"))).append("</title></head><body><h1>").append(html(str(c, "Title")))
                    .append("</h1><p>").append(html(str(c, "Author"))).append("</p><p>").append(html(str(c, "Description")))
                    .append("</p></body></html>").toString();
        }
        return null;
    }

    private void contentList(StringBuilder sb, List<JsonObject> list) {
        sb.append("<ul>");
        for (JsonObject c : list) {
            sb.append("<li><img src=\"").append(abs(str(c, "CoverUrl"))).append("\" alt=\"\"> ")
                    .append(html(str(c, "Title"))).append(" &mdash; ").append(html(str(c, "Author"))).append("</li>");
        }
        sb.append("</ul>");
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---------------------------------------------------------------- routes

    private void on(String route, Function<Request, JsonObject> handler) {
        table.put(route.toLowerCase(Locale.ROOT), handler);
    }

    private interface UserRoute {
        JsonObject apply(Request req, JsonObject user);
    }

    /** A route that needs a logged-in caller. */
    private void onUser(String route, UserRoute handler) {
        on(route, req -> req.user == null ? needLogin() : handler.apply(req, req.user));
    }

    private void register() {
        registerAccount();
        registerOrganisations();
        registerCatalogue();
        registerReading();
        registerCommunity();
        registerMisc();
    }

    // ---- login, registration, user info

    private JsonObject userByNumber(long orgId, String number) {
        if (number.isEmpty()) return null;
        for (JsonObject u : users) {
            if (num(u, "OrganizationId") == orgId && number.equals(str(u, "SocialStatusNumber"))) return u;
        }
        return null;
    }

    private JsonObject userByAccount(String account) {
        if (account.isEmpty()) return null;
        for (JsonObject u : users) {
            if (account.equalsIgnoreCase(str(u, "Name")) || account.equals(str(u, "MobileNumber"))
                    || account.equalsIgnoreCase(str(u, "Email"))) return u;
        }
        return null;
    }

    private boolean codeMatches(String account, String code) {
        return !code.isEmpty() && code.equals(smsCodes.get(account));
    }

    private void registerAccount() {
        on("/v1/api/sms/create", req -> {
            String account = req.s("account");
            if (account.isEmpty()) return fail(400, "请输入手机号或邮箱");
            String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
            smsCodes.put(account, code);
            System.out.println("[backend] verification code for " + account + ": " + code);
            return ok((JsonElement) null);
        });
        on("/v1/api/userinfo/login", req -> {
            // With an organisation (its single sign-on by student number) the account is a student number there.
            long orgId = req.l("organizationId", 0);
            JsonObject user = orgId <= 0 ? userByAccount(req.s("account")) : userByNumber(orgId, req.s("account"));
            if (user == null) return fail(400, "账号不存在");
            boolean byPassword = !req.s("password").isEmpty() && req.s("password").equals(str(user, "Password"));
            boolean byCode = req.s("password").isEmpty() && codeMatches(req.s("account"), req.s("validateCode"));
            if (!byPassword && !byCode) return fail(400, req.s("password").isEmpty() ? "验证码错误" : "账号或密码错误");
            if (byCode) smsCodes.remove(req.s("account"));
            return ok(userView(user, true));
        });
        on("/v1/api/userinfo/default-login", req -> {
            Long uid = refreshTokens.get(req.s("refreshToken"));
            JsonObject user = uid == null ? null : byId(users, uid);
            if (user == null) return fail(401, "登录已过期，请重新登录");
            return ok(userView(user, true));
        });
        on("/v1/api/userinfo/three-login", req -> {
            Long uid = thirdBindings.get(req.s("platformtype") + ":" + req.s("uid"));
            JsonObject user = uid == null ? null : byId(users, uid);
            if (user == null) return fail(1001, "该第三方账号未绑定，请先绑定手机号");
            return ok(userView(user, true));
        });
        on("/v1/api/userinfo/bind", req -> {
            if (!codeMatches(req.s("account"), req.s("validateCode"))) return fail(400, "验证码错误");
            JsonObject user = userByAccount(req.s("account"));
            if (user == null) return fail(400, "账号不存在");
            thirdBindings.put(req.s("platformtype") + ":" + req.s("uid"), num(user, "Id"));
            return ok(userView(user, true));
        });
        on("/v1/api/userinfo/reg", req -> {
            String account = req.s("account");
            if (account.isEmpty() || req.s("password").isEmpty()) return fail(400, "请输入账号和密码");
            if (userByAccount(account) != null) return fail(400, "该账号已注册");
            if (!codeMatches(account, req.s("validateCode"))) return fail(400, "验证码错误");
            smsCodes.remove(account);
            JsonObject user = new JsonObject();
            user.addProperty("Id", newId());
            user.addProperty("Name", account);
            user.addProperty(account.contains("@") ? "Email" : "MobileNumber", account);
            user.addProperty("Password", req.s("password"));
            user.addProperty("NickName", account);
            user.addProperty("UserType", 1);
            user.addProperty("State", 1);
            user.addProperty("CreateTime", now());
            user.addProperty("RegisterSource", "app");
            JsonObject org = null;
            for (JsonObject o : orgs) if (!req.s("organizationCode").isEmpty() && req.s("organizationCode").equals(str(o, "Code"))) org = o;
            user.addProperty("OrganizationId", org == null ? 0 : num(org, "Id"));
            users.add(user);
            return ok((JsonElement) null);
        });
        on("/v1/api/userinfo/back", req -> {
            JsonObject user = userByAccount(req.s("account"));
            if (user == null) return fail(400, "账号不存在");
            if (!codeMatches(req.s("account"), req.s("validateCode"))) return fail(400, "验证码错误");
            if (req.s("password").isEmpty()) return fail(400, "请输入新密码");
            smsCodes.remove(req.s("account"));
            user.addProperty("Password", req.s("password"));
            return ok((JsonElement) null);
        });
        onUser("/v1/api/userinfo/change-pwd", (req, user) -> {
            String account = req.s("account").isEmpty() ? str(user, "MobileNumber") : req.s("account");
            if (!codeMatches(account, req.s("validateCode"))) return fail(400, "验证码错误");
            if (req.s("password").isEmpty()) return fail(400, "请输入新密码");
            user.addProperty("Password", req.s("password"));
            return ok((JsonElement) null);
        });
        onUser("/v1/api/userinfo/bind-num", (req, user) -> {
            if (!codeMatches(req.s("newAccount"), req.s("validateCode"))) return fail(400, "验证码错误");
            JsonObject other = userByAccount(req.s("newAccount"));
            if (other != null && other != user) return fail(400, "该手机号已被使用");
            user.addProperty("MobileNumber", req.s("newAccount"));
            return ok((JsonElement) null);
        });
        onUser("/v1/api/userinfo/bind-email", (req, user) -> {
            if (!codeMatches(req.s("newAccount"), req.s("validateCode"))) return fail(400, "验证码错误");
            JsonObject other = userByAccount(req.s("newAccount"));
            if (other != null && other != user) return fail(400, "该邮箱已被使用");
            user.addProperty("Email", req.s("newAccount"));
            return ok((JsonElement) null);
        });
        onUser("/v1/api/userinfo/confirm", (req, user) -> {
            String account = str(user, req.i("type", 0) == 2 ? "Email" : "MobileNumber");
            return codeMatches(account, req.s("validateCode")) ? ok((JsonElement) null) : fail(400, "验证码错误");
        });
        onUser("/v1/api/oauth/update", (req, user) -> {
            if (!codeMatches(req.s("mobileNumber"), req.s("validateCode"))) return fail(400, "验证码错误");
            user.addProperty("MobileNumber", req.s("mobileNumber"));
            return ok(userView(user, false));
        });
        onUser("/v1/api/oauth/third-info", (req, user) -> {
            JsonObject o = new JsonObject();
            o.add("ThirdInfo", JsonNull.INSTANCE);
            return ok(o);
        });
        onUser("/v1/api/user/detail", (req, user) -> {
            long id = req.l("id", 0);
            JsonObject target = id <= 0 ? user : byId(users, id);
            if (target == null) return fail(404, "用户不存在");
            return ok(userView(target, false));
        });
        onUser("/v1/api/user/update", (req, user) -> {
            String[] fields = {"nickName", "email", "mobileNumber", "sex", "education", "profession", "birthday", "userFace",
                    "province", "socialStatus", "departmentName", "schoolYear", "address", "socialStatusNumber", "realName",
                    "userClass", "recommendName", "recommendPhone", "recommendEmail", "password"};
            for (String f : fields) {
                if (!req.s(f).isEmpty()) user.addProperty(Character.toUpperCase(f.charAt(0)) + f.substring(1), req.s(f));
            }
            return ok((JsonElement) null);
        });
        onUser("/v1/api/user-config/update", (req, user) -> {
            user.addProperty("RecommendReadFull", req.i("recommendReadFull", 0));
            return ok((JsonElement) null);
        });
        onUser("/v1/api/user/delete", (req, user) -> {
            users.remove(user);
            accessTokens.values().removeIf(v -> v == num(user, "Id"));
            refreshTokens.values().removeIf(v -> v == num(user, "Id"));
            return ok((JsonElement) null);
        });
        on("/v1/api/device/logout", req -> {
            accessTokens.remove(req.s("accessToken"));
            return ok((JsonElement) null);
        });
        on("/v1/api/device/bind", req -> {
            String token = req.s("deviceToken");
            if (token.isEmpty()) return fail(400, "设备标识为空");
            JsonObject device = null;
            for (JsonObject d : devices) if (str(d, "DeviceToken").equals(token)) device = d;
            if (device == null) {
                device = record(req.user);
                device.addProperty("DeviceToken", token);
                device.addProperty("FirstVerifyTime", now());
                device.addProperty("DeviceKey", UUID.randomUUID().toString().replace("-", ""));
                devices.add(device);
            }
            device.addProperty("Title", req.s("title"));
            device.addProperty("UserId", req.user == null ? 0 : num(req.user, "Id"));
            device.addProperty("LastVerifyTime", now());
            device.addProperty("IsVerifyed", "true");
            return ok(device);
        });
        onUser("/v1/api/user-share-record/get-code", (req, user) -> ok("S" + Long.toString(num(user, "Id"), 36).toUpperCase(Locale.ROOT)));
    }

    // ---- organisations

    private void registerOrganisations() {
        on("/v1/api/organization/get-organization", req -> {
            JsonObject org = orgByExternalId(req.s("organizationExternalId"));
            if (org == null) org = orgOf(req.user);
            return org == null ? fail(404, "未找到机构") : ok(orgView(org));
        });
        on("/v1/api/organization/get-organization2", req -> {
            JsonObject org = orgByExternalId(req.s("organizationExternalId"));
            if (org == null) org = orgOf(req.user);
            if (org == null && req.b("returnDefault")) org = byId(orgs, seed.get("defaultOrganizationId").getAsLong());
            JsonObject o = org == null ? new JsonObject() : orgView(org);
            if (org != null) o.add("OrganizationInfo", orgView(org));
            o.addProperty("Ip", req.ip);
            return ok(o);
        });
        on("/v1/api/organization/list", req -> {
            String keyword = req.s("keyword");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : orgs) {
                if (!keyword.isEmpty() && !contains(str(o, "Title"), keyword)) continue;
                if (req.params.containsKey("isContentProvider") && !req.s("isContentProvider").isEmpty()
                        && req.b("isContentProvider") != "true".equals(str(o, "IsContentProvider"))) continue;
                if (!req.s("firstAlphabet").isEmpty() && !str(o, "FirstCharacter").equalsIgnoreCase(req.s("firstAlphabet"))) continue;
                list.add(orgView(o));
            }
            return ok(page(list, req));
        });
        on("/v1/api/organization/list-by-ip", req -> {
            JsonObject org = byId(orgs, seed.get("defaultOrganizationId").getAsLong());
            List<JsonObject> list = new ArrayList<>();
            list.add(orgView(org));
            JsonObject answer = dataList(list, 1);
            answer.addProperty("Ip", req.ip);
            return ok(answer);
        });
        on("/v1/api/content2/bought-org", req -> {
            JsonObject c = req.l("id", 0) > 0 ? contentById(req.l("id", 0)) : contentByExternalId(req.s("externalId"));
            if (c == null) return fail(404, "资源不存在");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : orgs) {
                if (!orderedBy(c, num(o, "Id"))) continue;
                JsonObject b = new JsonObject();
                b.addProperty("Id", num(o, "Id"));
                b.addProperty("Title", str(o, "Title"));
                b.addProperty("OrderId", 0);
                b.addProperty("CreateTime", str(c, "PublishDate"));
                list.add(b);
            }
            return ok(dataList(list, list.size()));
        });
        on("/v1/api/organization-recommend/detail", req -> {
            JsonObject org = byId(orgs, req.l("organizationId", 0));
            if (org == null) org = orgOf(req.user);
            JsonObject set = new JsonObject();
            for (JsonObject s : list("recommendSettings")) if (org != null && num(s, "OrganizationId") == num(org, "Id")) set = s.deepCopy();
            if (!set.has("RecommendReminder")) set.addProperty("RecommendReminder", "");
            if (!set.has("IsRequired")) set.addProperty("IsRequired", 0);
            if (!set.has("RequiredSource")) set.addProperty("RequiredSource", 0);
            // The fields go as one string holding their JSON list, as OrgRecommendSet.RequiredField reads them.
            set.addProperty("RequiredField", set.has("RequiredField") ? set.get("RequiredField").toString() : "[]");
            return ok(set);
        });
        // The seeded single sign-on entries log in by student number (userinfo/login with the organisationId);
        // none logs in by OAuth, so the OAuth login refuses.
        on("/v1/api/organization-sso/list", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject sso : organizationSsos) {
                JsonObject o = sso.deepCopy();
                o.add("OrganizationInfo", orgView(byId(orgs, num(sso, "OrganizationId"))));
                list.add(o);
            }
            return ok(page(list, req));
        });
        on("/v1/api/organization-sso/login", req -> fail(403, "该机构未开通统一认证登录"));
        onUser("/v1/api/user/bind-organization", (req, user) -> {
            for (JsonObject o : orgs) {
                if (!req.s("validateCode").isEmpty() && req.s("validateCode").equalsIgnoreCase(str(o, "Code"))) {
                    user.addProperty("OrganizationId", num(o, "Id"));
                    return ok((JsonElement) null);
                }
            }
            return fail(400, "机构码无效");
        });
        onUser("/v1/api/user/tmp-bind-organization", (req, user) -> {
            JsonObject org = byId(orgs, req.l("organizationId", 0));
            if (org == null) org = orgByExternalId(req.s("organizationExternalId"));
            if (org == null) return fail(404, "未找到机构");
            // 4: the user was already in this organisation; 3: newly bound to it.
            int status = num(user, "OrganizationId") == num(org, "Id") ? 4 : 3;
            user.addProperty("OrganizationId", num(org, "Id"));
            return ok(status);
        });
        onUser("/v1/api/user-organization/create", (req, user) -> {
            // bindType 1 binds the chosen organisation (organizationId), any other type by its code.
            boolean byOrganization = req.i("bindType", 0) == 1 || req.s("code").isEmpty();
            for (JsonObject o : orgs) {
                boolean byCode = !req.s("code").isEmpty() && req.s("code").equalsIgnoreCase(str(o, "Code"));
                if (byOrganization ? num(o, "Id") == req.l("organizationId", -1) : byCode) {
                    user.addProperty("OrganizationId", num(o, "Id"));
                    return ok((JsonElement) null);
                }
            }
            return fail(400, "机构码无效");
        });
    }

    // ---- categories, contents, search

    private JsonObject categoryView(JsonObject cat, boolean recursive) {
        JsonObject o = cat.deepCopy();
        long id = num(cat, "Id");
        List<JsonObject> children = filter(categories, c -> num(c, "ParentId") == id);
        o.addProperty("ChildCount", children.size());
        o.addProperty("IsHasChild", children.isEmpty() ? "false" : "true");
        o.addProperty("ContentCount", filter(contents, c -> inCategory(c, id)).size());
        o.addProperty("ObjectCount", filter(contents, c -> inCategory(c, id)).size());
        o.addProperty("CategoryId", String.valueOf(id));
        // Pid, the parent's id: the category screens ask get-child-list for it to list a category's level
        o.addProperty("Pid", num(cat, "ParentId"));
        if (recursive) {
            JsonArray array = new JsonArray();
            for (JsonObject child : children) array.add(categoryView(child, true));
            o.add("Child", array);
        }
        return o;
    }

    /** Whether content sits in category id or below it; ClcCategoryId places it in the ClcCode hierarchy as well. */
    private boolean inCategory(JsonObject content, long id) {
        for (String key : new String[]{"CategoryId", "ClcCategoryId"}) {
            long cat = num(content, key);
            while (cat > 0) {
                if (cat == id) return true;
                JsonObject c = byId(categories, cat);
                cat = c == null ? 0 : num(c, "ParentId");
            }
        }
        return false;
    }

    private boolean matches(JsonObject c, String keyword) {
        if (keyword.isEmpty()) return true;
        for (String key : new String[]{"Title", "Author", "Abstracts", "Description", "Keywords", "Isbn", "Publisher"}) {
            if (contains(str(c, key), keyword)) return true;
        }
        return false;
    }

    private static List<String> strings(JsonObject query, String key) {
        List<String> list = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : query.entrySet()) {
            if (!e.getKey().equalsIgnoreCase(key) || e.getValue().isJsonNull()) continue;
            if (e.getValue().isJsonArray()) {
                for (JsonElement v : e.getValue().getAsJsonArray()) if (!v.isJsonNull()) list.add(v.getAsString());
            } else if (e.getValue().isJsonPrimitive() && !e.getValue().getAsString().isEmpty()) {
                list.add(e.getValue().getAsString());
            }
        }
        return list;
    }

    private static String field(JsonObject query, String key) {
        List<String> list = strings(query, key);
        return list.isEmpty() ? "" : list.get(0);
    }

    private void countSearch(String keyword) {
        if (!keyword.isEmpty()) searchCounts.merge(keyword.toLowerCase(Locale.ROOT), 1, Integer::sum);
    }

    /** /Content/Search: query is a QueryParameters (or QueryParam) JSON, or plain keyword text. */
    private JsonObject search(Request req) {
        JsonObject query;
        try {
            JsonElement parsed = new JsonParser().parse(req.s("query"));
            query = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            if (!parsed.isJsonObject()) query.addProperty("Keyword", req.s("query"));
        } catch (RuntimeException e) {
            query = new JsonObject();
            query.addProperty("Keyword", req.s("query"));
        }
        String keyword = field(query, "Keyword");
        if ("content".equalsIgnoreCase(field(query, "SearchType"))) return searchInside(req, keyword, query);
        String isbn = field(query, "Isbn");
        List<String> types = strings(query, "ObjectTypes");
        types.addAll(strings(query, "ObjectType"));
        List<String> cats = strings(query, "CategoryIds");
        List<String> orgIds = strings(query, "OrganizationIds");
        List<String> aqrIds = strings(query, "AqrIds");
        countSearch(keyword);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : contents) {
            if (!matches(c, keyword)) continue;
            if (!isbn.isEmpty() && !isbn.equals(str(c, "Isbn"))) continue;
            if (!types.isEmpty() && !types.contains(str(c, "ObjectType"))) continue;
            if (!aqrIds.isEmpty() && !aqrIds.contains(str(byId(orgs, num(c, "OrganizationId")), "AqrId"))) continue;
            if (!cats.isEmpty()) {
                boolean in = false;
                for (String cat : cats) {
                    try {
                        in |= inCategory(c, Long.parseLong(cat));
                    } catch (NumberFormatException ignored) {
                    }
                }
                if (!in) continue;
            }
            if (!orgIds.isEmpty()) {
                boolean in = false;
                for (String org : orgIds) {
                    try {
                        long id = Long.parseLong(org);
                        in |= orderedBy(c, id) || num(c, "OrganizationId") == id;
                    } catch (NumberFormatException ignored) {
                    }
                }
                if (!in) continue;
            }
            found.add(c);
        }
        String sort = field(query, "SortFieldName");
        if (!sort.isEmpty()) {
            boolean desc = "desc".equalsIgnoreCase(field(query, "SortType"));
            found.sort((a, b) -> (desc ? -1 : 1) * str(a, sort).compareTo(str(b, sort)));
        }
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject c : found) views.add(contentView(req.user, c));
        JsonObject data = page(views, req);
        JsonArray aggregations = new JsonArray();
        if (query.has("AggregationQuerys") && query.get("AggregationQuerys").isJsonArray()) {
            for (JsonElement e : query.getAsJsonArray("AggregationQuerys")) {
                String name = str(e.getAsJsonObject(), "AggregationName");
                // "aqrId" buckets by the provider's AqrId (as contentView gives it), described by its Name.
                boolean byProvider = "aqrId".equalsIgnoreCase(name);
                Map<String, Integer> buckets = new LinkedHashMap<>();
                Map<String, String> names = new HashMap<>();
                for (JsonObject c : found) {
                    String key = str(c, name);
                    if (byProvider) {
                        JsonObject provider = byId(orgs, num(c, "OrganizationId"));
                        key = str(provider, "AqrId");
                        names.put(key, str(provider, "Name"));
                    }
                    buckets.merge(key, 1, Integer::sum);
                }
                JsonObject agg = new JsonObject();
                agg.addProperty("AggregationName", name);
                JsonArray list = new JsonArray();
                for (Map.Entry<String, Integer> b : buckets.entrySet()) {
                    JsonObject item = new JsonObject();
                    item.addProperty("AggregationName", name);
                    item.addProperty("Key", b.getKey());
                    if (byProvider) item.addProperty("Description", names.get(b.getKey()));
                    item.addProperty("Value", String.valueOf(b.getValue()));
                    item.addProperty("Count", String.valueOf(b.getValue()));
                    list.add(item);
                }
                agg.add("AggregationList", list);
                aggregations.add(agg);
            }
        }
        data.add("Aggregations", aggregations);
        return ok(data);
    }

    /** Marks each occurrence of keyword in text the way the app's result list recolours. */
    private static String highlight(String text, String keyword) {
        if (keyword.isEmpty()) return html(text);
        StringBuilder sb = new StringBuilder();
        String lower = text.toLowerCase(Locale.ROOT), key = keyword.toLowerCase(Locale.ROOT);
        int from = 0, at;
        while ((at = lower.indexOf(key, from)) >= 0) {
            sb.append(html(text.substring(from, at))).append("<span style=\"color:#ff0000\">")
                    .append(html(text.substring(at, at + key.length()))).append("</span>");
            from = at + key.length();
        }
        return sb.append(html(text.substring(from))).toString();
    }

    /** The SearchType "content" form of /Content/Search: the chapters whose title or text holds keyword. */
    private JsonObject searchInside(Request req, String keyword, JsonObject query) {
        countSearch(keyword);
        boolean onShelfOnly = "true".equalsIgnoreCase(field(query, "IsOnShelf"));
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject c : contents) {
            if (onShelfOnly && !"true".equals(str(c, "IsOnShelf"))) continue;
            for (JsonObject ch : objects(c, "Chapters")) {
                if (!keyword.isEmpty() && !contains(str(ch, "Title"), keyword) && !contains(str(ch, "Text"), keyword)) continue;
                JsonObject hit = new JsonObject();
                hit.addProperty("Id", str(c, "Id") + "-" + str(ch, "Id"));
                hit.addProperty("Title", highlight(str(ch, "Title"), keyword));
                hit.addProperty("Description", highlight(str(ch, "Text"), keyword));
                hit.addProperty("ParentTitle", str(c, "Title"));
                hit.addProperty("ObjectId", str(c, "Id"));
                hit.addProperty("PageNumber", num(ch, "Page"));
                hit.addProperty("TotalPage", num(c, "NumberOfPages"));
                hit.addProperty("ContentExternalId", str(c, "ExternalId"));
                hit.addProperty("Url", canRead(req.user, c) ? ticketUrl(req.user, str(objects(c, "Files").get(0), "FileName")) : "");
                hit.add("Content", contentView(req.user, c));
                hits.add(hit);
            }
        }
        return ok(page(hits, req));
    }

    /** The entries under parent (0: the top level), each holding its own entries under Childs. */
    private List<JsonObject> tocEntries(JsonObject user, JsonObject c, long parent) {
        boolean readable = canRead(user, c);
        List<JsonObject> items = new ArrayList<>();
        Map<Long, JsonObject> files = new HashMap<>();
        for (JsonObject f : objects(c, "Files")) files.put(num(f, "Id"), f);
        for (JsonObject ch : objects(c, "Chapters")) {
            if (num(ch, "ParentId") != parent) continue;
            JsonObject o = new JsonObject();
            o.addProperty("Id", num(ch, "Id"));
            o.addProperty("ExternalId", "toc-" + str(ch, "Id"));
            o.addProperty("Title", str(ch, "Title"));
            o.addProperty("Page", num(ch, "Page"));
            o.addProperty("ObjectId", num(c, "Id"));
            o.addProperty("ObjectExternalId", str(c, "ExternalId"));
            o.addProperty("ParentId", parent);
            o.addProperty("Type", num(c, "ObjectType"));
            o.addProperty("IsLock", readable ? "false" : "true");
            o.addProperty("AllowReadPercentage", readable ? "100" : "0");
            o.add("Childs", array(tocEntries(user, c, num(ch, "Id"))));
            JsonObject file = files.get(num(ch, "FileId"));
            if (file != null) {
                JsonObject fv = fileView(user, c, file);
                o.addProperty("DefaultFileId", num(file, "Id"));
                o.addProperty("DefaultFileExtension", str(file, "Extension"));
                o.addProperty("Url", str(fv, "Url"));
                JsonArray media = new JsonArray();
                media.add(fv);
                o.add("MultimediaFiles", media);
            }
            items.add(o);
        }
        return items;
    }

    private JsonObject tableOfContents(JsonObject user, JsonObject c, long parent) {
        List<JsonObject> items = tocEntries(user, c, parent);
        JsonObject data = dataList(items, items.size());
        data.addProperty("AllowReadPercentage", canRead(user, c) ? "100" : "0");
        return ok(data);
    }

    private void registerCatalogue() {
        on("/v1/api/category/get-child-list", req -> {
            long id = req.l("id", 0);
            // grandPa: the level above, the children of id's own parent (上级 sends the Pid of the level it leaves)
            if (req.b("grandPa")) {
                JsonObject parent = byId(categories, id);
                id = parent == null ? 0 : num(parent, "ParentId");
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : categories) {
                if (num(c, "ParentId") != id) continue;
                if (!req.s("hierarchyName").isEmpty() && !req.s("hierarchyName").equals(str(c, "HierarchyName"))) continue;
                list.add(categoryView(c, false));
            }
            return ok(array(list));
        });
        on("/v1/api/hierarchy/detail", req -> {
            String name = req.s("name").isEmpty() ? "default" : req.s("name");
            JsonObject h = new JsonObject();
            h.addProperty("Id", 1);
            h.addProperty("Name", name);
            h.addProperty("Title", name);
            h.addProperty("IsDefault", "true");
            h.addProperty("IsUse", "true");
            JsonArray cats = new JsonArray();
            for (JsonObject c : categories) {
                if (num(c, "ParentId") == 0 && name.equals(str(c, "HierarchyName"))) cats.add(categoryView(c, req.b("isRecursive")));
            }
            h.add("Category", cats);
            h.addProperty("RecordCount", cats.size());
            return ok(h);
        });
        on("/v1/api/category/search-class", req -> {
            String key = req.s("Skey"), type = req.s("Type");
            // One row a parent, holding its categories that match.
            Map<Long, JsonArray> rows = new LinkedHashMap<>();
            int count = 0;
            for (JsonObject c : categories) {
                if (!type.isEmpty() && !type.equals(str(c, "HierarchyName"))) continue;
                if (!key.isEmpty() && !contains(str(c, "Title"), key)) continue;
                rows.computeIfAbsent(num(c, "ParentId"), k -> new JsonArray()).add(categoryView(c, false));
                count++;
            }
            JsonObject data = new JsonObject();
            JsonArray items = new JsonArray();
            int ps = req.i("ps", 20), from = (Math.max(1, req.i("pg", 1)) - 1) * ps, at = 0;
            for (JsonArray row : rows.values()) if (at++ >= from && (ps <= 0 || at <= from + ps)) items.add(row);
            data.addProperty("RecordCount", count);
            data.add("ItemList", items);
            return ok(data);
        });
        onUser("/v1/api/category-object/preference", (req, user) -> {
            JsonArray chosen = new JsonArray();
            for (String id : idSet(req.s("ids"))) {
                try {
                    JsonObject c = byId(categories, Long.parseLong(id));
                    if (c != null) chosen.add(categoryView(c, false));
                } catch (NumberFormatException ignored) {
                }
            }
            preferences.computeIfAbsent(num(user, "Id"), k -> new LinkedHashMap<>())
                    .put(req.s("name").isEmpty() ? req.s("objectType") : req.s("name"), chosen);
            return ok((JsonElement) null);
        });
        onUser("/v1/api/category-object/delete", (req, user) -> {
            Set<String> ids = idSet(req.s("categoryIds"));
            Map<String, JsonArray> pref = preferences.get(num(user, "Id"));
            if (pref != null) {
                for (JsonArray list : pref.values()) {
                    for (int i = list.size() - 1; i >= 0; i--) {
                        if (ids.contains(str(list.get(i).getAsJsonObject(), "Id"))) list.remove(i);
                    }
                }
            }
            return ok((JsonElement) null);
        });
        on("/Content/Detail", req -> {
            JsonObject c = req.l("id", 0) > 0 ? contentById(req.l("id", 0)) : contentByExternalId(req.s("externalId"));
            if (c == null) return fail(404, "资源不存在或已下架");
            // A signed-in caller's detail request is a view (history action 1), listed by 浏览足迹.
            if (req.user != null) {
                addHistory(req.user, num(c, "Id"), str(c, "Title"), (int) num(c, "ObjectType"), str(c, "ObjectTypeDescription"), 1)
                        .addProperty("OrganizationId", num(req.user, "OrganizationId"));
            }
            return ok(contentView(req.user, c));
        });
        Function<Request, JsonObject> byIdRoute = req -> {
            long id = req.l("contentId", req.l("id", 0));
            JsonObject c = contentById(id);
            return c == null ? fail(404, "资源不存在或已下架") : ok(contentView(req.user, c));
        };
        on("/v1/api/content/detail", byIdRoute);
        on("/v1/api/content/shelf", byIdRoute);
        on("/v1/api/content/topic-detail", req -> {
            JsonObject t = byId(list("topics"), req.l("id", 0));
            if (t == null) return fail(404, "专题不存在");
            JsonObject o = t.deepCopy();
            o.remove("CategoryIds");
            o.addProperty("CoverUrl", abs(str(t, "CoverUrl")));
            // Its contents are searched in the default hierarchy (hierarchy/detail's Id).
            o.addProperty("HierarchyId", 1);
            JsonArray cats = new JsonArray();
            for (JsonElement id : t.getAsJsonArray("CategoryIds")) {
                JsonObject cat = byId(categories, id.getAsLong());
                if (cat != null) cats.add(categoryView(cat, false));
            }
            o.add("CategoryList", cats);
            return ok(o);
        });
        on("/v1/api/content/get-id", req -> {
            JsonObject c = contentByExternalId(req.s("externalId"));
            if (c == null) return fail(404, "资源不存在或已下架");
            JsonObject o = new JsonObject();
            o.addProperty("Id", num(c, "Id"));
            o.addProperty("ExternalId", str(c, "ExternalId"));
            return ok(o);
        });
        on("/Content/Search", this::search);
        on("/Content/FullTextSearch", req -> {
            String keyword = req.s("keyword");
            countSearch(keyword);
            List<JsonObject> hits = new ArrayList<>();
            if (!keyword.isEmpty()) {
                for (JsonObject c : contents) {
                    if (!req.s("skuexternalid").isEmpty() && !req.s("skuexternalid").equals(str(c, "ExternalId"))) continue;
                    for (JsonObject ch : objects(c, "Chapters")) {
                        for (String text : new String[]{str(ch, "Title"), str(ch, "Text")}) {
                            if (!contains(text, keyword)) continue;
                            JsonObject s = new JsonObject();
                            s.addProperty("KeyWord", keyword);
                            s.addProperty("Value", str(ch, "Text"));
                            // The hit names the split file of its page (one a page: ExternalId-page).
                            s.addProperty("Url", str(c, "ExternalId") + "-" + (int) num(ch, "Page"));
                            s.addProperty("position", (int) num(ch, "Page"));
                            hits.add(s);
                            break;
                        }
                    }
                }
            }
            return ok(page(hits, req));
        });
        // 我的荐购 (isSelf): the contents the caller recommended to the organisation, each with how often it was recommended.
        onUser("/v1/api/recommend/list", (req, user) -> {
            List<String> types = new ArrayList<>(idSet(req.s("objectTypes")));
            long org = req.l("organizationId", 0);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : contents) {
                if (!matches(c, req.s("keyword"))) continue;
                if (!types.isEmpty() && !types.contains(str(c, "ObjectType"))) continue;
                if (filter(recommendsOf(user, c), r -> org <= 0 || num(r, "OrganizationId") == org).isEmpty()) continue;
                JsonObject o = contentView(user, c);
                o.addProperty("RecommendNum", recommendsOf(c).size());
                list.add(o);
            }
            return ok(page(list, req));
        });
        on("/v1/api/content/recommendlist", req -> {
            JsonObject self = contentById(req.l("objectId", 0));
            Set<String> skip = idSet(req.s("filterIds"));
            List<String> types = new ArrayList<>(idSet(req.s("objectTypes")));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : contents) {
                if (c == self || skip.contains(str(c, "Id"))) continue;
                if (!types.isEmpty() && !types.contains(str(c, "ObjectType"))) continue;
                // The keyword is the content's Keywords, comma-separated: any one of them matches.
                boolean shares = req.s("keyword").isEmpty();
                for (String k : req.s("keyword").split("[,，;\\s]+")) shares |= !k.isEmpty() && matches(c, k);
                if (!shares) continue;
                boolean related = self == null || str(c, "CategoryId").equals(str(self, "CategoryId"))
                        || num(c, "ObjectType") == num(self, "ObjectType");
                if (related) list.add(contentView(req.user, c));
            }
            int ps = req.i("ps", 10);
            return ok(array(ps > 0 && list.size() > ps ? list.subList(0, ps) : list));
        });
        on("/v1/api/tableofcontent/list", req -> {
            JsonObject c = contentById(req.l("objectId", 0));
            return c == null ? fail(404, "资源不存在或已下架") : tableOfContents(req.user, c, req.l("parentId", 0));
        });
        on("/v1/api/content/get-attachment", req -> {
            JsonObject c = contentById(req.l("objectId", 0));
            if (c == null) return fail(404, "资源不存在或已下架");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject f : objects(c, "Files")) list.add(fileView(req.user, c, f));
            return ok(array(list));
        });
        on("/Aqr/GetDownLoadUrl", req -> {
            JsonObject c = contentByExternalId(req.s("externalId"));
            if (c == null) return fail(404, "资源不存在或已下架");
            if (!canRead(req.user, c)) return fail(403, "您所在的机构未订购该资源");
            return ok(ticketUrl(req.user, str(objects(c, "Files").get(0), "FileName")));
        });
        // The reading authorisation of a content's file: granted only to a reader allowed to read it.
        // The app posts to its authorise base + ApiConfig.getAuthorizeApiName() (NewAuthorize, or
        // Authorize in one mode), naming the content by SkuId/SkuExternalId or contentexternalid.
        Function<Request, JsonObject> authorize = req -> {
            JsonObject params;
            try {
                params = new JsonParser().parse(req.s("AuthorzieParameters")).getAsJsonObject();
            } catch (RuntimeException e) {
                return fail(400, "授权参数有误");
            }
            JsonObject c = null;
            for (String key : new String[]{"SkuExternalId", "SkuId", "contentexternalid"}) {
                if (c == null) c = contentByExternalId(str(params, key));
            }
            if (c == null && !str(params, "ObjectId").isEmpty()) c = contentById(num(params, "ObjectId"));
            if (c == null) return fail(404, "资源不存在或已下架");
            if (!canRead(req.user, c)) return fail(403, "您所在的机构未订购该资源");
            JsonObject file = objects(c, "Files").get(0);
            JsonObject cert = new JsonObject();
            cert.addProperty("Id", String.valueOf(newId()));
            cert.addProperty("ExternalId", str(c, "ExternalId"));
            cert.addProperty("Title", str(c, "Title"));
            String url = ticketUrl(req.user, str(file, "FileName"));
            cert.addProperty("Url", url);
            // The grant's key is the ticket that the file URL carries.
            cert.addProperty("Key", url.substring(url.indexOf("ticket=") + "ticket=".length()));
            cert.addProperty("FileId", num(file, "Id"));
            cert.addProperty("FileFormat", str(file, "Extension"));
            cert.addProperty("NumberOfPages", num(c, "NumberOfPages"));
            JsonObject strategy = new JsonObject();
            strategy.addProperty("AllowReadPercentage", 100.0);
            strategy.addProperty("AllowCopy", "false");
            strategy.addProperty("StartTime", now());
            cert.add("AuthorizeStrategy", strategy);
            return ok(cert);
        };
        on("/resource/net/content/NewAuthorize", authorize);
        on("/resource/net/content/Authorize", authorize);
        on("/v1/api/suggest/get-suggest", req -> {
            String keyword = req.s("keyword");
            List<String> words = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("hotWords")) words.add(e.getAsString());
            for (String w : searchCounts.keySet()) if (!words.contains(w)) words.add(w);
            if (!keyword.isEmpty()) for (JsonObject c : contents) words.add(str(c, "Title"));
            words.sort((a, b) -> searchCounts.getOrDefault(b.toLowerCase(Locale.ROOT), 0)
                    - searchCounts.getOrDefault(a.toLowerCase(Locale.ROOT), 0));
            List<JsonObject> list = new ArrayList<>();
            for (String w : words) {
                if (!keyword.isEmpty() && !contains(w, keyword)) continue;
                JsonObject s = new JsonObject();
                s.addProperty("Text", w);
                list.add(s);
            }
            int ps = req.i("ps", 10);
            return ok(dataList(ps > 0 && list.size() > ps ? list.subList(0, ps) : list, list.size()));
        });
        on("/v1/api/scan-isbn/create2", req -> {
            for (JsonObject c : contents) {
                if (!str(c, "Isbn").equals(req.s("isbn"))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("Id", num(c, "Id"));
                o.addProperty("Title", str(c, "Title"));
                o.addProperty("ObjectType", num(c, "ObjectType"));
                o.addProperty("IsOnShelf", str(c, "IsOnShelf"));
                o.add("ExtendData", contentView(req.user, c).get("ExtendData"));
                return ok(o);
            }
            return fail(404, "未找到该ISBN对应的资源");
        });
    }

    // ---- shelf, history, favourites, notes, bookmarks, read time

    /** The task whose reward a day's check-in (history action 17) earns. */
    private static final int CHECK_IN_TASK = 6;

    private boolean checkedInToday(JsonObject user) {
        for (JsonObject h : mine(history, user)) {
            if (num(h, "ActionType") == 17 && str(h, "CreateTime").startsWith(today())) return true;
        }
        return false;
    }

    /** Stores the user's history record of an action on an object, the rest of its fields left empty. */
    private JsonObject addHistory(JsonObject user, long objectId, String title, int objectType, String objectTypeDescription,
                                  int action) {
        JsonObject h = record(user);
        h.addProperty("ObjectId", objectId);
        h.addProperty("Title", title);
        h.addProperty("ObjectType", objectType);
        h.addProperty("ObjectTypeDescription", objectTypeDescription);
        h.addProperty("ActionType", action);
        h.addProperty("ActionDescription", "");
        h.addProperty("OrganizationId", 0);
        h.addProperty("Process", 0.0);
        h.addProperty("Query", "");
        h.addProperty("FileId", 0);
        h.addProperty("Date", today());
        history.add(h);
        return h;
    }

    private JsonObject favoriteOf(JsonObject user, long objectId) {
        for (JsonObject f : mine(favorites, user)) if (num(f, "ObjectId") == objectId) return f;
        return null;
    }

    /** The stored recommendations of that content, by every user. */
    private List<JsonObject> recommendsOf(JsonObject content) {
        return filter(recommends, r -> num(r, "ObjectId") == num(content, "Id"));
    }

    /** The caller's stored recommendations of that content. */
    private List<JsonObject> recommendsOf(JsonObject user, JsonObject content) {
        return mine(recommendsOf(content), user);
    }

    private JsonObject withContent(JsonObject user, JsonObject record, String key) {
        JsonObject o = record.deepCopy();
        JsonObject c = contentById(num(record, "ObjectId"));
        if (c != null) o.add(key, contentView(user, c));
        return o;
    }

    private List<JsonObject> withContent(JsonObject user, List<JsonObject> records, String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : records) list.add(withContent(user, r, key));
        return list;
    }

    /** Adds the task's score to the user once a day; false when already awarded today. */
    private boolean award(JsonObject user, int taskType) {
        JsonObject task = null;
        for (JsonObject t : tasks) if (num(t, "TaskType") == taskType) task = t;
        if (task == null) return false;
        for (JsonObject s : mine(scores, user)) {
            if (num(s, "TaskType") == taskType && str(s, "CreateTime").startsWith(today())) return false;
        }
        JsonObject s = record(user);
        s.addProperty("TaskType", String.valueOf(taskType));
        s.addProperty("Description", str(task, "TaskName"));
        s.addProperty("Score", str(task, "Score"));
        s.addProperty("Exp", num(task, "Exp"));
        s.addProperty("ActionTime", now());
        scores.add(s);
        return true;
    }

    private long totalScore(JsonObject user, String key) {
        long total = 0;
        for (JsonObject s : mine(scores, user)) total += num(s, key);
        return total;
    }

    private void registerReading() {
        onUser("/v1/api/bookshelf/create", (req, user) -> {
            long objectId = req.l("ObjectId", 0);
            JsonObject c = contentById(objectId);
            if (c == null) return fail(404, "资源不存在或已下架");
            JsonObject entry = null;
            for (JsonObject s : mine(shelf, user)) if (num(s, "ObjectId") == objectId) entry = s;
            if (entry == null) {
                entry = record(user);
                entry.addProperty("ObjectId", objectId);
                shelf.add(entry);
            }
            entry.addProperty("Title", req.s("Title").isEmpty() ? str(c, "Title") : req.s("Title"));
            entry.addProperty("ObjectType", req.i("ObjectType", (int) num(c, "ObjectType")));
            entry.addProperty("ReadProcess", req.d("ReadProcess", 0));
            entry.addProperty("DataFileId", req.l("DataFileId", 0));
            entry.addProperty("ExternalId", str(c, "ExternalId"));
            return ok((JsonElement) null);
        });
        onUser("/v1/api/bookshelf/delete", (req, user) -> {
            Set<String> ids = idSet(req.s("ids"));
            boolean all = req.b("isdeleteAll");
            shelf.removeIf(s -> num(s, "UserId") == num(user, "Id")
                    && (all || ids.contains(str(s, "Id")) || ids.contains(str(s, "ObjectId"))));
            return ok((JsonElement) null);
        });
        onUser("/v1/api/bookshelf/list", (req, user) -> {
            int type = req.i("objectType", 0);
            List<JsonObject> list = filter(newestFirst(mine(shelf, user)),
                    s -> (type <= 0 || num(s, "ObjectType") == type) && contains(str(s, "Title"), req.s("keyword")));
            List<JsonObject> views = new ArrayList<>();
            for (JsonObject s : list) {
                JsonObject o = withContent(user, s, "ContentInfo");
                JsonObject c = contentById(num(s, "ObjectId"));
                if (c != null) {
                    for (JsonObject f : objects(c, "Files")) {
                        if (num(f, "Id") == num(s, "DataFileId")) o.add("DataFileInfo", fileView(user, c, f));
                    }
                }
                views.add(o);
            }
            return ok(page(views, req));
        });
        onUser("/v1/api/history/bookshelf", (req, user) -> {
            for (JsonObject s : mine(shelf, user)) {
                if (num(s, "ObjectId") == req.l("objectId", 0)) return ok(withContent(user, s, "Content"));
            }
            return ok((JsonElement) null);
        });
        onUser("/v1/api/history/create", (req, user) -> {
            int action = req.i("actionType", 0);
            if (action == 17 && checkedInToday(user)) return fail(400, "今日已签到");
            JsonObject h = addHistory(user, req.l("objectId", 0), req.s("title"), req.i("objectType", 0),
                    req.s("objectTypeDescription"), action);
            h.addProperty("ActionDescription", req.s("actionDescription"));
            h.addProperty("OrganizationId", req.l("organizationId", 0));
            h.addProperty("Process", req.d("process", 0));
            h.addProperty("Query", req.s("query"));
            h.addProperty("FileId", req.l("fileId", 0));
            if (action == 17) h.addProperty("IsCheck", "true");
            award(user, action);
            return ok((JsonElement) null);
        });
        onUser("/v1/api/history/delete", (req, user) -> {
            Set<String> ids = idSet(req.s("ids"));
            int action = req.i("actionType", 0);
            boolean all = req.b("isDeleteAll");
            history.removeIf(h -> num(h, "UserId") == num(user, "Id") && (action <= 0 || num(h, "ActionType") == action)
                    && (all || ids.contains(str(h, "Id")) || ids.contains(str(h, "ObjectId"))));
            return ok((JsonElement) null);
        });
        onUser("/v1/api/history/list", (req, user) -> {
            int action = req.i("actionType", 0);
            int type = req.i("objectType", 0);
            String start = req.s("startTime"), end = req.s("endTime");
            List<JsonObject> list = filter(newestFirst(mine(history, user)), h ->
                    (action <= 0 || num(h, "ActionType") == action) && (type <= 0 || num(h, "ObjectType") == type)
                            && contains(str(h, "Title"), req.s("keyword"))
                            && (start.isEmpty() || str(h, "CreateTime").compareTo(start) >= 0)
                            && (end.isEmpty() || str(h, "CreateTime").compareTo(end) <= 0));
            if (req.b("uniqueByDate")) {
                Set<String> seen = new HashSet<>();
                list = filter(list, h -> seen.add(str(h, "ObjectId") + "@" + str(h, "Date")));
            }
            return ok(page(withContent(user, list, "Content"), req));
        });
        onUser("/v1/api/history/process", (req, user) -> {
            for (JsonObject h : newestFirst(mine(history, user))) {
                if (num(h, "ObjectId") == req.l("objectId", 0) && num(h, "ActionType") == 3) return ok(h);
            }
            return ok((JsonElement) null);
        });
        onUser("/v1/api/history/check-in-record", (req, user) -> {
            List<JsonObject> list = filter(newestFirst(mine(history, user)), h -> num(h, "ActionType") == 17);
            JsonObject data = dataList(list, list.size());
            int days = 0;
            Set<String> dates = new HashSet<>();
            for (JsonObject h : list) dates.add(str(h, "Date"));
            long day = System.currentTimeMillis();
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
            if (!dates.contains(f.format(new Date(day)))) day -= 86400000L;
            while (dates.contains(f.format(new Date(day)))) {
                days++;
                day -= 86400000L;
            }
            data.addProperty("ContinuousDays", String.valueOf(days));
            data.addProperty("TodayIsCheckIn", checkedInToday(user));
            return ok(data);
        });
        onUser("/v1/api/favorite/create", (req, user) -> {
            long objectId = req.l("objectId", 0);
            if (contentById(objectId) == null) return fail(404, "资源不存在或已下架");
            if (favoriteOf(user, objectId) == null) {
                JsonObject f = record(user);
                f.addProperty("ObjectId", objectId);
                f.addProperty("ObjectType", req.i("objectType", 0));
                favorites.add(f);
            }
            return ok((JsonElement) null);
        });
        onUser("/v1/api/favorite/delete", (req, user) -> {
            Set<String> ids = idSet(req.s("ids").isEmpty() ? req.s("id") : req.s("ids"));
            favorites.removeIf(f -> num(f, "UserId") == num(user, "Id") && (ids.contains(str(f, "Id")) || ids.contains(str(f, "ObjectId"))));
            return ok((JsonElement) null);
        });
        onUser("/v1/api/favorite/list", (req, user) -> {
            Set<String> types = idSet(req.s("objectTypes"));
            List<JsonObject> list = filter(newestFirst(mine(favorites, user)), f -> types.isEmpty() || types.contains(str(f, "ObjectType")));
            List<JsonObject> views = new ArrayList<>();
            for (JsonObject f : list) {
                JsonObject c = contentById(num(f, "ObjectId"));
                if (c != null && matches(c, req.s("keyword"))) {
                    JsonObject o = f.deepCopy();
                    JsonObject related = new JsonObject();
                    related.add("Content", contentView(user, c));
                    o.add("RelatedObject", related);
                    views.add(o);
                }
            }
            return ok(page(views, req));
        });
        onUser("/v1/api/favorite/detail", (req, user) -> ok(favoriteOf(user, req.l("objectId", 0))));
        onUser("/v1/api/notebook/create", (req, user) -> {
            JsonObject n = record(user);
            n.addProperty("ObjectId", req.l("objectId", 0));
            n.addProperty("TimeStr", now().substring(0, 16));
            copyParams(req, n, "title", "contents", "abstracts", "objectContent", "chapterId", "chapterTitle",
                    "isPublic", "pointCoordinates", "lineColor");
            n.addProperty("Start", req.l("start", 0));
            n.addProperty("End", req.l("end", 0));
            n.addProperty("Type", req.i("type", 0));
            n.addProperty("OnlyLine", req.i("onlyLine", 0));
            n.addProperty("LineType", req.i("lineType", 0));
            n.addProperty("Like", "0");
            notes.add(n);
            award(user, 12);
            return ok(num(n, "Id"));
        });
        onUser("/v1/api/notebook/update", (req, user) -> {
            JsonObject n = byId(mine(notes, user), req.l("id", 0));
            if (n == null) return fail(404, "笔记不存在");
            copyParams(req, n, "title", "contents", "abstracts", "objectContent", "chapterId", "chapterTitle",
                    "isPublic", "pointCoordinates", "start", "end", "type", "lineType");
            // like is the caller's like state ("" leaves it); Like is the count
            if (!req.s("like").isEmpty() && req.b("like") != "true".equals(str(n, "IsLike"))) {
                n.addProperty("IsLike", req.b("like") ? "true" : "false");
                n.addProperty("Like", String.valueOf(Math.max(0, num(n, "Like") + (req.b("like") ? 1 : -1))));
            }
            n.addProperty("UpdateTime", now());
            return ok((JsonElement) null);
        });
        onUser("/v1/api/notebook/delete", (req, user) -> {
            Set<String> ids = idSet(req.s("ids"));
            boolean byObject = req.i("deleteType", 0) == 1;
            notes.removeIf(n -> num(n, "UserId") == num(user, "Id") && ids.contains(str(n, byObject ? "ObjectId" : "Id")));
            return ok((JsonElement) null);
        });
        onUser("/v1/api/notebook/detail", (req, user) -> {
            JsonObject n = byId(mine(notes, user), req.l("id", 0));
            return n == null ? fail(404, "笔记不存在") : ok(withContent(user, n, "Content"));
        });
        onUser("/v1/api/notebook/list", (req, user) -> {
            long objectId = req.l("objectId", 0);
            String start = req.s("startTime"), end = req.s("endTime");
            List<JsonObject> list = filter(newestFirst(mine(notes, user)), n -> (objectId <= 0 || num(n, "ObjectId") == objectId)
                    && contains(str(n, "Title") + " " + str(n, "Contents"), req.s("title"))
                    && (req.s("isPublic").isEmpty() || req.s("isPublic").equalsIgnoreCase(str(n, "IsPublic")))
                    && (start.isEmpty() || str(n, "CreateTime").compareTo(start) >= 0)
                    && (end.isEmpty() || str(n, "CreateTime").compareTo(end) <= 0));
            return ok(page(withContent(user, list, "Content"), req));
        });
        onUser("/v1/api/notebook/list-by-chapter", (req, user) -> {
            long objectId = req.l("objectId", 0);
            List<JsonObject> list = filter(mine(notes, user), n -> num(n, "ObjectId") == objectId
                    && contains(str(n, "Title") + " " + str(n, "Contents"), req.s("title")));
            Map<String, JsonObject> chapters = new LinkedHashMap<>();
            for (JsonObject n : list) {
                JsonObject ch = chapters.computeIfAbsent(str(n, "ChapterId"), k -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("ChapterId", (int) num(n, "ChapterId"));
                    o.addProperty("ChapterTitle", str(n, "ChapterTitle"));
                    o.add("Notebooks", new JsonArray());
                    return o;
                });
                ch.getAsJsonArray("Notebooks").add(n);
            }
            JsonObject data = new JsonObject();
            data.addProperty("ObjectId", objectId);
            data.addProperty("NotebookTotal", list.size());
            data.add("Chapters", array(new ArrayList<>(chapters.values())));
            JsonObject c = contentById(objectId);
            if (c != null) data.add("Content", contentView(user, c));
            return ok(data);
        });
        onUser("/v1/api/notebook/list-by-object", (req, user) -> {
            Map<Long, JsonObject> groups = new LinkedHashMap<>();
            for (JsonObject n : newestFirst(mine(notes, user))) {
                if (req.b("filterObjectIdZero") && num(n, "ObjectId") == 0) continue;
                JsonObject c = contentById(num(n, "ObjectId"));
                if (!req.s("objectTitle").isEmpty() && (c == null || !contains(str(c, "Title"), req.s("objectTitle")))) continue;
                if (!contains(str(n, "Title") + " " + str(n, "Contents"), req.s("title"))) continue;
                JsonObject g = groups.get(num(n, "ObjectId"));
                if (g == null) {
                    g = withContent(user, n, "Content");
                    g.addProperty("NotebookTotal", 0);
                    if (c != null) {
                        g.addProperty("Id", num(c, "Id"));
                        g.addProperty("IsOnShelf", str(c, "IsOnShelf"));
                        g.addProperty("CoverUrl", abs(str(c, "CoverUrl")));
                        g.addProperty("Title", str(c, "Title"));
                        g.addProperty("Author", str(c, "Author"));
                        g.addProperty("MediaType", str(c, "DefaultFileExtension").replace(".", "").toUpperCase(Locale.ROOT));
                    }
                    groups.put(num(n, "ObjectId"), g);
                }
                g.addProperty("NotebookTotal", num(g, "NotebookTotal") + 1);
            }
            return ok(page(new ArrayList<>(groups.values()), req));
        });
        onUser("/v1/api/bookmark/create", (req, user) -> {
            JsonObject b = record(user);
            b.addProperty("ObjectId", req.l("objectId", 0));
            b.addProperty("ObjectType", req.i("objectType", 0));
            b.addProperty("Title", req.s("title"));
            b.addProperty("Position", req.i("position", 0));
            b.addProperty("PageIndex", req.i("position", 0));
            b.addProperty("Progress", req.d("progress", 0));
            b.addProperty("Abstracts", req.s("abstracts"));
            b.addProperty("CoverUrl", req.s("coverUrl"));
            bookmarks.add(b);
            return ok(num(b, "Id"));
        });
        onUser("/v1/api/bookmark/delete", (req, user) -> {
            Set<String> ids = idSet(req.s("ids"));
            boolean all = req.b("deleteAll");
            boolean byObject = req.i("idType", 0) == 1;
            bookmarks.removeIf(b -> num(b, "UserId") == num(user, "Id") && (all || ids.contains(str(b, byObject ? "ObjectId" : "Id"))));
            return ok((JsonElement) null);
        });
        UserRoute bookmarkList = (req, user) -> {
            long objectId = req.l("objectId", 0);
            List<JsonObject> list = filter(newestFirst(mine(bookmarks, user)), b -> objectId <= 0 || num(b, "ObjectId") == objectId);
            return ok(page(req.b("isAddContent") ? withContent(user, list, "ContentInfo") : list, req));
        };
        onUser("/v1/api/bookmark/list", bookmarkList);
        onUser("/v1/api/bookmark/list-by-object", (req, user) -> {
            long objectId = req.l("objectId", 0);
            List<JsonObject> list = filter(newestFirst(mine(bookmarks, user)), b -> objectId <= 0 || num(b, "ObjectId") == objectId);
            return ok(page(withContent(user, list, "ContentInfo"), req));
        });
        onUser("/v1/api/bookmark/object-list", (req, user) -> {
            Map<Long, JsonObject> groups = new LinkedHashMap<>();
            for (JsonObject b : newestFirst(mine(bookmarks, user))) {
                JsonObject g = groups.get(num(b, "ObjectId"));
                if (g == null) {
                    g = withContent(user, b, "ContentInfo");
                    g.addProperty("BookMarkCount", 0);
                    groups.put(num(b, "ObjectId"), g);
                }
                g.addProperty("BookMarkCount", num(g, "BookMarkCount") + 1);
            }
            return ok(page(new ArrayList<>(groups.values()), req));
        });
        onUser("/v1/api/object-read-time/create", (req, user) -> {
            JsonElement parsed;
            try {
                parsed = new JsonParser().parse(req.s("dataJson"));
            } catch (RuntimeException e) {
                return fail(400, "参数有误");
            }
            JsonArray items = parsed.isJsonArray() ? parsed.getAsJsonArray() : new JsonArray();
            if (parsed.isJsonObject()) items.add(parsed);
            for (JsonElement e : items) {
                JsonObject item = e.getAsJsonObject();
                long objectId = num(item, "ObjectId");
                JsonObject r = null;
                for (JsonObject t : mine(readTimes, user)) if (num(t, "ObjectId") == objectId) r = t;
                if (r == null) {
                    r = record(user);
                    r.addProperty("ObjectId", objectId);
                    r.addProperty("ReadTime", 0);
                    readTimes.add(r);
                }
                r.addProperty("ReadTime", num(r, "ReadTime") + num(item, "ReadTime"));
                r.addProperty("Process", str(item, "Process"));
                if (dbl(item, "Process") > dbl(r, "MaxProcess")) r.addProperty("MaxProcess", str(item, "Process"));
                r.addProperty("UpdateTime", now());
            }
            return ok((JsonElement) null);
        });
        onUser("/v1/api/object-read-time/list-for-user", (req, user) -> {
            List<JsonObject> list = withContent(user, newestFirst(mine(readTimes, user)), "ObjectInfo");
            for (JsonObject r : list) r.addProperty("ReadTimeStr", (num(r, "ReadTime") / 60) + "分钟");
            return ok(page(list, req));
        });
        on("/analysis/php/history/create", req -> {
            JsonObject a = record(req.user);
            a.addProperty("DataJson", req.s("dataJson"));
            analysis.add(a);
            return ok((JsonElement) null);
        });
    }

    // ---- comments, Q&A, points, messages, feedback, recommendations

    private JsonObject commentView(JsonObject m) {
        JsonObject o = m.deepCopy();
        JsonObject author = byId(users, num(m, "UserId"));
        if (author != null) {
            JsonObject u = new JsonObject();
            u.addProperty("Id", num(author, "Id"));
            u.addProperty("NickName", str(author, "NickName"));
            if (!str(author, "UserFace").isEmpty()) u.addProperty("UserFace", abs(str(author, "UserFace")));
            o.add("UserInfo", u);
        }
        return o;
    }

    private void registerCommunity() {
        onUser("/v1/api/comment/create", (req, user) -> {
            JsonObject c = contentById(req.l("objectId", 0));
            if (c == null) return fail(404, "资源不存在或已下架");
            if (req.s("contents").isEmpty()) return fail(400, "请输入评论内容");
            JsonObject m = record(user);
            m.addProperty("ObjectId", num(c, "Id"));
            m.addProperty("ObjectType", req.i("objectType", (int) num(c, "ObjectType")));
            m.addProperty("Contents", req.s("contents"));
            m.addProperty("Score", req.d("score", 0));
            m.addProperty("Status", 1);
            comments.add(m);
            award(user, 11);
            return ok(num(m, "Id"));
        });
        onUser("/v1/api/comment/delete", (req, user) -> {
            Set<String> ids = idSet(req.s("ids"));
            comments.removeIf(m -> num(m, "UserId") == num(user, "Id") && ids.contains(str(m, "Id")));
            return ok("");
        });
        onUser("/v1/api/comment/list", (req, user) -> {
            List<JsonObject> list = filter(newestFirst(mine(comments, user)), m -> contains(str(m, "Contents"), req.s("keyword")));
            List<JsonObject> views = new ArrayList<>();
            for (JsonObject m : list) views.add(withContent(user, commentView(m), "ContentInfo"));
            return ok(page(views, req));
        });
        on("/v1/api/comment/detail-list", req -> {
            long objectId = req.l("objectId", 0);
            List<JsonObject> list = filter(newestFirst(comments), m -> num(m, "ObjectId") == objectId);
            List<JsonObject> views = new ArrayList<>();
            double sum = 0;
            for (JsonObject m : list) {
                views.add(commentView(m));
                sum += dbl(m, "Score");
            }
            JsonObject data = page(views, req);
            data.addProperty("AvgScore", list.isEmpty() ? 0 : sum / list.size());
            return ok(data);
        });
        on("/v1/api/question-answer/list", req -> {
            int listType = req.i("listType", 0);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject q : filter(qas, q -> listType <= 0 || num(q, "ListType") == listType)) {
                JsonObject o = q.deepCopy();
                JsonObject c = contentById(num(q, "ObjectId"));
                if (c != null) {
                    // The question opens its book at its page, as a chapter hit of the search does.
                    o.add("Content", contentView(req.user, c));
                    o.addProperty("ParentTitle", str(c, "Title"));
                    o.addProperty("ContentExternalId", str(c, "ExternalId"));
                    o.addProperty("TotalPage", num(c, "NumberOfPages"));
                    o.addProperty("Url", canRead(req.user, c) ? ticketUrl(req.user, str(objects(c, "Files").get(0), "FileName")) : "");
                }
                list.add(o);
            }
            return ok(page(list, req));
        });
        onUser("/v1/api/user-task/list", (req, user) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject t : tasks) {
                JsonObject o = t.deepCopy();
                boolean done = false;
                for (JsonObject s : mine(scores, user)) {
                    done |= num(s, "TaskType") == num(t, "TaskType") && str(s, "CreateTime").startsWith(today());
                }
                // 0 not done, 1 done and its reward to claim (today's check-in), 2 reward taken.
                o.addProperty("State", done ? 2 : num(t, "TaskType") == CHECK_IN_TASK && checkedInToday(user) ? 1 : 0);
                list.add(o);
            }
            return ok(dataList(list, list.size()));
        });
        onUser("/v1/api/user-task/statistic", (req, user) -> {
            JsonObject o = new JsonObject();
            o.addProperty("TotalScore", totalScore(user, "Score"));
            o.addProperty("TotalExp", totalScore(user, "Exp"));
            long today = 0, total = 0;
            for (JsonObject r : mine(readTimes, user)) {
                total += num(r, "ReadTime");
                if (str(r, "UpdateTime").startsWith(today())) today += num(r, "ReadTime");
            }
            o.addProperty("TodayReadTime", today);
            o.addProperty("TotalReadTime", total);
            return ok(o);
        });
        onUser("/v1/api/user-task/get-score", (req, user) -> {
            for (JsonObject t : tasks) {
                if (num(t, "TaskType") == req.i("taskType", 0)) {
                    JsonObject o = t.deepCopy();
                    o.addProperty("TotalScore", totalScore(user, "Score"));
                    return ok(o);
                }
            }
            return fail(404, "任务不存在");
        });
        onUser("/v1/api/user-task/create", (req, user) -> {
            if (req.i("taskType", 0) == CHECK_IN_TASK && !checkedInToday(user)) return fail(400, "请先签到");
            return award(user, req.i("taskType", 0)) ? ok((JsonElement) null) : fail(400, "今日已完成该任务");
        });
        onUser("/v1/api/user-score/list", (req, user) -> {
            String type = req.s("taskType");
            return ok(page(filter(newestFirst(mine(scores, user)), s -> type.isEmpty() || "0".equals(type) || type.equals(str(s, "TaskType"))), req));
        });
        on("/v1/api/user-score/rules", req -> ok(seed.get("scoreRules").getAsString()));
        onUser("/v1/api/message/list", (req, user) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : newestFirst(messages)) {
                long to = num(m, "ToUserId");
                if (to != 0 && to != num(user, "Id")) continue;
                if (deletedMessages.contains(num(user, "Id") + ":" + num(m, "Id"))) continue;
                boolean read = readMessages.contains(num(user, "Id") + ":" + num(m, "Id"));
                if (req.i("messageType", 0) > 0 && num(m, "MessageType") != req.i("messageType", 0)) continue;
                if (!req.s("isReaded").isEmpty() && req.b("isReaded") != read) continue;
                if (!contains(str(m, "Title") + " " + str(m, "Contents"), req.s("keyword"))) continue;
                JsonObject o = m.deepCopy();
                o.addProperty("IsReaded", read ? "true" : "false");
                list.add(o);
            }
            return ok(page(list, req));
        });
        onUser("/v1/api/message/statistic", (req, user) -> {
            int unread = 0;
            for (JsonObject m : messages) {
                long to = num(m, "ToUserId");
                String key = num(user, "Id") + ":" + num(m, "Id");
                if ((to == 0 || to == num(user, "Id")) && !deletedMessages.contains(key) && !readMessages.contains(key)) unread++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("Total", unread);
            return ok(o);
        });
        onUser("/v1/api/message/delete", (req, user) -> {
            for (String id : idSet(req.s("ids"))) deletedMessages.add(num(user, "Id") + ":" + id);
            return ok((JsonElement) null);
        });
        onUser("/v1/api/message-state/update", (req, user) -> {
            for (String id : idSet(req.s("ids"))) readMessages.add(num(user, "Id") + ":" + id);
            return ok((JsonElement) null);
        });
        on("/v1/api/opinion/types", req -> ok(dataList(opinionTypes, opinionTypes.size())));
        onUser("/v1/api/opinion/create", (req, user) -> {
            if (req.s("content").isEmpty()) return fail(400, "请输入反馈内容");
            JsonObject o = record(user);
            o.addProperty("Type", req.i("type", 0));
            copyParams(req, o, "content", "imageUrl", "pageNumber");
            o.addProperty("ObjectId", req.l("objectId", 0));
            o.addProperty("ObjectType", req.i("objectType", 0));
            o.addProperty("Process", req.d("process", 0));
            o.addProperty("MobileNumber", req.s("contactInfo"));
            o.addProperty("Status", "0");
            for (JsonObject t : opinionTypes) for (JsonElement c : t.getAsJsonArray("Childs"))
                if (num(c.getAsJsonObject(), "Type") == req.i("type", 0)) o.addProperty("TypeDescription", str(c.getAsJsonObject(), "TypeDescription"));
            opinions.add(o);
            return ok((JsonElement) null);
        });
        onUser("/v1/api/opinion/list", (req, user) -> {
            int type = req.i("type", 0);
            return ok(page(filter(newestFirst(mine(opinions, user)),
                    o -> (type <= 0 || num(o, "Type") == type) && contains(str(o, "Content"), req.s("keyword"))), req));
        });
        onUser("/v1/api/opinion/detail", (req, user) -> {
            JsonObject o = byId(mine(opinions, user), req.l("id", 0));
            return o == null ? fail(404, "反馈不存在") : ok(o);
        });
        on("/v1/api/recommend/tips", req -> {
            JsonObject c = contentById(req.l("objectId", 0));
            if (c == null) return fail(404, "资源不存在或已下架");
            boolean readable = canRead(req.user, c);
            JsonObject org = orgOf(req.user);
            String tip = readable ? "" : org == null ? "请登录并加入您所在的机构后阅读" : "「" + str(org, "Title") + "」尚未订购该资源，可推荐图书馆购买";
            JsonObject o = new JsonObject();
            o.addProperty("ObjectId", num(c, "Id"));
            o.addProperty("Tip", tip);
            o.addProperty("TipsName", req.s("tipType"));
            o.addProperty("MessageForDetail", tip);
            o.addProperty("MessageForRead", tip);
            o.addProperty("MessageForBottom", tip);
            o.addProperty("MessageForTableOfContent", tip);
            o.addProperty("IsRecommend", readable ? "false" : "true");
            o.addProperty("Total", recommendsOf(c).size());
            return ok(o);
        });
        onUser("/v1/api/recommend/create", (req, user) -> {
            JsonElement parsed;
            try {
                parsed = new JsonParser().parse(req.s("dataJson"));
            } catch (RuntimeException e) {
                return fail(400, "参数有误");
            }
            JsonArray items = parsed.isJsonArray() ? parsed.getAsJsonArray() : new JsonArray();
            if (parsed.isJsonObject()) items.add(parsed);
            for (JsonElement e : items) {
                JsonObject item = e.getAsJsonObject();
                if (contentById(num(item, "ObjectId")) == null) return fail(404, "资源不存在或已下架");
                JsonObject r = record(user);
                for (Map.Entry<String, JsonElement> f : item.entrySet()) r.add(f.getKey(), f.getValue());
                r.addProperty("Id", newId());
                r.addProperty("UserId", num(user, "Id"));
                if (num(r, "OrganizationId") == 0) r.addProperty("OrganizationId", num(user, "OrganizationId"));
                recommends.add(r);
            }
            return ok((JsonElement) null);
        });
        onUser("/v1/api/recommend/delete", (req, user) -> {
            Set<String> ids = idSet(req.s("objectIds"));
            boolean all = req.b("deleteAll");
            recommends.removeIf(r -> num(r, "UserId") == num(user, "Id") && (all || ids.contains(str(r, "ObjectId"))));
            return ok((JsonElement) null);
        });
        on("/v1/api/recommend/reason-list", req -> {
            long objectId = req.l("objectId", 0);
            long org = req.l("organizationId", 0);
            List<JsonObject> list = filter(newestFirst(recommends), r -> (objectId <= 0 || num(r, "ObjectId") == objectId)
                    && (org <= 0 || num(r, "OrganizationId") == org));
            return ok(page(list, req));
        });
        onUser("/v1/api/recommend/recommended", (req, user) -> {
            for (JsonObject r : mine(recommends, user)) if (num(r, "ObjectId") == req.l("objectId", 0)) return ok(r);
            return ok((JsonElement) null);
        });
        onUser("/v1/api/reverse/list", (req, user) -> {
            Set<String> types = idSet(req.s("objectTypes"));
            int action = req.i("actionType", 0);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject r : newestFirst(mine(reverses, user))) {
                if ((!types.isEmpty() && !types.contains(str(r, "ObjectType"))) || (action > 0 && num(r, "ActionType") != action)) continue;
                JsonObject org = num(r, "ObjectType") == 129 ? byId(orgs, num(r, "ObjectId")) : null;
                if (!contains(org == null ? str(r, "Title") : str(org, "Title"), req.s("keyword"))) continue;
                JsonObject o = r.deepCopy();
                if (org != null && req.b("getObjectInfo")) o.add("OrganizationInfo", orgView(org));
                list.add(o);
            }
            return ok(page(list, req));
        });
    }

    // ---- orders, payment, licences, app info, addresses, uploads

    private void registerMisc() {
        onUser("/ecommerce/php/order/list", (req, user) -> {
            List<JsonObject> list = filter(newestFirst(mine(orders, user)), o ->
                    (req.s("isPaid").isEmpty() || req.s("isPaid").equalsIgnoreCase(str(o, "IsPaid")))
                            && (req.l("id", 0) <= 0 || num(o, "Id") == req.l("id", 0)));
            return ok(page(list, req));
        });
        // Payment never completes here: every order stays unpaid.
        on("/Pay/Index", req -> fail(402, "支付未完成，订单未支付"));
        on("/Pay/Execute", req -> fail(402, "支付未完成，订单未支付"));
        // The licence server always refuses.
        on("/Licence/Create", req -> fail(403, "授权校验未通过"));
        on("/Licence/GetLicence", req -> fail(403, "授权校验未通过"));
        on("/Upgrade/Check", req -> ok(seed.getAsJsonObject("upgrade")));
        on("/v1/api/app/user-agreement", req -> ok(seed.get("agreement").getAsString()));
        on("/v1/api/app/privacy-policy", req -> ok(seed.get("privacyPolicy").getAsString()));
        onUser("/v1/api/address/list", (req, user) -> ok(page(newestFirst(mine(addresses, user)), req)));
        String[] addressFields = {"detailedAddress", "reciver", "mobilePhone", "country", "province", "city", "district",
                "postCode", "telephone", "isDefault"};
        onUser("/v1/api/address/create", (req, user) -> {
            JsonObject a = record(user);
            copyParams(req, a, addressFields);
            addresses.add(a);
            return ok(num(a, "Id"));
        });
        onUser("/v1/api/address/update", (req, user) -> {
            JsonObject a = byId(mine(addresses, user), req.l("id", 0));
            if (a == null) return fail(404, "地址不存在");
            copyParams(req, a, addressFields);
            return ok((JsonElement) null);
        });
        onUser("/v1/api/address/delete", (req, user) -> {
            addresses.removeIf(a -> num(a, "UserId") == num(user, "Id") && num(a, "Id") == req.l("id", 0));
            return ok((JsonElement) null);
        });
        onUser("/File/Upload", (req, user) -> {
            Upload upload = req.files.get("file");
            if (upload == null && !req.files.isEmpty()) upload = req.files.values().iterator().next();
            if (upload == null) return fail(400, "没有上传文件");
            JsonObject f = record(user);
            String safe = upload.name.replaceAll("[^A-Za-z0-9._-]", "_");
            String name = "upload-" + num(f, "Id") + "-" + safe;
            try (FileOutputStream out = new FileOutputStream(new File(uploadDir, name))) {
                out.write(upload.data);
            } catch (IOException e) {
                return fail(500, "保存文件失败");
            }
            new File(uploadDir, name).deleteOnExit();
            f.addProperty("FileName", upload.name);
            f.addProperty("FileSize", upload.data.length);
            int dot = upload.name.lastIndexOf('.');
            f.addProperty("Extension", dot < 0 ? "" : upload.name.substring(dot + 1));
            f.addProperty("Url", base + "/files/" + name);
            f.addProperty("CustomType", req.s("customType"));
            f.addProperty("ObjectId", req.l("objectId", 0));
            f.addProperty("Description", req.s("description"));
            uploads.add(f);
            return ok(f);
        });
    }
}
