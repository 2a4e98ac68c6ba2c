/*
 * Describes one playback source by magnet URI and info hash plus stats and flags, converts it to
 * and from a kotlinx.serialization format, and turns it into a Magnet. Decoding runs through
 * $serializer.deserialize, which collects elements by index into locals and a presence mask, then
 * calls the mask constructor. That constructor rejects a missing magnet_uri or info_hash and fills
 * every absent field with its default. Encoding runs through $serializer.serialize and writeSelf,
 * which omit fields equal to those defaults. Element index i and mask bit 1 << i tie the
 * descriptor, childSerializers, deserialize, the constructor and writeSelf together, so adding or
 * moving a field means changing all of them.
 */
package com.norlemex.tv.catalog;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

/**
 * Wire form of one playback source, with two required fields and fourteen optional ones. An absent
 * optional field defaults to null, 0, false or CollectionsKt.emptyList().
 */
@Serializable
public final class SourceOption {
    public static final int $stable = 8;
    public static final Companion Companion = new Companion();
    /**
     * Only slot 15 holds a serializer, for the list of strings in peer_hints. The other slots stay
     * null because writeSelf and deserialize name those elements' serializers directly. The same
     * array instance is handed out by getChildSerializers.
     */
    private static final KSerializer[] $childSerializers = {null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, new ArrayListSerializer(StringSerializer.INSTANCE)};
    private final String magnetUri;
    private final String infoHash;
    private final Integer fileIndex;
    private final String label;
    private final String quality;
    private final String language;
    private final Long sizeBytes;
    private final Integer seeders;
    private final String indexer;
    private final Integer avgTimeToPlayMs;
    private final Double score;
    /**
     * A primitive, like dead and foreignDub, so an absent element stores 0 here instead of null.
     */
    private final int consecutiveFailures;
    private final boolean dead;
    private final Integer seedersLive;
    private final boolean foreignDub;
    /**
     * An absent element gives an empty list, and element 15 uses a non-nullable list serializer,
     * so hashCode can call this field without a null check.
     */
    private final List<String> peerHints;

