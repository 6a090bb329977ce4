/*
 * Carries one int action, set in the constructor and only read afterward.
 */
package com.peldevo.newswalk.listener;

public class EventLittleVPause {
    private int action;

    public EventLittleVPause(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }

}
