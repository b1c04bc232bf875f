package live.clawmachine.prize.game.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;

import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.modle.entity.CategorySelectInfo;
import live.clawmachine.prize.game.modle.entity.MailToyBean;
import live.clawmachine.prize.game.modle.entity.PostToyInfo;
import live.clawmachine.prize.game.ui.adapter.RequestSelectCategoryAdapter;
import live.clawmachine.prize.game.ui.widget.OnIndexSelectedListener;

/**
 * Lets the user choose one category (size, colour ...) of a toy to ship, from the toy's attribute
 * list. Only categories in stock can be chosen (see RequestSelectCategoryAdapter); the choice goes to
 * the callback and the dialog closes.
 */
public class RequestSelectCategoryFragment extends DialogFragment implements OnIndexSelectedListener {

    public interface CategorySelectCallback {
        void onCategorySelected(CategorySelectInfo selectInfo);
    }

    private static final String KEY_TOY = "toy";

    /** Only set through setCallback, so it is lost if the dialog is recreated. */
    private CategorySelectCallback callback;
    private RequestSelectCategoryAdapter adapter;

    public static RequestSelectCategoryFragment newInstance(MailToyBean toy) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_TOY, toy);
        RequestSelectCategoryFragment fragment = new RequestSelectCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setCallback(CategorySelectCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PostToyInfo.ListArrBean toy = getArguments().getParcelable(KEY_TOY);
        adapter = new RequestSelectCategoryAdapter(this);
        if (toy != null && toy.getAttribute() != null) adapter.addCategories(toy.getAttribute());
        return SelectDialogFragment.titledList(getContext(), getString(R.string.order_category_tip), new GridLayoutManager(getContext(), 3), adapter);
    }

    @Override
    public void onIndexSelected(int index) {
        if (callback != null) {
            callback.onCategorySelected(adapter.getCategories().get(index));
        }
        dismissAllowingStateLoss();
    }
}
