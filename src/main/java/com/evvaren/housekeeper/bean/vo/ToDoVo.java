/*
 * Groups to-do counters into three AppointCountBean fields named appointCount, processCount and
 * upgradeCount. ProcessCountBean and UpgradeCountBean are nested holders with smaller sets of
 * counters, and AppointCountBean adds display data such as a name, an icon int and a role. Fields
 * are public and also have getters and setters, so both paths read the same value.
 */
package com.evvaren.housekeeper.bean.vo;

public class ToDoVo {


    /**
     * All three fields share the AppointCountBean type, so each can carry the full set of counters
     * and display fields; each stays null until assigned.
     */
    public AppointCountBean appointCount;
    public AppointCountBean processCount;
    public AppointCountBean upgradeCount;

    public static class ProcessCountBean {

        public int count;
        public int todayOver;
        public int timeout;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getTodayOver() {
            return todayOver;
        }

        public void setTodayOver(int todayOver) {
            this.todayOver = todayOver;
        }

        public int getTimeout() {
            return timeout;
        }

        public void setTimeout(int timeout) {
            this.timeout = timeout;
        }
    }

    /**
     * Holds only a count, which defaults to zero.
     */
    public static class UpgradeCountBean {

        public int count;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    /**
     * Besides its counters, holds a name, icon and role ints, and a needUpload flag; every int
     * starts at zero and needUpload starts false.
     */
    public static class AppointCountBean {

        public String name;
        public int icon;
        public int count;
        public int todayOver;
        public int todayCount;
        public int timeout;
        public int waitReceive;
        public boolean needUpload;

        public int role;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIcon() {
            return icon;
        }

        public void setIcon(int icon) {
            this.icon = icon;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getTodayOver() {
            return todayOver;
        }

        public void setTodayOver(int todayOver) {
            this.todayOver = todayOver;
        }

        public int getTodayCount() {
            return todayCount;
        }

        public void setTodayCount(int todayCount) {
            this.todayCount = todayCount;
        }

        public int getTimeout() {
            return timeout;
        }

        public void setTimeout(int timeout) {
            this.timeout = timeout;
        }

        public int getWaitReceive() {
            return waitReceive;
        }

        public void setWaitReceive(int waitReceive) {
            this.waitReceive = waitReceive;
        }


        public int getRole() {
            return role;
        }

        public void setRole(int role) {
            this.role = role;
        }

        /**
         * This boolean getter uses the is prefix, which follows the JavaBeans convention for
         * boolean properties.
         */
        public boolean isNeedUpload() {
            return needUpload;
        }

        public void setNeedUpload(boolean needUpload) {
            this.needUpload = needUpload;
        }
    }
}
