/*
 * One named classification inside a template, linked back by templateId and carrying a sequence
 * number and its list of EquipmentInspect items.
 */
package com.evvaren.housekeeper.bean;

import java.io.Serializable;
import java.util.List;

public class EquipmentTemplateClassifty implements Serializable {
    private static final long serialVersionUID = -1870835096172480464L;
    /**
     * id
     */
    public long id;
    /**
     * 名字
     */
    public String className;
    /**
     * 模板id
     */
    public long templateId;
    /**
     * An order key only; nothing in this class sorts by it.
     */
    public int sequence;

    public List<EquipmentInspect> classiftyInspectDTOS;
}
