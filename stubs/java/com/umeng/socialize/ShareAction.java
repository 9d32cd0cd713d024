// Stand-in for UMeng's ShareAction (com.umeng.socialize): shares the picture through Android's share chooser.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * share() writes the image as a PNG under the cache dir (cache/share/, served by the FileProvider
 * with authority <package>.share), hands it to an ACTION_SEND chooser and reports onResult, or
 * onError when the file cannot be written.
 */
public class ShareAction {

    private final Activity activity;
    private UMImage image;
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        File file = new File(activity.getCacheDir(), "share/share.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.asBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            listener.onError(platform, e);
            return;
        }
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".share", file);
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "分享"));
        // Reports success as soon as the chooser opens, whatever the platform; UMeng reports only
        // once the platform returns the outcome.
        listener.onResult(platform);
    }
}
