/*
 * Stores four values and a flags int, and when invoked calls one of seven screen functions chosen
 * by kind, passing those values cast to that function's parameter types. Each case computes
 * M3.Q(tmGenre | 1) for the last argument and returns Ks0.a; the second argument of g is never
 * read. Because the fields are untyped, a kind paired with values of the wrong types fails only
 * when g runs, with a ClassCastException.
 */
package unnamed;

import com.norlemex.tv.catalog.CatalogClient;
import com.norlemex.tv.remote.RemoteEndpoint;

import java.util.List;

/**
 * Composable lambda whose target is chosen by {@code kind}.
 */
public final class SwitchedLambda implements bB {
    public final int kind;
    public final Object tmBaseUrl;
    public final Object tmtx;
    public final Object tmTx;
    public final Object tmTxLauncher;
    public final int tmGenre;

    /**
     * General constructor: the caller supplies kind, and each field must hold what the case for
     * that kind casts it to.
     */
    public SwitchedLambda(final Object tmBaseUrl, final Object tmtx, final Object tmTx, final Object tmTxLauncher, final int $dirty, final int kind) {
        this.kind = kind;
        this.tmBaseUrl = tmBaseUrl;
        this.tmtx = tmtx;
        this.tmTx = tmTx;
        this.tmTxLauncher = tmTxLauncher;
        this.tmGenre = $dirty;
    }

    /**
     * Fixes kind to 3. onScanError goes into tmTxLauncher and onNextEpisode into tmTx, and case 3
     * passes tmTxLauncher before tmTx, so the call receives them in this constructor's parameter
     * order.
     */
    public SwitchedLambda(final String backendBaseUrl, final bB onCastConnected, final WA onScanError, final WA onNextEpisode, final int $dirty) {
        this.kind = 3;
        this.tmBaseUrl = backendBaseUrl;
        this.tmtx = onCastConnected;
        this.tmTxLauncher = onScanError;
        this.tmTx = onNextEpisode;
        this.tmGenre = $dirty;
    }

    /**
     * Fixes kind to 5 and stores the list in tmtx and the genre in tmBaseUrl; case 5 reads them
     * back in that order.
     */
    public SwitchedLambda(final List filteredTitles, final String selectedGenre, final XA onGenreChange, final WA onTitleSelected, final int $dirty) {
        this.kind = 5;
        this.tmtx = filteredTitles;
        this.tmBaseUrl = selectedGenre;
        this.tmTx = onGenreChange;
        this.tmTxLauncher = onTitleSelected;
        this.tmGenre = $dirty;
    }

    @Override
    public final Object g(Object o, Object o1) {
        switch (kind) {
            case 0: {
                Ok $composer = (Ok) o;
                // Setting bit 0 of the stored flags before M3.Q is done the same way in every
                // case.
                final int $dirty1 = M3.Q(this.tmGenre | 0x1);

                CastScreens.messagePanel((String) this.tmBaseUrl, (String) this.tmtx,
                        (String) this.tmTx, (WA) this.tmTxLauncher,
                        $composer, $dirty1);
                return Ks0.a;
            }
            case 1: {
                Ok $composer = (Ok) o;
                final int $dirty1 = M3.Q(this.tmGenre | 0x1);

                BrowseScreens.catalogScreen((CatalogClient) this.tmBaseUrl,
                        (CatalogUiState) this.tmtx, (SubtitleSettings2) this.tmTx,
                        (WA) this.tmTxLauncher, $composer, $dirty1);
                return Ks0.a;
            }
            case 2: {
                Ok $composer = (Ok) o;
                final int $dirty1 = M3.Q(this.tmGenre | 1);
                // Here tmBaseUrl holds the list and tmtx the XA callback, the opposite of what
                // their names suggest, so the general constructor must be called with that order.
                List items = (List) this.tmBaseUrl;
                ListScrollState selectedLangCode = (ListScrollState) this.tmTx;
                PendingEntry2 onLangSelect = (PendingEntry2) this.tmTxLauncher;
                BrowseScreens.itemList(items, (XA) this.tmtx, selectedLangCode, onLangSelect, $composer, $dirty1);
                return Ks0.a;
            }
            case 3: {
                Ok $composer = (Ok) o;
                final int $dirty1 = M3.Q(this.tmGenre | 0x1);

                BrushHolder.titledContent((String) this.tmBaseUrl, (bB) this.tmtx, (WA) this.tmTxLauncher, (WA) this.tmTx, $composer, $dirty1);
                return Ks0.a;
            }
            case 4: {
                Ok $composer = (Ok) o;
                final int $dirty1 = M3.Q(this.tmGenre | 0x1);

                PlayerPanelKt.optionList((List) this.tmBaseUrl, (Integer) this.tmtx, (XA) this.tmTx, (WA) this.tmTxLauncher, $composer, $dirty1);
                return Ks0.a;
            }
            case 5: {
                Ok $composer = (Ok) o;
                final int $dirty1 = M3.Q(this.tmGenre | 0x1);

                PlayerPanelKt.genreList((List) this.tmtx, (String) this.tmBaseUrl, (XA) this.tmTx, (WA) this.tmTxLauncher, $composer, $dirty1);
                return Ks0.a;
            }
            // Any kind other than 0 to 5, including negative values, reaches this endpoint row
            // call.
            default: {
                Ok $composer = (Ok) o;
                final int $dirty1 = M3.Q(this.tmGenre | 0x1);

                RemoteUiComponents.endpointRow((RemoteRepository) this.tmBaseUrl, (RemoteEndpoint) this.tmtx, (RemotePairingStore) this.tmTx, (XA) this.tmTxLauncher, $composer, $dirty1);

                return Ks0.a;
            }
        }
    }
}
