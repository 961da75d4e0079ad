package com.google.firebase.auth;

import android.util.Base64;

import org.json.JSONObject;

/**
 * Stand-in for Firebase Authentication's GoogleAuthProvider: the identity of a Google ID token is
 * its "sub" claim (with its "email"); a token that is not a JWT is taken as its own identity.
 */
public class GoogleAuthProvider {

    private GoogleAuthProvider() {
    }

    public static AuthCredential getCredential(String idToken, String accessToken) {
        String identity = idToken;
        String email = null;
        String[] parts = idToken == null ? new String[0] : idToken.split("\\.");
        if (parts.length == 3) {
            try {
                JSONObject claims = new JSONObject(new String(
                        Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING), "UTF-8"));
                identity = claims.optString("sub", idToken);
                email = claims.has("email") ? claims.optString("email") : null;
            } catch (Exception e) {
                identity = idToken;
            }
        }
        return new AuthCredential("google.com", identity, email, null);
    }
}
