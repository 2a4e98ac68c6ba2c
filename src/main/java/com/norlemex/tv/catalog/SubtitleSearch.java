/*
 * Holds the outcome of a subtitle lookup, a configured flag and a list of SubtitleOption, with
 * kotlinx.serialization support. On decode both keys are optional: a missing configured becomes
 * true and missing options become an empty list. writeSelf mirrors this by omitting configured
 * when it is true and options when the list is empty, unless the encoder asks for defaults. List
 * items are handled by SubtitleOption's serializer through the shared $childSerializers array. The
 * no-argument constructor sets configured to false, unlike the decode default of true.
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
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

@Serializable
public final class SubtitleSearch {
  public static final int $stable = 8;
  public static final Companion Companion = new Companion();

  /**
   * Indexed by element. Slot 0 is null because configured is written and read through the boolean
   * element calls; slot 1 holds the list serializer, which hands each item to
   * SubtitleOption.$serializer.
   */
  private static final KSerializer[] $childSerializers = new KSerializer[]{null, new ArrayListSerializer(SubtitleOption.$serializer.INSTANCE)};
  private final boolean configured;
  private final List<SubtitleOption> options;

  // "seen" is the bitmask of the fields that were present in the serialized form.
  public SubtitleSearch(int seen, boolean configured, List options) {
    // Bit 1 marks configured and bit 2 marks options. For example, seen = 2 gives configured =
    // true with the decoded list, and seen = 0 gives true and an empty list.
    this.configured = (seen & 1) == 0 ? true : configured;
    if ((seen & 2) == 0) {
      this.options = CollectionsKt.emptyList();
    } else {
      this.options = options;
    }
  }

  /**
   * Builds an unconfigured, empty search directly, without going through the decode defaults.
   */
  public SubtitleSearch() {
    this.configured = false;
    this.options = CollectionsKt.emptyList();
  }

  public static final KSerializer[] get$childSerializers() {
    return $childSerializers;
  }

  public static final void writeSelf(SubtitleSearch self, CompositeEncoder output, SerialDescriptor serialDesc) {
    KSerializer[] serializers = $childSerializers;
    // By default only false is written, since true is what the decoding constructor supplies for a
    // missing key.
    if (output.shouldEncodeElementDefault(serialDesc, 0) || !self.configured) {
      output.encodeBooleanElement(serialDesc, 0, self.configured);
    }

    // Intrinsics.areEqual falls back to List.equals, so any empty list counts as the default and
    // is skipped.
    if (output.shouldEncodeElementDefault(serialDesc, 1) || !Intrinsics.areEqual(self.options, CollectionsKt.emptyList())) {
      output.encodeSerializableElement(serialDesc, 1, serializers[1], self.options);
    }

  }

  public final boolean getConfigured() {
    return this.configured;
  }

  public final List<SubtitleOption> getOptions() {
    return this.options;
  }

  /**
   * configured adds 1231 or 1237 and is multiplied by 31 before the list hash is added. For
   * example, configured = true with an empty list gives 1231 * 31 + 1 = 38162.
   */
  public int hashCode() {
    int result = (this.configured ? 1231 : 1237) * 31;
    return this.options.hashCode() + result;
  }

  public boolean equals(Object that) {
    if (this == that) {
      return true;
    } else if (!(that instanceof SubtitleSearch)) {
      return false;
    } else if (this.configured != ((SubtitleSearch)that).configured) {
      return false;
    } else {
      // List equality compares the items in order, using SubtitleOption.equals for each pair.
      return Intrinsics.areEqual(this.options, ((SubtitleSearch)that).options);
    }
  }

  public String toString() {
    boolean configured = this.configured;
    List<SubtitleOption> options = this.options;
    StringBuilder builder = new StringBuilder("SubtitleSearch(configured=");
    builder.append(configured);
    builder.append(", options=");
    builder.append(options);
    builder.append(")");
    return builder.toString();
  }

  public static final class $serializer implements GeneratedSerializer {
    public static final SubtitleSearch.$serializer INSTANCE;
    public static final int $stable;
    private static final SerialDescriptor descriptor;

    static {
      SubtitleSearch.$serializer serializer = new SubtitleSearch.$serializer();
      INSTANCE = serializer;
      $stable = 8;
      PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("com.norlemex.tv.catalog.SubtitleSearch", serializer, 2);
      generated.addElement("configured", true);
      generated.addElement("options", true);
      descriptor = (SerialDescriptor)generated;
    }

    private $serializer() {
    }

    public KSerializer[] childSerializers() {
      // Reuses the shared list serializer, so childSerializers and deserialize work with one
      // instance.
      KSerializer optionsSerializer = SubtitleSearch.get$childSerializers()[1];
      return new KSerializer[]{BooleanSerializer.INSTANCE, optionsSerializer};
    }

    /**
     * Index 0 reads configured, 1 reads the list, -1 ends the loop and anything else throws
     * UnknownFieldException. options stays null if its key never appears, and the constructor then
     * substitutes an empty list because bit 2 is unset.
     */
    public SubtitleSearch deserialize(Decoder decoder) {
      SerialDescriptor descriptor = this.getDescriptor();
      CompositeDecoder input = decoder.beginStructure(descriptor);
      KSerializer[] serializers = SubtitleSearch.get$childSerializers();
      boolean reading = true;
      List options = null;
      int seen = 0;
      boolean configured = false;
      while (reading) {
        int index = input.decodeElementIndex(descriptor);
        if (index != -1) {
          if (index != 0) {
            if (index != 1) {
              throw new UnknownFieldException(index);
            }

            // The list decoded so far is passed as the previous value, so for a repeated options
            // key the list serializer may build on it rather than start fresh.
            options = (List)input.decodeSerializableElement(descriptor, 1, serializers[1], options);
            seen |= 2;
          } else {
            configured = input.decodeBooleanElement(descriptor, 0);
            seen |= 1;
          }
        } else {
          reading = false;
        }
      }

      input.endStructure(descriptor);
      return new SubtitleSearch(seen, configured, options);
    }

    public SerialDescriptor getDescriptor() {
      return descriptor;
    }

    /**
     * Wraps writeSelf in beginStructure and endStructure on the same descriptor.
     */
    public void serialize(Encoder encoder, SubtitleSearch value) {
      SerialDescriptor serialDesc = this.getDescriptor();
      CompositeEncoder output = encoder.beginStructure(serialDesc);
      SubtitleSearch.writeSelf(value, output, serialDesc);
      output.endStructure(serialDesc);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
      // Bridges the untyped interface method; a value of another type fails the cast with
      // ClassCastException.
      serialize(encoder, (SubtitleSearch) value);
    }

    public KSerializer[] typeParametersSerializers() {
      return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
  }

  /**
   * Companion.serializer() as Kotlin callers write it (X.serializer()): from Kotlin, X.Companion names
   * the nested class, not this field.
   */
  public static KSerializer<SubtitleSearch> serializer() {
    return Companion.serializer();
  }

  public static final class Companion {
    public final KSerializer serializer() {
      return (KSerializer)SubtitleSearch.$serializer.INSTANCE;
    }
  }
}
