/*
 * Holds one EPG event read through getters; eventId is the only field with a setter.
 */
package com.ralsadex.tosapi.model;

/**
 * One EPG event; times are in milliseconds.
 */
public class EventInfo {

    private int eventId;
    /**
     * Together with duration this gives the end time: a start of 1000 ms and a duration of 3600000
     * ms end at 3601000 ms.
     */
    private long startTime;
    private long duration;
    private String eventTitle;
    private int genre;
    private int parentalRate;
    /**
     * The three flags read false on a new instance.
     */
    private boolean hardHearingState;
    private boolean subtitleState;
    private boolean teletextState;

    public int getEventId() {
        return eventId;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getDuration() {
        return duration;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public int getGenre() {
        return genre;
    }

    public int getParentalRate() {
        return parentalRate;
    }

    public boolean getHardHearingState() {
        return hardHearingState;
    }

    public boolean getSubtitleState() {
        return subtitleState;
    }

    public boolean getTeletextState() {
        return teletextState;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }
}
