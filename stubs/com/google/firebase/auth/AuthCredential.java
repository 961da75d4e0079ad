package com.google.firebase.auth;

/**
 * Stand-in for Firebase Authentication's AuthCredential: what a provider hands to the FirebaseAuth
 * stand-in (provider id, token identity, e-mail, password).
 */
public class AuthCredential {

    final String provider;
    final String identity;
    final String email;
    final String password;

    AuthCredential(String provider, String identity, String email, String password) {
        this.provider = provider;
        this.identity = identity;
        this.email = email;
        this.password = password;
    }
}
