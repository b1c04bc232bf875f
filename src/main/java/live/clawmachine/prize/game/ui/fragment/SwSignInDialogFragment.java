/*
 * Shows a daily sign-in reward dialog built from a SigninInfoEntity passed in the fragment
 * arguments. newInstance stores the entity under the "info" key. onCreateView inflates and binds
 * the views, and onViewCreated then calls setupViews. setupViews reads the entity back, fills a
 * three-column grid with six day entries, and shows the seventh day's coins as separate text. Call
 * setClickListener before the view is created, because setupViews copies the listener onto the
 * sign-in button only once.
 */
package live.clawmachine.prize.game.ui.fragment;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.modle.entity.SigninCoinEntitiy;
import live.clawmachine.prize.game.modle.entity.SigninInfoEntity;
import live.clawmachine.prize.game.ui.adapter.SigninAdapter;
import live.clawmachine.prize.game.util.CommonUtils;

public class SwSignInDialogFragment extends DialogFragment {
    @Bind(R.id.recycleview_signin)
    RecyclerView rvSigninDayCoins;

    @Bind(R.id.btn_signin)
    ImageView ivSignin;

    @Bind(R.id.text_siginin_seven_coin_count)
    TextView tvSevenCoinCount;

    private View.OnClickListener clickListener;

    private SigninAdapter adapter;
    private SigninInfoEntity info;
    private GridLayoutManager layoutManager;

    public SwSignInDialogFragment() {
    }

    /**
     * The entity goes through a Bundle as a Serializable, so it has to be Serializable to be
     * stored here and read back in setupViews.
     */
    public static SwSignInDialogFragment newInstance(SigninInfoEntity info) {
        Bundle args = new Bundle();
        args.putSerializable("info", info);
        SwSignInDialogFragment fragment = new SwSignInDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.panda_dialog_signin, container);
        ButterKnife.bind(this, v);
        setCancelable(true);
        // The transparent window background lets the dialog's own layout provide the visible
        // shape.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            // The window layout is set in onStart because the dialog exists by then; the width is
            // fixed at 250dp and the height follows the content.
            int width = CommonUtils.dp2px(250f);
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    public void setupViews() {
        // Only an instance from newInstance has arguments, so one built with the no-argument
        // constructor has nothing to read here.
        info = (SigninInfoEntity) this.getArguments().getSerializable("info");
        layoutManager = new GridLayoutManager(getActivity(), 3);
        rvSigninDayCoins.setLayoutManager(layoutManager);
        adapter = new SigninAdapter(getActivity());
        rvSigninDayCoins.setAdapter(adapter);
        List<SigninCoinEntitiy> list = new ArrayList<>();
        // Day seven is not part of the grid; its reward is shown only as text, for example "x50"
        // when day7 is 50.
        tvSevenCoinCount.setText("x" + info.getSign_list().day7);
        // Each day N counts as signed when getDay_num() is at least N; with day_num 3, days 1 to 3
        // are marked and days 4 to 6 are not.
        list.add(new SigninCoinEntitiy(1, info.getSign_list().day1, info.getDay_num() >= 1));
        list.add(new SigninCoinEntitiy(2, info.getSign_list().day2, info.getDay_num() >= 2));
        list.add(new SigninCoinEntitiy(3, info.getSign_list().day3, info.getDay_num() >= 3));
        list.add(new SigninCoinEntitiy(4, info.getSign_list().day4, info.getDay_num() >= 4));
        list.add(new SigninCoinEntitiy(5, info.getSign_list().day5, info.getDay_num() >= 5));
        list.add(new SigninCoinEntitiy(6, info.getSign_list().day6, info.getDay_num() >= 6));
        adapter.addEntities(list);
        // If setClickListener has not been called yet, this sets a null listener and the button
        // does nothing.
        ivSignin.setOnClickListener(clickListener);
    }
}
