/*
 * Nests serializable holders: a version string and an account that carries the user and the
 * current community.
 */
package com.evvaren.housekeeper.bean;

import java.io.Serializable;

public class Vuex implements Serializable {
    private static final long serialVersionUID = 7205430279368563343L;

    public String version;
    public Account account;


    public static class Account implements Serializable {

        public CurrentCommunity currentCommunity;
        public UserInfo user;

        public static class CurrentCommunity implements Serializable {

            /**
             * Company and community ids are strings here, unlike the Long ids in the other beans.
             */
            public String companyId;
            public String companyName;
            public String communityId;
            public String communityName;

        }

    }
}
