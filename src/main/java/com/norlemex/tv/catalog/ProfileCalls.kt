package com.norlemex.tv.catalog

// The profile calls under the names that ProfileRepository gives them: each makes the call of the
// catalog client's own function (createProfile, patchProfile, adoptProfile), to be run by
// runHttpBlock or ApiResultCoroutine. The trailing argument is the decompiled continuation slot.

fun CreateProfileCoroutine(
    api: CatalogClient, displayName: String, avatarIndex: Int, colorIndex: Int, kids: Boolean, onboarded: Boolean?,
    continuation: Any?,
): suspend () -> ProfileWire = { api.createProfile(displayName, avatarIndex, colorIndex, kids, onboarded) }

fun UpdateProfileCoroutine(
    api: CatalogClient, viewerId: String, displayName: String?, avatarIndex: Int?, colorIndex: Int?, kids: Boolean?,
    preferredGenres: List<String>?, onboarded: Boolean?, continuation: Any?,
): suspend () -> ProfileWire =
    { api.patchProfile(viewerId, displayName, avatarIndex, colorIndex, kids, preferredGenres, onboarded) }

fun AdoptProfileCoroutine(
    api: CatalogClient, viewerId: String, displayName: String, avatarIndex: Int, colorIndex: Int, continuation: Any?,
): suspend () -> ProfileWire = { api.adoptProfile(viewerId, displayName, avatarIndex, colorIndex) }

/** A DELETE or other bodiless call, with the client's headers and token retry. */
suspend fun CatalogClient.request(method: String, url: String): String = executeRequest(method, url)

/** pushProgress as a block for withContext, in the decompiled call's form. */
fun PushProgressCoroutine(api: CatalogClient, items: List<ProgressWire>, continuation: Any?):
    suspend kotlinx.coroutines.CoroutineScope.() -> ProgressPutResponse? = { api.pushProgress(items) }

/**
 * Sets the account's parental PIN (POST me/parental-pin); a PIN already set is changed only with
 * the right [currentPin]. False when the server refuses it or can't be reached.
 */
suspend fun CatalogClient.updatePin(pin: String, currentPin: String?): Boolean = runCatching {
    executeRequest("POST", "$baseUrl/api/v1/me/parental-pin", json.encodeToString(wireSerializer<ParentalPinRequest>(), ParentalPinRequest(pin, currentPin)))
}.onFailure { if (it is kotlinx.coroutines.CancellationException) throw it }.isSuccess

/** Whether the account has a parental PIN now. */
suspend fun CatalogClient.hasPin(): Boolean = checkParentalPin()
