/*
 * Holds one task record and the results nested under it: the task holds evaluation entries, each
 * entry holds places, each place holds inspect items, and each item holds images and remark
 * options. Each class has only private fields with matching getters and setters, with no
 * validation, parsing or computed values. Scores, dates, times and sequences are all kept as
 * strings. The nested types are non-static inner classes, so code that creates one needs an
 * instance of the enclosing class, for example task.new EvaluationEntity().
 */
package com.evvaren.housekeeper.net.res;

import java.util.List;

/**
 * Unset fields keep Java defaults: null for strings and lists, false for outstrip.
 */
public class QualityOfflineTaskRes {

    private String checkType;
    private String planCheckTime;
    private String standardName;
    private String typeName;
    private String planName;
    private String taskLevel;
    private String timeout;
    /**
     * Null until set. Callers iterating it should handle null as well as an empty list.
     */
    private List<EvaluationEntity> evaluation;
    /**
     * A missing value reads as false, the same as an explicit false.
     */
    private boolean outstrip;
    private String specialtyName;
    private String id;
    /**
     * Start and end dates are plain strings. Nothing here parses them or checks that the start
     * comes before the end.
     */
    private String planStartDate;
    private String planEndDate;
    /**
     * Held as text, so a value such as "2" must be parsed before any arithmetic.
     */
    private String standardFrequency;
    private String taskStatus;

    /**
     * Setters store the argument as given. null is accepted and is later returned by the getter.
     */
    public void setCheckType(String checkType) {
        this.checkType = checkType;
    }

    public void setPlanCheckTime(String planCheckTime) {
        this.planCheckTime = planCheckTime;
    }

