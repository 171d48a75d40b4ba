package unnamed;

/**
 * Stand-in for the ads SDK's ad request (see b60), made by its builder a.
 */
public class y50 {

    public static class a {

        public y50 a() {
            return new y50();
        }
    }
}
