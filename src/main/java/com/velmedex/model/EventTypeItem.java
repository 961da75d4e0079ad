package com.velmedex.model;

/**
 * Declares no fields or methods, so instances carry no data of their own.
 */
public class EventTypeItem {

}
