package com.zenmeren.commons;

/**
 * Told how an update of the application's data ended.
 */
public interface IApplicationUpdaterListener {

    void infoUpdated();

    void infoUpdatedWithErrors(String errorString);

    void authErrorUpdatingInfo();

    void errorUpdatingInfo();
}
