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
 * Request body with two required string elements, email and password, and no defaults.
 */
public final class LoginRequestWire {
    public static final int $stable = 0;
    private final String email;
    private final String password;

    // Bit n of seen1 is set when element n was read; both elements are required.
    public LoginRequestWire(String email, String password, int seen1) {
        // Mask 3 requires both bits. For example, seen1 = 1 (email only) fails, and the throw null
        // after the call stops construction.
        if (3 != (seen1 & 3)) {
            dy0.X(seen1, 3, com.norlemex.tv.catalog.LoginRequestWire.$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.email = email;
        this.password = password;
    }

    /**
     * Constructor for building a request in code. It performs no presence check on either
     * argument.
     */
    public LoginRequestWire(String email, String password) {
        this.email = email;
        this.password = password;
    }

    public static final void write$Self(com.norlemex.tv.catalog.LoginRequestWire self, Vk0 output, SerialDescriptor serialDesc) {
        // Both elements are written on every call, whatever the output settings, because neither
        // has a default to omit.
        output.u(serialDesc, 0, self.email);
        output.u(serialDesc, 1, self.password);
    }
    @Override
    public int hashCode() {
        int result = email.hashCode();
        result = result * 31 + password.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "LoginRequestWire(email=" + email + ", password=" + password + ")";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LoginRequestWire)) return false;
        com.norlemex.tv.catalog.LoginRequestWire that = (com.norlemex.tv.catalog.LoginRequestWire) other;
        if (!PH.m(email, that.email)) return false;
        if (!PH.m(password, that.password)) return false;
        return true;
    }

    @Fq
    public final static class $serializer implements pB {
        public final static com.norlemex.tv.catalog.LoginRequestWire.$serializer INSTANCE = new com.norlemex.tv.catalog.LoginRequestWire.$serializer();
        private final static kotlinx.serialization.descriptors.SerialDescriptor descriptor;
        public final static int $stable = 8;

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[] { Zk0.a, Zk0.a };
        }

        @Override
        public final com.norlemex.tv.catalog.LoginRequestWire deserialize(Decoder decoder) {
            kotlinx.serialization.descriptors.SerialDescriptor descriptor = this.getDescriptor();
            Qk it = decoder.beginStructure(descriptor);
            java.lang.Object email = null;
            java.lang.Object password = null;
            int seen = 0;
            boolean decoding = true;
            while (decoding) {
                int index = it.i(descriptor);
                switch (index) {
                    case -1:
                        decoding = false;
                        break;
                    case 0:
                        email = it.f(descriptor, 0);
                        seen |= 1;
                        break;
                    case 1:
                        password = it.f(descriptor, 1);
                        seen |= 2;
                        break;
                    default:
                        throw new cJ(index);
                }
            }
            it.l(descriptor);
            // seen is passed last, matching this class's constructor order. GenrePick takes it
            // first.
            return new com.norlemex.tv.catalog.LoginRequestWire(((java.lang.String) email), ((java.lang.String) password), seen);
        }

        public final void serialize(Encoder encoder, com.norlemex.tv.catalog.LoginRequestWire value) {
            kotlinx.serialization.descriptors.SerialDescriptor descriptor = this.getDescriptor();
            Vk0 it = encoder.beginStructure(descriptor);
            com.norlemex.tv.catalog.LoginRequestWire.write$Self(value, it, descriptor);
            it.v();
        }

        @Override
        public void serialize(Encoder encoder, java.lang.Object obj) {
            serialize(encoder, ((com.norlemex.tv.catalog.LoginRequestWire) obj));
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
            // Both flags are false, matching the mask of 3 checked in the constructor.
            q50 serialDescriptor = new q50("com.norlemex.tv.catalog.LoginRequestWire", INSTANCE, 2);
            serialDescriptor.m("email", false);
            serialDescriptor.m("password", false);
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
