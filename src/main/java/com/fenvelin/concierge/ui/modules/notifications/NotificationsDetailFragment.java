/*
 * Shows one notification in full: the object comes from the list screen and is drawn once the
 * layout is ready. What appears depends on whether the alert type contains MASIVA. Mass alerts
 * drop the folio and location rows and use other text and image fields. Other alerts get a status
 * timeline built from their history entries. Back pops this screen; reopen clears the stack and
 * opens the chat history screen.
 */
package com.fenvelin.concierge.ui.modules.notifications;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fenvelin.concierge.api.models.responses.NotificationResponse;
import com.fenvelin.concierge.di.component.AppComponent;
import com.fenvelin.concierge.ui.base.BaseFragment;
import com.fenvelin.concierge.ui.modules.chat.HistoricChatFragment;
import com.fenvelin.concierge.utils.DateFormatter;
import com.fenvelin.serviciosmunicipales.R;

public class NotificationsDetailFragment extends BaseFragment {

    /**
     * Filled by NotificationsDetailFragment_ViewBinding from the layout ids and set back to null
     * on unbind.
     */
    TextView tvTitleDiagnosis;
    TextView tvTitle;
    ImageView ivBack;
    TextView tvDate;
    TextView tvDate_;
    ImageView ivImage;
    TextView tvId;
    TextView tvType;
    TextView tvResume;
    TextView tvLocation;
    TextView tvLocationDesc;
    TextView tvHistTag;
    RelativeLayout rlStep1;
    TextView tvStep1;
    TextView tvDate1;
    RelativeLayout rlStep2;
    TextView tvStep2;
    TextView tvDate2;
    RelativeLayout rlStep3;
    TextView tvStep3;
    TextView tvDate3;
    TextView tvIdDesc;
    Button btnReopen;

    private NotificationResponse.Notification notification;

    /**
     * Kept for the framework, which recreates fragments through a no-argument constructor; the
     * notification then comes back in onCreate.
     */
    public NotificationsDetailFragment() {
    }

    /**
     * The notification arrives through this constructor and is kept in the saved state, so a
     * recreated screen shows it again.
     */
    @SuppressLint("ValidFragment")
    public NotificationsDetailFragment(NotificationResponse.Notification notification){
        this.notification = notification;
    }

    @Override
    public int getLayoutView() {
        return R.layout.fragment_notification_detail;
    }

    @Override
    protected void injectApplicationComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    /**
     * Wired to the back and reopen views by the binding class; any other id falls through the
     * switch.
     */
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_back:
                getFragmentManager().popBackStack();
                break;
            case R.id.btn_reopen:
                clearBackStack();
                pushFragment(new HistoricChatFragment(true), true);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the notification with the inherited gson; on a fresh start the constructor
            // value is kept.
            notification = gson.fromJson(savedInstanceState.getString("notification"), NotificationResponse.Notification.class);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("notification", gson.toJson(notification));
    }

    /**
     * Expects notification and its getTipoAlerta() to be non-null, since both are read here
     * without checks.
     */
    @Override
    public void onViewReady(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState, View view) {

        setTintPrimary(btnReopen);

        // Reopen is made visible only for a non-mass alert whose type id is "15" and that is not
        // finished; otherwise its visibility is left as the layout sets it.
        if(!notification.getTipoAlerta().contains("MASIVA") && notification.getTipoAlertaId().equals("15") && !notification.isFinalizado())
            btnReopen.setVisibility(View.VISIBLE);

        // The diagnosis title is filled for mass alerts or type id "4", and removed from the
        // layout otherwise.
        if(notification.getTipoAlerta().contains("MASIVA") || notification.getTipoAlertaId().equals("4")) {
            tvTitleDiagnosis.setText(notification.getTitulo());
        } else {
            tvTitleDiagnosis.setVisibility(View.GONE);
        }

        DateFormatter formatter = new DateFormatter();
        tvDate.setText(formatter.format(notification.getFechaPush()));
        // A missing folio or location falls back to empty text instead of failing.
        tvId.setText(notification.getFolioCadId() != null ? notification.getFolioCadId() : "");
        tvType.setText(!notification.getTipoAlerta().contains("MASIVA") ? notification.getTipo() : notification.getTipoAlerta());
        tvResume.setText(notification.getDescripcion());
        tvLocation.setText(notification.getUbicacion() != null ? notification.getUbicacion().getDireccion() : "");

        // Mass alerts take their image from getImagenUrl(), others from getImagen(); logo_splash
        // is passed as the fallback drawable.
        loadGlide(ivImage,  !notification.getTipoAlerta().contains("MASIVA") ?
                notification.getImagen() : notification.getImagenUrl(), R.drawable.logo_splash);

        if(notification.getTipoAlerta().contains("MASIVA")){
            tvTitleDiagnosis.setTextSize(20f);
            tvIdDesc.setVisibility(View.GONE);
            tvId.setVisibility(View.GONE);
            tvLocationDesc.setVisibility(View.GONE);
            tvLocation.setVisibility(View.GONE);
            // Lets a mass alert image take its natural height instead of the height set in the
            // layout.
            ivImage.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        // Mass alerts never get a timeline, and a null history leaves all three steps as the
        // layout sets them.
        if(notification.getHistoricoNotificacionCads() != null && !notification.getTipoAlerta().contains("MASIVA")) {

            for (NotificationResponse.Status status : notification.getHistoricoNotificacionCads()) {

                // The empty-string concatenation turns any date type into text, and a null into
                // "null". A formatted value x/y becomes x and y on two lines, a value without a
                // slash is shown as is, and parts after a second slash are dropped.
                String date = new DateFormatter().format(""+status.getFecha());
                String dateString[] = date.split("/");
                String auxDate = date;
                if(dateString.length > 1)
                    auxDate = dateString[0]+"\n"+dateString[1];

                // Only these three statuses fill a step and others are ignored. A repeated status
                // overwrites the earlier entry's text and date. The history label appears only
                // when an ENVIADA entry exists.
                switch (status.getEstatus()) {
                    case "ENVIADA":
                        tvHistTag.setVisibility(View.VISIBLE);
                        rlStep1.setVisibility(View.VISIBLE);
                        tvStep1.setText(status.getDescripcion());
                        tvDate1.setText(auxDate);
                        break;
                    case "ATENDIDA":
                        rlStep2.setVisibility(View.VISIBLE);
                        tvStep2.setText(status.getDescripcion());
                        tvDate2.setText(auxDate);
                        break;
                    case "FINALIZADA":
                        rlStep3.setVisibility(View.VISIBLE);
                        tvStep3.setText(status.getDescripcion());
                        tvDate3.setText(auxDate);
                        break;
                }
            }
        }
    }
}
