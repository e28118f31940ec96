package com.zenmeren.commons.webservice;

/**
 * Common type of the parsers of service replies.
 */
public class BaseServiceHandler {
}
