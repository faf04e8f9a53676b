/*
 * Checks that the star in ChannelListAdapter rows follows the names stored in DBHelper, for labels
 * with and without a number prefix. Only Sport is stored. "2. Sport" and "Sport" show the star,
 * while "1. News 24" and "Sport. ", which has a trailing dot rather than a leading number, do not.
 */
package net.solvabex.matrixiptv;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.LinkedList;

@RunWith(RobolectricTestRunner.class)
public class ChannelListAdapterTest {
    @Test
    public void starFollowsFavouriteNameWithOrWithoutNumberPrefix() {
        Context context = RuntimeEnvironment.getApplication();
        new DBHelper(context).insertFavouriteChannel("Sport", "http://iptv.example/live/102.m3u8");
        // The id list is empty; only the labels are passed.
        ChannelListAdapter adapter = new ChannelListAdapter(context, R.layout.channel_list, new LinkedList<>(),
                Arrays.asList("2. Sport", "Sport", "1. News 24", "Sport. "));
        int[] expected = {View.VISIBLE, View.VISIBLE, View.GONE, View.GONE};
        for (int i = 0; i < expected.length; i++) {
            View row = adapter.getView(i, null, new FrameLayout(context));
            // The row's label is the assertion message, so a failure names the row.
            assertEquals(adapter.getItem(i), expected[i], row.findViewById(R.id.favIcon).getVisibility());
        }
    }
}
