/*
 * Plain holder for one calendar entry's date, message, colour and holiday flag, plus a shared
 * static list of entries.
 */
package com.velmedex.model;

import java.util.ArrayList;

public class CalendarCollection {

    public  String date="";
    public  String event_message="";
    public  String color="";

    public boolean isHoliday;


    public CalendarCollection( String date,String event_message,boolean isHoliday,String color){
        this.date =date;
        this.event_message=event_message;
        this.isHoliday=isHoliday;
        this.color=color;
    }

    /**
     * Static, and null until assigned.
     */
    public static ArrayList<CalendarCollection>date_collection_arr;
}
