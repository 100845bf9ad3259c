/*
 * Reacts to the alarm broadcast by building a notification that opens Splash and posting it;
 * nothing from the incoming intent is read.
 */
package com.prisafen.cutpastephoto.background;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.backgroundremover.cutpaste.autobackgroundchanger.R;

/**
 * The daily reminder that Splash schedules for 21:00: it posts a notification with the app's name
 * that opens Splash when tapped.
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Request code 0 with FLAG_UPDATE_CURRENT keeps one matching PendingIntent for every alarm
        // and updates it, rather than making a new one each day.
        PendingIntent openSplash = PendingIntent.getActivity(context, 0,
                new Intent(context, Splash.class), PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(R.drawable.appicon)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentIntent(openSplash)
                .setAutoCancel(true)
                .build();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 0 makes each day's notification replace any that is still showing instead
        // of stacking beside it.
        manager.notify(0, notification);
    }
}
