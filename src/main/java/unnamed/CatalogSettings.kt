package unnamed

/**
 * Reads the app's settings ("storyteller.settings") through the application context that FlixApp
 * hands to [ServiceLocator].
 */
object CatalogSettings {
    fun read(): StorytellerSettings = StorytellerSettings(ServiceLocator.contextProvider!!.context)
}
