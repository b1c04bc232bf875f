/*
 * Swaps another view into the slot the original view holds in its parent, and can put the original
 * back. On the first swap it records the parent, the position and the layout params.
 */
package live.clawmachine.prize.game.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ContentHolderImpl implements ContentHolder {
    private View view;
    private View currentView;
    private ViewGroup parent;
    private int childIndex;
    /**
     * Taken from the original view, so every replacement, inflated without a parent, gets the
     * original's size rules.
     */
    private ViewGroup.LayoutParams layoutParams;

    public ContentHolderImpl(View view) {
        this.view = view;
    }

    /**
     * If the original has no parent, the activity's android.R.id.content group is used instead; if
     * the view is not among that group's children, childIndex stays 0.
     */
    private void captureParent() {
        layoutParams = view.getLayoutParams();
        if (view.getParent() != null) {
            parent = (ViewGroup) view.getParent();
        } else {
            View root = view.getRootView();
            parent = (ViewGroup) root.findViewById(android.R.id.content);
        }

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (view == child) {
                childIndex = i;
                break;
            }
        }

        currentView = view;
    }

    @Override
    public void restoreView() {
        replaceView(view);
    }

    @Override
    public View getCurrentView() {
        return currentView;
    }

    @Override
    public Context getContext() {
        return view.getContext();
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void replaceView(View view) {
        if (parent == null) {
            captureParent();
        }
        currentView = view;
        // Swapping in the view already in the slot does nothing. Otherwise the new view is first
        // detached from any old parent, since a view can have only one, and then inserted at the
        // same index.
        if (parent.getChildAt(childIndex) != view) {
            ViewGroup viewParent = (ViewGroup) view.getParent();
            if (viewParent != null) {
                viewParent.removeView(view);
            }
            parent.removeViewAt(childIndex);
            parent.addView(view, childIndex, layoutParams);
        }
    }

    @Override
    public View inflateView(int layoutId) {
        return LayoutInflater.from(view.getContext()).inflate(layoutId, null);
    }
}
