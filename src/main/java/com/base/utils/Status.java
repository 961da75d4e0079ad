package com.base.utils;

/**
 * Load status carried by {@link Resource}.
 */
public enum Status {
    SUCCESS,
    ERROR,
    LOADING
}
