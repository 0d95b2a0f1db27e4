/*
 * Shows the sign-up step for entering a phone number and turns the country-code and phone fields
 * into one digits-only string for ISignUpCallback.onPhoneConfirmClicked. onInitViews sets panning,
 * offsets the card from the screen width and forces the phone row left-to-right. It then adds a
 * watcher that changes the allowed length depending on a leading zero. makeVisible fades the root
 * in and, like all view access here, needs the view to exist first.
 */
package ir.cylabex.app.view.signup

import androidx.core.view.ViewCompat
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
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
class PhoneFragment : BaseFragment(R.layout.fragment_signup_phone) {

    /**
     * Stays null until registerCallback runs. Confirm then only hides the keyboard and builds the
     * number.
     */
    private var callback: ISignUpCallback? = null

    companion object {

        fun newInstance(): PhoneFragment {
            val args = Bundle()
            val fragment = PhoneFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onInitViews(view: View, savedInstanceState: Bundle?) {

        // The card's top margin is width x × 0.85 × 0.65 plus dip(20) + dip(16), truncated.
        // Panning keeps it unchanged when the keyboard appears.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        (requireView().findViewById<CardView>(AppViewIds.contentCardView).layoutParams as RelativeLayout.LayoutParams)
                .topMargin = ((KeyboardUtils.display.getScreenSize(activityContext).x * (0.85)) * (0.65) + requireActivity().dip(20) + requireActivity().dip(16)).toInt()

        // A direction of 0 is left-to-right in ViewCompat, so the country code stays left of the
        // number even in right-to-left locales.
        ViewCompat.setLayoutDirection(requireView().findViewById(AppViewIds.phoneLayout), 0)

        requireView().findViewById<CardView>(AppViewIds.nextButtonCardView).setOnClickListener {
            // Only the phone field is checked for blank. An empty country-code field adds nothing
            // to the result.
            if (!requireView().findViewById<AppCompatEditText>(AppViewIds.phoneEditText).text.isNullOrBlank()) {
                JobIdFactory.hideKeyboard(requireView().findViewById(AppViewIds.phoneEditText), activity)
                // Every "+" is removed, so "+98" becomes "98".
                val countryCode = (requireView().findViewById<AppCompatEditText>(AppViewIds.countryCodeEditText).text.toString()).replace("+", "")
                // A single leading zero is dropped: "+98" with "09123456789" gives "989123456789".
                // A number without that zero is appended as typed, so "9123456789" gives the same
                // result.
                if (requireView().findViewById<AppCompatEditText>(AppViewIds.phoneEditText).text.toString().startsWith("0")) {
                    val phoneWithoutZero = (requireView().findViewById<AppCompatEditText>(AppViewIds.phoneEditText).text.toString()).substring(1)
                    callback?.onPhoneConfirmClicked(countryCode + phoneWithoutZero)
                } else callback?.onPhoneConfirmClicked(countryCode + requireView().findViewById<AppCompatEditText>(AppViewIds.phoneEditText).text)
            } else Toast.makeText(requireActivity(), getString(R.string.phone_number_can_t_be_empty), Toast.LENGTH_SHORT).show()
        }

        requireView().findViewById<AppCompatEditText>(AppViewIds.phoneEditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
            // The limit allows 11 characters when the text starts with 0 and 10 otherwise, so both
            // forms hold ten digits after the optional zero. New filters affect only later edits
            // and do not cut existing text.
            override fun afterTextChanged(editable: Editable?) {
                val text = editable.toString()
                if (text.startsWith("0")) requireView().findViewById<AppCompatEditText>(AppViewIds.phoneEditText).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(11))
                else requireView().findViewById<AppCompatEditText>(AppViewIds.phoneEditText).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(10))
            }
        })
    }

    /**
     * Hides the root instantly and then animates its alpha to 1 over 1000 ms after a 500 ms delay.
     */
    fun makeVisible() {
        requireView().findViewById<RelativeLayout>(AppViewIds.rootLayout).alpha = 0F
        requireView().findViewById<RelativeLayout>(AppViewIds.rootLayout).animate().setDuration(1_000).alpha(1F).setStartDelay(500).start()
    }

    /**
     * Stores the callback and returns the fragment for chaining after newInstance().
     */
    fun registerCallback(callback: ISignUpCallback): PhoneFragment {
        return this.apply {
            this.callback = callback
        }
    }
}
