package com.zenmeren.smrey.notifications;

/**
 * Interface for listening the progress of the synchronization.
 *
 */
public interface IManualSynchronizationListener {

    /**
     * Called after a sync with no error, including when the data was already up to date.
     */
    public void manualSynchronizationFinished();

    /**
     * Called after any data or file sync error, conflict or timestamp failure.
     */
    public void manualSynchronizationFinishedWithError();

}
