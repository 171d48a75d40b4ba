package com.google.firebase.auth;

/**
 * Stand-in for the sign-in service (not rebuilt here): it holds the one signed-in user, whom only
 * the example and the tests sign in.
 */
public class FirebaseAuth {

    private static final FirebaseAuth auth = new FirebaseAuth();

    private FirebaseUser user;

    public static FirebaseAuth getInstance() {
        return auth;
    }

    /** The signed-in user, null when nobody is. */
    public FirebaseUser a() {
        return user;
    }

    /** The signed-in user's uid, null when nobody is. */
    public String a_4() {
        return user == null ? null : user.d();
    }

    /**
     * Signs in at once as the given uid, with no credential check or task.
     */
    public void signIn(String uid) {
        user = new FirebaseUser(uid);
    }
}
