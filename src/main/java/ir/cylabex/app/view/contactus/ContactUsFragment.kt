/*
 * Lists contact rows in an expandable RecyclerView and opens a web page or an email chooser when
 * the matching row is tapped. newInstance passes a title through the arguments bundle, which
 * onCreate reads back. onInitViews builds the adapter with this fragment as its click listener,
 * then reload fills it with four fixed rows. Clicks are routed by comparing a row's title with
 * localized strings.
 */
package ir.cylabex.app.view.contactus

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aminography.primeadapter.PrimeDataHolder
import com.aminography.primeadapter.callback.OnRecyclerViewItemClickListener
import ir.cylabex.app.AppViewIds
import ir.cylabex.app.R
import ir.cylabex.app.view.base.BaseFragment
import ir.cylabex.app.view.contactus.adapter.ContactUsListAdapter
import ir.cylabex.app.view.contactus.dataholder.ContactUsAddressDataHolder
import ir.cylabex.app.view.contactus.dataholder.ContactUsDataHolder
import ir.cylabex.app.view.contactus.dataholder.ContactUsExtensibleDataHolder

@SuppressLint("SetTextI18n")
class ContactUsFragment : BaseFragment(R.layout.fragment_contact_us), OnRecyclerViewItemClickListener {

    companion object {
        private const val ARG_TITLE = "ARG_TITLE"

        /**
         * Storing the title in arguments lets it survive fragment recreation, unlike a constructor
         * parameter.
         */
        fun newInstance(title: String = ""): ContactUsFragment {
            val fragment = ContactUsFragment()
            val args = Bundle()
            args.putString(ARG_TITLE, title)
            fragment.arguments = args
            return fragment
        }
    }

    private var title = ""

    private var adapter: ContactUsListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An absent argument falls back to the empty string.
        title = arguments?.getString(ARG_TITLE) ?: ""
    }

    override fun onInitViews(rootView: View, savedInstanceState: Bundle?) {
        adapter = com.aminography.primeadapter.PrimeAdapter
            .with(view?.findViewById<RecyclerView>(AppViewIds.recyclerView)!!)
            .setLayoutManager(LinearLayoutManager(activity))
            .setItemClickListener(this)
            .setHasFixedSize(true)
            .setExpandable(true)
            .setNestedScrollingEnabled(false)
            .set()
            .build(ContactUsListAdapter::class.java)
        // reload goes through adapter?., so called before the builder it would silently do
        // nothing.
        reload()
    }

    private fun reload() {
        val list = mutableListOf<PrimeDataHolder>().apply {
            add(ContactUsExtensibleDataHolder(getString(R.string.foundation_in_social_networks), R.drawable.ic_telegram_white))
            add(ContactUsDataHolder(getString(R.string.web), R.drawable.ic_world_white_16dp))
            add(ContactUsDataHolder(getString(R.string.mail), R.drawable.ic_gmail_white))
            add(ContactUsAddressDataHolder(R.drawable.ic_pin_drop_black_24dp))
        }
        adapter?.replaceDataList(list)
    }

    override fun onItemClick(primeDataHolder: PrimeDataHolder) {
        if (primeDataHolder is ContactUsDataHolder) {
            // Matching uses the same localized strings the rows were built with, so a row whose
            // title equals neither string, or one that is not a ContactUsDataHolder, does nothing.
            when (primeDataHolder.title) {
                getString(R.string.web) -> openWebPage("https://foundation.example")
                getString(R.string.mail) -> shareText()
            }
        }
    }

    override fun onItemLongClick(primeDataHolder: PrimeDataHolder) {
    }

    private fun openWebPage(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        startActivity(intent)
    }

    private fun shareText() {
        val emailIntent = Intent(Intent.ACTION_SENDTO)
        // ACTION_SENDTO with a bare mailto: URI limits handlers to email apps; the address goes in
        // EXTRA_EMAIL as an array.
        emailIntent.data = Uri.parse("mailto:")
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("info@foundation.example"))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Foundation")
        // The chooser lets the user pick the email app each time instead of using a default.
        startActivity(Intent.createChooser(emailIntent, "Email via..."))
    }

}
