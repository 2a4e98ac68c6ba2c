/*
 * Keeps the outline and clipping of a GraphicsLayer in step with a shape, given either as a
 * top-left point, size and corner radius or as a path. setGeometry stores new geometry, marks it
 * dirty and recomputes the outline through updateOutline. getOrCreateOutline builds and caches a
 * brush describing the same shape. recordDrawing brackets the layer's recording with owner and
 * dependency bookkeeping in ownerState. lockCount, decrementLock and releaseChildren free a
 * layer's owner and dependencies once nothing holds it, which can cascade from layer to layer.
 */
package unnamed;

import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;

public final class ClipShapeLayer {
    public final GraphicsLayer graphicsLayer;
    public Density density;
    public TextDirection layoutDirection;
    public LiteEnum compositingScope;
    public final LambdaAdapter invalidateTask;
    public long topLeft;
    public long size;
    public float cornerRadius;
    public PathObject path;
    public PathObject auxiliaryPath;
    public long layerOffset;
    public long layerSize;
    public long layerPivot;
    public boolean clipEnabled;
    /**
     * Set whenever the geometry changes; updateOutline only does work while this is true and
     * always clears it.
     */
    public boolean dirty;
    /**
     * True when the current path could not become a clippable outline; updateOutline then turns
     * clipping off even if clipEnabled is set.
     */
    public boolean cannotClip;
    public boolean hasLayer;
    public final DependencyTracker ownerState;
    /**
     * Count of holders of this layer; releaseChildren only acts once this is zero and hasLayer is
     * true.
     */
    public int lockCount;
    public BrushSource cachedOutline;
    public PaintHolder shadowPaint;
    public Outline outline;
    public RectF boundsRect;

    static {
        int defaultValue = LayerDefaults.DEFAULT;
        int defaultValue2 = LayerDefaults.DEFAULT;
    }

    public ClipShapeLayer(GraphicsLayer graphicsLayer) {
        this.graphicsLayer = graphicsLayer;
        this.density = Intrinsics.DEFAULT_DENSITY;
        this.layoutDirection = TextDirection.Ltr;
        this.compositingScope = LayerLambdas.DEFAULT_BLOCK;
        this.invalidateTask = new LambdaAdapter(17, this);
        this.dirty = true;
        this.topLeft = 0L;
        // 9205357640488583168L is the packed "no explicit value" sentinel
        this.size = 9205357640488583168L;
        this.ownerState = new DependencyTracker(0);
        graphicsLayer.setClip(false);
        this.layerOffset = 0L;
        this.layerSize = 0L;
        this.layerPivot = 9205357640488583168L;
    }

    public final void setGeometry(long topLeft, long size, float cornerRadius) {
        // Any difference in position, size or radius, or a path currently being set, rebuilds the
        // outline. While a path is set, every call takes this branch, because the branch clears
        // the path and switches the layer back to the rounded-rectangle form.
        if (!DownloadEvent.isEqual(this.topLeft, topLeft) || !SizeHelpers.isEqual(this.size, size)
                || this.cornerRadius != cornerRadius || path != null) {
            cachedOutline = null;
            path = null;
            dirty = true;
            cannotClip = false;
            this.topLeft = topLeft;
            this.size = size;
            this.cornerRadius = cornerRadius;
            updateOutline();
        }
    }

