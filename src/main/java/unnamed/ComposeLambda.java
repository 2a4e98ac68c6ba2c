/*
 * Packs five three-argument callbacks into one class, chosen by kind, with captured holding each
 * one's object. Kinds 0 and 3 measure one child under the incoming constraints and lay it out at
 * the resulting size. Kind 1 forwards a position to a target. Kind 2 and the default case are
 * composable factories: they take a value, a Composer and an int, remember objects across
 * recompositions, and return the value wrapped with extra behaviour. The default case keeps a
 * TextSizeCache and wraps the value with a kind-3 instance that sizes its child from that cache.
 */
package unnamed;

public final class ComposeLambda extends LiteEnum implements ThreeArgFunction {
    public final int kind;
    public final Object captured;

    public ComposeLambda(int kind, Object captured) {
        super(3);
        this.kind = kind;
        this.captured = captured;
    }

    @Override // unnamed.ThreeArgFunction
    public final Object invoke(Object first, Object second, Object third) {
        EmptyList2 emptyList2 = EmptyList2.INSTANCE;
        // Used as the font synthesis value whenever the span style gives none.
        int synthesis = 1;
        // The composer returns this marker from rememberedValue when the slot is empty, so each
        // test against it detects the first composition.
        Marker marker = EmptyMarker.INSTANCE;
        Object capturedValue = this.captured;
        switch (this.kind) {
            case 0:
                LayoutScope scope = (LayoutScope) first;
                // Measures with the constraints unchanged, so the layout takes the child's own
                // measured width and height.
                PlaceableItem placeable = ((MeasurableChild) second).measure(((Constraints) third).value);
                int width = placeable.width;
                int height = placeable.height;
                ServiceBundle2 serviceBundle2 = (ServiceBundle2) capturedValue;
                return scope.layout(width, height, emptyList2, new CancelHandler(placeable, serviceBundle2, 8));
            case 1:
                SourceInfo sourceInfo = (SourceInfo) first;
                SourceInfo sourceInfo2 = (SourceInfo) second;
                long eventValue = ((DownloadEvent) third).value;
                // Only the second SourceInfo's position reaches the captured target.
                long position = sourceInfo2.position;
                ((PositionOwner) capturedValue).target.update(position);
                return Unit.INSTANCE;
            case 2:
                CoroutineContext2 coroutineContext2 = (CoroutineContext2) first;
                Composer composer = (Composer) second;
                ((Number) third).intValue();
                // startGroup and endGroup must pair up, and the rememberedValue calls between them
                // must run in the same order on every composition, because remembered slots are
                // read by position.
                composer.startGroup(1980580247);
                Density density = (Density) composer.consume(UiLocals.localDensity);
                Object rememberedState = composer.rememberedValue();
                if (rememberedState == marker) {
                    // Created once per composition slot, starting at a zero offset, and then
                    // reused.
                    rememberedState = StateFactory.createState(new PackedOffset(0L), DefaultPolicy.DEFAULT);
                    composer.updateRememberedValue(rememberedState);
                }
                MutableState mutableState = (MutableState) rememberedState;
                TargetState targetState = (TargetState) capturedValue;
                boolean targetChanged = composer.changedInstance(targetState);
                Object rememberedCallback = composer.rememberedValue();
                // The callback is rebuilt only when a different TargetState instance arrives, so
                // it always refers to the current target.
                if (targetChanged || rememberedCallback == marker) {
                    rememberedCallback = new PairCallback(targetState, mutableState, 16);
                    composer.updateRememberedValue(rememberedCallback);
                }
                Callback callback = (Callback) rememberedCallback;
                boolean densityChanged = composer.changed(density);
                Object rememberedHandler = composer.rememberedValue();
                // The handler is rebuilt when the density changes, so it always converts with the
                // current density.
                if (densityChanged || rememberedHandler == marker) {
                    rememberedHandler = new DensityHandler(density, mutableState, 1);
                    composer.updateRememberedValue(rememberedHandler);
                }
                ValueChangeHandler valueChangeHandler = (ValueChangeHandler) rememberedHandler;
                ModifierElementKey elementKey = ElementKeys.DEFAULT;
                // The callback and handler share the same remembered state, and both are attached
                // to the incoming value.
                CoroutineContext2 wrapped = AbstractContextElement.wrap(coroutineContext2, new HandlerPair(callback, valueChangeHandler, 3));
                composer.endGroup(false);
                return wrapped;
            case 3:
                LayoutScope scope2 = (LayoutScope) first;
                MeasurableChild measurable = (MeasurableChild) second;
                long constraints = ((Constraints) third).value;
                // The width sits in the high 32 bits of size and the height in the low 32 bits.
                long size = ((TextSizeCache) capturedValue).size;
                // Each dimension is clamped into the incoming min..max range. For example, a size
                // of width 100 and height 50 under a max width of 80 measures the child at width
                // 80 and height 50.
                PlaceableItem placeable2 = measurable.measure(Constraints.copyDefault(constraints, MathUtils.coerceIn((int) (size >> 32), Constraints.minWidth(constraints), Constraints.maxWidth(constraints)), 0, MathUtils.coerceIn((int) (size & 4294967295L), Constraints.minHeight(constraints), Constraints.maxHeight(constraints)), 0, 10));
                return scope2.layout(placeable2.width, placeable2.height, emptyList2, new PlacementLambda(placeable2, 11));
            default:
                CoroutineContext2 coroutineContext22 = (CoroutineContext2) first;
                Composer composer2 = (Composer) second;
                ((Number) third).intValue();
                composer2.startGroup(1582736677);
                Density density2 = (Density) composer2.consume(UiLocals.localDensity);
                FontResolver fontResolver = (FontResolver) composer2.consume(UiLocals.localFontResolver);
                DirectionMode direction = (DirectionMode) composer2.consume(UiLocals.localDirection);
                TextStyleSpec style = (TextStyleSpec) capturedValue;
                // Uses non-short-circuit | so both changed calls run every time and the composer's
                // slot order stays the same.
                boolean styleChanged = composer2.changed(style) | composer2.changed(direction);
                Object rememberedStyle = composer2.rememberedValue();
                if (styleChanged || rememberedStyle == marker) {
                    rememberedStyle = MainScreenHelpers.resolveTextStyle(style, direction);
                    composer2.updateRememberedValue(rememberedStyle);
                }
                TextStyleSpec resolvedStyle = (TextStyleSpec) rememberedStyle;
                // The font is resolved again only when the resolver or the resolved style changes.
                boolean fontChanged = composer2.changed(fontResolver) | composer2.changed(resolvedStyle);
                Object rememberedFont = composer2.rememberedValue();
                if (fontChanged || rememberedFont == marker) {
                    SpanStyleSpec spanStyle = resolvedStyle.span;
                    FontFamilySpec fontFamily = spanStyle.fontFamily;
                    FontWeightSpec fontWeight = spanStyle.fontWeight;
                    // A missing weight falls back to NORMAL, a missing style to 0 and a missing
                    // synthesis to 1.
                    if (fontWeight == null) {
                        fontWeight = FontWeightSpec.NORMAL;
                    }
                    FontStyleSpec fontStyle = spanStyle.fontStyle;
                    int fontStyleValue = fontStyle != null ? fontStyle.value : 0;
                    FontSynthesisSpec fontSynthesis = spanStyle.fontSynthesis;
                    if (fontSynthesis != null) {
                        synthesis = fontSynthesis.value;
                    }
                    rememberedFont = ((FontResolverImpl) fontResolver).resolve(fontFamily, fontWeight, fontStyleValue, synthesis);
                    composer2.updateRememberedValue(rememberedFont);
                }
                MagnetFlow magnetFlow = (MagnetFlow) rememberedFont;
                Object rememberedCache = composer2.rememberedValue();
                // The cache object is made only once; later compositions change its fields in
                // place.
                if (rememberedCache == marker) {
                    Object value = magnetFlow.getValue();
                    TextSizeCache cache = new TextSizeCache();
                    cache.direction = direction;
                    cache.density = density2;
                    cache.fontResolver = fontResolver;
                    cache.style = style;
                    cache.typefaceValue = value;
                    cache.size = MeasureUtils.measureDefaultText(style, density2, fontResolver);
                    composer2.updateRememberedValue(cache);
                    rememberedCache = cache;
                }
                TextSizeCache cache2 = (TextSizeCache) rememberedCache;
                Object value2 = magnetFlow.getValue();
                // The text is measured again only when the direction, density, resolver, resolved
                // style or current typeface value differs from the cached inputs.
                if (direction != cache2.direction || !Intrinsics.areEqual(density2, cache2.density) || !Intrinsics.areEqual(fontResolver, cache2.fontResolver) || !Intrinsics.areEqual(resolvedStyle, cache2.style) || !Intrinsics.areEqual(value2, cache2.typefaceValue)) {
                    cache2.direction = direction;
                    cache2.density = density2;
                    cache2.fontResolver = fontResolver;
                    cache2.style = resolvedStyle;
                    cache2.typefaceValue = value2;
                    cache2.size = MeasureUtils.measureDefaultText(resolvedStyle, density2, fontResolver);
                }
                ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
                // The cache instance stays the same across compositions, so the kind-3 callback is
                // normally reused and reads the updated size when it runs.
                boolean cacheChanged = composer2.changedInstance(cache2);
                Object rememberedMeasure = composer2.rememberedValue();
                if (cacheChanged || rememberedMeasure == marker) {
                    rememberedMeasure = new ComposeLambda(3, cache2);
                    composer2.updateRememberedValue(rememberedMeasure);
                }
                CoroutineContext2 coroutineContext23 = androidx.compose.ui.layout.a.a(modifierCompanion, (ThreeArgFunction) rememberedMeasure);
                composer2.endGroup(false);
                return coroutineContext23;
        }
    }
}