    /** Deserialization constructor; the bits of {@code seen} mark which fields were present. */
    public SourceOption(int seen, String magnetUri, String infoHash, Integer fileIndex, String label, String quality,
            String language, Long sizeBytes, Integer seeders, String indexer, Integer avgTimeToPlayMs, Double score,
            int consecutiveFailures, boolean dead, Integer seedersLive, boolean foreignDub, List peerHints) {
        // magnetUri and infoHash are required
        if (3 != (seen & 3)) {
            // Mask 3 covers bits 1 and 2. For example seen = 0x8001 (magnet_uri and peer_hints
            // only) gives 0x8001 & 3 = 1, so this throws and names info_hash as missing.
            PluginExceptionsKt.throwMissingFieldException(seen, 3, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.magnetUri = magnetUri;
        this.infoHash = infoHash;
        // Each optional field follows this pattern: if bit 1 << index is clear, the element was
        // absent and the passed argument is ignored. For example fileIndex is element 2 and bit 4,
        // and language is element 5 and bit 0x20.
        if ((seen & 4) == 0) {
            this.fileIndex = null;
        } else {
            this.fileIndex = fileIndex;
        }
        if ((seen & 8) == 0) {
            this.label = null;
        } else {
            this.label = label;
        }
        if ((seen & 0x10) == 0) {
            this.quality = null;
        } else {
            this.quality = quality;
        }
        if ((seen & 0x20) == 0) {
            this.language = null;
        } else {
            this.language = language;
        }
        if ((seen & 0x40) == 0) {
            this.sizeBytes = null;
        } else {
            this.sizeBytes = sizeBytes;
        }
        if ((seen & 0x80) == 0) {
            this.seeders = null;
        } else {
            this.seeders = seeders;
        }
        if ((seen & 0x100) == 0) {
            this.indexer = null;
        } else {
            this.indexer = indexer;
        }
        if ((seen & 0x200) == 0) {
            this.avgTimeToPlayMs = null;
        } else {
            this.avgTimeToPlayMs = avgTimeToPlayMs;
        }
        if ((seen & 0x400) == 0) {
            this.score = null;
        } else {
            this.score = score;
        }
        // consecutiveFailures is element 11 and bit 0x800; its default is the int 0.
        if ((seen & 0x800) == 0) {
            this.consecutiveFailures = 0;
        } else {
            this.consecutiveFailures = consecutiveFailures;
        }
        if ((seen & 0x1000) == 0) {
            this.dead = false;
        } else {
            this.dead = dead;
        }
        if ((seen & 0x2000) == 0) {
            this.seedersLive = null;
        } else {
            this.seedersLive = seedersLive;
        }
        if ((seen & 0x4000) == 0) {
            this.foreignDub = false;
        } else {
            this.foreignDub = foreignDub;
        }
        // An absent list becomes CollectionsKt.emptyList() rather than null. hashCode calls peerHints.hashCode() with
        // no null check.
        this.peerHints = (seen & 0x8000) == 0 ? CollectionsKt.emptyList() : peerHints;
    }

    /**
     * Returns the shared array itself, so writing into it would change what writeSelf,
     * childSerializers and deserialize use.
     */
    public static final KSerializer[] getChildSerializers() {
        return $childSerializers;
    }

    /**
     * Each optional field is skipped when it equals the default the constructor gives an absent
     * field, unless output.shouldEncodeElementDefault() is true. This way a default value and a missing key read back the
     * same. Changing a default means changing it both here and in the constructor.
     */
    public static final void writeSelf(SourceOption option, CompositeEncoder output, SerialDescriptor descriptor) {
        KSerializer[] serializers = $childSerializers;
        output.encodeStringElement(descriptor, 0, option.magnetUri);
        output.encodeStringElement(descriptor, 1, option.infoHash);
        // For example, when shouldEncodeElementDefault is false, a null fileIndex is left out; a
        // later decode then sees no bit 4 and restores null, so the value comes back unchanged.
        if (output.shouldEncodeElementDefault(descriptor, 2) || option.fileIndex != null) {
            output.encodeNullableSerializableElement(descriptor, 2, IntSerializer.INSTANCE, option.fileIndex);
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || option.label != null) {
            output.encodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, option.label);
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || option.quality != null) {
            output.encodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, option.quality);
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || option.language != null) {
            output.encodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, option.language);
        }
        if (output.shouldEncodeElementDefault(descriptor, 6) || option.sizeBytes != null) {
            output.encodeNullableSerializableElement(descriptor, 6, LongSerializer.INSTANCE, option.sizeBytes);
        }
        if (output.shouldEncodeElementDefault(descriptor, 7) || option.seeders != null) {
            output.encodeNullableSerializableElement(descriptor, 7, IntSerializer.INSTANCE, option.seeders);
        }
        if (output.shouldEncodeElementDefault(descriptor, 8) || option.indexer != null) {
            output.encodeNullableSerializableElement(descriptor, 8, StringSerializer.INSTANCE, option.indexer);
        }
        if (output.shouldEncodeElementDefault(descriptor, 9) || option.avgTimeToPlayMs != null) {
            output.encodeNullableSerializableElement(descriptor, 9, IntSerializer.INSTANCE, option.avgTimeToPlayMs);
        }
        if (output.shouldEncodeElementDefault(descriptor, 10) || option.score != null) {
            output.encodeNullableSerializableElement(descriptor, 10, DoubleSerializer.INSTANCE, option.score);
        }
        // The non-null count is compared with 0, the two booleans with false, and the list with
        // CollectionsKt.emptyList(). Each matches its constructor default.
        if (output.shouldEncodeElementDefault(descriptor, 11) || option.consecutiveFailures != 0) {
            output.encodeIntElement(descriptor, 11, option.consecutiveFailures);
        }
        if (output.shouldEncodeElementDefault(descriptor, 12) || option.dead) {
            output.encodeBooleanElement(descriptor, 12, option.dead);
        }
        if (output.shouldEncodeElementDefault(descriptor, 13) || option.seedersLive != null) {
            output.encodeNullableSerializableElement(descriptor, 13, IntSerializer.INSTANCE, option.seedersLive);
        }
        if (output.shouldEncodeElementDefault(descriptor, 14) || option.foreignDub) {
            output.encodeBooleanElement(descriptor, 14, option.foreignDub);
        }
        // Intrinsics.areEqual uses List.equals, so any empty list is skipped, not only the shared
        // empty instance.
        if (output.shouldEncodeElementDefault(descriptor, 15) || !Intrinsics.areEqual(option.peerHints, CollectionsKt.emptyList())) {
            // Uses the string-list serializer from slot 15 of the shared array.
            output.encodeSerializableElement(descriptor, 15, serializers[15], option.peerHints);
        }
    }

    /** Builds a magnet whose id is negative, derived from the option's index: -(index + 1). */
    public final Magnet toMagnet(int index) {
        // Index 0 gives id -1 and index 4 gives -5. Adding 1L before negating works in long
        // arithmetic, so index Integer.MAX_VALUE yields -2147483648 without int overflow.
        return new Magnet(-(index + 1L), magnetUri, infoHash, fileIndex, label, quality, language, sizeBytes, seeders,
                avgTimeToPlayMs, indexer, consecutiveFailures, dead, seedersLive, foreignDub, peerHints);
    }

    @Override
    public final int hashCode() {
        // Folds all sixteen fields with multiplier 31 in declaration order, counting a null as 0
        // and a boolean as 1231 for true or 1237 for false, as Boolean.hashCode does. It uses the
        // same fields as equals, so equal options hash alike.
        int result = (magnetUri.hashCode() * 31 + infoHash.hashCode()) * 31;
        Integer fileIndex = this.fileIndex;
        int absent = 0;
        int withFileIndex = (result + (fileIndex == null ? 0 : fileIndex.hashCode())) * 31;
        String label = this.label;
        int withLabel = (withFileIndex + (label == null ? 0 : label.hashCode())) * 31;
        String quality = this.quality;
        int withQuality = (withLabel + (quality == null ? 0 : quality.hashCode())) * 31;
        String language = this.language;
        int withLanguage = (withQuality + (language == null ? 0 : language.hashCode())) * 31;
        Long sizeBytes = this.sizeBytes;
        int withSizeBytes = (withLanguage + (sizeBytes == null ? 0 : sizeBytes.hashCode())) * 31;
        Integer seeders = this.seeders;
        int withSeeders = (withSizeBytes + (seeders == null ? 0 : seeders.hashCode())) * 31;
        String indexer = this.indexer;
        int withIndexer = (withSeeders + (indexer == null ? 0 : indexer.hashCode())) * 31;
        Integer avgTimeToPlayMs = this.avgTimeToPlayMs;
        int withAvgTime = (withIndexer + (avgTimeToPlayMs == null ? 0 : avgTimeToPlayMs.hashCode())) * 31;
        Double score = this.score;
        // A single expression folds in score, the raw consecutiveFailures int and dead.
        int withDead = (((withAvgTime + (score == null ? 0 : score.hashCode())) * 31 + consecutiveFailures) * 31
                + (dead ? 1231 : 1237)) * 31;
        Integer seedersLive = this.seedersLive;
        // absent is the 0 counted for a null seedersLive.
        int withForeignDub = ((withDead + (seedersLive != null ? seedersLive.hashCode() : absent)) * 31
                + (foreignDub ? 1231 : 1237)) * 31;
        return peerHints.hashCode() + withForeignDub;
    }

    @Override
    public final String toString() {
        String magnetUri = this.magnetUri;
        String infoHash = this.infoHash;
        Integer fileIndex = this.fileIndex;
        String label = this.label;
        String quality = this.quality;
        String language = this.language;
        Long sizeBytes = this.sizeBytes;
        Integer seeders = this.seeders;
        String indexer = this.indexer;
        Integer avgTimeToPlayMs = this.avgTimeToPlayMs;
        Double score = this.score;
        int consecutiveFailures = this.consecutiveFailures;
        boolean dead = this.dead;
        Integer seedersLive = this.seedersLive;
        boolean foreignDub = this.foreignDub;
        List<String> peerHints = this.peerHints;
        // Prints all sixteen fields in declaration order; a null field prints as null.
        StringBuilder builder = new StringBuilder("SourceOption(magnetUri=").append(magnetUri).append(", infoHash=").append(infoHash).append(", fileIndex=");
        builder.append(fileIndex);
        builder.append(", label=");
        builder.append(label);
        builder.append(", quality=");
        builder.append(quality).append(", language=").append(language).append(", sizeBytes=");
        return builder.append(sizeBytes).append(", seeders=").append(seeders).append(", indexer=").append(indexer)
                .append(", avgTimeToPlayMs=").append(avgTimeToPlayMs).append(", score=").append(score)
                .append(", consecutiveFailures=").append(consecutiveFailures).append(", dead=").append(dead)
                .append(", seedersLive=").append(seedersLive).append(", foreignDub=").append(foreignDub)
                .append(", peerHints=").append(peerHints).append(")").toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SourceOption)) {
            return false;
        }
        SourceOption option = (SourceOption) o;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals. For the Double
        // score this means NaN equals NaN, while 0.0 and -0.0 differ.
        if (!Intrinsics.areEqual(magnetUri, option.magnetUri)) {
            return false;
        }
        if (!Intrinsics.areEqual(infoHash, option.infoHash)) {
            return false;
        }
        if (!Intrinsics.areEqual(fileIndex, option.fileIndex)) {
            return false;
        }
        if (!Intrinsics.areEqual(label, option.label)) {
            return false;
        }
        if (!Intrinsics.areEqual(quality, option.quality)) {
            return false;
        }
        if (!Intrinsics.areEqual(language, option.language)) {
            return false;
        }
        if (!Intrinsics.areEqual(sizeBytes, option.sizeBytes)) {
            return false;
        }
        if (!Intrinsics.areEqual(seeders, option.seeders)) {
            return false;
        }
        if (!Intrinsics.areEqual(indexer, option.indexer)) {
            return false;
        }
        if (!Intrinsics.areEqual(avgTimeToPlayMs, option.avgTimeToPlayMs)) {
            return false;
        }
        if (!Intrinsics.areEqual(score, option.score)) {
            return false;
        }
        if (consecutiveFailures != option.consecutiveFailures) {
            return false;
        }
        if (dead != option.dead) {
            return false;
        }
        if (!Intrinsics.areEqual(seedersLive, option.seedersLive)) {
            return false;
        }
        if (foreignDub != option.foreignDub) {
            return false;
        }
        // List equality is element by element in order, so two different list types holding the
        // same strings in the same order are equal.
        if (!Intrinsics.areEqual(peerHints, option.peerHints)) {
            return false;
        }
        return true;
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            // Sixteen elements, each at the index of its addElement call. Only the first two calls
            // pass false, which makes magnet_uri and info_hash the required ones.
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.norlemex.tv.catalog.SourceOption", INSTANCE, 16);
            pluginDescriptor.addElement("magnet_uri", false);
            pluginDescriptor.addElement("info_hash", false);
            pluginDescriptor.addElement("file_index", true);
            pluginDescriptor.addElement("label", true);
            pluginDescriptor.addElement("quality", true);
            pluginDescriptor.addElement("language", true);
            pluginDescriptor.addElement("size_bytes", true);
            // The seeders field is read and written under the name seeders_snapshot.
            pluginDescriptor.addElement("seeders_snapshot", true);
            // The indexer field is read and written under the name source_indexer.
            pluginDescriptor.addElement("source_indexer", true);
            pluginDescriptor.addElement("avg_time_to_play_ms", true);
            pluginDescriptor.addElement("score", true);
            pluginDescriptor.addElement("consecutive_failures", true);
            pluginDescriptor.addElement("dead", true);
            pluginDescriptor.addElement("seeders_live", true);
            pluginDescriptor.addElement("foreign_dub", true);
            pluginDescriptor.addElement("peer_hints", true);
            descriptor = pluginDescriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Index order here must match the descriptor. The nullable wrappers mark the elements
            // whose fields can hold null.
            KSerializer[] serializers = SourceOption.getChildSerializers();
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            KSerializer fileIndexSerializer = BuiltinSerializersKt.getNullable(intSerializer);
            KSerializer labelSerializer = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer qualitySerializer = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer languageSerializer = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer sizeBytesSerializer = BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE);
            KSerializer seedersSerializer = BuiltinSerializersKt.getNullable(intSerializer);
            KSerializer indexerSerializer = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer avgTimeSerializer = BuiltinSerializersKt.getNullable(intSerializer);
            KSerializer scoreSerializer = BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE);
            KSerializer seedersLiveSerializer = BuiltinSerializersKt.getNullable(intSerializer);
            KSerializer peerHintsSerializer = serializers[15];
            KSerializer[] result = new KSerializer[16];
            result[0] = stringSerializer;
            result[1] = stringSerializer;
            result[2] = fileIndexSerializer;
            result[3] = labelSerializer;
            result[4] = qualitySerializer;
            result[5] = languageSerializer;
            result[6] = sizeBytesSerializer;
            result[7] = seedersSerializer;
            result[8] = indexerSerializer;
            result[9] = avgTimeSerializer;
            result[10] = scoreSerializer;
            // consecutiveFailures uses the plain int serializer because its field is a primitive
            // int.
            result[11] = intSerializer;
            // The boolean serializer is stored at index 12 for dead and reused at index 14 for
            // foreignDub.
            BooleanSerializer booleanSerializer = (BooleanSerializer) (result[12] = BooleanSerializer.INSTANCE);
            result[13] = seedersLiveSerializer;
            result[14] = booleanSerializer;
            result[15] = peerHintsSerializer;
            return result;
        }

        @Override
        public final SourceOption deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder composite = decoder.beginStructure(descriptor);
            KSerializer[] serializers = SourceOption.getChildSerializers();
            String indexer = null;
            Integer seedersLive = null;
            Double score = null;
            Integer avgTimeToPlayMs = null;
            String magnetUri = null;
            List peerHints = null;
            Integer fileIndex = null;
            String label = null;
            String quality = null;
            String language = null;
            Long sizeBytes = null;
            Integer seeders = null;
            String infoHash = null;
            // Bit 1 << i is set once element i has been read. For example, reading magnet_uri,
            // info_hash and score gives 1 | 2 | 0x400 = 0x403.
            int seen = 0;
            int reading = 1;
            int consecutiveFailures = 0;
            boolean dead = false;
            boolean foreignDub = false;
            // Locals start at the same values the constructor uses as defaults, but only the seen
            // bit decides whether a value is kept. Index -1 ends the loop, and an unknown index
            // throws UnknownFieldException. A repeated field replaces the earlier local.
            while (reading != 0) {
                int index = composite.decodeElementIndex(descriptor);
                switch (index) {
                    case -1:
                        reading = 0;
                        break;
                    case 0:
                        magnetUri = composite.decodeStringElement(descriptor, 0);
                        seen |= 1;
                        break;
                    case 1:
                        infoHash = composite.decodeStringElement(descriptor, 1);
                        seen |= 2;
                        break;
                    case 2:
                        // Bit 4 is set even when the element decodes to null, which stores the
                        // same null an absent element would.
                        fileIndex = (Integer) composite.decodeNullableSerializableElement(descriptor, 2, IntSerializer.INSTANCE, fileIndex);
                        seen |= 4;
                        break;
                    case 3:
                        label = (String) composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, label);
                        seen |= 8;
                        break;
                    case 4:
                        quality = (String) composite.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, quality);
                        seen |= 0x10;
                        break;
                    case 5:
                        language = (String) composite.decodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, language);
                        seen |= 0x20;
                        break;
                    case 6:
                        sizeBytes = (Long) composite.decodeNullableSerializableElement(descriptor, 6, LongSerializer.INSTANCE, sizeBytes);
                        seen |= 0x40;
                        break;
                    case 7:
                        seeders = (Integer) composite.decodeNullableSerializableElement(descriptor, 7, IntSerializer.INSTANCE, seeders);
                        seen |= 0x80;
                        break;
                    case 8:
                        indexer = (String) composite.decodeNullableSerializableElement(descriptor, 8, StringSerializer.INSTANCE, indexer);
                        seen |= 0x100;
                        break;
                    case 9:
                        avgTimeToPlayMs = (Integer) composite.decodeNullableSerializableElement(descriptor, 9, IntSerializer.INSTANCE, avgTimeToPlayMs);
                        seen |= 0x200;
                        break;
                    case 10:
                        score = (Double) composite.decodeNullableSerializableElement(descriptor, 10, DoubleSerializer.INSTANCE, score);
                        seen |= 0x400;
                        break;
                    case 11:
                        consecutiveFailures = composite.decodeIntElement(descriptor, 11);
                        seen |= 0x800;
                        break;
                    case 12:
                        dead = composite.decodeBooleanElement(descriptor, 12);
                        seen |= 0x1000;
                        break;
                    case 13:
                        seedersLive = (Integer) composite.decodeNullableSerializableElement(descriptor, 13, IntSerializer.INSTANCE, seedersLive);
                        seen |= 0x2000;
                        break;
                    case 14:
                        foreignDub = composite.decodeBooleanElement(descriptor, 14);
                        seen |= 0x4000;
                        break;
                    case 15:
                        // The list read so far is passed as the old value when peer_hints appears
                        // again.
                        peerHints = (List) composite.decodeSerializableElement(descriptor, 15, serializers[15], peerHints);
                        seen |= 0x8000;
                        break;
                    default:
                        // Any index other than -1 and 0 to 15 ends decoding here, before
                        // endStructure is called.
                        throw new UnknownFieldException(index);
                }
            }
            composite.endStructure(descriptor);
            // Required fields are checked in this constructor through seen, so a missing info_hash
            // surfaces there as MissingFieldException.
            return new SourceOption(seen, magnetUri, infoHash, fileIndex, label, quality, language, sizeBytes, seeders,
                    indexer, avgTimeToPlayMs, score, consecutiveFailures, dead, seedersLive, foreignDub, peerHints);
        }

        public final void serialize(Encoder encoder, SourceOption option) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // writeSelf writes into the structure opened above, and endStructure must follow it.
            SourceOption.writeSelf(option, output, descriptor);
            output.endStructure(descriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            // Untyped interface entry point; it casts and delegates, so an argument of another
            // type fails with ClassCastException.
            serialize(encoder, (SourceOption) o);
        }

        private $serializer() {}

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }
    }

    /**
     * Companion.serializer() as Kotlin callers write it (X.serializer()): from Kotlin, X.Companion names
     * the nested class, not this field.
     */
    public static KSerializer<SourceOption> serializer() {
        return Companion.serializer();
    }

    public static final class Companion {
        public final KSerializer serializer() {
            // Returns the one shared $serializer instance, which has no instance fields.
            return $serializer.INSTANCE;
        }
    }
}
