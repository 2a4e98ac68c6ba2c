package unnamed;

import android.content.Context;

import com.norlemex.tv.R;
import com.norlemex.tv.catalog.Episode;
import com.norlemex.tv.catalog.Magnet;
import com.norlemex.tv.catalog.Season;
import com.norlemex.tv.catalog.TitleDetail;

import java.util.Iterator;

/**
 * Renders the detail screen's action buttons in a fixed order: continue, watch, YouTube, trailer,
 * watchlist, then an optional loading line.
 */
public final class TitleDetailContent implements cB {
    public final boolean isSeries;
    public final EpisodeSelection episodeSelection;
    public final TitleDetail title;
    public final ValueChangeHandler actionModifier;
    public final ValueChangeHandler onPlayEpisode;
    public final WatchProgress watchProgress;
    public final Magnet magnet;
    public final bB onPlayOtherLanguage;
    public final Magnet otherLanguageMagnet;
    public final bB onPlayMagnet;
    public final boolean isLoading;
    public final boolean showExtras;
    public final Context context;
    public final Callback onToggleWatchlist;
    public final boolean inWatchlist;
    public final Callback onTrailer;

    public TitleDetailContent(boolean isSeries, EpisodeSelection episodeSelection, TitleDetail title, ValueChangeHandler actionModifier, ValueChangeHandler onPlayEpisode, WatchProgress watchProgress, Magnet magnet, bB onPlayMagnet, Magnet otherLanguageMagnet, bB onPlayOtherLanguage, boolean isLoading, boolean showExtras, Context context, Callback onTrailer, boolean inWatchlist, Callback onToggleWatchlist) {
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
    public final Object compose(Object obj, Object obj2, Object obj3) {
        KU modifier = (KU) obj;
        Ok composer = (Ok) obj2;
        int intValue = ((Number) obj3).intValue();
        // Compose changed flags: when the modifier's bits are unset, they are computed here, with
        // 4 meaning changed and 2 meaning unchanged.
        if ((intValue & 6) == 0) {
            intValue |= composer.f(modifier) ? 4 : 2;
        }
        // The body is skipped only when the masked flags equal 18 and composer.B() allows
        // skipping; otherwise everything is composed again.
        if ((intValue & 19) != 18 || !composer.B()) {
            PlayAction playAction = PlayAction.CONTINUE;
            Marker marker = EmptyMarker.INSTANCE;
            // A series with a selected episode gets a continue or next-episode button. A film with
            // saved progress gets a continue-from button. Otherwise the first slot stays empty.
            if (this.isSeries && this.episodeSelection != null) {
                // Every U call opens a group with its own key, and p(false) closes it. Keys must
                // stay distinct and opens and closes balanced, or the composer cannot match groups
                // across recompositions.
                composer.U(-614213);
                EpisodeSelection episodeSelection = this.episodeSelection;
                int seasonNumber = episodeSelection.season;
                int episodeNumber = episodeSelection.episode;
                String episodeCode = M3.formatString(R.string.browse_episode_code, new Object[]{Integer.valueOf(seasonNumber), Integer.valueOf(episodeNumber)}, composer);
                // Linear search for the selected season and then the episode. If either is
                // missing, episodeTitle stays null and the label gets no title suffix.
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
                if (episodeSelection.resume) {
                    composer.U(-326006);
                    label = M3.formatString(R.string.browse_detail_continue_episode, new Object[]{episodeCode, ComposeUiUtils.formatTime(episodeSelection.progressMs)}, composer);
                    composer.p(false);
                } else {
                    composer.U(-197852);
                    String nextEpisode = M3.formatString(R.string.browse_detail_next_episode, new Object[]{episodeCode}, composer);
                    // For example, an episode titled "Pilot" appends " · Pilot" to the
                    // next-episode text.
                    String suffix = episodeTitle != null ? " \u00b7 ".concat(episodeTitle) : "";
                    label = nextEpisode + suffix;
                    composer.p(false);
                }
                KU buttonModifier = modifier.e((KU) this.actionModifier.invoke(playAction));
                composer.U(415645206);
                // The callback is remembered. It is rebuilt only when onPlayEpisode or the
                // selection changes, or when the slot still holds the empty marker.
                boolean changed = composer.f(this.onPlayEpisode) | composer.f(this.episodeSelection);
                Object cached = composer.K();
                if (changed || cached == marker) {
                    cached = new ContinueCallback(this.onPlayEpisode, this.episodeSelection, 0);
                    composer.e0(cached);
                }
                Callback callback = (Callback) cached;
                composer.p(false);
                DialogHelper.showActionButton(label, true, buttonModifier, callback, composer, 48);
                composer.p(false);
            } else if (!this.isSeries && this.watchProgress != null) {
                composer.U(185556);
                String continueLabel = M3.formatString(R.string.browse_detail_continue_from, new Object[]{ComposeUiUtils.formatTime(this.watchProgress.getPositionMs())}, composer);
                KU buttonModifier = modifier.e((KU) this.actionModifier.invoke(playAction));
                composer.U(415655815);
                boolean magnetChanged = composer.h(this.magnet);
                boolean onPlayChanged = composer.f(this.onPlayMagnet);
                boolean progressChanged = composer.f(this.watchProgress);
                boolean otherMagnetChanged = composer.h(this.otherLanguageMagnet);
                boolean onOtherChanged = composer.f(this.onPlayOtherLanguage);
                Object cached = composer.K();
                // The callback is rebuilt if any of the five values it captures changes.
                if (magnetChanged || onPlayChanged || progressChanged || otherMagnetChanged || onOtherChanged || cached == marker) {
                    cached = new ContinueFromCallback(this.magnet, this.otherLanguageMagnet, this.onPlayMagnet, this.watchProgress, this.onPlayOtherLanguage);
                    composer.e0(cached);
                }
                Callback callback = (Callback) cached;
                composer.p(false);
                DialogHelper.showActionButton(continueLabel, true, buttonModifier, callback, composer, 48);
                composer.p(false);
            } else {
                composer.U(601669);
                composer.p(false);
            }
            PlayAction playAction2 = PlayAction.WATCH;
            // The watch slot tries, in order: the main magnet, the other-language magnet, a
            // restart for a resumed episode, then a loading line. With none of these, it shows
            // nothing.
            if (this.magnet != null) {
                composer.U(415667253);
                // With saved progress the button reads "watch from start" and is not highlighted.
                String watchLabel = HashUtils.l(composer, this.watchProgress != null ? 415668596 : 415670537, this.watchProgress != null ? R.string.browse_detail_watch_from_start : R.string.browse_detail_watch, composer, false);
                boolean highlighted = this.watchProgress == null;
                KU buttonModifier = modifier.e((KU) this.actionModifier.invoke(playAction2));
                composer.U(415676181);
                boolean changed = composer.f(this.onPlayMagnet) | composer.h(this.magnet);
                Object cached = composer.K();
                if (changed || cached == marker) {
                    cached = new PlayCallback(this.onPlayMagnet, this.magnet, 0);
                    composer.e0(cached);
                }
                Callback callback = (Callback) cached;
                composer.p(false);
                DialogHelper.showActionButton(watchLabel, highlighted, buttonModifier, callback, composer, 0);
                composer.p(false);
            } else if (this.otherLanguageMagnet != null) {
                composer.U(415683471);
                String otherLabel = this.watchProgress != null ? HashUtils.l(composer, 1325085, R.string.browse_detail_other_language_from_start, composer, false) : HashUtils.l(composer, 1434050, R.string.browse_detail_watch_other_language, composer, false);
                boolean highlighted = this.watchProgress == null;
                KU buttonModifier = modifier.e((KU) this.actionModifier.invoke(playAction2));
                composer.U(415695623);
                boolean changed = composer.f(this.onPlayOtherLanguage) | composer.h(this.otherLanguageMagnet);
                Object cached = composer.K();
                if (changed || cached == marker) {
                    cached = new PlayCallback(this.onPlayOtherLanguage, this.otherLanguageMagnet, 1);
                    composer.e0(cached);
                }
                Callback callback = (Callback) cached;
                composer.p(false);
                DialogHelper.showActionButton(otherLabel, highlighted, buttonModifier, callback, composer, 0);
                composer.p(false);
            } else if (this.isSeries && this.episodeSelection != null && this.episodeSelection.resume) {
                composer.U(415707996);
                String restartLabel = M3.L(R.string.browse_detail_watch_from_start, composer);
                KU buttonModifier = modifier.e((KU) this.actionModifier.invoke(playAction2));
                composer.U(415714475);
                boolean changed = composer.f(this.onPlayEpisode) | composer.f(this.episodeSelection);
                Object cached = composer.K();
                if (changed || cached == marker) {
                    cached = new ContinueCallback(this.onPlayEpisode, this.episodeSelection, 1);
                    composer.e0(cached);
                }
                Callback callback = (Callback) cached;
                composer.p(false);
                // The restart button is never highlighted.
                DialogHelper.showActionButton(restartLabel, false, buttonModifier, callback, composer, 48);
                composer.p(false);
            } else if (this.isLoading) {
                composer.U(415722637);
                KU buttonModifier = modifier.e((KU) this.actionModifier.invoke(playAction2));
                PlayerSearchUi.showSearchLine(6, composer, androidx.compose.foundation.d.a(buttonModifier, true, null), true);
                composer.p(false);
            } else {
                composer.U(2648165);
                composer.p(false);
            }
            composer.U(415732823);
            String youtubeId = this.title.getYoutubeId();
            // Shown only when showExtras is set and the title has a YouTube id. It is highlighted
            // only when there is no magnet of either kind and no progress.
            if (youtubeId != null && this.showExtras) {
                String youtubeLabel = M3.L(R.string.browse_detail_watch_youtube, composer);
                boolean highlighted = this.magnet == null && this.otherLanguageMagnet == null && this.watchProgress == null;
                KU buttonModifier = modifier.e((KU) this.actionModifier.invoke(PlayAction.YOUTUBE));
                composer.U(415742888);
                boolean changed = composer.h(this.context) | composer.h(this.title);
                Object cached = composer.K();
                if (changed || cached == marker) {
                    cached = new YoutubeCallback(this.context, this.title);
                    composer.e0(cached);
                }
                Callback callback = (Callback) cached;
                composer.p(false);
                DialogHelper.showActionButton(youtubeLabel, highlighted, buttonModifier, callback, composer, 0);
            }
            // Closed outside the if, so the group opened above stays balanced whether or not the
            // button is shown.
            composer.p(false);
            composer.U(415745187);
            if (this.title.getTrailer() != null && this.showExtras) {
                // The "(!x) ^ true" form reduces to x. The trailer is highlighted only when
                // magnet, watchProgress and episodeSelection are all null.
                DialogHelper.showActionButton(M3.L(R.string.browse_detail_trailer, composer), (!(this.magnet == null && this.watchProgress == null && this.episodeSelection == null)) ^ true, modifier.e((KU) this.actionModifier.invoke(PlayAction.TRAILER)), this.onTrailer, composer, 0);
            }
            composer.p(false);
            // The watchlist button always appears and is never highlighted; its label follows
            // inWatchlist.
            DialogHelper.showActionButton(HashUtils.l(composer, this.inWatchlist ? 415761904 : 415763729, this.inWatchlist ? R.string.browse_detail_in_watchlist : R.string.browse_detail_add_watchlist, composer, false), false, modifier.e((KU) this.actionModifier.invoke(PlayAction.WATCHLIST)), this.onToggleWatchlist, composer, 48);
            // A loading line under the buttons appears only while loading and when at least one
            // magnet, selection or progress is known.
            if (this.isLoading && (this.magnet != null || this.otherLanguageMagnet != null || this.episodeSelection != null || this.watchProgress != null)) {
                // Shifting left by 3 and masking with 112 moves the modifier's flag bits into the
                // next parameter slot, so 4 becomes 32. The 6 is ORed into the first slot.
                PlayerSearchUi.showSearchLine((intValue << 3) & 112 | 6, composer, modifier, false);
            }
        } else {
            // Skips to the end of the group and keeps the previously composed output.
            composer.P();
        }
        return Ks0.a;
    }
}
