/*
 * Binds an InfoListViewHolder to its row layout. The icon and title views are looked up into the
 * holder's fields, and a tap on the row container calls the holder's onClick(), which takes no
 * view argument. unbind nulls both fields and detaches the listener, and throws if it is called
 * twice.
 */
package com.fenvelin.concierge.ui.modules.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvelin.serviciosmunicipales.R;

public class InfoAdapter$InfoListViewHolder_ViewBinding implements Unbinder {

	private InfoAdapter.InfoListViewHolder target;

	/**
	 * The row container is kept only so unbind can remove its listener, since the holder has no
	 * field for it.
	 */
	private View listItemView;

	public InfoAdapter$InfoListViewHolder_ViewBinding(final InfoAdapter.InfoListViewHolder target, View source) {
		this.target = target;

		target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_info_image, "field 'ivIcon'", ImageView.class);
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_info_title, "field 'tvTitle'", TextView.class);
		View view;
		view = Utils.findRequiredView(source, R.id.lnl_item, "method 'onClick'");
		listItemView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick();
			}
		});
	}

	@Override
	public void unbind() {
		InfoAdapter.InfoListViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivIcon = null;
		target.tvTitle = null;

		listItemView.setOnClickListener(null);
		listItemView = null;
	}
}
