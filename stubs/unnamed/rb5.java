package unnamed;

/**
 * Stand-in for the realtime database's query (see lb5): a place in the tree to listen at.
 */
public class rb5 {

    final lb5 database;
    final String path;

    rb5(lb5 database, String path) {
        this.database = database;
        this.path = path;
    }

    /** Calls the listener now and after each change of the value here. */
    public void a(vb5 listener) {
        database.listen(path, listener, true);
    }

    /** Stops calling a listener given to a(vb5). */
    public void b(vb5 listener) {
        // Drops the listener from every path it was added at, not only this query.
        database.unlisten(listener);
    }

    /** Calls the listener once, with the value here now. */
    public void a_4(vb5 listener) {
        database.listen(path, listener, false);
    }
}
