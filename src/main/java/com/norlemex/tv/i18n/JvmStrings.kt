package com.norlemex.tv.i18n

import unnamed.ServiceLocator

/**
 * Looks up a string resource by id in the application context that FlixApp hands to
 * ServiceLocator, formatted with the given arguments. Code without a context loads it by name.
 */
object JvmStrings : (Int, Array<out Any?>) -> String {
    override fun invoke(id: Int, args: Array<out Any?>): String {
        val resources = ServiceLocator.contextProvider!!.context.resources
        return if (args.isEmpty()) resources.getString(id) else resources.getString(id, *args)
    }
}
