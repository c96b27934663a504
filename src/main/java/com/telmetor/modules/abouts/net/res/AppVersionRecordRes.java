package com.telmetor.modules.abouts.net.res;

import java.io.Serializable;

/**
 * A page of app version records.
 */
public class AppVersionRecordRes implements Serializable {
}
