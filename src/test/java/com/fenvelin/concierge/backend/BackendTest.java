// Test of the backend stand-in (stubs/backend, standing in for the app's servers) through the
// app's own Retrofit interfaces, built as NetworkModule builds them (Gson converter, RxJava2 adapter).
package com.fenvelin.concierge.backend;

import static org.junit.Assert.assertEquals;

import com.fenvelin.concierge.api.models.body.ContactBody;
import com.fenvelin.concierge.api.models.body.ContactWrapperBoody;
import com.fenvelin.concierge.api.models.responses.LoginResponse;
import com.fenvelin.concierge.data.models.Profile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;

import app.network.service.CitizenApi;
import app.network.service.ContactApi;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Each test gets its own Backend, started before it and stopped after it; JUnit runs tearDown even
 * when the test fails.
 */
public class BackendTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void registeredUserVerifiesLogsInAndSeesTheContactAdded() {
        // The Gson converter and RxJava2 adapter let the app's interfaces return observables;
        // blockingFirst then waits on the test thread for the first answer.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(backend.url())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        CitizenApi citizens = retrofit.create(CitizenApi.class);
        ContactApi contactApi = retrofit.create(ContactApi.class);

        Profile profile = new Profile();
        profile.setEmail("ana@example.com");
        profile.setPwd("clave123");
        profile.setPhoneNumber("4420000001");
        profile.setName("Ana");
        // A code of 0 is what every step expects from a successful call.
        assertEquals(0, citizens.registerCitizen(profile).blockingFirst().getCode());
        // Verification sends the phone registered just above, with the code the backend last
        // issued.
        assertEquals(0, citizens.verifyCitizen("4420000001", backend.lastCode()).blockingFirst().getCode());

        LoginResponse login = citizens.login("ana@example.com", "clave123").blockingFirst();
        assertEquals(0, login.getCode());
        // The login's token, prefixed with Bearer, and the citizen id are what the contact calls
        // need.
        String token = "Bearer " + login.getResultado().getToken();
        int id = login.getResultado().getIdCiudadano();

        ArrayList<ContactBody> contacts = new ArrayList<>();
        contacts.add(new ContactBody("Beto", "4420000002"));
        assertEquals(0, contactApi.addContacts(token, new ContactWrapperBoody(id, contacts)).blockingFirst().getCode());
        // Reads the contacts back by phone and citizen id; the first entry must carry the number
        // added.
        assertEquals("4420000002", contactApi.getContacts(token, "4420000001", id).blockingFirst().getResultado().get(0).getTelefono());
    }
}
