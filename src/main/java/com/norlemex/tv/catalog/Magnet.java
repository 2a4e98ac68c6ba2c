/*
 * Holds one streaming source record as an immutable value with field-wise equals, hashCode and
 * toString. The record is a magnet URI with its info hash, plus an optional file index, label,
 * quality, language, size, seeder counts, play timing, indexer, failure count, dead and
 * foreign-dub flags, and peer hints. Kotlinx.serialization reads it through the nested
 * $serializer: deserialize gathers elements into locals and sets one bit per element seen, then
 * passes them to the bit-mask constructor. That constructor requires the three identifying
 * elements and fills defaults for the rest. Writing goes through writeSelf, which leaves out
 * optional elements that still hold their default unless the encoder asks for defaults.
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
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

/**
 * The wire form uses the snake_case names set in the descriptor below, and two of them differ from
 * the Java fields: seeders is written as seeders_snapshot and indexer as source_indexer.
 */
@Serializable
public final class Magnet {
    public static final int $stable = 8;
    /**
     * Single Companion instance; both static serializer() and Kotlin-style calls reach
     * $serializer.INSTANCE through it.
     */
    public static final Companion Companion = new Companion();

    /**
     * Element 0 and required on decode; it has no default because the bit-mask constructor rejects
     * input without it.
     */
    private final long id;

    /**
     * Element 1 and required; it must be non-null, since hashCode calls magnetUri.hashCode()
     * directly.
     */
    private final String magnetUri;

    /**
     * Element 2 and required; like magnetUri, it must be non-null because hashCode dereferences
     * it.
     */
    private final String infoHash;

    /**
     * Element 3; null when file_index is absent from the input, that is when bit 8 of seen is
     * clear.
     */
    private final Integer fileIndex;

    private final String label;

    private final String quality;

    private final String language;

    private final Long sizeBytes;

    /**
     * Serialized as seeders_snapshot and kept apart from seedersLive (element 13, seeders_live);
     * both default to null.
     */
    private final Integer seeders;

    private final Integer avgTimeToPlayMs;

    /**
     * Serialized as source_indexer.
     */
    private final String indexer;

    /**
     * Element 11, a plain int: it defaults to 0 when absent and is written only when non-zero,
     * unless defaults are requested.
     */
    private final int consecutiveFailures;

    /**
     * Element 12: it defaults to false and is written only when true, unless defaults are
     * requested.
     */
    private final boolean dead;

    private final Integer seedersLive;

    /**
     * Element 14, with the same false default and write rule as dead.
     */
    private final boolean foreignDub;

    /**
     * Element 15, the only element that needs its own serializer from $childSerializers. It
     * defaults to an empty list when absent and must be non-null, because hashCode calls
     * peerHints.hashCode() directly.
     */
    private final List<String> peerHints;

    /**
     * Stores each argument exactly as given, with no checks or defaults. Callers must pass
     * non-null magnetUri, infoHash and peerHints for hashCode to work. The list is stored by
     * reference, so later changes a caller makes to it show through getPeerHints, equals and
     * hashCode.
     */
    public Magnet(long id, String magnetUri, String infoHash, Integer fileIndex, String label, String quality, String language, Long sizeBytes, Integer seeders, Integer avgTimeToPlayMs, String indexer, int consecutiveFailures, boolean dead, Integer seedersLive, boolean foreignDub, List peerHints) {
        this.id = id;
        this.magnetUri = magnetUri;
        this.infoHash = infoHash;
        this.fileIndex = fileIndex;
        this.label = label;
        this.quality = quality;
        this.language = language;
        this.sizeBytes = sizeBytes;
        this.seeders = seeders;
        this.avgTimeToPlayMs = avgTimeToPlayMs;
        this.indexer = indexer;
        this.consecutiveFailures = consecutiveFailures;
        this.dead = dead;
        this.seedersLive = seedersLive;
        this.foreignDub = foreignDub;
        this.peerHints = peerHints;
    }

