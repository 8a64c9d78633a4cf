/*
 * Adapter that shows a list of a_2 items as switch or button rows. getItemViewType chooses view
 * type 101 or 100 per item, onCreateViewHolder inflates the matching layout into a
 * SwitchViewHolder or ItemButtonHolder, and onBindViewHolder dispatches on that holder class.
 * items, dataSource and deviceStates are public fields the caller fills before rows bind.
 */
package app.panel.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;
import app.panel.core.sdk.data.DataSnapshot;

import com.tuya.smart.android.device.model.a_2;
import com.tuya.smart.androiddefaultpanel.base.view.item.TuyaDefaultPanelItemButton;
import com.tuya.smart.androiddefaultpanel.base.view.item.TuyaDefaultPanelItemSwitch;

import java.util.List;
import java.util.Map;

public class PanelItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * A null list makes getItemCount return 0, so RecyclerView then never asks getItemViewType or
     * onBindViewHolder for a position.
     */
    public List<a_2> items = null;
    public DataSnapshot dataSource = null;
    public PanelListener listener = null;
    public Map<String, Map<String, Object>> deviceStates = null;

    public void setListener(final PanelListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        if (null != this.items) {
            return this.items.size();
        } else {
            return 0;
        }

    }

    /**
     * 101 is a switch item, 100 a button item.
     */
    @Override
    public int getItemViewType(final int position) {

        final a_2 info = items.get(position);
        // Only an item whose c() equals OBJ.a() and whose b() is "bool" yields 101; OBJ with any
        // other b(), RAW and every other c() all yield 100.
        if (info.c().equals(com.tuya.smart.android.device.d.a_2.OBJ.a())) {
            if (info.b().equals("bool")) {
                return 101;
            }
            return 100;
        } else if (info.c().equals(com.tuya.smart.android.device.d.a_2.RAW.a())) {
            return 100;
        }
        return 100;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        final a_2 info = items.get(position);
        if (holder instanceof SwitchViewHolder) {
            final TuyaDefaultPanelItemSwitch item = (TuyaDefaultPanelItemSwitch) holder.itemView;
            // dataSource is dereferenced here, so it must be set before any row binds.
            dataSource.getExtras();
            throw null;
        } else if (holder instanceof ItemButtonHolder) {
            final TuyaDefaultPanelItemButton item = (TuyaDefaultPanelItemButton) holder.itemView;
            // The title comes from PanelStringResolver, given deviceStates and the item's a() and
            // T values.
            item.setTitleText(PanelStringResolver.resolveString(item.getContext(), deviceStates, info.a(), null, info.T));
            dataSource.getExtras();
            throw null;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Any viewType other than 101 falls to the button layout, so a new type needs its own
        // branch here and in onBindViewHolder.
        if (viewType == 101) {
            return new SwitchViewHolder((TuyaDefaultPanelItemSwitch) LayoutInflater.from(parent.getContext()).inflate(LayoutIds.tuya_default_panel_activity_item_switch_layout, parent, false));
        } else {
            return new ItemButtonHolder((TuyaDefaultPanelItemButton) LayoutInflater.from(parent.getContext()).inflate(LayoutIds.tuya_default_panel_activity_item_button_layout, parent, false));
        }
    }

    public interface PanelListener {}

}
