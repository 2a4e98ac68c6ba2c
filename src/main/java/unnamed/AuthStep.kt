package unnamed

/** The steps of PH.AuthScreen: email for a code, the code itself, or email and password. */
enum class AuthStep { CODE_EMAIL, CODE_ENTRY, PASSWORD }
