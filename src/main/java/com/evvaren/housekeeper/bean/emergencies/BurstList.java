/*
 * Holds one page of the emergency list: the total page count, the rows of this page, and counts of
 * events to do, done and closed. Each row carries only the text a list line shows, plus the id
 * that identifies the event.
 */
package com.evvaren.housekeeper.bean.emergencies;

import java.io.Serializable;
import java.util.List;

/**
 * A page of emergencies, with the number of events in each state.
 */
public class BurstList implements Serializable {
    /**
     * The total number of pages as a long. It reads 0 when unset, which a paging check has to
     * treat as no pages.
     */
    private long pages;
    /**
     * Rows of this page only. May be null rather than empty.
     */
    private List<RecordsBean> records;
    private ExtraBean extra;

    public long getPages() {
        return pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public ExtraBean getExtra() {
        return extra;
    }

    /** One event as a list row shows it. */
    public static class RecordsBean implements Serializable {
        /**
         * The id is text here, the same as BurstInfoList.id.
         */
        private String id;
        private String theme;
        private String levelName;
        private String emergenciesStatusName;
        private String communityName;
        private String occurrenceTime;
        private String submitter;

        public String getId() {
            return id;
        }

        public String getTheme() {
            return theme;
        }

        public String getLevelName() {
            return levelName;
        }

        public String getEmergenciesStatusName() {
            return emergenciesStatusName;
        }

        public String getCommunityName() {
            return communityName;
        }

        public String getOccurrenceTime() {
            return occurrenceTime;
        }

        public String getSubmitter() {
            return submitter;
        }
    }

    /** Counts of the events to do, done and closed. */
    public static class ExtraBean implements Serializable {
        /**
         * Each count is a plain int and reads 0 when missing.
         */
        private int todo;
        private int done;
        private int close;

        public int getTodo() {
            return todo;
        }

        public int getDone() {
            return done;
        }

        public int getClose() {
            return close;
        }
    }
}
