/*
 * Part of the back-end stand-in (see StubServer): the in-memory data store, seeded from
 * stubs/server/data/<table>.json, plus stored files (uploads and the images the seed data points at).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tables are JSON arrays of objects, loaded on first use from data/<name>.json (a missing file gives an
 * empty table); changes live in memory for the JVM's life. The data folder is the system property
 * "stub.data", else stubs/server/data under the working directory. Objects returned are the stored ones:
 * change them inside synchronized (store) { ... } when other requests may read them.
 */
public final class Store {

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final File dataDir;
    private final File uploadDir;
    private final Map<String, JsonArray> tables = new HashMap<>();
    private int nextId = 10000;

    Store() {
        dataDir = new File(System.getProperty("stub.data", "stubs/server/data"));
        // each run its own folder: runs side by side (or an earlier run's files) would mix their uploads
        try {
            uploadDir = Files.createTempDirectory("qingxu-stub-files").toFile();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        if (!dataDir.isDirectory()) {
            System.err.println("[stub-server] no data folder " + dataDir.getAbsolutePath() + " (set -Dstub.data)");
        }
    }

    /** The whole table, loaded on first use. */
    public synchronized JsonArray table(String name) {
        JsonArray t = tables.get(name);
        if (t == null) {
            File f = new File(dataDir, name + ".json");
            try {
                t = f.isFile() ? new JsonParser().parse(new String(Files.readAllBytes(f.toPath()), "UTF-8")).getAsJsonArray()
                        : new JsonArray();
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + f, e);
            }
            tables.put(name, t);
        }
        return t;
    }

    /** The rows whose field equals value (all rows when value is null or empty), in stored order. */
    public synchronized List<JsonObject> find(String name, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(name)) {
            if (value == null || value.isEmpty() || value.equals(str(e.getAsJsonObject(), field))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The first row whose field equals value, or null. */
    public synchronized JsonObject first(String name, String field, String value) {
        for (JsonObject o : find(name, field, null)) {
            if (value != null && value.equals(str(o, field))) {
                return o;
            }
        }
        return null;
    }

    /** Adds a row; gives it a new string "id" when it has none. Returns the row. */
    public synchronized JsonObject insert(String name, JsonObject row) {
        if (!row.has("id")) {
            row.addProperty("id", String.valueOf(nextId++));
        }
        table(name).add(row);
        return row;
    }

    /** Removes the rows whose field equals value; returns how many. */
    public synchronized int delete(String name, String field, String value) {
        JsonArray t = table(name);
        int n = 0;
        for (int i = t.size() - 1; i >= 0; i--) {
            if (value != null && value.equals(str(t.get(i).getAsJsonObject(), field))) {
                t.remove(i);
                n++;
            }
        }
        return n;
    }

    /** A field as text (numbers and booleans too), or null when absent or JSON null. */
    public static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** One page (pageNo from 1) of a list; an empty list past the end. */
    public static <T> List<T> page(List<T> all, int pageNo, int pageSize) {
        int from = Math.max(0, (pageNo - 1) * pageSize);
        return from >= all.size() || pageSize <= 0 ? new ArrayList<T>()
                : new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    /** PageInfo {total, list}: one page (pageNo from 1) of the rows and their total count. */
    public static JsonObject pageInfo(List<JsonObject> all, int pageNo, int pageSize) {
        JsonObject o = new JsonObject();
        o.addProperty("total", all.size());
        o.add("list", GSON.toJsonTree(page(all, pageNo, pageSize)));
        return o;
    }

    /** A copy of a row without the given fields (e.g. a user without its password). */
    public static JsonObject without(JsonObject o, String... fields) {
        JsonObject c = o.deepCopy();
        for (String f : fields) {
            c.remove(f);
        }
        return c;
    }

    /** Stores uploaded bytes under a new unique name and returns the URL that serves them. */
    public synchronized String saveFile(String fileName, byte[] bytes) throws IOException {
        String stored = (nextId++) + "_" + new File(fileName).getName().replaceAll("(?U)[^\\w.\\-]", "_");
        Files.write(new File(uploadDir, stored).toPath(), bytes);
        return StubServer.BASE + "files/" + stored;
    }

    /** A stored file by name: an upload, else a seed file under data/files; null if neither exists. */
    public File file(String name) {
        for (File dir : new File[]{uploadDir, new File(dataDir, "files")}) {
            File f = new File(dir, new File(name).getName());
            if (f.isFile()) {
                return f;
            }
        }
        return null;
    }
}
