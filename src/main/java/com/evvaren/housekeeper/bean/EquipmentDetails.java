/*
 * Serializable record of one piece of equipment, built only from public fields with no constructor
 * or logic. Category, community, company and importance level are each held as an id next to a
 * display name. Install, purchase, warranty and audit times are kept as plain strings, with no
 * parsing or format check here. Any field may stay null, 0 or false until it is set.
 */
package com.evvaren.housekeeper.bean;

import java.io.Serializable;

public class EquipmentDetails implements Serializable {
    private static final long serialVersionUID = -1349045457886540566L;

    /**
     * 设备类型Id
     */
    public Long categoryId;
    /**
     * 设备类型名字
     */
    public String categoryName;
    /**
     * 小区id
     */
    public Long communityId;
    /**
     * 小区名字
     */
    public String communityName;

    public String createTime;
    /**
     * 是否有效
     */
    public boolean enable;
    /**
     * 设备型号
     */
    public String equipmentModel;

    /**
     * 设备号
     */
    public String equipmentNumber;

    public Long id;

    /**
     * 安装时间
     */
    public String installDate;

    /**
     * Kept apart from enable; both booleans default to false when the source leaves them out.
     */
    public boolean isDelete;

    /**
     * 重要级别id
     */
    public Long levelId;
    /**
     * 重要级别名字
     */
    public String levelName;

    /**
     * 位置
     */
    public String location;
    /**
     * 维保公司电话
     */
    public String maintainMobile;
    /**
     * 维保公司名称
     */
    public String maintainUnit;
    /**
     * 设备名称
     */
    public String name;
    /**
     * 购买批次
     */
    public String purchaseBatch;
    /**
     * 购买日期
     */
    public String purchaseDate;
    /**
     * 设备二维码
     */
    public String qrcode;

    public String remark;
    /**
     * 使用范围
     */
    public String scope;
    /**
     * 状态
     */
    public int status;
    /**
     * 供应商
     */
    public String supper;
    /**
     * 供应商电话
     */
    public String supperMobile;

    public String updateTime;

    /**
     * A String like the other dates, so comparing or sorting warranty dates needs parsing outside
     * this class.
     */
    public String warrantyDate;

    /**
     * 公司id
     */
    public Long companyId;

    /**
     * 公司名字
     */
    public String companyName;
}
