/*
 * Shows a screenshot, given as a file path, inside a share screen, and lets the user share a
 * rendered image of that screen through the Facebook share dialog, send it to another app through
 * a send intent, or cancel. onCreate reads the path extra and sets up the share dialog. It sizes
 * the layout from the real screen height and loads the screenshot into two image views after
 * delays. A click renders the hidden layout to a bitmap with loadBitmapFromView. The Facebook
 * route passes that bitmap to the dialog, while shareView writes it to a PNG with
 * loadBitmapFromViewToPath and sends its URI; both routes finish the activity right after starting
 * the share.
 */
package com.rennevan.supertreasure.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.rennevan.supertreasure.R;
import com.rennevan.supertreasure.base.BaseApplication;
import com.rennevan.supertreasure.utils.GlideUtil;
import com.rennevan.supertreasure.utils.ScreenShotr.ScreenShotManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.utils.ScreenUtils;

public class ScreenShotShareActivity extends BaseActivity {

    /**
     * Intent extra key holding the screenshot file path; onCreate finishes at once when it is
     * missing or empty.
     */
    public static final String ACTION_PATH = "ACTION_PATH";

    @BindView(R.id.dialog_screen_shot_layout_main)
    RelativeLayout dialogScreenShotLayout;
    @BindView(R.id.dialog_screen_shot_share_layout_show_main)
    LinearLayout dialogScreenShotShareLayoutShowMain;
    @BindView(R.id.dialog_screen_shot_share_iv_show)
    ImageView dialogScreenShotShareIv;
    @BindView(R.id.dialog_screen_shot_share_layout_show)
    RelativeLayout dialogScreenShotShareLayout;
    @BindView(R.id.dialog_screen_share_bottom_layout_show)
    LinearLayout dialogScreenShareBottomLayout;

    /**
     * The hide views form the layout that is rendered for sharing. Its image view is set to the
     * raw screen height, and its container to that height plus the bar height.
     */
    @BindView(R.id.dialog_screen_shot_share_iv_hide)
    ImageView dialogScreenShotShareIvHide;
    @BindView(R.id.dialog_screen_share_bottom_layout_hide)
    LinearLayout dialogScreenShareBottomLayoutHide;
    @BindView(R.id.dialog_screen_shot_share_layout_hide_main)
    LinearLayout dialogScreenShotShareLayoutHide;

