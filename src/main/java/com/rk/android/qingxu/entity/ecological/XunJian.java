/*
 * Groups event statistics in one serializable bean: two lists of EventStateCount, a closed count,
 * a total and two rates.
 */
package com.rk.android.qingxu.entity.ecological;

import com.rk.android.qingxu.entity.EventStateCount;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class XunJian implements Serializable {

    private static final long   serialVersionUID = 9026815141365056531L;
    
    private List<EventStateCount> eventStatusSta;
    private List<EventStateCount> eventSourceSta;
    /**
     * hasBeenClosed and totalEvent are boxed with no default, so their getters can return null,
     * and assigning that straight to an int throws NullPointerException.
     */
    private Integer hasBeenClosed;
    /**
     * The rates start at 0.0, but the setters take null as is, so after setComplateRate(null) the
     * getter returns null.
     */
    private Double               complateRate    = 0.0;
    private Double               timelyRate      = 0.0;
    private Integer totalEvent;

    public List<EventStateCount> getEventStatusSta() {
        // A null list yields a new empty ArrayList that is not stored, so iteration is safe but
        // anything added to it is lost, and the next call returns another fresh list.
        return eventStatusSta == null ? new ArrayList<EventStateCount>() : eventStatusSta;
    }

    public void setEventStatusSta(List<EventStateCount> eventStatusSta) {
        this.eventStatusSta = eventStatusSta;
    }

    public List<EventStateCount> getEventSourceSta() {
        return eventSourceSta == null ? new ArrayList<EventStateCount>() : eventSourceSta;
    }

    public void setEventSourceSta(List<EventStateCount> eventSourceSta) {
        this.eventSourceSta = eventSourceSta;
    }

    public Integer getHasBeenClosed() {
        return hasBeenClosed;
    }

    public void setHasBeenClosed(Integer hasBeenClosed) {
        this.hasBeenClosed = hasBeenClosed;
    }

    public Double getComplateRate() {
        return complateRate;
    }

    public void setComplateRate(Double complateRate) {
        this.complateRate = complateRate;
    }

    public Double getTimelyRate() {
        return timelyRate;
    }

    public void setTimelyRate(Double timelyRate) {
        this.timelyRate = timelyRate;
    }

    public Integer getTotalEvent() {
        return totalEvent;
    }

    public void setTotalEvent(Integer totalEvent) {
        this.totalEvent = totalEvent;
    }

}
