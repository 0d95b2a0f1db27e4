/*
 * Downloads an update package through the system DownloadManager and opens the package installer
 * once the download completes. onCreate reads the version name and link from preferences, enqueues
 * the download into the public Downloads folder, and registers a completion receiver. The receiver
 * rebuilds the same file path, checks that the archive's signers match the app's own, and launches
 * an install intent before stopping the service. onDestroy unregisters the receiver, and the file
 * name built from the version and requestCode must match in both places.
 */
package ir.cylabex.app.logic

import android.app.DownloadManager
import android.app.Service
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.os.IBinder
import ir.cylabex.app.R
import ir.cylabex.app.model.pref.PreferenceManager
import ir.cylabex.app.tools.FileUtils
import ir.cylabex.app.tools.util.uniqueId
import org.jetbrains.anko.startService
import java.io.File

class DownloadNewVersionService : Service() {

    companion object {
        /**
         * This same value goes into the file name in onCreate and in the receiver, so both build
         * the same path.
         */
        val requestCode = uniqueId(99)

        fun start(context: Context) {
            context.startService<DownloadNewVersionService>()
        }
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action != null && intent.action == DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                // The path is rebuilt from current preferences, so latestVersionName must not
                // change between enqueueing and completion.
                if (intent.`package` != null && (intent.`package` == "ir.cylabex.app" || intent.`package` == "ir.cylabex.app.debug")) {
                    val version = PreferenceManager.getInstance(applicationContext).latestVersionName
                    val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Cylabex-$version($requestCode).apk")
                    openInstaller(file.absolutePath)
                    // Stopping leads to onDestroy, which unregisters this receiver.
                    stopSelf()
                }
        }
    }

    @Suppress("DEPRECATION")
    private fun isSignedLikeThisApp(path: String): Boolean {
        val pm = applicationContext.packageManager
        val archived = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES)?.signatures
        val own = pm.getPackageInfo(applicationContext.packageName, PackageManager.GET_SIGNATURES).signatures
        if (archived == null || own == null || archived.isEmpty()) return false
        return archived.toSet() == own.toSet()
    }

    private fun openInstaller(path: String) {
        // On a signer mismatch the installer is silently not opened.
        if (!isSignedLikeThisApp(path)) return
        val install = Intent(Intent.ACTION_VIEW)
        val file = File(path)
        install.setDataAndType(FileUtils.helper.toShareableUri(applicationContext, file), "application/vnd.android.package-archive")
        // A new-task flag is needed because the activity is started from the application context,
        // and the read grant lets the installer open the shared URI.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            applicationContext.startActivity(install)
        } catch (e: ActivityNotFoundException) {
            // A missing installer is only logged.
            e.printStackTrace()
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        val version = PreferenceManager.getInstance(applicationContext).latestVersionName
        val link = PreferenceManager.getInstance(applicationContext).latestVersionUpdateLink

        // Downloads over Wi-Fi or mobile data but not while roaming, and shows the app name and
        // formatted version in the download notification.
        val request = DownloadManager.Request(Uri.parse(link))
            .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
            .setAllowedOverRoaming(false)
            .setTitle(getString(R.string.app_name))
            .setDescription(String.format(getString(R.string.version_container), version))
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "Cylabex-$version($requestCode).apk")

        val manager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        manager.enqueue(request)
        registerReceiver(receiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(receiver)
    }
}
