/*
 * Pairs a public found flag with a Yu reader, built from the descriptor and an h3 naming this
 * object's readIfAbsent method, which takes a descriptor and an int.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

/** Holds the element reader built for a descriptor. */
public final class AbsentValueReader {
   public boolean found;
   public final Yu reader;

   public AbsentValueReader(final SerialDescriptor descriptor) {
      this.reader = new Yu(descriptor, new h3(2, this, AbsentValueReader.class, "readIfAbsent", "readIfAbsent(Lkotlinx/serialization/descriptors/SerialDescriptor;I)Z", 0, 1));
   }
}
