/*
 * Draws one provider's catalog page as a full-size box that holds a lazy grid, with a back
 * handler, a load effect and a loading, offline or empty overlay. ProviderSection first records
 * each argument's change in a dirty mask and skips its body when all eight arguments are reported
 * unchanged. Otherwise it reads the palette, layout spec and screen-size locals and finds the
 * selected provider's page. The back callback, the load block and the grid content are each
 * remembered and rebuilt only when the values they capture change.
 */
package unnamed

import androidx.compose.ui.Modifier
import com.norlemex.tv.R
import com.norlemex.tv.catalog.CatalogModel
import kotlinx.coroutines.CoroutineScope

/**
 * The provider page (ProviderSection): the app's member of ComposeUiUtils, moved here unchanged
 * so that it builds without that file's copies of library internals. Holds only companion members.
 */
abstract class ProviderSectionUi {
    companion object {
        @JvmStatic
        fun ProviderSection(
            sectionIndex: Int,
            title: String,
            subtitle: String,
            providerState: ProviderState,
            catalog: CatalogModel,
            onItemSelected: (Any?) -> Unit,
            onBack: () -> Unit,
            refresh: Boolean,
            composer: ComposeContext,
            changed: Int,
        ) {
            // This opens the restart group that endRestartGroup closes at the end. The key must
            // stay the same for Compose to match this call's slots from one composition to the
            // next.
            composer.startRestartGroup(-592351424)
            // Same slot scheme: sectionIndex is k=0 through refresh at k=7.
            var dirty = if ((changed and 6) == 0) (if (composer.changedInt(sectionIndex)) 4 else 2) or changed else changed
            // Take title (k=1) as an example: its slot is bits 4-5 (0x30), where 32 means a new
            // value and 16 an equal one. When the caller has already filled a slot, that value is
            // used as given and not compared again.
            if ((changed and 0x30) == 0) dirty = dirty or (if (composer.changedObject(title)) 32 else 16)
            if ((changed and 0x180) == 0) dirty = dirty or (if (composer.changedObject(subtitle)) 256 else 128)
            if ((changed and 0xc00) == 0) dirty = dirty or (if (composer.changedObject(providerState)) 2048 else 1024)
            if ((changed and 0x6000) == 0) dirty = dirty or (if (composer.changedInstance(catalog)) 16384 else 8192)
            if ((0x30000 and changed) == 0) dirty = dirty or (if (composer.changedInstance(onItemSelected)) 131072 else 65536)
            if ((changed and 0x180000) == 0) dirty = dirty or (if (composer.changedInstance(onBack)) 1048576 else 524288)
            if ((changed and 0xc00000) == 0) dirty = dirty or (if (composer.changedBoolean(refresh)) 8388608 else 4194304)
            // 0x492493 covers bit 0 and eight slots.
            if ((dirty and 0x492493) == 4793490 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                // Reading these locals makes this group depend on them, so a new palette, layout
                // spec or screen size recomposes the section.
                val palette = composer.consume(ThemeLocals.palette) as Palette
                val layoutSpec = composer.consume(LayoutLocals.spec) as LayoutSpec
                val largeScreen = composer.consume(DeviceLocals.largeScreen) as Boolean
                val selected = providerState.selectedProvider
                val selectedKey = selected.value as String
                val sections = providerState.sections
                // The page shown is the entry in providerState.sections under the selected
                // provider's key.
                val page = MapUtils.valueFor(selected.value as String, sections as Map<*, *>) as ProviderPage
                composer.startReplaceGroup(1135726255)
                var backCallback = composer.rememberedValue()
                val empty = ComposerConstants.EMPTY
                // onBack is slot k=6 (mask 0x380000), and 1048576 is its changed bit. So the
                // remembered BackCallback is replaced only when a new onBack arrives or nothing
                // has been remembered yet, and between those times the handler keeps the same
                // instance.
                if ((0x380000 and dirty) == 1048576 || backCallback === empty) {
                    backCallback = BackCallback(16, onBack)
                    composer.updateRememberedValue(backCallback)
                }
                val handleBack = backCallback as () -> Unit
                composer.endGroup(false)
                // The back handler is enabled whenever this section is composed.
                UiShortcuts.backHandler(true, handleBack, composer, 6, 0)
                composer.startReplaceGroup(1135733944)
                // The load block is rebuilt when page, catalog or selectedKey changes, or when
                // refresh (k=7, 8388608) or sectionIndex (k=0, 4) changes.
                val loadChanged = composer.changedObject(page) or composer.changedInstance(catalog) or
                    composer.changedObject(selectedKey) or ((0x1c00000 and dirty) == 8388608) or ((dirty and 0xe) == 4)
                // The checks above are joined with Kotlin's or, which does not short-circuit, so
                // every changed call runs and stores its value on each pass. Stopping at the first
                // true check would leave the later slots holding old values.
                var loadEffect = composer.rememberedValue()
                if (loadChanged || loadEffect === empty) {
                    val effect = ProviderLoadEffect(page, catalog, selectedKey, refresh, sectionIndex, null)
                    composer.updateRememberedValue(effect)
                    loadEffect = effect
                }
                val loadBlock = loadEffect as suspend (CoroutineScope) -> Unit
                composer.endGroup(false)
                // The effect is keyed on sectionIndex and selectedKey.
                Effects.launchedEffectWithKeys(sectionIndex, selectedKey, loadBlock, composer)
                val fillMaxSize: Modifier = androidx.compose.foundation.layout.a.c
                val boxModifier = androidx.compose.foundation.a.b(palette.background, fillMaxSize)
                val boxPolicy = Boxes.boxPolicy(Alignments.topStart, false)
                val boxHash = composer.compoundKeyHash
                val boxLocals = composer.currentLocalMap()
                val boxMaterialized = ModifierMaterializer.materialize(composer, boxModifier)
                val nodeFactory = UiNodeHooks.nodeFactory
                // The Box's layout node is created on first insertion and reused after that. Its
                // measure policy, locals, key hash and materialized modifier are then written
                // through NodeUpdater.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(composer, UiNodeHooks.setMeasurePolicy, boxPolicy)
                NodeUpdater.set(composer, UiNodeHooks.setLocalMap, boxLocals)
                val setHash = UiNodeHooks.setCompositeKeyHash
                // The key hash is written only on insertion or when the remembered hash differs
                // from the current one.
                if (composer.inserting || composer.rememberedValue() != boxHash) {
                    ComposeHelpers.updateCompositeKeyHash(boxHash, composer, boxHash, setHash)
                }
                NodeUpdater.set(composer, UiNodeHooks.setModifier, boxMaterialized)
                val boxScope = androidx.compose.foundation.layout.b.a
                val listState = page.listState
                val columns = GridColumns(layoutSpec.columnSize)
                // Large screens get 16 between columns and 20 between rows; other screens get 10
                // and 14.
                val horizontalSpacing = Arrangements.spacedBy(if (largeScreen) 16f else 10f)
                val verticalSpacing = Arrangements.spacedBy(if (largeScreen) 20f else 14f)
                val edge = layoutSpec.edgePadding
                // Top padding is 24 and bottom 48. The sides come from layoutSpec.edgePadding.
                val contentPadding = Insets(edge, 24f, edge, 48f)
                composer.startReplaceGroup(913139670)
                // Grid content is rebuilt on screen size, palette, title (k=1), subtitle (k=2),
                // providerState (k=3), selectedKey, page or onItemSelected (k=5).
                val gridChanged = composer.changedBoolean(largeScreen) or composer.changedObject(palette) or
                    ((dirty and 0x380) == 256) or ((dirty and 0x70) == 32) or composer.changedObject(selectedKey) or
                    ((dirty and 0x1c00) == 2048) or composer.changedObject(page) or ((dirty and 0x70000) == 131072)
                // This uses the same non-short-circuit or as the load block. Here 256, 32, 2048
                // and 131072 are the changed bits of subtitle, title, providerState and
                // onItemSelected.
                var gridContent = composer.rememberedValue()
                if (gridChanged || gridContent === empty) {
                    val content = ProviderGridContent(page, largeScreen, palette, subtitle, title, selectedKey, providerState, onItemSelected)
                    composer.updateRememberedValue(content)
                    gridContent = content
                }
                val gridBlock = gridContent as (Any?) -> Unit
                composer.endGroup(false)
                Grids.lazyGrid(columns, null, listState, contentPadding, false, verticalSpacing, horizontalSpacing, null, false, gridBlock, composer, 0, 402)
                // An empty page that has not loaded shows the spinner. An empty loaded page shows
                // the offline text when offline and the empty text otherwise. A non-empty page
                // draws no overlay. Each case has its own group key, so switching between them
                // resets the other cases' slots.
                if (page.items().isEmpty() && !(page.loaded.value as Boolean)) {
                    composer.startReplaceGroup(-1755249321)
                    Loading.indicator(null, null, composer, 0, 3)
                    composer.endGroup(false)
                } else if (page.items().isEmpty()) {
                    composer.startReplaceGroup(-1755170891)
                    // The message is centred in the box through the box scope's alignment and
                    // drawn in the palette's secondary text colour.
                    Label.text(
                        ResourceLookup.stringResource(
                            if (page.offline.value as Boolean) R.string.account_onboarding_offline else R.string.browse_provider_empty,
                            composer,
                        ),
                        boxScope.a(Alignments.center), palette.secondaryText, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 0, 0, 131064,
                    )
                    composer.endGroup(false)
                } else {
                    composer.startReplaceGroup(-1754914304)
                    composer.endGroup(false)
                }
                // This closes the Box's node, which holds the grid and whichever overlay was
                // drawn.
                composer.endGroup(true)
            }
            // When a restart scope comes back, ProviderSectionRestart becomes its block, holding
            // these arguments and the caller's unaltered changed mask for a later rerun.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = ProviderSectionRestart(sectionIndex, title, subtitle, providerState, catalog, onItemSelected, onBack, refresh, changed)
            }
        }
    }
}
