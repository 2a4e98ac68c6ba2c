/*
 * Keeps the search field's drop-down lined up with searchView.A. On every layout change it
 * recomputes the drop-down's horizontal offset and width from A's width, searchView.u's left
 * padding and the padding of the drop-down background.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.SearchView;

import com.norlemex.tv.R;

    public final class SearchViewLayoutListener implements View.OnLayoutChangeListener {
        public final SearchView searchView;

        public SearchViewLayoutListener(SearchView searchView) {
            this.searchView = searchView;
        }

        @Override // android.view.View.OnLayoutChangeListener
        public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
            SearchView searchView = this.searchView;
            // Widths of 0 or 1 skip the update and leave the previous offset and width in place.
            if (searchView.A.getWidth() > 1) {
                Resources resources = searchView.getContext().getResources();
                int paddingLeft = searchView.u.getPaddingLeft();
                Rect rect = new Rect();
                boolean isRtl = LayoutDirections.isRtl(searchView);
                int dimensionPixelSize = 0;
                // With P set, the drop-down grows by the abc_dropdownitem_icon_width and
                // abc_dropdownitem_text_padding_left dimensions, and its offset shifts left by the
                // same amount.
                if (searchView.P) {
                    dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.abc_dropdownitem_icon_width) + resources.getDimensionPixelSize(R.dimen.abc_dropdownitem_text_padding_left);
                }
                AutoCompleteTextView autoCompleteTextView = searchView.s;
                autoCompleteTextView.getDropDownBackground().getPadding(rect);
                // For example, A width 400, background padding 8 on each side, no extra and
                // paddingLeft 16 give width 400+8+8+0-16 = 400 and offset 16-(8+0) = 8, or -8 in
                // RTL.
                autoCompleteTextView.setDropDownHorizontalOffset(isRtl ? -rect.left : paddingLeft - (rect.left + dimensionPixelSize));
                autoCompleteTextView.setDropDownWidth(((searchView.A.getWidth() + rect.left) + rect.right) + dimensionPixelSize - paddingLeft);
            }
        }
    }
