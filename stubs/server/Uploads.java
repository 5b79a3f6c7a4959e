package server;

import com.sun.net.httpserver.HttpExchange;

import org.apache.commons.fileupload.MultipartStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The stand-in backend's upload host (APIConfigs' upload URLs, which the API host setting points
 * here as well): a picture or video POSTed as a multipart form, the file in its part "file", under a
 * live session, is kept in memory and served to anyone at the URL the answer gives
 * ({"data":{"url":...}}). An upload without a session is refused (403), a form without a file too
 * (400).
 */
final class Uploads {

    static final String UPLOAD_PATH = "/upload/";
    static final String FILES_PATH = "/files/";

    private final Backend backend;
    private final Map<String, byte[]> files = new HashMap<>();
    /** The URL of FILES_PATH on this server, set before it starts. */
    String filesBase = "";

    Uploads(Backend backend) {
        this.backend = backend;
    }

    void upload(HttpExchange exchange) throws IOException {
        try (HttpExchange ex = exchange; InputStream in = ex.getRequestBody()) {
            long uid = backend.sessionUid(ex.getRequestHeaders().getFirst("uid"), ex.getRequestHeaders().getFirst("token"));
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            int at = type.indexOf("boundary=");
            byte[] file = uid == 0 || at < 0 ? null : filePart(in, type.substring(at + 9).getBytes(StandardCharsets.ISO_8859_1));
            if (file == null) {
                ex.sendResponseHeaders(uid == 0 ? 403 : 400, -1);
                return;
            }
            String name = UUID.randomUUID() + (ex.getRequestURI().getPath().endsWith("image") ? ".jpg" : ".mp4");
            synchronized (this) {
                files.put(name, file);
            }
            send(ex, "application/json", ("{\"data\":{\"url\":\"" + filesBase + name + "\"}}").getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The bytes of the form's part "file", or null. */
    private static byte[] filePart(InputStream in, byte[] boundary) throws IOException {
        MultipartStream form = new MultipartStream(in, boundary, 8192, null);
        for (boolean more = form.skipPreamble(); more; more = form.readBoundary()) {
            String headers = form.readHeaders();
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            form.readBodyData(data);
            if (headers.contains("name=\"file\"")) {
                return data.toByteArray();
            }
        }
        return null;
    }

    void serve(HttpExchange exchange) throws IOException {
        try (HttpExchange ex = exchange) {
            String name = ex.getRequestURI().getPath().substring(FILES_PATH.length());
            byte[] file;
            synchronized (this) {
                file = files.get(name);
            }
            if (file == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            send(ex, name.endsWith(".jpg") ? "image/jpeg" : "video/mp4", file);
        }
    }

    private static void send(HttpExchange ex, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
