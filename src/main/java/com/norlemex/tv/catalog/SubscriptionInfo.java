/*
 * Carries an account's subscription state as a thirteen-element structure that
 * kotlinx.serialization reads and writes: payment status, days left, plan, profile strings,
 * purchase and account URLs, and trial time. Every element is optional. When decoding, the nested
 * serializer sets one bit in a mask for each element read, and the mask-taking constructor gives
 * unread fields their default: false, 0, null, or a fixed URL for buy_url and account_url. When
 * encoding, write$Self skips any field equal to that same default unless the encoder asks for
 * defaults. The defaults in the constructor and in write$Self must therefore be changed together.
 * The rest of the class is accessors plus value-based equals, hashCode and toString.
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
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class SubscriptionInfo {

    public static final int $stable = 0;

    private final boolean active;
    /**
     * Nullable: null when paid_until is absent from the input or decoded as null.
     */
    private final String paidUntil;
    /**
     * Defaults to 0 when days_left is absent, and a 0 is not written unless the encoder asks for
     * defaults.
     */
    private final int daysLeft;
    private final boolean lifetime;
    private final String plan;
    private final String lastPurchaseAt;
    private final String email;
    private final String displayName;
    private final String memberSince;
    /**
     * Never null after decoding. When buy_url is absent, the constructor falls back to a fixed
     * default URL, and this element uses the non-nullable string serializer.
     */
    private final String buyUrl;
    private final String accountUrl;
    private final boolean free;
    // Tempo restante do trial (ms).
    private final Long trialLeftMs;

    public static final Companion Companion = new Companion();

    /**
     * Companion.serializer() as Kotlin callers write it (X.serializer()): from Kotlin, X.Companion names
     * the nested class, not this field.
     */
    public static KSerializer<SubscriptionInfo> serializer() {
        return Companion.serializer();
    }

    public static final class Companion {
        public final KSerializer serializer() { return $serializer.INSTANCE; }
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            // Nullable wrappers go on the elements that may hold null. buy_url and account_url use
            // the plain string serializer and are decoded as non-null strings. The array order
            // must match the descriptor's element indices.
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{BooleanSerializer.INSTANCE, BuiltinSerializersKt.getNullable(stringSerializer), IntSerializer.INSTANCE, BooleanSerializer.INSTANCE, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), stringSerializer, stringSerializer, BooleanSerializer.INSTANCE, BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE)};
        }

        @Override
        public final SubscriptionInfo deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);

            Long trialLeftMs = null;
            String paidUntil = null;
            String plan = null;
            String lastPurchaseAt = null;
            String email = null;
            String displayName = null;
            String memberSince = null;
            String buyUrl = null;
            String accountUrl = null;
            boolean reading = true;
            int seen = 0;
            boolean active = false;
            int daysLeft = 0;
            boolean lifetime = false;
            boolean free = false;

            // Loops until decodeElementIndex returns -1. Each nullable element passes its current
            // value back as the previous value, and a repeated key simply replaces the earlier
            // value.
            while (reading) {
                int index = input.decodeElementIndex(serialDescriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        active = input.decodeBooleanElement(serialDescriptor, 0);
                        // Each bit is 1 shifted left by the element index; for example, index 9
                        // (buy_url) sets 512 and index 12 sets 4096.
                        seen |= 1;
                        break;
                    case 1:
                        paidUntil = (String) input.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, paidUntil);
                        seen |= 2;
                        break;
                    case 2:
                        daysLeft = input.decodeIntElement(serialDescriptor, 2);
                        seen |= 4;
                        break;
                    case 3:
                        lifetime = input.decodeBooleanElement(serialDescriptor, 3);
                        seen |= 8;
                        break;
                    case 4:
                        plan = (String) input.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, plan);
                        seen |= 16;
                        break;
                    case 5:
                        lastPurchaseAt = (String) input.decodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, lastPurchaseAt);
                        seen |= 32;
                        break;
                    case 6:
                        email = (String) input.decodeNullableSerializableElement(serialDescriptor, 6, StringSerializer.INSTANCE, email);
                        seen |= 64;
                        break;
                    case 7:
                        displayName = (String) input.decodeNullableSerializableElement(serialDescriptor, 7, StringSerializer.INSTANCE, displayName);
                        seen |= 128;
                        break;
                    case 8:
                        memberSince = (String) input.decodeNullableSerializableElement(serialDescriptor, 8, StringSerializer.INSTANCE, memberSince);
                        seen |= 256;
                        break;
                    case 9:
                        buyUrl = input.decodeStringElement(serialDescriptor, 9);
                        seen |= 512;
                        break;
                    case 10:
                        accountUrl = input.decodeStringElement(serialDescriptor, 10);
                        seen |= 1024;
                        break;
                    case 11:
                        free = input.decodeBooleanElement(serialDescriptor, 11);
                        seen |= 2048;
                        break;
                    case 12:
                        // Read through the nullable path, so an explicit null and an absent key
                        // both end as null. Only the explicit null sets bit 4096, and the result
                        // is the same either way.
                        trialLeftMs = (Long) input.decodeNullableSerializableElement(serialDescriptor, 12, LongSerializer.INSTANCE, trialLeftMs);
                        seen |= 4096;
                        break;
                    // Indices outside 0..12 throw UnknownFieldException.
                    default:
                        throw new UnknownFieldException(index);
                }
            }

            input.endStructure(serialDescriptor);

            // Locals for unread elements still hold their placeholders; the constructor swaps them
            // for defaults according to the mask.
            return new SubscriptionInfo(seen, active, paidUntil, daysLeft, lifetime, plan, lastPurchaseAt, email, displayName, memberSince, buyUrl, accountUrl, free, trialLeftMs);
        }

        public final void serialize(Encoder encoder, SubscriptionInfo info) {
            SerialDescriptor serialDescriptor = descriptor;

            CompositeEncoder output = encoder.beginStructure(serialDescriptor);

            // The per-field writes and default checks live in write$Self; this method only
            // brackets them with begin and end of the structure.
            SubscriptionInfo.write$Self(info, output, serialDescriptor);

            output.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            // Untyped entry point from KSerializer; a value of another type fails the cast with
            // ClassCastException.
            serialize(encoder, (SubscriptionInfo) o);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        static {
            $stable = 8;
            // All thirteen elements are marked optional. Names are the wire keys in index order,
            // so reordering them changes which bit and constructor argument each key maps to.
            PluginGeneratedSerialDescriptor n = new PluginGeneratedSerialDescriptor("com.norlemex.tv.catalog.SubscriptionInfo", INSTANCE, 13);
            n.addElement("active", true);
            n.addElement("paid_until", true);
            n.addElement("days_left", true);
            n.addElement("lifetime", true);
            n.addElement("plan", true);
            n.addElement("last_purchase_at", true);
            n.addElement("email", true);
            n.addElement("display_name", true);
            n.addElement("member_since", true);
            n.addElement("buy_url", true);
            n.addElement("account_url", true);
            n.addElement("free", true);
            n.addElement("trial_left_ms", true);
            descriptor = n;
        }
    }

    public final String getAccountUrl() {
        return accountUrl;
    }

    public final boolean getActive() {
        return active;
    }

    public final String getBuyUrl() {
        return buyUrl;
    }

    public final int getDaysLeft() {
        return daysLeft;
    }

    public final String getDisplayName() {
        return displayName;
    }

    public final String getEmail() {
        return email;
    }

    public final boolean getLifetime() {
        return lifetime;
    }

    public final String getMemberSince() {
        return memberSince;
    }

    @Override
    public final int hashCode() {
        // Uses 1231 and 1237 for true and false, as Boolean.hashCode does, and 0 for null fields.
        // Each field is folded in with multiplier 31 in declaration order, covering the same
        // thirteen fields that equals compares.
        int result = (active ? 1231 : 1237) * 31;
        result = (((result + (paidUntil == null ? 0 : paidUntil.hashCode())) * 31 + daysLeft) * 31
                + (lifetime ? 1231 : 1237)) * 31;
        result = (result + (plan == null ? 0 : plan.hashCode())) * 31;
        result = (result + (lastPurchaseAt == null ? 0 : lastPurchaseAt.hashCode())) * 31;
        result = (result + (email == null ? 0 : email.hashCode())) * 31;
        result = (result + (displayName == null ? 0 : displayName.hashCode())) * 31;
        // buyUrl and accountUrl are hashed without a null check; decoding always leaves them
        // non-null, either as read or as their default URLs.
        result = ((((result + (memberSince == null ? 0 : memberSince.hashCode())) * 31 + buyUrl.hashCode()) * 31 + accountUrl.hashCode()) * 31
                + (free ? 1231 : 1237)) * 31;
        return result + (trialLeftMs == null ? 0 : trialLeftMs.hashCode());
    }

    public final String getPaidUntil() {
        return paidUntil;
    }

    public final String getPlan() {
        return plan;
    }

    public final Long getTrialLeftMs() {
        return trialLeftMs;
    }

    @Override
    public final String toString() {
        // Copies each field to a local, then appends name=value pairs in declaration order; null
        // fields print as "null".
        boolean active = this.active;
        String paidUntil = this.paidUntil;
        int daysLeft = this.daysLeft;
        boolean lifetime = this.lifetime;
        String plan = this.plan;
        String lastPurchaseAt = this.lastPurchaseAt;
        String email = this.email;
        String displayName = this.displayName;
        String memberSince = this.memberSince;
        String buyUrl = this.buyUrl;
        String accountUrl = this.accountUrl;
        boolean free = this.free;
        Long trialLeftMs = this.trialLeftMs;

        StringBuilder sb = new StringBuilder("SubscriptionInfo(active=");
        sb.append(active);
        sb.append(", paidUntil=");
        sb.append(paidUntil);
        sb.append(", daysLeft=");
        sb.append(daysLeft);
        sb.append(", lifetime=");
        sb.append(lifetime);
        sb.append(", plan=");
        sb.append(plan).append(", lastPurchaseAt=").append(lastPurchaseAt).append(", email=");
        sb.append(email).append(", displayName=").append(displayName).append(", memberSince=");
        sb.append(memberSince).append(", buyUrl=").append(buyUrl).append(", accountUrl=");
        sb.append(accountUrl);
        sb.append(", free=");
        sb.append(free);
        sb.append(", trialLeftMs=");
        sb.append(trialLeftMs);
        sb.append(")");

        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SubscriptionInfo)) {
            return false;
        }
        SubscriptionInfo info = (SubscriptionInfo) obj;
        // Compares all thirteen fields in declaration order, primitives by value and the rest with
        // null-tolerant equality. trialLeftMs compares the boxed Long values with equals, not by
        // identity.
        if (active != info.active) {
            return false;
        }
        if (!Intrinsics.areEqual(paidUntil, info.paidUntil)) {
            return false;
        }
        if (daysLeft != info.daysLeft) {
            return false;
        }
        if (lifetime != info.lifetime) {
            return false;
        }
        if (!Intrinsics.areEqual(plan, info.plan)) {
            return false;
        }
        if (!Intrinsics.areEqual(lastPurchaseAt, info.lastPurchaseAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(email, info.email)) {
            return false;
        }
        if (!Intrinsics.areEqual(displayName, info.displayName)) {
            return false;
        }
        if (!Intrinsics.areEqual(memberSince, info.memberSince)) {
            return false;
        }
        if (!Intrinsics.areEqual(buyUrl, info.buyUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(accountUrl, info.accountUrl)) {
            return false;
        }
        if (free != info.free) {
            return false;
        }
        if (!Intrinsics.areEqual(trialLeftMs, info.trialLeftMs)) {
            return false;
        }
        return true;
    }

    // Construtor do serializador: cada bit de `seen` marca um campo lido;
    // os ausentes ficam com o valor padrão.
    public SubscriptionInfo(int seen, boolean active, String paidUntil, int daysLeft, boolean lifetime, String plan, String lastPurchaseAt, String email, String displayName, String memberSince, String buyUrl, String accountUrl, boolean free, Long trialLeftMs) {
        // Each bit is 1 shifted left by the element index. For example, seen = 513 (512 + 1) means
        // only active and buy_url were read, so every other field, including accountUrl, gets its
        // default.
        if ((seen & 1) == 0) {
            this.active = false;
        } else {
            this.active = active;
        }
        if ((seen & 2) == 0) {
            this.paidUntil = null;
        } else {
            this.paidUntil = paidUntil;
        }
        if ((seen & 4) == 0) {
            this.daysLeft = 0;
        } else {
            this.daysLeft = daysLeft;
        }
        if ((seen & 8) == 0) {
            this.lifetime = false;
        } else {
            this.lifetime = lifetime;
        }
        if ((seen & 16) == 0) {
            this.plan = null;
        } else {
            this.plan = plan;
        }
        if ((seen & 32) == 0) {
            this.lastPurchaseAt = null;
        } else {
            this.lastPurchaseAt = lastPurchaseAt;
        }
        if ((seen & 64) == 0) {
            this.email = null;
        } else {
            this.email = email;
        }
        if ((seen & 128) == 0) {
            this.displayName = null;
        } else {
            this.displayName = displayName;
        }
        if ((seen & 256) == 0) {
            this.memberSince = null;
        } else {
            this.memberSince = memberSince;
        }
        // The two URL defaults are the only defaults that are not false, 0 or null. write$Self
        // compares against the same strings, so changing one here without changing it there would
        // make round trips lose or invent values.
        this.buyUrl = (seen & 512) == 0 ? "https://subscription.example/planos" : buyUrl;
        this.accountUrl = (seen & 1024) == 0 ? "https://subscription.example/conta" : accountUrl;
        if ((seen & 2048) == 0) {
            this.free = false;
        } else {
            this.free = free;
        }
        // Null here means trial_left_ms was absent or decoded as null, so getTrialLeftMs can
        // return null.
        if ((seen & 4096) == 0) {
            this.trialLeftMs = null;
        } else {
            this.trialLeftMs = trialLeftMs;
        }
    }

    public static final void write$Self(SubscriptionInfo subscriptionInfo, CompositeEncoder compositeEncoder, SerialDescriptor serialDescriptor) {
        // Booleans are written only when they are true or defaults are requested, since false is
        // their default.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0) || subscriptionInfo.active) {
            compositeEncoder.encodeBooleanElement(serialDescriptor, 0, subscriptionInfo.active);
        }

        // Nullable strings are skipped when null unless defaults are requested; when written, they
        // go through the nullable serializer.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || subscriptionInfo.paidUntil != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, subscriptionInfo.paidUntil);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 2) || subscriptionInfo.daysLeft != 0) {
            compositeEncoder.encodeIntElement(serialDescriptor, 2, subscriptionInfo.daysLeft);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 3) || subscriptionInfo.lifetime) {
            compositeEncoder.encodeBooleanElement(serialDescriptor, 3, subscriptionInfo.lifetime);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 4) || subscriptionInfo.plan != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, subscriptionInfo.plan);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 5) || subscriptionInfo.lastPurchaseAt != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, subscriptionInfo.lastPurchaseAt);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 6) || subscriptionInfo.email != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 6, StringSerializer.INSTANCE, subscriptionInfo.email);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 7) || subscriptionInfo.displayName != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 7, StringSerializer.INSTANCE, subscriptionInfo.displayName);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 8) || subscriptionInfo.memberSince != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 8, StringSerializer.INSTANCE, subscriptionInfo.memberSince);
        }
        // Compares by string equality against the same default URL the constructor uses; a value
        // equal to it is skipped like any other default.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 9) || !Intrinsics.areEqual(subscriptionInfo.buyUrl, "https://subscription.example/planos")) {
            compositeEncoder.encodeStringElement(serialDescriptor, 9, subscriptionInfo.buyUrl);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 10) || !Intrinsics.areEqual(subscriptionInfo.accountUrl, "https://subscription.example/conta")) {
            compositeEncoder.encodeStringElement(serialDescriptor, 10, subscriptionInfo.accountUrl);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 11) || subscriptionInfo.free) {
            compositeEncoder.encodeBooleanElement(serialDescriptor, 11, subscriptionInfo.free);
        }
        // This is the last element. With every field at its default and no request for defaults,
        // nothing is written and the structure stays empty.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 12) || subscriptionInfo.trialLeftMs != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 12, LongSerializer.INSTANCE, subscriptionInfo.trialLeftMs);
        }
    }
}
