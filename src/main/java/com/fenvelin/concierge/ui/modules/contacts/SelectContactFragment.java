/*
 * Lets the user pick up to a configured number of phone contacts from the device and save them as
 * their contact list. Device contacts are read into SelectContactAdapter, and a tap there adds the
 * entry to the horizontal CreateGroupAdapter strip of selected ones. The fab sends the list
 * through SelectContactPresenter, which calls back here. After a successful save, numbers that
 * were in the constructor's list but are no longer in it are deleted in one request, and then the
 * fragment pops itself off the back stack. onCreate builds the presenter from apiService and
 * retrofit, so both must be set by then.
 */
package com.fenvelin.concierge.ui.modules.contacts;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.data.network.repository.ContactRepository;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenvelin.concierge.api.models.body.ContactBody;
import com.fenvelin.concierge.api.models.body.ContactWrapperBoody;
import com.fenvelin.concierge.di.component.AppComponent;
import com.fenvelin.concierge.ui.base.BaseFragment;
import com.fenvelin.concierge.ui.modules.home.main.MainActivity;
import com.fenvelin.concierge.utils.SnackbarUtils;
import com.fenvelin.serviciosmunicipales.R;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Retrofit;

public class SelectContactFragment extends BaseFragment implements SelectContactView {

    ContactRepository apiService;
    Retrofit retrofit;

    TextView tvSelectContact;
    TextView tvContactLegend;
    RecyclerView rvSelected;
    RecyclerView rvSelectContact;
    ProgressBar pbContacts;
    FloatingActionButton fab;
    EditText etFilter;

    private SelectContactAdapter contactAdapter;
    private CreateGroupAdapter selectedAdapter;
    private SelectContactPresenter presenter;
    /**
     * The list given to the constructor, which is also passed to selectedAdapter and sent by the
     * fab, and is compared against phoneNumbers after saving.
     */
    private ArrayList<ContactBody> contacts;
    /**
     * Numbers from the starting list, copied in the constructor and used after a save to find the
     * numbers to delete.
     */
    private ArrayList<String> phoneNumbers;
    /**
     * Read from remote config in onCreate; while it is 0, the check in the pick handler fails for
     * every tap and only the limit message shows.
     */
    private int maxContacts = 0;

    public SelectContactFragment() {
        phoneNumbers = new ArrayList<>();
    }

    /**
     * Copies each contact's telefono into phoneNumbers as separate strings, so the record of the
     * starting numbers stays as it was when contacts changes later.
     */
    public SelectContactFragment(ArrayList<ContactBody> contacts) {
        phoneNumbers = new ArrayList<>();
        this.contacts = contacts;
        for (ContactBody contact : contacts) {
            phoneNumbers.add(contact.getTelefono());
        }
    }

    /**
     * With anything selected, hides tvSelectContact and makes the fab opaque and enabled; with an
     * empty strip, shows the hint, sets the fab to 0.1 alpha and disables it. A null adapter
     * counts as non-empty, and the result tells whether the fab ended up enabled.
     */
    private boolean updateFabState() {
        if (selectedAdapter == null || selectedAdapter.getItemCount() != 0) {
            tvSelectContact.setVisibility(View.GONE);
            setFabState(1, true);
            return true;
        } else {
            tvSelectContact.setVisibility(View.VISIBLE);
            setFabState(0.1f, false);
            return false;
        }
    }

    private void setFabState(float alpha, boolean enabled) {
        fab.setAlpha(alpha);
        fab.setEnabled(enabled);
    }

    public void goBack() {
        getFragmentManager().popBackStack();
    }

