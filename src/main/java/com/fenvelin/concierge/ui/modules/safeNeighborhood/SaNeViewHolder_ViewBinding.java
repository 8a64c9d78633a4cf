/*
 * Connects a SaNeViewHolder to its cell. The constructor looks up the icon, date, title,
 * description and distance views by id into the holder's package-private fields. It makes the
 * whole cell_news_neighborhood view call the holder's onClick through a debouncing listener. If
 * any of these ids is missing from the inflated layout, construction throws. unbind nulls the same
 * fields and the click listener, and throws if it is called a second time.
 */
package com.fenvelin.concierge.ui.modules.safeNeighborhood;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvelin.serviciosmunicipales.R;

public class SaNeViewHolder_ViewBinding implements Unbinder {
    private SaNeViewHolder target;

    private View cellView;

    public SaNeViewHolder_ViewBinding(final SaNeViewHolder target, View source) {
        this.target = target;

        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);

        cellView = Utils.findRequiredView(source, R.id.cell_news_neighborhood, "method 'onClick'");
        cellView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SaNeViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivIcon = null;
        target.tvDate = null;
        target.tvTitle = null;
        target.tvDesc = null;
        target.tvDistance = null;

        // Dropping the listener stops the cell from calling back into a holder whose views are
        // gone.
        cellView.setOnClickListener(null);
        cellView = null;

    }
}
