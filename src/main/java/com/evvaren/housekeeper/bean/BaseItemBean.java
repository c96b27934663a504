/*
 * Abstract base whose one contract is that each subclass supplies a display name through getName.
 */
package com.evvaren.housekeeper.bean;

public abstract class BaseItemBean {
    public abstract String getName();
}
