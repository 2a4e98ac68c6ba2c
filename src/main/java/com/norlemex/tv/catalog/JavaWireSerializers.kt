package com.norlemex.tv.catalog

import kotlinx.serialization.KSerializer

// The Java wire classes carry their own generated serializer (X.$serializer) but no annotation the
// serialization plugin can see, so a Kotlin @Serializable class that holds one names its
// serializer through these objects.

@Suppress("UNCHECKED_CAST")
internal object MagnetSerializer : KSerializer<Magnet> by (Magnet.`$serializer`.INSTANCE as KSerializer<Magnet>)

@Suppress("UNCHECKED_CAST")
internal object TitleSummarySerializer :
    KSerializer<TitleSummary> by (TitleSummary.`$serializer`.INSTANCE as KSerializer<TitleSummary>)

@Suppress("UNCHECKED_CAST")
internal object UserWireSerializer : KSerializer<UserWire> by (UserWire.`$serializer`.INSTANCE as KSerializer<UserWire>)

@Suppress("UNCHECKED_CAST")
internal object ApkBuildSerializer : KSerializer<ApkBuild> by (ApkBuild.`$serializer`.INSTANCE as KSerializer<ApkBuild>)
