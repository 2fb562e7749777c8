// Stand-in for the app's own servers (test-scope code): one local HTTP server answering every call the app makes.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
 * Router. Every family lives on the one host http://localhost:<port>/ (port 8024; -Dstubserver.port=N or the first
 * argument of main() changes it). Base path of each family, for the app's Params:
 *   main REST API (API24_ENDPOINT)                 /          /Users/..., /SoleGateway/2/..., /Service/appLog, /Accounting/...,
 *                                                             /dsh/api/v1/conf/service/device_type, /dsh/api/v1/newspaper/{n}/edition/{e}/search
 *   edition and ads server (MOBAPP24_ENDPOINT_URL) /mobapp/   dsh/api/v1/.../timone and .../enrichment, _deploy/<files>, proxy/ (PROXY_URL "proxy/");
 *                                                             the app's absolute paths (/mobappquotidiano/v3/adv_proxy_2.php, /dsh/...) work at the root too
 *   user_info (USERINFO_ENDPOINT_URL)              /user_info/ one segment (NOTIFICATIONS_PATH), e.g. /user_info/sections
 *   landing gateway (LandingService)               /landing/  rss/shopping_1, products/last-inserts/app/1-ext
 *   delete account (DeleteUserService)             /delete/   delete-account/{username}
 *   GraphQL (BASE_GRAPH_URL)                       /graphql
 *   text to speech (ArticleTtsRequest)             /tts/a/speak (POST form); the audio it points to is under /tts/audio/
 *   web pages (DU_ENDPOINT_URL, disclaimer, paywall, BRIEF/DOTCOM pages) /web/... ; generated pictures /img/<name>.jpg|png
 */
