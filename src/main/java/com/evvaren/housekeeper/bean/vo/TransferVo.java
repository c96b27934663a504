/*
 * Serializable value carrying lists of liable and task ids plus a check user id; toString prints
 * all three.
 */
package com.evvaren.housekeeper.bean.vo;

import java.io.Serializable;
import java.util.List;

public class TransferVo implements Serializable {
  private static final long serialVersionUID = -5832666634087348742L;
  public List<Long> liables;
  public List<Long> tasks;
  public String checkUserId;

  @Override
  public String toString() {
    // Each list prints through its own toString, and a null field prints as null.
    return "TransferVo{" +
        "liables=" + liables +
        ", tasks=" + tasks +
        ", checkUserId='" + checkUserId + '\'' +
        '}';
  }
}
