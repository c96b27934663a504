/*
 * Serializable equipment plan in which nearly every field is typed Object. Whatever shape the
 * deserializer produces is therefore kept unconverted, and callers must check and cast each value
 * themselves. Only id, patrolPeriod and positionCheck are primitives; they default to 0, 0 and
 * false when missing.
 */
package com.evvaren.housekeeper.bean;

import java.io.Serializable;

public class EquipmentPlan implements Serializable {
    private static final long serialVersionUID = -7469219770772277314L;

    public long id;
    public Object name;
    public Object status;
    public Object equips;
    public Object liables;

    public Object createTime;
    public Object updateTime;
    public Object effectiveDate;
    public Object expirationDate;
    public Object typeId;
    public int patrolPeriod;
    public Object communityId;
    public Object communityName;
    public Object companyId;
    public Object companyName;

    public Object inspectionDate;
    public Object planTime;
    public Object specifiedDate;
    public Object duration;
    public Object frequency;
    public Object times;

    public Object isPublish;
    public boolean positionCheck;
}
