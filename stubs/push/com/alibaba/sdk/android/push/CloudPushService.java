// Stand-in for the push SDK, which no registry here serves: a device id, no push server.
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {

    void register(Context context, CommonCallback callback);

    String getDeviceId();
}
