package com.talrolio.shipper.common.eventbus;

/**
 * Carries the pickup time chosen on the time screen.
 */
public class TimeEvent {

    private String time;

    public TimeEvent(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }
}
