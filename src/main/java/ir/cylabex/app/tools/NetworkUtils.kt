package ir.cylabex.app.tools

import android.content.Context
import android.net.ConnectivityManager

class NetworkUtils {
    companion object {
        // True only when there is an active network and it is connected.
        fun isConnected(context: Context): Boolean {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            return connectivityManager?.activeNetworkInfo?.isConnected == true
        }

        fun isNetworkAvailable(context: Context): Boolean = isConnected(context)
    }
}
