/*
 * Carries one emergency's details as strings, plus four lists of what followed: progress reports,
 * opinions, close reviews and the people notified. The three history entry types share content,
 * submitter and handleTime through EmergenciesOpinionDTOListBean, so code written against that
 * base type can read any of them; progress reports add pushMailJson. Notified people reuse
 * PushMailModel, whose final fields this class never fills itself.
 */
package com.evvaren.housekeeper.bean.emergencies;

import java.io.Serializable;
import java.util.List;

/**
 * An emergency with its progress: the reports, opinions and close reviews, and who is told.
 */
public class BurstInfoList implements Serializable {
    private String id;
    private String theme;
    private String occurrenceTime;
    private String communityName;
    private String parentTypeName;
    private String typeName;
    private String levelName;
    /**
     * The raw status and its display name arrive as separate fields; this class never derives one
     * from the other.
     */
    private String emergenciesStatus;
    private String emergenciesStatusName;
    private String content;
    /**
     * Held as text rather than a boolean, so any test on it has to compare strings.
     */
    private String ifPushMail;
    private String auditor;
    /**
     * Ids here are strings, unlike the long ids of the contract beans.
     */
    private String auditorId;
    private String submitterId;
    /**
     * Each of the four lists may be null rather than empty, and each getter returns the list
     * object itself.
     */
    private List<EmergenciesProgressDTOListBean> emergenciesProgressDTOList;
    private List<EmergenciesOpinionDTOListBean> emergenciesOpinionDTOList;
    private List<EmergenciesCloseDTOListBean> emergenciesCloseDTOList;
    private List<PushMailDTOListBean> pushMailDTOList;

    public String getId() {
        return id;
    }

    public String getTheme() {
        return theme;
    }

    public String getOccurrenceTime() {
        return occurrenceTime;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getParentTypeName() {
        return parentTypeName;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getEmergenciesStatus() {
        return emergenciesStatus;
    }

    public String getEmergenciesStatusName() {
        return emergenciesStatusName;
    }

    public String getContent() {
        return content;
    }

    public String getIfPushMail() {
        return ifPushMail;
    }

    public String getAuditor() {
        return auditor;
    }

    public String getAuditorId() {
        return auditorId;
    }

    public String getSubmitterId() {
        return submitterId;
    }

    public List<EmergenciesProgressDTOListBean> getEmergenciesProgressDTOList() {
        return emergenciesProgressDTOList;
    }

    public List<EmergenciesOpinionDTOListBean> getEmergenciesOpinionDTOList() {
        return emergenciesOpinionDTOList;
    }

    public List<EmergenciesCloseDTOListBean> getEmergenciesCloseDTOList() {
        return emergenciesCloseDTOList;
    }

    public List<PushMailDTOListBean> getPushMailDTOList() {
        return pushMailDTOList;
    }

    /** An entry of the event's history: what was written, by whom, when. */
    public static class EmergenciesOpinionDTOListBean implements Serializable {
        private String content;
        private String submitter;
        private String handleTime;

        public String getContent() {
            return content;
        }

        public String getSubmitter() {
            return submitter;
        }

        public String getHandleTime() {
            return handleTime;
        }
    }

    /** A progress report; pushMailJson is the JSON list of the people it was sent to. */
    public static class EmergenciesProgressDTOListBean extends EmergenciesOpinionDTOListBean {
        /**
         * Left as raw text; this bean does not parse it into PushMailModel entries.
         */
        private String pushMailJson;

        public String getPushMailJson() {
            return pushMailJson;
        }
    }

    /**
     * Adds nothing to the base entry. Its own type only marks close reviews apart from opinions in
     * the list field that holds them.
     */
    public static class EmergenciesCloseDTOListBean extends EmergenciesOpinionDTOListBean {
    }

    /** Someone told of the event. */
    public static class PushMailDTOListBean extends PushMailModel {
        /**
         * Passes nulls for the parent's final email, nickname and userId, because PushMailModel
         * has no no-argument constructor; nothing in this class sets them afterward.
         */
        public PushMailDTOListBean() {
            super(null, null, null);
        }
    }
}
