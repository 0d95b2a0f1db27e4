/*
 * Shows a dialog about the app's version state, driven by the clientVersionType and
 * latestVersionName stored in PreferenceManager. newInstance puts the start data into the
 * arguments, show decides whether to display at all, and onInitViews then fills the texts and
 * buttons. When the type is LATEST, only the current version and a close button appear. Any other
 * type offers a store link, and FORCE also blocks cancelling and lets the user close the app.
 */
package ir.cylabex.app.view.main.update

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import ir.cylabex.app.BuildConfig
import ir.cylabex.app.R
import ir.cylabex.app.logic.DownloadNewVersionService
import ir.cylabex.app.logic.webservice.response.version.ClientVersionTypeEnum
import ir.cylabex.app.model.pref.PreferenceManager
import ir.cylabex.app.tools.util.loadImage
import ir.cylabex.app.view.base.BaseDialogFragment
import kotlinx.android.synthetic.main.dialog_update_version.*
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

class UpdateClientVersionDialogFragment : BaseDialogFragment(R.layout.dialog_update_version), EasyPermissions.PermissionCallbacks {

    override fun onInitViews(rootView: View, savedInstanceState: Bundle?) {
        // Makes the dialog window's background transparent, so only the layout's own drawn content
        // is visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // The cast throws if the fragment was not built through newInstance, because the
        // "startData" argument would then be missing.
        val startData = arguments?.getSerializable("startData") as UpdateClientVersionDialogFragmentStartData

        backTitleImageView.loadImage(R.drawable.img_holy_circle, true)
        titleImageView.loadImage(R.drawable.img_cylabex_name_2, true)

        when (PreferenceManager.getInstance(activityContext).clientVersionType) {
            ClientVersionTypeEnum.LATEST -> {
                // A dialog not opened by the user closes at once when the client is up to date.
                // setShowing(false) is called here just as show does in its own skip case.
                if (startData.isFromUserAction.not()) {
                    dismiss()
                    setShowing(false)
                    return
                }
                titleTextView.text = getString(R.string.update)
                contentTextView.text = String.format(getString(R.string.current_version_container), BuildConfig.VERSION_NAME)
                negativeButton.visibility = View.GONE
                positiveButton.setText(R.string.action_close)
                positiveButton.setOnClickListener { dismiss() }
            }
            else -> {
                val newVersionName = PreferenceManager.getInstance(activityContext).latestVersionName
                // Builds three lines: the generic new-version message, then the installed
                // VERSION_NAME, then the stored latest name.
                val newVersion = getString(R.string.new_version_message) +
                        "\n" + String.format(getString(R.string.current_version_container), BuildConfig.VERSION_NAME) +
                        "\n" + String.format(getString(R.string.new_version_container), newVersionName)
                contentTextView.text = newVersion
                positiveButton.setText(R.string.action_update)
                positiveButton.setOnClickListener {
                    // Tries the market: scheme first. If no app handles it,
                    // ActivityNotFoundException leads to the same page on the web store URL.
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${BuildConfig.APPLICATION_ID}")))
                    } catch (e: ActivityNotFoundException) {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${BuildConfig.APPLICATION_ID}")))
                    }
                }
                // Reads the type again. Any value other than FORCE (and LATEST, handled above)
                // gets the ordinary dismissible update dialog.
                when (PreferenceManager.getInstance(activityContext).clientVersionType) {
                    ClientVersionTypeEnum.FORCE -> {
                        // Back presses and outside taps cannot close a forced update, so only the
                        // two buttons can leave it.
                        isCancelable = false
                        titleTextView.text = getString(R.string.force_update)
                        negativeButton.setText(R.string.action_close_app)
                        // Closing here also finishes the host activity, so the current screen does
                        // not stay open on a forced update.
                        negativeButton.setOnClickListener { dismiss().also { activity?.finish() } }
                    }
                    else -> {
                        titleTextView.text = getString(R.string.update)
                        negativeButton.setText(R.string.action_close)
                        negativeButton.setOnClickListener { dismiss() }
                    }
                }
            }
        }
    }

    /**
     * Avoids a stale prompt. For example, if the stored type is FORCE and latestVersionName is
     * "2.1" while the installed VERSION_NAME is also "2.1", the type is rewritten to LATEST and
     * nothing is shown.
     */
    fun show(context: Context, manager: FragmentManager?) {
        val latestVersionName = PreferenceManager.getInstance(context).latestVersionName
        if (PreferenceManager.getInstance(context).clientVersionType != ClientVersionTypeEnum.LATEST && BuildConfig.VERSION_NAME == latestVersionName) {
            PreferenceManager.getInstance(context).clientVersionType = ClientVersionTypeEnum.LATEST
            setShowing(false)
        } else {
            // A LATEST state still reaches onInitViews, which then closes the dialog unless the
            // start data marks a user action.
            super.show(manager)
        }
    }

    //Permission
    private fun checkPermissions() {
        EasyPermissions.requestPermissions(PermissionRequest.Builder(this, REQUEST_CODE_DOWNLOAD_PERMISSION, *DOWNLOAD_PERMISSIONS)
                .setRationale(R.string.download_new_version)
                .setTheme(R.style.AppCompatAlertDialogStyle)
                .build()
        )
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        // Only the download request code is acted on; grants for any other code are ignored.
        when (requestCode) {
            REQUEST_CODE_DOWNLOAD_PERMISSION -> {
                // Starts the download service, then closes both the dialog and its activity.
                DownloadNewVersionService.start(activityContext)
                dismiss()
                activity?.finish()
            }
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {}

    companion object {

        const val REQUEST_CODE_DOWNLOAD_PERMISSION = 1

        val DOWNLOAD_PERMISSIONS = arrayOf(
                WRITE_EXTERNAL_STORAGE
        )

        /**
         * Stores the start data under the same "startData" key that onInitViews reads back.
         */
        fun newInstance(startData: UpdateClientVersionDialogFragmentStartData): UpdateClientVersionDialogFragment {
            val fragment = UpdateClientVersionDialogFragment()
            val args = Bundle()
            args.putSerializable("startData", startData)
            fragment.arguments = args
            return fragment
        }
    }
}
