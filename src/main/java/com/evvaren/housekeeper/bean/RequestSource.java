/*
 * A serializable picker entry whose displayed text is its name field.
 */
package com.evvaren.housekeeper.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;

public class RequestSource implements Serializable, IPickerViewData{
    private  static  final long serialVersionUID = 2837618289173803108L;
    public Long id;
    public Object remark;
    public String name;
    public String createTime;
    public String updateTime;
    public long orderNum;
    public long isSystem;
    public long isVisible;
    public long createId;
    public long updateId;
    public long status;

    @Override
    public String getPickerViewText() {
        // Returns name as is, so a null name gives a null label.
        return name;
    }
}
