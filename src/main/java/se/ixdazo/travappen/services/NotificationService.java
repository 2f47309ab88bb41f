/*
 * Posts and removes the e-mail confirmation notice through the system NotificationManager. Both
 * methods share one fixed id, so a later show replaces the notice already up instead of adding a
 * second one, and cancel removes whichever is showing. On Android 8 and later, show registers the
 * channel before posting.
 */
package se.ixdazo.travappen.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import se.ixdazo.travappen.R;

/**
 * The status-bar notice that asks a newly registered user to confirm the e-mail address. It is
 * cancelled once the app has a token.
 */
public final class NotificationService {

    /**
     * Shared by show and cancel; cancel only reaches the notice because both use this same id.
     */
    private static final int EMAIL_NOTIFICATION_ID = 1;

    private static final String CHANNEL_ID = "account";

    private NotificationService() {
    }

    public static void showEmailNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(R.drawable.ic_stub)
                .setContentTitle(context.getString(R.string.email_notification_title))
                .setContentText(context.getString(R.string.email_notification_text))
                .setAutoCancel(true);
        // From Android 8 a notification shows only on a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This runs on every show; registering a channel id that already exists updates its
            // name rather than adding another channel.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.email_notification_channel), NotificationManager.IMPORTANCE_DEFAULT));
            builder.setChannelId(CHANNEL_ID);
        }
        // A notify with an id already showing replaces that notice.
        manager.notify(EMAIL_NOTIFICATION_ID, builder.build());
    }

    public static void cancelEmailNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(EMAIL_NOTIFICATION_ID);
    }
}
