/*
 * AnalyticsManager's implementation turns the setters into session parameters, which a null value
 * clears, and turns the track calls into queued hits.
 */
package com.zenmeren.commons.tracker;

/**
 * An analytics service that TrackerManager forwards to.
 */
public interface ITrackerProvider {

    void setUserId(String id);

    void setMetric(Integer code, String value);

    void setDimension(Integer dimensionId, String value);

    void trackEvent(String category, String action, String label, Long value);

    void trackScreen(String screen, String title);

    String getTrackerName();

    void setTrackerName(String trackerName);
}
