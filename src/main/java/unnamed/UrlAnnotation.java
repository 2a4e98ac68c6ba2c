/*
 * Value wrapper around a single URL string, with equality, hashing and toString all based on that
 * string.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class UrlAnnotation {

    public final String url;

    public UrlAnnotation(String str) {
        this.url = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UrlAnnotation)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.url, ((UrlAnnotation) obj).url)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is the string's own hash, so annotations with equal urls hash alike, as equals
        // requires.
        return this.url.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("UrlAnnotation(url=");
        // The text reads UrlAnnotation(url= followed by the url; OW.n receives the builder, url
        // and closing parenthesis.
        return OW.n(sb, this.url, ')');
    }
}
