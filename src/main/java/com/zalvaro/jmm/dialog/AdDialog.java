/*
 * Centered pop-up that shows an advertisement image taken from an AdBean.DataBean. The constructor
 * sets the window to wrap its content on a transparent background. onCreate inflates the layout
 * and styles the container. It then loads the ad's media path through Glide with center-crop and
 * rounded corners and wires the close button and the image to shared click listeners, both with
 * action 0.
 */
package com.zalvaro.jmm.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.velnono.lib.base.bean.AdBean;
import com.zalvaro.jmm.R;

public final class AdDialog extends Dialog {

    public RelativeLayout container;
    public TextView closeButton;
    public ImageView adImage;
    public final Activity activity;
    public final AdBean.DataBean ad;


    public AdDialog(@NonNull FragmentActivity activity, AdBean.DataBean ad) {
        super(activity);
        this.activity = activity;
        this.ad = ad;
        // Window settings are applied in the constructor, before onCreate, so padding, size and
        // gravity hold when the dialog first shows.
        Window dw = getWindow();
        dw.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dw.getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dw.setAttributes(lp);
        dw.setBackgroundDrawableResource(android.R.color.transparent);

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ad);
        container = findViewById(R.id.container);
        closeButton = findViewById(R.id.close_button);
        adImage = findViewById(R.id.ad_image);

        // white with zero alpha
        com.alipay.sdk.m.c.a.n(container, 0x00FFFFFF,
                activity.getResources().getDimension(R.dimen.px_12));

        // Action 0 of ActionClickListener dismisses this dialog.
        closeButton.setOnClickListener(new ActionClickListener(this,0));

        // Action 0 of DialogClickListener opens the ad's jump URL in a new task.
        adImage.setOnClickListener(new DialogClickListener(0,this));

        RequestOptions requestOptions = new RequestOptions();
        // CenterCrop runs before RoundedCorners, so the corners are cut from the already cropped
        // bitmap rather than the original image.
        requestOptions.transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(activity.getResources().getDimensionPixelSize(R.dimen.px_32)));

        com.bumptech.glide.Glide.with(activity)
                .load(ad.getMediaPath())
                .apply(requestOptions)
                .into(adImage);

    }

    @Override
    public final void show() {
        super.show();
    }

}
