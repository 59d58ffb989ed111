package com.zalvaro.jmm.mine;

import static org.junit.Assert.assertTrue;

import com.zalvaro.jmm.host.Screen;
import com.zalvaro.jmm.ui_mine.MineFragment;
import com.zalvaro.jmm.ui_mine.mine.MsgActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The message icon opens the notices, text notices with their text and image notices as images. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends MineJobBase {

    @Test
    public void listsTheServersNotices() throws Exception {
        MineFragment mine = openMine("13800000721");
        tap(mine.msgButton);
        MsgActivity msg = next(main, MsgActivity.class);
        // The list may still be null before the server answers. All three notices must be there
        // before the screen is read.
        waitFor("the notices", () -> msg.messageList != null && msg.messageList.size() == 3);
        // Without a forced measure and a 1080×4000 layout, the RecyclerView binds no rows, and
        // their text could not be read.
        msg.recyclerView.measure(0, 0);
        msg.recyclerView.layout(0, 0, 1080, 4000);
        String texts = Screen.texts(msg.getWindow().getDecorView());
        assertTrue(texts, texts.contains("维护通知") && texts.contains("服务将于凌晨两点至四点维护，期间可能无法观看。"));
        // the image notice shows its picture, not its URL as text
        assertTrue(texts, texts.contains("活动海报") && !texts.contains("poster.png"));
    }
}
