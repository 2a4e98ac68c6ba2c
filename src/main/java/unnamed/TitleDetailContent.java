/*
 * A composable lambda taking a Modifier, a Composer and change flags that emits a title's row of
 * action buttons in a fixed order. First comes a resume or next-episode button for a series with a
 * selection, or a continue button for a non-series with progress. Next is one primary watch slot:
 * the main magnet, else the other-language magnet, else a restart-episode button, else a loading
 * line while loading. YouTube and trailer buttons follow when showExtras is set and their keys
 * exist, then the watchlist toggle, then a trailing loading line when loading alongside playable
 * content. Each click lambda is remembered in its own replace group and rebuilt only when the
 * inputs it captures change.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.compose.foundation.FocusableKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;

import com.norlemex.tv.R;
import com.norlemex.tv.catalog.Episode;
import com.norlemex.tv.catalog.Magnet;
import com.norlemex.tv.catalog.Season;
import com.norlemex.tv.catalog.TitleDetail;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class TitleDetailContent implements Function3 {
    public final boolean isSeries;
    public final EpisodeSelection episodeSelection;
    public final TitleDetail title;
    /**
     * Maps each PlayAction to a Modifier that is chained onto the caller's modifier for the
     * matching button.
     */
    public final Function1 actionModifier;
    public final Function1 onPlayEpisode;
    public final WatchProgress watchProgress;
    public final Magnet magnet;
    public final Function2 onPlayOtherLanguage;
    public final Magnet otherLanguageMagnet;
    public final Function2 onPlayMagnet;
    public final boolean isLoading;
    public final boolean showExtras;
    public final Context context;
    public final Function0 onToggleWatchlist;
    public final boolean inWatchlist;
    public final Function0 onTrailer;

    public TitleDetailContent(boolean isSeries, EpisodeSelection episodeSelection, TitleDetail title, Function1 actionModifier, Function1 onPlayEpisode, WatchProgress watchProgress, Magnet magnet, Function2 onPlayMagnet, Magnet otherLanguageMagnet, Function2 onPlayOtherLanguage, boolean isLoading, boolean showExtras, Context context, Function0 onTrailer, boolean inWatchlist, Function0 onToggleWatchlist) {
        this.isSeries = isSeries;
        this.episodeSelection = episodeSelection;
        this.title = title;
        this.actionModifier = actionModifier;
        this.onPlayEpisode = onPlayEpisode;
        this.watchProgress = watchProgress;
        this.magnet = magnet;
        this.onPlayMagnet = onPlayMagnet;
        this.otherLanguageMagnet = otherLanguageMagnet;
        this.onPlayOtherLanguage = onPlayOtherLanguage;
        this.isLoading = isLoading;
        this.showExtras = showExtras;
        this.context = context;
        this.onTrailer = onTrailer;
        this.inWatchlist = inWatchlist;
        this.onToggleWatchlist = onToggleWatchlist;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Modifier modifier = (Modifier) obj;
        Composer composer = (Composer) obj2;
        // The change flags Compose passes in. Bits 1 and 2 (mask 6) describe the modifier
        // parameter.
        int intValue = ((Number) obj3).intValue();
        // When the caller gave no information about the modifier, this records 4 if
        // composer.changed reports a change and 2 if it does not.
        if ((intValue & 6) == 0) {
            intValue |= composer.changed(modifier) ? 4 : 2;
        }
        // The body is skipped only when the flags under mask 19 equal 18 and the composer allows
        // skipping. For example, flags of 18 (modifier unchanged, bit 16 set) with skipping
        // allowed go straight to skipToGroupEnd.
        if ((intValue & 19) != 18 || !composer.getSkipping()) {
            PlayAction playAction = PlayAction.CONTINUE;
            // Compose's empty sentinel. rememberedValue returns it when nothing has been stored
            // yet, so every cache check below also builds its lambda on first composition.
            Object marker = Composer.Companion.getEmpty();
            // Each branch opens a group with its own key, so switching branches replaces the
            // content instead of reusing slots. The empty group in the final else keeps the group
            // structure the same when no button is shown.
            if (this.isSeries && this.episodeSelection != null) {
                composer.startReplaceGroup(-614213);
                EpisodeSelection episodeSelection = this.episodeSelection;
                int seasonNumber = episodeSelection.season;
                int episodeNumber = episodeSelection.episode;
                // A formatted code built from the season and episode numbers. It is shared by both
                // label variants below.
                String episodeCode = StringResources_androidKt.stringResource(R.string.browse_episode_code, new Object[]{Integer.valueOf(seasonNumber), Integer.valueOf(episodeNumber)}, composer, 0);
                // Takes the first season whose number matches. If none matches, season is null and
                // no episode title is shown.
                Iterator it = this.title.getSeasons().iterator();
                Object seasonItem;
                while (true) {
                    if (!it.hasNext()) {
                        seasonItem = null;
                        break;
                    }
                    seasonItem = it.next();
                    if (((Season) seasonItem).getNumber() == seasonNumber) {
                        break;
                    }
                }
                Season season = (Season) seasonItem;
                String episodeTitle = null;
                if (season != null) {
                    Iterable episodes = season.getEpisodes();
                    if (episodes != null) {
                        Iterator episodeIterator = episodes.iterator();
                        Object episodeItem;
                        while (true) {
                            if (!episodeIterator.hasNext()) {
                                episodeItem = null;
                                break;
                            }
                            episodeItem = episodeIterator.next();
                            // Takes the first episode with the selected number. A missing season,
                            // episode list or episode leaves episodeTitle null.
                            if (((Episode) episodeItem).getNumber() == episodeNumber) {
                                break;
                            }
                        }
                        Episode episode = (Episode) episodeItem;
                        if (episode != null) {
                            episodeTitle = episode.getTitle();
                        }
                    }
                }
                String label;
                // A resumable selection shows the code and the formatted progress time. Otherwise
                // the next-episode label is used, with the episode title appended.
                if (episodeSelection.resume) {
                    composer.startReplaceGroup(-326006);
                    label = StringResources_androidKt.stringResource(R.string.browse_detail_continue_episode, new Object[]{episodeCode, TimeLabels.formatTime(episodeSelection.progressMs)}, composer, 0);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-197852);
                    String nextEpisode = StringResources_androidKt.stringResource(R.string.browse_detail_next_episode, new Object[]{episodeCode}, composer, 0);
                    // A known title is appended after a middle dot. For example, "Pilot" adds " ·
                    // Pilot", and a null title adds nothing.
                    String suffix = episodeTitle != null ? " \u00b7 ".concat(episodeTitle) : "";
                    label = nextEpisode + suffix;
                    composer.endReplaceGroup();
                }
                Modifier buttonModifier = modifier.then((Modifier) this.actionModifier.invoke(playAction));
                composer.startReplaceGroup(415645206);
                // The checks are joined with a non-short-circuit | so both changed calls always
                // run. Each call records its value in the composer's slot table, and skipping one
                // would misalign later reads.
                boolean changed = composer.changed(this.onPlayEpisode) | composer.changed(this.episodeSelection);
                Object cached = composer.rememberedValue();
                if (changed || cached == marker) {
                    final Function1 playEpisode = this.onPlayEpisode;
                    final EpisodeSelection selection = this.episodeSelection;
                    cached = (Function0) () -> playEpisode.invoke(selection);
                    composer.updateRememberedValue(cached);
                }
                Function0 callback = (Function0) cached;
                composer.endReplaceGroup();
                DialogHelper.showActionButton(label, true, buttonModifier, callback, composer, 0);
                composer.endReplaceGroup();
            } else if (!this.isSeries && this.watchProgress != null) {
                composer.startReplaceGroup(185556);
                String continueLabel = StringResources_androidKt.stringResource(R.string.browse_detail_continue_from, new Object[]{TimeLabels.formatTime(this.watchProgress.getPositionMs())}, composer, 0);
                Modifier buttonModifier = modifier.then((Modifier) this.actionModifier.invoke(playAction));
                composer.startReplaceGroup(415655815);
                // All five checks are evaluated before the combined test, for the same slot-table
                // reason as the series branch.
                boolean magnetChanged = composer.changedInstance(this.magnet);
                boolean onPlayChanged = composer.changed(this.onPlayMagnet);
                boolean progressChanged = composer.changed(this.watchProgress);
                boolean otherMagnetChanged = composer.changedInstance(this.otherLanguageMagnet);
                boolean onOtherChanged = composer.changed(this.onPlayOtherLanguage);
                Object cached = composer.rememberedValue();
                if (magnetChanged || onPlayChanged || progressChanged || otherMagnetChanged || onOtherChanged || cached == marker) {
                    final Magnet main = this.magnet;
                    final Magnet other = this.otherLanguageMagnet;
                    final Function2 playMain = this.onPlayMagnet;
                    final Function2 playOther = this.onPlayOtherLanguage;
                    // The position is captured when the lambda is built. progressChanged forces a
                    // rebuild when watchProgress changes, so the lambda does not keep an old
                    // position.
                    final long positionMs = this.watchProgress.getPositionMs();
                    // The main magnet is played when there is one, else the other-language one.
                    cached = (Function0) () -> main != null ? playMain.invoke(main, positionMs)
                            : other != null ? playOther.invoke(other, positionMs) : Unit.INSTANCE;
                    composer.updateRememberedValue(cached);
                }
                Function0 callback = (Function0) cached;
                composer.endReplaceGroup();
                DialogHelper.showActionButton(continueLabel, true, buttonModifier, callback, composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(601669);
                composer.endReplaceGroup();
            }
            PlayAction playAction2 = PlayAction.WATCH;
            if (this.magnet != null) {
                composer.startReplaceGroup(415667253);
                // When progress exists, the label becomes "from start" and the button is not
                // highlighted, because the continue button above is the main action. Without
                // progress, this button is highlighted.
                String watchLabel = groupString(composer, this.watchProgress != null ? 415668596 : 415670537, this.watchProgress != null ? R.string.browse_detail_watch_from_start : R.string.browse_detail_watch);
                boolean highlighted = this.watchProgress == null;
                Modifier buttonModifier = modifier.then((Modifier) this.actionModifier.invoke(playAction2));
                composer.startReplaceGroup(415676181);
                boolean changed = composer.changed(this.onPlayMagnet) | composer.changedInstance(this.magnet);
                Object cached = composer.rememberedValue();
                if (changed || cached == marker) {
                    final Function2 play = this.onPlayMagnet;
                    final Magnet main = this.magnet;
                    // Always starts at position 0L, whatever the saved progress.
                    cached = (Function0) () -> play.invoke(main, 0L);
                    composer.updateRememberedValue(cached);
                }
                Function0 callback = (Function0) cached;
                composer.endReplaceGroup();
                DialogHelper.showActionButton(watchLabel, highlighted, buttonModifier, callback, composer, 0);
                composer.endReplaceGroup();
            } else if (this.otherLanguageMagnet != null) {
                composer.startReplaceGroup(415683471);
                // Follows the same label and highlight rule as the main-magnet button, but uses
                // the other-language strings and callback.
                String otherLabel = this.watchProgress != null ? groupString(composer, 1325085, R.string.browse_detail_other_language_from_start) : groupString(composer, 1434050, R.string.browse_detail_watch_other_language);
                boolean highlighted = this.watchProgress == null;
                Modifier buttonModifier = modifier.then((Modifier) this.actionModifier.invoke(playAction2));
                composer.startReplaceGroup(415695623);
                boolean changed = composer.changed(this.onPlayOtherLanguage) | composer.changedInstance(this.otherLanguageMagnet);
                Object cached = composer.rememberedValue();
                if (changed || cached == marker) {
                    final Function2 play = this.onPlayOtherLanguage;
                    final Magnet other = this.otherLanguageMagnet;
                    cached = (Function0) () -> play.invoke(other, 0L);
                    composer.updateRememberedValue(cached);
                }
                Function0 callback = (Function0) cached;
                composer.endReplaceGroup();
                DialogHelper.showActionButton(otherLabel, highlighted, buttonModifier, callback, composer, 0);
                composer.endReplaceGroup();
            } else if (this.isSeries && this.episodeSelection != null && this.episodeSelection.resume) {
                composer.startReplaceGroup(415707996);
                String restartLabel = StringResources_androidKt.stringResource(R.string.browse_detail_watch_from_start, composer, 0);
                Modifier buttonModifier = modifier.then((Modifier) this.actionModifier.invoke(playAction2));
                composer.startReplaceGroup(415714475);
                boolean changed = composer.changed(this.onPlayEpisode) | composer.changed(this.episodeSelection);
                Object cached = composer.rememberedValue();
                if (changed || cached == marker) {
                    final Function1 playEpisode = this.onPlayEpisode;
                    final EpisodeSelection selection = this.episodeSelection;
                    // Restarts the episode: the same season and episode without resuming.
                    cached = (Function0) () -> playEpisode.invoke(new EpisodeSelection(selection.season, selection.episode, false, 0L));
                    composer.updateRememberedValue(cached);
                }
                Function0 callback = (Function0) cached;
                composer.endReplaceGroup();
                // Passed false, so the restart button is never highlighted.
                DialogHelper.showActionButton(restartLabel, false, buttonModifier, callback, composer, 0);
                composer.endReplaceGroup();
            } else if (this.isLoading) {
                composer.startReplaceGroup(415722637);
                Modifier buttonModifier = modifier.then((Modifier) this.actionModifier.invoke(playAction2));
                DialogHelper.showSearchLine(FocusableKt.focusable(buttonModifier, true, null), true, composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(2648165);
                composer.endReplaceGroup();
            }
            composer.startReplaceGroup(415732823);
            // Only checked for null here. The click lambda reads the key from the title again when
            // it is rebuilt.
            String youtubeId = this.title.getYoutubeKey();
            if (youtubeId != null && this.showExtras) {
                String youtubeLabel = StringResources_androidKt.stringResource(R.string.browse_detail_watch_youtube, composer, 0);
                // Highlighted only when there is no main magnet, no other-language magnet and no
                // watch progress, so the YouTube button becomes the main action.
                boolean highlighted = this.magnet == null && this.otherLanguageMagnet == null && this.watchProgress == null;
                Modifier buttonModifier = modifier.then((Modifier) this.actionModifier.invoke(PlayAction.YOUTUBE));
                composer.startReplaceGroup(415742888);
                // The lambda is rebuilt when the context or title instance changes, since it
                // captures the context and the title's key.
                boolean changed = composer.changedInstance(this.context) | composer.changedInstance(this.title);
                Object cached = composer.rememberedValue();
                if (changed || cached == marker) {
                    final Context ctx = this.context;
                    final String key = this.title.getYoutubeKey();
                    cached = (Function0) () -> {
                        // FLAG_ACTIVITY_NEW_TASK allows the view intent to start from a context
                        // that is not an Activity.
                        ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + key))
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        return Unit.INSTANCE;
                    };
                    composer.updateRememberedValue(cached);
                }
                Function0 callback = (Function0) cached;
                composer.endReplaceGroup();
                DialogHelper.showActionButton(youtubeLabel, highlighted, buttonModifier, callback, composer, 0);
            }
            // The group is closed whether or not the YouTube button was shown, keeping the group
            // structure the same in both cases.
            composer.endReplaceGroup();
            composer.startReplaceGroup(415745187);
            if (this.title.getTrailerKey() != null && this.showExtras) {
                // The highlight argument !(A) ^ true equals A, where A means magnet, watchProgress
                // and episodeSelection are all null. For example, a set magnet gives false.
                // onTrailer is passed straight through, with no remembered wrapper.
                DialogHelper.showActionButton(StringResources_androidKt.stringResource(R.string.browse_detail_trailer, composer, 0), (!(this.magnet == null && this.watchProgress == null && this.episodeSelection == null)) ^ true, modifier.then((Modifier) this.actionModifier.invoke(PlayAction.TRAILER)), this.onTrailer, composer, 0);
            }
            composer.endReplaceGroup();
            // The watchlist toggle is emitted on every non-skipped pass and is never highlighted.
            // Its label depends on inWatchlist, read through two separate group keys.
            DialogHelper.showActionButton(groupString(composer, this.inWatchlist ? 415761904 : 415763729, this.inWatchlist ? R.string.browse_detail_in_watchlist : R.string.browse_detail_add_watchlist), false, modifier.then((Modifier) this.actionModifier.invoke(PlayAction.WATCHLIST)), this.onToggleWatchlist, composer, 0);
            // While loading, a non-highlighted search line is added at the end if any playable
            // item or selection already exists. The case with nothing playable is handled by the
            // placeholder above.
            if (this.isLoading && (this.magnet != null || this.otherLanguageMagnet != null || this.episodeSelection != null || this.watchProgress != null)) {
                // The modifier's flag bits (mask 14) stay in the first slot, where showSearchLine
                // takes its modifier.
                DialogHelper.showSearchLine(modifier, false, composer, intValue & 14);
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /** The string resource id, read inside its own replace group with the given key. */
    private static String groupString(Composer composer, int key, int id) {
        composer.startReplaceGroup(key);
        String value = StringResources_androidKt.stringResource(id, composer, 0);
        composer.endReplaceGroup();
        return value;
    }
}
