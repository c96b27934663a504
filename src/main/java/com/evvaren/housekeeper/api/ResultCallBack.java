/*
 * Callback with two outcomes: success carries a typed value, error only a message string.
 */
package com.evvaren.housekeeper.api;

public interface ResultCallBack<T> {
    void success(T t);
    void error(String e);
}
