/*
 * Feeds a RecyclerView from a list of notifications and narrows it by free-text search. The
 * adapter holds the full list and a displayed list; positions, counts and binds all read the
 * displayed one, which starts as the very same list object. The Filter from getFilter builds a new
 * list in performFiltering, and publishResults swaps it in and redraws. Row taps reach the
 * listener through each view holder.
 */
package com.fenvelin.concierge.ui.modules.notifications;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvelin.concierge.api.models.responses.NotificationResponse;
import com.fenvelin.serviciosmunicipales.R;

import java.util.ArrayList;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsViewHolder> implements Filterable {
    /**
     * Full source list. The filter always searches this one and not the current result, so
     * widening a query brings items back.
     */
    private ArrayList<NotificationResponse.Notification> notifications;
    /**
     * List actually shown, which may be the same instance as notifications.
     */
    private ArrayList<NotificationResponse.Notification> filteredNotifications;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(NotificationResponse.Notification item);
    }

    public NotificationsAdapter(ArrayList<NotificationResponse.Notification> notifications, OnItemClickListener listener) {
        this.notifications = notifications;
        this.listener = listener;
        this.filteredNotifications = notifications;
    }

    @Override
    public void onBindViewHolder(NotificationsViewHolder notificationsViewHolder, int i) {
        notificationsViewHolder.bind(filteredNotifications.get(i));
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String searchText = constraint.toString();
                ArrayList<NotificationResponse.Notification> result;
                if (searchText.isEmpty()) {
                    result = notifications;
                } else {
                    ArrayList<NotificationResponse.Notification> _filteredNotifications = new ArrayList<>();
                    for (NotificationResponse.Notification notification : notifications) {
                        if(( notification.getTitulo() != null && notification.getTitulo().toLowerCase().contains(searchText.toLowerCase())) ||
                                ( notification.getDescripcion() != null && notification.getDescripcion().toLowerCase().contains(searchText.toLowerCase()))){
                            _filteredNotifications.add(notification);
                        }
                    }
                    result = _filteredNotifications;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The displayed list is replaced wholesale, so a full data-set change is signalled
                // rather than item-level events.
                filteredNotifications = (ArrayList<NotificationResponse.Notification>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        // A null list given to the constructor shows as empty instead of throwing.
        return filteredNotifications != null ? filteredNotifications.size() : 0 ;
    }

    @Override
    public NotificationsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Colors go in constructor order, so white marks read items and the gray background marks
        // unread ones.
        return new NotificationsViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_notification, viewGroup, false),
                viewGroup.getContext().getResources().getColor(R.color.white),
                viewGroup.getContext().getResources().getColor(R.color.background_gray),
                listener);
    }
}