    public void setStandardName(String standardName) {
        this.standardName = standardName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public void setTaskLevel(String taskLevel) {
        this.taskLevel = taskLevel;
    }

    public void setTimeout(String timeout) {
        this.timeout = timeout;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * through getEvaluation.
     */
    public void setEvaluation(List<EvaluationEntity> evaluation) {
        this.evaluation = evaluation;
    }

    public void setOutstrip(boolean outstrip) {
        this.outstrip = outstrip;
    }

    public void setSpecialtyName(String specialtyName) {
        this.specialtyName = specialtyName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPlanStartDate(String planStartDate) {
        this.planStartDate = planStartDate;
    }

    public void setPlanEndDate(String planEndDate) {
        this.planEndDate = planEndDate;
    }

    public void setStandardFrequency(String standardFrequency) {
        this.standardFrequency = standardFrequency;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getCheckType() {
        return checkType;
    }

    public String getPlanCheckTime() {
        return planCheckTime;
    }

    public String getStandardName() {
        return standardName;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getPlanName() {
        return planName;
    }

    public String getTaskLevel() {
        return taskLevel;
    }

    public String getTimeout() {
        return timeout;
    }

    /**
     * Returns the stored list itself, so changes made through it change this object.
     */
    public List<EvaluationEntity> getEvaluation() {
        return evaluation;
    }

    public boolean isOutstrip() {
        return outstrip;
    }

    public String getSpecialtyName() {
        return specialtyName;
    }

    public String getId() {
        return id;
    }

    public String getPlanStartDate() {
        return planStartDate;
    }

    public String getPlanEndDate() {
        return planEndDate;
    }

    public String getStandardFrequency() {
        return standardFrequency;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    /**
     * One evaluation entry of the task. Its totalScore is stored on its own, and nothing here adds
     * up the place or item scores into it.
     */
    public class EvaluationEntity {
        private String checkType;
        private String handlerName;
        private String remark;
        private String checkResult;
        private String standardMethod;
        /**
         * Held as text. As strings, "9" sorts after "10", so compare scores only after parsing
         * them.
         */
        private String totalScore;
        /**
         * Set independently of the enclosing task's id. The inner object never reads the outer one
         * to fill it.
         */
        private String taskId;
        /**
         * Null until set, like every list here.
         */
        private List<TaskPlaceList> taskPlaceList;

        public void setCheckType(String checkType) {
            this.checkType = checkType;
        }

        public void setHandlerName(String handlerName) {
            this.handlerName = handlerName;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setCheckResult(String checkResult) {
            this.checkResult = checkResult;
        }

        public void setStandardMethod(String standardMethod) {
            this.standardMethod = standardMethod;
        }

        public void setTotalScore(String totalScore) {
            this.totalScore = totalScore;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public void setTaskPlaceList(List<TaskPlaceList> taskPlaceList) {
            this.taskPlaceList = taskPlaceList;
        }

        public String getCheckType() {
            return checkType;
        }

        public String getHandlerName() {
            return handlerName;
        }

        public String getRemark() {
            return remark;
        }

        public String getCheckResult() {
            return checkResult;
        }

        public String getStandardMethod() {
            return standardMethod;
        }

        public String getTotalScore() {
            return totalScore;
        }

        public String getTaskId() {
            return taskId;
        }

        public List<TaskPlaceList> getTaskPlaceList() {
            return taskPlaceList;
        }

        /**
         * One place within an evaluation entry, grouping the inspect items listed under it.
         */
        public class TaskPlaceList {
            private List<InspectList> inspectList;
            private String place;
            /**
             * A third totalScore level, kept separate from the item scores below it and the entry
             * score above.
             */
            private String totalScore;

            public void setInspectList(List<InspectList> inspectList) {
                this.inspectList = inspectList;
            }

            public void setPlace(String place) {
                this.place = place;
            }

            public void setTotalScore(String totalScore) {
                this.totalScore = totalScore;
            }

            public List<InspectList> getInspectList() {
                return inspectList;
            }

            public String getPlace() {
                return place;
            }

            public String getTotalScore() {
                return totalScore;
            }

            /**
             * One inspect item with its result, score, images and remark options. place and taskId
             * repeat names also used at higher levels. Each copy is set on its own and the two can
             * differ.
             */
            public class InspectList {
                private String checkInspectId;
                private String result;
                private String score;
                private List<InspectImgList> inspectImgList;
                /**
                 * Defaults to false when never set.
                 */
                private boolean photoEnable;
                private List<InspectRemarkList> inspectRemarkList;
                private String id;
                private String place;
                private String checkInspectName;
                private String totalScore;
                /**
                 * Stored as given, and never checked against the taskId of the enclosing entry.
                 */
                private String taskId;


                public void setCheckInspectId(String checkInspectId) {
                    this.checkInspectId = checkInspectId;
                }

                public void setResult(String result) {
                    this.result = result;
                }

                public void setScore(String score) {
                    this.score = score;
                }

                public void setInspectImgList(List<InspectImgList> inspectImgList) {
                    this.inspectImgList = inspectImgList;
                }

                public void setPhotoEnable(boolean photoEnable) {
                    this.photoEnable = photoEnable;
                }

                public void setInspectRemarkList(List<InspectRemarkList> inspectRemarkList) {
                    this.inspectRemarkList = inspectRemarkList;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setPlace(String place) {
                    this.place = place;
                }

                public void setCheckInspectName(String checkInspectName) {
                    this.checkInspectName = checkInspectName;
                }

                public void setTotalScore(String totalScore) {
                    this.totalScore = totalScore;
                }

                public void setTaskId(String taskId) {
                    this.taskId = taskId;
                }

                public String getCheckInspectId() {
                    return checkInspectId;
                }

                public String getResult() {
                    return result;
                }

                public String getScore() {
                    return score;
                }

                public List<InspectImgList> getInspectImgList() {
                    return inspectImgList;
                }

                public boolean isPhotoEnable() {
                    return photoEnable;
                }

                public List<InspectRemarkList> getInspectRemarkList() {
                    return inspectRemarkList;
                }

                public String getId() {
                    return id;
                }

                public String getPlace() {
                    return place;
                }

                public String getCheckInspectName() {
                    return checkInspectName;
                }

                public String getTotalScore() {
                    return totalScore;
                }

                public String getTaskId() {
                    return taskId;
                }

                /**
                 * One image attached to an inspect item.
                 */
                public class InspectImgList {
                    /**
                     * Held as text, so ordering by String comparison puts "10" before "9". Parse
                     * it to sort by number.
                     */
                    private String sequence;
                    private String taskInspectId;
                    private String id;
                    private String attachId;
                    /**
                     * Stored exactly as given, and nothing here checks its form.
                     */
                    private String url;

                    public void setSequence(String sequence) {
                        this.sequence = sequence;
                    }

                    public void setTaskInspectId(String taskInspectId) {
                        this.taskInspectId = taskInspectId;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public void setAttachId(String attachId) {
                        this.attachId = attachId;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }

                    public String getSequence() {
                        return sequence;
                    }

                    public String getTaskInspectId() {
                        return taskInspectId;
                    }

                    public String getId() {
                        return id;
                    }

                    public String getAttachId() {
                        return attachId;
                    }

                    public String getUrl() {
                        return url;
                    }
                }

                /**
                 * One remark option of an inspect item, with its selected flag and score.
                 */
                public class InspectRemarkList {
                    private String taskInspectId;
                    /**
                     * Text sequence with the same ordering rule as an image sequence: parse it
                     * before sorting by number.
                     */
                    private String taskRemarkSequence;
                    private String inspectId;
                    private String inspectRemarkName;
                    private String inspectRemarkId;
                    /**
                     * Defaults to false, so a remark reads as unselected until
                     * setTaskRemarkSelected(true) is called.
                     */
                    private boolean taskRemarkSelected;
                    private String id;
                    /**
                     * A fourth totalScore level, independent of the item's score and totalScore.
                     */
                    private String totalScore;

                    public void setTaskInspectId(String taskInspectId) {
                        this.taskInspectId = taskInspectId;
                    }

                    public void setTaskRemarkSequence(String taskRemarkSequence) {
                        this.taskRemarkSequence = taskRemarkSequence;
                    }

                    public void setInspectId(String inspectId) {
                        this.inspectId = inspectId;
                    }

                    public void setInspectRemarkName(String inspectRemarkName) {
                        this.inspectRemarkName = inspectRemarkName;
                    }

                    public void setInspectRemarkId(String inspectRemarkId) {
                        this.inspectRemarkId = inspectRemarkId;
                    }

                    public void setTaskRemarkSelected(boolean taskRemarkSelected) {
                        this.taskRemarkSelected = taskRemarkSelected;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public void setTotalScore(String totalScore) {
                        this.totalScore = totalScore;
                    }

                    public String getTaskInspectId() {
                        return taskInspectId;
                    }

                    public String getTaskRemarkSequence() {
                        return taskRemarkSequence;
                    }

                    public String getInspectId() {
                        return inspectId;
                    }

                    public String getInspectRemarkName() {
                        return inspectRemarkName;
                    }

                    public String getInspectRemarkId() {
                        return inspectRemarkId;
                    }

                    /**
                     * The only remark boolean. Filtering the item's remark list on this getter
                     * gives the selected remarks.
                     */
                    public boolean isTaskRemarkSelected() {
                        return taskRemarkSelected;
                    }

                    public String getId() {
                        return id;
                    }

                    /**
                     * Returns the raw text, which may be null when the field was never set.
                     */
                    public String getTotalScore() {
                        return totalScore;
                    }
                }
            }
        }
    }
}
