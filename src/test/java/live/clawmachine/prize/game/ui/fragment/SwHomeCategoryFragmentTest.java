/*
 * Exercises the main screen's home tab against the shared GameServer, from the first category list
 * through the banners to the doll rooms and the play screen. Each test signs in, opens
 * SwMainActivity directly, and waits for dolls to show. Rows are found by their shown text and
 * clicked, and started intents are read back through AppRunner. Tests that change a room's status
 * on the shared server restore it in a finally block, so later tests see the rooms as seeded.
 */
package live.clawmachine.prize.game.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import live.clawmachine.prize.game.AppRunner;
import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.modle.entity.DollItemEntity;
import live.clawmachine.prize.game.modle.entity.RoomInfo;
import live.clawmachine.prize.game.ui.adapter.HomeDollPagerAdapter;
import live.clawmachine.prize.game.ui.activity.SwDollsRoomActivity;
import live.clawmachine.prize.game.ui.activity.SwMainActivity;
import live.clawmachine.prize.game.ui.activity.SwPlayActivity;

/** The home tab of the main screen against the stand-in server: categories, dolls, banners, rooms. */
@RunWith(RobolectricTestRunner.class)
public class SwHomeCategoryFragmentTest {
    @BeforeClass
    public static void startServer() {
        // Only starts the server; tests reach it again through AppRunner.server().
        AppRunner.server();
    }

