// Stand-in for the push SDK, which no registry here serves: registering gives this device a
// lasting random device id; there is no push server to reach, deliver() plays its part.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import com.alibaba.sdk.android.push.AliyunMessageIntentService;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

public class PushServiceFactory {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        anet.channel.GlobalAppRuntimeInfo.setContext(appContext);
    }

    /**
     * What the push server does for a registered device: hands a message to the app's own push
     * service, the one in its manifest that extends AliyunMessageIntentService.
     */
    public static void deliver(Context context, String messageId, String title, String content)
            throws PackageManager.NameNotFoundException, ClassNotFoundException {
        ServiceInfo[] services = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES).services;
        for (ServiceInfo service : services) {
            Class<?> type = Class.forName(service.name);
            if (AliyunMessageIntentService.class.isAssignableFrom(type)) {
                context.startService(AliyunMessageIntentService.messageIntent(context,
                        type.asSubclass(AliyunMessageIntentService.class), messageId, title, content));
            }
        }
    }

    public static CloudPushService getCloudPushService() {
        return new CloudPushService() {
            @Override
            public void register(Context context, CommonCallback callback) {
                // Succeeds at once without reaching any server, unlike the SDK, which may report
                // failure through onFailed.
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
