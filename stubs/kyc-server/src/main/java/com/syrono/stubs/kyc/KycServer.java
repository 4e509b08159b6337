// Stands in for the OnBoardId KYC backend (TransactionsApi): access codes, tokens, phone codes, uploads, verifications.
package com.syrono.stubs.kyc;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves the endpoints of {@code TransactionsApi} from the businesses of a data file: each business has its API
 * token, its access codes and its business context. A valid token and access code open a transaction with its own
 * access and refresh tokens; the other endpoints act on that transaction.
 */
public final class KycServer implements AutoCloseable {

    /** One opened transaction: its tokens, the codes sent to its phone numbers, what was submitted to it. */
    public static final class Transaction {
        public final String id;
        public final JsonObject business;
        volatile String accessToken;
        volatile long accessExpiresAt;
        final String refreshToken;
        final Map<String, String> phoneCodes = new ConcurrentHashMap<>();
        public final List<String> validatedPhones = new CopyOnWriteArrayList<>();
        public final List<JsonObject> verifications = new CopyOnWriteArrayList<>();
        public final List<JsonObject> biometrics = new CopyOnWriteArrayList<>();

        Transaction(String id, JsonObject business, String accessToken, String refreshToken, long accessExpiresAt) {
            this.id = id;
            this.business = business;
            this.accessToken = accessToken;
            this.refreshToken = refreshToken;
            this.accessExpiresAt = accessExpiresAt;
        }
    }

    private static final Pattern PHONE = Pattern.compile("\\+?[0-9]{7,15}");
    private static final Pattern BIOMETRICS = Pattern.compile("/api/transactions/([^/]+)/run-biometrics/");

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final JsonArray businesses;
    private final long accessLifetimeMillis;
    private final HttpServer server;
    private final Map<String, Transaction> transactions = new ConcurrentHashMap<>();
    private final Map<String, byte[]> documents = new ConcurrentHashMap<>();

