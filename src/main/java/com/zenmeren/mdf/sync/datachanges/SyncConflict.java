package com.zenmeren.mdf.sync.datachanges;

/**
 * A row sent to the server that it did not take, because it changed there after the last sync or does not
 * exist there. The server's row is kept (and comes down in the same sync).
 */
public class SyncConflict {
}