public class StubServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static StubServer instance;
    // PDFBox logs each font it replaces: keep it quiet (the logger is held so the level stays)
    private static final java.util.logging.Logger PDFBOX_LOG = java.util.logging.Logger.getLogger("org.apache.pdfbox");
    static {
        PDFBOX_LOG.setLevel(java.util.logging.Level.SEVERE);
    }

    final String base;
    final Path dataDir;
    final Path work;
    final Editions editions;
    final GraphQLService graphql;
    final JsonObject products;
    final JsonObject service;

    // in-memory state
    final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    final Map<String, String> identities = new ConcurrentHashMap<>();
    final Map<String, Map<String, JsonObject>> devices = new ConcurrentHashMap<>();
    final Set<String> disclaimerAccepted = ConcurrentHashMap.newKeySet();
    private HttpServer http;

    StubServer(int port) throws IOException {
        base = "http://localhost:" + port + "/";
        dataDir = findDataDir();
        work = Files.createTempDirectory("stubserver");
        for (JsonElement u : load("users.json").getAsJsonArray()) addUser(u.getAsJsonObject());
        products = load("products.json").getAsJsonObject();
        service = load("service.json").getAsJsonObject();
        editions = new Editions(load("editions.json").getAsJsonObject(), base, work);
        graphql = new GraphQLService(Files.readString(dataDir.resolve("schema.graphqls")), load("graphql.json").getAsJsonObject(), base);
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(8));
        http.start();
        // Builds the issues ahead, newest first, so that a cover answers within an image loader's read timeout.
        Thread ahead = new Thread(() -> editions.issues.forEach(is -> { try { editions.file(is.rel() + "c.jpg"); } catch (Exception ignored) { } }));
        ahead.setDaemon(true);
        ahead.start();
    }

    /*
     * The JVM-wide marks live in the system properties: Robolectric loads this class again in each of its sandboxes,
     * so a static field alone would start a second server and keep a second purchase list.
     */
    private static final String STARTED = "stubserver.started", PURCHASES = "stubserver.purchases", CONF = "stubserver.conf";

    /** Starts the server once per JVM on the configured port and gives its base URL. */
    public static String ensureStarted() {
        synchronized (System.getProperties()) {
            String started = System.getProperty(STARTED);
            if (started != null) return started;
            try {
                instance = new StubServer(Integer.getInteger("stubserver.port", 8024));
            } catch (IOException e) {
                throw new IllegalStateException("stand-in server did not start", e);
            }
            System.setProperty(STARTED, instance.base);
            return instance.base;
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Set<String>> purchases() {
        return (Map<String, Set<String>>) System.getProperties().computeIfAbsent(PURCHASES, k -> new ConcurrentHashMap<String, Set<String>>());
    }

    public static void main(String[] args) {
        if (args.length > 0) System.setProperty("stubserver.port", args[0]);
        System.out.println("stand-in server at " + ensureStarted() + " (files in " + instance.work + ")");
    }

    /** Gives the user a purchase of the product, for one issue date (yyyyMMdd) or, with null, all of them (test code, or a store receipt). */
    public static void addPurchase(String username, String productId, String date) {
        purchases().computeIfAbsent(username.toLowerCase(), k -> ConcurrentHashMap.newKeySet()).add(productId + "/" + (date == null ? "*" : date));
    }

    /** Test code only: takes every purchase away. */
    public static void clearPurchases() {
        purchases().clear();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> confSet() {
        return (Map<String, String>) System.getProperties().computeIfAbsent(CONF, k -> new ConcurrentHashMap<String, String>());
    }

    /** Test code only: the conf service answers value for the entry name; with null, service.json's value again. */
    public static void setConf(String name, String value) {
        if (value == null) confSet().remove(name);
        else confSet().put(name, value);
    }

    static boolean purchased(String username, String productId, String date) {
        Set<String> p = username == null ? null : purchases().get(username.toLowerCase());
        return p != null && (p.contains(productId + "/*") || (date != null && p.contains(productId + "/" + date)));
    }

    private static Path findDataDir() {
        String prop = System.getProperty("stubserver.data");
        if (prop != null) return Paths.get(prop);
        List<Path> starts = new ArrayList<>(List.of(Paths.get("").toAbsolutePath()));
        try { // the compiled classes sit in the project's target/ (or beside the sources)
            starts.add(Paths.get(StubServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        } catch (Exception ignored) {
        }
        for (Path start : starts)
            for (Path p = start; p != null; p = p.getParent()) {
                Path d = p.resolve("stubs/server/data");
                if (Files.isDirectory(d)) return d;
            }
        throw new IllegalStateException("stubs/server/data not found; set -Dstubserver.data");
    }

    JsonElement load(String name) throws IOException {
        return JsonParser.parseString(Files.readString(dataDir.resolve(name)).replace("{base}", base));
    }

    private void addUser(JsonObject u) {
        users.put(u.get("username").getAsString().toLowerCase(), u);
    }

    JsonObject findUser(String name) {
        if (name == null) return null;
        JsonObject u = users.get(name.toLowerCase());
        if (u != null) return u;
        for (JsonObject x : users.values()) if (x.get("email_address").getAsString().equalsIgnoreCase(name)) return x;
        return null;
    }

    // ---------------------------------------------------------------- request plumbing

    static final class Req {
        final HttpExchange ex;
        final String method;
        String path;
        final Map<String, String> q = new LinkedHashMap<>();
        final String body;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getRawPath();
            parseForm(ex.getRequestURI().getRawQuery(), q);
            body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        }

        String header(String n) {
            return ex.getRequestHeaders().getFirst(n);
        }

        JsonObject json() {
            return body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        }
    }

    static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
        ex.close();
    }

    static void sendJson(HttpExchange ex, int code, JsonElement json) throws IOException {
        send(ex, code, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    static void redirect(HttpExchange ex, String location) throws IOException {
        ex.getResponseHeaders().set("Location", location);
        send(ex, 302, "text/plain", new byte[0]);
    }

    /** The API24 envelope around a result. */
    static JsonObject ok(JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("Success", true);
        o.addProperty("success", true);
        o.add("Exception", JsonNull.INSTANCE);
        o.add("Result", result == null ? JsonNull.INSTANCE : result);
        return o;
    }

    static JsonObject fail(String name, String description, String... data) {
        JsonObject e = new JsonObject();
        e.addProperty("name", name);
        e.addProperty("description", description);
        JsonArray d = new JsonArray();
        for (String s : data) d.add(s);
        e.add("data", d);
        JsonObject o = ok(null);
        o.addProperty("Success", false);
        o.addProperty("success", false);
        o.add("Exception", e);
        return o;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static JsonObject res(JsonElement res) {
        JsonObject o = new JsonObject();
        o.add("res", res);
        return o;
    }

    static String md5(String s) {
        return okio.ByteString.encodeUtf8(s).md5().hex();
    }

    /** The user the userIdentity header belongs to, or null. */
    String who(Req r) {
        String id = r.header("userIdentity");
        return id == null || id.isEmpty() ? null : identities.get(id);
    }

    boolean expired(Req r) {
        String id = r.header("userIdentity");
        return id != null && !id.isEmpty() && !identities.containsKey(id);
    }

    String login(JsonObject u) {
        String id = "uid-" + md5(u.get("username").getAsString() + System.nanoTime());
        identities.put(id, u.get("username").getAsString().toLowerCase());
        return id;
    }

    // ---------------------------------------------------------------- routing

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req r = new Req(ex);
            if (r.path.startsWith("/mobapp/")) r.path = r.path.substring("/mobapp".length());
            route(r);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                sendJson(ex, 500, fail("ServerException", String.valueOf(e)));
            } catch (IOException ignored) {
            }
        }
    }

    private static final Pattern PRODUCT = Pattern.compile("/SoleGateway/2/products/([^/]+)\\.json");
    private static final Pattern ARCHIVE = Pattern.compile("/SoleGateway/2/products/past-issues-full/app/([^/]+)\\.json");
    private static final Pattern CHECK = Pattern.compile("/SoleGateway/2/checkacquisto/([^/]+)\\.json");
    private static final Pattern NEWSPAPER = Pattern.compile("/dsh/api/v1/newspaper/([^/]+)/edition/([^/]+)/(search|issue/(\\d{8})/(timone|version/[^/]+/page/[^/]+/enrichment))");

    private void route(Req r) throws Exception {
        String p = r.path;
        HttpExchange ex = r.ex;
        Matcher m;
        switch (p) {
            case "/Users/userLogin": {
                JsonObject u = findUser(r.q.get("username"));
                if (u == null || !u.get("password").getAsString().equals(r.q.get("password"))) {
                    sendJson(ex, 200, fail("LoginFailedException", "Nome utente o password non corretti"));
                } else sendJson(ex, 200, ok(res(GSON.toJsonTree(login(u)))));
                return;
            }
            case "/Users/userLoginForLoginAziende": {
                String token = r.q.get("token");
                for (JsonObject u : users.values()) {
                    if (u.has("companyToken") && u.get("companyToken").getAsString().equals(token)) {
                        sendJson(ex, 200, ok(obj("userIdentity", login(u), "friendlyname", u.get("friendlyname").getAsString(),
                                "username", u.get("username").getAsString())));
                        return;
                    }
                }
                sendJson(ex, 200, fail("LoginAziendeTokenDecodingException", "Token non valido"));
                return;
            }
            case "/Users/manageSocialLogin": {
                String uid = r.q.get("socialUID"), name = r.q.get("username");
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject u : users.values()) {
                    if (u.has("socialUID") && u.get("socialUID").getAsString().equals(uid)
                            && (name == null || name.isEmpty() || u.get("username").getAsString().equalsIgnoreCase(name))) found.add(u);
                }
                if (found.size() == 1) {
                    JsonObject u = found.get(0);
                    sendJson(ex, 200, ok(obj("loggedUser", obj("userIdentity", login(u), "username", u.get("username").getAsString()))));
                } else if (found.size() > 1) { // the UID is linked to several accounts: the user chooses one (and sends its username)
                    JsonArray connected = new JsonArray();
                    for (JsonObject u : found) connected.add(obj("name", str(u, "friendlyname"), "username", str(u, "username")));
                    sendJson(ex, 200, ok(obj("connectedUsers", connected)));
                } else sendJson(ex, 200, ok(obj("socialData", obj("socialUID", uid))));
                return;
            }
            case "/Users/createUserEDOI": {
                JsonObject body = r.json();
                JsonObject prof = body.has("profile") ? body.getAsJsonObject("profile") : new JsonObject();
                String email = str(prof, "email_address"), pw = str(prof, "password");
                String name = str(prof, "username").isEmpty() ? email : str(prof, "username");
                if (name.isEmpty() || (pw.isEmpty() && str(body, "socialUID").isEmpty())) { // a social registration has no password
                    sendJson(ex, 200, fail("InvalidParameterException", "Email e password sono obbligatorie"));
                } else if (findUser(name) != null || findUser(email) != null) {
                    sendJson(ex, 200, fail("UserAlreadyExistsException", "Utente gia registrato"));
                } else {
                    JsonObject u = obj("userId", String.valueOf(2000 + users.size()), "username", name, "password", pw,
                            "first_name", str(prof, "first_name"), "last_name", str(prof, "last_name"), "email_address", email,
                            "nickname", str(prof, "first_name"), "friendlyname", (str(prof, "first_name") + " " + str(prof, "last_name")).trim(),
                            "account_type", 1, "activation", "NOACTIVATION");
                    if (!str(body, "socialUID").isEmpty()) u.addProperty("socialUID", str(body, "socialUID"));
                    addUser(u);
                    sendJson(ex, 200, ok(res(GSON.toJsonTree(true))));
                }
                return;
            }
            case "/SoleGateway/2/associauserdevice.json": {
                if (expired(r)) { sendJson(ex, 200, fail("ExpiredUserIdentityException", "Sessione scaduta")); return; }
                JsonObject b = r.json();
                String user = who(r);
                if (user == null || !user.equalsIgnoreCase(str(b, "username"))) {
                    sendJson(ex, 200, fail("UserIdentityException", "Utente non riconosciuto"));
                    return;
                }
                devices.computeIfAbsent(user, k -> new ConcurrentHashMap<>())
                        .put(str(b, "deviceId"), obj("id", str(b, "deviceId"), "name", str(b, "deviceName"), "type", str(b, "deviceType")));
                JsonObject o = ok(null);
                o.add("res", obj("bind", 1));
                sendJson(ex, 200, o);
                return;
            }
            case "/Users/getUserProfile": {
                if (expired(r)) { sendJson(ex, 200, fail("ExpiredUserIdentityException", "Sessione scaduta")); return; }
                JsonObject u = findUser(who(r));
                if (u == null) { sendJson(ex, 200, fail("UserIdentityException", "Utente non riconosciuto")); return; }
                JsonObject o = new JsonObject();
                for (String k : new String[]{"userId", "username", "first_name", "last_name", "email_address", "nickname", "friendlyname", "account_type"})
                    o.add(k, u.get(k));
                sendJson(ex, 200, ok(o));
                return;
            }
            case "/Users/isDOIPending": {
                JsonObject u = findUser(who(r) != null ? who(r) : r.q.get("username"));
                String doi = u == null ? "" : str(u, "doiPending"); // the kind of confirmation the user still owes, if any
                sendJson(ex, 200, ok(obj("result", !doi.isEmpty(), "type", doi)));
                return;
            }
            case "/Users/ADSIsUserToActivate": {
                JsonObject u = findUser(who(r) != null ? who(r) : r.q.get("username"));
                String state = u == null ? "NOACTIVATION" : str(u, "activation");
                sendJson(ex, 200, ok(obj("result", state, "followURL", base + "web/attivazione")));
                return;
            }
            case "/SoleGateway/2/products/accounting/profile/extends.json": {
                if (expired(r)) { sendJson(ex, 200, fail("ExpiredUserIdentityException", "Sessione scaduta")); return; }
                JsonArray list = new JsonArray();
                for (JsonElement e : products.getAsJsonArray("products")) list.add(product(e.getAsJsonObject(), who(r)));
                sendJson(ex, 200, ok(res(obj("products", list))));
                return;
            }
            case "/SoleGateway/2/rss/shopping_1":
                sendJson(ex, 200, ok(res(obj("products", products.getAsJsonArray("shopping")))));
                return;
            case "/Users/getUserDevices": {
                String user = who(r);
                if (user == null || !user.equalsIgnoreCase(r.q.getOrDefault("username", ""))) {
                    sendJson(ex, 200, fail("UserIdentityException", "Utente non riconosciuto"));
                    return;
                }
                sendJson(ex, 200, ok(res(GSON.toJsonTree(devices.getOrDefault(user, Map.of()).values()))));
                return;
            }
            case "/Users/removeUserDevice": {
                JsonObject b = r.json();
                String user = who(r);
                Map<String, JsonObject> mine = user == null ? null : devices.get(user);
                if (mine == null || mine.remove(str(b, "deviceID")) == null) {
                    sendJson(ex, 200, fail("DeviceNotFoundException", "Dispositivo non trovato"));
                } else sendJson(ex, 200, ok(res(GSON.toJsonTree(true))));
                return;
            }
            case "/Accounting/AbbonamentoPlayStore":
            case "/Accounting/oneShotAcquistoPlayStore":
            case "/Accounting/AbbonamentoPlayStoreRinnovo":
                recordPurchase(r);
                sendJson(ex, 200, ok(res(GSON.toJsonTree(true))));
                return;
            case "/Service/appLog":
                sendJson(ex, 200, ok(res(GSON.toJsonTree(true))));
                return;
            case "/SoleGateway/2/user/disclaimer/check/quot":
                sendJson(ex, 200, obj("disclaimer", String.valueOf(disclaimerAccepted.contains(disclaimerKey(r))), "disclaimerUrl", base + "web/disclaimer"));
                return;
            case "/SoleGateway/2/user/disclaimer/quot":
                disclaimerAccepted.add(disclaimerKey(r));
                sendJson(ex, 200, obj("statusCode", 0));
                return;
            case "/dsh/api/v1/conf/service/device_type": {
                JsonArray conf = service.get("conf").getAsJsonArray().deepCopy();
                for (JsonElement e : conf) {
                    String set = confSet().get(e.getAsJsonObject().get("name").getAsString());
                    if (set != null) e.getAsJsonObject().addProperty("url", set);
                }
                sendJson(ex, 200, conf);
                return;
            }
            case "/mobappquotidiano/v3/adv_proxy_2.php":
            case "/mobappquotidiano/v3/adv_proxy_google.php":
                sendJson(ex, 200, service.get("ads"));
                return;
            case "/graphql":
                send(ex, 200, "application/json; charset=utf-8", graphql.execute(r.body).getBytes(StandardCharsets.UTF_8));
                return;
            case "/landing/rss/shopping_1": {
                JsonArray items = new JsonArray();
                for (JsonElement e : products.getAsJsonArray("shopping")) {
                    JsonObject s = e.getAsJsonObject();
                    items.add(obj("pictureAlternative", str(s, "pictureAlternative"), "productName", str(s, "productName"),
                            "author", str(s, "author"), "availability_date", str(s, "availability_date"), "linksList", s.get("linksList")));
                }
                sendJson(ex, 200, ok(res(obj("items", items))));
                return;
            }
            case "/tts/a/speak": {
                Map<String, String> f = new LinkedHashMap<>();
                parseForm(r.body, f);
                if (!"produce".equals(f.get("command")) || f.getOrDefault("text", "").isBlank()) {
                    send(ex, 400, "text/plain", "command=produce and text are required".getBytes(StandardCharsets.UTF_8));
                } else redirect(ex, base + "tts/audio/" + speak(f.get("text"), f.getOrDefault("lang", "it_it")).getFileName());
                return;
            }
            case "/tts/speak":
                send(ex, 200, "audio/wav", Files.readAllBytes(speak(r.q.getOrDefault("text", ""), r.q.getOrDefault("lang", "it_it"))));
                return;
            default:
        }
        if ((m = ARCHIVE.matcher(p)).matches()) {
            if (expired(r)) { sendJson(ex, 200, fail("ExpiredUserIdentityException", "Sessione scaduta")); return; }
            JsonArray issues = editions.productId().equals(m.group(1)) ? editions.archive() : new JsonArray();
            JsonObject prod = findProduct(m.group(1));
            if (prod == null) sendJson(ex, 200, fail("ProductNotFoundException", "Prodotto non trovato"));
            else sendJson(ex, 200, ok(res(obj("testata", str(prod, "testata"), "issues", issues))));
        } else if ((m = CHECK.matcher(p)).matches()) {
            if (expired(r)) { sendJson(ex, 200, fail("ExpiredUserIdentityException", "Sessione scaduta")); return; }
            boolean bought = purchased(who(r), m.group(1), r.q.get("date"));
            sendJson(ex, 200, ok(res(obj("purchased", bought, "checkAcquistoReasonCode", bought ? 0 : 1))));
        } else if ((m = PRODUCT.matcher(p)).matches()) {
            JsonObject prod = findProduct(m.group(1));
            if (prod == null) sendJson(ex, 200, fail("ProductNotFoundException", "Prodotto non trovato"));
            else sendJson(ex, 200, ok(obj("product", product(prod, who(r)))));
        } else if ((m = NEWSPAPER.matcher(p)).matches()) {
            if (m.group(3).equals("search")) {
                sendJson(ex, 200, editions.search(m.group(1), m.group(2), r.q.getOrDefault("text", ""), parseInt(r.q.get("page"), 1)));
                return;
            }
            Editions.Issue is = editions.find(m.group(1), m.group(2), m.group(4));
            if (is == null) sendJson(ex, 404, fail("IssueNotFoundException", "Numero non trovato"));
            else sendJson(ex, 200, m.group(5).equals("timone") ? editions.timone(is) : editions.enrichments(is));
        } else if (p.startsWith("/_deploy/")) {
            Path f = editions.file(URLDecoder.decode(p.substring("/_deploy/".length()), StandardCharsets.UTF_8));
            if (f == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, Editions.contentType(f.toString()), Files.readAllBytes(f));
        } else if (p.startsWith("/proxy/")) {
            String real = r.header("real-url");
            String hash = md5(r.header("testata") + ":" + r.header("device-id") + ":" + real);
            if (real == null || !hash.equals(r.header("check-hash"))) send(ex, 403, "text/plain", "check-hash mismatch".getBytes(StandardCharsets.UTF_8));
            else redirect(ex, real);
        } else if (p.startsWith("/user_info/") && p.indexOf('/', "/user_info/".length()) < 0) {
            sendJson(ex, 200, obj("items", service.get("notificationSections")));
        } else if (p.startsWith("/landing/products/last-inserts/app/")) {
            sendJson(ex, 200, ok(res(obj("items", editions.lastInserts()))));
        } else if (p.startsWith("/delete/delete-account/")) {
            deleteAccount(r, URLDecoder.decode(p.substring("/delete/delete-account/".length()), StandardCharsets.UTF_8));
        } else if (p.startsWith("/tts/audio/")) {
            Path f = work.resolve("tts").resolve(Paths.get(p).getFileName().toString());
            if (Files.isRegularFile(f)) send(ex, 200, "audio/wav", Files.readAllBytes(f));
            else send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else if (p.startsWith("/img/")) {
            String name = p.substring("/img/".length());
            send(ex, 200, Editions.contentType(name), Editions.picture(name, name.startsWith("icon") || name.startsWith("enrich") ? 96 : 480,
                    name.contains("_sq") || name.startsWith("icon") || name.startsWith("enrich") ? 1.0 : 0.66));
        } else if (p.equals("/web/paywall")) {
            send(ex, 200, "text/html; charset=utf-8", paywall(r.q).getBytes(StandardCharsets.UTF_8));
        } else if (p.startsWith("/web/")) {
            send(ex, 200, "text/html; charset=utf-8", webPage(p).getBytes(StandardCharsets.UTF_8));
        } else {
            sendJson(ex, 404, fail("NotFoundException", "No route for " + r.method + " " + p));
        }
    }

    // ---------------------------------------------------------------- helpers of the routes

    static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    static int parseInt(String s, int dflt) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return dflt;
        }
    }

    JsonObject findProduct(String id) {
        for (String list : new String[]{"products", "shopping"})
            for (JsonElement e : products.getAsJsonArray(list))
                if (str(e.getAsJsonObject(), "productId").equals(id)) return e.getAsJsonObject();
        return null;
    }

    /** A product as the user sees it: subscription tells whether the user holds it; the newspaper carries today's issue and its date. */
    JsonObject product(JsonObject p, String user) {
        JsonObject o = p.deepCopy();
        o.addProperty("subscription", purchased(user, str(p, "productId"), null));
        if (str(p, "productId").equals(editions.productId())) {
            JsonObject last = editions.archive().get(0).getAsJsonObject();
            for (String k : new String[]{"editionId", "editionTitle", "editionDescription", "inserts"}) o.add(k, last.get(k));
            o.addProperty("availability_date", str(last, "editionTitle"));
        }
        return o;
    }

    private String disclaimerKey(Req r) {
        String user = who(r);
        if (user != null) return user;
        return "device:" + r.q.get("deviceId");
    }

    private void deleteAccount(Req r, String username) throws IOException {
        JsonObject u = findUser(username);
        String email = r.q.get("userEmail");
        boolean done = u != null && (email == null || email.isEmpty() || email.equalsIgnoreCase(str(u, "email_address")));
        if (done) {
            String key = str(u, "username").toLowerCase();
            users.remove(key);
            devices.remove(key);
            identities.values().removeIf(key::equals);
            disclaimerAccepted.remove(key);
        }
        sendJson(r.ex, 200, ok(res(obj("message", done ? "Il tuo account e' stato eliminato" : "Utente non trovato",
                "date", LocalDate.now().toString(), "result", done, "statusCode", done ? 0 : 1, "statusMessage", done ? "OK" : "NOT_FOUND"))));
    }

    /**
     * Records the purchase a store receipt reports for the logged user, as the real backend does once the store confirms it.
     * Only a single copy's bodies carry the device fields (the restore call, Rinnovo, takes both kinds).
     */
    private void recordPurchase(Req r) {
        String user = who(r);
        if (user == null) return;
        JsonObject b = r.json();
        if (!b.has("deviceID")) { // a subscription: every plan holds the daily, so every issue of the newspaper
            addPurchase(user, editions.productId(), null);
            return;
        }
        // a single copy: the issue of the newspaper whose date its offer id (the body's productType) holds
        Matcher day = Pattern.compile("\\d{8}").matcher(str(b, "productType"));
        if (day.find()) addPurchase(user, editions.productId(), day.group());
    }

    /** The paywall: the conf's paywall_products, each with the price the app's query gives it, a buy link and one restore link. */
    String paywall(Map<String, String> q) {
        String skus = confSet().get("paywall_products");
        for (JsonElement e : service.get("conf").getAsJsonArray())
            if (skus == null && str(e.getAsJsonObject(), "name").equals("paywall_products")) skus = str(e.getAsJsonObject(), "url");
        StringBuilder list = new StringBuilder();
        for (Map.Entry<String, JsonElement> pr : JsonParser.parseString(skus).getAsJsonObject().entrySet()) {
            String k = pr.getKey(), sku = pr.getValue().getAsString(); // the key names the plan (dig, all) and its period (m, y)
            String name = (k.contains("_all_") ? "Tutto incluso" : "Digitale") + (k.endsWith("_y") ? " - annuale" : " - mensile");
            String price = q.containsKey(k) ? q.get(k) + " " + q.getOrDefault("currency", "") : "prezzo non disponibile";
            list.append("<li>").append(html(name)).append(": ").append(html(price.trim())).append(" <a href=\"")
                    .append(html(base + "web/s24/buyProduct?purchaseCode=" + URLEncoder.encode(sku, StandardCharsets.UTF_8))).append("\">Acquista</a></li>");
        }
        return "<html><head><meta charset=\"utf-8\"><title>Abbonati</title></head><body><h1>Abbonati</h1><ul>" + list + "</ul>"
                + "<p><a href=\"" + html(base + "web/s24/recoverProducts") + "\">Ripristina acquisti</a></p></body></html>";
    }

    static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }

    /** Speaks the text with espeak-ng into a WAV file under the work folder (one file per text). */
    synchronized Path speak(String text, String lang) throws IOException, InterruptedException {
        Path dir = Files.createDirectories(work.resolve("tts"));
        Path f = dir.resolve(md5(lang + "|" + text) + ".wav");
        if (!Files.exists(f)) {
            String voice = lang.contains("_") ? lang.substring(0, lang.indexOf('_')) : lang;
            Process pr = new ProcessBuilder("espeak-ng", "-v", voice.isEmpty() ? "it" : voice, "-w", f.toString(), "--stdin")
                    .redirectErrorStream(true).start();
            try (OutputStream in = pr.getOutputStream()) {
                in.write(text.getBytes(StandardCharsets.UTF_8));
            }
            pr.getInputStream().readAllBytes();
            if (pr.waitFor() != 0 || !Files.exists(f)) throw new IOException("espeak-ng failed");
        }
        return f;
    }

    /** Small HTML pages for the web addresses the app opens (user area, disclaimer, paywall, articles of the editions). */
    String webPage(String path) {
        String[] seg = path.substring("/web/".length()).split("/");
        String title = seg[seg.length - 1].replace('-', ' ');
        String body;
        if (path.equals("/web/disclaimer")) {
            title = "Condizioni d'uso dell'edizione digitale";
            body = "<p>L'edizione digitale e' per uso personale. Non e' consentita la diffusione dei contenuti.</p>"
                    + "<p><a id=\"accept\" href=\"" + base + "web/s24/closeDisclaimer\">Accetto</a></p>";
        } else if (seg.length == 5 && seg[0].equals("edizione")) {
            JsonObject a = editions.article(seg[1], seg[2], seg[3], parseInt(seg[4], 0));
            if (a == null) return "<html><body><h1>Articolo non trovato</h1></body></html>";
            title = str(a, "headline");
            body = "<h2>" + str(a, "subheading") + "</h2><p>" + str(a, "text") + "</p><p><i>" + str(a, "author") + "</i></p>";
        } else {
            body = "<p>Pagina " + title + "</p>";
        }
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>";
    }

    static Set<String> words(String text) {
        Set<String> s = new HashSet<>();
        for (String w : text.toLowerCase().split("[^\\p{L}\\p{N}]+")) if (!w.isEmpty()) s.add(w);
        return s;
    }
}
