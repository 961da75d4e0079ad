package com.google.firebase.auth;

/**
 * Stand-in for Firebase Authentication's AuthResult: the result of a successful sign-in (callers
 * read the user from FirebaseAuth.getCurrentUser()).
 */
public class AuthResult {

    AuthResult() {
    }
}
