/*
 * Tests that IconChannelDownloader writes id.png files into the app's external Downloads/icons
 * folder. The first test shows that an existing file is left alone, a missing one is fetched from
 * the stub, and an id with no icon leaves no file. The second uses a local HttpServer that sends
 * part of a body and then fails, and checks that no file remains for that id.
 */
package net.solvabex.matrixiptv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.os.Environment;

import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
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
        // The marker content proves the existing file is not downloaded again or overwritten.
        Files.write(new File(icons, "101.png").toPath(), "kept".getBytes());

        new IconChannelDownloader().getAllIcons(context, new LinkedList<>(Arrays.asList("101", "102", "999")));

        assertEquals("kept", new String(Files.readAllBytes(new File(icons, "101.png").toPath())));
        assertArrayEquals(Files.readAllBytes(new File("stubs/data/icons/102.png").toPath()),
                Files.readAllBytes(new File(icons, "102.png").toPath()));
        // The stub has no icon for 999, so nothing is saved.
        assertFalse(new File(icons, "999.png").exists());
    }

    @Test
    public void iconCutOffMidwayIsNotKeptSoTheNextStartFetchesIt() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Port 0 lets the system choose a free port, bound to loopback only.
        HttpServer dropping = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        dropping.createContext("/", exchange -> {
            // A length of 0 makes the server use chunked encoding, so the client cannot see where
            // the body should end.
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write("half an icon".getBytes());
            exchange.getResponseBody().flush();
            // Throwing in the handler aborts the exchange before the final chunk is sent, cutting
            // off the response.
            throw new IOException("connection dropped");
        });
        dropping.start();
        // Setting http.proxyPort to this server's port sends the icon request here.
        System.setProperty("http.proxyPort", String.valueOf(dropping.getAddress().getPort()));
        Context context = RuntimeEnvironment.getApplication();

        new IconChannelDownloader().getAllIcons(context, new LinkedList<>(Arrays.asList("102")));
        dropping.stop(0);

        // No file may remain after the failed transfer, so a later run fetches the icon again.
        assertFalse(new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS + "/icons"), "102.png").exists());
    }
}
