package unnamed

import java.io.File

/** Outcome of CatalogClient.downloadSubtitle. */
sealed interface SubtitleResult

/** The subtitle was written to file. */
data class SubtitleFile(val file: File) : SubtitleResult

/** The server sent no subtitle text; message says so in the user's language. */
data class EmptySubtitle(val message: String) : SubtitleResult

/** HTTP 429: the subtitle download quota is spent for now. */
object RateLimited : SubtitleResult

/** HTTP 402: downloads need a paid plan. */
object PaymentRequired : SubtitleResult
