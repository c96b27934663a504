package com.evvaren.housekeeper.bean.vo;

import java.io.Serializable;

/**
 * Login, password and phone requests, and the login answer with its token.
 */
public class LoginBean implements Serializable {
  /**
   * One bean serves every request, so fields a request does not use stay null.
   */
  public String username;
  public String password;
  public String newPassword;
  public String mobile;
  public String petName;
  public String token;
  /**
   * Boxed, so null when the answer has no expire.
   */
  public Integer expire;
}
