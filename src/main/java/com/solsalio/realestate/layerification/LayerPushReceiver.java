/*
 * Reads the conversation URI and the message text from Layer's broadcast and builds an intent that
 * reopens that conversation. It then posts that intent as a notification. The notification id and
 * the PendingIntent request code are both the URI's hash code. A second push for the same
 * conversation therefore replaces the first notification and its intent extras instead of adding
 * another.
 */
package com.solsalio.realestate.layerification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.solsalio.realestate.R;

/**
 * Layer's push broadcast (com.layer.sdk.PUSH): a notification with the message, one per
 * conversation. Tapping it opens the conversation in ChatActivityForLayer (From=Push).
 */
public class LayerPushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Uri conversationURI = intent.getParcelableExtra("layer-conversation-id");
		Intent chat = new Intent(context, ChatActivityForLayer.class);
		chat.putExtra("From", "Push");
		chat.putExtra("layer-conversation-id", conversationURI);
		// A receiver's context is not an activity, so starting an activity from it needs a new
		// task.
		chat.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder = new Notification.Builder(context)
				.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText(intent.getStringExtra("layer-push-message"))
				.setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(context, conversationURI.hashCode(), chat,
						PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// Android 8.0 and later require a channel for every notification. Creating the same
			// channel id again on each push does not add a second channel.
			manager.createNotificationChannel(new NotificationChannel("chat",
					context.getString(R.string.chat_notifications), NotificationManager.IMPORTANCE_DEFAULT));
			builder.setChannelId("chat");
		}
		manager.notify(conversationURI.hashCode(), builder.build());
	}
}
