package unnamed;

/**
 * Stand-in for the realtime database's write task (see lb5). Writes are done by the time they
 * return, so a success listener runs at once.
 */
public class WriteResult {

    public WriteResult a(jz4<Void> listener) {
        listener.a(null);
        return this;
    }
}
