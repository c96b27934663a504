/*
 * Receives the push SDK's callbacks for notifications and messages and only logs what arrives.
 * Nothing is shown, stored or opened from here, so any app reaction to a push would have to be
 * added in these methods.
 */
package com.evvaren.housekeeper.receiver;

import android.content.Context;

import com.alibaba.sdk.android.push.AliyunMessageIntentService;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.jaydenxiao.common.commonutils.LogUtils;

import java.util.Map;

/**
 * 阿里云推送
 */
public class MyMessageIntentService extends AliyunMessageIntentService {
    private static final String TAG = "MyMessageIntentService";


    /**
     * 通知送达时会回调这个函数
     */
    @Override
    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        // The extraMap is received but not logged here, unlike the in-app variant.
        LogUtils.logi("收到一条推送通知 ： " + title + ", summary:" + summary);
    }

    /**
     * 收到推送消息
     *
     * @param cPushMessage 包含 消息 标题和内容
     */
    @Override
    protected void onMessage(Context context, CPushMessage cPushMessage) {
        // A message carries a title and a content, which are logged together.
        LogUtils.logi("收到一条推送消息 ： " + cPushMessage.getTitle() + ", content:" + cPushMessage.getContent());
    }


    /**
     * 从通知栏打开通知
     */
    @Override
    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        // Here extraMap arrives as a single String and is logged unchanged.
        LogUtils.logi("onNotificationOpened ：  : "+title+" : "+summary+" : "+extraMap);
    }

    /**
     * 点击无跳转动作的通知
     */
    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        LogUtils.logi("onNotificationClickedWithNoAction ：  : "+title+" : "+summary+" : "+extraMap);
    }


    /**
     * 接收通知删除回调
     */
    @Override
    protected void onNotificationRemoved(Context context, String messageId){
        // Only the id of the removed notification is available.
        LogUtils.logi("onNotificationRemoved ： "+messageId);
    }
    /**
     * 应用处于前台时通知到达回调
     *
     * @param title      标题
     * @param summary    内容
     * @param extraMap   扩展参数
     * @param openType   点击后的动作
     * @param openActivity open类型时， 值为Activity的包名路径
     * @param openUrl      open类型时，值为url
     */
    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl){
        // The click action values are logged only. Nothing in this method acts on openType,
        // openActivity or openUrl.
        LogUtils.logi("onNotificationReceivedInApp ：  : "+title+" : "+summary+"  "+extraMap+" : "+openType+" : "+openActivity+" : "+openUrl);
    }


}
