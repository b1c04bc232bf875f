/*
 * Shares a ShareInfo through the Facebook share dialog and writes bitmaps into the public
 * Downloads folder. share picks the content from getShow(): 1 shares the URL as a link, and 2
 * loads the thumbnail with Glide and shares it as a photo. In both cases the dialog opens only
 * when getTo() is 108. share never calls saveBitmap.
 */
package live.clawmachine.prize.game.utils.umeng;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import live.clawmachine.prize.game.AppContext;
import live.clawmachine.prize.game.modle.entity.ShareInfo;

public class ShareHelper {
    public static void share(ShareInfo shareInfo, Activity activity) {
        // Any show value other than 1 or 2 falls through and does nothing.
        switch (shareInfo.getShow()) {
            case 1:
                ShareDialog shareDialog = new ShareDialog(activity);
                if (shareInfo.getTo() == 108) {

                    // When canShow returns false, the link share is dropped without any message.
                    if (ShareDialog.canShow(ShareLinkContent.class)) {
                        ShareLinkContent linkContent = new ShareLinkContent.Builder()
                                .setContentUrl(Uri.parse(shareInfo.getUrl()))
                                .build();
                        shareDialog.show(linkContent);
                    }
                }
                break;
            case 2:

                // The load is asynchronous, so the callback runs later using the captured activity
                // and shareInfo. Passing the application context ties the request to the
                // application's lifecycle rather than the activity's.
                Glide.with(AppContext.getInstance()).load(shareInfo.getThumb()).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                        // The cast expects Glide to deliver a bitmap-backed drawable. Any other
                        // drawable type would throw here.
                        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                        // Here the target check comes only after the image has loaded, whereas
                        // case 1 checks before building anything.
                        if (shareInfo.getTo() == 108) {
                            SharePhoto photo = new SharePhoto.Builder()
                                    .setBitmap(bitmap)
                                    .build();
                            SharePhotoContent content = new SharePhotoContent.Builder()
                                    .addPhoto(photo)
                                    .build();

                            ShareDialog sharePhotoDialog = new ShareDialog(activity);
                            sharePhotoDialog.show(content);
                        }
                    }

                });
                break;

        }
    }
    /**
     * Writes the bitmap as a quality-100 JPEG to Downloads/name, replacing any existing file with
     * that name, and returns its absolute path. An IOException is only printed, and the path is
     * returned either way.
     */
    public static String saveBitmap(Bitmap bitmap,String name) {
        File appDir =  Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File file = new File(appDir, name);
        // The stream is closed whether or not the write succeeds.
        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG,100,bos);
            bos.flush();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }


}
