/*
 * Screen for the user's invitation details. initListener requests the invite info, which
 * InviteInfoCallback handles, and wires the click handlers. Copy and share are refused while the
 * code text shows the mask "********". Share also needs loaded inviteData with code 0. The bind
 * row opens an input dialog, and the entered code is posted to server/invite/bind.
 */
package com.zalvaro.jmm.ui_mine.mine.invite;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnono.lib.base.bean.InviteData;
import com.velnono.lib.base.utils.ToastUtils;
import com.zalvaro.jmm.R;
import com.zalvaro.jmm.base.BaseViewActivity;
import com.zalvaro.jmm.dialog.InputDialog;
import com.zalvaro.jmm.utils.ApiClient;

public class InviteActivity extends BaseViewActivity implements View.OnClickListener {

    public static final int REQUEST_ID;
    public LinearLayout inviteListLayout, bindLayout, subLayout, codeLayout, rewardLayout, bonusLayout;
    public ImageView copyButton, backButton, qrImage;
    public TextView shareButton, inviteCodeText, rewardText, bonusText, bindText;
    /**
     * Stays null until it is assigned elsewhere; the share branch checks it for null and for code
     * 0 before reading its data.
     */
    public InviteData inviteData;

    static {
        REQUEST_ID = 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    public final void initView() {
        this.backButton = findViewById(R.id.backButton);
        this.inviteListLayout = findViewById(R.id.inviteListLayout);
        this.codeLayout = findViewById(R.id.codeLayout);
        this.inviteCodeText = findViewById(R.id.inviteCodeText);
        this.copyButton = findViewById(R.id.copyButton);
        this.rewardLayout = findViewById(R.id.rewardLayout);
        this.rewardText = findViewById(R.id.rewardText);
        this.bonusLayout = findViewById(R.id.bonusLayout);
        this.bonusText = findViewById(R.id.bonusText);
        this.bindLayout = findViewById(R.id.bindLayout);
        this.subLayout = findViewById(R.id.subLayout);
        this.shareButton = findViewById(R.id.shareButton);
        this.qrImage = findViewById(R.id.qrImage);
        this.bindText = findViewById(R.id.bindText);

        com.alipay.sdk.m.c.a.n(codeLayout, Color.WHITE, getResources().getDimension(R.dimen.dp_12));
        com.alipay.sdk.m.c.a.n(rewardLayout, Color.WHITE, getResources().getDimension(R.dimen.dp_12));
        com.alipay.sdk.m.c.a.n(bonusLayout, Color.WHITE, getResources().getDimension(R.dimen.dp_12));
        com.alipay.sdk.m.c.a.n(bindLayout, Color.WHITE, getResources().getDimension(R.dimen.dp_12));
        com.alipay.sdk.m.c.a.n(subLayout, Color.WHITE, getResources().getDimension(R.dimen.dp_12));
    }

    @Override
    public final void initListener() {
        // Until this request's callback fills inviteData, a tap on share falls through to the
        // not-yet-loaded toast.
        ApiClient.getInstance().get(this, "server/invite/info", "", new InviteInfoCallback(this));
        this.backButton.setOnClickListener(this);
        this.inviteListLayout.setOnClickListener(this);
        this.bindLayout.setOnClickListener(this);
        this.shareButton.setOnClickListener(this);
        this.copyButton.setOnClickListener(this);
    }

    @Override
    public final void initData() {
    }

    @Override
    public void onClick(View v) {
        // Every click is ignored unless l() returns true.
        if (!com.alipay.sdk.m.a.b.l()) {
            return;
        }
        if (v.getId() == R.id.backButton) {
            finish();
        } else if (v.getId() == R.id.inviteListLayout) {
            navigateTo(InviteListActivity.class);
        } else if (v.getId() == R.id.copyButton) {
            String invitationText = this.inviteCodeText.getText().toString();
            // The masked code means the features are locked until a parent invitation code is
            // filled in, as the toast says, so nothing is copied.
            if ("********".equals(invitationText)) {
                ToastUtils.show("填写上级邀请码后解锁对应功能");
                return;
            }
            ClipData clipData = ClipData.newPlainText("Label", invitationText);
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService("clipboard");
            // An empty code text reaches this point, but nothing is copied and no toast is shown.
            if (!TextUtils.isEmpty(invitationText)) {
                clipboardManager.setPrimaryClip(clipData);
                ToastUtils.show("邀请码已复制到粘贴板");
            }
        } else if (v.getId() == R.id.shareButton) {
            // The QR code URL and the invitation code are passed to InviteShareActivity as the
            // "url" and "code" extras.
            if (this.inviteData != null && this.inviteData.getCode() == 0) {
                if ("********".equals(this.inviteCodeText.getText().toString())) {
                    ToastUtils.show("填写上级邀请码后解锁对应功能");
                    return;
                }
                Intent intent = new Intent(this, InviteShareActivity.class);
                intent.putExtra("url", this.inviteData.getData().getQrCode());
                intent.putExtra("code", this.inviteData.getData().getUserInvitationCode());
                startActivity(intent);
                return;
            }
            ToastUtils.show("暂未获取到邀请信息");
        } else if (v.getId() == R.id.bindLayout) {
            // The dialog opens only while bindText reads the fill-in label; with any other text
            // the tap does nothing.
            if ("补填邀请码".equals(this.bindText.getText().toString())) {
                InputDialog dialog = new InputDialog(this);
                dialog.listener = new InputDialog.OnInputListener() {
                    @Override
                    public final void onInput(String text) {
                        // The dialog closes as soon as the request is sent, not when the reply
                        // arrives, so a failed bind means the user has to reopen it.
                        InviteActivity.bindInviteCode(InviteActivity.this, text);
                        dialog.dismiss();
                    }
                };
                dialog.show();
            }
        }
    }

    /**
     * The code is placed in the invitationCode field of a three-line JSON body. For example,
     * ABC123 gives {"invitationCode": "ABC123"}. BindInviteCallback gets both the activity and the
     * code to handle the reply.
     */
    public static void bindInviteCode(InviteActivity activity, String code) {
        ApiClient.getInstance().postWithAuth(activity, "server/invite/bind", "{\n  \"invitationCode\": \"" + code + "\"\n}", new BindInviteCallback(activity, code));
    }
}
