// Stand-in for the app's backend (tests/launcher only): file upload, the files it serves back, and the web pages under /h5/.
package com.renvovan.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.renvovan.stubserver.StubServer.*;

final class HybridEndpoints {
    static final int MAX_UPLOAD = 20 * 1024 * 1024;
    private static final Pattern SIZE = Pattern.compile("_(\\d{1,4})x(\\d{1,4})\\.");

    private HybridEndpoints() {}

    /**
     * POST /upload: multipart/form-data, one part per file (any field name, with a filename), or a raw
     * body with ?name=. Answers the envelope with data = [{url, name, size}] in the order of the files;
     * each url is served by GET /files/<name>.
     */
    static void register(StubServer s) {
        s.on("/upload", r -> {
            if (r.body.length > MAX_UPLOAD) throw new ApiError(BAD_PARAM, "文件不能超过20MB");
            String type = r.headers.getFirst("Content-Type");
            JSONArray out = new JSONArray();
            if (type != null && type.startsWith("multipart/")) {
                Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
                if (!m.find()) throw new ApiError(BAD_PARAM, "请求格式错误");
                byte[] delim = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
                int pos = indexOf(r.body, delim, 0);
                while (pos >= 0) {
                    int start = pos + delim.length;
                    if (start + 1 < r.body.length && r.body[start] == '-' && r.body[start + 1] == '-') break;
                    int headEnd = indexOf(r.body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                    int next = indexOf(r.body, delim, start);
                    if (headEnd < 0 || next < 0) break;
                    String head = new String(r.body, start, headEnd - start, StandardCharsets.UTF_8);
                    Matcher fn = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                    if (fn.find()) {
                        byte[] data = new byte[Math.max(0, next - 2 - (headEnd + 4))];
                        System.arraycopy(r.body, headEnd + 4, data, 0, data.length);
                        out.add(store(s, fn.group(1), data));
                    }
                    pos = next;
                }
            } else if (r.body.length > 0) {
                out.add(store(s, r.str("name").isEmpty() ? "file.bin" : r.str("name"), r.body));
            }
            if (out.isEmpty()) throw new ApiError(BAD_PARAM, "没有上传文件");
            return out;
        });
    }

    private static JSONObject store(StubServer s, String original, byte[] data) {
        String base = original.replaceAll(".*[/\\\\]", "");
        String ext = base.contains(".") ? base.substring(base.lastIndexOf('.')).replaceAll("[^.A-Za-z0-9]", "") : "";
        String name = "u" + s.nextId() + "_" + hex(s.randomBytes(4)) + ext.toLowerCase();
        s.files.put(name, data);
        return obj("url", "{base}files/" + name, "name", name, "size", data.length);
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** GET /files/<name> (uploads; made-up pictures under img/, video frames via ?vframe) and /h5/... pages. */
    static void serveGet(StubServer s, HttpExchange ex, String path) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        if (path.startsWith("/files/")) {
            String name = path.substring("/files/".length());
            if (name.endsWith("!400")) name = name.substring(0, name.length() - 4);
            byte[] data;
            synchronized (s.lock) {
                data = s.files.get(name);
            }
            if (query != null && query.startsWith("vframe")) {
                // Any ?vframe request gets a flat picture, 236 by 160, in a colour taken from the
                // file name, even when no such file was uploaded; no frame is taken from a video.
                send(ex, 200, "image/jpeg", picture(name, 236, 160, "jpg"));
            } else if (data != null) {
                send(ex, 200, contentType(name), data);
            } else if (name.startsWith("img/")) {
                Matcher m = SIZE.matcher(name);
                boolean sized = m.find();
                int w = sized ? Integer.parseInt(m.group(1)) : 200, h = sized ? Integer.parseInt(m.group(2)) : 200;
                boolean jpg = name.endsWith(".jpg") || name.endsWith(".jpeg");
                send(ex, 200, jpg ? "image/jpeg" : "image/png", picture(name, Math.max(1, w), Math.max(1, h), jpg ? "jpg" : "png"));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found");
            }
            return;
        }
        Map<String, String> q = query == null ? new java.util.HashMap<>() : parseQuery(query);
        String title = "天天宝贝";
        synchronized (s.lock) {
            long id = 0;
            try {
                id = Long.parseLong(q.containsKey("id") ? q.get("id") : path.replaceAll(".*?(\\d+)\\D*$", "$1"));
            } catch (NumberFormatException ignored) {
                // a page without an id
            }
            JSONObject item = path.contains("article") ? s.byId("articles", id) : path.contains("activity") ? s.byId("activities", id)
                    : path.contains("live") || path.contains("video") ? s.byId("lives", id) : null;
            if (item != null) title = item.containsKey("title") ? item.getString("title") : item.getString("name");
        }
        String safe = title.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        // The page holds only the item's title and the requested path, plus a HybridJS object
        // whose invokeWeb writes the method name into the page; no article, activity or live
        // content is served.
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + safe + "</title>"
                + "<meta name=\"viewport\" content=\"width=device-width\"></head><body><h1>" + safe + "</h1>"
                + "<p id=\"page\">" + path.replace("<", "&lt;") + "</p><script>"
                + "window.HybridJS={core:{invokeWeb:function(m,j){document.getElementById('page').textContent=m;}}};"
                + "window.onload=function(){try{prompt('daydaybb://h/ui/loading/toggle?show=false');}catch(e){}};"
                + "</script></body></html>";
        send(ex, 200, "text/html; charset=utf-8", html);
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        return n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg"
                : n.endsWith(".mp4") ? "video/mp4" : n.endsWith(".wav") ? "audio/wav" : n.endsWith(".amr") ? "audio/amr"
                : "application/octet-stream";
    }

    /** A plain picture in a colour taken from its name, so different pictures look different. */
    private static byte[] picture(String name, int w, int h, String format) throws IOException {
        BufferedImage img = new BufferedImage(Math.min(w, 2000), Math.min(h, 3000), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        int hash = name.hashCode();
        g.setColor(new Color(0x40 + (hash & 0x7f), 0x40 + ((hash >> 8) & 0x7f), 0x40 + ((hash >> 16) & 0x7f)));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, format, out);
        return out.toByteArray();
    }
}
