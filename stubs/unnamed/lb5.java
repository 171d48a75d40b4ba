package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * Stand-in for the realtime database, a hosted service whose SDK isn't served here: a small
 * working database kept in memory for the life of the process. The data is one tree of maps
 * sorted by key, with leaf values at the ends; a write replaces the maps along its path with new
 * ones, so a snapshot already handed out never changes. Listeners are called on the caller's
 * thread, at once and then whenever the value at their path changes.
 */
public class lb5 {

    private static final lb5 database = new lb5();

    private Object root;
    private long lastPushKey;
    private final List<Listener> listeners = new ArrayList<>();

    public static lb5 a() {
        return database;
    }

    /** The root reference. */
    public ib5 a_4() {
        return new ib5(this, "");
    }

    String pushKey() {
        // Counter keys, where real push ids mix time and random characters; both sort in creation
        // order.
        return String.format("-%019d", ++lastPushKey);
    }

    Object get(String path) {
        Object node = root;
        for (String key : segments(path)) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    void set(String path, Object value) {
        root = put(root, segments(path), 0, value);
        for (Listener listener : new ArrayList<>(listeners)) {
            Object now = get(listener.path);
            if (!Objects.equals(now, listener.last)) {
                listener.last = now;
                listener.callback.onDataChange(new fb5(now));
            }
        }
    }

    void listen(String path, vb5 callback, boolean keep) {
        Listener listener = new Listener(path, callback, get(path));
        if (keep) {
            listeners.add(listener);
        }
        callback.onDataChange(new fb5(listener.last));
    }

    void unlisten(vb5 callback) {
        listeners.removeIf(listener -> listener.callback == callback);
    }

    private static String[] segments(String path) {
        return path.isEmpty() ? new String[0] : path.split("/");
    }

    /** The node with value stored at keys[i..]; an emptied map is removed like a null value. */
    @SuppressWarnings("unchecked")
    private static Object put(Object node, String[] keys, int i, Object value) {
        if (i == keys.length) {
            return value;
        }
        TreeMap<String, Object> copy = node instanceof Map ? new TreeMap<>((Map<String, Object>) node) : new TreeMap<>();
        Object child = put(copy.get(keys[i]), keys, i + 1, value);
        if (child == null) {
            copy.remove(keys[i]);
        } else {
            copy.put(keys[i], child);
        }
        return copy.isEmpty() ? null : copy;
    }

    private static final class Listener {
        final String path;
        final vb5 callback;
        Object last;

        Listener(String path, vb5 callback, Object last) {
            this.path = path;
            this.callback = callback;
            this.last = last;
        }
    }
}
