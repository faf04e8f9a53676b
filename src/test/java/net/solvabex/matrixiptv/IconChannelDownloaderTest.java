package net.solvabex.matrixiptv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.os.Environment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedList;

@RunWith(RobolectricTestRunner.class)
public class IconChannelDownloaderTest {
    @Rule
    public ProviderRule provider = new ProviderRule();

    @Test
    public void onlyMissingIconsAreFetchedAndUnknownOnesAreNotSaved() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Context context = RuntimeEnvironment.getApplication();
        File icons = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS + "/icons");
        Files.write(new File(icons, "101.png").toPath(), "kept".getBytes());

        new IconChannelDownloader().getAllIcons(context, new LinkedList<>(Arrays.asList("101", "102", "999")));

        assertEquals("kept", new String(Files.readAllBytes(new File(icons, "101.png").toPath())));
        assertArrayEquals(Files.readAllBytes(new File("stubs/data/icons/102.png").toPath()),
                Files.readAllBytes(new File(icons, "102.png").toPath()));
        assertFalse(new File(icons, "999.png").exists());
    }
}
