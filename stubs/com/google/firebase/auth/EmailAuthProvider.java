package com.google.firebase.auth;

/**
 * Stand-in for Firebase Authentication's EmailAuthProvider: e-mail/password credentials (used to
 * re-authenticate before a password change).
 */
public class EmailAuthProvider {

    private EmailAuthProvider() {
    }

    public static AuthCredential getCredential(String email, String password) {
        return new AuthCredential(FirebaseAuth.PASSWORD, email, email, password);
    }
}
