/*
 * Shows the sign-up step for entering an optional invitation code and passes the result to an
 * ISignUpCallback. onInitViews uses the same soft-input and width-based card offset as the other
 * sign-up steps. It then wires two buttons to one callback method. Submitting sends the typed
 * code, and skipping sends the literal "notNow".
 */
package ir.cylabex.app.view.signup

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.cardview.widget.CardView
import org.jetbrains.anko.dip
import ir.cylabex.app.AppViewIds
import ir.cylabex.app.R
import ir.cylabex.app.tools.KeyboardUtils
import ir.cylabex.app.tools.util.JobIdFactory
import ir.cylabex.app.view.base.BaseFragment

@SuppressLint("SetTextI18n")
class InvitationCodeFragment : BaseFragment(R.layout.fragment_invitation_code) {

    /**
     * Stays null until registerCallback runs. With no callback, both buttons do nothing beyond
     * their local effects.
     */
    private var callback: ISignUpCallback? = null

    companion object {

        fun newInstance(): InvitationCodeFragment {
            val args = Bundle()
            val fragment = InvitationCodeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onInitViews(view: View, savedInstanceState: Bundle?) {

        // Panning keeps the computed top margin intact under the keyboard. The margin is 0.85 ×
        // 0.65 of the screen-size x value plus dip(20) and dip(16), truncated to an Int.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        (requireView().findViewById<CardView>(AppViewIds.contentCardView).layoutParams as RelativeLayout.LayoutParams)
            .topMargin = ((KeyboardUtils.display.getScreenSize(activityContext).x * (0.85)) * (0.65) + requireActivity().dip(20) + requireActivity().dip(16)).toInt()

        requireView().findViewById<CardView>(AppViewIds.nextButtonCardView).setOnClickListener {
            // Whitespace-only input counts as empty, so the only way to skip is the separate
            // button below.
            if (!requireView().findViewById<AppCompatEditText>(AppViewIds.codeEditText).text.isNullOrBlank()) {
                JobIdFactory.hideKeyboard(requireView().findViewById(AppViewIds.codeEditText), activity)
                callback?.onInvitationCodeClicked(requireView().findViewById<AppCompatEditText>(AppViewIds.codeEditText).text.toString())
            } else Toast.makeText(requireActivity(), getString(R.string.invitation_code_can_t_be_empty), Toast.LENGTH_SHORT).show()
        }

        // Skipping clears the field and reports "notNow" through the same method as a real code.
        // The receiver therefore has to tell that value apart from a code a user might type.
        requireView().findViewById<CardView>(AppViewIds.afterInsertButtonCardView).setOnClickListener {
            requireView().findViewById<AppCompatEditText>(AppViewIds.codeEditText).setText("")
            callback?.onInvitationCodeClicked("notNow")
        }
    }

    /**
     * Stores the callback and returns this, so creation and registration can be chained.
     */
    fun registerCallback(callback: ISignUpCallback): InvitationCodeFragment {
        return this.apply {
            this.callback = callback
        }
    }
}
