/*
 * Shows the signed-in user's membership header, a sideways list of membership packages and a
 * two-column grid of payment options. loadUserInfo reads the stored user info and treats an empty
 * expiry time as no membership, choosing texts, colours, icon and background to match. initData
 * fills the header, then creates the empty lists and adapters, and only then starts the
 * membership-package request and the system-config request. Their callbacks receive this fragment.
 * A click on the recharge row goes to MenuActionClickListener with this fragment and code 3.
 */
package com.zalvaro.jmm.ui_mine.mine.vip;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.velnono.lib.base.bean.LoginPhoneData;
import com.velnono.lib.base.config.UserInfoStore;
import com.velnono.lib.base.view.BaseFragment;
import com.zalvaro.jmm.R;
import com.zalvaro.jmm.adapter.PayAdapter;
import com.zalvaro.jmm.adapter.VipTimeAdapter;
import com.zalvaro.jmm.dialog.MenuActionClickListener;
import com.zalvaro.jmm.utils.ApiClient;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class VipRechargeFragment extends BaseFragment {

	public static final int defaultValue = 0;

	public RecyclerView vipTimeRecycler;

	public ImageView avatarView;
	public TextView nicknameView;
	public TextView vipStatusView;
	public LinearLayout rechargeLayout;

	public VipTimeAdapter vipTimeAdapter;
	public ArrayList vipTimeList;

	public LinearLayout vipBannerLayout;
	public LinearLayout vipBackgroundLayout;
	public TextView vipLabelView;
	public ImageView vipIcon;
	public TextView expiredView;

	public RecyclerView payRecycler;
	public PayAdapter payAdapter;
	public List<String> payList;

	@Override
	public final int getLayoutId() {
		return R.layout.vip_recharge_layout;
	}

	@Override
	public final void initView(View view) {
		avatarView = view.findViewById(R.id.avatar_view);
		nicknameView = view.findViewById(R.id.nickname_view);
		vipStatusView = view.findViewById(R.id.vip_status_view);
		rechargeLayout = view.findViewById(R.id.recharge_layout);
		vipTimeRecycler = view.findViewById(R.id.vip_time_recycler);
		vipBannerLayout = view.findViewById(R.id.vip_banner_layout);
		vipBackgroundLayout = view.findViewById(R.id.vip_background_layout);
		vipLabelView = view.findViewById(R.id.vip_label_view);
		vipIcon = view.findViewById(R.id.vip_icon);
		expiredView = view.findViewById(R.id.expired_view);
		payRecycler = view.findViewById(R.id.pay_recycler);

		// Only the banner gets this call here. vipStatusView gets it later, in loadUserInfo's
		// non-member branch.
		com.alipay.sdk.m.c.a.n(vipBannerLayout, Color.WHITE,
                getResources().getDimension(R.dimen.padding_10));
	}

	@Override
	public final void initData() {
        // The header is filled from locally stored user info, so it does not depend on either
        // request.
        loadUserInfo();

		vipTimeList = new ArrayList();
		vipTimeAdapter = new VipTimeAdapter(getActivity(), vipTimeList);
		LinearLayoutManager timeManager = new LinearLayoutManager(getActivity());
		// Orientation 0 is LinearLayoutManager.HORIZONTAL, so the membership packages scroll
		// sideways.
		timeManager.setOrientation(0);
		vipTimeRecycler.setLayoutManager(timeManager);
		vipTimeRecycler.setAdapter(vipTimeAdapter);

		payList = new ArrayList();
		GridLayoutManager payManager = new GridLayoutManager(getActivity(), 2);
		payAdapter = new PayAdapter(getActivity(), payList);
		payRecycler.setLayoutManager(payManager);
		payRecycler.setAdapter(payAdapter);

		// Both requests start after the lists and adapters are created, so their callbacks find
		// them ready.
		ApiClient.getInstance().get(getActivity(), "server/recharge/member", "", new VipRechargeDataCallback(this));

		OkHttpUtils.get().url(ApiClient.host("https://api.vendor.example/") + "server/sys/config").build().execute(new VipRechargeConfigCallback(this));
	}

	@Override
	public final void initListener() {
		rechargeLayout.setOnClickListener(new MenuActionClickListener(this, 3));
	}

	public final void loadUserInfo() {
		LoginPhoneData model = new Gson().fromJson(UserInfoStore.getFirstUserInfo(getActivity()),
				LoginPhoneData.class);
		nicknameView.setText(model.getData().getUserInfo().getNickname());

		// TextUtils.isEmpty treats both null and "" as no membership. Any non-empty expiry string
		// takes the member branch, whatever date it holds.
		if (TextUtils.isEmpty(model.getData().getUserInfo().getVipExpiredTime())) {
			vipStatusView.setText("未开通会员");
			expiredView.setText("开通会员尽享特权");

            vipStatusView.setTextColor(0xFFFFFFFF);
            vipLabelView.setTextColor(0xFF858C9F);
			expiredView.setTextColor(0xFF858C9F);
			vipIcon.setImageResource(R.drawable.points_icon_4);
			vipBackgroundLayout.setBackgroundResource(R.drawable.sr_vip_normal);

            // Only non-members get this call on vipStatusView. Members instead get ic_vip_bg as
            // its background.
            com.alipay.sdk.m.c.a.n(vipStatusView, 0xFF858C9F,
                    getResources().getDimension(R.dimen.button_radius));
		} else {
			// Members see their membership title in the status badge in place of the non-member
			// text.
			vipStatusView.setText(model.getData().getUserInfo().getVipTitle());
			vipStatusView.setBackgroundResource(R.drawable.ic_vip_bg);
			// The expiry value is shown exactly as stored, after the fixed prefix, with no date
			// formatting.
			expiredView.setText("到期日期：" + model.getData().getUserInfo().getVipExpiredTime());

            vipStatusView.setTextColor(0xFFFFFFFF);
			vipLabelView.setTextColor(0xFF59390F);
			expiredView.setTextColor(0x8059390F);
			vipIcon.setImageResource(R.drawable.points_icon_3);
			vipBackgroundLayout.setBackgroundResource(R.drawable.sr_vip_white);
		}

        // CenterCrop followed by circleCrop yields a round avatar. DiskCacheStrategy.ALL keeps
        // both the original and the transformed image in Glide's disk cache.
        RequestOptions options = new RequestOptions().transform(new CenterCrop()).circleCrop(); //glide配置信息
        Context context = getContext();
        com.bumptech.glide.Glide.with(context).load(model.getData().getUserInfo().getAvatar())
                .apply(options).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(avatarView);
    }

}
