// Stand-in for the show-case library's focus shape.
package unnamed;

/**
 * The shape of the hole a show-case overlay leaves around the view it points at.
 */
public enum ShowCaseShape {
    CIRCLE,
    ROUNDED_RECTANGLE
}
