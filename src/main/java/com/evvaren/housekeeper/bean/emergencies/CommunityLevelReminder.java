/*
 * Wraps a community's list of emergency levels. Each Level offers its id and, through the picker
 * interface, its name as the text shown.
 */
package com.evvaren.housekeeper.bean.emergencies;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;
import java.util.List;

/**
 * The emergency levels of a community.
 */
public class CommunityLevelReminder implements Serializable {
    /**
     * Returned as held, so it may be null.
     */
    private List<Level> levels;

    public List<Level> getLevels() {
        return levels;
    }

    /**
     * Exposes only the id and the shown name; levelName has no getter of its own.
     */
    public static class Level implements Serializable, IPickerViewData {
        private String id;
        private String levelName;

        public String getId() {
            return id;
        }

        @Override
        public String getPickerViewText() {
            return levelName;
        }
    }
}
