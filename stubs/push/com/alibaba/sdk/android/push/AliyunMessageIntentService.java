// Stand-in for the push SDK, which no registry here serves: delivers messages to the app's own service.
package com.alibaba.sdk.android.push;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's push receiver service extends this. {@link #onHandleIntent} reads the event kind from
 * {@link #EXTRA_EVENT} and calls the matching callback; the intents are built with the static
 * helpers below (e.g. {@link #messageIntent}), and started with {@code context.startService(intent)}.
 */
public abstract class AliyunMessageIntentService extends IntentService {

    public static final String EXTRA_EVENT = "push_event";
    public static final String EVENT_MESSAGE = "message";
    public static final String EVENT_NOTIFICATION = "notification";
    public static final String EVENT_NOTIFICATION_OPENED = "notification_opened";
    public static final String EVENT_NOTIFICATION_CLICKED_NO_ACTION = "notification_clicked_no_action";
    public static final String EVENT_NOTIFICATION_RECEIVED_IN_APP = "notification_received_in_app";
    public static final String EVENT_NOTIFICATION_REMOVED = "notification_removed";

    public static final String EXTRA_MESSAGE_ID = "message_id";
    public static final String EXTRA_TITLE = "title";
    /** The message content or the notification summary. */
    public static final String EXTRA_CONTENT = "content";
    /** A HashMap&lt;String, String&gt; (Serializable) of the notification's extra parameters. */
    public static final String EXTRA_EXTRA_MAP = "extra_map";
    public static final String EXTRA_OPEN_TYPE = "open_type";
    public static final String EXTRA_OPEN_ACTIVITY = "open_activity";
    public static final String EXTRA_OPEN_URL = "open_url";

    public AliyunMessageIntentService() {
        super("AliyunMessageIntentService");
    }

    protected abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

    protected abstract void onMessage(Context context, CPushMessage cPushMessage);

    protected abstract void onNotificationOpened(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap,
                                                        int openType, String openActivity, String openUrl);

    protected abstract void onNotificationRemoved(Context context, String messageId);

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String event = intent.getStringExtra(EXTRA_EVENT);
        if (event == null) {
            return;
        }
        String title = intent.getStringExtra(EXTRA_TITLE);
        String content = intent.getStringExtra(EXTRA_CONTENT);
        Map<String, String> extraMap = extraMap(intent);
        switch (event) {
            case EVENT_MESSAGE:
                onMessage(this, new CPushMessage(intent.getStringExtra(EXTRA_MESSAGE_ID), title, content));
                break;
            case EVENT_NOTIFICATION:
                onNotification(this, title, content, extraMap);
                break;
            case EVENT_NOTIFICATION_OPENED:
                // The map's toString text, in {key=value} form, is passed here. The push SDK
                // passes this argument as a JSON string, so code that parses it as JSON gets no
                // JSON from this stub.
                onNotificationOpened(this, title, content, extraMap.toString());
                break;
            case EVENT_NOTIFICATION_CLICKED_NO_ACTION:
                // Like onNotificationOpened, this gets the map's toString text rather than the
                // SDK's JSON string.
                onNotificationClickedWithNoAction(this, title, content, extraMap.toString());
                break;
            case EVENT_NOTIFICATION_RECEIVED_IN_APP:
                onNotificationReceivedInApp(this, title, content, extraMap, intent.getIntExtra(EXTRA_OPEN_TYPE, 0),
                        intent.getStringExtra(EXTRA_OPEN_ACTIVITY), intent.getStringExtra(EXTRA_OPEN_URL));
                break;
            case EVENT_NOTIFICATION_REMOVED:
                onNotificationRemoved(this, intent.getStringExtra(EXTRA_MESSAGE_ID));
                break;
            default:
                break;
        }
    }

    /** An intent that delivers a message to {@code service}'s {@link #onMessage}. */
    public static Intent messageIntent(Context context, Class<? extends AliyunMessageIntentService> service,
                                       String messageId, String title, String content) {
        return new Intent(context, service)
                .putExtra(EXTRA_EVENT, EVENT_MESSAGE)
                .putExtra(EXTRA_MESSAGE_ID, messageId)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_CONTENT, content);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> extraMap(Intent intent) {
        Serializable s = intent.getSerializableExtra(EXTRA_EXTRA_MAP);
        Map<String, String> map = new HashMap<>();
        if (s instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) s).entrySet()) {
                map.put(String.valueOf(e.getKey()), e.getValue() == null ? null : String.valueOf(e.getValue()));
            }
        }
        return map;
    }
}
