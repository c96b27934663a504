package com.evvaren.housekeeper.bean.emergencies;

import java.io.Serializable;

/**
 * The emergency settings of a community: who audits its events.
 */
public class GetByCommunity implements Serializable {
    /**
     * auditorId is text, as in BurstInfoList and RBurstModel.
     */
    private String auditorId;
    private String auditor;

    public String getAuditorId() {
        return auditorId;
    }

    public String getAuditor() {
        return auditor;
    }
}
