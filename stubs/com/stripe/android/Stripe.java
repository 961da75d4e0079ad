package com.stripe.android;

import android.content.Context;

import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

/**
 * Stand-in for the Stripe Android SDK's Stripe client (the payment service cannot be reached from
 * here): it answers unpaid, so no card is tokenised. Only tests set testTokenIssuer, which makes it
 * hand out a token "tok_" + the card's last four digits.
 */
public class Stripe {

    /** Set only by tests. */
    public static boolean testTokenIssuer;

    public Stripe(Context context, String publishableKey) {
    }

    public void createToken(Card card, TokenCallback callback) {
        if (testTokenIssuer) {
            callback.onSuccess(new Token("tok_" + card.getLast4()));
        } else {
            callback.onError(new Exception("Card payments are not available here."));
        }
    }
}
