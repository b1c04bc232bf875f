/*
 * Drives the player-show tab end to end against the shared GameServer: paging, pull-to-refresh,
 * likes, comments and replies, blocking, and posting a show with photos. Each test signs a player
 * in, seeds that player's shows through the server, then reaches the feed from the launcher
 * through splash and main. The helpers feed the views synthetic touch events and pump the looper,
 * then read rows back by adapter position. The server is shared by the whole class and keeps every
 * show and request, so the feed also holds the seed data and other tests' shows. Assertions that
 * count requests therefore compare against a snapshot taken inside the test, not against zero.
 */
package live.clawmachine.prize.game.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Map;

import live.clawmachine.prize.game.AppRunner;
import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.modle.entity.UserEntitiy;
import live.clawmachine.prize.game.modle.manager.UserManager;
import live.clawmachine.prize.game.ui.activity.SwMainActivity;
import live.clawmachine.prize.game.ui.activity.SwSendPlayerShowActvitiy;
import live.clawmachine.prize.game.ui.activity.SwSendPlayerShowSucActivity;
import me.iwf.photopicker.PhotoPagerActivity;
import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPickerActivity;
import standin.server.GameServer;

/** The player-show tab (SwCircleFragment, PlayerShowPresenter, PlayerShowListsAdapter) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SwCircleFragmentTest {
    /**
     * Shared by every test in the class; its shows and its request log build up across tests.
     */
    private static GameServer server;

    @BeforeClass
    public static void startServer() {
        server = AppRunner.server();
    }

    /** n shows of the player's delivered order, "<prefix>1" .. "<prefix>n"; the last one's id. */
    private static String shows(UserEntitiy me, String prefix, int n) {
        // All n shows go on one delivered order of the player. With n of 0 the loop never runs and
        // null comes back.
        String order = server.deliveredOrder(me.id, "1"), id = null;
        for (int i = 1; i <= n; i++) id = server.addShow(order, prefix + i);
        return id;
    }

    /** The second tab, reached from the launcher through splash and main (newest shows first). */
    private static RecyclerView openFeed() {
        Application app = RuntimeEnvironment.getApplication();
        Activity screen = AppRunner.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Each step waits up to 8000 ms for the next started screen, and at most 5 steps are
        // taken. If main is not reached by then, the cast below throws.
        for (int n = 0; n < 5 && !(screen instanceof SwMainActivity); n++) screen = AppRunner.startNext(8000);
        ((SwMainActivity) screen).selectTab(1);
        RecyclerView list = screen.findViewById(R.id.rv_player_list);
        // Waits for rows to be laid out as well as loaded, because row() reads view holders, and
        // those exist only for laid-out positions.
        assertTrue(AppRunner.pumpUntil(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0, 20000));
        return list;
    }

    private static View row(RecyclerView list, int i) {
        // The scroll only takes effect after a layout pass, so the pump must run before the view
        // holder lookup. Otherwise the lookup returns null and itemView throws.
        list.scrollToPosition(i);
        AppRunner.pump(100);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String text(RecyclerView list, int i, int id) {
        return ((TextView) row(list, i).findViewById(id)).getText().toString();
    }

    private static void click(RecyclerView list, int i, int id) {
        row(list, i).findViewById(id).performClick();
    }

    /** Brings the last row into view and drags the list up there, letting go at rest, as a person does. */
    private static void scrollToEnd(RecyclerView list) {
        // Jumping to the last position alone does not move the list by touch, so a drag from near
        // the bottom to near the top follows. That upward drag is what the feed's end-of-list
        // check reacts to.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppRunner.pump(100);
        drag(list, list.getHeight() - 10, 10);
    }

    /** A pull from the top of the list, far enough to refresh. Robolectric draws no frames, so the spinner's settle animation is ended by hand. */
    private static void pullToRefresh(RecyclerView list) throws Exception {
        list.scrollToPosition(0);
        AppRunner.pump(100);
        // Relies on the list's direct parent being the SwipeRefreshLayout; any other parent makes
        // this cast fail.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.getParent();
        // A downward drag from y 10 to near the bottom, long enough to cross the refresh trigger
        // distance.
        drag(swipe, 10, list.getHeight() - 10);
        assertTrue(swipe.isRefreshing());
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        // SwipeRefreshLayout holds two children, the list and the spinner. This picks whichever
        // child is not the list and ends its animation, so the refresh callback can run.
        end.invoke(swipe.getChildAt(swipe.getChildAt(0) == list ? 1 : 0));
    }

    private static void drag(View view, int fromY, int toY) {
        // All events share one down time, t, and carry event times measured from it, as a single
        // gesture does.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        // Ten equal steps, 20 ms apart. For a drag from 10 to 790, step 5 lands at 10 + 780 * 5 /
        // 10 = 400.
        for (int k = 1; k <= 10; k++) view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * k, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * k / 10, 0));
        // A last move at the end point, 1000 ms after the start, makes the finger rest before the
        // up. The release then carries almost no velocity and starts no fling.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 100, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, toY, 0));
        AppRunner.pump(100);
    }

    /**
     * Counts every page request the server has seen in the whole run, so callers compare this
     * number with an earlier one from the same test.
     */
    private static int pageRequests() {
        int n = 0;
        for (String r : server.requests()) if (r.equals("appv2/show/index")) n++;
        return n;
    }

    @Test
    public void theFeedPagesToTheEndAndRefreshes() throws Exception {
        // Twelve new shows, newest first, fill page one (10 rows). Position 0 is show 12 and
        // position 9 is show 3, which leaves show 2 for page two.
        shows(AppRunner.signIn("Pat"), "Page show ", 12);
        RecyclerView list = openFeed();
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("Page show 12", text(list, 0, R.id.tv_playershow_content));
        assertEquals("Page show 3", text(list, 9, R.id.tv_playershow_content));

        scrollToEnd(list);
        assertTrue(AppRunner.pumpUntil(() -> list.getAdapter().getItemCount() > 10, 20000));
        // The scroll to the end asked the server for page 2, and its first row is the next older
        // show.
        assertEquals("2", server.lastRequest("appv2/show/index").get("page"));
        assertEquals("Page show 2", text(list, 10, R.id.tv_playershow_content));
        // the rest of the feed (the seed's and other tests' shows) until the last page says "no more"
        int page = 2, rows = list.getAdapter().getItemCount();
        // Stops on the end-of-feed toast, or once 20 pages have loaded. A scroll that brings no
        // rows leaves page unchanged.
        while (!"No more".equals(ShadowToast.getTextOfLatestToast()) && page < 20) {
            scrollToEnd(list);
            if (list.getAdapter().getItemCount() > rows) {
                page++;
                rows = list.getAdapter().getItemCount();
            }
        }
        // Snapshot of page requests once the end is known; the next two checks measure against it.
        int requests = pageRequests();
        assertEquals(String.valueOf(page), server.lastRequest("appv2/show/index").get("page"));
        scrollToEnd(list);
        assertEquals("No more", ShadowToast.getTextOfLatestToast());
        // Reaching the end again only repeats the toast; the request count must not grow.
        assertEquals("a page past the last is not asked for", requests, pageRequests());
        // Position rows - 2 holds a show from the server's seed data, here at the end of the feed.
        assertEquals("Caught this bunny on the first try.", text(list, rows - 2, R.id.tv_playershow_content));

        pullToRefresh(list);
        // A refresh sends exactly one more page request and replaces the whole list with the first
        // 10 rows, rather than adding them to it.
        assertTrue(AppRunner.pumpUntil(() -> pageRequests() == requests + 1 && list.getAdapter().getItemCount() == 10, 20000));
        assertEquals("1", server.lastRequest("appv2/show/index").get("page"));
        assertEquals("Page show 12", text(list, 0, R.id.tv_playershow_content));
    }

    @Test
    public void aLikeAndACommentReachTheServerAndShow() throws Exception {
        UserEntitiy me = AppRunner.signIn("Kim");
        String id = shows(me, "Like show ", 1);
        RecyclerView list = openFeed();
        click(list, 0, R.id.iv_player_show_like);
        // The like count is read from the row after the server answers, so the wait covers the
        // round trip.
        assertTrue(AppRunner.pumpUntil(() -> "1".equals(text(list, 0, R.id.tv_player_show_like_num)), 20000));
        assertEquals(id, server.lastRequest("appv2/show/praise").get("show_id"));

        // The comment button opens a bar in the hosting activity, not in the row.
        click(list, 0, R.id.iv_player_show_commit);
        View bar = ((Activity) list.getContext()).findViewById(R.id.rl_comment_layout);
        EditText box = bar.findViewById(R.id.et_player_show_comment);
        assertEquals(View.VISIBLE, bar.getVisibility());
        box.setText("Lovely bear");
        bar.findViewById(R.id.tv_player_show_btn).performClick();
        assertTrue(AppRunner.pumpUntil(() -> bar.getVisibility() == View.GONE, 20000));
        assertEquals("Comment sent", ShadowToast.getTextOfLatestToast());
        Map<String, String> sent = server.lastRequest("appv2/show/comment");
        assertEquals(id, sent.get("show_id"));
        assertEquals("Lovely bear", sent.get("content"));
        // A comment on the show itself carries an empty uid; only replies name a user.
        assertEquals("", sent.get("uid"));

        // The new comment shows only after the feed is reloaded from the server.
        pullToRefresh(list);
        assertTrue(AppRunner.pumpUntil(() -> list.getAdapter().getItemCount() > 0, 20000));
        RecyclerView comments = row(list, 0).findViewById(R.id.rv_player_show_commit);
        // The rendered line puts U+2002 spaces between name and text; they are turned into plain
        // spaces before comparing.
        assertEquals("Kim: Lovely bear", ((TextView) comments.getChildAt(0).findViewById(R.id.comment_content)).getText().toString().replace('\u2002', ' '));
        // a reply to that comment names whom it answers
        comments.getChildAt(0).findViewById(R.id.comment_layout).performClick();
        assertEquals("Reply to Kim", box.getHint().toString());
        box.setText("Thanks");
        bar.findViewById(R.id.tv_player_show_btn).performClick();
        assertTrue(AppRunner.pumpUntil(() -> bar.getVisibility() == View.GONE, 20000));
        sent = server.lastRequest("appv2/show/comment");
        assertEquals("Thanks", sent.get("content"));
        // The reply carries the answered comment's author, who is Kim here, so it equals the
        // signed-in player's own id.
        assertEquals(me.id, sent.get("uid"));
    }

    @Test
    public void aBlockHidesTheRightPostForTheRestOfTheRun() throws Exception {
        // Newest first, so the rows start with Block show 3, then 2, then 1.
        shows(AppRunner.signIn("Lou"), "Block show ", 3);
        RecyclerView list = openFeed();
        block(list, 0);
        assertEquals("Block show 2", text(list, 0, R.id.tv_playershow_content));
        block(list, 0);
        assertEquals("Block show 1", text(list, 0, R.id.tv_playershow_content));
        // The refreshed page comes from the server again, yet both blocked shows stay hidden, so
        // blocks outlive a reload.
        pullToRefresh(list);
        assertTrue(AppRunner.pumpUntil(() -> list.getAdapter().getItemCount() > 0, 20000));
        assertEquals("Block show 1", text(list, 0, R.id.tv_playershow_content));
    }

    @Test
    public void aLikeAnsweredAfterABlockAboveCountsForItsOwnPost() throws Exception {
        // Rows start as Late like 3, 2, 1 at positions 0, 1, 2.
        shows(AppRunner.signIn("Ada"), "Late like ", 3);
        RecyclerView list = openFeed();
        // A first like answered at once, on Late like 1 at position 2.
        click(list, 2, R.id.iv_player_show_like);
        assertTrue(AppRunner.pumpUntil(() -> "1".equals(text(list, 2, R.id.tv_player_show_like_num)), 20000));
        server.holdAnswers("appv2/show/praise"); // the next like answers late, as on a slow network
        // This like, on Late like 2 at position 1, waits on the held answer. The block then
        // removes Late like 3, so Late like 2 moves to position 0 before the answer arrives.
        click(list, 1, R.id.iv_player_show_like);
        block(list, 0);
        server.holdAnswers(null);
        // The late answer must land on Late like 2, now at position 0. Position 1, Late like 1,
        // must still read 1 and not 2.
        assertTrue(AppRunner.pumpUntil(() -> "1".equals(text(list, 0, R.id.tv_player_show_like_num)), 10000));
        assertEquals("Late like 2", text(list, 0, R.id.tv_playershow_content));
        assertEquals("1", text(list, 1, R.id.tv_player_show_like_num));
    }

    private static void block(RecyclerView list, int i) {
        click(list, i, R.id.ll_player_show_block);
        // Blocking asks for confirmation first; the positive button confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRunner.pump(200);
    }

    @Test
    public void aShowWithTwoPhotosAndTextIsPostedAndThenListed() throws Exception {
        UserEntitiy me = AppRunner.signIn("Zoe");
        // A delivered order with no show yet, so it can appear in the order chooser.
        String order = server.deliveredOrder(me.id, "2");
        RecyclerView list = openFeed();
        ((Activity) list.getContext()).findViewById(R.id.btn_circle_send).performClick();
        Activity choose = AppRunner.startNext(5000);
        RecyclerView orders = choose.findViewById(R.id.rv_choose);
        assertTrue(AppRunner.pumpUntil(() -> orders.getChildCount() > 0, 20000));
        orders.getChildAt(0).findViewById(R.id.order_item_btn).performClick();
        Activity send = AppRunner.startNext(5000);
        // The chosen order's id travels to the send screen under the "id" extra.
        assertEquals(order, send.getIntent().getStringExtra("id"));

        // The first tap on the add slot asks for storage permission.
        addSlot(send).performClick();
        // The second tap comes while the first request is still open. The test expects it to be
        // answered at once with nothing granted, which shows the permission tip.
        addSlot(send).performClick(); // while the system asks: Android answers this one at once, empty
        assertEquals(send.getString(R.string.permission_need_tip), ShadowToast.getTextOfLatestToast());
        grantAndPick(send, image("a.jpg"), image("b.png"));
        ((EditText) send.findViewById(R.id.tv_player_show_content)).setText("Bunny is home");
        send.findViewById(R.id.tv_send_playershow_btn).performClick();
        // The success screen follows within 20 seconds, and the send screen finishes.
        Activity done = AppRunner.startNext(20000);
        assertEquals(SwSendPlayerShowSucActivity.class, done.getClass());
        assertTrue(send.isFinishing());
        Map<String, String> sent = server.lastRequest("appv2/show/submit");
        assertEquals(order, sent.get("expressid"));
        // The submit names the order under "expressid" and sends the app token under "t".
        assertEquals(UserManager.getInstance().getAppToken(), sent.get("t"));

        pullToRefresh(list);
        assertTrue(AppRunner.pumpUntil(() -> list.getAdapter().getItemCount() > 0, 20000));
        assertEquals("Bunny is home", text(list, 0, R.id.tv_playershow_content));
        RecyclerView photos = row(list, 0).findViewById(R.id.rv_player_show_photo);
        assertEquals(2, photos.getAdapter().getItemCount());
        // a tap opens the preview of the photos the server now serves
        photos.getChildAt(1).findViewById(R.id.player_show_image).performClick();
        Intent preview = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(PhotoPagerActivity.class.getName(), preview.getComponent().getClassName());
        ArrayList<String> urls = preview.getStringArrayListExtra("photos");
        assertEquals(1, preview.getIntExtra("current_item", -1));
        assertEquals(2, urls.size());
        assertTrue(urls.get(0).startsWith(server.baseUrl() + "uploads/"));
        // the PNG went through the compressor, which writes JPEG
        byte[] served = new URL(urls.get(1)).openStream().readAllBytes();
        assertEquals(0xd8ff, (served[0] & 0xff) | (served[1] & 0xff) << 8);
    }

    @Test
    public void anEmptyTextShowsItsTipAndSendsNothing() throws Exception {
        UserEntitiy me = AppRunner.signIn("Max");
        Application app = RuntimeEnvironment.getApplication();
        // Opens the send screen directly with an order id, skipping the feed and the chooser.
        Activity send = AppRunner.start(new Intent(app, SwSendPlayerShowActvitiy.class).putExtra("id", server.deliveredOrder(me.id, "3")));
        pickPhotos(send, image("c.jpg"));
        // Only requests after this index count, because the log holds everything earlier in the
        // run.
        int requests = server.requests().size();
        send.findViewById(R.id.tv_send_playershow_btn).performClick();
        AppRunner.pump(500);
        assertEquals("Please write something", ShadowToast.getTextOfLatestToast());
        // No submit request is sent, and the screen stays open for the text to be added.
        assertFalse(server.requests().subList(requests, server.requests().size()).contains("appv2/show/submit"));
        assertFalse(send.isFinishing());
    }

    /** A real image file, as a camera or gallery leaves one. */
    private static File image(String name) throws Exception {
        // Draws a 640x480 image with one set pixel.
        BufferedImage picture = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        picture.setRGB(10, 10, 0xff8800);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // The format comes from the text after the first '.', and "jpg" becomes "jpeg" for the
        // ImageIO writer: "b.png" gives png, "a.jpg" gives jpeg. A name with no '.' uses the whole
        // name as the format.
        ImageIO.write(picture, name.substring(name.indexOf('.') + 1).replace("jpg", "jpeg"), file);
        return file;
    }

    private static View addSlot(Activity send) {
        RecyclerView grid = send.findViewById(R.id.rv_send_playershow);
        // Takes the grid's last child as the add slot, so it must be laid out after the chosen
        // photos.
        return grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.select_photo_item);
    }

    /** Taps the add slot, grants storage as the person would, and hands back the picker's choice. */
    private static void pickPhotos(Activity send, File... files) {
        addSlot(send).performClick();
        grantAndPick(send, files);
    }

    private static void grantAndPick(Activity send, File... files) {
        // Grants exactly what the screen last asked for, then reports the result to the activity
        // as granted.
        String[] asked = shadowOf(send).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        send.onRequestPermissionsResult(120, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        // The grant must start the picker for a result; that intent is what receives the chosen
        // paths below.
        Intent picker = shadowOf(send).getNextStartedActivityForResult().intent;
        while (AppRunner.nextStarted() != null) {
            // the host's list of started screens may hold the picker too: this test answers it
        }
        assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<>();
        for (File f : files) paths.add(f.getPath());
        // Answers the picker with RESULT_OK and the file paths, in the order given, as its
        // selection.
        shadowOf(send).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, paths));
        AppRunner.pump(100);
    }
}
