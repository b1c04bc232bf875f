/*
 * Tests AddressActivity's checks in the order they are met: area first, then city, then a
 * successful save. The static, package-visible helpers find, type, pickArea and save fill the form
 * and press its controls. The city JSON is fetched and stored before the form opens, because the
 * area picker is built from it.
 */
package live.clawmachine.prize.game.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import live.clawmachine.prize.game.AppRunner;
import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.modle.http.GameApi;
import live.clawmachine.prize.game.modle.manager.AppPreferences;

/** The local address form (AddressActivity) with the city picker fed by the stored country list. */
@RunWith(RobolectricTestRunner.class)
public class AddressActivityTest {

    /**
     * Searches depth first for the first TextView whose text matches exactly; contentEquals also
     * matches styled CharSequence text. It returns null when nothing matches, so callers that
     * click the result would throw.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Fills every field except city with valid values, so each refusal can be blamed on the
     * missing city or area alone.
     */
    static void type(Activity form, String city) {
        ((EditText) form.findViewById(R.id.first_name)).setText("Rex");
        ((EditText) form.findViewById(R.id.last_name)).setText("Hill");
        ((EditText) form.findViewById(R.id.email)).setText("rex@example.com");
        ((EditText) form.findViewById(R.id.city)).setText(city);
        ((EditText) form.findViewById(R.id.detail)).setText("1 High St");
        ((EditText) form.findViewById(R.id.post_code)).setText("90001");
        ((EditText) form.findViewById(R.id.phone)).setText("5550100");
    }

    /** Country and state from the picker: its first entries, as a person confirming it unmoved. */
    static void pickArea(Activity form) {
        // Opens the picker, then taps "ok" in the latest dialog without moving the wheels.
        form.findViewById(R.id.area).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "ok").performClick();
    }

    static boolean save(Activity form) {
        find(form.getWindow().getDecorView(), "Save").performClick();
        // A save counts only if an AlertDialog is showing; a refused save shows a toast or a field
        // error instead.
        return ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing();
    }

    @Test
    public void anAddressMissingAFieldIsRefused() {
        AppRunner.server();
        // The fetch is asynchronous, so the test waits until the JSON is actually stored.
        GameApi.fetchCityJson();
        assertTrue(AppRunner.pumpUntil(() -> !TextUtils.isEmpty(AppPreferences.getInstance().getCityJson()), 30000));
        Activity form = Robolectric.buildActivity(AddressActivity.class).setup().get();
        type(form, "");

        // No area has been chosen yet, so the save is refused with a toast.
        assertFalse(save(form));
        assertEquals("Please choose the country and state", ShadowToast.getTextOfLatestToast());
        pickArea(form);
        // The first country in the list gives the phone code +1.
        assertEquals("+1", ((TextView) form.findViewById(R.id.phone_code)).getText().toString());
        assertFalse(save(form));
        // The error lands on the empty city field, and email has none, so the address is judged
        // valid.
        assertEquals("Please enter the city", ((EditText) form.findViewById(R.id.city)).getError().toString());
        assertNull(((EditText) form.findViewById(R.id.email)).getError());
        // Nothing has been stored yet.
        assertTrue(TextUtils.isEmpty(AppPreferences.getInstance().getAddress()));

        ((EditText) form.findViewById(R.id.city)).setText("Los Angeles");
        // With a city filled in, the save succeeds.
        assertTrue(save(form));
    }
}
