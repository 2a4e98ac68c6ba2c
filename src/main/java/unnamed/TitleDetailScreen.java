/*
 * Compose body for a title's detail view. It takes the first playable magnet from each of two
 * lists, works out whether episodes are still loading, and remembers five callbacks, each keyed on
 * the inputs it captures, before passing everything to DialogHelper.showTitleDetail. Each callback
 * sits in its own replaceable group and is rebuilt only when one of its inputs changed or its slot
 * is still empty, so otherwise the same objects are reused. The groups run in the same order on
 * every pass, because remembered values are matched by position.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import androidx.compose.ui.focus.FocusRequester;

import com.norlemex.tv.catalog.CatalogClient;
import com.norlemex.tv.catalog.Magnet;
import com.norlemex.tv.catalog.TitleDetail;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

public final class TitleDetailScreen implements Function3 {
    public final List magnets;
    /**
     * Received as a List but stored as Object, and cast back to List wherever it is used.
     */
    public final Object scope;
    public final FocusRequester config;
    public final TitleDetail detail;
    public final Navigator onBack;
    public final RefusedMagnetStore actions;
    public final WatchProgress state;
    public final EpisodeSelection options;
    public final boolean expanded;
    public final CoroutineScope callbacks;
    public final CatalogClient catalog;
    public final SnapshotStateMap holder;
    public final MutableState primary;
    public final MutableState secondary;
    public final MutableState tertiary;
    public final Context context;
    public final boolean visible;
    public final Function1 onSelect;
    public final MutableState trailing;
    public final MutableState leading;
    public final boolean enabled;

    public TitleDetailScreen(List magnets, List scope, FocusRequester config, TitleDetail detail,
                             Navigator onBack, RefusedMagnetStore actions, WatchProgress state, EpisodeSelection options,
                             boolean expanded, CoroutineScope callbacks, CatalogClient catalog, SnapshotStateMap holder,
                             MutableState primary, MutableState secondary, MutableState tertiary, Context context,
                             boolean visible, Function1 onSelect, MutableState trailing, MutableState leading,
                             boolean enabled) {
        this.magnets = magnets;
        this.scope = scope;

        this.config = config;
        this.detail = detail;
        this.onBack = onBack;
        this.actions = actions;
        this.state = state;
        this.options = options;
        this.expanded = expanded;
        this.callbacks = callbacks;
        this.catalog = catalog;
        this.holder = holder;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.context = context;
        this.visible = visible;
        this.onSelect = onSelect;
        this.trailing = trailing;
        this.leading = leading;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Composer composer = (Composer) obj2;
        int val = ((Number) obj3).intValue();
        // (val & 17) == 16 holds when bit 4 is set and bit 0 is clear, e.g. for val 16 or 18 but
        // not 17. Only then, and only if the composer allows skipping, is the whole body skipped.
        if ((val & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // firstOrNull gives null when no magnet passes the playable filter, so either value
            // may be null.
            Magnet singleMagnet = (Magnet) CollectionsKt.firstOrNull(MagnetFilters.playable(this.magnets));
            Magnet singleFile = (Magnet) CollectionsKt.firstOrNull(MagnetFilters.playable((List) this.scope));
            boolean trailingValue = (Boolean) this.trailing.getValue();
            MutableState primaryState = this.primary;
            boolean isLoadingEpisodes;
            // Episodes count as loading if trailing is true, if leading is set (see isSet), or if
            // primary holds a value.
            if (!trailingValue && !isSet(this.leading) && (Long) primaryState.getValue() == null) {
                isLoadingEpisodes = false;
            } else {
                isLoadingEpisodes = true;
            }
            // The focus requester is passed on only when enabled; otherwise null is passed.
            FocusRequester linkResolveError = this.enabled ? this.config : null;

            Composer composer2 = composer;
            composer2.startReplaceableGroup(-486317704);
            // The non-short-circuit | makes every changed call run, so each input's comparison is
            // recorded on every pass, even after one reports a change.
            boolean seasonData = composer2.changed(this.onBack);
            boolean seasonsLoading = seasonData | composer2.changedInstance(this.detail);
            boolean currentSeasonData = seasonsLoading | composer2.changedInstance(this.scope);
            boolean currentTorrentData = currentSeasonData | composer2.changedInstance(this.actions);
            boolean posterColor = currentTorrentData | composer2.changed(this.state);
            Object obj4 = composer2.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The continue callback (case 0) is rebuilt only when one of its five inputs changed
            // or the slot is empty; otherwise the remembered one is reused.
            if (posterColor || obj4 == empty) {
                DispatchLambda watchedEpisodes = new DispatchLambda(
                        new DetailPlayer(this.onBack, this.detail),
                        this.detail,
                        (List) this.scope,
                        this.actions,
                        this.state,
                        0
                );
                composer2.updateRememberedValue(watchedEpisodes);
                obj4 = watchedEpisodes;
            }
            Function2 onContinue = (Function2) obj4;
            composer2.endReplaceableGroup();
            composer2.startReplaceableGroup(-486288346);
            boolean magnetInputs = composer2.changed(this.onBack) | composer2.changedInstance(this.detail);
            boolean magnetsChanged = composer2.changedInstance(this.magnets) | magnetInputs
                    | composer2.changedInstance(this.actions) | composer2.changed(this.state);
            Object obj5 = composer2.rememberedValue();
            // Follows the same pattern for the magnet list, which is built as case 1.
            if (magnetsChanged || obj5 == empty) {
                obj5 = new DispatchLambda(
                        new DetailPlayer(this.onBack, this.detail),
                        this.detail,
                        this.magnets,
                        this.actions,
                        this.state,
                        1
                );
                composer2.updateRememberedValue(obj5);
            }
            Function2 onMagnetContinue = (Function2) obj5;
            composer2.endReplaceableGroup();
            composer2.startReplaceableGroup(-486269735);
            boolean var72 = composer2.changedInstance(this.callbacks);
            var72 |= composer2.changedInstance(this.detail);
            var72 |= composer2.changedInstance(this.catalog);
            var72 |= composer2.changed(this.holder);
            var72 |= composer2.changed(this.primary);
            var72 |= composer2.changed(this.onBack);
            var72 |= composer2.changedInstance(this.actions);
            var72 |= composer2.changed(this.secondary);
            var72 |= composer2.changed(this.tertiary);

            Object var751 = composer2.rememberedValue();
            // The episode handler captures nine inputs, and a change in any of them replaces it.
            if (var72 || var751 == empty) {
                Object var66 = new EpisodeSelectHandler(
                        this.callbacks,
                        this.detail,
                        this.catalog,
                        this.holder,
                        this.onBack,
                        this.actions,
                        this.primary,
                        this.secondary,
                        this.tertiary
                );
                var751 = var66;
                composer2.updateRememberedValue(var66);
            }
            Function1 var24 = (Function1) var751;
            composer2.endReplaceableGroup();
            composer2.startReplaceableGroup(-486226282);
            boolean var70 = composer2.changedInstance(this.detail);
            var70 |= composer2.changedInstance(this.context);
            Object var68 = composer2.rememberedValue();
            // The detail action depends only on the title and the context.
            if (var70 || var68 == empty) {
                DetailAction var67 = new DetailAction(this.detail, this.context);
                var68 = var67;
                composer2.updateRememberedValue(var67);
            }

            Function0 detailAction = (Function0) var68;
            composer2.endReplaceableGroup();
            composer2.startReplaceableGroup(-486221313);
            boolean var73 = composer2.changed(this.onSelect);
            var73 |= composer2.changedInstance(this.detail);
            Object selectAction = composer2.rememberedValue();
            // The lambda captures onSelect and the title as locals, so it must be rebuilt when
            // either one changes.
            if (var73 || selectAction == empty) {
                final Function1 select = this.onSelect;
                final TitleDetail title = this.detail;
                // Hands the title on as a summary of its id, kind, name, year, rating and poster.
                selectAction = (Function0) () -> select.invoke(TitleSummaries.of(title));
                composer2.updateRememberedValue(selectAction);
            }

            Function0 var71 = (Function0) selectAction;
            composer2.endReplaceableGroup();

            // The two magnets passed here may be null, and the focus requester is null when the
            // screen is disabled.
            DialogHelper.showTitleDetail(
                    this.detail,
                    singleMagnet,
                    isLoadingEpisodes,
                    singleFile,
                    onContinue,
                    this.state,
                    this.options,
                    this.expanded,
                    onMagnetContinue,
                    var24,
                    detailAction,
                    this.visible,
                    var71,
                    linkResolveError,
                    composer2,
                    0,
                    0
            );
        }

        return Unit.INSTANCE;
    }

    /** A flag state is set when it holds true; any other state when it holds a value. */
    private static boolean isSet(MutableState state) {
        // E.g. Boolean.FALSE and null count as unset, while a String or 0L counts as set.
        Object value = state.getValue();
        return value instanceof Boolean ? (Boolean) value : value != null;
    }
}
