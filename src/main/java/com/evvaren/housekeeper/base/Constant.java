/*
 * Fixed app settings: name, version, database and package names, test server and web page URLs,
 * manager keys, file categories, a click interval, on-device storage paths and a public key.
 */
package com.evvaren.housekeeper.base;

import android.os.Environment;

import java.io.File;

public  class Constant {
    public static final String APP_NAME = "JinGuanJia";
    public static final String APP_VERSION = "2.4.9_beta";
    public static final String DB_NAME = "jinyun.db";
    public static final String FILE_PATH = "com.evvaren.housekeeper.beta";

    public static final String BASE_URL = "http://api-test.example/";
    public static final String WEB_BASE_URL = "http://web-test.example/";
    public static final String WEB_URL = "http://web-test.example/app-h5/wyapp/#/";
    public static final String WEB_URL2 = "http://web-test.example/app-h5/wyapp2/#/";
    public static final String ORDER_APPOINT = "http://web-test.example/app-h5/wyapp/#/order/appoint/list";
    public static final String ORDER_REPORT = "http://web-test.example/app-h5/wyapp/#/order/report/indoor/pickHome";
    public static final String ORDER_REPORT_PUBLICAREA = "http://web-test.example/app-h5/wyapp/#/order/report/publicArea";
    public static final String ORDER_PROCESS = "http://web-test.example/app-h5/wyapp/#/order/process/list";
    public static final String ORDER_PROCESS_DETAIL = "http://web-test.example/app-h5/wyapp/#/order/process/detail/";
    public static final String ORDER_MANAGER = "http://web-test.example/app-h5/wyapp/#/order/manager/list";

    public static final String UPGRADE_WARNING = "http://web-test.example/app-h5/wyapp/#/upgrade/warning";

    /**
     * These two names are private and only build APK_PATH and IMAGE_PATH below.
     */
    private static final String APK = "apk";
    private static final String IMAGE = "image";
    public static final String QUALITY = "quality";
    public static final String PATROL = "patrol";
    public static final String DEVICE = "device";
    public static final String SIGN = "sign";

    /**
     * Keys under which SystemServiceRegistry stores and returns its managers, so lookups must use
     * these exact strings.
     */
    public static final String TO_DO_MANAGER = "ToDoManager";
    public static final String USER_MANAGER = "UserManager";

    public static final String PICTURE_NAME = ".jpg";

    public static final long DOUBLE_CLICK = 2000L;//双击间隔
    /**
     * Computed once when the class loads, from the external storage directory plus APP_NAME. Every
     * path below is this root plus one more segment, for example IMAGE_PATH is root + separator +
     * "image".
     */
    public static final String FILE_ROOT_PATH = Environment.getExternalStorageDirectory().getPath()
            + File.separator + APP_NAME;

    //-------------图片地址-------------------
    public static final String IMAGE_PATH = FILE_ROOT_PATH + File.separator + IMAGE;

    /**
     * Separate folders for the two kinds of signature images, both directly under the same root.
     */
    public static final String IMAGE_HANDLER_PATH = FILE_ROOT_PATH + File.separator + "handler_sign_image";
    public static final String IMAGE_OWNER_PATH = FILE_ROOT_PATH + File.separator + "owner_sign_image";

    //----------安装包地址-----------------------
    public static final String APK_PATH = FILE_ROOT_PATH + File.separator + APK;

    //----------公钥-----------------------
    public static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWKR9UVOW9xRM/zNkfFPhXpZHL4XJ7Vyr9iYpBYaox9EyPNhLApFiY1SWyn9v8yJO/dnTjAXZF8mIkyheaz7m7wIb7TsOU8TriJBII5mVDh4KwW1vM6N9HGNzSGfL2Hi0hL3vEa6fJ1e0n4JDAWSaPF1Ddu/1MHgAVasSnPmhYoQIDAQAB";

}
