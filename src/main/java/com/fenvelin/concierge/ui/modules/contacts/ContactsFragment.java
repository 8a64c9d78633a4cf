/*
 * Manages the user's emergency contacts. It loads them through SelectContactPresenter and shows
 * them with ContactAdapter. The user can pick a phone from the device to add, swipe a row left to
 * delete it, send an alert to every contact, or invite an unregistered one. The fragment owns the
 * contacts list, and the adapter shares that same object. So each clear or fill here changes what
 * the adapter shows once notified. The presenter answers through the SelectContactView callbacks
 * at the bottom. Saving and sending an alert both end by clearing the list and reloading it, while
 * a confirmed delete removes the swiped row locally.
 */
package com.fenvelin.concierge.ui.modules.contacts;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.data.network.repository.ContactRepository;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenvelin.concierge.api.models.body.ContactBody;
import com.fenvelin.concierge.api.models.body.ContactWrapperBoody;
import com.fenvelin.concierge.api.models.body.SendAlertBody;
import com.fenvelin.concierge.di.component.AppComponent;
import com.fenvelin.concierge.ui.base.BaseFragment;
import com.fenvelin.concierge.ui.modules.home.main.MainActivity;
import com.fenvelin.serviciosmunicipales.R;

import java.util.ArrayList;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class ContactsFragment extends BaseFragment implements ContactSwipeCallback.SwipeListener,
        SelectContactView {

    /**
     * Passed to MainActivity.requestPermissions when asking for READ_CONTACTS before the picker
     * opens.
     */
    private static final int REQUEST_CONTACTS_PERMISSION = 2;
    /**
     * Request code of the phone picker, matched again in onActivityResult.
     */
    private static final int REQUEST_CONTACT = 98;

    TextView tvEmptyView;
    TextView tvSelectContact;
    LinearLayout lyEmptiness;
    RecyclerView rvContacts;
    FloatingActionButton fab;

    @Inject
    Retrofit retrofit;
    @Inject
    ContactRepository apiService;

    private ContactAdapter contactAdapter;
    private SelectContactPresenter presenter;
    private ArrayList<ContactBody> contacts;
    /**
     * The contact from the last swipe; onFinished removes it from the list.
     */
    private ContactBody selectedContact;
    private AlertDialog invitationDialog;
    /**
     * Created in onAlertSent. onDestroyView uses it to cancel a pending refresh.
     */
    private Handler refreshHandler;
    /**
     * Upper limit of saved contacts, read from configuration in onViewReady. While it is 0, the
     * fab always shows the limit message.
     */
    private int maxContacts = 0;

    /**
     * Runs two seconds after the invitation dialog opens. It closes the dialog, empties the list
     * and reloads it. It uses invitationDialog, so it must only be posted after onAlertSent
     * has set that field.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            invitationDialog.dismiss();
            contacts.clear();
            showProgressDialog(R.string.obtaining_contacts, R.color.blue_button, R.color.white,
                    false);
            if (presenter != null)
                presenter.loadContacts();
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built from the injected apiService and retrofit, so injection must
        // already have filled them at this point.
        presenter = new SelectContactPresenter(this, apiService, preference, gson, retrofit);
    }

    @Override
    public int getLayoutView() {
        return R.layout.fragment_contacts;
    }

    @Override
    public void onViewReady(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View rootView) {
        maxContacts = preference.getConfiguration().getMenu().getNumContactos();
        SpannableStringBuilder str = new SpannableStringBuilder(getText(R.string.select_contacts_emergency));
        // Bolds the last 15 characters of the text. A 60-character string gets a bold span from 45
        // to 60. The string must be at least 15 characters long, because a negative start makes
        // setSpan throw.
        str.setSpan(new StyleSpan(Typeface.BOLD), getText(R.string.select_contacts_emergency).length() - 15, getText(R.string.select_contacts_emergency).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvSelectContact.setText(str);
        fab.setBackgroundTintList(ColorStateList.valueOf(getPrimaryColor()));
        contacts = new ArrayList<>();
        // contacts was just created, so the null check always takes contacts. The adapter and this
        // fragment then share one list.
        contactAdapter = new ContactAdapter(getPrimaryColor(), contacts == null ?
                new ArrayList<>() : contacts,
                contact -> {
                        // Status 1 opens the registered-user dialog, 2 the invitation-sent dialog
                        // and 3 the invite dialog for that phone. Any other status does nothing.
                        switch (contact.getIdEstatus()) {
                            case 1:
                                showUserDialog();
                                break;
                            case 2:
                                showSentDialog();
                                break;
                            case 3:
                                showUnregisteredDialog(contact.getTelefono());
                                break;
                        }
                });
        rvContacts.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvContacts.setHasFixedSize(true);
        rvContacts.setAdapter(contactAdapter);
        // No drag directions and only left swipes; each swipe reaches onSwiped below.
        ContactSwipeCallback simpleItemTouchCallback = new ContactSwipeCallback(0, ItemTouchHelper.LEFT, this);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
        itemTouchHelper.attachToRecyclerView(rvContacts);
        showProgressDialog(R.string.obtaining_contacts, R.color.blue_button, R.color.white, false);
        if (rootView != null && presenter != null) {
            presenter.loadContacts();
        }
    }

    /**
     * Bound to the fab, the send-alert icon and the back icon by the view binding. Only two cases
     * reach the snackbar at the end: a fab tap at the contact limit, and a send-alert tap with an
     * empty list.
     */
    public void onClick(View view) {
        String message = "";
        switch (view.getId()) {
            case R.id.iv_back:
                getFragmentManager().popBackStack();
                return;
            case R.id.fab:
                // With maxContacts 3 and 3 contacts loaded, the picker is not opened and the limit
                // message is shown instead.
                if (maxContacts > contacts.size()) {
                    // The picker opens only when MainActivity.requestPermissions returns true.
                    // Otherwise the tap ends here without a message.
                    if (((MainActivity) getActivity()).requestPermissions(REQUEST_CONTACTS_PERMISSION, new String[]{Manifest.permission.READ_CONTACTS})) {
                        // Picking from the phone table returns the URI of one phone row, which
                        // handlePickedContact relies on to look up its number.
                        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                        startActivityForResult(intent, REQUEST_CONTACT);
                    }
                    return;
                } else message = getString(R.string.max_contacts_message, maxContacts);
                break;
            case R.id.iv_send_alert:
                // Asks for confirmation first; only Accept goes on to sendAlert.
                if (contacts.size() > 0) {
                    AlertDialog selectAlertDialog = new AlertDialog.Builder(getActivity()).create();
                    View selectAlertView = getLayoutInflater().inflate(R.layout.dialog_send_alert, null);
                    TextView tvAccept = selectAlertView.findViewById(R.id.tv_accept);
                    TextView tvCancel = selectAlertView.findViewById(R.id.tv_cancel);
                    tvCancel.setOnClickListener(v -> selectAlertDialog.dismiss());
                    tvAccept.setOnClickListener(v-> {
                        selectAlertDialog.dismiss();
                        sendAlert();
                    });
                    selectAlertDialog.setView(selectAlertView);
                    selectAlertDialog.show();
                    return;
                } else message = getString(R.string.need_contacts);
                break;
            default:
                return;
        }
        infoSnackBar(message);
    }

    /**
     * Sends one request carrying the state key from preferences, the citizen id and the phone of
     * every listed contact. The progress dialog stays up until presenter callbacks change the
     * screen.
     */
    private void sendAlert() {
        showProgressDialog(R.string.wait, R.color.blue_button, R.color.white, false);
        SendAlertBody sendAlertBody = new SendAlertBody();
        sendAlertBody.setCveEdo(preference.getCveEdo());
        sendAlertBody.setIdCitizen(preference.getIdCitizen());
        ArrayList<String> phones = new ArrayList<>();
        for (ContactBody contact: contacts) {
            phones.add(contact.getTelefono());
        }
        sendAlertBody.setContactos(phones);

        presenter.sendAlert(sendAlertBody);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns another result code and is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CONTACT:
                    handlePickedContact(data);
                    break;
            }
        }
    }

    /**
     * Turns the picked phone row into a new contact and saves it. The display name is read from
     * the picked URI. The row id is its last path segment, and the number comes from a second
     * query on Phone._ID. The new contact is not added locally. The whole list plus the new entry
     * goes to the presenter, and onContactsSaved reloads. Any exception, such as null data or a
     * null cursor, is printed and the pick is dropped.
     */
    private void handlePickedContact(Intent data) {
        try {
            Uri uri = data.getData();
            Cursor c =  getAppCompatActivity().getContentResolver().query(uri, null, null, null, null);
            // The result of moveToFirst is not checked. With an empty cursor, getString throws,
            // and the catch below handles it.
            c.moveToFirst();
            String contactName= c.getString(c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            c.close();

            Log.i(BaseFragment.TAG, contactName);

            Log.i(TAG, "Got a uri: " + uri.toString());

            // Get the phone row id from the Uri
            String id = uri.getLastPathSegment();

            // Query the phone number of the picked row
            Cursor phoneCursor = getAppCompatActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone._ID + "=?", new String[] {id}, null);
            int phoneIdx = phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);

            String number = "";
            // Exactly one row is required. Zero or several matches leave number empty and lead to
            // the error below.
            if (phoneCursor.getCount() == 1) {
                if (phoneCursor.moveToFirst()) {
                    number = phoneCursor.getString(phoneIdx);
                    Log.v(TAG, "Got phone number: " + number);
                } else {
                    Log.w(TAG, "No results");
                }
            }
            phoneCursor.close();
            if (number.equals("")) {
                errorSnackBar("El contacto seleccionado no tiene un número telefónico válido");
                return;
            }
            StringBuilder parsePhone = new StringBuilder();
                // Keeps only the digits, so "+52 (55) 1234-5678" becomes "525512345678".
                for (int i = 0; i < number.length(); i++) {
                    if (Character.isDigit(number.charAt(i))) {
                        parsePhone.append(number.charAt(i));
                }
            }
            // Numbers with fewer than 10 digits are rejected before anything is sent.
            if (parsePhone.length() < 10) {
                errorSnackBar("El teléfono del contacto seleccionado es menor a 10 dígitos, seleccione otro");
                return;
            } else {
                ArrayList<ContactBody> contactsList = new ArrayList<>();
                contactsList.addAll(contacts);
                ContactBody contactBody = new ContactBody();
                contactBody.setNombre(contactName);
                // Keeps the last 10 digits; "525512345678" is stored as "5512345678".
                contactBody.setTelefono(parsePhone.substring(parsePhone.length() - 10, parsePhone.length()));
                contactBody.setIdCitizen(preference.getIdCitizen());
                contactsList.add(contactBody);
                // The full list is sent, existing contacts included, together with the citizen id.
                presenter.sendContacts(new ContactWrapperBoody(preference.getIdCitizen(), contactsList));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Offers to invite a contact with status 3. In the isMujerSegura case, the question and invite
     * button are hidden and only close remains. The dialog cannot be cancelled, so close or invite
     * are the only ways out.
     */
    private void showUnregisteredDialog(String phone) {
        AlertDialog unregisteredDialog = new AlertDialog.Builder(getActivity()).create();
        View unregisteredView = getLayoutInflater().inflate(R.layout.dialog_unregistered, null);
        ImageView ivClose = unregisteredView.findViewById(R.id.iv_close);
        TextView tvQuestion = unregisteredView.findViewById(R.id.tv_question);
        Button btnSendInvitation = unregisteredView.findViewById(R.id.btn_send_invitation);
        setTintPrimary(btnSendInvitation);
        if(isMujerSegura()) {
            tvQuestion.setVisibility(View.GONE);
            btnSendInvitation.setVisibility(View.GONE);
        }
        ivClose.setOnClickListener(v -> unregisteredDialog.dismiss());
        // The phone captured when the dialog was built is the one invited.
        btnSendInvitation.setOnClickListener(v -> {
            unregisteredDialog.dismiss();
            sendInvitation(phone);
        });
        unregisteredDialog.setView(unregisteredView);
        unregisteredDialog.setCancelable(false);
        unregisteredDialog.show();
    }

    /**
     * Builds the same body as sendAlert but with one phone, and with the configuration's
     * questionnaire key in place of the state key. It goes through presenter.sendAlert, so the
     * same onAlertSent flow follows.
     */
    private void sendInvitation(String phone) {
        showProgressDialog(R.string.wait, R.color.blue_button, R.color.white, false);
        SendAlertBody sendAlertBody = new SendAlertBody();
        sendAlertBody.setCveEdo(preference.getConfiguration().getCuestionariosKey());
        sendAlertBody.setIdCitizen(preference.getIdCitizen());
        ArrayList<String> phones = new ArrayList<>();
        phones.add(phone);
        sendAlertBody.setContactos(phones);

        presenter.sendAlert(sendAlertBody);
    }

    /**
     * Shown for status 1; the app name is inserted into the message.
     */
    private void showUserDialog() {
        AlertDialog userDialog = new AlertDialog.Builder(getActivity()).create();
        View userView = getLayoutInflater().inflate(R.layout.dialog_its_user, null);
        TextView tvText = userView.findViewById(R.id.tv_text);
        tvText.setText(getString(R.string.its_an_user, getString(R.string.app_name)));
        setTintPrimary((ImageView) userView.findViewById(R.id.iv_user));
        ImageView ivClose = userView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(v -> userDialog.dismiss());
        userDialog.setView(userView);
        userDialog.setCancelable(false);
        userDialog.show();
    }

    /**
     * Shown for status 2; closed only by its close icon.
     */
    private void showSentDialog() {
        AlertDialog sentDialog = new AlertDialog.Builder(getActivity()).create();
        View sentView = getLayoutInflater().inflate(R.layout.dialog_sended, null);
        ImageView ivClose = sentView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(v -> sentDialog.dismiss());
        sentDialog.setView(sentView);
        sentDialog.setCancelable(false);
        sentDialog.show();
    }

    @Override
    protected void injectApplicationComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void onContactsLoaded(ArrayList<ContactBody> contactBodies) {
        contacts.clear();
        contacts.addAll(contactBodies);
        if(getView() != null) {
            updateEmptyState();
        }
    }

    /**
     * Notifies the adapter, then shows the empty layout for 0 contacts and hides it otherwise. The
     * null checks cover a view whose bindings were cleared.
     */
    private void updateEmptyState() {
        contactAdapter.notifyDataSetChanged();
        if (contacts.size() > 0 && lyEmptiness != null)
            lyEmptiness.setVisibility(View.GONE);
        else if (lyEmptiness != null)
            lyEmptiness.setVisibility(View.VISIBLE);
    }

    @Override
    public void onContactAdded() {

    }

    @Override
    public void onContactsSaved() {
        // The adapter is not notified here. The next onContactsLoaded redraws the rows.
        contacts.clear();
        // The progress dialog covers the gap until the reload answers.
        showProgressDialog(R.string.obtaining_contacts, R.color.blue_button, R.color.white, false);
        // Without a view the list stays empty and nothing is reloaded.
        if (getView() != null && presenter != null) {
            presenter.loadContacts();
        }
    }

    @Override
    public void onFinished() {
        // Removal uses ContactBody's equals. A null or absent selectedContact removes nothing, and
        // the adapter is still redrawn.
        contacts.remove(selectedContact);
        updateEmptyState();
    }

    @Override
    public void onAlertSent() {
        LayoutInflater inflater = getLayoutInflater();
        invitationDialog = new AlertDialog.Builder(getActivity()).create();
        View invitationView = inflater.inflate(R.layout.dialog_invitation_sended, null);
        invitationDialog.setView(invitationView);
        invitationDialog.setCancelable(false);
        invitationDialog.show();
        // A Handler built with no arguments uses the current thread's looper, so this must run on
        // a thread that has one. The runnable then runs on that thread.
        refreshHandler = new Handler();
        refreshHandler.postDelayed(refreshRunnable, 2000);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        try {
            if (viewHolder instanceof ContactAdapter.ContactViewHolder) {
                // Keeps the swiped contact so onFinished can drop it once deletion
                // succeeds.
                selectedContact = contacts.get(position);
                AlertDialog deleteContact = new AlertDialog.Builder(getActivity()).create();
                View deleteView = getLayoutInflater().inflate(R.layout.dialog_delete_contact, null);
                TextView tvAccept = deleteView.findViewById(R.id.tv_accept);
                TextView tvCancel = deleteView.findViewById(R.id.tv_cancel);
                TextView tvContactName = deleteView.findViewById(R.id.tv_name_contact);
                tvContactName.setText(selectedContact.getNombre());

                tvCancel.setOnClickListener(v -> {
                    deleteContact.dismiss();
                    // Redraws all rows, which puts the swiped row back in place.
                    contactAdapter.notifyDataSetChanged();
                });
                tvAccept.setOnClickListener(v -> {
                    deleteContact.dismiss();
                    // Deletion is requested by phone number. The row stays until
                    // onFinished runs.
                    presenter.deleteContacts(selectedContact.getTelefono());
                });
                deleteContact.setView(deleteView);
                deleteContact.show();
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels a pending refresh so refreshRunnable cannot run on a destroyed view.
        if (refreshHandler != null)
            refreshHandler.removeCallbacks(refreshRunnable);
        // Closes the invitation dialog together with the view.
        if (invitationDialog != null)
            invitationDialog.dismiss();
        super.onDestroyView();
    }

    @Override
    public void onError() {
        contactAdapter.notifyDataSetChanged();
    }
}
