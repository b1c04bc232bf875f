/*
 * Checks that PlayCatchRecordAdapter, fed two separate batches of one record each, ends up with
 * two record rows and a single footer, and that the footer sits at the last position.
 */
package live.clawmachine.prize.game.ui.adapter;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import live.clawmachine.prize.game.modle.entity.RoomCatchRecordEntity.GrabListBean;

/** The room's winners list keeps one footer, last, however often records are added. */
@RunWith(RobolectricTestRunner.class)
public class PlayCatchRecordAdapterTest {
    @Test
    public void aSecondLoadKeepsOneFooterAtTheEnd() {
        PlayCatchRecordAdapter adapter = new PlayCatchRecordAdapter();
        adapter.addRecords(Collections.singletonList(new GrabListBean()));
        adapter.addRecords(Collections.singletonList(new GrabListBean()));
        // Two records and one footer; a footer added on every load would make this 4 and push a
        // second footer into the list.
        assertEquals(3, adapter.getItemCount());
        assertEquals(1, adapter.getItemViewType(1));
        assertEquals(2, adapter.getItemViewType(2));
    }
}
