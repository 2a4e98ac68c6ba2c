/*
 * Seven constants whose ordinals follow declaration order, from Paragraph at 0 to String at 6.
 */
package unnamed;

public enum TextElementKind {
    Paragraph,
    Span,
    VerbatimTts,
    Url,
    Link,
    Clickable,
    String
}
