package com.zenmeren.mdf.sync;

/**
 * Outcome of DatabaseSyncManager.startPartialSync, told on the sync worker thread.
 */
public interface IDatabasePartialSyncManagerListener {

    void partialDataSyncStarted();

    void partialDataSyncSuccess(int amountChangesSent, int amountChangesReceived);

    void partialDataSyncError(String errorMessage);

    /** The server refused the user id or password. */
    void partialDataSyncAuthError();
}
