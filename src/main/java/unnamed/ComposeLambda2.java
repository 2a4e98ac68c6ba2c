/*
 * A single Function2 that holds two captured objects and runs one of nine bodies chosen by
 * selector. Most bodies emit composable content; branches 2 and 6 act as measure functions, and
 * branch 3 binds an item and reports download progress. Branch 2 subcomposes a branch-1 instance,
 * so its measure pass hands the current scope and constraints on to the content lambda. What first
 * and second hold depends entirely on the selector, and each branch casts them to its own types.
 */
package unnamed;

public final class ComposeLambda2 extends LiteEnum implements Function2 {
    public final int selector;
    public final Object first;
    public final Object second;

    /**
     * The selector must match the runtime types of first and second that its branch expects. A
     * mismatch fails at the cast inside invoke, not here.
     */
    public ComposeLambda2(Object first, Object second, int selector) {
        super(2);
        this.selector = selector;
        this.first = first;
        this.second = second;
    }


    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.selector) {
            case 0:
                Composer composer = (Composer) obj;
                // When the low two bits of the flags equal 2 and the composer allows skipping, the
                // group is skipped. For example, flags 6 (binary 110) give 2, so the body is
                // skipped when getSkipping is true.
                if (((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping())) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                CoroutineContext2 modifierC = ModifierFactory.createModifier(ModifierCompanion.INSTANCE, ModifierDefaults.DEFAULT);
                PositionSource positionSource = (PositionSource) this.first;
                // The PopupViewAction is rebuilt only when the position source changed or nothing
                // has been remembered yet (EmptyMarker). Otherwise the stored instance is reused
                // across recompositions.
                boolean changed = composer.changed(positionSource);
                Object obj3 = composer.rememberedValue();
                if (changed || obj3 == EmptyMarker.INSTANCE) {
                    obj3 = new PopupViewAction(positionSource, 1);
                    composer.updateRememberedValue(obj3);
                }
                // applyAlpha receives 1.0 when the position source can calculate a position and
                // 0.0 otherwise.
                CoroutineContext2 androidOverlayHelpers = ComposeUiUtils.applyAlpha(androidx.compose.ui.layout.a.c(modifierC, (ValueChangeHandler) obj3), positionSource.getCanCalculatePosition() ? 1.0f : 0.0f);
                ComposableLambda2 composableLambda = DialogHelper.rememberComposableLambda(606497925, new StateLambda(2, (MutableState) this.second), composer);
                MeasureBlock measureBlock = MeasureBlock.INSTANCE;
                int i = composer.compoundKeyHash;
                StateReader density2 = composer.getStateReader();
                CoroutineContext2 materialize23 = AbstractContextElement.materialize(composer, androidOverlayHelpers);
                LayoutNodeHolder.INSTANCE.getClass();
                LayoutNodeFactory constructor = ComposeNodeKeys.Constructor;
                // startReusableNode, followed by createNode when inserting or useNode when
                // reusing, opens the node that endNode(true) closes after the children are
                // emitted.
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                ComposeUpdater.set(composer, ComposeNodeKeys.SetMeasurePolicy, measureBlock);
                ComposeUpdater.set(composer, ComposeNodeKeys.SetDensity, density2);
                NodeSetter setter = ComposeNodeKeys.SetBlock;
                // The compound key hash is written only on insertion or when the remembered value
                // no longer equals the current hash, so unchanged nodes skip this setter.
                if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), i)) {
                    NodeUpdateHelpers.updateCompositeKeyHash(i, composer, i, setter);
                }
                ComposeUpdater.set(composer, ComposeNodeKeys.SetModifier, materialize23);
                // The children are emitted between the modifier setter and endNode, so they land
                // inside the node created above.
                composableLambda.invoke(composer, 6);
                composer.endNode(true);
                return Unit.INSTANCE;
            case 1:
                // Branch 1 is built by branch 2 during subcomposition. It invokes the captured
                // content lambda with the captured ScopedConstraints.
                Composer composer2 = (Composer) obj;
                if (((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping())) {
                    composer2.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                ((ComposableLambda2) this.first).invoke((ScopedConstraints) this.second, composer2, 0);
                return Unit.INSTANCE;
            case 2:
                MeasureScope measureScope = (MeasureScope) obj;
                long j = ((Constraints) obj2).value;
                // Subcomposes under the Unit slot id, wrapping the content lambda in a branch-1
                // instance that carries the scope and the packed constraints. The captured policy
                // then measures the result with the same constraints.
                return ((MeasurePolicy) this.first).measure(measureScope, measureScope.subcompose(Unit.INSTANCE, new ComposableLambda2(-1945019079, new ComposeLambda2((ComposableLambda2) this.second, new ScopedConstraints(measureScope, j), 1), true)), j);
            case 3:
                StateItem stateItem = (StateItem) obj;
                long j2 = ((DownloadEvent) obj2).value;
                // Binds the item first, then forwards progress to the repository listener. When no
                // listener is set, the progress value is dropped.
                StateBinder.bind((StateHolder) this.first, stateItem);
                PlaybackListener playbackListener = ((AppRepository) this.second).listener;
                if (playbackListener != null) {
                    playbackListener.dispatch(new DownloadProgress(j2));
                }
                return Unit.INSTANCE;
            case 4:
                Composer composer3 = (Composer) obj;
                if (((((Number) obj2).intValue() & 3) == 2 && composer3.getSkipping())) {
                    composer3.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                CacheSlot cacheSlot = (CacheSlot) this.first;
                // The boolean state is read once, and that single value is recorded, used for the
                // changed check and used to choose the branch.
                Boolean value = (Boolean) cacheSlot.state.getValue();
                boolean booleanValue = value;
                composer3.recordValue(value);
                boolean changed2 = composer3.changed(booleanValue);
                composer3.startGroup(-869707859);
                // When true, the captured content runs inside the group. When false, the group's
                // earlier content is skipped or removed.
                if (booleanValue) {
                    ((Function2) this.second).invoke(composer3, 0);
                } else {
                    // Nothing may have been emitted into this group yet. A nonzero node count
                    // reports the invalid state.
                    if (composer3.nodeCount != 0) {
                        ContextUtils.reportInvalidState("No nodes can be emitted before calling dactivateToEndGroup");
                        throw null;
                    }
                    if (!composer3.inserting) {
                        // When the group is reused and the value is unchanged, the existing group
                        // is skipped. When it changed, collection is turned off, an EMPTY record
                        // is queued, and the slots of the current group range are removed.
                        if (!changed2) {
                            composer3.skipCurrentGroup();
                        } else {
                            SlotReader context3 = composer3.reader;
                            int groupStart = context3.groupStart;
                            int groupEnd = context3.groupEnd;
                            CompositionState composite = composer3.state;
                            composite.getClass();
                            composite.setCollecting(false);
                            ChangeCollector changeCollector = composite.collector;
                            changeCollector.getClass();
                            ChangeRecord cacheKey = ChangeRecord.EMPTY;
                            changeCollector.sink.enqueue(cacheKey);
                            ContextUtils.removeRange(composer3.slots, groupStart, groupEnd);
                            composer3.reader.endRead();
                        }
                    }
                }
                // Closes the group opened by startGroup above.
                composer3.endNode(false);
                // A pending provider whose index equals the reader's current slot is cleared here
                // by resetting the index to -1 and the flag to false.
                if (composer3.hasPendingProvider && composer3.reader.currentSlot == composer3.pendingProviderIndex) {
                    composer3.pendingProviderIndex = -1;
                    composer3.hasPendingProvider = false;
                }
                composer3.endNode(false);
                return Unit.INSTANCE;
            case 5:
                Composer composer4 = (Composer) obj;
                if (((((Number) obj2).intValue() & 3) == 2 && composer4.getSkipping())) {
                    composer4.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                ValueStore store = (ValueStore) this.first;
                DataSnapshot store2 = (DataSnapshot) store.dataSource.snapshot();
                ValueCursor cursor = (ValueCursor) this.second;
                int nodeIndex = cursor.index;
                int adapterPosition = store2.size();
                Object id = cursor.key;
                // The cached index is trusted only when it is in range and the key at that
                // position still matches. Otherwise the key is looked up and the cursor is
                // updated. For example, index 3 with key k, after k moved to 1: keyAt(3) differs,
                // indexOf returns 1, and cursor.index becomes 1.
                if (!(nodeIndex < adapterPosition && store2.keyAt(nodeIndex).equals(id))) {
                    nodeIndex = store2.indexOf(id);
                    if (nodeIndex != -1) {
                        cursor.index = nodeIndex;
                    }
                }
                // Found and missing items use different group keys, so their slot layouts stay
                // apart. A missing key emits an empty group.
                if (nodeIndex != -1) {
                    composer4.startGroup(-660479623);
                    MathKt.renderItem(store2, store.executor, nodeIndex, cursor.key, composer4, 0);
                    composer4.endNode(false);
                } else {
                    composer4.startGroup(-660272047);
                    composer4.endNode(false);
                }
                boolean changed3 = composer4.changed(cursor);
                Object rememberedValue = composer4.rememberedValue();
                // The LambdaAdapter is rebuilt only when the cursor changes or nothing has been
                // remembered yet.
                if (changed3 || rememberedValue == EmptyMarker.INSTANCE) {
                    rememberedValue = new LambdaAdapter(23, cursor);
                    composer4.updateRememberedValue(rememberedValue);
                }
                // The callback is registered under the item key, so it follows the item rather
                // than its position in the snapshot.
                MainScreenHelpers.rememberCallback(id, (ValueChangeHandler) rememberedValue, composer4);
                return Unit.INSTANCE;
            case 6:
                MeasureScope parent = (MeasureScope) obj;
                long j3 = ((Constraints) obj2).value;
                // Wraps the parent scope together with the store in a StoreScope. It rewraps the
                // packed constraints and casts the captured function's result to MeasureResult.
                return (MeasureResult) ((Function2) this.second).invoke(new StoreScope((ValueStore) this.first, parent), new Constraints(j3));
            case 7:
                Composer composer5 = (Composer) obj;
                if (((((Number) obj2).intValue() & 3) == 2 && composer5.getSkipping())) {
                    composer5.skipToGroupEnd();
                } else {
                    composer5.startGroup(-796080049);
                    // Restores or creates the holder with SAVER. Its owner is refreshed from the
                    // composition local on every pass, and the holder is published to the
                    // adapter's state before the content runs, so the content sees the current
                    // holder.
                    SaveableHolder value4 = (SaveableHolder) MainScreenHelpers.rememberSaveableState(new Object[0], SaveableHolder.DEFAULT, LayoutNodeFactory.SAVER, composer5, 3072, 4);
                    value4.owner = (OwnerType) composer5.consume(OwnerLocal.INSTANCE);
                    composer5.endNode(false);
                    SaveableStateHolder adapter = (SaveableStateHolder) this.first;
                    adapter.state.setValue(value4);
                    ((ComposableLambda2) this.second).invoke(adapter, composer5, 0);
                }
                return Unit.INSTANCE;
            default:
                Composer composer6 = (Composer) obj;
                if (((((Number) obj2).intValue() & 3) == 2 && composer6.getSkipping())) {
                    composer6.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // Provides the provider value around the captured content.
                CompositionProvider.provide(((ProviderState) this.first).provider, (ComposableLambda2) this.second, composer6, 0);
                return Unit.INSTANCE;
        }
    }
}
