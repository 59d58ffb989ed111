package androidx.core.widget;

import android.widget.ImageView;

import com.velnono.lib.base.utils.QrCodeUtils;
import com.zalvaro.jmm.R;
import com.zalvaro.jmm.ui_mine.mine.invite.InviteShareActivity;

/**
 * The app's own code under the R8-renamed name its callers use: a Runnable whose {@code type}
 * picks the step to run on {@code target}.
 * <ul>
 * <li>3: posted by InviteShareActivity once its views are laid out: draws the QR code of the
 * shareUrl extra (the invite QR URL InviteActivity passes) into the card's QR image, at the image's
 * measured size.</li>
 * </ul>
 * Any other type fails, since no caller uses one.
 */
public final class a implements Runnable {
    public final int type;
    public final Object target;

    public a(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void run() {
        switch (type) {
            case 3:
                // A target that is not an InviteShareActivity fails here with ClassCastException.
                InviteShareActivity activity = (InviteShareActivity) target;
                ImageView qrCodeImage = activity.findViewById(R.id.ivQrCode);
                // Not laid out yet (no size): nothing to draw. createQrCode answers null for a
                // missing URL, which leaves the image empty.
                if (qrCodeImage.getWidth() <= 0 || qrCodeImage.getHeight() <= 0) {
                    break;
                }
                // The image's measured width and height are passed as the code's size, for example
                // 300 and 300 for a 300-pixel square image.
                qrCodeImage.setImageBitmap(QrCodeUtils.createQrCode(qrCodeImage.getWidth(),
                        qrCodeImage.getHeight(), activity.shareUrl));
                break;
            default:
                // An unlisted type throws rather than doing nothing.
                throw new IllegalStateException("unknown type " + type);
        }
    }
}
