/*
 * Sets up process-wide state: onCreate opens the greenDAO database and keeps a single DaoSession
 * in a static field, so getDaoInstant returns null until onCreate has run. initPush is not called
 * from onCreate and runs only when other code invokes it; after a successful registration it
 * writes the push device id into two stores.
 */
package com.evvaren.housekeeper;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.evvaren.housekeeper.base.Constant;
import com.evvaren.housekeeper.greendao.gen.DaoMaster;
import com.evvaren.housekeeper.greendao.gen.DaoSession;
import com.jaydenxiao.common.baseapp.BaseApplication;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.telmetor.common.Keys;
import com.telmetor.data.CacheUtil;

/**
 * The app: opens the greenDAO database and registers for push.
 */
public class App extends BaseApplication {

    private static DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, Constant.DB_NAME);
        // getWritableDb opens the database named Constant.DB_NAME, creating it on first use, and
        // every later getDaoInstant call returns this same session.
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static App getInstance() {
        return (App) getAppContext();
    }

    public static DaoSession getDaoInstant() {
        return daoSession;
    }

    /** Registers with the push service and keeps the device id that binds this device to the user. */
    public void initPush() {
        PushServiceFactory.init(this);
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.register(this, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                // The failure callback writes nothing, so both stores keep any id saved earlier.
                SPUtils.setSharedStringData(App.this, "deviceId", pushService.getDeviceId());
                CacheUtil.INSTANCE.sString(Keys.DEVICE_ID, pushService.getDeviceId());
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
            }
        });
    }
}
