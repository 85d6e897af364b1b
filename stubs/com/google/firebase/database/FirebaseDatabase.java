// Stand-in for the Firebase Realtime Database client: there is no server here, so one tree of
// values in memory, keyed by '/'-paths, plays it for the whole process. Writes change the tree at
// once; every value listener whose path lies under, over or at the written path and whose value
// changed is told, through the main looper as the real client's are. reset() clears it for tests.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    /** The whole tree: null when empty, a leaf value, or a TreeMap of child key to subtree. */
    private Object tree;
    private final List<Watch> watches = new ArrayList<>();
    private int pushCount;

    private static class Watch {
        final String path;
        final ValueEventListener listener;

        Watch(String path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }

    private FirebaseDatabase() {}

    /**
     * The real getInstance needs a FirebaseApp set up first; this one never does.
     */
    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /** For tests: empties the tree and forgets every listener. */
    public static void reset() {
        INSTANCE.tree = null;
        INSTANCE.watches.clear();
    }

    /**
     * Unlike the real client, which throws on paths holding '.', '#', '$', '[' or ']', any path is
     * accepted here, and empty segments are silently dropped.
     */
    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, normalise(path));
    }

    static String normalise(String path) {
        StringBuilder out = new StringBuilder();
        for (String key : path.split("/")) {
            if (key.isEmpty()) continue;
            if (out.length() > 0) out.append('/');
            out.append(key);
        }
        return out.toString();
    }

    private static String[] keys(String path) {
        return path.isEmpty() ? new String[0] : path.split("/");
    }

    /** A key that sorts after every earlier one, so pushed children keep their order. */
    String newKey() {
        // Real push IDs are twenty characters built from the time and random characters; these are
        // a dash, thirteen digits of milliseconds and a six-digit counter that reset() leaves
        // running.
        return String.format("-%013d%06d", System.currentTimeMillis(), pushCount++);
    }

    /** A copy of the value at path, or null when nothing is there. */
    Object read(String path) {
        Object node = tree;
        for (String key : keys(path)) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(key);
        }
        return copy(node);
    }

    void write(String path, Object value) {
        List<Watch> touched = new ArrayList<>();
        List<Object> before = new ArrayList<>();
        for (Watch w : watches) {
            if (related(w.path, path)) {
                touched.add(w);
                before.add(read(w.path));
            }
        }
        tree = put(tree, keys(path), 0, convert(value));
        for (int i = 0; i < touched.size(); i++) {
            Object now = read(touched.get(i).path);
            if (!Objects.equals(before.get(i), now)) deliver(touched.get(i), touched.get(i).listener, touched.get(i).path, now);
        }
    }

    void watch(String path, ValueEventListener listener) {
        Watch w = new Watch(path, listener);
        watches.add(w);
        deliver(w, listener, path, read(path));
    }

    void unwatch(String path, ValueEventListener listener) {
        for (int i = watches.size() - 1; i >= 0; i--) {
            Watch w = watches.get(i);
            if (w.path.equals(path) && w.listener == listener) watches.remove(i);
        }
    }

    void readOnce(String path, ValueEventListener listener) {
        deliver(null, listener, path, read(path));
    }

    /** Posts the snapshot; a watch removed before it runs is no longer told. */
    private void deliver(final Watch watch, final ValueEventListener listener, String path, Object value) {
        final DataSnapshot snapshot = new DataSnapshot(keyOf(path), value);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (watch == null || watches.contains(watch)) listener.onDataChange(snapshot);
        });
    }

    static String keyOf(String path) {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    private static boolean related(String a, String b) {
        return a.equals(b) || a.isEmpty() || b.isEmpty() || a.startsWith(b + "/") || b.startsWith(a + "/");
    }

    /** Puts value at keys[i..] under node and gives the new node; empty maps vanish. */
    @SuppressWarnings("unchecked")
    private static Object put(Object node, String[] keys, int i, Object value) {
        if (i == keys.length) return value;
        Map<String, Object> map = node instanceof Map ? (Map<String, Object>) node : new TreeMap<>();
        Object child = put(map.get(keys[i]), keys, i + 1, value);
        if (child == null) map.remove(keys[i]);
        else map.put(keys[i], child);
        return map.isEmpty() ? null : map;
    }

    /** Stores numbers as Long or Double and maps as trees, as the server keeps them. */
    private static Object convert(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean
                || value instanceof Long || value instanceof Double) return value;
        if (value instanceof Integer || value instanceof Short || value instanceof Byte)
            return ((Number) value).longValue();
        if (value instanceof Float) return ((Float) value).doubleValue();
        if (value instanceof Map) {
            Map<String, Object> map = new TreeMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                Object child = convert(e.getValue());
                if (child != null) map.put(e.getKey().toString(), child);
            }
            return map.isEmpty() ? null : map;
        }
        // The real client also takes Lists and plain objects with getters or public fields; here
        // those throw.
        throw new IllegalArgumentException("This stand-in stores only String, Boolean, numbers and Maps, not "
                + value.getClass().getName());
    }

    private static Object copy(Object node) {
        if (!(node instanceof Map)) return node;
        Map<String, Object> map = new TreeMap<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) map.put(e.getKey().toString(), copy(e.getValue()));
        return map;
    }
}
