/*
 * Request value for closing an emergency: it carries content text, the emergency id, the handling
 * time, two flag strings for closing and for mail pushing, and a list of PushMail recipients. The
 * constructor fills every field at once, and the setters allow later changes. PushMail is a static
 * nested holder for one recipient's email, nickname and user id.
 */
package com.evvaren.housekeeper.bean.emergencies;

import java.util.List;

public class RBurstClose {

    String content;
    String emergenciesId;
    String handleTime;
    String ifClose;
    String ifPushMail;
    /**
     * Holds the same list reference passed to the constructor, not a copy, so later changes the
     * caller makes to that list show through here.
     */
    List<PushMail> pushMailDTOList;
    /**
     * The last parameter is named pushMail but is stored in pushMailDTOList, which the getter and
     * setter below expose.
     */
    public RBurstClose(String content, String emergenciesId, String handleTime, String ifClose, String ifPushMail, List<PushMail> pushMail) {
        this.content = content;
        this.emergenciesId = emergenciesId;
        this.handleTime = handleTime;
        this.ifClose = ifClose;
        this.ifPushMail = ifPushMail;
        this.pushMailDTOList = pushMail;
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

    public String getIfClose() {
        return ifClose;
    }

    public void setIfClose(String ifClose) {
        this.ifClose = ifClose;
    }

    public String getIfPushMail() {
        return ifPushMail;
    }

    public void setIfPushMail(String ifPushMail) {
        this.ifPushMail = ifPushMail;
    }

    public List<PushMail> getPushMailDTOList() {
        return pushMailDTOList;
    }

    public void setPushMailDTOList(List<PushMail> pushMailDTOList) {
        this.pushMailDTOList = pushMailDTOList;
    }
    /**
     * Static nested, so instances need no RBurstClose; it is a separate type from
     * RBurstProgress.PushMail even though the fields are the same.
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
