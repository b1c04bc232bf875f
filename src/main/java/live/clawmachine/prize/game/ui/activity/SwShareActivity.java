/*
 * Shows an invite poster and lets the user share the invite on Facebook or through the system
 * share sheet. initViews wires the click and pull-to-refresh listeners, starts loadPoster and
 * creates the Facebook callback manager and dialog. loadPoster asks GameApi for JSON that holds an
 * image URL and an invite object. On success it keeps the invite in inviteInfo, adds the user's
 * token to its URL, makes the share buttons visible and draws the poster. On failure it shows a
 * network error view that reloads when tapped. The share methods read inviteInfo, so they rely on
 * a poster load having succeeded first.
 */
package live.clawmachine.prize.game.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.CallbackManager;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.google.gson.Gson;

import java.io.File;

import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.modle.entity.InviteShareInfo;
import live.clawmachine.prize.game.modle.http.AppException;
import live.clawmachine.prize.game.modle.http.GameApi;
import live.clawmachine.prize.game.modle.http.ResultCallback;
import live.clawmachine.prize.game.modle.manager.UserManager;
import live.clawmachine.prize.game.modle.manager.WSManager;
import live.clawmachine.prize.game.util.Logger;
import live.clawmachine.prize.game.util.NetworkUtils;
import live.clawmachine.prize.game.utils.umeng.ShareHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class SwShareActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tags passed to shareViaFacebook to tell the Facebook button from the Messenger button.
     */
    private static final int FACEBOOK_SHARE = 1;
    private static final int MESSENGER_SHARE = 0;

    @Bind(R.id.share_img)
    ImageView mShare;
    @Bind(R.id.network_exception_layout)
    RelativeLayout mNetworkException;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.share_layout)
    LinearLayout mShareLayout;
    @Bind(R.id.share_to_facebook)
    LinearLayout mShareToFb;
    @Bind(R.id.share_to_fbmessager)
    LinearLayout mShareToFbMessager;
    @Bind(R.id.share_to_twitter)
    LinearLayout mShareToTwitter;
    @Bind(R.id.share_system)
    LinearLayout mShareSystem;

    /**
     * Raw data string of the last poster reply; an empty value means the reply carried nothing to
     * parse.
     */
    private String posterJson;
    /**
     * Bitmap of the poster, filled in by the second Glide load in loadPoster.
     */
    Bitmap posterBitmap;
    private String posterImageUrl;
    private static final String TAG = SwShareActivity.class.getSimpleName();

    /**
     * Parsed invite from the last successful load, with the token already on its URL. It is null
     * until a load parses, and the share buttons that read it are made visible in that same step.
     */
    private InviteShareInfo inviteInfo;

    /**
     * Created in initShare; onActivityResult hands it every result.
     */
    CallbackManager callbackManager;
    ShareDialog shareDialog;


    /**
     * Called at start, on pull-to-refresh and from the error view. Both callbacks return early
     * once the activity is destroyed or finishing, because they touch views.
     */
    private void loadPoster() {
        GameApi.getInvitePoster(new ResultCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                posterJson = data;
                Logger.logError(TAG, "getPoster--->" + posterJson);
                // An empty reply shows the error view only when both network checks report no
                // connection; with a network present nothing else happens here.
                if (TextUtils.isEmpty(posterJson)) {
                    if (!NetworkUtils.isNetworkConnected() && !NetworkUtils.checkNetwork()) {
                        mNetworkException.setVisibility(View.VISIBLE);
                    }
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(posterJson);
                        posterImageUrl = jsonObject.getString("img");
                        String inviteData = jsonObject.getString("invite");

                        // Gson maps the invite text onto InviteShareInfo.
                        inviteInfo = new Gson().fromJson(inviteData, InviteShareInfo.class);
                        // The token is added once here, so every later share sends the tokenized
                        // URL.
                        inviteInfo.setUrl(appendInviteToken(inviteInfo.getUrl()));
                        mShareLayout.setVisibility(View.VISIBLE);
                    } catch (JSONException e) {
                        // A poster without its image or invite, or no JSON at all, fails as a failed request does.
                        onError(AppException.TYPE_JSON, e.getMessage());
                        return;
                    }
                    // The poster loads twice: once straight into the ImageView for display, and
                    // once into a target that keeps the bitmap and stops the refresh spinner.
                    Glide.with(getApplicationContext()).load(posterImageUrl).into(mShare);
                    Glide.with(getApplicationContext()).load(posterImageUrl).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            if (isActivityGone()) {
                                return;
                            }

                            // The cast requires Glide to have delivered a BitmapDrawable.
                            posterBitmap = ((BitmapDrawable) resource).getBitmap();
                            mRefreshLayout.setRefreshing(false);
                        }
                    });
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                // The spinner stops and the error view offers to load again.
                mRefreshLayout.setRefreshing(false);
                mNetworkException.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_share;
    }

    @Override
    protected void readExtras(Bundle intentExtras) {
    }

    private void setupListeners() {
        // Toolbar navigation goes to the default branch of onClick, which finishes the activity.
        mToolbar.setTitle(R.string.invite_title);
        mToolbar.setNavigationOnClickListener(this);
        mNetworkException.setOnClickListener(this);
        mShareToFb.setOnClickListener(this);
        mShareToFbMessager.setOnClickListener(this);
        mShareToTwitter.setOnClickListener(this);
        mShareSystem.setOnClickListener(this);
        // Pulling down reloads the poster; the spinner stops when the poster bitmap arrives or in
        // onError.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPoster();
            }
        });
    }

    /**
     * Must run before any share or activity result, because onActivityResult uses callbackManager
     * without a check.
     */
    private void initShare() {
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
    }

    // Appends the user's token to the invite URL; the URL stays as it is when not logged in or already tokenized.
    private String appendInviteToken(String url) {
        String result = url;
        // Any existing "t=" substring counts as already tokenized. Example: ".../invite?id=5"
        // becomes ".../invite?id=5&t=" plus the app token, while ".../invite" becomes
        // ".../invite?t=" plus the token.
        if (UserManager.getInstance().isLoggedIn() && !url.contains("t=")) {
            if (url.contains("?")) {
                result = url + "&t=" + UserManager.getInstance().getAppToken();
            } else {
                result = url + "?t=" + UserManager.getInstance().getAppToken();
            }
        }
        return result;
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
    protected View getLoadingTargetView() {
        return null;
    }

    public void shareToSystem() {
        // Type 1 invites share an image; any other type shares the invite URL as plain text
        // through a chooser.
        if (inviteInfo.getType() == 1) {
            Glide.with(getApplicationContext()).load(inviteInfo.getImg()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    // The invite image is saved to a file named after the current millisecond
                    // count, and that file's path is then wrapped for sharing.
                    String path = ShareHelper.saveBitmap(((BitmapDrawable) resource).getBitmap(), System.currentTimeMillis() + ".jpg");
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/jpeg");
                    // A content Uri of the manifest's FileProvider, readable by the app that takes the share.
                    intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(SwShareActivity.this, getPackageName() + ".fileprovider", new File(path)));
                    // This grants the receiving app read access to the content Uri it is handed.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(intent, "分享"));
                }
            });
        } else {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, inviteInfo.getUrl());
            startActivity(Intent.createChooser(intent, "分享"));
        }
    }

    // Only FACEBOOK_SHARE shares anything; other types are ignored.
    public void shareViaFacebook(int viaType) {
        // Type 1 invites download the invite image and share it as a photo through a newly built
        // ShareDialog. Other types share the invite URL as a link through the dialog from
        // initShare, and only when the SDK reports that it can show link content.
        if (inviteInfo.getType() == 1) {
            Glide.with(getApplicationContext()).load(inviteInfo.getImg()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();

                    if (viaType == FACEBOOK_SHARE) {
                        SharePhoto photo = new SharePhoto.Builder().setBitmap(bitmap).build();
                        SharePhotoContent content = new SharePhotoContent.Builder().addPhoto(photo).build();
                        ShareDialog shareDialog = new ShareDialog(SwShareActivity.this);
                        shareDialog.show(content);
                    }
                }
            });
        } else {
            if (viaType == FACEBOOK_SHARE && ShareDialog.canShow(ShareLinkContent.class)) {
                ShareLinkContent content = new ShareLinkContent.Builder().setContentUrl(Uri.parse(inviteInfo.getUrl()))
                        .build();
                shareDialog.show(content);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands every result to the Facebook callback manager from initShare; that field is null
        // until initShare runs.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        // Any id not listed, including the toolbar's navigation view, finishes the activity; the
        // Twitter button does nothing.
        switch (view.getId()) {
            case R.id.network_exception_layout:
                // The error view hides before the retry; onError shows it again if the retry
                // fails.
                mNetworkException.setVisibility(View.GONE);
                loadPoster();
                break;
            case R.id.share_to_facebook:
                shareViaFacebook(FACEBOOK_SHARE);
                break;
            case R.id.share_to_fbmessager:
                shareViaFacebook(MESSENGER_SHARE);
                break;
            case R.id.share_to_twitter:
                break;
            case R.id.share_system:
                shareToSystem();
                break;
            default:
                finish();
        }
    }

    @Override
    protected void onPause() {
        // Removes this activity from WSManager's listeners on every pause.
        WSManager.getInstance().removeListener(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Listeners are set before loadPoster so a refresh or an error tap works as soon as the
        // request starts; initShare comes last but still before any share can be tapped.
        setupListeners();
        loadPoster();
        initShare();
    }
}
