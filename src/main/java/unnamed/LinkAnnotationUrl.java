/*
 * Holds a URL and optional link styles for a text annotation, with value equality over both
 * fields.
 */
package unnamed;

public final class LinkAnnotationUrl extends LinkAnnotation {
    public final String url;

    public final TextLinkStyles styles;

    public LinkAnnotationUrl(String url, TextLinkStyles styles) {
        this.url = url;
        this.styles = styles;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LinkAnnotationUrl)) {
            return false;
        } else {
            LinkAnnotationUrl that = (LinkAnnotationUrl)other;
            if (!Helpers.areEqual(this.url, that.url)) {
                return false;
            } else if (!Helpers.areEqual(this.styles, that.styles)) {
                return false;
            } else if (!Helpers.areEqual((Object)null, (Object)null)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // url must be non-null, since its hashCode is called directly. A null styles adds 0
        // instead.
        int result = this.url.hashCode() * 31;
        return (result + (this.styles != null ? this.styles.hashCode() : 0)) * 31;
    }

    @Override
    public String toString() {
        // Only url is passed to finishString, so the styles never appear in the text form.
        StringBuilder builder = new StringBuilder("LinkAnnotation.Url(url=");
        return HttpFormat.finishString(builder, this.url, ')');
    }
}
