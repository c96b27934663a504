package com.evvaren.housekeeper.bean.emergencies;

import java.io.Serializable;
import java.util.List;

/**
 * A new emergency report. fileIds are the uploaded photos' attachment ids, joined with commas;
 * ifPushMail is "yes" or "no", like the progress and close requests.
 */
public class RBurstModel implements Serializable {
    String theme;
    String occurrenceTime;
    String typeId;
    String levelId;
    String communityId;
    String companyId;
    String auditorId;
    String content;
    /**
     * For example, three photos with ids 12, 15 and 20 give "12,15,20".
     */
    String fileIds;
    String ifPushMail;
    /**
     * Package-private with no getters; the field is named pushMailDTOList, while the constructor
     * argument is pushMail.
     */
    List<PushMailModel> pushMailDTOList;

    /**
     * Eleven arguments, mostly Strings, so swapped ones still compile; keep this order.
     */
    public RBurstModel(String theme, String occurrenceTime, String typeId, String levelId, String communityId, String companyId,
                       String auditorId, String content, String fileIds, String ifPushMail, List<PushMailModel> pushMail) {
        this.theme = theme;
        this.occurrenceTime = occurrenceTime;
        this.typeId = typeId;
        this.levelId = levelId;
        this.communityId = communityId;
        this.companyId = companyId;
        this.auditorId = auditorId;
        this.content = content;
        this.fileIds = fileIds;
        this.ifPushMail = ifPushMail;
        this.pushMailDTOList = pushMail;
    }
}
