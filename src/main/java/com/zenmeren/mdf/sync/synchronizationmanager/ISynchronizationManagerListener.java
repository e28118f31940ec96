package com.zenmeren.mdf.sync.synchronizationmanager;

import com.zenmeren.mdf.sync.datachanges.SyncConflict;

import java.util.ArrayList;

/**
 * Callbacks of the SynchronizationManager, on its handler's thread. An update gives didStartSynchronization,
 * one outcome (dataIsUpToDate, dataSynSuccess, dataSyncFinishedWithConflicts, dataSyncError, dataSyncAuthError
 * or failRetrieveSyncTimestamp) and didFinishSinchronization. dataSyncNotDoneBecauseNoLocalChanges and the
 * file callbacks are not sent: every update syncs, and no synced column of the model transfers files.
 */
public interface ISynchronizationManagerListener {

    void didStartSynchronization(SynchronizationManager manager);

    /** Nothing was sent nor received. */
    void dataIsUpToDate(SynchronizationManager manager);

    void dataSynSuccess(SynchronizationManager manager, int numberOfChangesSent, int numberOfChangesReceived);

    void dataSyncNotDoneBecauseNoLocalChanges(SynchronizationManager manager);

    void dataSyncFinishedWithConflicts(SynchronizationManager manager, ArrayList<SyncConflict> conflicts);

    void dataSyncError(SynchronizationManager manager, String errorMessage);

    /** The server refused the user id or password. */
    void dataSyncAuthError(SynchronizationManager manager);

    /** The server's reply had no sync time. */
    void failRetrieveSyncTimestamp(SynchronizationManager manager, String errorMessage);

    void fileSyncStarted(SynchronizationManager manager, int numberOfDownloads, int numberOfUploads);

    void fileSyncDownloadStarted(SynchronizationManager manager, int numberOfDownloads);

    void fileSyncUploadStarted(SynchronizationManager manager, int numberOfUploads);

    void didFileSyncDownloadFinished(SynchronizationManager manager);

    void didFileSyncUploadFinished(SynchronizationManager manager);

    void fileSyncDownloadFinishedWithErrors(SynchronizationManager manager, int numberOfDownloadErrors);

    void fileSyncUploadFinishedWithErrors(SynchronizationManager manager, int numberOfUploadErrors);

    void fileSyncFinishedWithError(SynchronizationManager manager, String errorMessage);

    void didFinishSinchronization(SynchronizationManager manager);
}
