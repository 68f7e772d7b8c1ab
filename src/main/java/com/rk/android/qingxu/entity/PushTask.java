/*
 * Carries a single event id from a push, which reads back as "" when never set or set to null.
 */
package com.rk.android.qingxu.entity;

import java.io.Serializable;

public class PushTask implements Serializable {

    private static final long serialVersionUID = 2559256282341929630L;

    private String eventId;

    public String getEventId() {
        return eventId == null ? "" : eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

}
