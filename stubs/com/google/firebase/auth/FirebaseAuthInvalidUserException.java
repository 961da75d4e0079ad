package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

/**
 * Stand-in for Firebase Authentication's FirebaseAuthInvalidUserException: no account holds the
 * e-mail.
 */
public class FirebaseAuthInvalidUserException extends FirebaseException {

    FirebaseAuthInvalidUserException(String message) {
        super(message);
    }
}
