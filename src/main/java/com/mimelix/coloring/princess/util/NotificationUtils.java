/*
 * A stateless helper that works from any Context through the system notification service.
 */
package com.mimelix.coloring.princess.util;

import android.app.NotificationManager;
import android.content.Context;

public class NotificationUtils {
    /** Removes every notification this app has posted. */
    public static void clearNotifications(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A null service lookup leaves the notifications in place instead of throwing.
        if (manager != null) {
            manager.cancelAll();
        }
    }
}
