/*
 * Runs one synchronization through the application's shared SynchronizationManager and reports how
 * it ended to an IManualSynchronizationListener, as either success or error. sync registers an
 * inner listener and then starts the update. The inner listener maps the manager's many callbacks
 * onto synchronizationFinished or synchronizationFinishedWithError. Both of these unregister the
 * listener, call configureSynchronizationManagerWithAppInfo and then notify the caller's listener.
 * Callbacks that only report progress just log. Each caller decides which thread reacts to the
 * result; the notification receiver posts it through its handler.
 */
package com.zenmeren.smrey.notifications;

import android.os.Handler;

import com.zenmeren.commons.utils.LogUtils;
import com.zenmeren.mdf.sync.datachanges.SyncConflict;
import com.zenmeren.mdf.sync.synchronizationmanager.ISynchronizationManagerListener;
import com.zenmeren.mdf.sync.synchronizationmanager.SynchronizationManager;
import com.zenmeren.smrey.SMReyApplication;

import java.util.ArrayList;

public class ManualSynchronizationHelper {

    private IManualSynchronizationListener listener;

    /**
     * One listener instance is kept for the helper's lifetime, so
     * removeISynchronizationManagerListener gets the same object that was added.
     */
    private ManualSynchronizationHelperSynchronizationListener synchronizationListener;
    private Handler m_Handler;

    public ManualSynchronizationHelper(Handler handler, IManualSynchronizationListener listener) {
        super();
        this.m_Handler = handler;
        this.listener = listener;
        this.synchronizationListener = new ManualSynchronizationHelperSynchronizationListener();
    }

    /**
     * Starts the synchronization. It registers as listener and then synchronizes.
     */
    public void sync() {
        // Registering before startUpdate ensures that an outcome reported as soon as the update
        // starts is not missed.
        registerAsSynchronizationListener();
        SMReyApplication.getInstance().getSynchronizationManager().startUpdate();
    }

    /**
     * When the synchronization finishes successfully
     */
    protected void synchronizationFinished() {
        // Unregistering first means further callbacks from the shared manager are no longer
        // delivered to this helper once the first outcome has arrived.
        unregisterAsSynchronizationListener();

        // Configuramos los campos del SyncrhonizationManager
        SMReyApplication.getInstance().configureSynchronizationManagerWithAppInfo();

        // A null listener is allowed: the sync still runs and the manager is still reconfigured.
        if (listener != null) {
            listener.manualSynchronizationFinished();
        }
    }

    /**
     * When the synchronization finishes with an error
     */
    protected void synchronizationFinishedWithError() {
        unregisterAsSynchronizationListener();

        // Configuramos los campos del SyncrhonizationManager
        SMReyApplication.getInstance().configureSynchronizationManagerWithAppInfo();

        if (listener != null) {
            listener.manualSynchronizationFinishedWithError();

        }
    }

    protected void registerAsSynchronizationListener() {
        SMReyApplication.getInstance().getSynchronizationManager().addISynchronizationManagerListener(synchronizationListener);
    }

    protected void unregisterAsSynchronizationListener() {
        SMReyApplication.getInstance().getSynchronizationManager().removeISynchronizationManagerListener(synchronizationListener);
    }

    /**
     * Implementation of ISynchronizationManagerListener
     *
     */
    class ManualSynchronizationHelperSynchronizationListener implements ISynchronizationManagerListener {

        @Override
        public void dataIsUpToDate(SynchronizationManager manager) {
            // Data already up to date counts as success, as does a sync skipped because there are
            // no local changes.
            synchronizationFinished();
        }

        @Override
        public void dataSynSuccess(SynchronizationManager manager, int numChangesSent, int numChangesReceived) {
            synchronizationFinished();
        }

        @Override
        public void dataSyncError(SynchronizationManager manager, String error) {
            LogUtils.d("dataSyncError");
            synchronizationFinishedWithError();
        }

        @Override
        public void dataSyncFinishedWithConflicts(SynchronizationManager manager, ArrayList<SyncConflict> conflicts) {
            LogUtils.d("dataSyncConflicts");
            // A data sync that ends with conflicts is reported as an error; the conflict list is
            // not passed on.
            synchronizationFinishedWithError();
        }

        @Override
        public void fileSyncStarted(SynchronizationManager manager, int totalNumDownloads, int totalNumUploads) {
            // Start and progress notifications only log and never end the manual sync.
            LogUtils.d("filesyncstarted");
        }

        @Override
        public void fileSyncDownloadStarted(SynchronizationManager manager, int totalNumDownloads) {
            LogUtils.d("filesyncdownload");
        }

        @Override
        public void fileSyncUploadStarted(SynchronizationManager manager, int totalNumUploads) {
            LogUtils.d("filesyncupload");
        }

        @Override
        public void fileSyncDownloadFinishedWithErrors(SynchronizationManager manager,int numOfFilesWithErrors) {
            LogUtils.d("filesyncdownloadfinished");
            // Any file download or upload error ends the run as an error, whatever the number of
            // failed files.
            synchronizationFinishedWithError();
        }

        @Override
        public void fileSyncUploadFinishedWithErrors(SynchronizationManager manager,int numOfFilesWithErrors) {
            LogUtils.d("filesyncuploadfinished");
            synchronizationFinishedWithError();
        }

        @Override
        public void fileSyncFinishedWithError(SynchronizationManager manager,String error) {
            LogUtils.d("filesyncfinished");
            synchronizationFinishedWithError();
        }

        @Override
        public void dataSyncAuthError(SynchronizationManager manager) {
            LogUtils.d("dataSyncAuthError");
            synchronizationFinishedWithError();
        }

        @Override
        public void didStartSynchronization(SynchronizationManager manager) {
            LogUtils.d("startsync");
        }

        @Override
        public void dataSyncNotDoneBecauseNoLocalChanges(SynchronizationManager synchronizationManager) {
            synchronizationFinished();
        }

        @Override
        public void didFileSyncDownloadFinished(SynchronizationManager Manager) {
            LogUtils.d("filesyncdownload");
        }

        @Override
        public void didFileSyncUploadFinished(SynchronizationManager manager) {
            LogUtils.d("filesyncupload");
        }

        @Override
        public void didFinishSinchronization(SynchronizationManager manager) {
            // This general finish notice only logs; the outcome comes from the specific success
            // and error callbacks.
            LogUtils.d("finishsincronization");
        }

        @Override
        public void failRetrieveSyncTimestamp(SynchronizationManager manager,String error) {
            LogUtils.d("failretrievesync");
            // Failing to retrieve the sync timestamp also ends the run as an error.
            synchronizationFinishedWithError();
        }
    }
}
