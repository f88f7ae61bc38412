/*
 * Stand-in for the app's API and media server (http://media.example/videostatusnew/): the JSON API
 * under /videostatusnew/api/ and the files under /videostatusnew/public/, served from
 * stubs/server/data/videos.json and stubs/server/media. The app reaches it through the JVM proxy
 * settings, so requests arrive in proxy form (absolute URI) and are routed on their path.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Small in-process server answering the app's API calls from a data file and a media folder, and
 * keeping what it is sent (devices, reports, keywords, views, uploads) for tests to read.
 */
public class StubServer {
    private static final String API = "/videostatusnew/api/";
    private static final String MEDIA = "/videostatusnew/public/";
    private static final int PAGE_SIZE = 10;

    private final Gson gson = new Gson();
    private final HttpServer http;
    private final Path workDir;
    private final Path mediaDir;
    private final Data data;
    private final List<JsonObject> devices = new ArrayList<>();
    private final List<JsonObject> reports = new ArrayList<>();
    private final Set<String> keywords = new LinkedHashSet<>();
    private final List<Video> uploads = new ArrayList<>();
    private final Map<String, String> answers = new HashMap<>();

    /** The data file: ad config, categories, languages and videos. */
    static class Data {
        JsonArray config;
        List<Category> categories;
        List<Language> languages;
        List<Video> videos;
    }

    static class Category {
        int id;
        String name;
        String logo;
    }

    static class Language {
        int id;
        String name;
    }

    /** Same fields as the app's VideoItem.Video. */
    static class Video {
        int id;
        String title;
        String category;
        String language;
        int languageId;
        String thumbnail;
        String videoPath;
        String fileSize;
        String viewCount;
        int videoOfTheDay;

        int views() {
            return Integer.parseInt(viewCount);
        }
    }

