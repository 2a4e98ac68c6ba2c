/*
 * Compose screens for browsing a catalog: the home catalog with tabs, search, provider row, genre
 * shelves and a filtered, paged title grid, plus a person's titles, a provider's titles and a
 * title's detail. The entry points Home, Detail, Person and Provider take the Navigator and the
 * shared CatalogClient and hand off to catalogScreen, detailScreen, personScreen and
 * providerScreen. Each screen starts its loads in LaunchedEffects keyed on the catalog and on its
 * route, tab or name. The loads write into state holders that the composables read back, so
 * results appear by recomposition. The home state lives in homeStates, keyed by navigator, so it
 * outlives the screen. A title always opens through detailOf, which turns a TitleSummary into a
 * Detail route.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norlemex.tv.R
import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.Facets
import com.norlemex.tv.catalog.GenrePick
import com.norlemex.tv.catalog.Magnet
import com.norlemex.tv.catalog.Shelf
import com.norlemex.tv.catalog.StreamingProvider
import com.norlemex.tv.catalog.TitleDetail
import com.norlemex.tv.catalog.TitleSummary
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.util.Locale

/** The search field's rotating hints. */
object SearchLines {
    /**
     * catalogScreen reads labels[hint.intValue], so whatever advances that hint must keep it
     * within these three indices.
     */
    @JvmField
    val labels: List<Int> = listOf(
        R.string.browse_search_hint_titles,
        R.string.browse_search_hint_people,
        R.string.browse_search_hint_genres,
    )
}

/**
 * Groups the browse screens as static composables, together with the home state that is shared
 * across visits.
 */
object BrowseScreens {
    // The home screen's state, per navigator (that is per MainContent), which outlives its screen
    // so coming back from a title keeps the tab, the search, the filters and the loaded lists.
    // The screens below get the app's one CatalogClient from MainContent, which makes it.
    val homeStates = java.util.WeakHashMap<Navigator, CatalogUiState>()

    /** MainContent's HomeScreen: the catalog. */
    @JvmStatic
    @Composable
    fun Home(navigator: Navigator, catalog: CatalogClient) {
        // The map is a WeakHashMap, which is not thread-safe, so it is read under its own lock.
        // getOrPut creates the state on the first visit and returns the same one afterwards. An
        // entry can be dropped once nothing else holds its navigator.
        val state = remember(navigator) { synchronized(homeStates) { homeStates.getOrPut(navigator) { CatalogUiState() } } }
        // Remembered with no key, so this one settings object serves the home for as long as it
        // stays composed.
        val settings = remember { SubtitleSettings2(true) }
        // Anything the catalog opens, title or provider, goes straight onto the navigator's stack.
        catalogScreen(catalog, state, settings) { navigator.navigate(it) }
    }

    /** MainContent's DetailScreen. */
    @JvmStatic
    @Composable
    fun Detail(route: Detail, navigator: Navigator, isTv: Boolean, catalog: CatalogClient) {
        // The route is passed through whole; detailScreen reloads whenever it changes.
        detailScreen(catalog, route, navigator, isTv)
    }

    /** MainContent's PersonScreen. */
    @JvmStatic
    @Composable
    fun Person(screen: PersonScreen, navigator: Navigator, catalog: CatalogClient) {
        // Only the person's name reaches personScreen, which uses it as the key for its page state
        // and its loads.
        personScreen(catalog, screen.name) { navigator.navigate(it) }
    }

    /** MainContent's ProviderScreen. */
    @JvmStatic
    @Composable
    fun Provider(screen: ProviderScreen, navigator: Navigator, catalog: CatalogClient) {
        // The provider screen's back action pops the navigator rather than navigating anywhere.
        providerScreen(catalog, screen, { navigator.navigate(it) }) { navigator.back() }
    }

