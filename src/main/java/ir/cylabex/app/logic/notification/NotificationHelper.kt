/*
 * Posts a single app notification. The first construction creates its high-importance channel on
 * Android O and later. showNotification gets a builder from buildNotification and sets a tap
 * target: either a view intent for an external link, or NotificationIntentService started with the
 * title and content. It then posts with the fixed id 10, so each call replaces the previous
 * notification. When an image URL is given, fetchBitmap downloads it on a background thread, and
 * posting waits for it on the UI thread.
 */
package ir.cylabex.app.logic.notification

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import ir.cylabex.app.R
import ir.cylabex.app.logic.SingletonHolder
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Future
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class NotificationHelper private constructor(private val context: Context) {
    private val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(context)

    init {
        // Channels exist only from Android O. The id "Cylabex_1" must match the one passed in
        // buildNotification, or notifications on O and later have no channel to go to.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = "Cylabex_1"
            val name = context.getString(R.string.app_name)
            val importance = NotificationManager.IMPORTANCE_HIGH
            val mChannel: NotificationChannel

            mChannel = NotificationChannel(channelId, name, importance)


            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(mChannel)

        }
    }

    /**
     * The constructor is private, so instances come only through this companion, which receives
     * the constructor reference.
     */
    companion object : SingletonHolder<NotificationHelper, Context>(::NotificationHelper)

    private fun buildNotification(title: String?): NotificationCompat.Builder {
        val builder = NotificationCompat.Builder(context, "Cylabex_1")
        builder.setContentTitle(title).setVisibility(0).setPriority(0).setCategory("promo")
            .setChannelId("Cylabex_1").setSmallIcon(R.drawable.ic_stat_notification)
        return builder
    }

    /**
     * Makes a blocking HTTP request, which is why it is called only inside the doAsync block.
     * Returns null on an I/O error, including a malformed or null URL, or when the data cannot be
     * decoded as an image.
     */
    private fun fetchBitmap(url: String?): Bitmap? {
        var bitmap: Bitmap? = null
        try { // Download Image from URL
            val u = URL(url)
            val connection = u.openConnection() as HttpURLConnection
            try {
                connection.doInput = true
                connection.connect()
                val input = connection.inputStream
                input.use { bitmap = BitmapFactory.decodeStream(it) }
            } finally {
                connection.disconnect()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return bitmap
    }

    @SuppressLint("RestrictedApi")
    fun showNotification(title: String?, content: String?, picUrl: String?, outerLink: String?) {
        val builder = buildNotification(title)
        val pendingIntent: PendingIntent
        // A blank link counts as absent, since characters up to and including space are trimmed
        // before the empty check.
        if (outerLink != null && outerLink.trim { it <= ' ' } != "") { // has custom address
            val address = Uri.parse(outerLink)

            val intent = Intent(Intent.ACTION_VIEW, address)
            intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        } else {
            val intent = Intent(context, NotificationIntentService::class.java)
            intent.action = "ACTION_OPEN"
            intent.putExtra("NOTIFICATION_TITLE", title)
            intent.putExtra("NOTIFICATION_CONTENT", content)
            // Request code 0 with FLAG_UPDATE_CURRENT makes later calls update this same
            // PendingIntent, so its extras hold the latest title and content.
            pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
        builder.setContentIntent(pendingIntent)
        builder.setContentText(content)
        builder.setOngoing(false)
        builder.setAutoCancel(true)
        // Reaching mActions is what needs the RestrictedApi suppression.
        builder.mActions.clear()
        // with a picture, post the notification once the image has been loaded in the background
        val backgroundWork: Future<Unit>? = picUrl?.let { imageUrl ->
            doAsync {
                val bitmap = fetchBitmap(imageUrl)
                // A failed fetch passes null, so the notification is still posted, only without a
                // large icon.
                builder.setLargeIcon(bitmap)
                uiThread {
                    notificationManager.notify(10, builder.build())
                }
            }
        }
        // backgroundWork is null only when picUrl is null, and only then is the notification
        // posted right away. An empty URL still goes through the failing fetch first.
        backgroundWork ?: notificationManager.notify(10, builder.build())
    }
}
