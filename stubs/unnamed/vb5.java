package unnamed;

/**
 * Stand-in for the realtime database's value listener (see lb5).
 */
public interface vb5 {

    void onDataChange(fb5 dataSnapshot);

    void onCancelled(gb5 databaseError);
}
