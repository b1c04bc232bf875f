/*
 * Shows a bottom dialog that lists player shows for one goods id, loaded page by page. setupViews
 * reads the id from the arguments, wires the list, scroll controller and adapter, then requests
 * the first page. Each response is parsed with Gson and appended by showPlayers, which uses the
 * page count to decide whether more pages exist. Reaching the list end calls onLoadMore, which
 * advances page and requests the next one, and showError takes a failed page back.
 */
package live.clawmachine.prize.game.ui.fragment;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.modle.entity.PlayerShowCommitEntity;
import live.clawmachine.prize.game.modle.entity.PlayerShowEntity;
import live.clawmachine.prize.game.modle.entity.PlayerShowListEntity;
import live.clawmachine.prize.game.modle.http.ResultCallback;
import live.clawmachine.prize.game.modle.http.GameApi;
import live.clawmachine.prize.game.ui.adapter.PlayerShowDialogListsAdapter;
import live.clawmachine.prize.game.ui.widget.LoadDataScrollController;

public class PlayerShowDialogFragment extends DialogFragment implements View.OnClickListener, LoadDataScrollController.LoadMoreListener, PlayerShowDialogListsAdapter.OnItemActionListener {
    @Bind(R.id.rv_player_list)
    RecyclerView recyclePlayerView;
    @Bind(R.id.dialog_close)
    ImageView ivClose;
    private LinearLayoutManager layoutManager;
    private PlayerShowDialogListsAdapter adapter;
    private LoadDataScrollController scrollController;
    /**
     * Starts false and is set only in showPlayers, once the adapter holds items; while it is
     * false, onLoadMore shows the no-more message instead of requesting.
     */
    private boolean hasMore;
    /**
     * 1-based number of the last page requested. onLoadMore increments it before asking for the
     * next page, and a failed next page takes it back, so the next scroll asks for it again.
     */
    private int page = 1;
    private String goodsId;

    /**
     * goodsId travels in the arguments bundle, which the framework keeps across fragment
     * recreation, and setupViews reads it back under the same key.
     */
    public static PlayerShowDialogFragment newInstance(String goodsId) {
        Bundle bundle = new Bundle();
        bundle.putString("goodsId", goodsId);
        PlayerShowDialogFragment fragment = new PlayerShowDialogFragment();
        fragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomDialogStyle);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void showPlayers(PlayerShowListEntity entity) {
        // Clearing the loading flag first lets the scroll controller trigger the next load.
        scrollController.setLoading(false);
        adapter.addEntities(entity.getShowList());
        // Example: with pageCount 3, pages 1 and 2 set hasMore true and page 3 sets it false;
        // while the adapter is empty, hasMore keeps its previous value.
        if (adapter.getItemCount() != 0) {
            int pageCount = entity.getPages().getPageCount();
            if (page < pageCount) {
                hasMore = true;
            } else {
                hasMore = false;
            }
        }
    }

    /**
     * The callback hands success to showPlayers and failure to showError; the parameter shadows
     * the field, so the page field is not changed here.
     */
    public void loadPage(int page) {
        GameApi.getPlayerShowList(new ResultCallback() {
            @Override
            public void onSuccess(int code, String message, String body) {
                PlayerShowListEntity entity = new Gson().fromJson(body, PlayerShowListEntity.class);
                showPlayers(entity);
            }

            @Override
            public void onError(int code, String message) {
                showError(message);
            }
        }, page, goodsId);
    }

    /**
     * isDestroyed needs API 17. A failed next page is taken back from page; nothing else is reset
     * or shown once the host activity is gone or finishing.
     */
    @TargetApi(17)
    public void showError(String message) {
        // Page 1 is never taken back, so after a failed first load page stays 1.
        if (page > 1) {
            page--;
        }
        if (getActivity() != null) {
            if (!getActivity().isDestroyed()) {
                if (!getActivity().isFinishing()) {
                    scrollController.setLoading(false);
                    showToast(message);
                }
            }
        }
    }


    protected void showToast(String msg) {
        // A failure without a message shows no toast.
        if (msg != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.dialog_close:
                // Unlike dismiss, dismissAllowingStateLoss does not throw when the host's state
                // has already been saved.
                dismissAllowingStateLoss();
                break;
        }

    }

    @Override
    public void onItemAction(View view, PlayerShowEntity showEntity, int index, PlayerShowCommitEntity commitEntity) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_playershow, container);
        ButterKnife.bind(this, view);
        setCancelable(true);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        @SuppressWarnings("ConstantConditions") Dialog dialog = getDialog();

        if (null != dialog) {
            // The window exists once super.onStart has run; it is pinned to the bottom at full
            // width and two thirds of the height, so a 1920-pixel-high screen gives 1280.
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int width = dm.widthPixels;
            int height = dm.heightPixels;
            dialog.getWindow().setLayout(width, 2 * height / 3);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupViews uses the bound views, so it must run after onCreateView has bound them.
        setupViews();
    }

    @Override
    public void onLoadMore() {
        if (hasMore) {
            // Example: after page 2 of 3 loads, page becomes 3 and is requested; the loading flag
            // stays true until showPlayers or a shown error clears it.
            page++;
            loadPage(page);
            scrollController.setLoading(true);
        } else {
            showToast(getResources().getString(R.string.no_more));
        }
    }


    @Override
    public void onEmptyClick() {
    }


    public void setupViews() {
        // goodsId must be read before the loadPage call below, since the request takes it from
        // this field.
        goodsId = getArguments().getString("goodsId");
        ivClose.setOnClickListener(this);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclePlayerView.setLayoutManager(layoutManager);

        scrollController = new LoadDataScrollController(this);
        recyclePlayerView.addOnScrollListener(scrollController);

        adapter = new PlayerShowDialogListsAdapter(getActivity(), this);
        recyclePlayerView.setAdapter(adapter);
        loadPage(page);
    }
}
