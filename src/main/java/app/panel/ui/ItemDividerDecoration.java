/*
 * Divider decoration that reserves room for its divider drawable, below each vertical item and
 * above the first, or to the right of each horizontal item.
 */
package app.panel.ui;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

public class ItemDividerDecoration extends DividerItemDecoration {
    /**
     * Only the constructor sets this copy, and offsets follow it; any value other than
     * RecyclerView.VERTICAL takes the horizontal branch.
     */
    public int orientation = 0;

    public ItemDividerDecoration(final Context context, final int orientation) {
        super(context, orientation);
        this.orientation = orientation;
    }

    /**
     * Sets the decoration padding
     */
    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        final Drawable divider = getDrawable();
        if (null == divider) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (this.orientation == RecyclerView.VERTICAL) {
            // A detached view yields NO_POSITION (-1) here and falls to the else branch.
            final int itemPosition = parent.getChildAdapterPosition(view);
            // the first item also gets a divider above it
            if (0 == itemPosition) {
                // With a 2px-tall divider, item 0 gets 2 above and 2 below, while later items get
                // only 2 below.
                outRect.set(0, divider.getIntrinsicHeight(), 0, divider.getIntrinsicHeight());
            } else {
                outRect.set(0, 0, 0, divider.getIntrinsicHeight());
            }
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }

    }
}
