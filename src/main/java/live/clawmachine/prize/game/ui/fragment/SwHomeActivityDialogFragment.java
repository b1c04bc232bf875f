/*
 * Shows a non-cancellable dialog with one image for a parcelable ActivityInfoEntity passed in the
 * arguments. newInstance stores the entity under "info", and onCreateView inflates and binds the
 * views. onViewCreated reads the entity back, loads its image with Glide and attaches click
 * handling. Tapping the image passes the entity to CommonHelper.dispatchActivityInfo and closes
 * the dialog. The close icon only closes it.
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
import live.clawmachine.prize.game.modle.entity.ActivityInfoEntity;
import live.clawmachine.prize.game.ui.activity.BaseActivity;
import live.clawmachine.prize.game.util.CommonHelper;

public class SwHomeActivityDialogFragment extends DialogFragment implements View
        .OnClickListener {

    @Bind(R.id.activity_img)
    ImageView mActivityImg;


    @Bind(R.id.close_activity)
    ImageView mCloseActivity;
    /**
     * Set in onViewCreated, which runs before the click listeners that read it are attached.
     */
    private ActivityInfoEntity activityInfo;

    public static SwHomeActivityDialogFragment newInstance(ActivityInfoEntity info) {

        Bundle args = new Bundle();
        args.putParcelable("info", info);
        SwHomeActivityDialogFragment fragment = new SwHomeActivityDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_img:
                // The host activity is cast to BaseActivity, so the dialog has to be shown from
                // one.
                CommonHelper.dispatchActivityInfo((BaseActivity) getActivity(), activityInfo);
                // dismissAllowingStateLoss still closes the dialog after its state has been saved,
                // where dismiss would throw.
                dismissAllowingStateLoss();
                break;
            case R.id.close_activity:
                dismissAllowingStateLoss();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable
                                     Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.panda_dialog_home_activity, container);
        ButterKnife.bind(this, view);
        // The transparent window background leaves only the inflated layout visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside touches do not close it, so only the two taps handled in
        // onClick can.
        setCancelable(false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The key has to match the one written in newInstance.
        activityInfo = getArguments().getParcelable("info");
        Glide.with(getActivity()).load(activityInfo.getImage())
                .into(mActivityImg);
        mActivityImg.setOnClickListener(this);
        mCloseActivity.setOnClickListener(this);
    }
}