    /** A signed-in player's main screen, once its home tab shows the first category's dolls. */
    static Activity home() {
        AppRunner.signIn("Ann");
        Activity main = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), SwMainActivity.class));
        // Waits up to 10 seconds for a doll name before any test reads the screen.
        assertTrue("no dolls", AppRunner.pumpUntil(() -> AppRunner.texts(main).contains("Candy pack"), 10000));
        return main;
    }

    /** The shown row (R.id.item_layout) holding the text. */
    static View row(Activity activity, String text) {
        // From the first shown TextView whose text matches exactly, walks up the parents to the
        // enclosing row. assertNotNull fails when no matching text was found.
        View view = find(activity.getWindow().getDecorView(), text);
        while (view != null && view.getId() != R.id.item_layout) {
            view = (View) view.getParent();
        }
        assertNotNull(text, view);
        return view;
    }

    private static View find(View view, String text) {
        // A view that is not shown hides its whole subtree, so text on hidden views never matches.
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        // Depth-first, children in index order, and the first match wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void homeShowsTabsCategoriesDollsBannersAndNotices() {
        Activity main = home();
        List<String> texts = AppRunner.texts(main);
        assertTrue(texts.toString(), texts.containsAll(List.of("Home", "Shows", "Me", "Hot", "Plush", "Snacks",
                "Bear plush", "Bunny plush", "Candy pack", "2 machines")));
        // A scrolling notice line, matched by its " caught " wording, not its full text.
        assertTrue("notice", texts.stream().anyMatch(t -> t.contains(" caught ")));
        ViewPager banner = main.findViewById(R.id.banner);
        assertEquals(4, banner.getAdapter().getCount());
        ViewPager categories = main.findViewById(R.id.viewpager_home_page);
        // Moves to the third category (Snacks), whose list fragment then loads. The wait below
        // also requires exactly one row in it.
        categories.setCurrentItem(2);
        SwHomeDollListFragment snacks = ((HomeDollPagerAdapter) categories.getAdapter()).getFragments().get(2);
        assertTrue(AppRunner.pumpUntil(() -> snacks.getView() != null
                && ((RecyclerView) snacks.getView().findViewById(R.id.toys_list)).getChildCount() == 1, 10000));
        assertEquals("Candy pack", ((TextView) snacks.getView().findViewById(R.id.item_name)).getText().toString());
    }

    @Test
    public void aBannerOpensItsTarget() {
        Activity main = home();
        ViewPager banner = main.findViewById(R.id.banner);
        // Clicks the banner page tagged 1. Its target is the rooms screen of one doll, passed
        // under "data".
        banner.findViewWithTag(1).performClick();
        Intent rooms = AppRunner.nextStarted(10000);
        assertEquals(SwDollsRoomActivity.class.getName(), rooms.getComponent().getClassName());
        DollItemEntity doll = rooms.getParcelableExtra("data");
        assertEquals("Bunny plush", doll.name);
        // Starting the captured intent shows that it alone is enough to load that doll's rooms.
        Activity screen = AppRunner.start(rooms);
        assertTrue(AppRunner.pumpUntil(() -> AppRunner.texts(screen).contains("Bunny plush #2"), 10000));
    }

    /** A tap answered with no room says so and opens nothing; then a tap as usual. */
    private static void noRoomThenAgain(Activity screen, String text) {
        // The next room/machine answer is empty. The first tap must show the error toast and start
        // nothing, and the second tap is answered normally. Its started intent is left for the
        // caller to read.
        AppRunner.server().answerOnce("appv1/room/machine", null);
        row(screen, text).performClick();
        assertTrue(AppRunner.pumpUntil(() -> "Data error, please try again".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertNull(AppRunner.nextStarted());
        row(screen, text).performClick();
    }

    @Test
    public void aDollOpensItsRoomsAndARoomThePlayScreen() {
        Activity main = home();
        row(main, "Bunny plush").performClick();
        Activity rooms = AppRunner.startNext(5000);
        assertTrue(rooms instanceof SwDollsRoomActivity);
        // This doll has more than one machine, so a rooms list comes first.
        assertTrue(AppRunner.pumpUntil(() -> AppRunner.texts(rooms).contains("Bunny plush #2"), 10000));
        noRoomThenAgain(rooms, "Bunny plush #2");
        Intent play = AppRunner.nextStarted(10000);
        assertEquals(SwPlayActivity.class.getName(), play.getComponent().getClassName());
        // A play screen opened from the rooms list carries from = 1.
        assertEquals(1, play.getIntExtra("from", 0));
        assertEquals("22", ((RoomInfo) play.getParcelableExtra("room_info")).getRoomInfo().getId());
    }

    @Test
    public void aDollWithOneMachineGoesStraightToPlay() {
        Activity main = home();
        // A one-machine doll needs no rooms list, so the retried tap opens play directly.
        noRoomThenAgain(main, "Bear plush");
        Intent play = AppRunner.nextStarted(10000);
        assertEquals(SwPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("11", ((RoomInfo) play.getParcelableExtra("room_info")).getRoomInfo().getId());
    }

    @Test
    public void aMachineUnderMaintenanceIsRefused() {
        Activity main = home();
        row(main, "Bunny plush").performClick();
        // Built through a controller so the test can pause and resume it, making it load its rooms
        // again.
        ActivityController<SwDollsRoomActivity> rooms =
                Robolectric.buildActivity(SwDollsRoomActivity.class, AppRunner.nextStarted(5000)).setup();
        assertTrue(AppRunner.pumpUntil(() -> AppRunner.texts(rooms.get()).contains("Bunny plush #2"), 10000));
        try {
            // Room 22 is set to status -1 and then read as under maintenance.
            AppRunner.server().setRoomStatus("22", -1);
            rooms.pause().resume();
            assertTrue(AppRunner.pumpUntil(() -> AppRunner.texts(rooms.get()).contains("Under maintenance"), 10000));
            row(rooms.get(), "Bunny plush #2").performClick();
            assertNull(AppRunner.nextStarted(2000));
            assertEquals("Under maintenance", ShadowToast.getTextOfLatestToast());
        } finally {
            // Restores the status even when an assertion failed, because the server is shared with
            // the other tests.
            AppRunner.server().setRoomStatus("22", 0);
        }
    }

    @Test
    public void aOneMachineDollUnderMaintenanceClosesTheWaitDialog() {
        Activity main = home();
        try {
            AppRunner.server().setRoomStatus("11", -1);
            row(main, "Bear plush").performClick();
            assertTrue(AppRunner.pumpUntil(() -> "Data error, please try again".equals(ShadowToast.getTextOfLatestToast()), 10000));
            // Gives the dialog dismissal time to run after the toast.
            AppRunner.pump(500);
            // The wait dialog is found by its "waiting" tag; it must be gone or never added.
            Fragment wait = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("waiting");
            assertFalse("wait dialog still up", wait != null && wait.isAdded());
            assertNull(AppRunner.nextStarted());
        } finally {
            AppRunner.server().setRoomStatus("11", 0);
        }
    }
}
