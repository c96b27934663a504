/*
 * Keeps one shared Manager per string key in a static map, filled once when the class is first
 * loaded. The static block stores a user manager and a to-do manager under the Constant keys, and
 * getManager reads them back.
 */
package com.evvaren.housekeeper.app;

import com.evvaren.housekeeper.api.Manager;
import com.evvaren.housekeeper.ui.manager.ToDoManager;
import com.evvaren.housekeeper.ui.manager.UserManager;

import java.util.HashMap;
import java.util.Map;

import static com.evvaren.housekeeper.base.Constant.TO_DO_MANAGER;
import static com.evvaren.housekeeper.base.Constant.USER_MANAGER;

public final class SystemServiceRegistry {
    /**
     * Only written during static initialization, so later calls only read it.
     */
    private static final Map<String, Manager> MAP = new HashMap<>();

    static {
        registerOrderManager();
    }

    private static void registerOrderManager() {
        MAP.put(USER_MANAGER, UserManager.newInstance());
        MAP.put(TO_DO_MANAGER, ToDoManager.newInstance());
    }

    /**
     * Returns null for any key other than USER_MANAGER or TO_DO_MANAGER.
     */
    public static Manager getManager(String manager) {
        return MAP.get(manager);
    }

}
