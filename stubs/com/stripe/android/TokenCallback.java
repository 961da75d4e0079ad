package com.stripe.android;

import com.stripe.android.model.Token;

/**
 * Stand-in for the Stripe Android SDK's TokenCallback: the answer to Stripe.createToken.
 */
public interface TokenCallback {

    void onSuccess(Token token);

    void onError(Exception error);
}
