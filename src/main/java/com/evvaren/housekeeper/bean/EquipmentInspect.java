/*
 * Serializable inspection item that is also a multi-type list entry: getItemType returns
 * inputType, so the input type directly picks which item layout the list adapter uses for the row.
 */
package com.evvaren.housekeeper.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class EquipmentInspect implements Serializable, MultiItemEntity {
    private static final long serialVersionUID = -1870835096172480464L;
    /**
     * 输入类型，同时作为列表项类型
     */
    public int inputType;

    /**
     * 名字
     */
    public String name;
    /**
     * 顺序
     */
    public int sequence;

    public Long classifyId;
    /**
     * 检查项id
     */
    public Long inspectId;
    /**
     * 检查名字
     */
    public String inspectName;

    public Long id;
    /**
     * 分类名字
     */
    public String classifyName;

    public String checkResult;

    public Long taskId;

    /**
     * Held as one raw String; this class does not split or parse it.
     */
    public String inspectPeriodDTOS;


    /**
     * Reassigning inputType on a shown item changes the view type reported to the adapter.
     */
    @Override
    public int getItemType() {
        return inputType;
    }
}
