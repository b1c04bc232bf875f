package com.paypal.android.sdk.payments;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.paypal.android.sdk.StringResolver;

// Stand-in for the PayPal SDK's consent layout (obfuscated there), built in code: a title bar for
// the action bar, a column of texts (a scope's title and details when one is given) and a back button.
final class ConsentLayout {
    final LinearLayout root;
    final TextView toolbar;
    final LinearLayout content;
    final Button backButton;

    ConsentLayout(Activity activity, ConsentScope scope) {
        root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        toolbar = new TextView(activity);
        content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        backButton = new Button(activity);
        root.addView(content);
        root.addView(backButton);
        if (scope != null) {
            addText(StringResolver.resolve(scope.title));
            addText(StringResolver.resolve(scope.details));
        }
    }

    TextView addText(CharSequence text) {
        TextView view = new TextView(content.getContext());
        view.setText(text);
        view.setPadding(24, 16, 24, 16);
        content.addView(view);
        return view;
    }
}
