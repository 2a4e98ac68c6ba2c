/*
 * Holds a viewer profile in serialized form: one required field, viewer_id, and seven optional
 * ones that fall back to defaults. Reading goes through the nested $serializer, whose deserialize
 * collects elements by index into locals and a bit mask. The mask-taking constructor then rejects
 * input without viewer_id and fills in defaults for the rest. Writing goes through
 * writeSelf$data_remote_stableRelease, which always writes viewer_id and writes each optional
 * field only when it differs from its default. The static $childSerializers array serves both
 * paths with the list serializer at index 6.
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
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

@Serializable
public final class ProfileWire {

   public static final Companion Companion = new Companion();
   /**
    * Only index 6, the genre list, needs a serializer instance here; the other slots stay null
    * because both paths use built-in string, int and boolean serializers for them.
    */
   private static final KSerializer[] $childSerializers = {null, null, null, null, null, null, new ArrayListSerializer(StringSerializer.INSTANCE), null};
   private final String viewerId;
   private final String displayName;
   private final int avatarIndex;
   private final int colorIndex;
   private final boolean isKids;
   private final String createdAt;
   private final List<String> preferredGenres;
   private final boolean onboarded;
   public static final int $stable = 8;

   // Used by the serializer: viewer_id is required, absent optional fields take their defaults.
   public ProfileWire(int seen, String viewerId, String displayName, int avatarIndex, int colorIndex, boolean isKids, String createdAt, List<String> preferredGenres, boolean onboarded) {
      // seen & 1 is the viewer_id bit. When it is 0, throwMissingFieldException throws
      // MissingFieldException for the descriptor's missing required element. The throw null after
      // it is never reached, but it ends that path for Java's definite-assignment rules on the
      // final fields.
      if (1 != (seen & 1)) {
         PluginExceptionsKt.throwMissingFieldException(seen, 1, $serializer.INSTANCE.getDescriptor());
         throw null;
      }
      this.viewerId = viewerId;
      // Absent optional elements get fixed defaults. For example, seen = 1 (only viewer_id read)
      // yields displayName null, avatarIndex 0, colorIndex 0, isKids false, createdAt null,
      // preferredGenres empty and onboarded true.
      if ((seen & 2) == 0) {
         this.displayName = null;
      } else {
         this.displayName = displayName;
      }
      if ((seen & 4) == 0) {
         this.avatarIndex = 0;
      } else {
         this.avatarIndex = avatarIndex;
      }
      if ((seen & 8) == 0) {
         this.colorIndex = 0;
      } else {
         this.colorIndex = colorIndex;
      }
      if ((seen & 0x10) == 0) {
         this.isKids = false;
      } else {
         this.isKids = isKids;
      }
      if ((seen & 0x20) == 0) {
         this.createdAt = null;
      } else {
         this.createdAt = createdAt;
      }
      if ((seen & 0x40) == 0) {
         this.preferredGenres = CollectionsKt.emptyList();
      } else {
         this.preferredGenres = preferredGenres;
      }
      if ((seen & 0x80) == 0) {
         // onboarded defaults to true, unlike isKids, so a profile read without the onboarded key
         // counts as onboarded.
         this.onboarded = true;
      } else {
         this.onboarded = onboarded;
      }
   }

   public static final KSerializer[] getChildSerializers() {
      return $childSerializers;
   }

   // Optional fields are only written when they differ from their defaults or when w() asks for them.
   public static final void writeSelf$data_remote_stableRelease(ProfileWire self, CompositeEncoder output, SerialDescriptor serialDesc) {
      KSerializer[] serializers = $childSerializers;
      // viewer_id has no default, so it is written unconditionally and first.
      output.encodeStringElement(serialDesc, 0, self.viewerId);
      if (output.shouldEncodeElementDefault(serialDesc, 1) || self.displayName != null) {
         output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, self.displayName);
      }

      // The defaults tested here mirror the constructor's. A value equal to its default is left
      // out unless the format asks for defaults, so avatarIndex 0 is not written but 3 is.
      if (output.shouldEncodeElementDefault(serialDesc, 2) || self.avatarIndex != 0) {
         output.encodeIntElement(serialDesc, 2, self.avatarIndex);
      }

      if (output.shouldEncodeElementDefault(serialDesc, 3) || self.colorIndex != 0) {
         output.encodeIntElement(serialDesc, 3, self.colorIndex);
      }

      if (output.shouldEncodeElementDefault(serialDesc, 4) || self.isKids) {
         output.encodeBooleanElement(serialDesc, 4, self.isKids);
      }

      if (output.shouldEncodeElementDefault(serialDesc, 5) || self.createdAt != null) {
         output.encodeNullableSerializableElement(serialDesc, 5, StringSerializer.INSTANCE, self.createdAt);
      }

      // Compares by list equality with the empty list, so any empty list counts as the default and
      // is skipped, while a list such as ["drama"] is written. It uses the non-nullable encode
      // call, matching decodeSerializableElement on the read side.
      if (output.shouldEncodeElementDefault(serialDesc, 6) || !Intrinsics.areEqual(self.preferredGenres, CollectionsKt.emptyList())) {
         output.encodeSerializableElement(serialDesc, 6, serializers[6], self.preferredGenres);
      }

      // The test is inverted because the default is true: onboarded is written only when it is
      // false or the format requests defaults.
      if (output.shouldEncodeElementDefault(serialDesc, 7) || !self.onboarded) {
         output.encodeBooleanElement(serialDesc, 7, self.onboarded);
      }

   }

   public final String getViewerId() {
      return this.viewerId;
   }

   public final String getDisplayName() {
      return this.displayName;
   }

   public final int getAvatarIndex() {
      return this.avatarIndex;
   }

   public final int getColorIndex() {
      return this.colorIndex;
   }

   public final boolean isKids() {
      return this.isKids;
   }

   /**
    * Returns the stored list itself; when the key was absent it is the list from
    * CollectionsKt.emptyList().
    */
   public final List<String> getPreferredGenres() {
      return this.preferredGenres;
   }

   public final boolean getOnboarded() {
      return this.onboarded;
   }

   @Override
   public final int hashCode() {
      int viewerIdHash = this.viewerId.hashCode();
      String displayName = this.displayName;
      int absentHash = 0;
      int fieldHash;
      if (displayName == null) {
         fieldHash = 0;
      } else {
         fieldHash = displayName.hashCode();
      }

      // Folds fields in declaration order with multiplier 31. Booleans hash as 1231 for true and
      // 1237 for false, and a null string counts as 0. For example, with createdAt null, an empty
      // genre list (hash 1) and onboarded true, the tail is ((partial+0)*31+1)*31+1231.
      int partial = ((((viewerIdHash * 31 + fieldHash) * 31 + this.avatarIndex) * 31 + this.colorIndex) * 31 + (this.isKids ? 1231 : 1237)) * 31;
      String createdAt = this.createdAt;
      if (createdAt == null) {
         fieldHash = absentHash;
      } else {
         fieldHash = createdAt.hashCode();
      }

      return ((partial + fieldHash) * 31 + this.preferredGenres.hashCode()) * 31 + (this.onboarded ? 1231 : 1237);
   }

   @Override
   public final String toString() {
      String viewerId = this.viewerId;
      String displayName = this.displayName;
      int avatarIndex = this.avatarIndex;
      int colorIndex = this.colorIndex;
      boolean isKids = this.isKids;
      String createdAt = this.createdAt;
      List preferredGenres = this.preferredGenres;
      boolean onboarded = this.onboarded;
      StringBuilder builder = new StringBuilder();
      // Prints all eight fields, including createdAt, which has no getter here; null strings
      // appear as the text null.
      builder.append("ProfileWire(viewerId=").append(viewerId).append(", displayName=").append(displayName).append(", avatarIndex=").append(avatarIndex).append(", colorIndex=").append(colorIndex).append(", isKids=").append(isKids).append(", createdAt=").append(createdAt).append(", preferredGenres=").append(preferredGenres).append(", onboarded=").append(onboarded).append(")");
      return builder.toString();
   }

   @Override
   public final boolean equals(Object other) {
      // Primitive fields compare with ==, and object fields with Intrinsics.areEqual so two nulls
      // match; genre lists must be equal element by element in order.
      if (this == other) {
         return true;
      } else if (!(other instanceof ProfileWire)) {
         return false;
      } else {
         ProfileWire wire = (ProfileWire)other;
         if (!Intrinsics.areEqual(this.viewerId, wire.viewerId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.displayName, wire.displayName)) {
            return false;
         } else if (this.avatarIndex != wire.avatarIndex) {
            return false;
         } else if (this.colorIndex != wire.colorIndex) {
            return false;
         } else if (this.isKids != wire.isKids) {
            return false;
         } else if (!Intrinsics.areEqual(this.createdAt, wire.createdAt)) {
            return false;
         } else if (!Intrinsics.areEqual(this.preferredGenres, wire.preferredGenres)) {
            return false;
         } else {
            return this.onboarded == wire.onboarded;
         }
      }
   }

   /**
    * Companion.serializer() as Kotlin callers write it (X.serializer()): from Kotlin, X.Companion names
    * the nested class, not this field.
    */
   public static KSerializer<ProfileWire> serializer() {
      return Companion.serializer();
   }

   public static final class Companion {
      public final KSerializer<ProfileWire> serializer() {
         // Always returns the single $serializer instance.
         return ProfileWire.$serializer.INSTANCE;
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
         // Element types in descriptor order. Only display_name and created_at get nullable
         // wrappers, matching the nullable encode and decode calls used for those two; viewer_id,
         // the ints, the booleans and the list stay non-nullable.
         KSerializer[] serializers = ProfileWire.getChildSerializers();
         StringSerializer stringSerializer = StringSerializer.INSTANCE;
         KSerializer nullableDisplayName = BuiltinSerializersKt.getNullable(stringSerializer);
         KSerializer nullableCreatedAt = BuiltinSerializersKt.getNullable(stringSerializer);
         KSerializer genresSerializer = serializers[6];
         KSerializer[] result = new KSerializer[]{stringSerializer, nullableDisplayName, IntSerializer.INSTANCE, IntSerializer.INSTANCE, BooleanSerializer.INSTANCE, nullableCreatedAt, genresSerializer, BooleanSerializer.INSTANCE};
         return result;
      }

      @Override
      public SerialDescriptor getDescriptor() {
         return descriptor;
      }

      @Override
      public ProfileWire deserialize(Decoder decoder) {
         SerialDescriptor desc = $serializer.descriptor;
         CompositeDecoder input = decoder.beginStructure(desc);
         KSerializer[] serializers = ProfileWire.getChildSerializers();
         // Locals start at Java zero values, not at the field defaults. The constructor replaces
         // any element whose bit is missing, so this false for onboarded becomes true when the key
         // is absent.
         String viewerId = null;
         String displayName = null;
         String createdAt = null;
         List preferredGenres = null;
         int seen = 0;
         int avatarIndex = 0;
         int colorIndex = 0;
         boolean isKids = false;
         boolean onboarded = false;
         boolean reading = true;

         while(reading) {
            int index = input.decodeElementIndex(desc);
            switch(index) {
            case -1:
               reading = false;
               break;
            case 0:
               // viewer_id is read with the non-nullable string decode, unlike display_name and
               // created_at.
               viewerId = input.decodeStringElement(desc, 0);
               seen |= 1;
               break;
            case 1:
               displayName = (String)input.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, displayName);
               seen |= 2;
               break;
            case 2:
               avatarIndex = input.decodeIntElement(desc, 2);
               seen |= 4;
               break;
            case 3:
               colorIndex = input.decodeIntElement(desc, 3);
               seen |= 8;
               break;
            case 4:
               isKids = input.decodeBooleanElement(desc, 4);
               seen |= 0x10;
               break;
            case 5:
               createdAt = (String)input.decodeNullableSerializableElement(desc, 5, StringSerializer.INSTANCE, createdAt);
               seen |= 0x20;
               break;
            case 6:
               // The previously read list is passed as the old value, so a repeated key reaches
               // the list serializer along with what was read before.
               preferredGenres = (List)input.decodeSerializableElement(desc, 6, serializers[6], preferredGenres);
               seen |= 0x40;
               break;
            case 7:
               onboarded = input.decodeBooleanElement(desc, 7);
               seen |= 0x80;
               break;
            default:
               // An index outside 0 to 7 is an element this descriptor does not declare, and
               // decoding stops with UnknownFieldException.
               throw new UnknownFieldException(index);
            }
         }

         // The structure is closed before construction, so a missing viewer_id is reported only
         // after the whole input object has been consumed.
         input.endStructure(desc);
         return new ProfileWire(seen, viewerId, displayName, avatarIndex, colorIndex, isKids, createdAt, preferredGenres, onboarded);
      }

      public final void serialize(Encoder encoder, ProfileWire value) {
         SerialDescriptor desc = $serializer.descriptor;
         CompositeEncoder output = encoder.beginStructure(desc);
         // The write rules for each field live in writeSelf$data_remote_stableRelease;
         // beginStructure and endStructure around it make the format open and close one object.
         ProfileWire.writeSelf$data_remote_stableRelease(value, output, desc);
         output.endStructure(desc);
      }

      @Override
      public void serialize(Encoder encoder, Object value) {
         // Bridge for the untyped interface method; a value of another class fails at the cast
         // with ClassCastException.
         serialize(encoder, (ProfileWire)value);
      }

      @Override
      public KSerializer[] typeParametersSerializers() {
         // The class has no type parameters, so an empty array is returned.
         return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
      }

      static {
         // viewer_id is the only element flagged false, meaning required, which matches the bit-1
         // check in the mask constructor. The order of these calls fixes indices 0 to 7 used by
         // writeSelf, deserialize and $childSerializers.
         PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.norlemex.tv.catalog.ProfileWire", INSTANCE, 8);
         generatedDescriptor.addElement("viewer_id", false);
         generatedDescriptor.addElement("display_name", true);
         generatedDescriptor.addElement("avatar_index", true);
         generatedDescriptor.addElement("color_index", true);
         generatedDescriptor.addElement("is_kids", true);
         generatedDescriptor.addElement("created_at", true);
         generatedDescriptor.addElement("preferred_genres", true);
         generatedDescriptor.addElement("onboarded", true);
         descriptor = generatedDescriptor;
      }
   }
}
