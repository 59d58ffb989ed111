/*
 * Shows an invite card with the invite code from the launching intent, today's date, and the
 * logged-in user's nickname and avatar from stored user info. initView looks up the views,
 * initData fills them and initListener wires the four buttons. The last two use views found in
 * initView, so initView must run first. The card layout is captured from its drawing cache, then
 * either sent as an image to a WeChat chat or Moments, or written as a PNG to external storage and
 * added to the media store after a storage permission request.
 */
package com.zalvaro.jmm.ui_mine.mine.invite;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.velnono.lib.base.config.UserInfoStore;
import com.velnono.lib.base.utils.ActivityHolder;
import com.velnono.lib.base.utils.ToastUtils;
import com.hjq.permissions.XXPermissions;
import com.velnono.lib.base.bean.LoginPhoneData;
import com.peltebex.wechatkit.WechatScene;
import com.peltebex.wechatkit.WechatUtils;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.zalvaro.jmm.R;
import com.zalvaro.jmm.base.BaseViewActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class InviteShareActivity extends BaseViewActivity implements View.OnClickListener {
    public static final int DEFAULT_VALUE = 0;
    public ImageView backButton;
    public TextView titleText;
    public ImageView bannerImage;
    public TextView dateText;
    public String shareUrl;
    public LinearLayout sessionShareButton;
    public LinearLayout timelineShareButton;
    public LinearLayout saveButton;
    /**
     * Invite code from the "code" extra; if the extra is absent it is null, and string
     * concatenation shows it on the card as "null".
     */
    public String inviteCode;
    public TextView inviteCodeText;
    public ImageView avatarImage;
    public TextView nicknameText;
    public RelativeLayout titleBar;
    /**
     * Holds this activity so the permission callback can reach its ContentResolver when adding the
     * saved image to the media store.
     */
    public ActivityHolder imageSaver;
    /**
     * Its rendered drawing cache becomes the shared or saved picture, so whatever the card shows,
     * including the date, code, nickname and avatar, ends up in the image.
     */
    public LinearLayout shareCardLayout;

    @Override
    public final void initListener() {
        backButton.setOnClickListener(this);
        sessionShareButton.setOnClickListener(this);
        timelineShareButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_invite_share;
    }

    @Override
    public final void initData() {
        shareUrl = getIntent().getStringExtra("url");
        inviteCode = getIntent().getStringExtra("code");
        backButton.setImageResource(R.mipmap.ic_back_white);
        titleText.setTextColor(Color.WHITE);
        titleText.setText("分享页");
        // The issue date is the current day formatted as year/month/day in the default locale and
        // time zone.
        dateText.setText("颁发日期：" + new SimpleDateFormat("yyyy/MM/dd").format(new Date(System.currentTimeMillis())));
        inviteCodeText.setText("邀请码：" + inviteCode);
        // Stored user info is JSON text parsed with Gson into LoginPhoneData; the nickname and
        // avatar both come from its nested data and userInfo objects.
        LoginPhoneData data = new Gson().fromJson(UserInfoStore.getFirstUserInfo(this),
                LoginPhoneData.class);
        nicknameText.setText(data.getData().getUserInfo().getNickname());
        // The avatar is center-cropped and then clipped to a circle, cross-faded in, and Glide
        // keeps both the source and the transformed image in its disk cache.
        com.bumptech.glide.request.RequestOptions glideOptions = new com.bumptech.glide.request.RequestOptions()
                .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop())
                .circleCrop();
        com.bumptech.glide.Glide.with(this).load(data.getData().getUserInfo().getAvatar())
                .apply(glideOptions)
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(avatarImage);
        // The task is queued on the banner view's message queue, so it runs on the UI thread after
        // initData has returned.
        bannerImage.post(new androidx.core.widget.a(3, this));
    }

    @Override
    public final void initView() {
        backButton = findViewById(R.id.ivBack);
        titleText = findViewById(R.id.tvTitle);
        ImageView qrCodeImage = findViewById(R.id.ivQrCode);
        TextView tipText = findViewById(R.id.tvTip);
        bannerImage = findViewById(R.id.ivBanner);
        dateText = findViewById(R.id.tvDate);
        sessionShareButton = findViewById(R.id.llShareWechat);
        timelineShareButton = findViewById(R.id.llShareMoment);
        saveButton = findViewById(R.id.llSave);
        titleBar = findViewById(R.id.rootLayout);
        shareCardLayout = findViewById(R.id.llShareLayout);
        // The title bar, white, and the size6 dimension as pixels from getDimension are passed to
        // this helper.
        com.alipay.sdk.m.c.a.n(titleBar, Color.WHITE, getResources().getDimension(R.dimen.size6));
        inviteCodeText = findViewById(R.id.tvInviteCode);
        avatarImage = findViewById(R.id.ivAvatar);
        nicknameText = findViewById(R.id.tvNickname);
        imageSaver = new ActivityHolder(this);
    }

    @Override
    public void onClick(View view) {
        // Any click is dropped when this check returns false, before any button id is looked at.
        if (!com.alipay.sdk.m.a.b.l()) return;
        if (view.getId() == R.id.ivBack) {
            finish();
        } else if (view.getId() == R.id.llShareWechat || view.getId() == R.id.llShareMoment) {
            // Enabling and building the drawing cache renders the card into a bitmap that the view
            // owns. getDrawingCache may return null, and then nothing is shared.
            shareCardLayout.setDrawingCacheEnabled(true);
            shareCardLayout.buildDrawingCache();
            Bitmap bitmap = shareCardLayout.getDrawingCache();
            Bitmap resultBitmap = null;
            if (bitmap != null) {
                int bitmapWidth = bitmap.getWidth();
                int bitmapHeight = bitmap.getHeight();
                int[] pixelArray = new int[bitmapWidth * bitmapHeight];
                // pixelArray holds width*height ints in row-major order: the inner loop walks one
                // full row before the next, matching the layout createBitmap expects.
                int index = 0;
                for (int row = 0; row < bitmapHeight; ++row) {
                    for (int column = 0; column < bitmapWidth; ++column) {
                        int pixel = bitmap.getPixel(column, row);
                        int alpha = Color.alpha(pixel);
                        int red = Color.red(pixel);
                        int green = Color.green(pixel);
                        int blue = Color.blue(pixel);
                        // Each channel is blended onto white with integer math, 255 + c*a/255 - a,
                        // capped at 255. For a=128 and c=200: 200*128/255 is 100, giving
                        // 255+100-128=227. A pixel with a=0 becomes 255 (white), and an opaque
                        // pixel keeps its colour.
                        int redVal = 255 + red * alpha / 255 - alpha;
                        redVal = redVal > 255 ? 255 : redVal;
                        int greenVal = 255 + green * alpha / 255 - alpha;
                        greenVal = greenVal > 255 ? 255 : greenVal;
                        int blueVal = 255 + blue * alpha / 255 - alpha;
                        blueVal = blueVal > 255 ? 255 : blueVal;
                        pixelArray[index++] = Color.rgb(redVal, greenVal, blueVal);
                    }
                }
                resultBitmap = Bitmap.createBitmap(pixelArray, bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
            }
            if (resultBitmap != null) {
                // The 150x150 copy is only for the PNG thumbnail bytes, while WXImageObject gets
                // the full flattened bitmap. The thumbnail is recycled right after compressing,
                // since only its bytes are needed.
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(resultBitmap, 150, 150, true);
                WXImageObject imageObject = new WXImageObject(resultBitmap);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                scaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                scaledBitmap.recycle();
                byte[] thumbData = baos.toByteArray();
                try {
                    baos.close();
                } catch (Exception e) {
                    // ignore
                }
                // The chat button sends to a WeChat session and the moments button to the
                // timeline, and InviteShareResultCallback shows the outcome as a toast.
                WechatUtils.sendMessage(
                        imageObject,
                        null,
                        null,
                        "inviteFriend",
                        thumbData,
                        view.getId() == R.id.llShareWechat ? WechatScene.Session.INSTANCE : WechatScene.Timeline.INSTANCE,
                        new InviteShareResultCallback()
                );
            }
        } else if (view.getId() == R.id.llSave) {
            // Saving first requests MANAGE_EXTERNAL_STORAGE through XXPermissions, and the file is
            // written only from onGranted when allGranted is true.
            XXPermissions permissionRequest = XXPermissions.with(this);
            permissionRequest.permission("android.permission.MANAGE_EXTERNAL_STORAGE");
            permissionRequest.request(new com.hjq.permissions.OnPermissionCallback() {
                @Override
                public final void onGranted(@NonNull List granted, boolean allGranted) {
                    if (!allGranted) {
                        ToastUtils.show("获取权限失败");
                        return;
                    }
                    shareCardLayout.setDrawingCacheEnabled(true);
                    shareCardLayout.buildDrawingCache();
                    Bitmap shareBitmap = shareCardLayout.getDrawingCache();
                    if (shareBitmap != null) {
                        ActivityHolder activityHolder = InviteShareActivity.this.imageSaver;
                        // The folder is "qrcode" at the root of external storage. mkdir creates
                        // only that one level, and each save overwrites the same share.png.
                        File qrDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "qrcode");
                        if (!qrDir.exists()) {
                            qrDir.mkdir();
                        }
                        File targetFile = new File(qrDir, "share.png");
                        try {
                            FileOutputStream fos = new FileOutputStream(targetFile);
                            shareBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                            fos.flush();
                            fos.close();
                            // Once the stream is closed, the written file is also inserted into
                            // the media store through the activity's ContentResolver so it appears
                            // in the gallery.
                            MediaStore.Images.Media.insertImage(activityHolder.activity.getContentResolver(), targetFile.getAbsolutePath(), "share.png", null);
                            ToastUtils.show("已保存至share.png");
                        } catch (FileNotFoundException e) {
                            ToastUtils.show("保存失败");
                            e.printStackTrace();
                        } catch (IOException e) {
                            ToastUtils.show("保存失败");
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public final void onDenied(@NonNull List denied, boolean neverAsk) {
                    // neverAsk means further prompts are blocked, so the toast points the user to
                    // settings and startPermissionActivity opens the permission page for the
                    // denied list.
                    if (neverAsk) {
                        ToastUtils.show("被永久拒绝权限，请前往手动开启存储权限");
                        XXPermissions.startPermissionActivity(InviteShareActivity.this, denied);
                    } else {
                        ToastUtils.show("写入存储权限失败");
                    }
                }
            });
        }
    }
}
