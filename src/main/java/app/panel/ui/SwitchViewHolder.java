/*
 * Holds an inflated switch item view; PanelItemAdapter casts holder.itemView back to the switch
 * type when binding.
 */
package app.panel.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.androiddefaultpanel.base.view.item.TuyaDefaultPanelItemSwitch;

public class SwitchViewHolder extends RecyclerView.ViewHolder {
    public SwitchViewHolder(final TuyaDefaultPanelItemSwitch view) {
        super(view);
    }
}
