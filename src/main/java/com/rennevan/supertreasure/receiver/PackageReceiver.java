package com.rennevan.supertreasure.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.rennevan.supertreasure.constants.EventBusType;

public class PackageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) return;

        // Android delivers the package in the data URI ("package:" followed by the name); the bare
        // name is posted, as the rows' bundle ids are.
        String packageName = intent.getData().getSchemeSpecificPart();
        AppUpdateBean bean = new AppUpdateBean();
        bean.packName = packageName;
        if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
            bean.state = AppUpdateBean.APP_UPDATE_TYPE_INSTALL;
        }
        // An update of an existing app is reported the same as a new install.
        if (intent.getAction().equals(Intent.ACTION_PACKAGE_REPLACED)) {
            bean.state = AppUpdateBean.APP_UPDATE_TYPE_INSTALL;
        }
        // An update also sends a removal marked as replacing; it keeps state 0, and the
        // replaced broadcast that follows reports the update.
        if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED) && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
            bean.state = AppUpdateBean.APP_UPDATE_TYPE_REMOVED;
        }

        // Any action other than the three above is posted with state 0. Subscribers must listen on
        // this exact key.
        LiveEventBus.get(EventBusType.APP_STATES_UPDATE).post(bean);
    }


    public class AppUpdateBean {

        public final static int APP_UPDATE_TYPE_INSTALL = 1;
        public final static int APP_UPDATE_TYPE_REMOVED = 2;

        public int state = 0;
        public String packName;

    }
}
