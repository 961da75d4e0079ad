/*
 * Checks two paths from the app to the backend through the test helpers. The first is a sign-in
 * with a fresh address: it creates a vendor, the app keeps that vendor's id under "pref_user_id",
 * and a second sign-in leaves the id unchanged. The second is a language update for an unknown
 * vendor id, which comes back to the view model's LiveData as an ERROR resource carrying the
 * backend's message.
 */
package com.velmedex;

import com.base.utils.PrefUtils;
import com.base.utils.Resource;
import com.base.utils.Status;
import com.google.gson.JsonObject;
import com.velmedex.viewmodel.GeneralOptionViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import static com.velmedex.AppTestSupport.signIn;
import static com.velmedex.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

/** The app talking to the backend stand-in through CallServer. */
@RunWith(RobolectricTestRunner.class)
public class BackendSessionTest {

    @Test
    public void aNewVendorSignsInAndKeepsItsIdOnTheNextSignIn() throws Exception {
        // System.nanoTime makes the address differ from earlier runs, so the first sign-in meets
        // no existing vendor with it.
        String email = "new.vendor." + System.nanoTime() + "@example.com";

        signIn(email, "Secret#123");
        String vendorId = PrefUtils.getPrefString(RuntimeEnvironment.getApplication(), "pref_user_id", "");
        // The kept id must equal the VendorId of the store's Vendors row whose Email matches.
        assertEquals(AppTestSupport.backend().store().find("Vendors", "Email", email).get("VendorId").getAsString(), vendorId);

        signIn(email, "Secret#123");
        assertEquals(vendorId, PrefUtils.getPrefString(RuntimeEnvironment.getApplication(), "pref_user_id", ""));
    }

    @Test
    public void aCallTheBackendRejectsReachesTheAppAsAnError() {
        // Called only for its side effect before the view model exists; the return value is
        // ignored.
        AppTestSupport.backend();
        GeneralOptionViewModel viewModel = new GeneralOptionViewModel(RuntimeEnvironment.getApplication());
        AtomicReference<Resource<String>> answer = new AtomicReference<>();
        // Observing before the request goes out lets answer hold each value the LiveData posts.
        viewModel.updateLanguage().observeForever(answer::set);
        JsonObject request = new JsonObject();
        request.addProperty("Id", "no-such-vendor");
        request.addProperty("LanguageId", "2");
        request.addProperty("UserType", "Vendor");

        viewModel.updateLanguage(request);

        // LOADING is skipped; the first other status is the call's outcome.
        waitUntil(() -> answer.get().status != Status.LOADING);
        assertEquals(Status.ERROR, answer.get().status);
        assertEquals("Vendor not found.", answer.get().message);
    }
}
