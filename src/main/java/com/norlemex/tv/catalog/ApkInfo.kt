package com.norlemex.tv.catalog

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Reply of apk/info: the published release, and the file's size and checksum. */
@Serializable
data class ApkInfo(
    val version: String = "",
    @SerialName("version_code") val versionCode: Int? = null,
    val published: Boolean = false,
    val build: ApkBuild? = null,
    /** The build's file name (CatalogClient.buildApkFileUrl) and its SHA-256. */
    val file: String? = null,
    val sha256: String? = null,
)