    /**
     * Screenshot path read from ACTION_PATH and passed to GlideUtil.setViewBackground for both
     * image views.
     */
    private String path;

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int initLayout() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this, false);
        getSwipeBackLayout().setEnableGesture(false);
        setContentView(R.layout.dialog_screen_shot_share);
        ButterKnife.bind(this);
        path = getIntent().getStringExtra(ACTION_PATH);
        // Finishing here skips initFacebookShare, which is why onActivityResult checks the
        // callback manager for null.
        if (TextUtils.isEmpty(path)) {
            finish();
            return;
        }
        initFacebookShare();
        // Sizes below are divided by this ratio: a real screen height of 2668 gives 1334 / 2668 =
        // 0.5, so each scaled size doubles.
        final float ratio = 1334.0F / ScreenShotManager.getRealScreenHeight(ScreenShotShareActivity.this);
        // Index 1 of the raw size array is the height in pixels, used for the hidden image and
        // container heights.
        final int rawHeight = ScreenUtils.getRawScreenSize(this)[1];
        // scale the hidden bottom bar height by the screen ratio
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) dialogScreenShareBottomLayoutHide.getLayoutParams();
        // With ratio 0.5 the bar becomes 220 / 0.5 = 440 px; the int cast drops any fraction.
        linearParams.height = (int) (220 / ratio);
        dialogScreenShareBottomLayoutHide.requestLayout();

        // The outer layout and the hidden container both get bar height plus raw height, so they
        // can hold the full-screen image and the bar; rawHeight 2400 with a 440 bar gives 2840.
        dialogScreenShotLayout.getLayoutParams().height = linearParams.height + rawHeight;
        dialogScreenShotLayout.requestLayout();
        ((RelativeLayout.LayoutParams) dialogScreenShotShareLayoutHide.getLayoutParams()).height = linearParams.height + rawHeight;
        dialogScreenShotShareLayoutHide.requestLayout();
        ((RelativeLayout.LayoutParams) dialogScreenShotShareIv.getLayoutParams()).height = (int) ((1100 - 314) / ratio);
        dialogScreenShotShareIv.requestLayout();
        ((LinearLayout.LayoutParams) dialogScreenShotShareIvHide.getLayoutParams()).height = rawHeight;
        dialogScreenShotShareIvHide.requestLayout();
        ((RelativeLayout.LayoutParams) dialogScreenShotShareLayoutShowMain.getLayoutParams()).height = BaseApplication.mScreenHeight;
        dialogScreenShotShareLayoutShowMain.requestLayout();

        // The screenshot is loaded into both image views after one second and again after four.
        // Each callback runs on the main thread and returns early once the activity is destroyed,
        // so no load starts against a destroyed activity.
        Observable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            if (isDestroyed()) {
                return;
            }
            GlideUtil.setViewBackground(mContext, dialogScreenShotShareIv, path);
            GlideUtil.setViewBackground(mContext, dialogScreenShotShareIvHide, path);
        });
        Observable.timer(4, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            if (isDestroyed()) {
                return;
            }
            GlideUtil.setViewBackground(mContext, dialogScreenShotShareIv, path);
            GlideUtil.setViewBackground(mContext, dialogScreenShotShareIvHide, path);
        });
    }

    /**
     * Both share routes render dialogScreenShotShareLayoutHide, not the visible preview, and they
     * prefer the view's drawing cache.
     */
    @OnClick({R.id.dialog_screen_shot_share_fb, R.id.dialog_screen_shot_share_model, R.id.dialog_screen_shot_share_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_screen_shot_share_fb:
                shareFacebook(loadBitmapFromView(dialogScreenShotShareLayoutHide, true));
                finish();
                break;
            case R.id.dialog_screen_shot_share_model:
                shareView(mContext, dialogScreenShotShareLayoutHide, true);
                finish();
                break;
            case R.id.dialog_screen_shot_share_cancel:
                finish();
                break;
        }
    }

    /**
     * Wraps the bitmap as a single photo and shows it through the dialog built in
     * initFacebookShare; onCreate builds that dialog before any click can arrive.
     */
    private void shareFacebook(Bitmap image) {
        SharePhoto photo = new SharePhoto.Builder().setBitmap(image).build();
        SharePhotoContent content = new SharePhotoContent.Builder().addPhoto(photo).build();
        mFaceBookShareDialog.show(content);
    }

    /****************************************************
     * facebook
     ****************************************************/
    private CallbackManager mFaceBookCallbackManager;
    /**
     * Created together with the callback manager in initFacebookShare; onActivityResult forwards
     * to that manager.
     */
    private ShareDialog mFaceBookShareDialog;

    /**
     * The registered callback only logs the outcome of a share: success, cancel or error.
     */
    private void initFacebookShare() {
        mFaceBookCallbackManager = CallbackManager.Factory.create();
        mFaceBookShareDialog = new ShareDialog(this);
        mFaceBookShareDialog.registerCallback(
                mFaceBookCallbackManager,
                new FacebookCallback<Sharer.Result>() {
                    @Override
                    public void onSuccess(Sharer.Result result) {
                        Log.i("mytest", "FaceBookShare Succeed , result = " + result);
                    }

                    @Override
                    public void onCancel() {
                        Log.i("mytest", "FaceBookShare Cancel");
                    }

                    @Override
                    public void onError(FacebookException error) {
                        Log.e("mytest", "FaceBookShare error = " + error);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets the share dialog report to the registered callback. The null
        // check covers an early finish on an empty path.
        if (mFaceBookCallbackManager != null) {
            mFaceBookCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /*********************************************************
     * img
     *********************************************************/
    public static Uri loadBitmapFromViewToPath(Context context, Bitmap bitmap) {
        FileOutputStream fos;
        // Stays null when writing fails, and shareView treats null as nothing to share.
        Uri imagePath = null;
        try {
            // Every call writes the same file under the app's external files directory, so each
            // share overwrites the previous image; missing parent folders are created first.
            File picFile = new File(context.getExternalFilesDir(null) + "/ShotScreen/shareBitamp.png");
            if (!picFile.getParentFile().exists()) {
                picFile.getParentFile().mkdirs();
            }
            fos = new FileOutputStream(picFile);
            try {
                // PNG is lossless, so the quality value 90 has no effect. The finally block closes
                // the stream even when compress or flush throws.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.flush();
            } finally {
                fos.close();
            }
            // From Lollipop on, FileProvider returns a content URI, which needs a provider
            // declared with the authority package name plus ".fileprovider". Older versions get a
            // plain file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                imagePath = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", picFile);
            } else {
                imagePath = Uri.fromFile(picFile);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imagePath;
    }

    /**
     * 把View转成Bitmap
     *
     * @param view            要处理的View
     * @param useDrawingCache 是否使用系统缓存
     */
    public static Bitmap loadBitmapFromView(View view, boolean useDrawingCache) {
        // A null view yields a null bitmap.
        if (view == null) {
            return null;
        }
        // The cache is enabled and built before it is read, and it stays enabled afterwards.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = null;
        if (useDrawingCache) {
            bitmap = view.getDrawingCache();
        }
        // When the cache is not used or comes back null, the view is drawn into a new ARGB_8888
        // bitmap. The cache can be null, for example, when the view is too large for it. Width and
        // height must be positive or createBitmap throws, so the view must already be laid out.
        if (bitmap == null) {
            view.setDrawingCacheEnabled(true);
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            // 把一个View转换成图片
            Canvas canvas = new Canvas(bitmap);
            // Shifting by the scroll offset puts the visible part of the view at the bitmap's
            // origin.
            canvas.translate(-view.getScrollX(), -view.getScrollY());
            view.draw(canvas);
            // Both branches return an RGB_565 copy. It drops alpha, uses 2 bytes per pixel instead
            // of 4, and is separate from the view's cache bitmap.
            bitmap = bitmap.copy(Bitmap.Config.RGB_565, false);
        } else {
            bitmap = bitmap.copy(Bitmap.Config.RGB_565, false);
        }
        return bitmap;
    }


    /**
     * Renders the view, saves it, and sends it as an image with read access granted on the content
     * URI; it returns silently if saving failed. No chooser is used, so startActivity throws
     * ActivityNotFoundException when no app accepts the intent.
     */
    public static void shareView(Context context, View view, boolean useDrawingCache) {
        Uri shareUri = loadBitmapFromViewToPath(context, loadBitmapFromView(view, useDrawingCache));
        if (shareUri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND); // action为SEND
        intent.putExtra(Intent.EXTRA_STREAM, shareUri); // 附件
        intent.setType("image/*"); // 设置类型为image
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
