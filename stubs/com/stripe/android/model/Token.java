package com.stripe.android.model;

/**
 * Stand-in for the Stripe Android SDK's Token: the id a card was tokenised under.
 */
public class Token {

    private final String id;

    public Token(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
