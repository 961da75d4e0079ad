/*
 * Names the Intent extra keys that screens use to pass values to one another. Each constant's
 * string is the actual extra name, so the sender and the receiver must use the same constant. The
 * four notification keys deliberately reuse the push data field names.
 */
package com.velmedex.interfaces;

public interface PackageExtra {

    String EXTRA_MESSAGE = "extra_message";
    String EXTRA_DATE = "EXTRA_DATE";
    String EXTRA_EVENT_ID = "EXTRA_EVENT_ID";
    String EXTRA_SKIP = "extra_skip";
    String EXTRA_POSITION = "extra_position";
    String EXTRA_TITLE = "extra_title";
    String EXTRA_DESCRIPTION = "extra_description";
    String EXTRA_IMAGE = "extra_image";
    String EXTRA_ZIP_CODE = "extra_zip_code";
    String EXTRA_RATING = "extra_title";
    String EXTRA_NAME = "extra_name";
    String EXTRA_OBJECT = "extra_object";
    String EXTRA_ID = "extra_vendor_Id";
    String EXTRA_DELETE = "extra_delete";
    String EXTRA_TOKEN = "extra_token";
    String EXTRA_EMAIL = "extra_email";
    String EXTRA_PASSWORD = "extra_password";
    String EXTRA_SHOW_EVENT_DETAIL = "extra_show_event_details";
    String EXTRA_ITEM = "extra_item";
    String EXTRA_FRAGMENT = "extra_fragment";
    String EXTRA_FROM_LINK = "extra_from_link";
    String EXTRA_VENDOR_NAME = "extra_vendor_name";
    String EXTRA_COUNT = "extra_count";
    String EXTRA_RECIPIENT_USER_ID = "EXTRA_RECIPIENT_ID";
    String EXTRA_RECIPIENT_USER_TYPE_ID = "EXTRA_RECIPIENT_USER_TYPE_ID";

    String EXTRA_MILESTONE_PRICE = "extra_milestone_price";
    String CON_IS_VIDEO_ID = "con_is_video_id";
    String EXTRA_MILESTONE_ID = "extra_milestone_id";
    String EXTRA_ALBUM_ID = "extra_album_Id";
    String EXTRA_MILESTONE_REMAINING_PRICE = "extra_milestone_remaining_price";
    String EXTRA_IS_EDIT = "EXTRA_IS_EDIT";
    String EXTRA_VENDOR_TYPE_ID = "extra_vendor_type_id";
    String EXTRA_PRICE = "extra_price";
    String EXTRA_CONVERSATION_ID = "EXTRA_CONVERSATION_ID";
    String EXTRA_STATUS_ID = "EXTRA_status_id";

    /**
     * These four values equal the data keys read in IDSMessagingService, so
     * NotificationDetailActivity receives the push's Id, Type, LanguageId and NotifyLogId under
     * the same names the payload used.
     */
    String EXTRA_NOTIFICATION_ID = "Id";
    String EXTRA_NOTIFICATION_TYPE = "Type";
    String EXTRA_NOTIFICATION_LANGUAGE_ID = "LanguageId";
    String EXTRA_NOTIFICATION_NOTIFY_ID = "NotifyLogId";
}
