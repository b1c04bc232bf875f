/*
 * Shows a loading dialog from a fixed layout and keeps no state of its own. Its show override
 * first commits a transaction that removes this instance, then calls the normal show. Any
 * exception from either step is printed and ignored, so a failed show leaves no dialog and does
 * not crash the caller.
 */
package live.clawmachine.prize.game.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import live.clawmachine.prize.game.R;

/**
 * 1、描述：显示loading
 */
public class SwWaitDialogFragment extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.panda_dialog_waiting, container);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            // The remove is committed before super.show queues its own add, so the two
            // transactions run in that order.
            ft.remove(this);
            ft.commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
