/*
 * Shows one snackbar whose stock content is replaced by an inflated layout with a message, an
 * optional image and an optional action button, for a duration the caller chooses. show builds the
 * snackbar, keeps it in the shared field and displays it. It then fills or hides the views and,
 * after the first layout pass, changes the behavior in its CoordinatorLayout params. dismiss and
 * the action button act on whatever snackbar the field holds.
 */
package ir.cylabex.app.view.component.snackbar

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar
import org.jetbrains.anko.backgroundColor
import ir.cylabex.app.AppViewIds
import ir.cylabex.app.R
import ir.cylabex.app.tools.util.loadImage

object CustomSnackBar {

    /**
     * Latest snackbar shown; null before any show and once that snackbar is dismissed.
     */
    private var snackbar: Snackbar? = null

    fun dismiss() {
        snackbar?.dismiss()
    }

    fun show(rootLayout: ViewGroup, message: String, actionText: String?, imageRes: Int? = null, duration: Int = Snackbar.LENGTH_LONG, onRetry: () -> Unit) {

        snackbar = Snackbar.make(rootLayout, "", duration).addCallback(object : Snackbar.Callback() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                // The identity check stops a late callback from an older snackbar clearing a newer
                // one.
                if (snackbar === transientBottomBar) snackbar = null
            }
        })

        val snackbarLayout = snackbar?.view as ViewGroup
        snackbarLayout.removeAllViews()

        val inflater = rootLayout.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val snackbarView = inflater.inflate(R.layout.layout_custom_snackbar, null)

        // Zero is a transparent color, so with zero padding the inflated layout supplies all
        // visible styling.
        snackbarLayout.backgroundColor = 0
        snackbarLayout.setPadding(0, 0, 0, 0)
        snackbarLayout.addView(snackbarView)

        snackbar?.show()

        snackbarView.findViewById<AppCompatTextView>(AppViewIds.textView).text = message
        if (imageRes != null) {
            snackbarView.findViewById<AppCompatImageView>(AppViewIds.imageView).loadImage(imageRes)
        } else {
            snackbarView.findViewById<AppCompatImageView>(AppViewIds.imageView).visibility = View.GONE
        }
        if (actionText != null) {
            snackbarView.findViewById<AppCompatButton>(AppViewIds.actionButton).text = actionText
            snackbarView.findViewById<AppCompatButton>(AppViewIds.actionButton).setOnClickListener {
                dismiss()
                // onRetry runs 250 ms after dismissal starts, on the looper of the thread handling
                // the click.
                Handler().postDelayed({ onRetry.invoke() }, 250)
            }
        } else {
            // With a null actionText the button is removed from layout and onRetry is never
            // invoked.
            snackbarView.findViewById<AppCompatButton>(AppViewIds.actionButton).visibility = View.GONE
        }
        // Once laid out, swap in a behavior that keeps the snackbar from being swiped away
        snackbarLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val snackbarLayoutParams: ViewGroup.LayoutParams = snackbarLayout.layoutParams
                if (snackbarLayoutParams is CoordinatorLayout.LayoutParams) {
                    snackbarLayoutParams.setBehavior(DisableSwipeBehavior())
                    snackbarLayout.layoutParams = snackbarLayoutParams
                }
                // removeOnGlobalLayoutListener exists from API 16; removing the listener limits
                // the params change to the first layout.
                if (android.os.Build.VERSION.SDK_INT >= 16) {
                    snackbarLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                } else {
                    @Suppress("DEPRECATION")
                    snackbarLayout.viewTreeObserver.removeGlobalOnLayoutListener(this)
                }
            }
        })
    }

}