    /** The browse colours, from the theme. */
    @JvmStatic
    @Composable
    fun palette(): Palette {
        // The scheme is read during composition, so a theme change recomposes this and produces a
        // new scheme.
        val c = MaterialTheme.colorScheme
        // Keyed on the scheme: recompositions under the same scheme reuse one Palette. The colours
        // go in the order background, onBackground, onSurfaceVariant, primaryContainer,
        // surfaceVariant.
        return remember(c) { Palette(Palette.pack(c.background), Palette.pack(c.onBackground), Palette.pack(c.onSurfaceVariant), Palette.pack(c.primaryContainer), Palette.pack(c.surfaceVariant)) }
    }

    /**
     * The when is an expression over an enum, so a new TabSelection entry does not compile until
     * it gets a label here.
     */
    private fun tabLabel(tab: TabSelection) = when (tab) {
        TabSelection.HOME -> R.string.browse_tab_home
        TabSelection.MOVIES -> R.string.browse_tab_movies
        TabSelection.SERIES -> R.string.browse_tab_series
    }

    /**
     * showFilterBar builds one chip per SortOrderValue entry through this, so every entry needs a
     * label; the exhaustive when enforces it.
     */
    private fun sortLabel(sort: SortOrderValue) = when (sort) {
        SortOrderValue.POPULAR -> R.string.browse_sort_popular
        SortOrderValue.RECENT -> R.string.browse_sort_recent
        SortOrderValue.RATING -> R.string.browse_sort_rating
        SortOrderValue.YEAR -> R.string.browse_sort_year
        SortOrderValue.TITLE -> R.string.browse_sort_title
    }

    /**
     * A title's detail route: a catalog title by its id alone (the route that the detail's loads
     * check, LoadTitleCoroutine), one known only by TMDB by its TMDB id and kind.
     */
    @JvmStatic
    fun detailOf(summary: TitleSummary): Screen =
        if (summary.id > 0) unnamed.Detail(summary.id, null, null) else unnamed.Detail(summary.id, summary.tmdbId, summary.kind)

