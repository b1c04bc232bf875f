/*
 * Shows a non-cancelable win dialog whose only content is the prize image of a LotteryEntity
 * passed in through the arguments. Glide loads the image after the view is created. Tapping the
 * image dismisses the dialog and then notifies an optional OnWinClickListener.
 */
package live.clawmachine.prize.game.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.modle.entity.LotteryEntity;

/**
 * Un DialogFragment simple.
 */
public class PandaWinDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * A plain field rather than an argument, so it has to be set with setListener on this
     * instance; when it is null, a tap only dismisses.
     */
    private OnWinClickListener listener;

    @Bind(R.id.win_bg)
    ImageView mWinIcon;

    /**
     * 中奖
     */
    public static PandaWinDialogFragment newInstance(LotteryEntity item) {
        Bundle args = new Bundle();
        args.putSerializable("item_info", item);
        PandaWinDialogFragment fragment = new PandaWinDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.win_bg) {
            // dismissAllowingStateLoss lets the tap close the dialog even after the activity has
            // saved its state, where a plain dismiss would throw.
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onWinClick();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.panda_dialog_win, container);
        ButterKnife.bind(this, view);
        // Back presses and outside taps cannot close the dialog, so here the image tap is what
        // closes it; the transparent window background leaves just the image visible.
        setCancelable(false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        LotteryEntity item = (LotteryEntity) getArguments().getSerializable("item_info");
        if (item != null) {
            Glide.with(getActivity()).load(item.getImage1()).into(mWinIcon);
        }
        mWinIcon.setOnClickListener(this);
    }

    public void setListener(OnWinClickListener listener) {
        this.listener = listener;
    }

    public interface OnWinClickListener {
        void onWinClick();
    }
}
