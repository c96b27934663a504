/*
 * Permission record, not Serializable, that ties a company and a supervisor to an int type.
 * Community, department and name fields are typed Object, so their deserialized shape stays
 * unconverted.
 */
package com.evvaren.housekeeper.bean;

public class MaterielPower {
    public long id;
    /**
     * 小区id
     */
    public Object communityId;
    /**
     * 小区名字
     */
    public Object communityName;
    /**
     * 公司id
     */
    public long companyId;
    /**
     * 公司名字
     */
    public Object companyName;

    public String createTime;
    /**
     * 部门id
     */
    public Object departmentIds;

    /**
     * companyId and supervisorId are primitives, so a missing value reads as 0 rather than null.
     */
    public boolean isDelete;
    /**
     * 审核人id
     */
    public long supervisorId;
    /**
     * 审核人名字
     */
    public Object supervisorName;
    /**
     * 权限类型
     */
    public int type;

    public String updateTime;
}
