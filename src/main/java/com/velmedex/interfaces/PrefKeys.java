/*
 * Holds the preference key strings passed to PrefUtils, plus three integer codes that are not
 * preference keys.
 */
package com.velmedex.interfaces;

public interface PrefKeys {
    String PREF_IS_NEW_USER = "pref_is_new_user";
    String PREF_IS_SIGN_IN = "pref_is_sign_in";
    String PREF_IS_PROFILE_SUBMITTED = "pref_is_profile_submiited";
    String PREF_LAN_NAME = "pref_lan_name";
    String PREF_LAN_ID = "pref_lan_id";
    /**
     * IDSMessagingService uses this count as each notification's id and request code, then stores
     * it plus one.
     */
    String PREF_NOTI_COUNT = "pref_noti_count";
    String PREF_USER_ID = "pref_user_id";
    String PREF_INITIAL_JSON = "pref_initial_json";
    String PREF_IS_TOUCH_ID_ENABLED = "pref_is_touch_id_Enabled";
    /**
     * Set to true when a push of type NOTI_APPROVE arrives.
     */
    String PREF_IS_APPROVED = "pref_is_approved";
    String PREF_STRIPE_ACCOUNT_ID = "pref_stripe_Account_id";
    String STRIPE_VENDOR_ID = "pref_is_log_out";
    String PREF_IS_FORGROUND = "pref_is_forground";

    String PREF_SESSION_START_TIME = "pref_session_start";
    String PREF_SESSION_END_TIME = "pref_session_end";

    String PREF_NOTIFICATION_COUNT = "pref_notification_count";


    String FCM_TOKEN = "pref_fcm_token";
    String PREF_DYNAMIC_LINK = "pref_dynamic_link";
    String PREF_EMAIL = "pref_email";
    String PREF_GENERAL_OPTION = "pref_general";

    public static final int KEY_VENDOR_DATA_UP = 1;
    public static final int KEY_SIGN_IN = 2;
    public static final int KEY_LOG_OUT = 3;

}
