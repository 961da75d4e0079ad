/*
 * Pairs an array of strings with a list of ChooseEventTypeItem objects, storing both references
 * exactly as passed and handing them back unchanged through two getters.
 */
package com.velmedex.model;

import java.util.ArrayList;

public class EventSpinnerItem {
    String[] arrString;
    ArrayList<ChooseEventTypeItem> arrSpinnerItem;

    public EventSpinnerItem(String[] arrString, ArrayList<ChooseEventTypeItem> arrSpinnerItem) {
        this.arrString = arrString;
        this.arrSpinnerItem = arrSpinnerItem;
    }

    public String[] getArrString() {
        return arrString;
    }



    public ArrayList<ChooseEventTypeItem> getArrSpinnerItem() {
        return arrSpinnerItem;
    }


}
