/*
 * Checks each ApiModelHelper helper against the platform object it builds. A notification channel
 * keeps its id, name and importance. An audio focus request builder keeps its gain, whether it
 * starts from a gain or from an existing request. An encryption pattern keeps its encrypt and skip
 * block counts. Exclusion rectangles set on a DefaultTimeBar read back equal.
 */
package net.solvabex.matrixiptv;

import static org.junit.Assert.assertEquals;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Rect;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaCodec;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApiModelHelperTest {
    @Test
    public void helpersBuildChannelFocusRequestsPatternAndExclusionRects() {
        NotificationChannel channel = ApiModelHelper.createNotificationChannel("epg", "Guide", NotificationManager.IMPORTANCE_LOW);
        assertEquals("epg", channel.getId());
        assertEquals("Guide", channel.getName());
        assertEquals(NotificationManager.IMPORTANCE_LOW, channel.getImportance());

        AudioFocusRequest request = ApiModelHelper.createAudioFocusRequestBuilder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT).build();
        assertEquals(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT, request.getFocusGain());
        // The builder made from an existing request must carry over the gain of that request.
        assertEquals(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT, ApiModelHelper.createAudioFocusRequestBuilder(request).build().getFocusGain());

        // The two counts differ, so swapped arguments would fail the two asserts below.
        MediaCodec.CryptoInfo.Pattern pattern = ApiModelHelper.createCryptoInfoPattern(1, 9);
        assertEquals(1, pattern.getEncryptBlocks());
        assertEquals(9, pattern.getSkipBlocks());

        DefaultTimeBar timeBar = new DefaultTimeBar(RuntimeEnvironment.getApplication());
        List<Rect> rects = Collections.singletonList(new Rect(0, 0, 200, 40));
        ApiModelHelper.setSystemGestureExclusionRects(timeBar, rects);
        // List equality compares element by element, and Rect equality compares coordinates.
        assertEquals(rects, timeBar.getSystemGestureExclusionRects());
    }
}
