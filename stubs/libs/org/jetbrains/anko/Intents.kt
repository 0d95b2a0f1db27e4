/*
 * Stand-in for Anko (org.jetbrains.anko:anko-commons 0.10.x, not served by any registry), written
 * from the app's callers: intents for a component class, with extras given as pairs.
 */
package org.jetbrains.anko

import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import org.jetbrains.anko.internals.AnkoInternals

inline fun <reified T : Any> Context.intentFor(vararg params: Pair<String, Any?>): Intent =
    AnkoInternals.createIntent(this, T::class.java, params)

inline fun <reified T : Service> Context.startService(vararg params: Pair<String, Any?>): ComponentName? =
    AnkoInternals.internalStartService(this, T::class.java, params)
