package com.zenmeren.commons.tracker;

/**
 * What the analytics file says about the tracker.
 */
public class TrackerConfiguration {

    private final int frequency;

    TrackerConfiguration(int frequency) {
        this.frequency = frequency;
    }

    /**
     * Seconds between two dispatches of the collected hits.
     */
    public int getFrequency() {
        return frequency;
    }
}
