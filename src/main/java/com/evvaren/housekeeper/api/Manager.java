/*
 * Empty interface with no methods to implement.
 */
package com.evvaren.housekeeper.api;

public interface Manager {
}
