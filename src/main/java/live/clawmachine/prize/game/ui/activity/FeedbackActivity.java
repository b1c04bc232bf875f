/*
 * Feedback screen. readExtras stores the "id" extra, which initViews puts into the id field. On
 * submit the wait dialog shows and UserManager is asked to refresh the user data; 500 ms later, on
 * the main thread, the dialog is dismissed, a toast appears and the screen closes.
 */
package live.clawmachine.prize.game.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Bind;

import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.modle.manager.UserManager;

public class FeedbackActivity extends BaseActivity{
    
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    
    @Bind(R.id.et_id)
    EditText tvId;
    
    @Bind(R.id.btn_feedback)
    TextView btnSubmit;
    
    private String userId;
    
    /**
     * Tied to the main looper, so the delayed runnable may touch the dialog and the views.
     */
    private Handler handler=new Handler(Looper.getMainLooper());
    
    @Override
    protected void initViews(Bundle saveInstanceState) {
        mToolbar.setTitle("Feedback");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        
        
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWaitDialog();
                UserManager.getInstance().refreshUserData();
                // Posted after refreshUserData returns, and fires 500 ms later whatever that
                // call's outcome.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissWaitDialog();
                        showToast("Submitted successfully");
                        finish();
                    }
                },500);
                
            }
        });
        
        // userId was set by readExtras before initViews; with no "id" extra it stays null and the
        // field shows empty.
        tvId.setText(userId);
    }
    
    @Override
    protected void readExtras(Bundle extras) {
        userId=extras.getString("id");
    }
    
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_feedback;
    }
    
    @Override
    protected View getLoadingTargetView() {
        // No loading target, so showEmpty and the similar methods would throw on this screen.
        return null;
    }
    
    @Override
    protected boolean usesEventBus() {
        return false;
    }
    
    @Override
    protected boolean needsWaitDialog() {
        // True, so onCreate builds the wait dialog that the submit button shows.
        return true;
    }
}
