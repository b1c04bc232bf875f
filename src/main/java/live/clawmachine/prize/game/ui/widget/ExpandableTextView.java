/*
 * Shows text that collapses to three lines, with a show-more/hide toggle, when it runs longer than
 * three lines. expandState holds what the next updateToggleState call will do: 0 shows everything
 * with no toggle, 2 collapses and moves to 1, and 1 expands and moves to 2. setContent resets the
 * state to 0, then reads the laid-out line count once before drawing to decide whether to
 * collapse. Each click on the toggle calls updateToggleState to flip between the two states.
 */
package live.clawmachine.prize.game.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.util.Logger;

public class ExpandableTextView extends LinearLayout {

    private TextView contentView;
    private TextView toggleView;
    private int expandState = 0;

    public ExpandableTextView(Context context) {
        super(context);
    }

    public void setContent(String content) {
        // The new text starts in full with no toggle, whatever the text before it was.
        expandState = 0;
        updateToggleState();
        contentView.setText(content);
        // Posting and then waiting for the pre-draw pass means the line count is read only after
        // the new text has been laid out.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                contentView.getViewTreeObserver().addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {

                            @Override
                            public boolean onPreDraw() {
                                // Removing itself first keeps this check to a single run per
                                // setContent call.
                                contentView.getViewTreeObserver().removeOnPreDrawListener(this);
                                Logger.logDebug("textView.getLineCount()==" + contentView.getLineCount());
                                // More than 3 lines sets state 2, and the update then collapses to
                                // 3 lines with "show more", leaving state 1. Shorter text stays in
                                // full with no toggle.
                                if (contentView.getLineCount() > 3) {
                                    expandState = 2;
                                    updateToggleState();
                                }
                                return true;
                            }
                        });
            }
        });
    }

    /**
     * Applies the given state at once; for example, 2 collapses the text now and leaves 1, so the
     * next click expands it.
     */
    public void setHideOrShow(int state) {
        expandState = state;
        updateToggleState();
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor inflates the layout and looks up contentView and toggleView, which
        // setContent and updateToggleState rely on.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.panda_widget_showmore, this);
        contentView = (TextView) findViewById(R.id.content);
        toggleView = (TextView) findViewById(R.id.hide_show);
        toggleView.setVisibility(View.GONE);
        toggleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                updateToggleState();
            }
        });
    }

    public void updateToggleState() {
        if (expandState == 0) {
            toggleView.setVisibility(View.GONE);
            // 100 lines serves as the uncollapsed limit.
            contentView.setMaxLines(100);
        } else if (expandState == 2) {
            toggleView.setVisibility(View.VISIBLE);
            toggleView.setText(R.string.text_btn_showmore);
            contentView.setMaxLines(3);
            expandState = 1;
        } else if (expandState == 1) {
            toggleView.setVisibility(View.VISIBLE);
            toggleView.setText(R.string.text_btn_hide);
            contentView.setMaxLines(100);
            expandState = 2;
        }
    }

}
