package com.zaldetix.social.messenger;

import java.util.Observable;

/**
 * The one shared notifier: screens observe it and receive a NotifyEvent for each action sent.
 */
public class NotifyHelper extends Observable {

    private static NotifyHelper instance = null;

    /**
     * Synchronized so that threads calling it at once still share one instance.
     */
    public static synchronized NotifyHelper getInstance() {
        if (instance == null)
            instance = new NotifyHelper();
        return instance;
    }

    public void notifyObservers(String action, Object data) {
        // Observable drops notifyObservers unless setChanged came first. Each send clears the
        // flag, so this runs on every call.
        setChanged();
        notifyObservers(new NotifyEvent(action, data));
    }

    public static class NotifyEvent {
        public String action;
        public Object data;

        public NotifyEvent(String action, Object data) {
            this.action = action;
            this.data = data;
        }
    }
}
