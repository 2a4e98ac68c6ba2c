/*
 * Fills a lazy list with the subtitle picker's rows when invoked with a list scope and a
 * Releasable2 value. The captured lists, flags and callbacks decide which placeholder rows and
 * data rows are added. The order of the calls below is the order of the rows in the list. The
 * second argument reaches only the selected-entry row.
 */
package unnamed;

import com.norlemex.tv.catalog.SubtitleOption;

import java.util.List;

public final class SubtitlePickerContent implements PairHandler {
    public final ValueChangeHandler onDismiss;
    public final ValueChangeHandler onSelect;
    public final SubtitleOption selectedOption;
    public final Integer selectedIndex;
    public final Long selectedId;
    public final List options;
    public final SubtitleSettings scrollState;
    public final boolean showEmptyState;
    public final boolean hasEpisodes;
    public final boolean allowDefault;
    public final List items;
    public final boolean showHeader;
    public final boolean isFetching;

    /**
     * All values are captured once, and invoke reads these same fields, so the lists passed in
     * here are the ones rendered.
     */
    public SubtitlePickerContent(
            List items,
            boolean showHeader,
            boolean hasEpisodes,
            boolean isFetching,
            List options,
            boolean allowDefault,
            Long selectedId,
            Integer selectedIndex,
            SubtitleOption selectedOption,
            ValueChangeHandler onSelect,
            SubtitleSettings scrollState,
            boolean showEmptyState,
            ValueChangeHandler onDismiss
    ) {
        this.items = items;
        this.showHeader = showHeader;
        this.hasEpisodes = hasEpisodes;
        this.isFetching = isFetching;
        this.options = options;
        this.allowDefault = allowDefault;
        this.selectedId = selectedId;
        this.selectedIndex = selectedIndex;
        this.selectedOption = selectedOption;
        this.onSelect = onSelect;
        this.scrollState = scrollState;
        this.showEmptyState = showEmptyState;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object scope, Object innerPadding) {
        ComposeScope listScope = (ComposeScope) scope;
        Releasable2 state = (Releasable2) innerPadding;

        // Rows are added top to bottom: header, selected entry, items or an empty row, footer,
        // optional hint, settings row, the options section, then five settings rows.
        Compose.item(listScope, null, PickerSections.headerItem, 3);

        // This row shows the current selection and is built from selectedIndex, selectedOption,
        // the second argument and onSelect.
        Compose.item(listScope,
                null,
                new ComposableLambda2(
                        -1322229526,
                        new AccountScreenContent(
                                this.selectedIndex,
                                this.selectedOption,
                                state,
                                this.onSelect,
                                1
                        ),
                        true
                ),
                3
        );

        // An empty item list shows one placeholder row instead of item rows.
        if (this.items.isEmpty()) {
            Compose.item(listScope, null, PickerSections.noItemsItem, 3);
        } else {
            int size = this.items.size();

            // One row per item, keyed through KeyLambda 17 over the same list, with selectedIndex
            // and onSelect passed to each row.
            listScope.items(
                    size,
                    null,
                    new KeyLambda(17, this.items),
                    new ComposableLambda2(
                            -632812321,
                            new SubtitleItemContent(
                                    this.items,
                                    this.items,
                                    this.selectedIndex,
                                    this.onSelect
                            ),
                            true
                    )
            );
        }

        Compose.item(listScope, null, PickerSections.itemsFooter, 3);

        // The hint row appears only when showHeader is false.
        if (!this.showHeader) {
            Compose.item(listScope, null, PickerSections.hintItem, 3);
        }

        Compose.item(listScope,
                null,
                new ComposableLambda2(
                        -939556056,
                        new SettingsRowContent(this.scrollState, this.showEmptyState, 1),
                        true
                ),
                3
        );

        Compose.item(listScope, null, PickerSections.optionsHeader, 3);

        // The checks run in this order. Without episodes no options are shown, even if the list
        // holds entries. While fetching, a loading row replaces them. An empty list shows its own
        // placeholder.
        if (!this.hasEpisodes) {
            Compose.item(listScope, null, PickerSections.noEpisodesItem, 3);
        } else if (this.isFetching) {
            Compose.item(listScope, null, PickerSections.loadingItem, 3);
        } else if (this.options.isEmpty()) {
            Compose.item(listScope, null, PickerSections.noOptionsItem, 3);
        } else {
            // Above the option rows comes either the defaultDisabledItem row or, when allowed and
            // an id is selected, a row for that id. When allowed with no id, nothing is added
            // there.
            if (!this.allowDefault) {
                Compose.item(listScope, null, PickerSections.defaultDisabledItem, 3);
            } else if (this.selectedId != null) {
                Compose.item(listScope,
                        null,
                        new ComposableLambda2(
                                -1896568100,
                                new ValueLambda(3, this.selectedId),
                                true
                        ),
                        3
                );
            }

            int size = this.options.size();

            // Option rows use KeyLambda 18 and pass selectedOption and onDismiss to each row.
            listScope.items(size,
                    null,
                    new KeyLambda(18, this.options),
                    new ComposableLambda2(
                            -632812321,
                            new ListItemContent(
                                    this.options,
                                    this.selectedOption,
                                    this.onDismiss,
                                    3
                            ),
                            true
                    )
            );
        }

        Compose.item(listScope, null, PickerSections.optionsFooter, 3);

        // Five SettingsContent rows over the same scrollState follow, with kinds 1, 2, 3, 4 and
        // then 0, in that order.
        Compose.item(listScope,
                null,
                new ComposableLambda2(
                        1781937797,
                        new SettingsContent(this.scrollState, 1),
                        true
                ),
                3
        );

        Compose.item(listScope,
                null,
                new ComposableLambda2(
                        -174209116,
                        new SettingsContent(this.scrollState, 2),
                        true
                ),
                3
        );

        Compose.item(listScope,
                null,
                new ComposableLambda2(
                        -2130356029,
                        new SettingsContent(this.scrollState, 3),
                        true
                ),
                3
        );

        Compose.item(listScope,
                null,
                new ComposableLambda2(
                        208464354,
                        new SettingsContent(this.scrollState, 4),
                        true
                ),
                3
        );

        Compose.item(listScope,
                null,
                new ComposableLambda2(
                        68695528,
                        new SettingsContent(this.scrollState, 0),
                        true
                ),
                3
        );

        return UnitValue.INSTANCE;
    }
}
