/*
 * Request value for recording progress on an emergency: content text, the emergency id, the
 * handling time, three flag strings for done, push and mail push, and a list of PushMail
 * recipients. All fields are package-private and are set together by the constructor. toString
 * renders every field, and getPushMail and setPushMail give access to the recipient list.
 */
package com.evvaren.housekeeper.bean.emergencies;

import java.util.List;

public class RBurstProgress {
    String content;
    String emergenciesId;
    String handleTime;
    String ifDone;
    String ifPush;
    String ifPushMail;
    /**
     * Stores the caller's list reference as given, so it may be null, and changes the caller makes
     * afterwards show through.
     */
    List<PushMail> pushMailDTOList;

    /**
     * Takes seven arguments in a fixed order; the three flag strings sit between handleTime and
     * the list, and because all of them are String, swapping two still compiles.
     */
    public RBurstProgress(String content, String emergenciesId, String handleTime, String ifDone, String ifPush, String ifPushMail, List<PushMail> pushMail) {
        this.content = content;
        this.emergenciesId = emergenciesId;
        this.handleTime = handleTime;
        this.ifDone = ifDone;
        this.ifPush = ifPush;
        this.ifPushMail = ifPushMail;
        this.pushMailDTOList = pushMail;
    }

    /**
     * String fields are wrapped in single quotes but the list is not; for example, content "a"
     * with a null list gives content='a' and pushMailDTOList=null.
     */
    @Override
    public String toString() {
        // Prints null when pushMailDTOList is null, because string concatenation handles null
        // values.
        return "RBurstProgress{" +
                "content='" + content + '\'' +
                ", emergenciesId='" + emergenciesId + '\'' +
                ", handleTime='" + handleTime + '\'' +
                ", ifDone='" + ifDone + '\'' +
                ", ifPush='" + ifPush + '\'' +
                ", ifPushMail='" + ifPushMail + '\'' +
                ", pushMailDTOList=" + pushMailDTOList +
                '}';
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEmergenciesId() {
        return emergenciesId;
    }

    public void setEmergenciesId(String emergenciesId) {
        this.emergenciesId = emergenciesId;
    }

    public String getHandleTime() {
        return handleTime;
    }

    public void setHandleTime(String handleTime) {
        this.handleTime = handleTime;
    }

    public String getIfDone() {
        return ifDone;
    }

    public void setIfDone(String ifDone) {
        this.ifDone = ifDone;
    }

    public String getIfPush() {
        return ifPush;
    }

    public void setIfPush(String ifPush) {
        this.ifPush = ifPush;
    }

    public String getIfPushMail() {
        return ifPushMail;
    }

    public void setIfPushMail(String ifPushMail) {
        this.ifPushMail = ifPushMail;
    }

    /**
     * Named after the constructor parameter rather than the field; it returns pushMailDTOList
     * directly.
     */
    public List<PushMail> getPushMail() {
        return pushMailDTOList;
    }

    public void setPushMail(List<PushMail> pushMail) {
        this.pushMailDTOList = pushMail;
    }

    /**
     * Independent of RBurstClose.PushMail, so the two types cannot be assigned to each other. It
     * has no toString of its own, so in the outer toString each element prints as the default
     * class name and hash code.
     */
    public static class PushMail {
        String email;
        String nickname;
        String userId;

        public PushMail(String email, String nickname, String userId) {
            this.email = email;
            this.nickname = nickname;
            this.userId = userId;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

}