    /**
     * The catalog: the home, movies and series tabs and the search field. The home tab without
     * a search shows the providers and the shelves; otherwise the filters and the grid of titles,
     * which loads its next page as its end comes into view. [onOpen] opens a title or a provider.
     */
    @JvmStatic
    @Composable
    @Suppress("UNCHECKED_CAST")
    fun catalogScreen(catalog: CatalogClient, state: CatalogUiState, settings: SubtitleSettings2, onOpen: (Screen) -> Unit) {
        // Both values are read from the state, so the tab and the search text shown on a return
        // are the ones left behind.
        val tab = state.getTabState()
        val query = state.getSearchText()
        // Remembered on onOpen so the shelves and the grid receive the same lambda across
        // recompositions.
        val onTitle: (TitleSummary) -> Unit = remember(onOpen) { { onOpen(detailOf(it)) } }
        // The integer selects which field the updater writes: 0 is the tab here and 5 the search
        // text, as their uses below show.
        val setTab = remember(state) { StateUpdater(state, 0) }
        val setQuery = remember(state) { StateUpdater(state, 5) }

        // Keyed on the catalog alone, so switching tabs or typing does not restart the shelf load.
        LaunchedEffect(catalog) {
            // The shelves load once; coming back to the home keeps them.
            if (!(state.pendingFlag.value as Boolean)) {
                // The genre picks give the genre shelves; none come when the server can't be reached.
                loadGenres(false, catalog, state.genres as androidx.compose.runtime.MutableState<Any?>)
                // loadGenres has written its result into state.genres by this point; the value is
                // read back as the list of picks.
                val picks = state.genres.value as List<GenrePick>
                // coroutineScope returns only when every child of the sync has finished. Meanwhile
                // the callback publishes partial shelves as they arrive, so rows show up before
                // the whole set is done.
                val shelves = coroutineScope {
                    CatalogShelfSync(ArrayList(picks), false, catalog) { state.shelves.value = it }(this)
                }
                // Writes the complete list last, so the state ends with the full result even if a
                // partial callback came later.
                state.shelves.value = shelves
                // Failure means both lists came back empty. With picks but no shelves, the status
                // shows the empty message rather than the unreachable one.
                state.failed.value = picks.isEmpty() && shelves.isEmpty()
                // Set only after everything above has finished. If the effect is cancelled first,
                // the flag stays false and the next entry reloads; until it is set, HomeShelves
                // shows the spinner.
                state.pendingFlag.value = true
            }
        }
        LaunchedEffect(catalog) {
            // Fetched only while the list is empty, so an empty answer is retried the next time
            // the screen starts.
            if ((state.tags.value as List<*>).isEmpty()) state.tags.value = catalog.fetchProviders()
        }
        // Keyed on the tab as well, so each tab change reloads the facets the filters show.
        LaunchedEffect(catalog, tab) { facetsLoadCoroutine(settings, state, catalog) }
        LaunchedEffect(catalog) { ObserveCatalogUpdates(state, catalog, settings).observe() }
        // The grid's state lives in the home state, so paging carries on from the same scroll
        // position after a return.
        LaunchedEffect(catalog) {
            // The grid's last visible cell drives its paging. The list goes with it: a new first page
            // whose last cell has the index last seen (4 titles and the spinner again) must load too.
            snapshotFlow { state.getFilterList() to (state.sortState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1) }
                .map { it.second }.collect(TitleFeedCollector(state, catalog, settings, 3))
        }
        // The index into SearchLines.labels that picks the search field's current placeholder.
        val hint = remember { mutableIntStateOf(0) }
        // Keyed on Unit, so the rotation starts once when the screen enters composition and stops
        // when it leaves.
        LaunchedEffect(Unit) { carouselLoop(hint) }

        Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                // One chip per tab; a chip is marked selected when its entry equals the current
                // tab.
                for (each in TabSelection.entries) {
                    // Remembered per entry so each chip keeps a stable click lambda.
                    val click: () -> Unit = remember(each) { { setTab(each) } }
                    ChipButtonLambda(stringResource(tabLabel(each)), 0f, each == tab, click, 0, 0).invoke(currentComposer, 0)
                }
            }
            // The field shows the stored search text and writes each edit back through setQuery,
            // so the text survives leaving the screen.
            OutlinedTextField(
                value = query,
                onValueChange = { setQuery(it) },
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
                placeholder = { Text(stringResource(SearchLines.labels[hint.intValue])) },
            )
            // A query of only spaces counts as blank and keeps the shelves. Any other tab, or any
            // real search text, switches to the filters and the grid.
            if (tab == TabSelection.HOME && query.isBlank()) {
                // A provider opens its own screen by id and name; titles go through onTitle to
                // their detail.
                HomeShelves(state, onTitle) { provider -> onOpen(ProviderScreen(provider.id, provider.name)) }
            } else {
                CatalogFilters(state)
                CatalogGrid(state, onTitle)
            }
        }
    }

    @Composable
    @Suppress("UNCHECKED_CAST")
    private fun HomeShelves(state: CatalogUiState, onTitle: (TitleSummary) -> Unit, onProvider: (StreamingProvider) -> Unit) {
        // The state keeps its lists as untyped values, so they are cast here; any other stored
        // type would throw at this cast.
        val shelves = state.shelves.value as List<Shelf>
        val providers = state.tags.value as List<StreamingProvider>
        // The column's scroll state comes from the home state, so the shelf list reopens where it
        // was left.
        LazyColumn(state = state.filterState, modifier = Modifier.fillMaxSize()) {
            // The providers item is left out entirely until the provider list has loaded.
            if (providers.isNotEmpty()) {
                item("providers") {
                    Column(Modifier.padding(vertical = 8.dp)) {
                        Text(stringResource(R.string.browse_providers), fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
                        BrowseComponents.ProviderRow(providers, null, onProvider)
                    }
                }
            }
            // Rows are keyed by slug. Lazy layouts reject a key that repeats, so slugs must be
            // unique within the list.
            items(shelves, key = { it.slug }) { shelf ->
                val open = remember(shelf) { ShelfForwarder(state, shelf, onTitle) }
                // Each row gets its own entry from the state, created on first use under its slug,
                // so a row keeps it across recompositions and returns.
                BrowseComponents.ShelfRow(shelf, state.getOrCreateCacheEntry(shelf.slug)) { open(it) }
            }
            // With no shelves, one status item explains why.
            if (shelves.isEmpty()) {
                item("status") {
                    when {
                        // The spinner shows until the shelf load sets pendingFlag. After that,
                        // failed picks between the unreachable and the empty message: for example,
                        // no picks and no shelves sets failed and shows unreachable.
                        !(state.pendingFlag.value as Boolean) -> LoadingCell()
                        state.failed.value as Boolean -> Message(stringResource(R.string.main_catalog_server_unreachable))
                        else -> Message(stringResource(R.string.browse_provider_empty))
                    }
                }
            }
        }
    }

    /** Genre and provider chips, then the year, rating and sort bar. */
    @Composable
    @Suppress("UNCHECKED_CAST")
    private fun CatalogFilters(state: CatalogUiState) {
        val facets = state.facets.value as Facets
        // A null id means no genre is selected, and the "any" chip below lights up.
        val genre = state.getSelectedIndex()
        // Code 1 writes the selected genre id.
        val setGenre = remember(state) { StateUpdater(state, 1) }
        LazyRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            item("any") { BrowseComponents.OptionChip(stringResource(R.string.browse_filter_genre), genre == null) { setGenre(null) } }
            // Chips are keyed by genre id. Tapping the selected genre clears it; tapping another
            // selects it.
            items(facets.genres, key = { it.id }) { g ->
                BrowseComponents.OptionChip(g.name, g.id == genre) { setGenre(if (g.id == genre) null else g.id) }
            }
        }
        val providers = state.tags.value as List<StreamingProvider>
        // The provider filter is offered only while there is no search text.
        if (providers.isNotEmpty() && state.getSearchText().isBlank()) {
            val provider = state.providerId.value as Int?
            val setProvider = remember(state) { StateUpdater(state, 12) }
            // The same toggle as the genres: tapping the selected provider clears it.
            BrowseComponents.ProviderRow(providers, provider) { p -> setProvider(if (p.id == provider) null else p.id) }
        }
        // The lower year bound comes from getSelectedCount; the upper bound is read from yearTo.
        val yearFrom = state.getSelectedCount()
        val yearTo = state.yearTo.value as Int?
        val rating = state.getRating()
        // pageSize holds the sort's ordinal. A value outside the entries' range would throw here.
        val sort = SortOrderValue.entries[state.pageSize.intValue]
        // Only years and rating count as a filter, so the clear chip neither resets the sort nor
        // the genre.
        val hasFilter = yearFrom != null || yearTo != null || rating != null
        // The four updaters, codes 2, 11, 3 and 4, follow the order of the values before them.
        CatalogFilterLambda(
            facets, yearFrom, yearTo, rating, sort, hasFilter,
            remember(state) { StateUpdater(state, 2) }, remember(state) { StateUpdater(state, 11) },
            remember(state) { StateUpdater(state, 3) }, remember(state) { StateUpdater(state, 4) },
            0, 0,
        ).invoke(currentComposer, 0)
    }

    @Composable
    @Suppress("UNCHECKED_CAST")
    private fun CatalogGrid(state: CatalogUiState, onTitle: (TitleSummary) -> Unit) {
        // Read from the state so the grid shows whatever page the collector last wrote.
        val titles = state.getFilterList() as List<TitleSummary>
        val loading = state.isLoading()
        Box(Modifier.fillMaxSize()) {
            // Rebuilt whenever the title list changes, so cells never index into an older list.
            val cells = remember(titles) { ListItemContent(titles, state, onTitle, 4) }
            LazyVerticalGrid(
                GridCells.Adaptive(120.dp),
                Modifier.fillMaxSize(),
                state = state.sortState,
                contentPadding = PaddingValues(vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Cells are keyed by title id, so the ids in one list must be distinct.
                items(titles.size, key = { titles[it].id }) { index -> cells.invoke(this, index, currentComposer, 0) }
                // A full-width spinner follows the cells while more titles are expected. For
                // example, 40 shown with pageIndex at 100 adds the spinner; 100 of 100 does not,
                // and neither does an empty list.
                if (titles.isNotEmpty() && titles.size < state.pageIndex.intValue) {
                    item(span = GridSpans.fullLine) { LoadingCell() }
                }
            }
            // Drawn over the empty grid. A load in progress shows the spinner; otherwise failed
            // picks the unreachable or the empty message.
            if (titles.isEmpty()) {
                when {
                    loading -> LoadingCell()
                    state.failed.value as Boolean -> Message(stringResource(R.string.main_catalog_server_unreachable))
                    else -> Message(stringResource(R.string.browse_provider_empty))
                }
            }
        }
    }

    /**
     * The year, rating and sort bar of the catalog's filters: decades set the year range, then
     * the minimum rating and the order. [facets] are the loaded filter facets, whose genres the
     * chips above it show.
     */
    @JvmStatic
    @Composable
    fun showFilterBar(
        facets: Facets,
        fromValue: Int?,
        toValue: Int?,
        rating: Double?,
        sortOrder: SortOrderValue,
        hasFilter: Boolean = false,
        onFirst: (Int?) -> Unit,
        onSecond: (Int?) -> Unit,
        onThird: (Double?) -> Unit,
        onFourth: (SortOrderValue) -> Unit,
    ) {
        // Three chip rows in order: years, minimum rating, then sort.
        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            // (from, to, label); a null end leaves that side open.
            val decades = listOf(
                Triple(2020, null, stringResource(R.string.browse_filter_decade, 2020)),
                Triple(2010, 2019, stringResource(R.string.browse_filter_decade, 2010)),
                Triple(2000, 2009, stringResource(R.string.browse_filter_decade, 2000)),
                Triple(1990, 1999, stringResource(R.string.browse_filter_decade, 1990)),
                Triple(null, 1989, stringResource(R.string.browse_filter_before, 1990)),
            )
            LazyRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                // "Any year" clears both bounds through two separate callbacks.
                item { BrowseComponents.OptionChip(stringResource(R.string.browse_filter_years), fromValue == null && toValue == null) { onFirst(null); onSecond(null) } }
                // A chip is selected only when both bounds match exactly. From 2010 to 2019 lights
                // up the 2010s chip; a range like 2015 to 2019 set elsewhere lights none.
                items(decades) { (from, to, label) ->
                    BrowseComponents.OptionChip(label, from == fromValue && to == toValue) { onFirst(from); onSecond(to) }
                }
            }
            // The rating row; a null minimum selects the "any rating" chip.
            LazyRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                item { BrowseComponents.OptionChip(stringResource(R.string.browse_filter_rating), rating == null) { onThird(null) } }
                // The label is formatted with the root locale and no decimals, so 7.0 reads as 7
                // in any language.
                items(listOf(6.0, 7.0, 8.0)) { min ->
                    val label = stringResource(R.string.browse_filter_rating_min, String.format(Locale.ROOT, "%.0f", min))
                    // The exact Double comparison works because the selected value comes from this
                    // same list.
                    BrowseComponents.OptionChip(label, rating == min) { onThird(min) }
                }
            }
            LazyRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                // Exactly one sort is always selected and none can be cleared; a tap only switches
                // to another order.
                items(SortOrderValue.entries) { sort ->
                    BrowseComponents.OptionChip(stringResource(sortLabel(sort)), sort == sortOrder) { onFourth(sort) }
                }
                // Shown only while a year or rating is set. It is never drawn selected, and it
                // resets years and rating together.
                if (hasFilter) {
                    item {
                        BrowseComponents.OptionChip(stringResource(R.string.browse_filter_clear), false) {
                            onFirst(null); onSecond(null); onThird(null)
                        }
                    }
                }
            }
        }
    }

    /** The header cell of a provider's grid: its name, a line under it, and the movie and series tabs. */
    @JvmStatic
    @Composable
    fun SectionHeader(isTv: Boolean, colors: Palette, title: String, subtitle: String, selectedKind: String, tabs: MediaTypeFilter) {
        Column(Modifier.padding(bottom = 8.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // TV screens get the larger title size, 28 instead of 22.
            Text(title, fontSize = if (isTv) 28.sp else 22.sp, fontWeight = FontWeight.SemiBold, color = Palette.color(colors.primaryText))
            Text(subtitle, color = Palette.color(colors.secondaryText))
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The chips write "movie" or "tv" into the filter's tab state, the same strings
                // selectedKind is compared with.
                BrowseComponents.OptionChip(stringResource(R.string.browse_tab_movies), selectedKind == "movie") { tabs.tabState.value = "movie" }
                BrowseComponents.OptionChip(stringResource(R.string.browse_tab_series), selectedKind == "tv") { tabs.tabState.value = "tv" }
            }
        }
    }

    /** A spinner with its label, as wide as its place. */
    @JvmStatic
    @Composable
    fun LoadingCell() {
        // Fills the width and centres the spinner and label, so it works as a grid line or as a
        // list item.
        Row(
            Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            CircularProgressIndicator(Modifier.padding(end = 12.dp))
            Text(stringResource(R.string.browse_loading))
        }
    }

    @Composable
    private fun Message(text: String) {
        // A centred grey line for empty and error states, padded to stand apart from the lists.
        Box(Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
            Text(text, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }

    /**
     * The titles with a person in the cast or as director: the people lookup first, then the
     * cast, director and text search; later pages come from the people lookup as the grid's end
     * comes into view.
     */
    @JvmStatic
    @Composable
    fun personScreen(catalog: CatalogClient, name: String, onOpen: (Screen) -> Unit) {
        // Every piece of state is keyed on the name, so opening another person starts from a fresh
        // page.
        val page = remember(name) { CatalogState() }
        val searching = remember(name) { mutableStateOf(false) }
        val byPeople = remember(name) { mutableStateOf(false) }
        LaunchedEffect(catalog, name) {
            // The first page comes from the combined lookup. byPeople records whether the people
            // lookup answered, and only then does paging continue.
            LoadTitles(catalog, name, false, searching, page.itemsState, page.total, byPeople)
            // The first page is done, so the next load asks for page 2.
            page.pager.intValue = 2
            // Once loaded, an empty result shows the empty message instead of the spinner.
            page.loaded.value = true
            // More pages load only from the people lookup while fewer titles are held than its
            // total, and never while a search runs. For example, 20 held of 55 loads the next page
            // when the end shows.
            observePaging(
                page.listState,
                { byPeople.value && page.items().size < page.total.intValue },
                { searching.value },
            ) {
                TitleListLoader(catalog, name, false, searching, page.pager, page.itemsState, page.total).load()
            }
        }
        TitleGrid(
            page, page.listState, name, stringResource(R.string.browse_person_subtitle, name),
            remember(onOpen) { { summary: TitleSummary -> onOpen(detailOf(summary)) } },
        )
    }

    @Composable
    private fun TitleGrid(page: CatalogState, grid: LazyGridState, title: String, subtitle: String, onTitle: (TitleSummary) -> Unit) {
        // Read during composition, so each page the loader adds recomposes the grid.
        val titles = page.items()
        val palette = palette()
        Column(Modifier.fillMaxSize()) {
            Text(title, fontSize = 24.sp, fontWeight = FontWeight.SemiBold, color = Palette.color(palette.primaryText))
            Text(subtitle, color = Palette.color(palette.secondaryText))
            Box(Modifier.fillMaxSize()) {
                // Rebuilt with the list, so the cells always match the titles they index.
                val cells = remember(titles) { ListItemContent(titles, page, onTitle, 4) }
                LazyVerticalGrid(
                    GridCells.Adaptive(120.dp),
                    Modifier.fillMaxSize(),
                    state = grid,
                    contentPadding = PaddingValues(vertical = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Keyed by title id, so the ids in one page list must be distinct.
                    items(titles.size, key = { titles[it].id }) { index -> cells.invoke(this, index, currentComposer, 0) }
                }
                if (titles.isEmpty()) {
                    // The spinner shows until the first load finishes; after that, an empty list
                    // shows the empty message.
                    if (!page.loaded.value) LoadingCell() else Message(stringResource(R.string.browse_provider_empty))
                }
            }
        }
    }

    /**
     * A provider's titles, movies and series apart: the first commit's ProviderSection
     * (ProviderSectionUi), on the browse colours, with the grid's cells 120 wide and its sides 48
     * (16 on a small screen) apart from the screen's.
     */
    @JvmStatic
    @Composable
    fun providerScreen(catalog: CatalogClient, screen: ProviderScreen, onOpen: (Screen) -> Unit, onBack: () -> Unit) {
        // The movie and series choice is kept per provider screen and starts over for a new one.
        val tabs = remember(screen) { MediaTypeFilter() }
        // Widths of 900 dp and above count as large, which widens the side margin from 16 to 48.
        val largeScreen = androidx.compose.ui.platform.LocalConfiguration.current.screenWidthDp >= 900
        // The provider section hands back untyped items; each is cast to a TitleSummary before its
        // route is built.
        val onItemSelected: (Any?) -> Unit = remember(onOpen) { { summary -> onOpen(detailOf(summary as TitleSummary)) } }
        // The section reads its colours, spacing and screen size from these locals rather than
        // from parameters.
        CompositionLocalProvider(
            ThemeLocals.palette provides palette(),
            LayoutLocals.spec provides LayoutSpec(120f, if (largeScreen) 48f else 16f),
            DeviceLocals.largeScreen provides largeScreen,
        ) {
            ProviderSectionUi.ProviderSection(
                screen.providerId, screen.name, stringResource(R.string.browse_provider_subtitle, screen.name), tabs, catalog,
                onItemSelected, onBack, false, ComposeContext.wrap(currentComposer), 0,
            )
        }
    }

    /**
     * A title's detail: loaded by refreshTitleDetail, then shown by TitleDetailScreen with its
     * seasons, the picked episode's sources, the title's sources and its cast. A cast member opens
     * their titles; a source goes to the player.
     */
    @JvmStatic
    @Composable
    fun detailScreen(catalog: CatalogClient, route: Detail, navigator: Navigator, isTv: Boolean) {
        // These holders are remembered without a key, so a new route reuses them; the route-keyed
        // load below refills them.
        val lastTitleId = remember { mutableStateOf<String?>(null) }
        val detail = remember { mutableStateOf<TitleDetail?>(null) }
        val seasonIndex = remember { mutableStateOf(0) }
        val missing = remember { mutableStateOf(false) }
        val refreshing = remember { mutableStateOf(false) }
        val refreshed = remember { mutableStateOf(emptyList<Magnet>()) }
        val message = remember { mutableStateOf<String?>(null) }
        val fallbackLoading = remember { mutableStateOf(false) }
        val fallbackMagnets = remember { mutableStateOf(emptyList<Magnet>()) }
        val store = remember { TitleDetailStore() }
        LaunchedEffect(catalog, route) {
            // Runs again for each new catalog or route; the second argument joins the catalog id
            // and the other id with a colon.
            refreshTitleDetail(
                route.titleId, "${route.titleId}:${route.tmdbId}", catalog, route.tmdbId, store, lastTitleId, detail,
                seasonIndex, missing, route.tmdbKind, refreshing, refreshed, message, fallbackLoading, fallbackMagnets,
            )
        }
        val shown = detail.value
        // Until a detail exists: a null lastTitleId shows the spinner, and any other value shows
        // the unreachable message.
        if (shown == null) {
            if (lastTitleId.value == null) LoadingCell()
            else Message(stringResource(R.string.main_catalog_server_unreachable))
            return
        }
        val scope = rememberCoroutineScope()
        val context = LocalContext.current
        val refused = remember { RefusedMagnetStore() }
        // Keyed on the title id, so the episode cache, selection and episode sources start over
        // for each title.
        val cache = remember(shown.id) { SnapshotStateMap<Any?, Any?>() }
        val loadingSince = remember(shown.id) { mutableStateOf<Long?>(null) }
        val selection = remember(shown.id) { mutableStateOf<EpisodeSelection?>(null) }
        val episodeSources = remember(shown.id) { mutableStateOf(emptyList<Magnet>()) }
        val focus = remember { FocusRequester() }
        // After its delay, the best sources of the title (or of the picked episode) warm up on the engine.
        LaunchedEffect(shown.id, selection.value, episodeSources.value) {
            // Reruns when the title, the picked episode or its sources change; refused sources are
            // filtered out of the prefetch.
            PrefetchMagnets(true, { _, _, list -> list.filterNot { refused.isRefused(it) } }, selection.value, episodeSources, context, detail, fallbackMagnets).run()
        }
        // The viewer's saved progress: a movie continues from it, a series opens on its episode.
        val saved = remember(shown.id) { mutableStateOf<WatchProgress?>(null) }
        LaunchedEffect(catalog, shown.id) {
            // With no saved progress, the effect stops and the defaults stay.
            val progress = SavedProgress.latest(context, catalog, shown.id) ?: return@LaunchedEffect
            saved.value = progress
            val season = progress.season
            val episode = progress.episode
            // The saved episode is picked only while the viewer has not picked one, so it never
            // overrides a choice.
            if (season != null && episode != null && selection.value == null) {
                selection.value = EpisodeSelection(season, episode, true, progress.positionMs)
            }
        }
        // The watchlist button shows whether the title is on the viewer's watchlist and toggles it.
        // Once clicked, the first read (which may answer after the click's change) is dropped: the
        // button shows the change, which the watchlist sync (local first) takes to the server.
        val inWatchlist = remember(shown.id) { mutableStateOf(false) }
        val clicked = remember(shown.id) { mutableStateOf(false) }
        // A read that answers after a click is discarded, so the button keeps the clicked value.
        LaunchedEffect(catalog, shown.id) { catalog.isInWatchlist(shown.id).let { if (!clicked.value) inWatchlist.value = it } }
        val toggleWatchlist: (Any?) -> Unit = { _ ->
            clicked.value = true
            scope.launch {
                // Flips first, then submits the new value, so the entry sent always matches what
                // the button shows.
                inWatchlist.value = !inWatchlist.value
                ProfileSession.watchlist(context, catalog).submitEntry(com.norlemex.tv.catalog.WatchEntry(shown.id, inWatchlist.value))
            }
        }
        // The title's own sources, the refreshed ones and the fallback ones, concatenated without
        // removing duplicates.
        val all = shown.magnets + refreshed.value + fallbackMagnets.value
        // Sources in the viewer's language first; the others are offered as "other language".
        val main = all.filterNot { it.foreignDub }
        val other = all.filter { it.foreignDub }
        // When a source is chosen, the player receives these sources together with the picked
        // episode's. progress always answers false.
        val actions = DetailActions(
            onPerson = { navigator.navigate(PersonScreen(it)) },
            onSource = { DispatchLambda(DetailPlayer(navigator, shown, refused), shown, all + episodeSources.value, refused, null, 1).invoke(it, 0L) },
            episodeSources = episodeSources.value,
            progress = { _, _ -> false },
        )
        Column(Modifier.fillMaxSize()) {
            // Any message from the load is shown above the detail.
            message.value?.let { Text(it, color = MaterialTheme.colorScheme.primary) }
            // TitleDetailScreen and its children find the person and source actions through this
            // local.
            CompositionLocalProvider(LocalDetailActions provides actions) {
                Box(Modifier.fillMaxSize()) {
                    TitleDetailScreen(
                        main, other, focus, shown, navigator, refused, saved.value, selection.value, true, scope, catalog,
                        cache, loadingSince, selection, episodeSources, context, inWatchlist.value,
                        toggleWatchlist, refreshing, fallbackLoading, isTv,
                    ).invoke(this, currentComposer, 0)
                }
            }
        }
    }
}
