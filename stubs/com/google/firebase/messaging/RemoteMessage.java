/* Stand-in for Firebase's RemoteMessage: made from a Bundle. Key "from" is the sender, key "body"
   makes the notification; every other string entry is the data. */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * In this stub, getNotification is non-null only when the Bundle holds a "body" string, and
 * Notification keeps just that body, whereas Firebase's Notification also offers a title and other
 * fields.
 */
public class RemoteMessage {
    public static final String KEY_FROM = "from";
    public static final String KEY_BODY = "body";

    private final String mFrom;
    private final Map<String, String> mData = new HashMap<>();
    private final Notification mNotification;

    public RemoteMessage(Bundle bundle) {
        mFrom = bundle.getString(KEY_FROM);
        String body = bundle.getString(KEY_BODY);
        mNotification = body == null ? null : new Notification(body);
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !KEY_FROM.equals(key) && !KEY_BODY.equals(key)) {
                mData.put(key, (String) value);
            }
        }
    }

    public String getFrom() {
        return mFrom;
    }

    public Map<String, String> getData() {
        return mData;
    }

    public Notification getNotification() {
        return mNotification;
    }

    public static class Notification {
        private final String mBody;

        Notification(String body) {
            mBody = body;
        }

        public String getBody() {
            return mBody;
        }
    }
}
