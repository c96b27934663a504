package com.evvaren.housekeeper.bean.emergencies;

public class BurstCount {

    /**
     * Stays null until set, since no constructor or initializer fills it.
     */
    private TodoEventCountBean todoEventCount;

    public TodoEventCountBean getTodoEventCount() {
        return todoEventCount;
    }

    public void setTodoEventCount(TodoEventCountBean todoEventCount) {
        this.todoEventCount = todoEventCount;
    }

    /**
     * Static nested, so it can be created without an enclosing BurstCount; every counter starts at
     * zero.
     */
    public static class TodoEventCountBean {
        private int count;
        private int todayOver;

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

        /**
         * Declared after its accessors; its place in the source does not change how getTimeout and
         * setTimeout use it.
         */
        private int timeout;
    }
}
