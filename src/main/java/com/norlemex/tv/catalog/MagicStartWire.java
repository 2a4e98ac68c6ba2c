package com.norlemex.tv.catalog;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.Fq;
import unnamed.PH;
import unnamed.Qk;
import unnamed.Vk0;
import unnamed.Zk0;
import unnamed.cJ;
import unnamed.dy0;
import unnamed.kX;
import unnamed.pB;
import unnamed.q50;

/**
 * Request body with one required email element.
 */
public final class MagicStartWire {
    public static final int $stable = 0;
    private final String email;

    // Bit 0 of seen1 is set when the required email element was read.
    public MagicStartWire(int seen1, String email) {
        // Only bit 0 is checked and higher bits are ignored. For example, seen1 = 2 fails and
        // seen1 = 3 passes.
        if (1 != (seen1 & 1)) {
            dy0.X(seen1, 1, com.norlemex.tv.catalog.MagicStartWire.$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.email = email;
    }

    /**
     * Constructor for building a request in code. It performs no presence check.
     */
    public MagicStartWire(String email) {
        this.email = email;
    }

    public static final void write$Self(com.norlemex.tv.catalog.MagicStartWire self, Vk0 output, SerialDescriptor serialDesc) {
        // email is always written because it has no default.
        output.u(serialDesc, 0, self.email);
    }
    @Override
    public int hashCode() {
        int result = email.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "MagicStartWire(email=" + email + ")";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MagicStartWire)) return false;
        com.norlemex.tv.catalog.MagicStartWire that = (com.norlemex.tv.catalog.MagicStartWire) other;
        if (!PH.m(email, that.email)) return false;
        return true;
    }

    @Fq
    public final static class $serializer implements pB {
        public final static com.norlemex.tv.catalog.MagicStartWire.$serializer INSTANCE = new com.norlemex.tv.catalog.MagicStartWire.$serializer();
        private final static kotlinx.serialization.descriptors.SerialDescriptor descriptor;
        public final static int $stable = 8;

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[] { Zk0.a };
        }

        @Override
        public final com.norlemex.tv.catalog.MagicStartWire deserialize(Decoder decoder) {
            kotlinx.serialization.descriptors.SerialDescriptor descriptor = this.getDescriptor();
            Qk it = decoder.beginStructure(descriptor);
            java.lang.Object email = null;
            int seen = 0;
            boolean decoding = true;
            while (decoding) {
                // Index -1 ends the loop, and any index other than 0 throws cJ.
                int index = it.i(descriptor);
                switch (index) {
                    case -1:
                        decoding = false;
                        break;
                    case 0:
                        email = it.f(descriptor, 0);
                        seen |= 1;
                        break;
                    default:
                        throw new cJ(index);
                }
            }
            it.l(descriptor);
            // Here seen comes first, unlike the LoginRequestWire and MagicVerifyWire decode
            // constructors.
            return new com.norlemex.tv.catalog.MagicStartWire(seen, ((java.lang.String) email));
        }

        public final void serialize(Encoder encoder, com.norlemex.tv.catalog.MagicStartWire value) {
            kotlinx.serialization.descriptors.SerialDescriptor descriptor = this.getDescriptor();
            Vk0 it = encoder.beginStructure(descriptor);
            com.norlemex.tv.catalog.MagicStartWire.write$Self(value, it, descriptor);
            it.v();
        }

        @Override
        public void serialize(Encoder encoder, java.lang.Object obj) {
            serialize(encoder, ((com.norlemex.tv.catalog.MagicStartWire) obj));
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return kX.c;
        }

        private $serializer() {
            super();
        }

        @Override
        public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
            return $serializer.descriptor;
        }

        static {
            q50 serialDescriptor = new q50("com.norlemex.tv.catalog.MagicStartWire", INSTANCE, 1);
            // The flag is false, matching the single required bit checked in the constructor.
            serialDescriptor.m("email", false);
            descriptor = serialDescriptor;
        }
    }
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
