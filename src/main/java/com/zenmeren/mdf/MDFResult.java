package com.zenmeren.mdf;

/**
 * Outcome of save() and of the delete operations of BaseTableObject.
 */
public class MDFResult {

    private final boolean success;

    public MDFResult(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
