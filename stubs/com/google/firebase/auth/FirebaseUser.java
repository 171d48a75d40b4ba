package com.google.firebase.auth;

/**
 * Stand-in for the sign-in service's user (see FirebaseAuth).
 */
public class FirebaseUser {

    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String d() {
        return uid;
    }
}
