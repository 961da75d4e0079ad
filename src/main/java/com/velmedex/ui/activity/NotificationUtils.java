/*
 * Routes a launch that carries a notification "Type" extra to the matching screen and then
 * finishes itself. Types 1 to 8 and 10 to 13 open event details, 9 opens the message fragment and
 * 15 opens billing. Any other value, such as "14", opens nothing but still finishes.
 */
package com.velmedex.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

public class NotificationUtils extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getExtras() != null) {
            // requireNonNull throws NullPointerException when extras exist but hold no "Type".
            switch (Objects.requireNonNull(getIntent().getExtras().getString("Type"))) {
                case "1":
                case "2":
                case "3":
                case "4":
                case "5":
                case "6":
                case "7":
                case "8":
                case "10":
                case "11":
                case "12":
                case "13":
                    // The notification's Id extra is passed on as the vendor id, with an empty
                    // title.
                    startActivity(new Intent(this, EventDetailsActivity.class)
                            .putExtra("extra_title", "")
                            .putExtra("extra_vendor_Id", getIntent().getStringExtra("Id")));
                    break;
                case "9":
                    Intent intent = new Intent(this, FragmentSwitchActivity.class);
                    intent.putExtra("extra_fragment", "MessageFragment");
                    startActivity(intent);
                    break;
                case "15":
                    startActivity(new Intent(this, BillingActivity.class)
                            .putExtra("extra_title", "")
                            .putExtra("extra_vendor_Id", getIntent().getStringExtra("Id")));
                    break;
            }
            finish();
        }
    }
}
