/*
 * Shows the confirmation screen reached after a photo post uploads. It reads no extras and shows
 * no wait dialog; its only control is the toolbar navigation, which leads back.
 */
package live.clawmachine.prize.game.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Bind;

import live.clawmachine.prize.game.R;

/**
 * 晒单成功页面
 */
public class SwSendPlayerShowSucActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mToolbar.setTitle("");
        mToolbar.setNavigationOnClickListener(this);
    }

    @Override
    protected void readExtras(Bundle bundle) {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.panda_activity_send_playershow_suc;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    protected boolean needsWaitDialog() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // The switch has only a default branch, so any click routed here, in practice the toolbar
        // navigation set in initViews, goes back.
        switch (v.getId()) {
            default:
                onBackPressed();
        }
    }
}
