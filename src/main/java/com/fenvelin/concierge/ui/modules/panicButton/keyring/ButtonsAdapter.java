/*
 * Shows a list of hardware buttons in a RecyclerView, one swipeable row per item, and reports row
 * actions back through a listener. onCreateViewHolder inflates the row and loads icons and colors
 * into adapter fields, which each holder's setItem then uses to draw the name, battery level,
 * connection state, hardware image and service switch. Clicks reach the holder's onClick, which
 * closes the swipe layout and passes the row's item to the listener. The service switch is read
 * from PrefsWD rather than from the item, so every row shows the same switch state.
 */
package com.fenvelin.concierge.ui.modules.panicButton.keyring;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.fenvelin.concierge.api.models.responses.ButtonsCollection;
import com.fenvelin.concierge.utils.SwipeRevealLayout;
import com.fenvelin.serviciosmunicipales.R;

import java.util.ArrayList;

public class ButtonsAdapter extends RecyclerView.Adapter<ButtonsAdapter.FlicsViewHolder> {

    //region FIELDS
    private PrefsWD prefsWD;
    /**
     * The caller's list itself is kept, not a copy; a null list shows as empty, and changes to the
     * list appear only after the adapter is notified.
     */
    private ArrayList<ButtonsCollection.Buttons> mItems;

    private Context context;
    private FlicListener mListener;
    /**
     * Connection states compared against each item's status in setItem; any other value leaves the
     * battery text as the recycled row had it.
     */
    public static final int DISCONNECT = 0;
    public static final int CONNECTING = 100;
    public static final int CONNECTED = 2;
    public static final int RECONNECT = 3;

    // drawables
    private Drawable icBatteryFull;
    private Drawable icBatteryLow;
    private Drawable icBatteryMedium;
    private Drawable icFlic;
    private Drawable icKeyRing;
    private Drawable icTuya;

    // colores
    private int colorGray;
    private int colorRed;
    private int colorYellow;
    private int colorGreen;
    private int colorBlue;
    //endregion

    //region CONSTRUCTOR
    public interface FlicListener{
        /**
         * Row callbacks; onClick passes the row's current item, and enableBT is raised from the
         * Bluetooth warning icon.
         */
        void flicEnableService(ButtonsCollection.Buttons item);
        void flicDelete(ButtonsCollection.Buttons item);
        void flicEdit(ButtonsCollection.Buttons item);
        void flicClick(ButtonsCollection.Buttons item);
        void enableBT();
        void adapterConnect(String address);
    }

    /**
     * One PrefsWD is created here so setItem can read the service flag on every bind without
     * building a new one.
     */
    public ButtonsAdapter(ArrayList<ButtonsCollection.Buttons> mItems, FlicListener listener, Context context) {
        this.mItems = mItems;
        this.mListener = listener;
        this.context = context;
        prefsWD = new PrefsWD(context);
    }
    //endregion

    //region METHODS
    @Override
    public int getItemCount() {
        return mItems != null ? mItems.size() : 0;
    }

    @Override
    public void onBindViewHolder(ButtonsAdapter.FlicsViewHolder holder, int position) {
        // Redraws a recycled holder through setItem; the drawables and colors it needs are already
        // loaded because RecyclerView creates a holder before binding it.
        holder.setItem(mItems.get(position));
    }

