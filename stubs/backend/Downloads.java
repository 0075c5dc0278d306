/* Stand-in for the app's backend server: the files it serves (a new app version, the resource pack, ad videos), made at run time. */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * GET /files/<name>, from the seed's "files": {"size": N} is N bytes of filler (an apk, a video),
 * {"lang": {code: {name: text}}, "mipmap": [name]} is a resource pack as ResourceUtils reads it
 * (lang/CODE.properties and mipmap/NAME.png). Replies carry Content-Length; a "Range: bytes=N-"
 * or "bytes=N-M" request (the app's video cache resumes with one) gets 206 with that part, or 416
 * when N is past the end, unless the file's spec says "ranges": false (read at each request), as
 * for a server that ignores ranges and sends the whole file.
 */
final class Downloads {

    private final Map<String, byte[]> mFiles = new HashMap<>();
    private final JsonObject mSpecs;

    Downloads(JsonObject files, Images images) {
        mSpecs = files;
        for (Map.Entry<String, JsonElement> entry : files.entrySet()) {
            JsonObject spec = entry.getValue().getAsJsonObject();
            try {
                mFiles.put(entry.getKey(), spec.has("size") ? filler(entry.getKey(), spec.get("size").getAsInt()) : pack(spec, images));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    void serve(HttpExchange exchange) throws IOException {
        try {
            String name = exchange.getRequestURI().getPath().substring("/files/".length());
            byte[] bytes = mFiles.get(name);
            if (bytes == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            int from = 0;
            int to = bytes.length - 1;
            JsonObject spec = mSpecs.getAsJsonObject(name);
            String range = spec.has("ranges") && !spec.get("ranges").getAsBoolean() ? null : exchange.getRequestHeaders().getFirst("Range");
            if (range != null && range.startsWith("bytes=")) {
                String[] ends = range.substring("bytes=".length()).split("-", 2);
                from = Integer.parseInt(ends[0].trim());
                if (ends.length > 1 && !ends[1].trim().isEmpty()) {
                    to = Math.min(to, Integer.parseInt(ends[1].trim()));
                }
                if (from >= bytes.length || from > to) {
                    exchange.getResponseHeaders().add("Content-Range", "bytes */" + bytes.length);
                    exchange.sendResponseHeaders(416, -1);
                    return;
                }
                exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length);
            }
            exchange.getResponseHeaders().add("Content-Type", "application/octet-stream");
            exchange.getResponseHeaders().add("Accept-Ranges", "bytes");
            exchange.sendResponseHeaders(range != null ? 206 : 200, to - from + 1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes, from, to - from + 1);
            }
            System.out.println("[backend] GET " + exchange.getRequestURI().getPath() + (range != null ? " " + range : "") + " -> " + (to - from + 1) + " bytes");
        } finally {
            exchange.close();
        }
    }

    /** The file's bytes, or null when there is no such file. */
    byte[] get(String name) {
        return mFiles.get(name);
    }

    /** The file's md5 in lower-case hex, or "" when there is no such file. */
    String md5(String name) {
        byte[] bytes = mFiles.get(name);
        if (bytes == null) {
            return "";
        }
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] filler(String name, int size) {
        byte[] bytes = new byte[size];
        new Random(name.hashCode()).nextBytes(bytes);
        return bytes;
    }

    private static byte[] pack(JsonObject spec, Images images) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (Map.Entry<String, JsonElement> lang : spec.getAsJsonObject("lang").entrySet()) {
                Properties properties = new Properties();
                for (Map.Entry<String, JsonElement> text : lang.getValue().getAsJsonObject().entrySet()) {
                    properties.setProperty(text.getKey(), text.getValue().getAsString());
                }
                zip.putNextEntry(new ZipEntry("lang/" + lang.getKey() + ".properties"));
                OutputStreamWriter writer = new OutputStreamWriter(zip, StandardCharsets.UTF_8);
                properties.store(writer, null);
                writer.flush();
                zip.closeEntry();
            }
            if (spec.has("mipmap")) {
                for (JsonElement name : spec.getAsJsonArray("mipmap")) {
                    zip.putNextEntry(new ZipEntry("mipmap/" + name.getAsString() + ".png"));
                    zip.write(images.png("pack-" + name.getAsString()));
                    zip.closeEntry();
                }
            }
        }
        return out.toByteArray();
    }
}
