package com.telmetor.modules.abouts.net.res;

import java.io.Serializable;

/**
 * The latest app version.
 */
public class AppVersionInfoRes implements Serializable {
}