    private StubServer(int port) throws IOException {
        Path source = Paths.get("stubs", "server");
        workDir = Files.createTempDirectory("stubserver");
        copyTree(source.resolve("data"), workDir.resolve("data"));
        copyTree(source.resolve("media"), workDir.resolve("media"));
        mediaDir = workDir.resolve("media");
        data = gson.fromJson(new String(Files.readAllBytes(workDir.resolve("data/videos.json")),
                StandardCharsets.UTF_8), Data.class);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on the port (0 = any free port) with a fresh copy of the data and media. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Stops the server and deletes its working copy. */
    public void stop() throws IOException {
        http.stop(0);
        try (Stream<Path> paths = Files.walk(workDir)) {
            for (Path path : paths.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) {
                Files.delete(path);
            }
        }
    }

    /** Register requests received, as sent ({id, androidId}). */
    public synchronized List<JsonObject> devices() {
        return new ArrayList<>(devices);
    }

    /** Report requests received, as sent ({message, reportType, videoId}). */
    public synchronized List<JsonObject> reports() {
        return new ArrayList<>(reports);
    }

    /** Distinct search keywords, in the order first searched. */
    public synchronized List<String> keywords() {
        return new ArrayList<>(keywords);
    }

    /** Current view count of a video, or -1 if there is no such video. */
    public synchronized int viewCount(int videoId) {
        Video video = find(videoId);
        return video == null ? -1 : video.views();
    }

    /** Videos added by uploads, as the API lists them. */
    public synchronized List<JsonObject> uploads() {
        List<JsonObject> list = new ArrayList<>();
        for (Video video : uploads) {
            list.add(gson.toJsonTree(video).getAsJsonObject());
        }
        return list;
    }

    /** Test hook: the API call name answers with this JSON from now on (null: a 404 without a body). */
    public synchronized void answer(String name, String json) {
        answers.put(name, json);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = readAll(exchange.getRequestBody());
        if (path.startsWith(MEDIA)) {
            serveFile(exchange, path.substring(MEDIA.length()));
            return;
        }
        JsonObject answer;
        synchronized (this) {
            answer = path.startsWith(API) ? api(path.substring(API.length()), exchange, body) : null;
        }
        if (answer == null) {
            send(exchange, 404, "application/json", json(result(false, "Not found")));
        } else {
            send(exchange, 200, "application/json", json(answer));
        }
    }

    private JsonObject api(String name, HttpExchange exchange, byte[] body) {
        if (answers.containsKey(name)) {
            return answers.get(name) == null ? null : gson.fromJson(answers.get(name), JsonObject.class);
        }
        JsonObject request = "POST".equals(exchange.getRequestMethod()) && !"upload".equals(name)
                ? gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class) : null;
        switch (name) {
            case "config": {
                JsonObject answer = result(true, "Config");
                answer.add("items", data.config);
                return answer;
            }
            case "register":
                devices.add(request);
                return result(true, "Device registered");
            case "categories": {
                JsonObject answer = result(true, "Categories");
                answer.add("categories", gson.toJsonTree(data.categories));
                answer.add("languages", gson.toJsonTree(data.languages));
                return answer;
            }
            case "videos": {
                String category = categoryName(intOf(request, "categoryId"));
                int languageId = intOf(request, "languageId");
                List<Video> list = new ArrayList<>();
                for (Video video : data.videos) {
                    if ((category == null || category.equals(video.category))
                            && (languageId == -1 || languageId == video.languageId)) {
                        list.add(video);
                    }
                }
                list.sort(order(intOf(request, "sortOrder")));
                return page(list, intOf(request, "startIndex"));
            }
            case "popular":
                return page(sorted(order(3)), intOf(request, "page"));
            case "trending":
                return page(sorted(order(3)), 0);
            case "related": {
                Video video = find(intOf(request, "videoId"));
                List<Video> list = new ArrayList<>();
                for (Video other : sorted(order(1))) {
                    if (video != null && other != video && other.category.equals(video.category)) {
                        list.add(other);
                    }
                }
                return videos(list, list.size());
            }
            case "search": {
                String keyword = request.get("keyword").getAsString().trim();
                String category = categoryName(intOf(request, "categoryId"));
                keywords.add(keyword);
                List<Video> list = new ArrayList<>();
                for (Video video : sorted(order(1))) {
                    if ((category == null || category.equals(video.category))
                            && video.title.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT))) {
                        list.add(video);
                    }
                }
                return videos(list, list.size());
            }
            case "suggestions": {
                JsonArray items = new JsonArray();
                for (String keyword : keywords) {
                    JsonObject item = new JsonObject();
                    item.addProperty("searchName", keyword);
                    items.add(item);
                }
                JsonObject answer = result(true, "Suggestions");
                answer.add("items", items);
                return answer;
            }
            case "report":
                reports.add(request);
                return result(true, "Report submitted");
            case "view": {
                Video video = find(intOf(request, "videoId"));
                if (video == null) {
                    return result(false, "Video not found");
                }
                video.viewCount = String.valueOf(video.views() + 1);
                return result(true, video.viewCount);
            }
            case "upload":
                return upload(exchange.getRequestHeaders().getFirst("Content-Type"), body);
            default:
                return null;
        }
    }

    /** Stores the video_file and img_file parts under media and adds the video from upload_data. */
    private JsonObject upload(String contentType, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        Map<String, String> fileNames = new HashMap<>();
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        byte[] delimiter = ("\r\n" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, boundary.getBytes(StandardCharsets.ISO_8859_1), 0) + boundary.length() + 2;
        int end;
        while ((end = indexOf(body, delimiter, start)) >= 0) {
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headerEnd - start, StandardCharsets.ISO_8859_1);
            String name = attribute(headers, "name");
            parts.put(name, Arrays.copyOfRange(body, headerEnd + 4, end));
            fileNames.put(name, attribute(headers, "filename"));
            start = end + delimiter.length + 2;
        }
        if (!parts.containsKey("video_file") || !parts.containsKey("img_file") || !parts.containsKey("upload_data")) {
            return result(false, "Video, thumbnail and details are required");
        }
        JsonObject params = gson.fromJson(new String(parts.get("upload_data"), StandardCharsets.UTF_8), JsonObject.class);
        Video video = new Video();
        for (Video other : data.videos) {
            video.id = Math.max(video.id, other.id + 1);
        }
        video.title = params.get("title").getAsString();
        video.category = categoryName(intOf(params, "categoryId"));
        video.language = params.get("language").getAsString();
        for (Language language : data.languages) {
            if (language.name.equals(video.language)) {
                video.languageId = language.id;
            }
        }
        video.fileSize = params.has("fileSize") ? params.get("fileSize").getAsString() : "0";
        video.viewCount = "0";
        String image = fileNames.get("img_file");
        video.thumbnail = "thumbs/" + video.id + (image != null && image.contains(".")
                ? image.substring(image.lastIndexOf('.')) : ".png");
        video.videoPath = "videos/" + video.id + ".mp4";
        try {
            Files.write(mediaDir.resolve(video.thumbnail), parts.get("img_file"));
            Files.write(mediaDir.resolve(video.videoPath), parts.get("video_file"));
        } catch (IOException e) {
            return result(false, "Could not store the files");
        }
        data.videos.add(video);
        uploads.add(video);
        return result(true, "Video uploaded successfully");
    }

    private void serveFile(HttpExchange exchange, String relative) throws IOException {
        Path file = mediaDir.resolve(relative).normalize();
        if (!file.startsWith(mediaDir) || !Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = relative.endsWith(".png") ? "image/png"
                : relative.endsWith(".jpg") || relative.endsWith(".jpeg") ? "image/jpeg"
                : relative.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
        send(exchange, 200, type, Files.readAllBytes(file));
    }

    /** Sort orders: 1 newest first (by id), 2 oldest first, 3 most viewed, 4 least viewed. */
    private static Comparator<Video> order(int sortOrder) {
        switch (sortOrder) {
            case 2:
                return Comparator.comparingInt(v -> v.id);
            case 3:
                return Comparator.comparingInt(Video::views).reversed();
            case 4:
                return Comparator.comparingInt(Video::views);
            default:
                return Comparator.comparingInt((Video v) -> v.id).reversed();
        }
    }

    private List<Video> sorted(Comparator<Video> order) {
        List<Video> list = new ArrayList<>(data.videos);
        list.sort(order);
        return list;
    }

    /** Page number page (zero-based, 10 a page) of the list; totalCount is the whole list's size. */
    private JsonObject page(List<Video> list, int page) {
        int from = Math.min(page * PAGE_SIZE, list.size());
        return videos(list.subList(from, Math.min(from + PAGE_SIZE, list.size())), list.size());
    }

    private JsonObject videos(List<Video> list, int totalCount) {
        JsonObject answer = result(true, list.isEmpty() ? "No videos found" : "Videos");
        answer.addProperty("totalCount", totalCount);
        answer.add("videos", gson.toJsonTree(list));
        return answer;
    }

    /** The category's name, or null for -1 (all). */
    private String categoryName(int categoryId) {
        for (Category category : data.categories) {
            if (category.id == categoryId) {
                return category.name;
            }
        }
        return null;
    }

    private Video find(int id) {
        for (Video video : data.videos) {
            if (video.id == id) {
                return video;
            }
        }
        return null;
    }

    private static int intOf(JsonObject object, String key) {
        return object.has(key) ? object.get(key).getAsInt() : -1;
    }

    private static JsonObject result(boolean success, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", success);
        answer.addProperty("message", message);
        return answer;
    }

    private byte[] json(JsonObject object) {
        return gson.toJson(object).getBytes(StandardCharsets.UTF_8);
    }

    private static String attribute(String headers, String name) {
        int at = headers.indexOf("; " + name + "=\"");
        if (at < 0) {
            return null;
        }
        int from = at + name.length() + 4;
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

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> paths = Files.walk(from)) {
            for (Path path : paths.collect(Collectors.toList())) {
                Files.copy(path, to.resolve(from.relativize(path).toString()));
            }
        }
    }
}
