/*
 * Serializable equipment template whose classifications are typed as EquipmentTemplateClassifty,
 * each with its own inspection items, while templateEquipmentDTOS is left as a raw Object.
 */
package com.evvaren.housekeeper.bean;

import java.io.Serializable;
import java.util.List;

public class EquipmentTemplate implements Serializable {
    /**
     * Same value as in EquipmentInspect; serialVersionUID is checked per class, so the match has
     * no effect.
     */
    private static final long serialVersionUID = -1870835096172480464L;
    public Long communityId;
    public Long companyId;
    public String createTime;
    public boolean enable;
    public Long id;
    public boolean isDelete;
    public String name;
    /**
     * 模版类型
     */
    public int typeId;
    public String updateTime;


    public Object templateEquipmentDTOS;
    public List<EquipmentTemplateClassifty> templateClassiftyDTOS;
}
