/*
 * Checks the invite poster screen opened from the mine tab. It covers the link shared to Facebook
 * and to the system share sheet, the poster image shared when the server asks for a photo, and the
 * error view that retries a failed poster load. The server's invite-share setting chooses between
 * link and photo and is reset after each test. Facebook's ShareDialog records what it was shown in
 * a static list, which openShare empties first.
 */
package live.clawmachine.prize.game.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.view.View;

import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import live.clawmachine.prize.game.AppRunner;
import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.modle.manager.UserManager;
import live.clawmachine.prize.game.ui.fragment.SwMineFragmentTest;
import standin.server.GameServer;

/** The invite poster and its shares, from the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class SwShareActivityTest {
    private static GameServer server;

    @BeforeClass
    public static void startServer() {
        server = AppRunner.server();
    }

    /**
     * Restores mode 2 with no given link after every test, so photo mode or a fixed link set by
     * one test does not leak into the others.
     */
    @After
    public void resetServer() {
        server.setInviteShare(2, null);
    }

    private static SwShareActivity openShare(String nickname) {
        // The recorded list is static and outlives a test, so it is cleared before the screen
        // opens, and facebookShare can then read index 0 as this screen's share.
        ShareDialog.shown.clear();
        SwMainActivity main = SwMineFragmentTest.openMineTab(nickname);
        main.findViewById(R.id.item_my_invite_code).performClick();
        SwShareActivity share = (SwShareActivity) AppRunner.startNext(1000);
        // The share buttons appear only once the poster has loaded, which may take up to 10 s
        // here.
        assertTrue(AppRunner.pumpUntil(() -> share.findViewById(R.id.share_layout).getVisibility() == View.VISIBLE, 10000));
        return share;
    }

    private static Intent systemShare(SwShareActivity share) {
        share.findViewById(R.id.share_system).performClick();
        Intent[] chooser = new Intent[1];
        // The assignment inside the condition keeps the first started intent, since nextStarted
        // removes it from the queue.
        assertTrue(AppRunner.pumpUntil(() -> (chooser[0] = AppRunner.nextStarted()) != null, 10000));
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        // The app wraps its send intent in a chooser, and the wrapped intent is the one carrying
        // the shared text or image.
        return chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static ShareContent facebookShare(SwShareActivity share) {
        share.findViewById(R.id.share_to_facebook).performClick();
        assertTrue(AppRunner.pumpUntil(() -> !ShareDialog.shown.isEmpty(), 10000));
        return ShareDialog.shown.get(0);
    }

    @Test
    public void linkShareCarriesTheInviteLinkWithTheToken() {
        SwShareActivity share = openShare("Sia");
        // When the server gives no link, the app builds it from the base URL, with the user's id
        // as code and the app token as t.
        String link = server.baseUrl() + "wap/invite.html?code=" + UserManager.getInstance().getUser().id
                + "&t=" + UserManager.getInstance().getAppToken();
        assertEquals(Uri.parse(link), ((ShareLinkContent) facebookShare(share)).getContentUrl());
        assertEquals(link, systemShare(share).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aLinkThatHasItsTokenIsSharedAsItIs() {
        // A link that already has its t parameter must come back unchanged, with no second token
        // added.
        String link = server.baseUrl() + "wap/invite.html?code=1&t=given";
        server.setInviteShare(2, link);
        assertEquals(Uri.parse(link), ((ShareLinkContent) facebookShare(openShare("Tim"))).getContentUrl());
    }

    @Test
    public void aFailedPosterShowsTheErrorViewWhoseTapLoadsItAgain() {
        SwMainActivity main = SwMineFragmentTest.openMineTab("Ida");
        // Makes the next poster call answer with code 1, which the screen must show as its network
        // error view.
        server.answerNext("appv1/invite/poster", 1);
        main.findViewById(R.id.item_my_invite_code).performClick();
        SwShareActivity share = (SwShareActivity) AppRunner.startNext(1000);
        View error = share.findViewById(R.id.network_exception_layout);
        assertTrue(AppRunner.pumpUntil(() -> error.getVisibility() == View.VISIBLE, 10000));
        // Tapping the error view loads the poster again, and the share buttons showing afterwards
        // mean the second load went through.
        error.performClick();
        assertTrue(AppRunner.pumpUntil(() -> share.findViewById(R.id.share_layout).getVisibility() == View.VISIBLE, 10000));
    }

    @Test
    public void photoShareSendsThePosterImage() {
        // as on a phone, the public folders (Download/) lie in the external storage
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Mode 1 with no link makes the screen share the poster image instead of a link.
        server.setInviteShare(1, null);
        SwShareActivity share = openShare("Pia");
        assertNotNull(((SharePhotoContent) facebookShare(share)).getPhotos().get(0).getBitmap());
        Intent send = systemShare(share);
        assertEquals("image/jpeg", send.getType());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", image.getScheme());
        // The receiving app can read the content URI only because of this grant flag.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Querying the provider's size column proves the JPEG was written and is not empty.
        try (Cursor file = share.getContentResolver().query(image, null, null, null, null)) {
            assertTrue(file.moveToFirst() && file.getLong(file.getColumnIndex(OpenableColumns.SIZE)) > 0);
        }
    }
}
