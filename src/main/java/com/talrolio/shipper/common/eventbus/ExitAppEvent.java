package com.talrolio.shipper.common.eventbus;

/**
 * Closes every open screen of the app that receives it.
 */
public class ExitAppEvent {

    private boolean isExit;

    public ExitAppEvent(boolean isExit) {
        this.isExit = isExit;
    }

    public boolean isExit() {
        return isExit;
    }
}
