/*
 * Holds one subtitle candidate (file id, file name, language, an optional release label, a
 * download count, a rating and five flags) as an immutable value with field-by-field equality and
 * kotlinx.serialization support. Decoding goes through $serializer.deserialize, which records each
 * key it finds in a bitmask and passes that mask to the bitmask constructor. That constructor
 * rejects input lacking file_id, file_name or language and gives every other absent field its
 * default (null, 0, 0.0 or false). Encoding goes through $serializer.serialize into writeSelf,
 * which skips fields still at those same defaults unless the encoder asks for defaults, so
 * decoding its output restores the same values. Element indices 0 to 10 link the descriptor,
 * childSerializers, the decode switch and the bit values 1 to 1024.
 */
package com.norlemex.tv.catalog;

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
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class SubtitleOption {
  public static final int $stable = 0;
  public static final Companion Companion = new Companion();

  private final long fileId;
  private final String fileName;
  private final String language;
  /**
   * The only nullable field; it is null whenever the release key was absent or explicitly null.
   */
  private final String release;
  private final int downloads;
  private final double rating;
  private final boolean hearingImpaired;
  private final boolean trusted;
  private final boolean aiTranslated;
  private final boolean cached;
  private final boolean moviehashMatch;

  // "seen" is the bitmask of the fields that were present in the serialized form.
  public SubtitleOption(int seen,
      long fileId,
      String fileName,
      String language,
      String release,
      int downloads,
      double rating,
      boolean hearingImpaired,
      boolean trusted,
      boolean aiTranslated,
      boolean cached,
      boolean moviehashMatch) {
    // Bits 1, 2 and 4 mark file_id, file_name and language, the three elements declared
    // non-optional. For example, seen = 5 (0b101) lacks file_name, so 5 & 7 = 5 and construction
    // fails, while seen = 23 (0b10111) passes and also marks downloads.
    if ((seen & 7) != 7) {
      // The library helper throws and uses the descriptor to name the required elements whose bits
      // are unset, so no partly filled object is built.
      PluginExceptionsKt.throwMissingFieldException(seen, 7, $serializer.INSTANCE.getDescriptor());
      throw null;
    } else {
      this.fileId = fileId;
      this.fileName = fileName;
      this.language = language;
      // Each optional field keeps the passed value only when its bit is set; otherwise it gets the
      // same default that writeSelf treats as omittable, so a key left out on encode decodes back
      // unchanged.
      if ((seen & 8) == 0) {
        this.release = null;
      } else {
        this.release = release;
      }
      if ((seen & 16) == 0) {
        this.downloads = 0;
      } else {
        this.downloads = downloads;
      }
      if ((seen & 32) == 0) {
        // (double)0.0F is positive zero, the same value writeSelf compares the rating against.
        this.rating = (double)0.0F;
      } else {
        this.rating = rating;
      }
      if ((seen & 64) == 0) {
        this.hearingImpaired = false;
      } else {
        this.hearingImpaired = hearingImpaired;
      }
      if ((seen & 128) == 0) {
        this.trusted = false;
      } else {
        this.trusted = trusted;
      }
      if ((seen & 256) == 0) {
        this.aiTranslated = false;
      } else {
        this.aiTranslated = aiTranslated;
      }
      if ((seen & 512) == 0) {
        this.cached = false;
      } else {
        this.cached = cached;
      }
      if ((seen & 1024) == 0) {
        this.moviehashMatch = false;
      } else {
        this.moviehashMatch = moviehashMatch;
      }
    }
  }

  /**
   * Writes elements in index order. The three required ones always go out, and each optional one
   * is written only if shouldEncodeElementDefault says so or the value differs from its
   * constructor default. It must run between beginStructure and endStructure, as serialize
   * arranges.
   */
  public static final void writeSelf(SubtitleOption self, CompositeEncoder output, SerialDescriptor serialDesc) {
    output.encodeLongElement(serialDesc, 0, self.fileId);
    output.encodeStringElement(serialDesc, 1, self.fileName);
    output.encodeStringElement(serialDesc, 2, self.language);
    if (output.shouldEncodeElementDefault(serialDesc, 3) || self.release != null) {
      // Release goes through the nullable String serializer, so when the encoder writes defaults,
      // a null release is written as an explicit null.
      output.encodeNullableSerializableElement(serialDesc, 3, StringSerializer.INSTANCE, self.release);
    }

    if (output.shouldEncodeElementDefault(serialDesc, 4) || self.downloads != 0) {
      output.encodeIntElement(serialDesc, 4, self.downloads);
    }

    // Double.compare treats -0.0 and NaN as different from 0.0, so a rating of either is still
    // written and survives a round trip.
    if (output.shouldEncodeElementDefault(serialDesc, 5) || Double.compare(self.rating, (double)0.0F) != 0) {
      double rating = self.rating;
      output.encodeDoubleElement(serialDesc, 5, rating);
    }

    if (output.shouldEncodeElementDefault(serialDesc, 6) || self.hearingImpaired) {
      output.encodeBooleanElement(serialDesc, 6, self.hearingImpaired);
    }

    if (output.shouldEncodeElementDefault(serialDesc, 7) || self.trusted) {
      output.encodeBooleanElement(serialDesc, 7, self.trusted);
    }

    if (output.shouldEncodeElementDefault(serialDesc, 8) || self.aiTranslated) {
      output.encodeBooleanElement(serialDesc, 8, self.aiTranslated);
    }

    if (output.shouldEncodeElementDefault(serialDesc, 9) || self.cached) {
      output.encodeBooleanElement(serialDesc, 9, self.cached);
    }

    if (output.shouldEncodeElementDefault(serialDesc, 10) || self.moviehashMatch) {
      output.encodeBooleanElement(serialDesc, 10, self.moviehashMatch);
    }

  }

  public final boolean getAiTranslated() {
    return this.aiTranslated;
  }

  public final boolean getCached() {
    return this.cached;
  }

  public final int getDownloads() {
    return this.downloads;
  }

  public final long getFileId() {
    return this.fileId;
  }

  public final String getFileName() {
    return this.fileName;
  }

  public final boolean getHearingImpaired() {
    return this.hearingImpaired;
  }

  public final String getLanguage() {
    return this.language;
  }

  public final boolean getMoviehashMatch() {
    return this.moviehashMatch;
  }

  /**
   * Folds the fields in declaration order with multiplier 31. The long id and the rating bits are
   * reduced by xoring their high and low halves, a null release adds 0, and each boolean adds 1231
   * or 1237; for example, fileId = 1 contributes 1 ^ 0 = 1 before the first multiply.
   */
  public int hashCode() {
    long fileId = this.fileId;
    int result = (((int) (fileId ^ fileId >>> 32) * 31 + this.fileName.hashCode()) * 31 + this.language.hashCode()) * 31;
    String release = this.release;
    result = ((result + (release == null ? 0 : release.hashCode())) * 31 + this.downloads) * 31;
    // doubleToLongBits agrees with the Double.compare test in equals, so NaN ratings hash alike
    // while 0.0 and -0.0 are treated as different.
    long ratingBits = Double.doubleToLongBits(this.rating);
    return (((((result + (int) (ratingBits ^ ratingBits >>> 32)) * 31 + (this.hearingImpaired ? 1231 : 1237)) * 31
        + (this.trusted ? 1231 : 1237)) * 31 + (this.aiTranslated ? 1231 : 1237)) * 31 + (this.cached ? 1231 : 1237)) * 31
        + (this.moviehashMatch ? 1231 : 1237);
  }

  public final double getRating() {
    return this.rating;
  }

  public final String getRelease() {
    return this.release;
  }

  public final boolean getTrusted() {
    return this.trusted;
  }

  /**
   * Prints every field in declaration order; a null release appears as the text null.
   */
  public String toString() {
    long fileId = this.fileId;
    String fileName = this.fileName;
    String language = this.language;
    String release = this.release;
    int downloads = this.downloads;
    double rating = this.rating;
    boolean hearingImpaired = this.hearingImpaired;
    boolean trusted = this.trusted;
    boolean aiTranslated = this.aiTranslated;
    boolean cached = this.cached;
    boolean moviehashMatch = this.moviehashMatch;
    StringBuilder builder = new StringBuilder("SubtitleOption(fileId=");
    builder.append(fileId);
    builder.append(", fileName=");
    builder.append(fileName);
    builder.append(", language=").append(language).append(", release=").append(release);
    builder.append(", downloads=");
    builder.append(downloads);
    builder.append(", rating=");
    builder.append(rating);
    builder.append(", hearingImpaired=");
    builder.append(hearingImpaired);
    builder.append(", trusted=");
    builder.append(trusted);
    builder.append(", aiTranslated=");
    builder.append(aiTranslated);
    builder.append(", cached=");
    builder.append(cached);
    builder.append(", moviehashMatch=");
    builder.append(moviehashMatch);
    builder.append(")");
    return builder.toString();
  }

  /**
   * Compares all eleven fields. Strings go through Intrinsics.areEqual, which counts two null
   * releases as equal, and the rating goes through Double.compare, so NaN equals NaN while 0.0 and
   * -0.0 differ.
   */
  public boolean equals(Object that) {
    if (this == that) {
      return true;
    } else if (!(that instanceof SubtitleOption)) {
      return false;
    } else {
      if (this.fileId != ((SubtitleOption)that).fileId) {
        return false;
      } else if (!Intrinsics.areEqual(this.fileName, ((SubtitleOption)that).fileName)) {
        return false;
      } else if (!Intrinsics.areEqual(this.language, ((SubtitleOption)that).language)) {
        return false;
      } else if (!Intrinsics.areEqual(this.release, ((SubtitleOption)that).release)) {
        return false;
      } else if (this.downloads != ((SubtitleOption)that).downloads) {
        return false;
      } else if (Double.compare(this.rating, ((SubtitleOption)that).rating) != 0) {
        return false;
      } else if (this.hearingImpaired != ((SubtitleOption)that).hearingImpaired) {
        return false;
      } else if (this.trusted != ((SubtitleOption)that).trusted) {
        return false;
      } else if (this.aiTranslated != ((SubtitleOption)that).aiTranslated) {
        return false;
      } else if (this.cached != ((SubtitleOption)that).cached) {
        return false;
      } else {
        return this.moviehashMatch == ((SubtitleOption)that).moviehashMatch;
      }
    }
  }

  /**
   * Shared serializer instance; its descriptor is built once in the static block and reused by
   * every encode and decode.
   */
  public static final class $serializer implements GeneratedSerializer {
    public static final SubtitleOption.$serializer INSTANCE;
    public static final int $stable;
    private static final SerialDescriptor descriptor;

    static {
      SubtitleOption.$serializer serializer = new SubtitleOption.$serializer();
      INSTANCE = serializer;
      $stable = 8;
      // The names passed here are the serialized keys. The order of the addElement calls fixes
      // indices 0 to 10, and the boolean marks whether a key may be missing, matching the
      // required-bit check in the constructor.
      PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("com.norlemex.tv.catalog.SubtitleOption", serializer, 11);
      generated.addElement("file_id", false);
      generated.addElement("file_name", false);
      generated.addElement("language", false);
      generated.addElement("release", true);
      generated.addElement("downloads", true);
      generated.addElement("rating", true);
      generated.addElement("hearing_impaired", true);
      generated.addElement("trusted", true);
      generated.addElement("ai_translated", true);
      generated.addElement("cached", true);
      generated.addElement("moviehash_match", true);
      descriptor = generated;
    }

    private $serializer() {
    }

    public KSerializer[] childSerializers() {
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      // Positions must follow the descriptor indices; only release at index 3 is wrapped to accept
      // null.
      return new KSerializer[]{LongSerializer.INSTANCE, stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), IntSerializer.INSTANCE, DoubleSerializer.INSTANCE, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE};
    }

    /**
     * Reads keys in whatever order the decoder returns them until it yields -1, keeping the latest
     * value for each key and OR-ing that key's bit into seen. Any index outside 0 to 10 throws
     * UnknownFieldException.
     */
    public SubtitleOption deserialize(Decoder decoder) {
      SerialDescriptor descriptor = this.getDescriptor();
      CompositeDecoder input = decoder.beginStructure(descriptor);
      // The locals start at the constructor defaults, but only the bits in seen decide which of
      // them the constructor keeps.
      int seen = 0;
      int downloads = 0;
      boolean hearingImpaired = false;
      boolean trusted = false;
      boolean aiTranslated = false;
      boolean cached = false;
      boolean moviehashMatch = false;
      String fileName = null;
      String language = null;
      String release = null;
      long fileId = 0L;
      double rating = (double)0.0F;
      boolean reading = true;

      while (reading) {
        int index = input.decodeElementIndex(descriptor);
        switch (index) {
          case -1:
            reading = false;
            break;
          case 0:
            fileId = input.decodeLongElement(descriptor, 0);
            // Each element sets a distinct power of two, so a repeated key leaves seen unchanged
            // and only overwrites the value.
            seen |= 1;
            break;
          case 1:
            fileName = input.decodeStringElement(descriptor, 1);
            seen |= 2;
            break;
          case 2:
            language = input.decodeStringElement(descriptor, 2);
            seen |= 4;
            break;
          case 3:
            release = (String) input.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, release);
            seen |= 8;
            break;
          case 4:
            downloads = input.decodeIntElement(descriptor, 4);
            seen |= 16;
            break;
          case 5:
            rating = input.decodeDoubleElement(descriptor, 5);
            seen |= 32;
            break;
          case 6:
            hearingImpaired = input.decodeBooleanElement(descriptor, 6);
            seen |= 64;
            break;
          case 7:
            trusted = input.decodeBooleanElement(descriptor, 7);
            seen |= 128;
            break;
          case 8:
            aiTranslated = input.decodeBooleanElement(descriptor, 8);
            seen |= 256;
            break;
          case 9:
            cached = input.decodeBooleanElement(descriptor, 9);
            seen |= 512;
            break;
          case 10:
            moviehashMatch = input.decodeBooleanElement(descriptor, 10);
            seen |= 1024;
            break;
          default:
            throw new UnknownFieldException(index);
        }
      }

      // The structure is closed before construction, so missing required keys are reported only
      // after the whole object has been read.
      input.endStructure(descriptor);
      // The bitmask constructor checks the required keys and fills defaults.
      return new SubtitleOption(seen, fileId, fileName, language, release, downloads, rating, hearingImpaired, trusted, aiTranslated, cached, moviehashMatch);
    }

    public SerialDescriptor getDescriptor() {
      return descriptor;
    }

    /**
     * Wraps writeSelf in beginStructure and endStructure on the same descriptor.
     */
    public void serialize(Encoder encoder, SubtitleOption value) {
      SerialDescriptor serialDesc = this.getDescriptor();
      CompositeEncoder output = encoder.beginStructure(serialDesc);
      SubtitleOption.writeSelf(value, output, serialDesc);
      output.endStructure(serialDesc);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
      // Bridges the untyped interface method; a value of another type fails the cast with
      // ClassCastException.
      serialize(encoder, (SubtitleOption) value);
    }

    public KSerializer[] typeParametersSerializers() {
      // SubtitleOption has no type parameters, so there are no serializers to supply.
      return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
  }

  /**
   * Companion.serializer() as Kotlin callers write it (X.serializer()): from Kotlin, X.Companion names
   * the nested class, not this field.
   */
  public static KSerializer<SubtitleOption> serializer() {
    return Companion.serializer();
  }

  public static final class Companion {
    public final KSerializer serializer() {
      // Returns the single shared instance rather than creating a new serializer.
      return SubtitleOption.$serializer.INSTANCE;
    }
  }
}
