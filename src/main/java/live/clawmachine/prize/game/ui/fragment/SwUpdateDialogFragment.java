/*
 * Shows a prompt to update the app, with its text taken from the new-version info stored in
 * AppPreferences. The cancel and confirm buttons both use the fragment as their click listener.
 * Confirm opens the store page for this app's own package, and either button then closes the
 * dialog. The dialog also closes itself in onPause, so it is gone once the host leaves the
 * foreground.
 */
package live.clawmachine.prize.game.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.modle.manager.AppPreferences;

/**
 * 1、描述：了解软件版本更新
 */

public class SwUpdateDialogFragment extends DialogFragment implements View.OnClickListener {

    private static final String TAG = SwUpdateDialogFragment.class.getSimpleName();
    @Bind(R.id.cancel)
    TextView mCancel;
    @Bind(R.id.confirm)
    TextView mConfirm;
    @Bind(R.id.description)
    TextView mDescription;


    /**
     * If no installed app can open the market URI, the ActivityNotFoundException is caught and a
     * toast is shown instead.
     */
    public void openMarket(Context mContext, String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(mContext, R.string.no_function_tip, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        // Only confirm opens the store. Cancel, or any other view wired to this listener, just
        // falls through to the dismissal below.
        if (v.getId() == R.id.confirm) {
            // 打开google play
            openMarket(getActivity(), getActivity().getPackageName());
        }
        // dismissAllowingStateLoss avoids the exception a normal dismiss throws after the host's
        // state has been saved.
        dismissAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.panda_dialog_update, container, false);
        ButterKnife.bind(this, v);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        mCancel.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
        // The description is read from AppPreferences when the view is built, so new version info
        // must be stored before the dialog is shown.
        mDescription.setText(AppPreferences.getNewVersionInfo().mDescription);
        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause closes the dialog, so it is not brought back when the user returns to the
        // screen.
        dismissAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