    public KycServer(InetSocketAddress address, JsonObject data, long accessLifetimeMillis) throws IOException {
        this.businesses = data.getAsJsonArray("businesses");
        this.accessLifetimeMillis = accessLifetimeMillis;
        this.server = HttpServer.create(address, 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The data file bundled with the server. */
    public static JsonObject bundledData() throws IOException {
        try (InputStream in = KycServer.class.getResourceAsStream("/kyc-data.json")) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Arguments: [port, default 8080] [data file, default the bundled one]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        JsonObject data = args.length > 1
                ? JsonParser.parseString(Files.readString(Path.of(args[1]))).getAsJsonObject() : bundledData();
        KycServer kyc = new KycServer(new InetSocketAddress("127.0.0.1", port), data, 15 * 60 * 1000L);
        log("listening on " + kyc.url());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The transaction opened under the SDK's transaction identifier. */
    public Transaction transaction(String id) {
        return transactions.get(id);
    }

    /** The security code last sent to a phone number, as the phone would receive it. */
    public String sentCode(String phoneNumber) {
        for (Transaction t : transactions.values()) {
            String code = t.phoneCodes.get(phoneNumber);
            if (code != null) return code;
        }
        return null;
    }

    /** Lets every access token run out, as time would. */
    public void expireAccessTokens() {
        for (Transaction t : transactions.values()) t.accessExpiresAt = 0;
    }

    /** An uploaded document, by the URL the upload answered. */
    public byte[] document(String url) {
        return documents.get(url);
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private static void log(String message) {
        System.out.println("[kyc-server] " + message);
    }

    private static final class Failure extends Exception {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            Object answer;
            if (exchange.getRequestMethod().equals("GET") && documents.containsKey(url() + path.substring(1))) {
                respond(exchange, 200, documents.get(url() + path.substring(1)), "application/octet-stream");
                return;
            } else if (!exchange.getRequestMethod().equals("POST")) {
                throw new Failure(405, "Method not allowed");
            } else if (path.equals("/api/business/verify-access-code/")) {
                answer = verifyAccessCode(exchange, json(body));
            } else if (path.equals("/api/token-refresh/")) {
                answer = refreshToken(json(body));
            } else if (path.equals("/api/services/validate-phone/")) {
                answer = validatePhone(bearer(exchange), json(body));
            } else if (path.equals("/temp-document/")) {
                answer = upload(exchange, body);
            } else if (path.equals("/api/myverify-async/")) {
                answer = verify(bearer(exchange), json(body));
            } else {
                Matcher m = BIOMETRICS.matcher(path);
                if (!m.matches()) throw new Failure(404, "Not found");
                answer = runBiometrics(bearer(exchange), m.group(1), json(body));
            }
            respond(exchange, 200, gson.toJson(answer).getBytes(StandardCharsets.UTF_8), "application/json");
        } catch (Failure f) {
            log(path + " -> " + f.status + " " + f.getMessage());
            JsonObject error = new JsonObject();
            error.addProperty("status_code", f.status);
            error.addProperty("message", f.getMessage());
            respond(exchange, f.status, gson.toJson(error).getBytes(StandardCharsets.UTF_8), "application/json");
        } catch (RuntimeException e) {
            log(path + " -> 400 " + e);
            respond(exchange, 400, ("{\"status_code\":400,\"message\":\"Malformed request\"}").getBytes(StandardCharsets.UTF_8),
                    "application/json");
        }
    }

    private static void respond(HttpExchange exchange, int status, byte[] bytes, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject json(byte[] body) throws Failure {
        JsonElement element = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        if (!element.isJsonObject()) throw new Failure(400, "A JSON object is expected");
        return element.getAsJsonObject();
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private String newToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    private Transaction bearer(HttpExchange exchange) throws Failure {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header != null && header.startsWith("Bearer ")) {
            String token = header.substring("Bearer ".length());
            for (Transaction t : transactions.values()) {
                if (token.equals(t.accessToken) && System.currentTimeMillis() < t.accessExpiresAt) return t;
            }
        }
        throw new Failure(401, "Given token not valid for any token type");
    }

    private JsonObject verifyAccessCode(HttpExchange exchange, JsonObject login) throws Failure {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        JsonObject business = null;
        for (JsonElement b : businesses) {
            if (header != null && header.equals("Token " + text(b.getAsJsonObject(), "token"))) business = b.getAsJsonObject();
        }
        if (business == null) throw new Failure(401, "Invalid token");
        String accessCode = text(login, "access_code");
        if (accessCode == null || accessCode.isBlank()) throw new Failure(400, "Access code is required");
        boolean known = false;
        for (JsonElement code : business.getAsJsonArray("access_codes")) known |= code.getAsString().equals(accessCode);
        if (!known) throw new Failure(404, "Access code not found");
        String id = text(login, "identifier");
        if (id == null || id.isBlank()) id = exchange.getRequestHeaders().getFirst("Identifier");
        if (id == null || id.isBlank()) id = UUID.randomUUID().toString();
        Transaction t = new Transaction(id, business, newToken(), newToken(), System.currentTimeMillis() + accessLifetimeMillis);
        transactions.put(id, t);
        log("transaction " + id + " opened for " + text(business.getAsJsonObject("business_context"), "name"));
        JsonObject answer = new JsonObject();
        answer.addProperty("access_code", t.accessToken);
        answer.addProperty("refresh_code", t.refreshToken);
        answer.add("business_context", business.get("business_context"));
        return answer;
    }

    private JsonObject refreshToken(JsonObject token) throws Failure {
        String refresh = text(token, "refresh");
        for (Transaction t : transactions.values()) {
            if (t.refreshToken.equals(refresh)) {
                t.accessToken = newToken();
                t.accessExpiresAt = System.currentTimeMillis() + accessLifetimeMillis;
                JsonObject answer = new JsonObject();
                answer.addProperty("access", t.accessToken);
                return answer;
            }
        }
        throw new Failure(401, "Token is invalid or expired");
    }

    private JsonObject validatePhone(Transaction t, JsonObject request) throws Failure {
        String to = text(request, "to");
        if (to == null || !PHONE.matcher(to).matches()) throw new Failure(400, "Invalid phone number");
        String code = text(request, "code");
        JsonObject answer = new JsonObject();
        if (code == null) {
            String sent = String.format("%06d", random.nextInt(1_000_000));
            t.phoneCodes.put(to, sent);
            log("security code for " + to + ": " + sent);
            answer.addProperty("success", true);
            answer.addProperty("phone_number", to);
        } else {
            if (!code.equals(t.phoneCodes.get(to))) throw new Failure(400, "Invalid security code");
            t.phoneCodes.remove(to);
            t.validatedPhones.add(to);
            answer.addProperty("message", "Phone number " + to + " validated");
        }
        return answer;
    }

    private JsonObject upload(HttpExchange exchange, byte[] body) throws Failure {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) throw new Failure(400, "A multipart body is expected");
        Map<String, byte[]> parts = new HashMap<>();
        Map<String, String> fileNames = new HashMap<>();
        byte[] delimiter = ("--" + type.substring(at + "boundary=".length()).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, delimiter, headersStart);
            if (headersEnd < 0 || next < 0) break;
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.ISO_8859_1);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                byte[] content = new byte[next - 2 - (headersEnd + 4)];
                System.arraycopy(body, headersEnd + 4, content, 0, content.length);
                parts.put(name.group(1), content);
                if (file.find()) fileNames.put(name.group(1), file.group(1));
            }
            start = next;
        }
        byte[] document = parts.get("document");
        byte[] identifier = parts.get("identifier");
        if (document == null || document.length == 0) throw new Failure(400, "The document file is missing");
        if (identifier == null || identifier.length == 0) throw new Failure(400, "The identifier is missing");
        String url = url() + "temp-document/" + UUID.randomUUID() + "/" + fileNames.getOrDefault("document", "document");
        documents.put(url, document);
        log("stored " + document.length + " bytes for " + new String(identifier, StandardCharsets.UTF_8) + " at " + url);
        JsonObject answer = new JsonObject();
        answer.addProperty("url", url);
        answer.addProperty("key", url.substring(url().length()));
        return answer;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private List<String> documentUrls(JsonObject verification) throws Failure {
        JsonObject identity = verification.getAsJsonObject("identity");
        if (identity == null) throw new Failure(400, "The identity is missing");
        List<String> urls = new ArrayList<>();
        JsonArray documentList = identity.getAsJsonArray("identity_documents");
        for (JsonElement d : documentList == null ? new JsonArray() : documentList) {
            String url = text(d.getAsJsonObject(), "document");
            if (url != null && !documents.containsKey(url)) throw new Failure(400, "Unknown document " + url);
            if (url != null) urls.add(url);
        }
        return urls;
    }

    private JsonObject verify(Transaction t, JsonObject verification) throws Failure {
        List<String> urls = documentUrls(verification);
        t.verifications.add(verification);
        log("verification for transaction " + t.id + " with " + urls.size() + " documents");
        JsonObject identity = verification.getAsJsonObject("identity");
        JsonObject clientData = new JsonObject();
        clientData.addProperty("transaction_id", t.id);
        clientData.addProperty("client_guid", text(identity, "client_guid"));
        clientData.addProperty("documents", String.valueOf(urls.size()));
        JsonObject metadata = verification.getAsJsonObject("metadata");
        clientData.addProperty("metadata", String.valueOf(metadata == null ? 0 : metadata.size()));
        JsonObject answer = new JsonObject();
        answer.add("client_data", clientData);
        return answer;
    }

    private JsonObject runBiometrics(Transaction caller, String transactionId, JsonObject verification) throws Failure {
        Transaction t = transactions.get(transactionId);
        if (t == null || t.verifications.isEmpty()) throw new Failure(404, "Transaction not found");
        List<String> urls = documentUrls(verification);
        t.biometrics.add(verification);
        JsonObject answer = new JsonObject();
        answer.addProperty("message", "Biometrics of transaction " + transactionId + " received with " + urls.size()
                + " documents from " + caller.id);
        return answer;
    }
}
