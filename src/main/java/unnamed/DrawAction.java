/*
 * Single-method callback that draws into the DrawingContext it receives.
 */
package unnamed;

public interface DrawAction {
    void draw(DrawingContext receiver);
}
