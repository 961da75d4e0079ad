/*
 * Keeps one lazily created shared instance holding a single InviteDetailInvite, so code that calls
 * setEventDetails and code that later calls getEventDetails through getInstance see the same
 * value.
 */
package com.velmedex.model;

public class GetSetForLargerData {
    public static GetSetForLargerData instance;
    InviteDetailInvite eventDetails;

    public static GetSetForLargerData getInstance()
    {
        if (instance==null)
        {
            instance=new GetSetForLargerData();
        }
        return instance;
    }

    public InviteDetailInvite getEventDetails() {
        return eventDetails;
    }

    public void setEventDetails(InviteDetailInvite eventDetails) {
        this.eventDetails = eventDetails;
    }
}
