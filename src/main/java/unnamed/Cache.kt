package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * What MainActivity takes out of its intents, held until the UI takes it.
 */
object Cache {
    /** Title whose detail screen was asked for ("open_title_id"); MainContent opens it and clears it. */
    val openTitleId = MutableStateFlow<Long?>(null)

    /** Token of the last flixzera://entrar link, for the sign-in code. */
    val loginToken = MutableStateFlow<String?>(null)
}
