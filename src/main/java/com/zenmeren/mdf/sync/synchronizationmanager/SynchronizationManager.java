package com.zenmeren.mdf.sync.synchronizationmanager;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;

import com.zenmeren.mdf.BaseDatabase;
import com.zenmeren.mdf.sync.DatabaseSyncManager;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Keeps the database in step with the server: full updates (startUpdate, initialLoad, periodic updates) and,
 * through getDatabaseSyncManager(), partial syncs. Every exchange runs on one worker thread, one after another.
 * Listener callbacks are posted to the handler given; a listener removed inside a callback gets no later one.
 */
public class SynchronizationManager {

    /** Action of the local broadcast (LocalBroadcastManager) sent after an update that sent or received rows. */
    public static final String SYNC_BROADCAST_ACTION = "com.zenmeren.mdf.sync.SYNC_BROADCAST";
    /** Extra of that broadcast holding a SynchronizationNotification. */
    public static final String SYNC_BROADCAST_EXTRA = "SYNC_BROADCAST_EXTRA";

    private interface Callback {
        void call(ISynchronizationManagerListener listener);
    }

    private final Context context;
    private final BaseDatabase database;
    private final Handler handler;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "mdf-sync");
            thread.setDaemon(true);
            return thread;
        }
    });
    private final DatabaseSyncManager databaseSyncManager;
    private final ArrayList<ISynchronizationManagerListener> listeners = new ArrayList<ISynchronizationManagerListener>();
    private boolean postAlwaysNotification;
    private int updateFrequency;
    /** On from the start: the first setUpdateFrequency schedules them, until stopPeriodicUpdates. */
    private boolean periodicUpdates = true;
    private final Runnable periodicUpdate = new Runnable() {
        @Override
        public void run() {
            startUpdate();
            handler.postDelayed(this, updateFrequency * 1000L);
        }
    };

    public SynchronizationManager(Context context, BaseDatabase database, String baseUrl, Handler handler) {
        this.context = context;
        this.database = database;
        this.handler = handler;
        this.databaseSyncManager = new DatabaseSyncManager(database, baseUrl, executor);
    }

    /** With true, the broadcast follows every successful update, also those that changed nothing. */
    public void setPostAlwaysNotification(boolean postAlwaysNotification) {
        this.postAlwaysNotification = postAlwaysNotification;
    }

    /** Seconds between periodic updates; unless stopped, they are (re)scheduled with the new period at once. */
    public void setUpdateFrequency(int seconds) {
        updateFrequency = seconds;
        if (periodicUpdates) {
            startPeriodicUpdates();
        }
    }

    /** Runs an update every update frequency, the first one period from now. */
    public void startPeriodicUpdates() {
        periodicUpdates = true;
        handler.removeCallbacks(periodicUpdate);
        handler.postDelayed(periodicUpdate, updateFrequency * 1000L);
    }

    public void stopPeriodicUpdates() {
        periodicUpdates = false;
        handler.removeCallbacks(periodicUpdate);
    }

    /** Time (seconds) of the last full update, null before any. */
    public Long getDatabaseLastSync() {
        return database.getLastSync();
    }

    public DatabaseSyncManager getDatabaseSyncManager() {
        return databaseSyncManager;
    }

    public void addISynchronizationManagerListener(ISynchronizationManagerListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void removeISynchronizationManagerListener(ISynchronizationManagerListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * Loads the data when the database never had a full update: runs one and waits for it (so not to be
     * called on the handler's thread), telling whether it went well. Returns false at once when there was an
     * update before; the caller then starts one.
     */
    public boolean initialLoad() {
        if (database.getLastSync() != null) {
            return false;
        }
        try {
            return executor.submit(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return update();
                }
            }).get();
        } catch (InterruptedException | ExecutionException e) {
            return false;
        }
    }

    /** Queues a full update; its callbacks follow on the handler. */
    public void startUpdate() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                update();
            }
        });
    }

    private boolean update() {
        post(new Callback() {
            @Override
            public void call(ISynchronizationManagerListener listener) {
                listener.didStartSynchronization(SynchronizationManager.this);
            }
        });
        final DatabaseSyncManager.Result result = databaseSyncManager.exchange(null);
        if (result.authError) {
            post(new Callback() {
                @Override
                public void call(ISynchronizationManagerListener listener) {
                    listener.dataSyncAuthError(SynchronizationManager.this);
                }
            });
        } else if (result.timestampError) {
            post(new Callback() {
                @Override
                public void call(ISynchronizationManagerListener listener) {
                    listener.failRetrieveSyncTimestamp(SynchronizationManager.this, result.error);
                }
            });
        } else if (result.error != null) {
            post(new Callback() {
                @Override
                public void call(ISynchronizationManagerListener listener) {
                    listener.dataSyncError(SynchronizationManager.this, result.error);
                }
            });
        } else if (!result.conflicts.isEmpty()) {
            post(new Callback() {
                @Override
                public void call(ISynchronizationManagerListener listener) {
                    listener.dataSyncFinishedWithConflicts(SynchronizationManager.this, result.conflicts);
                }
            });
        } else if (result.sent + result.received == 0) {
            post(new Callback() {
                @Override
                public void call(ISynchronizationManagerListener listener) {
                    listener.dataIsUpToDate(SynchronizationManager.this);
                }
            });
        } else {
            post(new Callback() {
                @Override
                public void call(ISynchronizationManagerListener listener) {
                    listener.dataSynSuccess(SynchronizationManager.this, result.sent, result.received);
                }
            });
        }
        if (result.error == null && (postAlwaysNotification || result.sent + result.received > 0)) {
            Intent intent = new Intent(SYNC_BROADCAST_ACTION);
            intent.putExtra(SYNC_BROADCAST_EXTRA, new SynchronizationNotification(SynchronizationNotification.NOTIFICATION_UPDATE_DID_FINISH));
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
        post(new Callback() {
            @Override
            public void call(ISynchronizationManagerListener listener) {
                listener.didFinishSinchronization(SynchronizationManager.this);
            }
        });
        return result.error == null;
    }

    private void post(final Callback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ArrayList<ISynchronizationManagerListener> copy;
                synchronized (listeners) {
                    copy = new ArrayList<ISynchronizationManagerListener>(listeners);
                }
                for (ISynchronizationManagerListener listener : copy) {
                    boolean listening;
                    synchronized (listeners) {
                        listening = listeners.contains(listener);
                    }
                    if (listening) {
                        callback.call(listener);
                    }
                }
            }
        });
    }
}
