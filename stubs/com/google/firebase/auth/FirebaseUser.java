package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for Firebase Authentication's FirebaseUser: an in-memory account of the FirebaseAuth
 * stand-in (e-mail, password, providers).
 */
public class FirebaseUser {

    private final String uid = UUID.randomUUID().toString();
    private final String email;
    private final List<String> providers = new ArrayList<>();
    private String password;

    FirebaseUser(String email, String password, String provider) {
        this.email = email;
        this.password = password;
        providers.add(provider);
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    /** The ids of the providers the account signs in with. */
    public synchronized List<String> getProviderData() {
        // Gives plain provider id strings such as "password", where Firebase's
        // FirebaseUser.getProviderData gives UserInfo objects.
        return new ArrayList<>(providers);
    }

    /** Succeeds only for an e-mail credential naming this account with its password. */
    public synchronized Task<Void> reauthenticate(AuthCredential credential) {
        if (FirebaseAuth.PASSWORD.equals(credential.provider) && email != null
                && email.equalsIgnoreCase(credential.email) && hasPassword(credential.password)) {
            return Tasks.forResult(null);
        }
        return Tasks.forException(new FirebaseException(FirebaseAuth.MSG_WRONG_PASSWORD));
    }

    public synchronized Task<Void> updatePassword(String newPassword) {
        if (newPassword == null || newPassword.length() < FirebaseAuth.MIN_PASSWORD_LENGTH) {
            // Firebase rejects a short password with FirebaseAuthWeakPasswordException; this stub
            // uses a plain FirebaseException carrying the same message.
            return Tasks.forException(new FirebaseException(FirebaseAuth.MSG_WEAK_PASSWORD));
        }
        password = newPassword;
        if (!providers.contains(FirebaseAuth.PASSWORD)) {
            providers.add(FirebaseAuth.PASSWORD);
        }
        return Tasks.forResult(null);
    }

    synchronized boolean hasPassword(String candidate) {
        return password != null && password.equals(candidate);
    }
}
