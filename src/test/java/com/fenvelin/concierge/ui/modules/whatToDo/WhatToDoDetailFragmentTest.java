package com.fenvelin.concierge.ui.modules.whatToDo;

import static com.fenvelin.concierge.AppTestSupport.idleUntil;
import static com.fenvelin.concierge.AppTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvelin.concierge.AppTestSupport;
import com.fenvelin.concierge.ui.modules.home.HomeFragment;
import com.fenvelin.concierge.ui.modules.home.main.MainActivity;
import com.fenvelin.serviciosmunicipales.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** "What to do": the home lists the remote config's first infographic group; a tap opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class WhatToDoDetailFragmentTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startWithUser();
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.stopBackend();
    }

    @Test
    public void listsTheGuidesAndOpensTheOneTapped() {
        MainActivity main = (MainActivity) AppTestSupport.logIn("ana@example.com", "Secreta1");
        View home = shown(main, HomeFragment.class).getView();
        RecyclerView list = home.findViewById(R.id.rv_todo);
        // Exactly three rows are expected. A RecyclerView has children only once it has laid out
        // its items, hence the wait.
        idleUntil(() -> list.getChildCount() == 3, 5000);

        assertEquals("¿Qué hacer en caso de...?", ((TextView) home.findViewById(R.id.tv_tag_todo)).getText().toString());
        // Index 1 is the second guide; its title and the header text both come from the served
        // remote config.
        assertEquals("Incendio", ((TextView) list.getChildAt(1).findViewById(R.id.tv_info_title)).getText().toString());
        list.getChildAt(1).performClick();

        WhatToDoDetailFragment detail = shown(main, WhatToDoDetailFragment.class);
        // The detail must end up with a drawable as its background, so the guide's image has to
        // load for this to pass.
        assertNotNull(((ImageView) detail.getView().findViewById(R.id.iv_background)).getDrawable());
    }
}
