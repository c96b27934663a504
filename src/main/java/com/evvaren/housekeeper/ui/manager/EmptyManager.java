/*
 * Lazily creates and returns one shared instance of a Manager that adds no members of its own.
 */
package com.evvaren.housekeeper.ui.manager;

import com.evvaren.housekeeper.api.Manager;

public class EmptyManager implements Manager {
    private static EmptyManager userManager;

    private EmptyManager() {

    }

    public static EmptyManager newInstance() {
        if (userManager == null)
            userManager = new EmptyManager();
        return userManager;
    }
}
