/*
 * Shows a room's catch history in a list and reports a downward pull at the top of the list to an
 * outside callback. newInstance stores the room id in the arguments, and initViews reads it back.
 * initViews also wires a touch listener and a scroll listener that share the gesture state, then
 * fetches the history through GameApi and adds the result to the adapter. setLoadMoreListener
 * supplies the callback. Without one, the pull is ignored.
 */
package live.clawmachine.prize.game.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.google.gson.Gson;

import androidx.annotation.Nullable;

import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.foreground.Callback;
import live.clawmachine.prize.game.modle.entity.RoomCatchRecordEntity;
import live.clawmachine.prize.game.modle.http.GameApi;
import live.clawmachine.prize.game.modle.http.ResultCallback;
import live.clawmachine.prize.game.ui.adapter.PlayCatchRecordAdapter;
import live.clawmachine.prize.game.ui.widget.FullyLinearLayoutManager;
import live.clawmachine.prize.game.util.CodedValue;

public class SwDollCatchRecordFragment extends SwBaseLazyFragment {

    /**
     * Argument key written by newInstance and read back in initViews.
     */
    private static final String ROOM_ID_KEY = "room_id";

    @Bind(R.id.record_recycler_view)
    RecyclerView mRecordRecyclerView;

    private PlayCatchRecordAdapter recordAdapter;
    private FullyLinearLayoutManager layoutManager;
    /**
     * Y positions of the latest touch down and touch up. Their difference decides isScrollingDown.
     */
    private float downY, upY;
    /**
     * Written by the touch listener and read by the scroll listener, so a pull is acted on only
     * after the gesture that caused it.
     */
    private boolean isScrollingDown;
    /**
     * Optional. While it is null, a pull at the top does nothing.
     */
    private Callback loadMoreListener;

    public static SwDollCatchRecordFragment newInstance(String roomId) {
        SwDollCatchRecordFragment fragment = new SwDollCatchRecordFragment();
        Bundle args = new Bundle(1);
        args.putString(ROOM_ID_KEY, roomId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.panda_fragment_doll_info_catch_record;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void onBaseEvent(CodedValue codedValue) {

    }

    @Override
    protected void onResumeHook() {
    }

    @Override
    protected void onPauseHook() {

    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void initViews() {
        // Needs the arguments as written by newInstance. A fragment created without them has no
        // room id here.
        final String roomId = getArguments().getString(ROOM_ID_KEY);
        recordAdapter = new PlayCatchRecordAdapter();
        layoutManager = new FullyLinearLayoutManager(getContext());
        mRecordRecyclerView.setLayoutManager(layoutManager);
        mRecordRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The callback fires only when all of these hold: scrolling has stopped, item 0 is
                // fully visible, the list cannot scroll further up, and the last gesture moved
                // downward.
                int topVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                if (isScrollingDown && topVisibleItemPosition == 0 && newState ==
                        RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(-1) &&
                        loadMoreListener != null) {
                    loadMoreListener.execute();
                }
            }
        });
        // Remember whether the last gesture pulled the list downwards
        mRecordRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        upY = event.getY();
                        break;
                }

                // Recomputed on every event, including moves, but only down and up change the two
                // values. For example, down at y=200 and up at y=350 gives 150, which counts as
                // downward.
                isScrollingDown = upY - downY > 0;
                return false;
            }
        });
        mRecordRecyclerView.setAdapter(recordAdapter);
        GameApi.getRoomCatchHistory(roomId, new ResultCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                // The response can arrive after the screen is gone, so nothing is touched once the
                // activity is missing, destroyed or finishing.
                if (getActivity() == null || getActivity().isDestroyed() ||
                        getActivity().isFinishing()) {
                    return;
                }

                // The data string is parsed as JSON into a RoomCatchRecordEntity, and its grab
                // list is appended to the adapter.
                RoomCatchRecordEntity entity = new Gson().fromJson(data, RoomCatchRecordEntity
                        .class);
                recordAdapter.addRecords(entity.getGrabList());
            }

            @Override
            public void onError(int code, String msg) {
                // Unlike the success path, an activity that is finishing but not yet destroyed
                // still shows the toast. The toast uses the application context.
                if (getActivity() == null || getActivity().isDestroyed()) {
                    return;
                }

                Toast.makeText(getActivity().getApplicationContext(), msg, Toast.LENGTH_SHORT)
                        .show();
            }
        });
    }

    public void setLoadMoreListener(Callback loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override protected View getEmptyView() {
        return null;
    }
}
