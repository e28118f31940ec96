package com.zenmeren.mdf.sync.datachanges.partialsync;

import java.util.ArrayList;
import java.util.List;

/**
 * A partial sync: the filter modules (server-defined sets of rows, such as "INITIAL_LOAD") to download.
 */
public class PartialSyncChangesRequest {

    private final ArrayList<String> filterModules = new ArrayList<String>();

    public void addFilterModuleWithId(String filterModuleId) {
        filterModules.add(filterModuleId);
    }

    public List<String> getFilterModules() {
        return filterModules;
    }
}
