package com.google.firebase.auth;

/**
 * Stand-in for Firebase Authentication's FacebookAuthProvider: a Facebook access token is its own
 * identity (it carries no e-mail the stand-in can read).
 */
public class FacebookAuthProvider {

    private FacebookAuthProvider() {
    }

    public static AuthCredential getCredential(String accessToken) {
        return new AuthCredential("facebook.com", accessToken, null, null);
    }
}