    public void loadDeviceContacts() {
        // The scan runs only when MainActivity.requestPermissions returns true for READ_CONTACTS
        // with request code 2, and it is posted to rvSelectContact so it runs later on the main
        // thread.
        if (((MainActivity) getActivity()).requestPermissions(2, new String[]{"android.permission.READ_CONTACTS"}))
            rvSelectContact.post(() -> {
                ArrayList<ContactBody> contactos = new ArrayList<>();
                Cursor cur = null;
                Cursor phones1 = null;
                try {
                    ContentResolver cr = Objects.requireNonNull(getContext()).getContentResolver();
                    // Queries all device contacts sorted by display name ascending, fetching only
                    // the id, the name and the has-phone flag.
                    cur = cr.query(ContactsContract.Contacts.CONTENT_URI,
                            new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER},
                            null, null, ContactsContract.Contacts.DISPLAY_NAME + " ASC");
                    if ((cur != null ? cur.getCount() : 0) > 0) {
                        while (cur.moveToNext()) {
                            String id = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID));
                            String contactName = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

                            int hasPhoneNumber = cur.getInt(cur.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                            if (hasPhoneNumber > 0) {
                                // Fetches this contact's phone rows by id; only the first row is
                                // read, so a contact with several numbers gives at most one.
                                phones1 = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                        new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI},
                                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                        new String[]{id}, null);
                                phones1.moveToFirst();
                                // keep digits only; only 10-digit numbers are accepted
                                String number = phones1.getString(phones1.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                                        .replaceAll("[^0-9]", "")
                                        .replaceAll("^ +| +$|( )+", "");
                                // Example: "(55) 1234-5678" becomes 5512345678, ten digits, and is
                                // kept, while "+52 55 1234 5678" becomes 525512345678, twelve
                                // digits, and is dropped.
                                if (number.length() == 10) {
                                    contactos.add(new ContactBody(contactName, number));
                                }
                                phones1.close();
                            }
                        }
                    }
                    // Replaces the adapter's list in one call after the scan; an exception
                    // part-way through skips this, so the list stays as it was.
                    contactAdapter.setContacts(contactos);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cur != null) {
                        cur.close();
                    }
                    if (phones1 != null) {
                        phones1.close();
                    }
                }
                // These run after the try block, so the spinner is hidden and the filter shown
                // even after a failed scan.
                pbContacts.setVisibility(View.GONE);
                etFilter.setVisibility(View.VISIBLE);
            });
    }

    /**
     * Left empty because the presenter has already dismissed the progress dialog and shown a
     * snackbar before calling this.
     */
    @Override
    public void onError() {

    }

    @Override
    public void onContactsLoaded(ArrayList<ContactBody> contacts) {

    }

    @Override
    public void onContactsSaved() {
        // phone numbers that were in the original list but are no longer selected
        ArrayList<String> deletables = new ArrayList<>();
        // Example: with phoneNumbers [A, B, C] and contacts now holding A and C, deletables is
        // [B]; with no deletables there is nothing to remove, so the fragment closes at once.
        for (String phoneNumber : phoneNumbers) {
            boolean found = false;
            for (ContactBody contactBody : contacts) {
                if (contactBody.getTelefono().equals(phoneNumber)) {
                    found = true;
                }
            }
            if (!found) {
                deletables.add(phoneNumber);
            }
        }
        if (deletables.size() == 0)
            getFragmentManager().popBackStack();
        else {
            // Builds a list with a leading comma that substring(1) strips, so [B, D] gives ",B,D"
            // and then "B,D"; onFinished closes the fragment once the delete succeeds.
            String toDelete = "";
            for (String deletable : deletables) {
                toDelete += "," + deletable;
            }
            presenter.deleteContacts(toDelete.substring(1, toDelete.length()));
        }
    }

    @Override
    public int getLayoutView() {
        return R.layout.fragment_select_contact;
    }

    @Override
    public void onFinished() {
        getFragmentManager().popBackStack();
    }

    @Override
    protected void injectApplicationComponent(AppComponent component) {
        component.inject(this);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                goBack();
                break;
            case R.id.fab:
                // Sends the user id with the contacts list, and a code-0 response leads to
                // onContactsSaved.
                presenter.sendContacts(new ContactWrapperBoody(preference.getUserId(), contacts));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // apiService, preference, gson and retrofit must already be set, because the presenter
        // keeps the references it is given.
        presenter = new SelectContactPresenter(this, apiService, preference, gson, retrofit);
        maxContacts = preference.getRemoteConfig().getMenu().getNumContactos();
        contactAdapter = new SelectContactAdapter(new ArrayList<>(), contactBody -> {
            // Example: with maxContacts 5 and five already selected, another tap shows the limit
            // message with the number 5 instead of adding.
            if (selectedAdapter.getItemCount() < maxContacts) {
                selectedAdapter.addContact(contactBody);
                // The scroll is posted so it runs after the strip has taken the new item, bringing
                // the last one into view.
                rvSelected.post(() -> rvSelected.scrollToPosition(selectedAdapter.getItemCount() - 1));
                updateFabState();
            } else
                infoSnackBar(getString(R.string.max_contacts_message, maxContacts));
        });
        selectedAdapter = new CreateGroupAdapter(contacts, new CreateGroupAdapter.CreateGroupListener() {
            @Override
            public void onDuplicatePhone() {
                messageSnackBar(getString(R.string.contact_duplicated));
            }

            @Override
            public void onContactClicked(ContactBody item, final int position) {
                try {
                    // Removes the tapped selection at once and shows a five-second snackbar whose
                    // action puts the item back at its old position.
                    selectedAdapter.removeContact(position);
                    SnackbarUtils.showSnackbar(Objects.requireNonNull(getActivity()), item.getNombre() + " " + getString(R.string.contact_delete_item),
                            R.color.black, R.color.white, 5000,
                            R.color.blue_bar, getString(R.string.contact_restore_item), view -> {
                                // The undo action can fire after the fragment's view is gone, and
                                // then it does nothing.
                                if (getView() != null) {
                                    if (selectedAdapter != null) {
                                        selectedAdapter.insertContact(item, position);
                                    }
                                    updateFabState();
                                }
                            });
                    updateFabState();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, true);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the fab each time the fragment comes back to the foreground, once the bound
        // views exist.
        updateFabState();
    }

    @Override
    public void onViewReady(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
        rvSelectContact.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvSelectContact.setAdapter(contactAdapter);
        // The selected strip scrolls horizontally and the device list vertically.
        rvSelected.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvSelected.setAdapter(selectedAdapter);
        loadDeviceContacts();
        etFilter.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s,
                                          int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Each keystroke runs the adapter's Filter on the whole text typed so far.
                contactAdapter.getFilter().filter(s);
            }
        });
    }

    @Override
    public void onAlertSent() {

    }

    @Override
    public void onContactAdded() {

    }

}
