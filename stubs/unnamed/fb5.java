package unnamed;

import java.util.Map;

/**
 * Stand-in for the realtime database's snapshot (see lb5): a value read from the tree, a map of
 * children or a leaf, null where nothing is stored.
 */
public class fb5 {

    private final Object value;

    fb5(Object value) {
        this.value = value;
    }

    public fb5 a(String child) {
        return new fb5(value instanceof Map ? ((Map<?, ?>) value).get(child) : null);
    }

    public Object a() {
        return value;
    }
}
