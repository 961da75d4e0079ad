package com.google.firebase.auth;

import android.text.TextUtils;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for Firebase Authentication's FirebaseAuth (the sign-in service cannot be reached from
 * here): accounts by e-mail/password and by Google/Facebook token live in memory for this process.
 */
public class FirebaseAuth {

    static final String PASSWORD = "password";
    static final int MIN_PASSWORD_LENGTH = 6;
    static final String MSG_EMAIL_IN_USE = "The email address is already in use by another account.";
    // Worded as the app's option texts 29/34 it compares exception messages with.
    static final String MSG_WEAK_PASSWORD = "The given password is invalid. [ Password should be at least 6 characters ]";
    static final String MSG_WRONG_PASSWORD = "The password is invalid or the user does not have a password.";
    static final String MSG_NO_USER = "There is no user record corresponding to this identifier. The user may have been deleted.";

    private static FirebaseAuth instance;

    /** Accounts by lower-cased e-mail, and by provider + "|" + token identity. */
    private final Map<String, FirebaseUser> byEmail = new HashMap<>();
    private final Map<String, FirebaseUser> byIdentity = new HashMap<>();
    private FirebaseUser currentUser;
    private String languageCode;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /** Language of the mails the service would send; kept only. */
    public synchronized void setLanguageCode(String code) {
        languageCode = code;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (byEmail.containsKey(key(email))) {
            return Tasks.forException(new FirebaseAuthUserCollisionException(MSG_EMAIL_IN_USE));
        }
        if (password == null || password.length() < MIN_PASSWORD_LENGTH) {
            return Tasks.forException(new FirebaseException(MSG_WEAK_PASSWORD));
        }
        FirebaseUser user = new FirebaseUser(email, password, PASSWORD);
        byEmail.put(key(email), user);
        return signedIn(user);
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        FirebaseUser user = byEmail.get(key(email));
        if (user == null) {
            return Tasks.forException(new FirebaseAuthInvalidUserException(MSG_NO_USER));
        }
        if (!user.hasPassword(password)) {
            return Tasks.forException(new FirebaseException(MSG_WRONG_PASSWORD));
        }
        return signedIn(user);
    }

    /**
     * Password credentials sign in as above. A Google/Facebook token signs in the account of its
     * identity, made on first use; it collides when its e-mail already belongs to another account.
     */
    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (PASSWORD.equals(credential.provider)) {
            return signInWithEmailAndPassword(credential.email, credential.password);
        }
        if (TextUtils.isEmpty(credential.identity)) {
            return Tasks.forException(new FirebaseException("The supplied auth credential is malformed."));
        }
        String id = credential.provider + "|" + credential.identity;
        FirebaseUser user = byIdentity.get(id);
        if (user == null) {
            if (credential.email != null && byEmail.containsKey(key(credential.email))) {
                return Tasks.forException(new FirebaseAuthUserCollisionException(
                        "An account already exists with the same email address but different sign-in credentials."));
            }
            user = new FirebaseUser(credential.email, null, credential.provider);
            byIdentity.put(id, user);
            if (credential.email != null) {
                byEmail.put(key(credential.email), user);
            }
        }
        return signedIn(user);
    }

    /** The providers of the account holding the e-mail ("password", "google.com", ...); empty if none. */
    public synchronized Task<SignInMethodQueryResult> fetchSignInMethodsForEmail(String email) {
        FirebaseUser user = byEmail.get(key(email));
        return Tasks.forResult(new SignInMethodQueryResult(
                user == null ? new ArrayList<String>() : user.getProviderData()));
    }

    /** No mail can be sent from here: succeeds for a known e-mail, fails for an unknown one. */
    public synchronized Task<Void> sendPasswordResetEmail(String email) {
        if (!byEmail.containsKey(key(email))) {
            return Tasks.forException(new FirebaseAuthInvalidUserException(MSG_NO_USER));
        }
        return Tasks.forResult(null);
    }

    private Task<AuthResult> signedIn(FirebaseUser user) {
        currentUser = user;
        return Tasks.forResult(new AuthResult());
    }

    private static String key(String email) {
        return email == null ? "" : email.trim().toLowerCase(Locale.ROOT);
    }
}
