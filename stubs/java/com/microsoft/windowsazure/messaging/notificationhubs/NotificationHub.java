package com.microsoft.windowsazure.messaging.notificationhubs;

import android.app.Application;
import android.util.Log;

/**
 * Stand-in for the Azure Notification Hubs SDK, which no registry here serves; the hub itself is
 * a push server. start only logs the hub that it starts.
 */
public final class NotificationHub {
    private NotificationHub() {
    }

    public static void start(Application application, String hubName, String connectionString) {
        Log.i("NotificationHub", "Started hub " + hubName + " with " + connectionString);
    }
}
