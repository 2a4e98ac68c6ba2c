/*
 * Keeps user settings in a private SharedPreferences file, copying each stored value into a
 * Compose mutable state when the object is built. Reads go through these states, so observers
 * recompose on change. Each setter updates the state first and then writes the same value under
 * its key, mostly with asynchronous apply. The two "offered" flags have no state and read prefs on
 * every access. Account data enters only through applyAccountSettings, which sets dubbed-only and
 * the account's subtitle user that hasAnyAccount checks.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.content.edit
import com.norlemex.tv.R
import com.norlemex.tv.catalog.AccountSettings

class StorytellerSettings(context: Context) {
  private val prefs = context.getSharedPreferences("storyteller.settings", Context.MODE_PRIVATE)

  /**
   * Defaults to false. Only toggleAllowCellular changes it, and prefs changed elsewhere after
   * construction are not seen here.
   */
  private val allowCellularState = mutableStateOf(prefs.getBoolean(KEY_CELLULAR, false))
  var allowCellular by allowCellularState
    private set

  // null — режим интерфейса не переопределён.
  private val uiOverrideState = mutableStateOf(prefs.getString(KEY_UI_MODE, null))
  /**
   * Read-only view of the state; setUiOverride is its only writer.
   */
  val uiOverride: String?
    get() = uiOverrideState.value

  /**
   * Defaults to true when the key is absent.
   */
  private val preferLowQualityOnCellularState = mutableStateOf(prefs.getBoolean(KEY_PREFER_LOW, true))
  var preferLowQualityOnCellular by preferLowQualityOnCellularState
    private set

  // Момент (мс), до которого квота субтитров израсходована; 0 — не задан.
  private val subtitleQuotaSpentUntilState = mutableStateOf(prefs.getLong(KEY_QUOTA_UNTIL, 0L))
  /**
   * startSubtitleQuota sets it to now plus 24 hours, e.g. a call at 1,000 ms stores 86,401,000.
   */
  var subtitleQuotaSpentUntil: Long by subtitleQuotaSpentUntilState
    private set

  // Сколько раз уже показаны вводные подсказки (см. INTRO_HINT_TIMES).
  private val introHintsShownState = mutableStateOf(prefs.getInt(KEY_INTRO_HINTS, 0))
  /**
   * Starts at 0 and grows by one per incrementIntroHints call; nothing here caps it at
   * INTRO_HINT_TIMES.
   */
  var introHintsShown: Int by introHintsShownState
    private set

  // Удалённое управление; по умолчанию включено.
  private val remoteControlEnabledState = mutableStateOf(prefs.getBoolean(KEY_REMOTE, true))
  /**
   * Only toggleRemoteControl flips it.
   */
  var remoteControlEnabled by remoteControlEnabledState
    private set

  // Показывать только дубляж.
  private val dubbedOnlyState = mutableStateOf(prefs.getBoolean(KEY_DUBBED_ONLY, false))
  /**
   * No setter exists; setDubbedOnly writes the backing state directly.
   */
  val dubbedOnly by dubbedOnlyState

  // OS-учётка аккаунта; null — её нет.
  private val accountSubtitleUserState =
    mutableStateOf(prefs.getString(KEY_ACCOUNT_OS_USER, null))
  /**
   * Written only by applyAccountSettings, which removes the key when the value becomes null.
   */
  val accountSubtitleUser: String? by accountSubtitleUserState

  /**
   * orEmpty gives a non-null String, so a missing key reads as empty. The three credentials are
   * set only by saveOsCredentials.
   */
  var osApiKey by mutableStateOf(prefs.getString(KEY_OS_KEY, "").orEmpty())
    private set
  var osPassword by mutableStateOf(prefs.getString(KEY_OS_PASS, "").orEmpty())
    private set
  var osUsername by mutableStateOf(prefs.getString(KEY_OS_USER, "").orEmpty())
    private set

  /**
   * The API key is not checked. Username "a" with password " " gives false.
   */
  val hasOsCredentials: Boolean get() = osUsername.isNotBlank() && osPassword.isNotBlank()

  // Есть ли своя OS-учётка или OS-учётка аккаунта.
  val hasAnyAccount: Boolean get() = hasOsCredentials || accountSubtitleUser != null

  // Гостю — разово предложить привязать e-mail; флаг — одноразовость.
  val guestEmailOffered: Boolean get() = prefs.getBoolean(KEY_GUEST_EMAIL_OFFERED, false)

  // Входящему — разово предложить вписать собственный OS-логин.
  val osLoginOfferedToAccount: Boolean get() = prefs.getBoolean(KEY_OS_OFFERED, false)

  /**
   * Принять настройки аккаунта: «только дубляж» и OS-учётку аккаунта.
   * Без входа учётка сбрасывается в null.
   */
  fun applyAccountSettings(account: AccountSettings) {
    // Runs before the early return below, so dubbed-only is applied even when the user is
    // unchanged.
    setDubbedOnly(account.dubbedOnly)
    // When OpenSubtitles is linked, this uses the linked username if it is set, otherwise the
    // localized "your account" string. When it is not linked, the result is always null.
    val user = account.openSubtitlesUsername?.takeIf { account.openSubtitlesLinked }
      ?: if (account.openSubtitlesLinked) {
        // Строки берутся из JvmStrings, загруженного по имени один раз.
        @Suppress("UNCHECKED_CAST")
        val resolver = stringResolver
          ?: (Class.forName("com.norlemex.tv.i18n.JvmStrings").getField("INSTANCE").get(null)
            as (Int, Array<out Any?>) -> String).also { stringResolver = it }
        // The first call loads the resolver by reflection and stores it in stringResolver. Later
        // calls reuse it. No format arguments are passed.
        resolver(R.string.main_settings_your_account, arrayOf())
      } else null
    // An unchanged user causes no state change and no disk write.
    if (user == accountSubtitleUser) return
    accountSubtitleUserState.value = user
    // edit{} applies asynchronously by default. Removing the key makes the next construction read
    // null.
    prefs.edit { if (user == null) remove(KEY_ACCOUNT_OS_USER) else putString(KEY_ACCOUNT_OS_USER, user) }
  }

  /**
   * An equal value returns early without writing.
   */
  fun setDubbedOnly(value: Boolean) {
    if (dubbedOnly == value) return
    dubbedOnlyState.value = value
    prefs.edit().putBoolean(KEY_DUBBED_ONLY, value).apply()
  }

  /**
   * Unlike setDubbedOnly, this has no equality check, so every call writes.
   */
  fun setUiOverride(value: String?) {
    uiOverrideState.value = value
    // commit, а не apply: запись синхронная.
    prefs.edit(commit = true) { if (value == null) remove(KEY_UI_MODE) else putString(KEY_UI_MODE, value) }
  }

  /**
   * The key and username are trimmed, e.g. " bob " becomes "bob". The password is stored
   * untouched.
   */
  fun saveOsCredentials(apiKey: String, username: String, password: String) {
    osApiKey = apiKey.trim()
    osUsername = username.trim()
    osPassword = password
    prefs.edit()
      .putString(KEY_OS_KEY, osApiKey)
      .putString(KEY_OS_USER, osUsername)
      .putString(KEY_OS_PASS, osPassword)
      .apply()
  }

  fun toggleAllowCellular() {
    // The new value is read back after flipping, so prefs receive exactly what the state holds.
    allowCellular = !allowCellular
    prefs.edit().putBoolean(KEY_CELLULAR, allowCellular).apply()
  }

  fun togglePreferLowQuality() {
    preferLowQualityOnCellular = !preferLowQualityOnCellular
    prefs.edit().putBoolean(KEY_PREFER_LOW, preferLowQualityOnCellular).apply()
  }

  fun toggleRemoteControl() {
    remoteControlEnabled = !remoteControlEnabled
    prefs.edit().putBoolean(KEY_REMOTE, remoteControlEnabled).apply()
  }

  /**
   * One-way: nothing here resets it to false. With no state behind it, changes trigger no
   * recomposition.
   */
  fun markGuestEmailOffered() = prefs.edit().putBoolean(KEY_GUEST_EMAIL_OFFERED, true).apply()

  fun markOsLoginOffered() = prefs.edit().putBoolean(KEY_OS_OFFERED, true).apply()

  /**
   * A repeat call restarts the window from the current time instead of extending it.
   */
  fun startSubtitleQuota() {
    subtitleQuotaSpentUntil = System.currentTimeMillis() + QUOTA_WINDOW_MS
    prefs.edit().putLong(KEY_QUOTA_UNTIL, subtitleQuotaSpentUntil).apply()
  }

  fun incrementIntroHints() {
    introHintsShown += 1
    prefs.edit().putInt(KEY_INTRO_HINTS, introHintsShown).apply()
  }

  companion object {
    /**
     * Public, unlike the other keys.
     */
    const val KEY_UI_MODE = "ui_mode"
    private const val KEY_CELLULAR = "allow_cellular"
    private const val KEY_PREFER_LOW = "prefer_low_cellular"
    private const val KEY_QUOTA_UNTIL = "os_quota_until"
    private const val KEY_INTRO_HINTS = "intro_hints_shown"
    private const val KEY_REMOTE = "remote_control"
    private const val KEY_DUBBED_ONLY = "dubbed_only"
    private const val KEY_ACCOUNT_OS_USER = "account_os_user"
    private const val KEY_OS_KEY = "os_api_key"
    private const val KEY_OS_USER = "os_username"
    private const val KEY_OS_PASS = "os_password"
    private const val KEY_GUEST_EMAIL_OFFERED = "guest_email_offered"
    private const val KEY_OS_OFFERED = "os_login_offered_to_account"

    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms.
     */
    private const val QUOTA_WINDOW_MS = 24L * 60 * 60 * 1000

    /** Сколько раз показывать вводные подсказки. */
    const val INTRO_HINT_TIMES = 2
  }
}
