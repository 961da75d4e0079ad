package com.stripe.android;

import android.content.Context;

import com.stripe.android.model.Card;

/**
 * Stand-in for the Stripe Android SDK's Stripe client (the payment service cannot be reached from
 * here): it answers unpaid, so no card is tokenised.
 */
public class Stripe {

    public Stripe(Context context, String publishableKey) {
    }

    public void createToken(Card card, TokenCallback callback) {
        callback.onError(new Exception("Card payments are not available here."));
    }
}
