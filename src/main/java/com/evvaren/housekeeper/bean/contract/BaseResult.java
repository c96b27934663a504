/*
 * Generic response envelope that pairs an integer code and a message with a typed payload.
 */
package com.evvaren.housekeeper.bean.contract;

import java.io.Serializable;

public class BaseResult<T> implements Serializable {
  private static final long serialVersionUID = 4394404346486048532L;
  public int code;
  public T data;
  public String msg;
}
