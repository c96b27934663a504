/*
 * Serializable record of one check result, linking a check item and a task point by Long ids and
 * holding the result as a string.
 */
package com.evvaren.housekeeper.bean.vo;

import java.io.Serializable;

public class InspectResult implements Serializable {
  /**
   * A fixed serialVersionUID keeps Java serialization compatible across builds as long as the
   * fields stay compatible.
   */
  private static final long serialVersionUID = -1812564775720142522L;
  public Long checkItemId;
  public String checkResult;
  public Long id;
  public Long taskPointId;

  /**
   * Arguments follow the order in which the fields are declared; any of the Long ids may be null.
   */
  public InspectResult(Long checkItemId, String checkResult, Long id, Long taskPointId) {
    this.checkItemId = checkItemId;
    this.checkResult = checkResult;
    this.id = id;
    this.taskPointId = taskPointId;
  }

  /**
   * Leaves every field null, for code that fills them through the setters or the public fields.
   */
  public InspectResult() {
  }

  public Long getCheckItemId() {
    return checkItemId;
  }

  public void setCheckItemId(Long checkItemId) {
    this.checkItemId = checkItemId;
  }

  public String getCheckResult() {
    return checkResult;
  }

  public void setCheckResult(String checkResult) {
    this.checkResult = checkResult;
  }

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public Long getTaskPointId() {
    return taskPointId;
  }

  public void setTaskPointId(Long taskPointId) {
    this.taskPointId = taskPointId;
  }
}
