/*
 * Handles the tap broadcast sent by MyFirebaseMessagingService's notifications. It first cancels
 * the notification named by the id extra. For the notification_clicked action, it then logs an
 * analytics event and either hands the DataModel's click fields to ActivityJumpUtils.jumpOther or,
 * when there is no model, opens MainActivity. DataModel is the Serializable payload the service
 * builds and this receiver reads back.
 */
package com.rennevan.supertreasure.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.rennevan.supertreasure.base.BaseApplication;
import com.rennevan.supertreasure.ui.activity.MainActivity;
import com.rennevan.supertreasure.utils.ActivityJumpUtils;
import com.rennevan.supertreasure.utils.AppsFlyerEventUtil;

import java.io.Serializable;

public class NotificationBroadcastReceiver extends BroadcastReceiver {

    public final static String ACTION_ID = "ACTION_ID";
    public final static String ACTION_DATA = "ACTION_DATA";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        DataModel dataModel = (DataModel) intent.getSerializableExtra(ACTION_DATA);
        // -1 marks a missing id, in which case nothing is cancelled; the service shown always sets
        // one.
        int notificationId = intent.getIntExtra(ACTION_ID, -1);
        if (notificationId != -1) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(notificationId);
        }
        Log.i("mytest", "click notifi action = "+action+" , dataModel = "+dataModel);
        // Cancelling happens before this check, so even an intent without an action clears its
        // notification.
        if (action == null) return;
        if (action.equals("notification_clicked")) {
            AppsFlyerEventUtil.eventAppsFlyer(context, "CLICK_NOTIFICATION");
            if (dataModel != null) {
                // Whether MainActivity already exists is passed along for the jump to use.
                ActivityJumpUtils.jumpOther(context, dataModel.getClickType(), dataModel.getClickValueInt(), dataModel.getClickValueStr(), BaseApplication.getMainExist());
            } else {
                // With no model, MainActivity is started only when it does not already exist.
                // FLAG_ACTIVITY_NEW_TASK is required because the receiver's context is not an
                // activity.
                if (!BaseApplication.getMainExist()) {
                    Intent mainIntent = new Intent(context, MainActivity.class);
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(mainIntent);
                }
            }
        }

    }

    /**
     * Serializable so it can travel as an Intent extra. The service fills clickType, clickValueStr
     * and clickValueInt from the data keys clickType, clickTypeStr and clickTypeInt, and fills
     * data with the whole map as text.
     */
    public static class DataModel implements Serializable {

        private int clickType;
        private String clickValueStr;
        private int clickValueInt;
        private String data;

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public DataModel(int clickType, String clickValueStr, int clickValueInt) {
            this.clickType = clickType;
            this.clickValueStr = clickValueStr;
            this.clickValueInt = clickValueInt;
        }

        public int getClickType() {
            return clickType;
        }

        public int getClickValueInt() {
            return clickValueInt;
        }

        public void setClickValueInt(int clickValueInt) {
            this.clickValueInt = clickValueInt;
        }

        public void setClickType(int clickType) {
            this.clickType = clickType;
        }

        public String getClickValueStr() {
            return clickValueStr;
        }

        public void setClickValueStr(String clickValueStr) {
            this.clickValueStr = clickValueStr;
        }
    }
}
