package com.zenmeren.commons;

/**
 * Something that turns translation codes into the text of a language.
 */
public interface ITranslatable {

    String getTranslatedResource(String resourceCode);

    String getTranslatedResource(String resourceCode, String language);

    String getTranslatedResource(int resourceId);
}
