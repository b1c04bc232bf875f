/*
 * Draws a user ID as a row of colored stripes, one per character, inside the user_id_container of
 * layout_user_id. Each character must be a digit, and its value picks the matching color from
 * NUMBER_COLORS.
 */
package live.clawmachine.prize.game.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import live.clawmachine.prize.game.R;

public class UserIDView extends LinearLayout {
    private ViewGroup container;
    private Context context;
    /**
     * Indexed by digit value 0–9, so the array order must match the color resource numbering.
     */
    private static final int[] NUMBER_COLORS = {
            R.color.color_number_0,
            R.color.color_number_1,
            R.color.color_number_2,
            R.color.color_number_3,
            R.color.color_number_4,
            R.color.color_number_5,
            R.color.color_number_6,
            R.color.color_number_7,
            R.color.color_number_8,
            R.color.color_number_9
    };

    public UserIDView(Context context) {
        super(context);
        initView(context);
    }

    public UserIDView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.layout_user_id, this);
        container = v.findViewById(R.id.user_id_container);

    }

    public void setUserId(String userId) {
        // An empty ID adds nothing. Otherwise, stripes are appended after any already in the
        // container, which this method never clears.
        if(userId.isEmpty())
            return;

        char[] chars = userId.toCharArray();

        for(int i=0; i<chars.length; i++) {
            View view = createDigitView(chars[i]);
            container.addView(view);
        }
    }

    private View createDigitView(char ch) {
        View digitView = new View(context);
        // Each stripe fills its parent with weight 1, so in a LinearLayout container the stripes
        // share the space equally.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, 1);
        digitView.setLayoutParams(params);

        // For "407" the stripes use color_number_4, _0 and _7; any non-digit character makes
        // Integer.valueOf throw NumberFormatException.
        int number = Integer.valueOf(String.valueOf(ch));
        digitView.setBackgroundColor(getResources().getColor(NUMBER_COLORS[number]));
        return digitView;
    }
}
