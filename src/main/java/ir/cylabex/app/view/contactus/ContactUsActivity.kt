/*
 * Hosts the contact-us fragment under a toolbar with an empty title, and is opened through the
 * companion's start.
 */
package ir.cylabex.app.view.contactus

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import org.jetbrains.anko.internals.AnkoInternals
import ir.cylabex.app.AppViewIds
import ir.cylabex.app.R
import ir.cylabex.app.view.base.BaseActivity

class ContactUsActivity : BaseActivity(true) {

    companion object {
        fun start(context: Context) {
            val intent = AnkoInternals.createIntent(context, ContactUsActivity::class.java, arrayOf())
            // FLAG_ACTIVITY_NEW_TASK lets start be called with a non-activity context such as the
            // application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private var fragment: ContactUsFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact_us)
        setSupportActionBar(findViewById<Toolbar>(AppViewIds.toolbar))
        setTitle("")
        // The fragment comes from the layout; the non-null cast throws if R.id.fragment holds no
        // ContactUsFragment.
        fragment = supportFragmentManager.findFragmentById(R.id.fragment) as ContactUsFragment
    }

}
