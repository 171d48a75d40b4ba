package unnamed;

/**
 * Stand-in for the realtime database's reference (see lb5): a path in the tree that can be read,
 * written and removed.
 */
public class ib5 extends rb5 {

    ib5(lb5 database, String path) {
        super(database, path);
    }

    public ib5 a(String child) {
        // No check of path characters, which real references reject.
        return new ib5(database, path.isEmpty() ? child : path + "/" + child);
    }

    /** A child under a fresh key that sorts after every key made before it. */
    public ib5 b() {
        return a(database.pushKey());
    }

    /** Stores the value here, sb5.a as the database's current time in milliseconds; null removes. */
    public WriteResult a(Object value) {
        database.set(path, value == sb5.a ? (Object) System.currentTimeMillis() : value);
        return new WriteResult();
    }

    public WriteResult a_6() {
        return a((Object) null);
    }

    /** The last segment of the path; null at the root. */
    public String a_8() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }
}
