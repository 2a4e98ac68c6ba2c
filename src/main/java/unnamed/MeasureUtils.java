/*
 * Measures text by building a paragraph with StateFactory.createParagraph and packing two measured
 * values, each passed through DialogHelper.K, into one long with AppHelpers.packInts.
 * measureDefaultText measures defaultLabel, which is built once from NumberParsers.q0(10, "H"),
 * with i set to 1.
 */
package unnamed;

public abstract class MeasureUtils {
    public static final String defaultLabel = NumberParsers.q0(10, "H");

    public static final long measureText(ep0 style, zq density, Pz fontFamilyResolver, String text, int i) {
        // The first packed value comes from the paragraph's a() and the second from the info's
        // b(). Callers unpack them in that order.
        ParagraphInfo info = StateFactory.createParagraph(text, style, UiHelpers.constraintsOf(0, 0, 15), density, fontFamilyResolver, Bv.a, i, 64);
        return AppHelpers.packInts(DialogHelper.K(info.paragraph.a()), DialogHelper.K(info.b()));
    }

    public static long measureDefaultText(ep0 textStyle, zq density, Pz fontFamilyResolver) {
        return measureText(textStyle, density, fontFamilyResolver, defaultLabel, 1);
    }
}
