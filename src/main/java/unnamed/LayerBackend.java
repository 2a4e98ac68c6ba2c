/*
 * Declares what a drawing layer implementation must expose. This covers transform properties
 * (translation, scale, rotation, pivot, camera distance), alpha, elevation and shadow elevation,
 * outlines and clipping, blend mode and compositing strategy, size and top-left position, a render
 * effect, invalidation and reset. It also declares draw, which runs a block under a given density
 * and layout direction.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Outline;

public interface LayerBackend {
    /**
     * Like every interface field, this is an implicit public static final constant shared by all
     * implementations.
     */
    public static final ValueKind defaults = ValueKind.Kind14;

    void setBlendMode(int blendMode);

    void setPivotOffset(long offset);

    Matrix getMatrix();

    void setOutline(int width, int height, long size);

    float getTranslationX();

    float getTranslationY();

    float getElevation();

    float getRotationZ();

    int getCompositingStrategy();

    void setSize(long size);

    long getSize();

    float getAlpha();

    void setScaleX(float scaleX);

    void setScaleY(float scaleY);

    void reset();

    float getScaleX();

    void setTranslationX(float translationX);

    void setTranslationY(float translationY);

    void setElevation(float elevation);

    void invalidate();

    void setRotationX(float rotationX);

    void setRotationY(float rotationY);

    void draw(LayerDensity density, LayoutDirectionKind layoutDirection, ClipShapeLayer layer, LambdaAdapter block);

    void setCameraDistance(float cameraDistance);

    boolean isClipped();

    void setPivotX(float pivotX);

    void setPivotY(float pivotY);

    float getAlphaValue();

    long getPivotOffset();

    void setTopLeft(long topLeft);

    void setOutlineFromShape(Outline outline, long size);

    float getCameraDistance();

    float getShadowElevation();

    void setRenderEffect(PaintContext effect);

    void setClip(boolean clip);

    int getBlendModeOrdinal();

    float getRotationX();
}
