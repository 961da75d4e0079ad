/*
 * Unlike the Stripe SDK's widget, which spaces the card number and inserts the expiry slash as the
 * user types, these plain EditText fields keep raw text; getCard() strips spaces and hyphens and
 * checks everything only when it is called.
 */
package com.stripe.android.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.stripe.android.model.Card;

import java.util.Calendar;

/**
 * Stand-in for the Stripe Android SDK's CardInputWidget: card number, expiry (MM/YY) and CVC
 * fields; getCard() gives the card, or null while a field is incomplete or invalid.
 */
public class CardInputWidget extends LinearLayout {

    private final EditText numberField;
    private final EditText expiryField;
    private final EditText cvcField;

    public CardInputWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        numberField = field(context, "Card number", InputType.TYPE_CLASS_NUMBER, 2);
        expiryField = field(context, "MM/YY", InputType.TYPE_CLASS_DATETIME, 1);
        cvcField = field(context, "CVC", InputType.TYPE_CLASS_NUMBER, 1);
    }

    private EditText field(Context context, String hint, int inputType, float weight) {
        EditText field = new EditText(context);
        field.setHint(hint);
        field.setInputType(inputType);
        addView(field, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        return field;
    }

    public Card getCard() {
        String number = numberField.getText().toString().replaceAll("[\\s-]", "");
        String[] expiry = expiryField.getText().toString().trim().split("/");
        String cvc = cvcField.getText().toString().trim();
        if (!number.matches("\\d{13,19}") || !luhn(number) || !cvc.matches("\\d{3,4}")
                || expiry.length != 2 || !expiry[0].trim().matches("\\d{1,2}") || !expiry[1].trim().matches("\\d{2}")) {
            return null;
        }
        int month = Integer.parseInt(expiry[0].trim());
        int year = 2000 + Integer.parseInt(expiry[1].trim());
        Calendar now = Calendar.getInstance();
        int thisMonth = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1;
        if (month < 1 || month > 12 || year * 12 + month < thisMonth) {
            return null;
        }
        return new Card(number, month, year, cvc);
    }

    /** The card number's check digit. */
    private static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }
}
