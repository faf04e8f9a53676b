/*
 * Checks KinoActivity's WebView. The tests cover the start URL, both overloads of
 * shouldOverrideUrlLoading loading the link in the same view and returning true, the SSL error
 * dialog's text and buttons, and the swap to a fullscreen container together with back handling.
 * The fields create a new activity and view for every test, since JUnit makes one instance per
 * test method.
 */
package net.solvabex.matrixiptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Looper;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KinoActivityTest {
    private final KinoActivity activity = Robolectric.buildActivity(KinoActivity.class).setup().get();
    private final WebView web = activity.findViewById(R.id.web_view);

    @Test
    public void loadsCinemaSiteAndKeepsLinksInside() {
        assertEquals("https://cinema.example", shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // WebResourceRequest is an interface; the proxy answers every method with the same Uri,
        // which is all getUrl needs.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> Uri.parse("https://cinema.example/film/1"));
        // True means the client handled the link itself, and the last loaded URL shows it stayed
        // in the view.
        assertTrue(client.shouldOverrideUrlLoading(web, request));
        assertEquals("https://cinema.example/film/1", shadowOf(web).getLastLoadedUrl());
        // The older overload that takes a String must behave the same way.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://cinema.example/film/2"));
        assertEquals("https://cinema.example/film/2", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void sslErrorPromptContinuesOrCancels() {
        List<String> answers = new ArrayList<>();
        // The handler only records which answer the dialog gave.
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void proceed() {
                answers.add("continue");
            }

            @Override
            public void cancel() {
                answers.add("cancel");
            }
        };
        // SSL_EXPIRED selects the expired-certificate message checked below.
        SslError error = new SslError(SslError.SSL_EXPIRED, new SslCertificate("cinema.example", "CA", "", ""), "https://cinema.example");
        // The first round presses continue and the second presses cancel, each on a new dialog.
        for (int button : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            shadowOf(web).getWebViewClient().onReceivedSslError(web, handler, error);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("The certificate has expired. Do you want to continue anyway?",
                    ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            dialog.getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Arrays.asList("continue", "cancel"), answers);
    }

    @Test
    public void fullScreenVideoShowsAndHidesAndBackGoesBack() {
        FrameLayout container = activity.findViewById(R.id.fullscreen_container);
        View video = new View(activity);
        boolean[] hidden = {false};
        // The callback sets the flag when the activity hides the custom view.
        shadowOf(web).getWebChromeClient().onShowCustomView(video, () -> hidden[0] = true);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(View.GONE, web.getVisibility());
        assertSame(video, container.getChildAt(0));

        // With a custom view showing, back closes fullscreen and removes the video instead of
        // navigating.
        activity.onBackPressed();
        assertTrue(hidden[0]);
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(0, container.getChildCount());

        // Once the view has history, back goes back exactly once and the activity stays open.
        shadowOf(web).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.isFinishing());
    }
}
