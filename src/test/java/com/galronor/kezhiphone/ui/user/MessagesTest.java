/*
 * Signs in, opens MessageActivity with list type 4 and waits until its first fragment lists two
 * messages. It then taps edit, select-all and the batch action, and polls the server's unread
 * count until it drops from 2 to 0. `unread` asks the server directly, so the result checks server
 * state and not just the screen.
 */
package com.galronor.kezhiphone.ui.user;

import android.content.Intent;
import android.widget.TextView;

import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.TestBackend;
import com.galronor.kezhiphone.ui.user.booklist.MyMessageListFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import galronor.netsdk.model.Message;

import static com.galronor.kezhiphone.TestSession.settleUntil;
import static com.galronor.kezhiphone.TestSession.signIn;
import static org.junit.Assert.assertEquals;

/**
 * The user centre's messages (MessageActivity, list type 4): the title bar's edit button enters
 * edit mode, select-all takes every message, and the batch action marks them read on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void editSelectAllMarksRead() throws Exception {
        signIn("reader", "reader123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class).putExtra("myType", 4);
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
        // The list is taken to be the first fragment attached to the screen.
        MyMessageListFragment list = (MyMessageListFragment) screen.getSupportFragmentManager().getFragments().get(0);
        settleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, unread());

        TextView edit = screen.findViewById(galronor.netsdk.R.id.tvEdit);
        edit.performClick();
        // In edit mode the edit button's text switches to the cancel label.
        assertEquals("取消", edit.getText().toString());
        screen.findViewById(R.id.tvSelect).performClick();
        screen.findViewById(R.id.tvDelete).performClick();
        // The batch action runs asynchronously, so the count is polled instead of checked once.
        settleUntil(() -> unread() == 0);
    }

    private static int unread() {
        // Counts only the first page of up to 20 unread messages the server returns for these
        // fixed filters.
        return Message.list(null, 1, 20, null, "true", null, 2, "false", null).getData().getItemList().size();
    }
}
