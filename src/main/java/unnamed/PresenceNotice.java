/*
 * An immutable notice with a title, a message, an optional call-to-action URL and an optional
 * GuestCta. The constructor's int mask can force the optional fields to null. Equality, hashing
 * and the string form cover all four fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class PresenceNotice {
    public final String ctaUrl;
    public final GuestCta guestCta;
    public final String message;
    public final String title;

    public PresenceNotice(String title, String message, String ctaUrl, GuestCta guestCta, int defaults) {
        // Bits 4 and 8 of the mask leave the optional fields unset.
        String resolvedCtaUrl = (defaults & 4) != 0 ? null : ctaUrl;
        // With defaults 12 both optional fields end up null. With 4 only the URL is dropped and
        // the passed GuestCta is kept.
        GuestCta resolvedGuestCta = (defaults & 8) != 0 ? null : guestCta;
        this.title = title;
        this.message = message;
        this.ctaUrl = resolvedCtaUrl;
        this.guestCta = resolvedGuestCta;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getCtaUrl() {
        return this.ctaUrl;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PresenceNotice)) {
            return false;
        }
        PresenceNotice presenceNotice = (PresenceNotice) other;
        // The strings are compared by value and handle null, but guestCta is compared by
        // reference.
        if (!Intrinsics.areEqual(this.title, presenceNotice.title) || !Intrinsics.areEqual(this.message, presenceNotice.message) || !Intrinsics.areEqual(this.ctaUrl, presenceNotice.ctaUrl) || this.guestCta != presenceNotice.guestCta) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The title and message are hashed directly, so both must be non-null or hashCode throws.
        // A null ctaUrl or guestCta adds 0 instead.
        int result = ((this.title.hashCode() * 31) + this.message.hashCode()) * 31;
        String str = this.ctaUrl;
        int hashCode = (result + (str != null ? str.hashCode() : 0)) * 31;
        GuestCta guestCta = this.guestCta;
        return hashCode + (guestCta != null ? guestCta.hashCode() : 0);
    }

    @Override
    public String toString() {
        String str = this.title;
        String str2 = this.message;
        String str3 = this.ctaUrl;
        return "PresenceNotice(title=" + str + ", message=" + str2 + ", ctaUrl=" + str3 + ", guestCta=" + this.guestCta + ")";
    }
}
