package com.evvaren.housekeeper.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 用户信息
 * <p>
 * Three uses share this class: the data of basedata/sys/user/info (the logged-in user, also cached
 * as JSON under "user"), the items of basedata/sys/user/patrol-user (the users a task can be
 * handed to), and the entity of UserInfoDao (table USER_INFO), which keeps the patrol users for
 * offline selection. The stored columns are userId, userName, petName, mobile, avatarAttachUrl
 * and firstLetter; permissions and superAdmin are not stored.
 */
@SuppressWarnings("unused")
public class UserInfo implements Serializable, MultiItemEntity {
    /**
     * Fixed so a user serialized into a Bundle or Intent still reads back after fields are added.
     */
    private static final long serialVersionUID = -3016927615383012842L;

    /**
     * The key of USER_INFO (column _id). The server's own id is the key, so a user list that is
     * downloaded again replaces the stored rows instead of adding copies.
     */
    public Long userId;
    public String userName; //用户名
    public String petName; //昵称
    public String mobile; //手机号
    public String avatarAttachUrl; //头像地址
    /**
     * 姓名首字母; the selection list groups and sorts users by it.
     */
    public String firstLetter;
    /**
     * 权限编码列表; not stored.
     */
    public List<String> permissions;
    /**
     * 1 for a super administrator, else 0; not stored.
     */
    public int superAdmin;

    public UserInfo() {
    }

    /**
     * Full constructor used by UserInfoDao.readEntity; the arguments follow the Property ordinals.
     */
    public UserInfo(Long userId, String userName, String petName, String mobile, String avatarAttachUrl, String firstLetter) {
        this.userId = userId;
        this.userName = userName;
        this.petName = petName;
        this.mobile = mobile;
        this.avatarAttachUrl = avatarAttachUrl;
        this.firstLetter = firstLetter;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPetName() {
        return petName;
    }

    public void setPetName(String petName) {
        this.petName = petName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAvatarAttachUrl() {
        return avatarAttachUrl;
    }

    public void setAvatarAttachUrl(String avatarAttachUrl) {
        this.avatarAttachUrl = avatarAttachUrl;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    /**
     * Null for users loaded from the database or when the server sends none.
     */
    public List<String> getPermissions() {
        return permissions;
    }

    public void setPermissions(List<String> permissions) {
        this.permissions = permissions;
    }

    public int getSuperAdmin() {
        return superAdmin;
    }

    public void setSuperAdmin(int superAdmin) {
        this.superAdmin = superAdmin;
    }

    /**
     * Must stay 1 so users render as rows, not as group headers.
     */
    @Override
    public int getItemType() {
        // A user row under a UserGroup header in the handler selection list (headers are type 0).
        return 1;
    }
}
