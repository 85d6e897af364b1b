// Stand-in for the Firebase Realtime Database client's DataSnapshot: a copy of the value at one
// path of the in-memory tree, taken when it was read.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    /** A String, Boolean, Long, Double, a Map of child key to value (sorted by key), or null. */
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    /** The children in key order; none for a leaf or a missing value. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet())
                children.add(new DataSnapshot(e.getKey().toString(), e.getValue()));
        }
        return children;
    }
}
