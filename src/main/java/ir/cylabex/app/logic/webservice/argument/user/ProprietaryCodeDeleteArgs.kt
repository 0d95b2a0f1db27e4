package ir.cylabex.app.logic.webservice.argument.user

/**
 * Wraps one Long organization id; the data class gives value-based equality.
 */
data class ProprietaryCodeDeleteArgs(val organizationId: Long)
