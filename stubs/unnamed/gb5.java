package unnamed;

/**
 * Stand-in for the realtime database's error (see lb5). The in-memory database never fails, so
 * none is made.
 */
public class gb5 {
}
