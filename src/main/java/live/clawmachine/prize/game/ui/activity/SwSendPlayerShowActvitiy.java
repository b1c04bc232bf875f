/*
 * Lets the user compose a photo post: pick up to nine images into a four-column grid, type a
 * caption, and upload both. Picked photos come back through onActivityResult and are kept in two
 * places, the selectedPhotos list that the send button reads and the adapter that draws the grid,
 * and these must change together. Opening the picker first needs storage permission; a failed
 * check asks for it, and the grant callback reopens the picker. Sending compresses every photo,
 * then posts the files, the caption and the showId taken from the start intent.
 */
package live.clawmachine.prize.game.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.modle.http.GameApi;
import live.clawmachine.prize.game.modle.http.ResultCallback;
import live.clawmachine.prize.game.ui.adapter.PlayerShowAddPhotoAdapter;

import id.zelory.compressor.Compressor;
import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

public class SwSendPlayerShowActvitiy extends BaseActivity implements View.OnClickListener, PlayerShowAddPhotoAdapter.OnPhotoActionListener {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.rv_send_playershow)
    RecyclerView mPhotoRecycleView;
    @Bind(R.id.tv_player_show_content_length)
    TextView tvContentLength;
    @Bind(R.id.tv_player_show_content)
    EditText etContent;
    @Bind(R.id.tv_send_playershow_btn)
    TextView tvSend;
    /**
     * Request code for the preview screen; onActivityResult tells preview results from picker
     * results by this value, so it must differ from PhotoPicker.REQUEST_CODE.
     */
    public int photoRequestCode = 200;
    private PlayerShowAddPhotoAdapter photoAdapter;
    private GridLayoutManager photoLayoutManager;
    /**
     * Paths that the send button uploads; created in initViews, so onClick and onActivityResult
     * rely on initViews having run first.
     */
    ArrayList<String> selectedPhotos;

    /**
     * Sent with the upload. readExtras overwrites it with the "id" extra that start puts in the
     * intent; if that extra is absent, Bundle.getString yields null in place of this empty
     * default.
     */
    private String showId = "";

    /**
     * Below API 23 it returns true at once. Otherwise, if the permission is not yet granted, it
     * starts the system request with code 120 and returns false, so the caller must wait for
     * onRequestPermissionsResult rather than go on.
     */
    public boolean checkStoragePermission() {
        boolean granted = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionState = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permissionState != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 120);
            }
        }
        return granted;
    }

    @Override
    protected void readExtras(Bundle bundle) {
        showId = bundle.getString("id");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mToolbar.setTitle("");
        mToolbar.setNavigationOnClickListener(this);
        selectedPhotos = new ArrayList<>();
        // Four cells per grid row.
        photoLayoutManager = new GridLayoutManager(this, 4);
        mPhotoRecycleView.setLayoutManager(photoLayoutManager);
        photoAdapter = new PlayerShowAddPhotoAdapter(this, this);
        mPhotoRecycleView.setAdapter(photoAdapter);
        photoAdapter.resetPhotos();

        tvSend.setOnClickListener(this);
        // The counter starts at 140, and afterTextChanged below recomputes it from the whole text
        // on every edit; for example, 25 characters typed shows 115.
        tvContentLength.setText(String.format(getResources().getString(R.string.title_send_playershow_text_num), 140));
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvContentLength.setText(String.format(getResources().getString(R.string.title_send_playershow_text_num), 140 - s.length()));
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.panda_activity_send_playershow;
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PhotoPicker.REQUEST_CODE is the picker started in onAddClick, and its photos are appended.
        // photoRequestCode is the preview, and its returned list replaces everything, so deletions
        // made in the preview take effect.
        if (resultCode == RESULT_OK) {
            if (requestCode == PhotoPicker.REQUEST_CODE) {
                if (data != null){
                    // The picker's list is appended to both holders, so with three photos already
                    // chosen and two more picked, both lists hold five.
                    selectedPhotos.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));
                    photoAdapter.addPhotos(data.getStringArrayListExtra("SELECTED_PHOTOS"));
                }
            } else if (requestCode == photoRequestCode) {
                if (data != null) {
                    selectedPhotos.clear();
                    selectedPhotos.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));
                    photoAdapter.clearPhotos();
                    photoAdapter.addPhotos(selectedPhotos);
                }
            }
        }
    }

    @Override
    protected boolean needsWaitDialog() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send_playershow_btn:
                // Photos are checked first, then the caption; each failed check shows its own tip
                // and returns before anything is compressed or sent.
                if(selectedPhotos.size()==0){
                    showToast(R.string.title_send_playershow_photo_tip);
                    return;
                }else if(etContent.getText().toString().isEmpty()) {
                    showToast(R.string.title_send_playershow_text_tip);
                    return;
                }
                uploadPlayerShow(selectedPhotos, etContent.getText().toString());
                break;
            // Every other click, including the toolbar navigation registered in initViews, goes
            // back.
            default:
                onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 120) {
            // grantedCount stops at the first denial, so a count equal to the length means every
            // permission was granted. An empty result array (the answer to a request made while
            // another was open) is no grant.
            int grantedCount = 0;
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_GRANTED) {
                    grantedCount++;
                } else {
                    break;
                }
            }
            if (grantedCount > 0 && grantedCount == grantResults.length) {
                // Reopening the picker here means the user need not tap add again after granting.
                onAddClick();

            } else {
                showToast(R.string.permission_need_tip);
            }
        }
    }

    @Override
    public void onAddClick() {
        // A false return has already started the permission request, so nothing more happens here.
        // When permission is granted, the picker allows nine minus the photos already shown; for
        // example, 4 chosen leaves room for 5.
        if(checkStoragePermission()) {
            // 调用选择图片的方法
            PhotoPicker.builder().setPhotoCount(9-photoAdapter.getNonEmptyPhotos().size()).setShowCamera(true)
                    .setShowGif(false).setPreviewEnabled(false).start(this, PhotoPicker.REQUEST_CODE);
        }
    }

    @Override
    public void onPhotoClick(int position) {
        // The preview gets only the non-empty photos, opens at position within that list, and
        // allows deletion; its result comes back under photoRequestCode.
        PhotoPreview.builder()
                .setPhotos(photoAdapter.getNonEmptyPhotos())
                .setCurrentItem(position)
                .setShowDeleteButton(true)
                .start(this, photoRequestCode);
    }

    /**
     * Every path is compressed before any request is made. The wait dialog shown first stays up
     * through both steps and is dismissed either in the catch below or in the callbacks of
     * submitPlayerShow.
     */
    public void uploadPlayerShow(List<String> uriList, final String showText) {
        showWaitDialog();
        List<File> playerShowList = new ArrayList<>();
        for(String uri:uriList){
            try {
                // A photo whose conversion throws IOException stops the post with a tip; nothing
                // goes up, and the form stays as it was.
                File file = new Compressor(context).compressToFile(new File(uri));
                playerShowList.add(file);
            } catch (IOException e) {
                e.printStackTrace();
                dismissWaitDialog();
                showToast(R.string.data_exception);
                return;
            }
        }
        submitPlayerShow(playerShowList, showText);
    }


    /**
     * The callbacks touch the UI only while the activity is neither destroyed nor finishing, so a
     * reply that arrives after the screen closes is ignored.
     */
    public void submitPlayerShow(List<File> playerShowList, String showText) {
        GameApi.uploadPlayerShow(playerShowList, showText, showId, new ResultCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                if (!isDestroyed() && !isFinishing()) {
                    dismissWaitDialog();
                    openActivityAndFinish(SwSendPlayerShowSucActivity.class);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (!isDestroyed() && !isFinishing()) {
                    dismissWaitDialog();
                    showToast(msg);
                }
            }
        });
    }

    /**
     * Entry point for other screens; the "id" key must match the one readExtras reads.
     */
    public static void start(Context context, String showId) {
        Intent intent = new Intent();
        intent.setClass(context, SwSendPlayerShowActvitiy.class);
        intent.putExtra("id", showId);
        context.startActivity(intent);
    }
}
