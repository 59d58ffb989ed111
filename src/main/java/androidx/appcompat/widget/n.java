package androidx.appcompat.widget;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zalvaro.jmm.adapter.player.EpisodePanelAdapter;

/**
 * The app's own code under the R8-renamed name its callers use: a Runnable whose {@code type}
 * picks the step to run on {@code target}.
 * <ul>
 * <li>3: posted by EpisodePanelAdapter after binding a cell of its six-column episode grid, so it
 * runs once the cell is laid out: the cell's height is set to its width, keeping cells square.</li>
 * </ul>
 * Any other type fails, since no caller uses one.
 */
public final class n implements Runnable {
    public final int type;
    public final Object target;

    public n(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void run() {
        switch (type) {
            case 3: {
                // A target that is not an EpisodePanelAdapter.ViewHolder fails here with
                // ClassCastException.
                RelativeLayout cell = ((EpisodePanelAdapter.ViewHolder) target).itemLayout;
                // The width is 0 before layout, which is why this step is posted rather than run
                // during binding.
                int width = cell.getWidth();
                ViewGroup.LayoutParams params = cell.getLayoutParams();
                // Not laid out yet (or already square): leave the cell as it is.
                if (params != null && width > 0 && params.height != width) {
                    // For example, a cell 180 pixels wide gets a height of 180.
                    params.height = width;
                    // Setting the params again requests a new layout; changing the height alone
                    // would not.
                    cell.setLayoutParams(params);
                }
                break;
            }
            default:
                throw new IllegalStateException("unknown type " + type);
        }
    }
}
