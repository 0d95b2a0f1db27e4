/*
 * Shows the sign-up step where the user enters the verification code and hands each button press
 * to an ISignUpCallback set through registerCallback. onInitViews places the content card under a
 * top area scaled from the screen width and wires the confirm, edit-phone and resend buttons.
 * Until registerCallback runs, clicks only clear the field or show a toast. The host can also
 * prefill the code with setActivationCodeText, but only once the view exists.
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
class CodeFragment : BaseFragment(R.layout.fragment_signup_code) {

    /**
     * Holds the receiver of the button actions. It stays null until registerCallback runs, and
     * each call site uses a safe call, so a missing callback drops the action.
     */
    private var callback: ISignUpCallback? = null

    companion object {

        fun newInstance(): CodeFragment {
            val args = Bundle()
            val fragment = CodeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onInitViews(view: View, savedInstanceState: Bundle?) {

        // ADJUST_PAN shifts the window instead of resizing it when the keyboard opens, so the
        // fixed top margin below is not squeezed. For example, a width value of 1080 px at density
        // 2 gives 1080*0.85*0.65 = 596.7, plus 40 and 32 for the two dip values, which truncates
        // to 668.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        (requireView().findViewById<CardView>(AppViewIds.contentCardView).layoutParams as RelativeLayout.LayoutParams)
                .topMargin = ((KeyboardUtils.display.getScreenSize(activityContext).x * (0.85)) * (0.65) + requireActivity().dip(20) + requireActivity().dip(16)).toInt()

        requireView().findViewById<CardView>(AppViewIds.nextButtonCardView).setOnClickListener {
            // Blank or whitespace-only input shows a toast instead. Other input is passed on as
            // typed, without trimming.
            if (!requireView().findViewById<AppCompatEditText>(AppViewIds.codeEditText).text.isNullOrBlank()) {
                JobIdFactory.hideKeyboard(requireView().findViewById(AppViewIds.codeEditText), activity)
                callback?.onCodeConfirmClicked(requireView().findViewById<AppCompatEditText>(AppViewIds.codeEditText).text.toString())
            } else Toast.makeText(requireActivity(), getString(R.string.verification_code_can_t_be_empty), Toast.LENGTH_SHORT).show()
        }

        // The field is cleared so no old code is left behind when the user returns after editing
        // the number.
        requireView().findViewById<CardView>(AppViewIds.fixNumberButtonCardView).setOnClickListener {
            requireView().findViewById<AppCompatEditText>(AppViewIds.codeEditText).setText("")
            callback?.onEditPhoneClicked()
        }
        // The field is cleared before the resend request, so only the next code can be confirmed.
        requireView().findViewById<CardView>(AppViewIds.resendButtonCardView).setOnClickListener {
            requireView().findViewById<AppCompatEditText>(AppViewIds.codeEditText).setText("")
            callback?.onResendCodeClicked()
        }
    }

    /**
     * Returns the same fragment so it can be chained after newInstance().
     */
    fun registerCallback(callback: ISignUpCallback): CodeFragment {
        return this.apply {
            this.callback = callback
        }
    }

    fun setPhoneNumber(phone: String) {
    }

    /**
     * Calls requireView, so it throws if the fragment's view has not been created yet.
     */
    fun setActivationCodeText(activationCode: String) {
        requireView().findViewById<AppCompatEditText>(AppViewIds.codeEditText).setText(activationCode)
    }
}
