package com.zenmeren.commons;

/**
 * Told when the application context finishes loading or saving, or fails to.
 */
public interface IApplicationContextListener {

    void onApplicationContextLoadError();

    void onApplicationContextLoadFinished();

    void onApplicationContextSaveError();

    void onApplicationContextSaveFinished();
}
