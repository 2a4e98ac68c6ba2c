/*
 * Carries a partial profile update in which every field is nullable, so a null field is one the
 * request leaves out. kotlinx.serialization drives it through the nested $serializer. deserialize
 * reads elements by index into locals and records each one it sees in a bit mask. It then passes
 * that mask to the mask-taking constructor. serialize opens a structure and hands the value to
 * writeSelf, which skips null fields. The static $childSerializers array is read by both
 * directions, and only its index 4, the genre list, holds a serializer.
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
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class ProfilePatchRequest {

   /**
    * Companion instance that the static serializer() below calls, and which in turn returns the
    * single $serializer.INSTANCE.
    */
   public static final Companion Companion = new Companion();
   /**
    * Indexed like the descriptor's six elements. Only element 4, a list of strings, needs a
    * serializer object built here. The other slots stay null because writeSelf and deserialize use
    * the built-in string, int and boolean singletons for them directly.
    */
   private static final KSerializer[] $childSerializers = {null, null, null, null, new ArrayListSerializer(StringSerializer.INSTANCE), null};
   private final String displayName;
   private final Integer avatarIndex;
   private final Integer colorIndex;
   private final Boolean isKids;
   private final List<String> preferredGenres;
   private final Boolean onboarded;
   public static final int $stable = 8;

   // Used by the serializer: fields whose bit is not set in the mask stay null.
   public ProfilePatchRequest(int seen, String displayName, Integer avatarIndex, Integer colorIndex, Boolean isKids, List<String> preferredGenres, Boolean onboarded) {
      // Bit n of seen matches element n of the descriptor: 1, 2, 4, 8, 0x10 and 0x20 for elements
      // 0 to 5. For example, seen = 5 (bits 1 and 4) keeps displayName and colorIndex and forces
      // the other four fields to null, even if non-null arguments were passed.
      if ((seen & 1) == 0) {
         this.displayName = null;
      } else {
         this.displayName = displayName;
      }
      if ((seen & 2) == 0) {
         this.avatarIndex = null;
      } else {
         this.avatarIndex = avatarIndex;
      }
      if ((seen & 4) == 0) {
         this.colorIndex = null;
      } else {
         this.colorIndex = colorIndex;
      }
      if ((seen & 8) == 0) {
         this.isKids = null;
      } else {
         this.isKids = isKids;
      }
      if ((seen & 0x10) == 0) {
         this.preferredGenres = null;
      } else {
         this.preferredGenres = preferredGenres;
      }
      if ((seen & 0x20) == 0) {
         this.onboarded = null;
      } else {
         this.onboarded = onboarded;
      }
   }

   /**
    * Constructor for callers building a patch: every argument is stored as given, so pass null for
    * any field the update should not carry.
    */
   public ProfilePatchRequest(String displayName, Integer avatarIndex, Integer colorIndex, Boolean isKids, List<String> preferredGenres, Boolean onboarded) {
      this.displayName = displayName;
      this.avatarIndex = avatarIndex;
      this.colorIndex = colorIndex;
      this.isKids = isKids;
      this.preferredGenres = preferredGenres;
      this.onboarded = onboarded;
   }

   /**
    * Returns the static array itself, so writeSelf and the serializer's methods all read the same
    * list serializer at index 4.
    */
   public static final KSerializer[] getChildSerializers() {
      return $childSerializers;
   }

   // Null fields are only written when w() asks for them.
   public static final void writeSelf(ProfilePatchRequest self, CompositeEncoder output, SerialDescriptor serialDesc) {
      KSerializer[] serializers = $childSerializers;
      // Element indices 0 to 5 in these calls must match the order of addElement calls in the
      // descriptor's static block. If the output format asks for defaults, a null field is written
      // as an explicit null rather than skipped.
      if (output.shouldEncodeElementDefault(serialDesc, 0) || self.displayName != null) {
         output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, self.displayName);
      }
      if (output.shouldEncodeElementDefault(serialDesc, 1) || self.avatarIndex != null) {
         output.encodeNullableSerializableElement(serialDesc, 1, IntSerializer.INSTANCE, self.avatarIndex);
      }
      if (output.shouldEncodeElementDefault(serialDesc, 2) || self.colorIndex != null) {
         output.encodeNullableSerializableElement(serialDesc, 2, IntSerializer.INSTANCE, self.colorIndex);
      }
      if (output.shouldEncodeElementDefault(serialDesc, 3) || self.isKids != null) {
         output.encodeNullableSerializableElement(serialDesc, 3, BooleanSerializer.INSTANCE, self.isKids);
      }
      if (output.shouldEncodeElementDefault(serialDesc, 4) || self.preferredGenres != null) {
         // The list serializer from index 4 does not itself accept null; the nullable encode call
         // handles a null list around it.
         output.encodeNullableSerializableElement(serialDesc, 4, serializers[4], self.preferredGenres);
      }
      if (output.shouldEncodeElementDefault(serialDesc, 5) || self.onboarded != null) {
         output.encodeNullableSerializableElement(serialDesc, 5, BooleanSerializer.INSTANCE, self.onboarded);
      }
   }

   @Override
   public final boolean equals(Object other) {
      // Fields are compared in declaration order with Intrinsics.areEqual, so two null fields
      // count as equal and genre lists must match element by element in order.
      if (this == other) {
         return true;
      } else if (!(other instanceof ProfilePatchRequest)) {
         return false;
      } else {
         ProfilePatchRequest request = (ProfilePatchRequest)other;
         if (!Intrinsics.areEqual(this.displayName, request.displayName)) {
            return false;
         } else if (!Intrinsics.areEqual(this.avatarIndex, request.avatarIndex)) {
            return false;
         } else if (!Intrinsics.areEqual(this.colorIndex, request.colorIndex)) {
            return false;
         } else if (!Intrinsics.areEqual(this.isKids, request.isKids)) {
            return false;
         } else if (!Intrinsics.areEqual(this.preferredGenres, request.preferredGenres)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.onboarded, request.onboarded);
         }
      }
   }

   @Override
   public final int hashCode() {
      String displayName = this.displayName;
      // Folds the six field hashes in declaration order with multiplier 31, a null field counting
      // as 0. Example with only isKids = TRUE: displayName, avatarIndex and colorIndex give
      // partial 0, isKids adds 1231 for (0*31+1231)*31 = 38161, null genres give (38161+0)*31 =
      // 1182991, and null onboarded adds 0.
      int onboardedHash = 0;
      int result;
      if (displayName == null) {
         result = 0;
      } else {
         result = displayName.hashCode();
      }

      int partial = (result * 31 + (this.avatarIndex == null ? 0 : this.avatarIndex.hashCode())) * 31 + (this.colorIndex == null ? 0 : this.colorIndex.hashCode());
      Boolean isKids = this.isKids;
      int fieldHash;
      if (isKids == null) {
         fieldHash = 0;
      } else {
         fieldHash = isKids.hashCode();
      }

      result = (partial * 31 + fieldHash) * 31;
      List preferredGenres = this.preferredGenres;
      if (preferredGenres == null) {
         fieldHash = 0;
      } else {
         fieldHash = preferredGenres.hashCode();
      }

      fieldHash = (result + fieldHash) * 31;
      Boolean onboarded = this.onboarded;
      if (onboarded != null) {
         onboardedHash = onboarded.hashCode();
      }

      return fieldHash + onboardedHash;
   }

   @Override
   public final String toString() {
      String displayName = this.displayName;
      Integer avatarIndex = this.avatarIndex;
      Integer colorIndex = this.colorIndex;
      Boolean isKids = this.isKids;
      List preferredGenres = this.preferredGenres;
      Boolean onboarded = this.onboarded;
      // Null fields print as the text null, so an unset field and a field explicitly set to null
      // look alike here.
      return "ProfilePatchRequest(displayName=" + displayName + ", avatarIndex=" + avatarIndex + ", colorIndex=" + colorIndex + ", isKids=" + isKids + ", preferredGenres=" + preferredGenres + ", onboarded=" + onboarded + ")";
   }

   /**
    * Companion.serializer() as Kotlin callers write it (X.serializer()): from Kotlin, X.Companion names
    * the nested class, not this field.
    */
   public static KSerializer<ProfilePatchRequest> serializer() {
      return Companion.serializer();
   }

   public static final class Companion {
      public final KSerializer<ProfilePatchRequest> serializer() {
         // Always the same stateless instance, so every caller shares one descriptor.
         return ProfilePatchRequest.$serializer.INSTANCE;
      }
   }

   public static final class $serializer implements GeneratedSerializer {
      public static final $serializer INSTANCE = new $serializer();
      private static final SerialDescriptor descriptor;
      public static final int $stable = 8;

      private $serializer() {
      }

      @Override
      public KSerializer<?>[] childSerializers() {
         KSerializer[] serializers = ProfilePatchRequest.getChildSerializers();
         IntSerializer intSerializer = IntSerializer.INSTANCE;
         BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
         return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(booleanSerializer), BuiltinSerializersKt.getNullable(serializers[4]), BuiltinSerializersKt.getNullable(booleanSerializer)};
      }

      @Override
      public SerialDescriptor getDescriptor() {
         return descriptor;
      }

      @Override
      public ProfilePatchRequest deserialize(Decoder decoder) {
         SerialDescriptor desc = $serializer.descriptor;
         CompositeDecoder input = decoder.beginStructure(desc);
         KSerializer[] serializers = ProfilePatchRequest.getChildSerializers();
         // seen gets one bit per element present in the input; the mask constructor uses it to
         // decide which arguments to keep.
         int seen = 0;
         String displayName = null;
         Integer avatarIndex = null;
         Integer colorIndex = null;
         Boolean isKids = null;
         List preferredGenres = null;
         Boolean onboarded = null;
         boolean reading = true;

         while(reading) {
            // decodeElementIndex yields the next element's descriptor position, or -1 when the
            // structure has no more elements. Each case passes the value read so far as the old
            // value, so a repeated key is handed the earlier result.
            int index = input.decodeElementIndex(desc);
            switch(index) {
            case -1:
               reading = false;
               break;
            case 0:
               displayName = (String)input.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, displayName);
               seen |= 1;
               break;
            case 1:
               avatarIndex = (Integer)input.decodeNullableSerializableElement(desc, 1, IntSerializer.INSTANCE, avatarIndex);
               seen |= 2;
               break;
            case 2:
               colorIndex = (Integer)input.decodeNullableSerializableElement(desc, 2, IntSerializer.INSTANCE, colorIndex);
               seen |= 4;
               break;
            case 3:
               isKids = (Boolean)input.decodeNullableSerializableElement(desc, 3, BooleanSerializer.INSTANCE, isKids);
               seen |= 8;
               break;
            case 4:
               preferredGenres = (List)input.decodeNullableSerializableElement(desc, 4, serializers[4], preferredGenres);
               seen |= 0x10;
               break;
            case 5:
               onboarded = (Boolean)input.decodeNullableSerializableElement(desc, 5, BooleanSerializer.INSTANCE, onboarded);
               seen |= 0x20;
               break;
            default:
               // Any index outside 0 to 5 is an element this descriptor does not declare, and
               // decoding stops with UnknownFieldException.
               throw new UnknownFieldException(index);
            }
         }

         // endStructure comes only after the loop reports -1, so the format has consumed the whole
         // object before it is built.
         input.endStructure(desc);
         // A key present with an explicit null still sets its bit, but the stored value is null in
         // both cases. So an absent key and a null key give equal objects.
         return new ProfilePatchRequest(seen, displayName, avatarIndex, colorIndex, isKids, preferredGenres, onboarded);
      }

      public final void serialize(Encoder encoder, ProfilePatchRequest value) {
         SerialDescriptor desc = $serializer.descriptor;
         CompositeEncoder output = encoder.beginStructure(desc);
         // writeSelf decides field by field what to write; beginStructure and endStructure around
         // it make the format open and close one object.
         ProfilePatchRequest.writeSelf(value, output, desc);
         output.endStructure(desc);
      }

      @Override
      public void serialize(Encoder encoder, Object value) {
         // Bridge for the untyped interface method; a value of another class fails at the cast
         // with ClassCastException.
         serialize(encoder, (ProfilePatchRequest)value);
      }

      @Override
      public KSerializer[] typeParametersSerializers() {
         // The class has no type parameters, so an empty array is returned.
         return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
      }

      static {
         // Registers six elements in the order writeSelf and deserialize index them, each flagged
         // optional with true so any key may be missing. The names given here, such as
         // display_name, are the keys in the serialized form, not the Java field names.
         PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.norlemex.tv.catalog.ProfilePatchRequest", INSTANCE, 6);
         generatedDescriptor.addElement("display_name", true);
         generatedDescriptor.addElement("avatar_index", true);
         generatedDescriptor.addElement("color_index", true);
         generatedDescriptor.addElement("is_kids", true);
         generatedDescriptor.addElement("preferred_genres", true);
         generatedDescriptor.addElement("onboarded", true);
         descriptor = generatedDescriptor;
      }
   }
}
