/*
 * Drag lifecycle callbacks, with long positions passed for progress and seek.
 */
package unnamed;

public interface DragCallback {
    void onCancel();

    void onDragEnd();

    void onDragStart();

    void onPause();

    void onProgress(long position);

    void onSeek(long position);
}
