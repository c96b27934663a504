/*
 * Reacts to network change broadcasts by reading the current state and the "sync" preference. In
 * states 0 and 1, with sync enabled, it starts UploadService with the action "com.uploadservice"
 * to push offline data. Any other state only logs or does nothing.
 */
package com.evvaren.housekeeper.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.NetWorkUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.evvaren.housekeeper.service.UploadService;

//监听网络的改变
public class NetworkChangedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The returned state picks the branch below. State -1 only logs, and values other than -1,
        // 0 and 1 are ignored.
        int newWorkState = NetWorkUtils.getNetWorkStates(context);
        // The "sync" flag from shared preferences gates every upload start below.
        Boolean isSyn = SPUtils.getSharedBooleanData(context,"sync");
        switch (newWorkState) {
            case -1:
                LogUtils.logi("1");
                break;
            case 0:
                LogUtils.logi("2");
                // Sync enabled: the upload service is started. Starting it again while it is busy
                // queues another upload run.
                if(isSyn){
                    Intent intent1 = new Intent(context, UploadService.class);
                    intent1.setAction("com.uploadservice");
                    context.startService(intent1);
                }


                break;
            case 1:
                LogUtils.logi("3");
                // Same action as state 0, so both states start the same upload.
                if(isSyn){
                    Intent intent1 = new Intent(context, UploadService.class);
                    intent1.setAction("com.uploadservice");
                    context.startService(intent1);
                }

                break;
            default:
                break;
        }
    }

}
