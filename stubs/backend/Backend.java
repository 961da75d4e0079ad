package backend;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's own backend, which is not part of this tree and cannot be reached from
 * here. A small HTTP server on 127.0.0.1 that answers the JSON service under /Api/&lt;method&gt; and
 * the multipart upload service under /Upload/&lt;method&gt;, doing the work on its own {@link Store}
 * (seeded from stubs/backend/seed*.json). Each area of calls lives in its own {@link Calls} class.
 */
public final class Backend {

    /** A JSON call: the request body in, the whole reply (Status, Message, own keys) out, or a {@link Refusal}. */
    public interface JsonCall {
        JsonObject answer(Store store, JsonObject request);
    }

    /** An upload call: the form fields and files in, the plain-text reply out. */
    public interface UploadCall {
        String answer(Store store, Map<String, String> fields, List<FilePart> files);
    }

    /** Registers the calls of one area. */
    public interface Calls {
        void register(Backend backend);
    }

    public static final class FilePart {
        public final String fileName;
        public final byte[] content;

        FilePart(String fileName, byte[] content) {
            this.fileName = fileName;
            this.content = content;
        }
    }

    /** Thrown by a call to refuse the request: the reply is {@link #fail} with its message. */
    static final class Refusal extends RuntimeException {
        Refusal(String message) {
            super(message);
        }
    }

    private static final String SERVER = "backend.stand-in.server";
    /** The stand-in whose calls the process's server answers now. */
    private static final String ANSWERING = "backend.stand-in.answering";
    private static Backend running;

    private final Map<String, JsonCall> jsonCalls = new HashMap<>();
    private final Map<String, UploadCall> uploadCalls = new HashMap<>();
    private final Store store;

    private Backend(Store store) {
        this.store = store;
        Calls[] areas = {
                new SessionCalls(),
                new UploadCalls(),
                new MessageCalls(),
                new CalendarCalls(),
                new GalleryCalls(),
                new MainCalls(),
                new NotificationCalls(),
                new InviteCalls(),
                new MeetingCalls(),
                new BillingCalls(),
                new ReportCalls(),
                new SuspensionCalls(),
                new SettingCalls(),
                new ProfileCalls(),
        };
        for (Calls calls : areas) {
            calls.register(this);
        }
    }

    /**
     * Starts the stand-in on the port of the given base URL (the app's api_base_url setting), once
     * per process, and returns it. Robolectric loads this class once per sandbox (one per graphics
     * mode or SDK), so the process's one server is kept in the system properties and answers for
     * the sandbox that asked for it last. Its calls are switched only when another sandbox asks,
     * as a request that comes in while they are switched finds no call and is answered 404.
     */
    public static synchronized Backend start(String baseUrl) {
        if (running == null) {
            running = new Backend(Store.seeded());
        }
        HttpServer server = (HttpServer) System.getProperties().get(SERVER);
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(baseUrl).getPort()), 0);
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in could not start", e);
            }
            server.start();
            System.getProperties().put(SERVER, server);
        } else if (System.getProperties().get(ANSWERING) != running) {
            server.removeContext("/");
        } else {
            return running;
        }
        server.createContext("/", running::handle);
        System.getProperties().put(ANSWERING, running);
        return running;
    }

    public Store store() {
        return store;
    }

    public void json(String method, JsonCall call) {
        jsonCalls.put(method, call);
    }

    public void upload(String method, UploadCall call) {
        uploadCalls.put(method, call);
    }

    public static JsonObject ok() {
        JsonObject reply = new JsonObject();
        reply.addProperty("Status", "Success");
        reply.addProperty("Message", "");
        return reply;
    }

    public static JsonObject fail(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("Status", "Failure");
        reply.addProperty("Message", message);
        return reply;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        String method = path.length > 0 ? path[path.length - 1] : "";
        String service = path.length > 1 ? path[path.length - 2] : "";
        byte[] body = readAll(exchange.getRequestBody());
        int code = 200;
        String reply;
        String type = "text/plain; charset=utf-8";
        synchronized (store) {
            try {
                if ("Api".equals(service) && jsonCalls.containsKey(method)) {
                    JsonElement request = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                    JsonObject answer;
                    try {
                        answer = jsonCalls.get(method).answer(store,
                                request.isJsonObject() ? request.getAsJsonObject() : new JsonObject());
                    } catch (Refusal refusal) {
                        answer = fail(refusal.getMessage());
                    }
                    reply = new GsonBuilder().serializeNulls().create().toJson(answer);
                    type = "application/json; charset=utf-8";
                } else if ("Upload".equals(service) && uploadCalls.containsKey(method)) {
                    Map<String, String> fields = new HashMap<>();
                    List<FilePart> files = new ArrayList<>();
                    parseMultipart(exchange.getRequestHeaders().getFirst("Content-Type"), body, fields, files);
                    reply = uploadCalls.get(method).answer(store, fields, files);
                } else {
                    code = 404;
                    reply = "No such call: " + exchange.getRequestURI().getPath();
                }
            } catch (RuntimeException e) {
                code = 500;
                reply = "Stand-in failed: " + e;
            }
        }
        byte[] out = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Splits a multipart/form-data body into its text fields and file parts. */
    private static void parseMultipart(String contentType, byte[] body, Map<String, String> fields, List<FilePart> files) {
        if (contentType == null || !contentType.contains("boundary=")) {
            return;
        }
        byte[] delimiter = ("--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", ""))
                .getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            String headers = new String(body, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = headerValue(headers, "name");
            String fileName = headerValue(headers, "filename");
            if (fileName != null) {
                files.add(new FilePart(fileName, content));
            } else if (name != null) {
                fields.put(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
    }

    private static String headerValue(String headers, String key) {
        String marker = " " + key + "=\"";
        int at = headers.indexOf(marker);
        if (at < 0) {
            marker = ";" + key + "=\"";
            at = headers.indexOf(marker);
        }
        if (at < 0) {
            return null;
        }
        int from = at + marker.length();
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** Keeps an uploaded file under the stand-in's own folder and returns the name it was given. */
    static String keepFile(String folder, String id, FilePart part) {
        File dir = new File("target/backend-files/" + folder + "/" + id);
        dir.mkdirs();
        String name = System.currentTimeMillis() + "_" + part.fileName;
        try {
            Files.write(new File(dir, name).toPath(), part.content);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return name;
    }
}
