/*
 * RecyclerView view holder for a panel item button view, adding nothing beyond storing it as
 * itemView.
 */
package app.panel.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.androiddefaultpanel.base.view.item.TuyaDefaultPanelItemButton;

public class ItemButtonHolder extends RecyclerView.ViewHolder{
    public ItemButtonHolder(TuyaDefaultPanelItemButton itemView) {
        super(itemView);
    }
}
