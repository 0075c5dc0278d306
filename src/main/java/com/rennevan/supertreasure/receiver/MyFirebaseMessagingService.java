/*
 * Receives Firebase Cloud Messaging callbacks and turns each message that has a notification
 * payload into a local notification. Data-only messages, deletions, send results and new tokens
 * are only logged. Tapping the notification does not open an activity directly. Instead, it
 * broadcasts to NotificationBroadcastReceiver with the notification id and a DataModel built from
 * the message's data map, so the receiver can cancel the notification and route the tap.
 */
package com.rennevan.supertreasure.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.rennevan.supertreasure.R;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private String TAG = "FirebaseMessagingService";

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        super.onMessageReceived(message);
        // 收到新消息的回调
        Log.d(TAG, "From: " + message.getFrom());
        Log.d(TAG, "Data: " + message.getData());
        // Only messages with a notification part are shown, and the message's data map is passed
        // along for the tap routing.
        if (message.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + message.getNotification().getBody());
            // The body is passed as messageBody and becomes the content text.
            sendNotification(message.getNotification().getBody(), message.getData());
        }
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
        Log.e("mytest", "onDeletedMessages ");
    }

    @Override
    public void onMessageSent(@NonNull String s) {
        super.onMessageSent(s);
        Log.e("mytest", "onMessageSent , s = " + s);
    }

    @Override
    public void onSendError(@NonNull String s, @NonNull Exception e) {
        super.onSendError(s, e);
        e.printStackTrace();
        Log.e("mytest", "onSendError , s = " + s + " , err = "+e.getLocalizedMessage());
    }

    @Override
    public void onNewToken(@NonNull String s) {
        super.onNewToken(s);
        Log.e("mytest", "onNewToken");
    }

    private void sendNotification(String messageBody, Map<String, String> data) {
        Log.e("mytest", "data = " + data);
        // Seconds since the epoch cast to int; for example, 1700000000123 ms becomes 1700000000.
        // The value serves as both the notification id and the PendingIntent request code, so two
        // messages within the same second share both and the later one replaces the earlier.
        int notificationId = (int) (System.currentTimeMillis() / 1000);
        String clickType = data.get("clickType");
        String clickValueStr = data.get("clickTypeStr");
        String clickValueInt = data.get("clickTypeInt");
        // Missing keys get defaults so that the parsing below succeeds. A present but non-numeric
        // clickType or clickTypeInt makes Integer.parseInt throw NumberFormatException, and then
        // no notification is shown.
        if (clickType == null) clickType = "0";
        if (clickValueInt == null) clickValueInt = "0";
        if (clickValueStr == null) clickValueStr = "";
        Intent intent = new Intent(this, NotificationBroadcastReceiver.class);
        // This action must equal the one NotificationBroadcastReceiver checks, or the tap is
        // ignored there.
        intent.setAction("notification_clicked");
        intent.putExtra(NotificationBroadcastReceiver.ACTION_ID, notificationId);
        NotificationBroadcastReceiver.DataModel dataModel = new NotificationBroadcastReceiver.DataModel(Integer.parseInt(clickType), clickValueStr, Integer.parseInt(clickValueInt));
        // The whole data map's string form is kept on the model alongside the three parsed fields.
        dataModel.setData(String.format("%s", data));
        intent.putExtra(NotificationBroadcastReceiver.ACTION_DATA, dataModel);
        // FLAG_UPDATE_CURRENT makes a matching existing PendingIntent take these new extras.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        String channelId = "";
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);
        NotificationManager notificationManager =
                (NotificationManager)
                        getSystemService(Context.NOTIFICATION_SERVICE);
        // From API 26 a notification must belong to a channel, so the channel with the builder's
        // id is created before notify. Creating it again on each message does not duplicate it.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,  getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
        notificationManager.notify(notificationId, notificationBuilder.build());
        Log.e("mytest", "sendNotification 2222222222222, clickType = " + clickType + " , clickValue = " + clickValueStr);
    }
}
