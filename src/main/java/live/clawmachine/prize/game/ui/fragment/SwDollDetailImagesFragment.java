/*
 * Shows a list of strings taken from the arguments and reports a downward pull at the top of the
 * list to an outside callback. newInstance stores the list, and initViews reads it back and hands
 * it to PlayDollImagesAdapter. A touch listener records the direction of the last gesture. The
 * scroll listener checks that direction before calling the callback given to setLoadMoreListener.
 */
package live.clawmachine.prize.game.ui.fragment;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import java.util.ArrayList;

import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.foreground.Callback;
import live.clawmachine.prize.game.ui.adapter.PlayDollImagesAdapter;
import live.clawmachine.prize.game.ui.widget.FullyLinearLayoutManager;
import live.clawmachine.prize.game.util.CodedValue;

public class SwDollDetailImagesFragment extends SwBaseLazyFragment {

    private static final String IMAGES_KEY = "images";

    @Bind(R.id.image_recycler_view)
    RecyclerView mImageRecyclerView;

    private float downY, upY;
    private FullyLinearLayoutManager layoutManager;
    /**
     * Written by the touch listener and read by the scroll listener. It is true when the last
     * gesture ended below where it began.
     */
    private boolean canLoadMore;
    /**
     * Optional. While it is null, a pull at the top does nothing.
     */
    private Callback loadMoreListener;

    public static SwDollDetailImagesFragment newInstance(ArrayList<String> images) {
        SwDollDetailImagesFragment fragment = new SwDollDetailImagesFragment();
        Bundle args = new Bundle(1);
        args.putStringArrayList(IMAGES_KEY, images);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.panda_fragment_doll_info_images;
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

    @Override protected void initViews() {
        // Needs the arguments as written by newInstance under IMAGES_KEY.
        final ArrayList<String> images = getArguments().getStringArrayList(IMAGES_KEY);
        layoutManager = new FullyLinearLayoutManager(getContext());
        mImageRecyclerView.setLayoutManager(layoutManager);
        // Declares that adapter changes do not change the list's own size. The adapter gets its
        // data only once, in initViews.
        mImageRecyclerView.setHasFixedSize(true);
        mImageRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                int topVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                // The callback fires only when scrolling settles with item 0 fully visible, no
                // room left to scroll up, and a downward last gesture.
                if (canLoadMore && topVisibleItemPosition == 0 && newState ==
                        RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(-1) &&
                        loadMoreListener != null) {
                    loadMoreListener.execute();
                }
            }
        });
        // Remember whether the last gesture pulled the list downwards
        mImageRecyclerView.setOnTouchListener(new View.OnTouchListener() {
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

                // Down at y=100 and up at y=40 gives -60, so canLoadMore becomes false. Both
                // values persist from one gesture to the next.
                canLoadMore = upY - downY > 0;
                return false;
            }
        });
        // The argument list goes straight to the adapter, which gets no other data.
        mImageRecyclerView.setAdapter(new PlayDollImagesAdapter(images));
    }

    public void setLoadMoreListener(Callback loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override protected View getEmptyView() {
        return null;
    }
}