    public final void recordDrawing() {
        DependencyTracker manager = ownerState;
        // The owner is remembered before recording so that, once recording ends, the lock it held
        // can be released through decrementLock.
        manager.previousOwner = (ClipShapeLayer) manager.owner;
        NodeSet dependencies = (NodeSet) manager.dependencies;
        // Dependencies gathered before this recording move into the pending set, leaving the live
        // set empty for whatever the new recording registers. The old ones are released only after
        // the recording finishes.
        if (dependencies != null && dependencies.hasItems()) {
            NodeSet pending = (NodeSet) manager.pendingDependencies;
            if (pending == null) {
                int none = Constants.NONE;
                pending = new NodeSet();
                manager.pendingDependencies = pending;
            }
            pending.addAll(dependencies);
            dependencies.clear();
        }
        manager.isRecording = true;
        graphicsLayer.startRecording(density, layoutDirection, this, invalidateTask);
        manager.isRecording = false;
        ClipShapeLayer previousOwner = (ClipShapeLayer) manager.previousOwner;
        if (previousOwner != null) {
            previousOwner.decrementLock();
        }
        NodeSet pendingDependencies = (NodeSet) manager.pendingDependencies;
        if (pendingDependencies != null && pendingDependencies.hasItems()) {
            Object[] keys = pendingDependencies.keys;
            long[] metadata = pendingDependencies.metadata;
            // Each metadata long covers eight slots of one byte each; the final long is never
            // walked, so lastGroup is the last index visited.
            int lastGroup = metadata.length - 2;
            // Walk every group of eight metadata bytes and release each occupied slot
            if (lastGroup >= 0) {
                int group = 0;
                while (true) {
                    long slots = metadata[group];
                    if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                        // Gives 8 for every group before lastGroup and 7 for lastGroup itself.
                        // With group 2 and lastGroup 2, ~0 is -1, whose top bit gives 1, so the
                        // count is 8 - 1 = 7 and the walk stops after that group.
                        int slotCount = 8 - (~(group - lastGroup) >>> 31);
                        for (int slot = 0; slot < slotCount; slot++) {
                            // A low byte below 128 marks a filled slot, and that slot's key, a
                            // ClipShapeLayer, gives up one lock. Shifting by 8 then moves to the
                            // next slot's byte.
                            if ((0xffL & slots) < 128L) {
                                ((ClipShapeLayer) keys[(group << 3) + slot]).decrementLock();
                            }
                            slots >>= 8;
                        }
                        if (slotCount != 8) {
                            break;
                        }
                    }
                    if (group == lastGroup) {
                        break;
                    }
                    group++;
                }
            }
            pendingDependencies.clear();
        }
    }

    public final void releaseChildren() {
        // Nothing is released while the layer is still held or has no layer, so decrementLock
        // calls that leave lockCount above zero end here.
        if (!hasLayer || lockCount != 0) {
            return;
        }
        DependencyTracker manager = ownerState;
        ClipShapeLayer owner = (ClipShapeLayer) manager.owner;
        if (owner != null) {
            // Releasing the owner can in turn release that owner's own owner and dependencies when
            // its count reaches zero.
            owner.decrementLock();
            manager.owner = null;
        }
        NodeSet nodes = (NodeSet) manager.dependencies;
        if (nodes != null) {
            Object[] keys = nodes.keys;
            long[] metadata = nodes.metadata;
            int lastGroup = metadata.length - 2;
            // Walk every group of eight metadata bytes and release each occupied slot
            if (lastGroup >= 0) {
                int group = 0;
                while (true) {
                    long slots = metadata[group];
                    if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                        int slotCount = 8 - (~(group - lastGroup) >>> 31);
                        for (int slot = 0; slot < slotCount; slot++) {
                            if ((0xffL & slots) < 128L) {
                                ((ClipShapeLayer) keys[(group << 3) + slot]).decrementLock();
                            }
                            slots >>= 8;
                        }
                        if (slotCount != 8) {
                            break;
                        }
                    }
                    if (group == lastGroup) {
                        break;
                    }
                    group++;
                }
            }
            nodes.clear();
        }
        graphicsLayer.invalidate();
    }

    public final void decrementLock() {
        // Every decrement attempts a release, so going from 1 to 0 frees the children at once when
        // hasLayer is set.
        lockCount--;
        releaseChildren();
    }

    public final void updateOutline() {
        if (dirty) {
            Outline appliedOutline = null;
            // With clipping off and no shadow elevation, no outline is needed, so both the clip
            // and the outline are cleared.
            if (!clipEnabled && !(graphicsLayer.getShadowElevation() > 0.0F)) {
                graphicsLayer.setClip(false);
                graphicsLayer.setOutlineFromShape(null, 0L);
            } else {
                PathObject path = this.path;
                if (path != null) {
                    RectF boundsRect = this.boundsRect;
                    if (boundsRect == null) {
                        boundsRect = new RectF();
                        this.boundsRect = boundsRect;
                    }
                    Path nativePath = path.nativePath;
                    nativePath.computeBounds(boundsRect, false);
                    int sdkInt = Build.VERSION.SDK_INT;
                    Outline pathOutline;
                    // Only convex paths are turned into an outline on API 28 and below
                    if (sdkInt <= 28 && !nativePath.isConvex()) {
                        Outline outline = this.outline;
                        if (outline != null) {
                            outline.setEmpty();
                        }
                        cannotClip = true;
                        pathOutline = null;
                    } else {
                        pathOutline = this.outline;
                        if (pathOutline == null) {
                            pathOutline = new Outline();
                            this.outline = pathOutline;
                        }
                        // From API 30 the path is set through OutlineCompat30; lower levels call
                        // setConvexPath directly. In both cases canClip then decides cannotClip.
                        if (sdkInt >= 30) {
                            OutlineCompat30.INSTANCE.setPath(pathOutline, path);
                        } else {
                            pathOutline.setConvexPath(nativePath);
                        }
                        cannotClip = !pathOutline.canClip();
                    }
                    this.path = path;
                    if (pathOutline != null) {
                        pathOutline.setAlpha(graphicsLayer.getAlpha());
                        appliedOutline = pathOutline;
                    }
                    // The size handed over is the path bounds rounded to whole pixels; for
                    // example, bounds of 99.6 by 40.2 give 100 by 40.
                    graphicsLayer.setOutlineFromShape(appliedOutline,
                            AppHelpers.packSize(Math.round(boundsRect.width()), Math.round(boundsRect.height())));
                    // When the outline cannot clip but clipping was requested, clipping is
                    // switched off and the layer is invalidated instead.
                    if (cannotClip && clipEnabled) {
                        graphicsLayer.setClip(false);
                        graphicsLayer.invalidate();
                    } else {
                        graphicsLayer.setClip(clipEnabled);
                    }
                } else {
                    graphicsLayer.setClip(clipEnabled);
                    Outline newOutline = outline;
                    if (newOutline == null) {
                        newOutline = new Outline();
                        outline = newOutline;
                    }
                    // The size falls back to one derived from layerSize unless setGeometry
                    // supplied an explicit size other than the sentinel.
                    long outlineSize = AppHelpers.hashLong(layerSize);
                    long outlineTopLeft = topLeft;
                    long explicitSize = size;
                    if (explicitSize != 9205357640488583168L) {
                        outlineSize = explicitSize;
                    }
                    // Edges are rounded after the size is added to the unrounded origin. For
                    // example, top-left (10.4, 20.6) with size 100 by 50 gives left 10, top 21,
                    // right 110 and bottom 71.
                    int left = Math.round(DownloadEvent.getX(outlineTopLeft));
                    int top = Math.round(DownloadEvent.getY(outlineTopLeft));
                    float x = DownloadEvent.getX(outlineTopLeft);
                    int right = Math.round(SizeHelpers.getWidth(outlineSize) + x);
                    float y = DownloadEvent.getY(outlineTopLeft);
                    newOutline.setRoundRect(left, top, right, Math.round(SizeHelpers.getHeight(outlineSize) + y), cornerRadius);
                    newOutline.setAlpha(graphicsLayer.getAlpha());
                    int width = Math.round(SizeHelpers.getWidth(outlineSize));
                    // The rounded width is packed into the high 32 bits and the rounded height
                    // into the low 32 bits; for example, 100 by 50 becomes 100 << 32 | 50.
                    graphicsLayer.setOutlineFromShape(newOutline,
                            Math.round(SizeHelpers.getHeight(outlineSize)) & 0xffffffffL | (long) width << 32);
                }
            }
        }
        // Cleared even when nothing was applied, so later calls do nothing until dirty is set
        // again.
        dirty = false;
    }

    public final BrushSource getOrCreateOutline() {
        BrushSource existing = cachedOutline;
        PathObject currentPath = path;
        // Built once and reused until setGeometry clears cachedOutline. A path takes precedence.
        // Otherwise a positive radius gives a rounded rectangle with that radius on all four
        // corners, and a zero or negative radius gives a plain rectangle.
        if (existing == null) {
            if (currentPath != null) {
                existing = new ImageBrush(currentPath);
                cachedOutline = existing;
            } else {
                long outlineSize = AppHelpers.hashLong(layerSize);
                long outlineTopLeft = topLeft;
                long explicitSize = size;
                if (explicitSize != 9205357640488583168L) {
                    outlineSize = explicitSize;
                }
                float left = DownloadEvent.getX(outlineTopLeft);
                float top = DownloadEvent.getY(outlineTopLeft);
                float right = SizeHelpers.getWidth(outlineSize) + left;
                float bottom = SizeHelpers.getHeight(outlineSize) + top;
                float radius = cornerRadius;
                if (radius > 0.0F) {
                    long packedRadius = CornerHelpers.of(radius, radius);
                    long corner = CornerHelpers.of(PackedLongs.getX(packedRadius), PackedLongs.getY(packedRadius));
                    RoundRect roundRect = new RoundRect(left, top, right, bottom, corner, corner, corner, corner);
                    existing = new PathBrush(roundRect);
                } else {
                    TextBox rectOutline = new TextBox(left, top, right, bottom);
                    existing = new ColorBrush(rectOutline);
                }
                cachedOutline = existing;
            }
        }
        return existing;
    }

}
