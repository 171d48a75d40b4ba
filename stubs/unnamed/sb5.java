package unnamed;

/**
 * Stand-in for the realtime database's server values (see lb5): a, written anywhere, is stored as
 * the database's current time.
 */
public class sb5 {

    /**
     * A bare marker; the real value is a placeholder map.
     */
    public static final Object a = new Object();
}
