package com.zenmeren.mdf;

/**
 * How a table travels to and from the server: not at all, download only, or both ways.
 */
public enum TableSyncMode {
    TableSyncModeNone, TableSyncModeRead, TableSyncModeReadWrite
}
