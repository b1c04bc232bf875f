/*
 * Walks the PayPal future-payment consent flow under Robolectric. It starts from a caller
 * activity, checks the recorded request and its extras, builds the consent screen from that
 * intent, opens the details screen from its row, then backs out of both screens. Two recursive
 * helpers search the view tree: texts collects each TextView's text depth-first, and withText
 * finds the first TextView whose text matches.
 */
package com.paypal.android.sdk.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FuturePaymentScreensTest {

    /**
     * Depth-first, so the list is in layout order, which is why infoTexts below expects the title
     * first and then the body. Only TextViews add text, and hidden views are not skipped.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private static TextView withText(View view, String text) {
        // contentEquals compares the CharSequence without converting it to a String. The method
        // returns null when nothing in the subtree matches, and the performClick calls below would
        // then throw.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void consentScreenAsksForFuturePaymentsAndShowsTheirDetails() {
        // The caller's own intent carries an extra, and the assert on the started intent shows
        // that start copies the caller's extras forward.
        Activity caller = Robolectric.buildActivity(Activity.class, new Intent().putExtra("order", "o-1"))
                .setup().get();
        PayPalConfiguration configuration = new PayPalConfiguration().clientId("client");
        FuturePaymentConsentActivity.start(caller, 42, configuration);

        // The shadow records startActivityForResult calls, so this entry holds both the request
        // code and the intent for the consent screen.
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(42, started.requestCode);
        assertEquals("o-1", started.intent.getStringExtra("order"));
        assertSame(configuration, started.intent.getSerializableExtra("com.paypal.android.sdk.paypalConfiguration"));

        FuturePaymentConsentActivity consent =
                Robolectric.buildActivity(FuturePaymentConsentActivity.class, started.intent).setup().get();
        View root = consent.findViewById(android.R.id.content);
        List<String> shown = texts(root, new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("This merchant asks for your consent to:"));
        assertTrue(shown.contains("Future payments"));
        // The action bar's custom view is expected to be a TextView holding the brand title.
        assertEquals("PayPal", ((TextView) consent.getActionBar().getCustomView()).getText().toString());

        // Clicking the row should ask for the details screen. That intent is taken from the
        // consent screen's shadow and started by hand.
        withText(root, "Future payments").performClick();
        Intent details = shadowOf(consent).getNextStartedActivity();
        FuturePaymentInfoActivity info =
                Robolectric.buildActivity(FuturePaymentInfoActivity.class, details).setup().get();
        View infoRoot = info.findViewById(android.R.id.content);
        List<String> infoTexts = texts(infoRoot, new ArrayList<>());
        assertEquals("Future payments", infoTexts.get(0));
        assertTrue(infoTexts.get(1).startsWith("Let this merchant charge your PayPal account"));

        withText(infoRoot, "Back").performClick();
        assertTrue(info.isFinishing());
        // Back on the consent screen finishes it and leaves RESULT_CANCELED for the caller, since
        // no consent was given.
        withText(root, "Back").performClick();
        assertTrue(consent.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(consent).getResultCode());
    }
}
