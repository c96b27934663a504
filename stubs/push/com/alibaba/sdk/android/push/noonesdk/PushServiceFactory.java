// Stand-in for the push SDK, which no registry here serves: registering gives this device a
// lasting random device id; there is no push server to reach.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

public class PushServiceFactory {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        anet.channel.GlobalAppRuntimeInfo.setContext(appContext);
    }

    public static CloudPushService getCloudPushService() {
        return new CloudPushService() {
            @Override
            public void register(Context context, CommonCallback callback) {
                callback.onSuccess("success");
            }

            @Override
            public String getDeviceId() {
                SharedPreferences sp = appContext.getSharedPreferences("push_stand_in", Context.MODE_PRIVATE);
                String id = sp.getString("device_id", null);
                if (id == null) {
                    id = UUID.randomUUID().toString().replace("-", "");
                    sp.edit().putString("device_id", id).apply();
                }
                return id;
            }
        };
    }
}
