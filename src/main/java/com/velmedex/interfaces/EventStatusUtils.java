package com.velmedex.interfaces;

/**
 * These are two separate code groups: event status values above the notification-type comment, and
 * push "Type" values below it. Numbers repeat across the groups, for example 9 is both
 * MEETING_SCHEDULED and NOTI_MESSAGE, so compare a value only against its own group. Within each
 * group every value is unique, and declaration order is not numeric order.
 */
public interface EventStatusUtils {
    int NEW = 0;


    int INVITE_ACCEPTED = 1;
    int INVITE_REJECTED = 2;
    int MEETING_SECHUDLE_BY_CUSTOMER = 4;
    int MEETING_SECHUDLE_BY_VENDOR = 5;
    int CONTRACT_FINALIZED = 6;
    int MILESTONE_CONTRACT_UPLOADED = 13;
    int CONTRACT_DECLINE_BY_CUSTOMER = 7;
    int MEETING_SCHEDULED = 9;
    int PROJECT_COMPLETED = 8;
    int VENDOR_WANTS_TO_CONTRACT = 10;
    int CUSTOMER_WANTS_TO_CONTRACT = 11;
    int BOTH_WANTS_TO_CONTRACT = 12;
    int VENDOR_CANCELS_CONTRACT = 15;
    int NOTI_NO_CONTRACT_YET = -1;

    //notification types
    int NOTI_GENERIC_CUSTOMER = 53;
    int NOTI_GENERIC_VENDOR = 52;
    int NOTI_INVITE = 1;
    int NOTI_INVITE_ACCEPTED = 2;
    int NOTI_INVITE_REJECTED = 3;
    int NOTI_INVITE_REMOVE_VENDOR_FROM_INTERVIEW = 4;

    int NOTI_MEETING_SCHEDULED = 20;
    int NOTI_CONTRACT_UPLOADED_BY_VENDOR = 5;
    int NOTI_FINALIZED = 6;
    int NOTI_COMPLETED = 7;
    int NOTI_CUSTOMER_FEEDBACK = 8;
    /**
     * IDSMessagingService matches this value as the literal string "9", so changing it means
     * changing that literal too.
     */
    int NOTI_MESSAGE = 9;
    int NOTI_BID_UPDATED = 12;
    int NOTI_CONTRACT_DECLINED_BY_CUSTOMER = 10;
    int NOTI_MILESTONE_CONTRACT_UPLOADED = 11;
    int NOTI_PAYMENT_RECIEVED = 13;
    int NOTI_PAYMENT_DEDUCED = 14;
    int NOTI_CUSTOMER_WANTS_TO_CONTRACT = 23;
    int NOTI_VENDOR_WANTS_TO_CONTRACT = 24;
    int NOTI_BOTH_WANTS_TO_CONTRACT_CUSTOMER = 25;
    int NOTI_BOTH_WANTS_TO_CONTRACT_VENDOR = 26;
    int NOTI_ARCHIEVE = 27;
    int NOTI_CONFIG_STRIPE = 15;
    /**
     * This is compared against the push "Type" string through String.valueOf. Receiving it sets
     * PREF_IS_APPROVED.
     */
    int NOTI_APPROVE = 29;
    int NOTI_EVENT_CANCELLED = 16;
    int NOTI_CLICK_BOUGHT = 17;
    int NOTI_MEETING_INITIATED_BY_CUSTOMER = 18;
    int NOTI_MEETING_INITIATED_BY_VENDOR = 19;
    int NOTI_MEETING_REQUEST_REJECTED_BY_CUSTOMER = 21;
    int NOTI_MEETING_REQUEST_REJECTED_BY_VENDOR = 22;
    int NOTI_MEETING_REQUEST_REJECTED_BY_CUSTOMER_NEWSCHEDULE = 38;
    int NOTI_MEETING_REQUEST_REJECTED_BY_VENDORNEWSCHEDULE = 39;
    int NOTI_MEETING_SCHEDULE_REMOVED_BY_CUSTOMER = 30;
    int NOTI_MEETING_SCHEDULE_REMOVED_BY_VENDOR = 31;
    int NOTI_MEETING_CANCELLED_BY_CUSTOMER = 32;
    int NOTI_MEETING_CANCELLED_BY_VENDOR = 33;

    int NOTI_MEETING_CANCELLED_BY_CUSTOMERNEW_SCHEDULE = 40;
    int NOTI_MEETING_CANCELLED_BY_VENDOR_NEW_SCHEDULE = 41;

    int NOTI_VENDOR_FIRED = 34;
    int NOTI_UNARCHIVE_VENDOR = 35;
    int NOTI_VENDOR_CANCELS_CONTRACT = 36;
    int NOTI_WOULD_YOU_CONTRACT = 37;

    int NOTI_VENDOR_SUSPENDED = 49;
    int NOTI_VENDOR_REVOKE = 50;
    int NOTI_VENDOR_UNAPPROVED = 51;

    int NOTI_PROFILE = 43;

    int NOTI_VENDOR_CLICKS_CONSUMED = 45;
    int NOTI_VENDOR_CLICKS_EXPIRED = 46;


}