    @Override
    public ButtonsAdapter.FlicsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_flic, parent, false);
        // Resources are reloaded into adapter fields on every holder creation and shared by all
        // rows, so bounds set on one Drawable object affect every row using it. Colors and battery
        // icons come from the parent's context, the hardware images from the constructor's
        // context.
        icBatteryLow = parent.getContext().getResources().getDrawable(R.drawable.ico_battery_low);
        icBatteryMedium = parent.getContext().getResources().getDrawable(R.drawable.ico_battery_medium);
        icBatteryFull = parent.getContext().getResources().getDrawable(R.drawable.ico_battery_full);
        colorBlue = parent.getContext().getResources().getColor(R.color.blue);
        colorGray = parent.getContext().getResources().getColor(R.color.gray_);
        colorRed = parent.getContext().getResources().getColor(R.color.red);
        colorGreen = parent.getContext().getResources().getColor(R.color.green);
        colorYellow = parent.getContext().getResources().getColor(R.color.yellow);

        icFlic = context.getResources().getDrawable(R.drawable.back_flic);
        icKeyRing = context.getResources().getDrawable(R.drawable.boton_itag);
        icTuya = context.getResources().getDrawable(R.drawable.boton_tuya);
        return new FlicsViewHolder(view);
    }

    public class FlicsViewHolder extends RecyclerView.ViewHolder{
        SwipeRevealLayout lySwip;
        TextView tvName;
        TextView tvBattery;
        CheckBox swStartBtn;
        TextView tvStart;
        public RelativeLayout rlForeground;
        public RelativeLayout rlBackground;
        public ImageView ivBluetooth;
        public ImageView ivBtn;

        /**
         * Item last bound to this row; onClick passes it to the listener, so setItem must have run
         * before any click.
         */
        private ButtonsCollection.Buttons btn;

        public FlicsViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }

        public void onClick(View v){
            // The swipe panel closes first, so the row returns to its front side whichever action
            // was chosen.
            lySwip.close(true);
            switch (v.getId()){
                case R.id.ly_sw:
                    // Every branch checks for a listener, so with a null listener a tap only
                    // closes the swipe panel.
                    if (mListener != null){
                        mListener.flicEnableService(btn);
                    }
                    break;
                case R.id.edit_icon:
                    if (mListener != null){
                        mListener.flicEdit(btn);
                    }
                    break;
                case R.id.delete_icon:
                    if (mListener != null){
                        mListener.flicDelete(btn);
                    }
                    break;
                case R.id.iv_bluetooth:
                    if (mListener != null){
                        mListener.enableBT();
                    }
                    break;
                case R.id.rlForeground:
                    if (mListener != null){
                        mListener.flicClick(btn);
                    }
                    break;
            }
        }

        public void setItem(ButtonsCollection.Buttons btn){
            this.btn = btn;

            try {
                // The switch reflects one app-wide flag from preferences, not a value on the item;
                // the label and color follow it, giving blue "Apagar" text when checked and gray
                // "Encender" text when not.
                swStartBtn.setChecked(prefsWD.getButtonServiceStatus());
                tvStart.setText(swStartBtn.isChecked() ? "Apagar \nServicio" : "Encender \nServicio");
                tvStart.setTextColor(swStartBtn.isChecked() ? colorBlue : colorGray);
                tvName.setText(btn.getName());
                // Default battery icon at its intrinsic size; the status switch below replaces or
                // clears it for the four known states.
                tvBattery.setCompoundDrawablesWithIntrinsicBounds(icBatteryMedium,null,null,null);

                BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                // The warning icon is shown when the device has no Bluetooth adapter or Bluetooth
                // is off; tapping it calls enableBT.
                Boolean bool = mBluetoothAdapter != null && mBluetoothAdapter.isEnabled();
                ivBluetooth.setVisibility(bool ? View.INVISIBLE : View.VISIBLE);

                // An unknown type leaves the image the recycled view already held; a null type
                // throws here, and the catch at the end then leaves the rest of the row unchanged.
                switch (btn.getHwType()){
                    case "TYPE_FLIC":
                        ivBtn.setImageDrawable(icFlic);
                        break;
                    case "TYPE_ITAG":
                        ivBtn.setImageDrawable(icKeyRing);
                        break;
                    case "TYPE_TUYA":
                        ivBtn.setImageDrawable(icTuya);
                        break;
                }
                switch (btn.getStatusConnect()){
                    case CONNECTED:
                        // With a level, the text is the percentage and the color and icon follow
                        // it: 15 gives red with the low icon, 45 gives yellow with the medium
                        // icon, and 85 stays green with the full icon. Without a level the text
                        // reads CONECTADO in green with no icon.
                        Integer rand = btn.getBatteryLevel();
                        tvBattery.setText(rand != null ? rand+"%" : "CONECTADO");
                        int color = colorGreen;
                        Drawable drawable = icBatteryFull;

                        tvBattery.setTextColor(color);
                        tvBattery.setCompoundDrawables(null,null,null,null);
                        if (rand != null) {
                            if (rand < 20) {
                                drawable = icBatteryLow;
                                color = colorRed;
                            } else if (rand < 70) {
                                color = colorYellow;
                                drawable = icBatteryMedium;
                            }
                            tvBattery.setTextColor(color);
                            // setCompoundDrawables uses the drawable's own bounds, so a 60 by 60
                            // pixel size is set before attaching it.
                            drawable.setBounds(0, 0, 60, 60);
                            tvBattery.setCompoundDrawables(drawable, null, null, null);
                        }
                        break;
                    case CONNECTING:
                        tvBattery.setText("CONECTANDO...");
                        tvBattery.setTextColor(colorGray);
                        icBatteryFull.setBounds(0,0,60,60);
                        tvBattery.setCompoundDrawables(null,null,null,null);
                        break;
                    case RECONNECT:
                        // The reconnect state replaces the hardware image chosen above with an
                        // alert image.
                        ivBtn.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_alert_button));
                        tvBattery.setText("RECONEXIÓN");
                        tvBattery.setTextColor(colorRed);
                        tvBattery.setCompoundDrawables(null,null,null,null);
                        break;
                    case DISCONNECT:
                        // Zero marks an unknown type, in which case the hardware image set above
                        // stays.
                        int drawableId = 0;
                        switch (btn.getHwType()){
                            case "TYPE_FLIC":
                                drawableId = R.drawable.ic_button_flic_disconnected;
                                break;
                            case "TYPE_ITAG":
                                drawableId = R.drawable.ic_button_itag_disconnected;
                                break;
                            case "TYPE_TUYA":
                                drawableId = R.drawable.ic_button_tuya_disconnected;
                                break;
                        }

                        if (drawableId != 0){
                            ivBtn.setImageDrawable(context.getResources().getDrawable(drawableId));
                        }
                        tvBattery.setText("DESCONECTADO");
                        tvBattery.setTextColor(colorRed);
                        tvBattery.setCompoundDrawables(null,null,null,null);
                        break;
                    default:
                        break;

                }
            } catch (Exception e) {
                // Any failure while drawing is only logged, so the row may be left partly showing
                // its previous item.
                e.printStackTrace();
            }
        }
    }
    //endregion
}