    @Override
    public final String toString() {
        long id = this.id;
        String magnetUri = this.magnetUri;
        String infoHash = this.infoHash;
        Integer fileIndex = this.fileIndex;
        String label = this.label;
        String quality = this.quality;
        String language = this.language;
        Long sizeBytes = this.sizeBytes;
        Integer seeders = this.seeders;
        Integer avgTimeToPlayMs = this.avgTimeToPlayMs;
        String indexer = this.indexer;
        int consecutiveFailures = this.consecutiveFailures;
        boolean dead = this.dead;
        Integer seedersLive = this.seedersLive;
        boolean foreignDub = this.foreignDub;
        List<String> peerHints = this.peerHints;
        // Prints every field in declaration order as Magnet(id=..., magnetUri=..., ...); null
        // fields appear as the text null through StringBuilder.append.
        StringBuilder sb = new StringBuilder("Magnet(id=");
        sb.append(id);
        sb.append(", magnetUri=");
        sb.append(magnetUri);
        sb.append(", infoHash=");
        sb.append(infoHash);
        sb.append(", fileIndex=");
        sb.append(fileIndex);
        sb.append(", label=").append(label).append(", quality=").append(quality);
        sb.append(", language=");
        sb.append(language);
        sb.append(", sizeBytes=");
        sb.append(sizeBytes);
        sb.append(", seeders=");
        sb.append(seeders);
        sb.append(", avgTimeToPlayMs=");
        sb.append(avgTimeToPlayMs);
        sb.append(", indexer=");
        sb.append(indexer);
        sb.append(", consecutiveFailures=");
        sb.append(consecutiveFailures);
        sb.append(", dead=");
        sb.append(dead);
        sb.append(", seedersLive=");
        sb.append(seedersLive);
        sb.append(", foreignDub=");
        sb.append(foreignDub);
        sb.append(", peerHints=");
        sb.append(peerHints);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final int hashCode() {
        long id = this.id;
        // Uses a 31-multiplier chain over all 16 fields in declaration order, seeded from
        // Long.hashCode(id). Each nullable field adds 0 when null, so a null fileIndex and a
        // fileIndex of 0 add the same amount at that step (Integer 0 hashes to 0).
        int combineHash = ((Long.hashCode(id) * 31 + this.magnetUri.hashCode()) * 31 + this.infoHash.hashCode()) * 31;
        Integer fh = this.fileIndex;
        int hash1 = (combineHash + (fh == null ? 0 : fh.hashCode())) * 31;
        String label = this.label;
        int hash2 = (hash1 + (label == null ? 0 : label.hashCode())) * 31;
        String quality = this.quality;
        int hash3 = (hash2 + (quality == null ? 0 : quality.hashCode())) * 31;
        String language = this.language;
        int hash4 = (hash3 + (language == null ? 0 : language.hashCode())) * 31;
        Long sb = this.sizeBytes;
        int hash5 = (hash4 + (sb == null ? 0 : sb.hashCode())) * 31;
        Integer s = this.seeders;
        int hash6 = (hash5 + (s == null ? 0 : s.hashCode())) * 31;
        Integer avg = this.avgTimeToPlayMs;
        int hash7 = (hash6 + (avg == null ? 0 : avg.hashCode())) * 31;
        String ind = this.indexer;
        // Booleans add 1231 for true and 1237 for false, the same values Boolean.hashCode uses;
        // Integer.hashCode of consecutiveFailures is the int itself.
        int hash8 = ((((hash7 + (ind == null ? 0 : ind.hashCode())) * 31) + Integer.hashCode(this.consecutiveFailures)) * 31 + (this.dead ? 1231 : 1237)) * 31;
        Integer live = this.seedersLive;
        int hash9 = ((hash8 + (live == null ? 0 : live.hashCode())) * 31 + (this.foreignDub ? 1231 : 1237)) * 31;
        // peerHints comes last, with no multiply after it; List.hashCode depends on the elements
        // and their order, so lists holding the same strings in the same order hash alike.
        return this.peerHints.hashCode() + hash9;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Magnet)) {
            return false;
        }
        Magnet magnet = (Magnet) obj;
        // Compares the same 16 fields that hashCode uses, so equal objects hash alike.
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals; the lists are
        // compared element by element through List.equals.
        return this.id == magnet.id && Intrinsics.areEqual(this.magnetUri, magnet.magnetUri) && Intrinsics.areEqual(this.infoHash, magnet.infoHash) && Intrinsics.areEqual(this.fileIndex, magnet.fileIndex) && Intrinsics.areEqual(this.label, magnet.label) && Intrinsics.areEqual(this.quality, magnet.quality) && Intrinsics.areEqual(this.language, magnet.language) && Intrinsics.areEqual(this.sizeBytes, magnet.sizeBytes) && Intrinsics.areEqual(this.seeders, magnet.seeders) && Intrinsics.areEqual(this.avgTimeToPlayMs, magnet.avgTimeToPlayMs) && Intrinsics.areEqual(this.indexer, magnet.indexer) && this.consecutiveFailures == magnet.consecutiveFailures && this.dead == magnet.dead && Intrinsics.areEqual(this.seedersLive, magnet.seedersLive) && this.foreignDub == magnet.foreignDub && Intrinsics.areEqual(this.peerHints, magnet.peerHints);
    }

    public final String getMagnetUri() {
        return this.magnetUri;
    }

    public final String getInfoHash() {
        return this.infoHash;
    }

    public final Integer getFileIndex() {
        return this.fileIndex;
    }

    /** The release's name, as the status panel shows it: the source's label. */
    public final String getReleaseName() {
        return this.label;
    }

    /** The source's name, as the too-slow reports (StreamSpeedMonitor) give it: its label. */
    public final String getTitle() {
        return this.label;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getQuality() {
        return this.quality;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final Long getSizeBytes() {
        return this.sizeBytes;
    }

    public final Integer getSeeders() {
        return this.seeders;
    }

    public final Integer getAvgTimeToPlayMs() {
        return this.avgTimeToPlayMs;
    }

    public final String getIndexer() {
        return this.indexer;
    }

    public final int getConsecutiveFailures() {
        return this.consecutiveFailures;
    }

    public final boolean getDead() {
        return this.dead;
    }

    public final Integer getSeedersLive() {
        return this.seedersLive;
    }

    public final boolean getForeignDub() {
        return this.foreignDub;
    }

    public final List<String> getPeerHints() {
        return this.peerHints;
    }

    /**
     * Shared table indexed by element number. Only index 15 holds a serializer, because the string
     * list needs one built around StringSerializer, while the scalar elements name their
     * serializers directly where they are read and written. Both childSerializers and deserialize
     * take the peer_hints serializer from this slot.
     */
    private static final KSerializer[] $childSerializers = {null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, new ArrayListSerializer(StringSerializer.INSTANCE)};

    /**
     * Returns the shared array itself rather than a copy, so $serializer can reach the private
     * table.
     */
    public static final KSerializer[] getChildSerializers() {
        return $childSerializers;
    }

    // Bits in "seen" mark which elements were present in the decoded input
    public Magnet(int seen, long id, String magnetUri, String infoHash, Integer fileIndex, String label, String quality,
                                String language, Long sizeBytes, Integer seeders, Integer avgTimeToPlayMs,
                                String indexer, int consecutiveFailures, boolean dead, Integer seedersLive,
                                boolean foreignDub, List peerHints) {
        // Bits 1, 2 and 4 stand for id, magnet_uri and info_hash, so all three must be present.
        // For example, input with only id and magnet_uri gives seen = 3, and 3 & 7 = 3, not 7.
        // throwMissingFieldException then reports the absent element against the descriptor.
        if (7 != (seen & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 7, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.id = id;
        this.magnetUri = magnetUri;
        this.infoHash = infoHash;
        // For elements 3 to 15 the bit is 1 shifted left by the element index, and a clear bit
        // means the field takes its default instead of the argument. Example: input with id,
        // magnet_uri, info_hash and label gives seen = 1 + 2 + 4 + 16 = 23; bit 8 is clear, so
        // fileIndex is set to null.
        if ((seen & 8) == 0) {
            this.fileIndex = null;
        } else {
            this.fileIndex = fileIndex;
        }
        if ((seen & 16) == 0) {
            this.label = null;
        } else {
            this.label = label;
        }
        if ((seen & 32) == 0) {
            this.quality = null;
        } else {
            this.quality = quality;
        }
        if ((seen & 64) == 0) {
            this.language = null;
        } else {
            this.language = language;
        }
        if ((seen & 128) == 0) {
            this.sizeBytes = null;
        } else {
            this.sizeBytes = sizeBytes;
        }
        if ((seen & 256) == 0) {
            this.seeders = null;
        } else {
            this.seeders = seeders;
        }
        if ((seen & 512) == 0) {
            this.avgTimeToPlayMs = null;
        } else {
            this.avgTimeToPlayMs = avgTimeToPlayMs;
        }
        if ((seen & 1024) == 0) {
            this.indexer = null;
        } else {
            this.indexer = indexer;
        }
        if ((seen & 2048) == 0) {
            this.consecutiveFailures = 0;
        } else {
            this.consecutiveFailures = consecutiveFailures;
        }
        if ((seen & 4096) == 0) {
            this.dead = false;
        } else {
            this.dead = dead;
        }
        if ((seen & 8192) == 0) {
            this.seedersLive = null;
        } else {
            this.seedersLive = seedersLive;
        }
        if ((seen & 16384) == 0) {
            this.foreignDub = false;
        } else {
            this.foreignDub = foreignDub;
        }
        // Bit 32768 is 1 << 15. When peer_hints is absent, the null that deserialize starts with
        // is replaced by an empty list, so getPeerHints, equals and hashCode see a list.
        if ((seen & 32768) == 0) {
            this.peerHints = CollectionsKt.emptyList();
        } else {
            this.peerHints = peerHints;
        }
    }

    /**
     * Writes elements 0 to 15 in index order into a structure the caller has already begun, and
     * the caller must end it afterwards, as serialize does. Elements 0 to 2 are always written.
     * Each later element is written only if shouldEncodeElementDefault returns true for it, or its
     * value differs from the default the bit-mask constructor would fill in. An omitted element
     * therefore decodes back to the same value.
     */
    public static final void writeSelf(Magnet magnet, CompositeEncoder compositeEncoder, SerialDescriptor serialDescriptor) {
        KSerializer[] kSerializerArr = $childSerializers;
        compositeEncoder.encodeLongElement(serialDescriptor, 0, magnet.id);
        compositeEncoder.encodeStringElement(serialDescriptor, 1, magnet.magnetUri);
        compositeEncoder.encodeStringElement(serialDescriptor, 2, magnet.infoHash);
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 3) || magnet.fileIndex != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 3, IntSerializer.INSTANCE, magnet.fileIndex);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 4) || magnet.label != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, magnet.label);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 5) || magnet.quality != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, magnet.quality);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 6) || magnet.language != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 6, StringSerializer.INSTANCE, magnet.language);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 7) || magnet.sizeBytes != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 7, LongSerializer.INSTANCE, magnet.sizeBytes);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 8) || magnet.seeders != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 8, IntSerializer.INSTANCE, magnet.seeders);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 9) || magnet.avgTimeToPlayMs != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 9, IntSerializer.INSTANCE, magnet.avgTimeToPlayMs);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 10) || magnet.indexer != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 10, StringSerializer.INSTANCE, magnet.indexer);
        }
        // consecutive_failures, dead and foreign_dub are plain int and boolean elements, so their
        // defaults are 0 and false rather than null; with defaults off, a record with dead = false
        // leaves that element out.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 11) || magnet.consecutiveFailures != 0) {
            compositeEncoder.encodeIntElement(serialDescriptor, 11, magnet.consecutiveFailures);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 12) || magnet.dead) {
            compositeEncoder.encodeBooleanElement(serialDescriptor, 12, magnet.dead);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 13) || magnet.seedersLive != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 13, IntSerializer.INSTANCE, magnet.seedersLive);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 14) || magnet.foreignDub) {
            compositeEncoder.encodeBooleanElement(serialDescriptor, 14, magnet.foreignDub);
        }
        // peer_hints is compared with an empty list through List equality, so any empty list
        // counts as the default and is skipped, not only the instance returned by emptyList().
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 15) || !Intrinsics.areEqual(magnet.peerHints, CollectionsKt.emptyList())) {
            compositeEncoder.encodeSerializableElement(serialDescriptor, 15, kSerializerArr[15], magnet.peerHints);
        }
    }

    /**
     * Singleton serializer whose descriptor is built once in the static block. The descriptor
     * fixes the serial name, the 16 element names and which elements are optional; every element
     * index used in this class refers to its order.
     */
    public static final class $serializer implements GeneratedSerializer<Magnet> {

        private static final SerialDescriptor descriptor;
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;

        static {
            $serializer serializer = INSTANCE;
            PluginGeneratedSerialDescriptor pane = new PluginGeneratedSerialDescriptor("com.norlemex.tv.catalog.Magnet", serializer, 16);
            // The second argument marks the element as optional. Only id, magnet_uri and info_hash
            // are required, which matches mask 7 in the bit-mask constructor.
            pane.addElement("id", false);
            pane.addElement("magnet_uri", false);
            pane.addElement("info_hash", false);
            pane.addElement("file_index", true);
            pane.addElement("label", true);
            pane.addElement("quality", true);
            pane.addElement("language", true);
            pane.addElement("size_bytes", true);
            // These names are what appears in the serialized form; seeders_snapshot and
            // source_indexer do not follow their Java field names.
            pane.addElement("seeders_snapshot", true);
            pane.addElement("avg_time_to_play_ms", true);
            pane.addElement("source_indexer", true);
            pane.addElement("consecutive_failures", true);
            pane.addElement("dead", true);
            pane.addElement("seeders_live", true);
            pane.addElement("foreign_dub", true);
            pane.addElement("peer_hints", true);
            descriptor = pane;
        }

        private $serializer() {
        }

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public final KSerializer<?>[] childSerializers() {
            KSerializer[] kSerializerArr = Magnet.getChildSerializers();
            LongSerializer longSerializer = LongSerializer.INSTANCE;
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            return new KSerializer[]{
                    longSerializer,
                    stringSerializer,
                    stringSerializer,
                    BuiltinSerializersKt.getNullable(intSerializer),
                    BuiltinSerializersKt.getNullable(stringSerializer),
                    BuiltinSerializersKt.getNullable(stringSerializer),
                    BuiltinSerializersKt.getNullable(stringSerializer),
                    BuiltinSerializersKt.getNullable(longSerializer),
                    BuiltinSerializersKt.getNullable(intSerializer),
                    BuiltinSerializersKt.getNullable(intSerializer),
                    BuiltinSerializersKt.getNullable(stringSerializer),
                    intSerializer,
                    BooleanSerializer.INSTANCE,
                    BuiltinSerializersKt.getNullable(intSerializer),
                    BooleanSerializer.INSTANCE,
                    kSerializerArr[15]
            };
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final Magnet deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoderBeginStructure = decoder.beginStructure(serialDescriptor);
            KSerializer[] kSerializerArr = Magnet.getChildSerializers();
            long id = 0L;
            String magnetUri = null;
            String infoHash = null;
            Integer fileIndex = null;
            String label = null;
            String quality = null;
            String language = null;
            Long sizeBytes = null;
            Integer seeders = null;
            Integer avgTimeToPlayMs = null;
            String indexer = null;
            int consecutiveFailures = 0;
            boolean dead = false;
            Integer seedersLive = null;
            boolean foreignDub = false;
            List peerHints = null;
            int seen = 0;
            boolean reading = true;
            while (reading) {
                int index = compositeDecoderBeginStructure.decodeElementIndex(serialDescriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        id = compositeDecoderBeginStructure.decodeLongElement(serialDescriptor, 0);
                        seen |= 1;
                        break;
                    case 1:
                        magnetUri = compositeDecoderBeginStructure.decodeStringElement(serialDescriptor, 1);
                        seen |= 2;
                        break;
                    case 2:
                        infoHash = compositeDecoderBeginStructure.decodeStringElement(serialDescriptor, 2);
                        seen |= 4;
                        break;
                    case 3:
                        // The current local is passed as the previous value, so a repeated element
                        // is decoded with the earlier value available, and the result replaces the
                        // local.
                        fileIndex = (Integer) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 3, IntSerializer.INSTANCE, fileIndex);
                        seen |= 8;
                        break;
                    case 4:
                        label = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, label);
                        seen |= 16;
                        break;
                    case 5:
                        quality = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, quality);
                        seen |= 32;
                        break;
                    case 6:
                        language = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 6, StringSerializer.INSTANCE, language);
                        seen |= 64;
                        break;
                    case 7:
                        sizeBytes = (Long) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 7, LongSerializer.INSTANCE, sizeBytes);
                        seen |= 128;
                        break;
                    case 8:
                        seeders = (Integer) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 8, IntSerializer.INSTANCE, seeders);
                        seen |= 256;
                        break;
                    case 9:
                        avgTimeToPlayMs = (Integer) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 9, IntSerializer.INSTANCE, avgTimeToPlayMs);
                        seen |= 512;
                        break;
                    case 10:
                        indexer = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 10, StringSerializer.INSTANCE, indexer);
                        seen |= 1024;
                        break;
                    case 11:
                        consecutiveFailures = compositeDecoderBeginStructure.decodeIntElement(serialDescriptor, 11);
                        seen |= 2048;
                        break;
                    case 12:
                        dead = compositeDecoderBeginStructure.decodeBooleanElement(serialDescriptor, 12);
                        seen |= 4096;
                        break;
                    case 13:
                        seedersLive = (Integer) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 13, IntSerializer.INSTANCE, seedersLive);
                        seen |= 8192;
                        break;
                    case 14:
                        foreignDub = compositeDecoderBeginStructure.decodeBooleanElement(serialDescriptor, 14);
                        seen |= 16384;
                        break;
                    case 15:
                        peerHints = (List) compositeDecoderBeginStructure.decodeSerializableElement(serialDescriptor, 15, kSerializerArr[15], peerHints);
                        seen |= 32768;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            // endStructure runs before the object is built, so the decoder finishes the structure
            // first; missing required elements are detected only afterwards, in the constructor.
            compositeDecoderBeginStructure.endStructure(serialDescriptor);
            return new Magnet(seen, id, magnetUri, infoHash, fileIndex, label, quality, language, sizeBytes, seeders, avgTimeToPlayMs, indexer, consecutiveFailures, dead, seedersLive, foreignDub, peerHints);
        }

        @Override
        public final void serialize(Encoder encoder, Magnet magnet) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoderBeginStructure = encoder.beginStructure(serialDescriptor);
            Magnet.writeSelf(magnet, compositeEncoderBeginStructure, serialDescriptor);
            compositeEncoderBeginStructure.endStructure(serialDescriptor);
        }

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    /**
     * Companion.serializer() as Kotlin callers write it (X.serializer()): from Kotlin, X.Companion names
     * the nested class, not this field.
     */
    public static KSerializer<Magnet> serializer() {
        return Companion.serializer();
    }

    public static final class Companion {
        /**
         * Returns the single $serializer instance, so every caller shares one descriptor and one
         * set of child serializers.
         */
        public final KSerializer<Magnet> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
