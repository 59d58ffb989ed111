/*
 * Shows the signed-in user's header with a points balance, plus grids of points packages and
 * payment options, two columns each. loadUserInfo reads the stored user info and switches texts,
 * colours, icons and background between a with-balance look and a no-balance look. initData fills
 * the header, then creates the empty lists and adapters, and only after that starts two requests:
 * the points packages and the system config. Their callbacks receive this fragment. Clicks on the
 * hint and history views are handled by helper listeners built with this fragment and an action
 * code.
 */
package com.zalvaro.jmm.ui_mine.mine.vip;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.zalvaro.jmm.adapter.VipNumAdapter;
import com.zalvaro.jmm.dialog.ActionClickListener2;
import com.zalvaro.jmm.dialog.SheetOptionClickListener;
import com.zalvaro.jmm.utils.ApiClient;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class VipPointsFragment extends BaseFragment {

	public static final int defaultValue = 0;

	public RecyclerView vipNumRecycler;

	public ImageView avatarView;
	public TextView nicknameView;
	public TextView pointsView;
	public LinearLayout historyLayout;

	public VipNumAdapter vipNumAdapter;
	public ArrayList vipNumList;

	public ImageView pointsIcon;
	public TextView pointsLabel;
	public ImageView statusIcon;
	public TextView hintView;
	public LinearLayout statusLayout;

	public RecyclerView payRecycler;
	public PayAdapter payAdapter;
	public List<String> payList;

	@Override
	public final int getLayoutId() {
		return R.layout.vip_points_layout;
	}

	@Override
	public final void initView(View view) {
		avatarView = view.findViewById(R.id.avatar_view);
		nicknameView = view.findViewById(R.id.nickname_view);
		// The field names differ from the ids they bind. pointsView binds vip_status_view and
		// historyLayout binds recharge_layout, so look views up in the layout by id.
		pointsView = view.findViewById(R.id.vip_status_view);
		historyLayout = view.findViewById(R.id.recharge_layout);
		vipNumRecycler = view.findViewById(R.id.vip_time_recycler);
		pointsIcon = view.findViewById(R.id.points_icon_view);
		pointsLabel = view.findViewById(R.id.vip_label_view);
		statusIcon = view.findViewById(R.id.vip_icon);
		hintView = view.findViewById(R.id.expired_view);
		statusLayout = view.findViewById(R.id.vip_background_layout);
		payRecycler = view.findViewById(R.id.pay_recycler);
	}

	@Override
	public final void initData() {
		// The header is filled from locally stored data, so it does not wait on either request.
		loadUserInfo();

		vipNumList = new ArrayList();
		vipNumAdapter = new VipNumAdapter(getActivity(), vipNumList);
		// Packages are laid out two per row, and so are payment options further down.
		GridLayoutManager vipNumManager = new GridLayoutManager(getActivity(), 2);
		vipNumRecycler.setLayoutManager(vipNumManager);
		vipNumRecycler.setAdapter(vipNumAdapter);

		payList = new ArrayList();
		GridLayoutManager payManager = new GridLayoutManager(getActivity(), 2);
		payAdapter = new PayAdapter(getActivity(), payList);
		payRecycler.setLayoutManager(payManager);
		payRecycler.setAdapter(payAdapter);

		// Both requests start only after the lists and adapters exist, so their callbacks find
		// them ready.
		ApiClient.getInstance().get(getActivity(), "server/recharge/points", "", new VipPointsDataCallback(this));

		OkHttpUtils.get().url(ApiClient.host("https://api.vendor.example/") + "server/sys/config").build().execute(new VipPointsConfigCallback(this));
	}

	@Override
	public final void initListener() {
		hintView.setOnClickListener(new ActionClickListener2(this, 3));
		historyLayout.setOnClickListener(new SheetOptionClickListener(this, 4));
	}

	public final void loadUserInfo() {
		// The stored JSON is parsed again on every call. Its data and userInfo parts are read
		// without null checks, so the stored info must contain them.
		LoginPhoneData model = new Gson().fromJson(UserInfoStore.getFirstUserInfo(getActivity()),
				LoginPhoneData.class);
		nicknameView.setText(model.getData().getUserInfo().getNickname());

		// Only a balance above 0 takes the with-balance look. A balance of 0 or below shows "暂无余额"
		// with the grey colours and icons.
		if (model.getData().getUserInfo().getPoints() > 0) {
			pointsView.setText(model.getData().getUserInfo().getPoints() + "");
			hintView.setText("剧点余额");

			pointsView.setTextColor(0xFFED931E);
			pointsIcon.setImageResource(R.drawable.points_icon_2);
			pointsLabel.setTextColor(0xFF59390F);
			hintView.setTextColor(0x8059390F);
			statusIcon.setImageResource(R.drawable.points_icon_3);
			statusLayout.setBackgroundResource(R.drawable.sr_vip_white);
		} else {
			pointsView.setText("暂无余额");
			hintView.setText("充值余额看不停");

			pointsView.setTextColor(0xFF858C9F);
			pointsIcon.setImageResource(R.drawable.points_icon);
			pointsLabel.setTextColor(0xFF858C9F);
			hintView.setTextColor(0xFF858C9F);
			statusIcon.setImageResource(R.drawable.points_icon_4);
			statusLayout.setBackgroundResource(R.drawable.sr_vip_normal);
		}

		// CenterCrop followed by circleCrop gives a round avatar. DiskCacheStrategy.ALL keeps both
		// the original and the transformed image in Glide's disk cache.
		RequestOptions options = new RequestOptions().transform(new CenterCrop()).circleCrop(); //glide配置信息
		Context context = getContext();
		com.bumptech.glide.Glide.with(context).load(model.getData().getUserInfo().getAvatar())
                .apply(options).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(avatarView);
	}

}
