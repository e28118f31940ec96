package com.zenmeren.mdf.sync.synchronizationmanager;

import java.io.Serializable;

/**
 * What the SynchronizationManager broadcast tells (extra SynchronizationManager.SYNC_BROADCAST_EXTRA).
 */
public class SynchronizationNotification implements Serializable {

    /** An update finished and changed data. */
    public static final String NOTIFICATION_UPDATE_DID_FINISH = "NOTIFICATION_UPDATE_DID_FINISH";

    private final String type;

    public SynchronizationNotification(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
