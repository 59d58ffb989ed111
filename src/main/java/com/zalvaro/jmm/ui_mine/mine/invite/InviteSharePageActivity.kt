/*
 * Renders a share card for one invite bean, passed in through start() as the KEY_BEAN extra, with
 * a QR code built from its qrCode and the first stored user's info. Each action captures the card
 * view clContent to a bitmap. Saving wraps the bitmap in SaveBitmapAction and requests the storage
 * permission, with InvitePermissionCallback holding that action and PermissionDeniedAction. The
 * two share buttons shrink the bitmap and pass it to shareImage with a session or timeline scene.
 * Both initData and initListener read the extra with !!, so starting the activity without it
 * throws.
 */
package com.zalvaro.jmm.ui_mine.mine.invite

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import com.google.gson.Gson
import com.hjq.permissions.XXPermissions
import com.velnono.lib.base.bean.InviteData
import com.velnono.lib.base.bean.LoginPhoneData
import com.velnono.lib.base.config.UserInfoStore
import com.velnono.lib.base.utils.QrCodeUtils
import com.velnono.lib.base.utils.ToastUtils
import com.peltebex.wechatkit.WechatScene
import com.peltebex.wechatkit.WechatUtils
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.zalvaro.jmm.R
import com.zalvaro.jmm.base.BaseViewActivity
import com.zalvaro.jmm.databinding.ActivityInviteSharePageBinding
import com.zalvaro.jmm.ext.InvitePermissionCallback
import com.zalvaro.jmm.ext.PermissionRationaleDialog
import com.zalvaro.jmm.ext.captureLayout
import com.zalvaro.jmm.ext.clickWithTrigger
import com.zalvaro.jmm.ext.copyToClipboard
import com.zalvaro.jmm.ext.getDimenPixelSize
import com.zalvaro.jmm.ext.scaleBitmap
import java.io.ByteArrayOutputStream

class InviteSharePageActivity : BaseViewActivity() {
    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * The bean travels as a Parcelable extra under KEY_BEAN, the key that both initData and
         * initListener read.
         */
        fun start(context: Context, bean: InviteData.DataBean) {
            val intent = Intent(context, InviteSharePageActivity::class.java)
            intent.putExtra("KEY_BEAN", bean)
            context.startActivity(intent)
        }

        /**
         * The full bitmap goes into WXImageObject, while a separately scaled and JPEG-encoded copy
         * is offered as the thumbnail bytes.
         */
        fun shareImage(
            activity: InviteSharePageActivity,
            bitmap: Bitmap,
            scene: WechatScene
        ) {
            // 初始化一个WXImageObject对象
            val imageObject = WXImageObject(bitmap)
            // Callers already pass a capture scaled by 0.4, so this copy comes from scaleBitmap
            // applied twice, first with 0.4 and then with 0.2.
            val bitmap1 = scaleBitmap(bitmap, 0.2f)
            // 缩略图超过 64KB 时不传
            val inviteFriend = ByteArrayOutputStream().use { output ->
                bitmap1.compress(Bitmap.CompressFormat.JPEG, 100, output)
                // toByteArray runs inside use, before the stream is closed.
                output.toByteArray()
            }.run {
                // Example: 50,000 bytes are kept, while 70,000 bytes exceed 64 * 1024 = 65,536, so
                // null is sent instead of the bytes.
                if (this.size > 64 * 1024) null else this
            }
            // The string "inviteFriend" and the chosen scene go along with the image, and
            // SharePageResultCallback is passed as the callback.
            WechatUtils.sendMessage(
                imageObject,
                null,
                null,
                "inviteFriend",
                inviteFriend,
                scene,
                SharePageResultCallback()
            )
        }
    }
    lateinit var binding: ActivityInviteSharePageBinding

    override fun initView() {

        // The binding attaches to the existing clRoot view, as on the invite page.
        binding =
            ActivityInviteSharePageBinding.bind(
                findViewById<View>(R.id.clRoot)
            )


        binding.titleLayout.titleView.text = "分享页"
        binding.titleLayout.iconView.clickWithTrigger {
            finish()
        }
        com.alipay.sdk.m.b0.c.k(
            binding.tvSave,
            0x29858C9F,
            getDimenPixelSize(R.dimen.dp_38).toFloat()
        )
        com.alipay.sdk.m.b0.c.k(
            binding.layoutCard,
            0xFFFFFFFF.toInt(),
            getDimenPixelSize(R.dimen.dp_12).toFloat()
        )
    }

    override fun initData() {

        val infoData = intent?.getParcelableExtra<InviteData.DataBean>("KEY_BEAN")
        // The !! throws if the extra is missing. The bean then feeds the layout's data, which
        // tvCopyCode reads at click time.
        binding.setData(infoData!!)
        // The stored user-info JSON is mapped to LoginPhoneData, and its data.userInfo is bound to
        // the card; the as cast only restates Gson's return type.
        val userInfoData = (Gson().fromJson(
            UserInfoStore.getFirstUserInfo(this),
            LoginPhoneData::class.java
        ) as LoginPhoneData).data.userInfo
        binding.setUserInfo(userInfoData)
    }

    override fun initListener() {

        // Listeners are set before initData binds the bean, so the QR code reads it from the intent.
        val infoData = intent.getParcelableExtra<InviteData.DataBean>("KEY_BEAN")!!
        // Builds a square QR image, 100dp per side converted to pixels, that encodes
        // infoData.qrCode.
        val qrCodeBitmap = QrCodeUtils.createQrCode(
            getDimenPixelSize(R.dimen.dp_100),
            getDimenPixelSize(R.dimen.dp_100),
            infoData.qrCode
        )
        binding.ivQrCode.setImageBitmap(qrCodeBitmap)
        binding.tvCopyCode.clickWithTrigger {
            val inviteCode = binding.data!!.userInvitationCode
            copyToClipboard("inviteCode", inviteCode)
            ToastUtils.show("复制成功")
        }
        binding.tvSave.clickWithTrigger {
            // A null capture ends the click without asking for the permission.
            val bitmap = binding.clContent.captureLayout()
            if (bitmap != null) {
                // Both actions are built before the request, so SaveBitmapAction holds the
                // captured bitmap until InvitePermissionCallback gets the result.
                val saveAction = SaveBitmapAction(bitmap, this)
                val deniedAction = PermissionDeniedAction(this)
                val permissionList =
                    com.alipay.sdk.m.b0.c.g("android.permission.WRITE_EXTERNAL_STORAGE")
                // 页面未关闭时才申请存储权限
                if (!isFinishing && !isDestroyed) {
                    val permissions = XXPermissions.with(this)
                    permissions.permission(permissionList)
                    // PermissionRationaleDialog is set as the request's interceptor and is given
                    // the message that the picture cannot be saved.
                    permissions.interceptor(PermissionRationaleDialog("将无法保存图片"))
                    permissions.request(InvitePermissionCallback(saveAction, deniedAction))
                }
            }
        }
        // 分享
        binding.tvShareSession.clickWithTrigger {
            // The capture is scaled to 0.4 before sharing, and a null capture shares nothing. The
            // two share buttons differ only in the scene they pass.
            binding.clContent.captureLayout()?.let { scaleBitmap(it, 0.4f) }?.run {
                shareImage(this@InviteSharePageActivity, this, WechatScene.Session)
            }
        }
        // 分享
        binding.tvShareTimeline.clickWithTrigger {

            binding.clContent.captureLayout()?.let { scaleBitmap(it, 0.4f) }?.run {
                shareImage(
                    this@InviteSharePageActivity,
                    this,
                    WechatScene.Timeline
                )
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_invite_share_page
    }
}
