package com.google.firebase.auth;

import java.util.List;

/**
 * Stand-in for Firebase Authentication's SignInMethodQueryResult: the sign-in methods (provider
 * ids) of the account holding an e-mail.
 */
public class SignInMethodQueryResult {

    private final List<String> signInMethods;

    SignInMethodQueryResult(List<String> signInMethods) {
        this.signInMethods = signInMethods;
    }

    public List<String> getSignInMethods() {
        return signInMethods;
    }
}
