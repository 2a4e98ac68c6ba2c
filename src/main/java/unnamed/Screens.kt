package unnamed

/** A destination of the [Navigator]. */
interface Screen

data object HomeScreen : Screen

// DetailScreen is the Java class Detail (titleId, tmdbId, tmdbKind).
// PlayerScreen is in PlayerScreen.kt.

/** The stream is being prepared before the player opens. */
data object BufferingScreen : Screen

data object SettingsScreen : Screen

data object OnboardingScreen : Screen

/** Pairs this device with an account by code. */
data object PairScreen : Screen

/** Sign-in; [openPlans] opens the plans page once signed in. */
data class SignInScreen(@JvmField val openPlans: Boolean) : Screen

data object ProfilesScreen : Screen

/** The phone remote. */
data object RemoteScreen : Screen

/** Titles with a cast member, by name. */
data class PersonScreen(val name: String) : Screen

/** Titles of a streaming provider. */
data class ProviderScreen(val providerId: Int, val name: String) : Screen
