package net.solvabex.matrixiptv;

import com.squareup.picasso.PicassoProvider;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;

import provider.ProviderStandIn;

/**
 * Starts the provider stand-in of stubs/ and routes the app's HTTP through it; does the host's part
 * for Picasso, whose provider Android creates at start and Robolectric only on request.
 */
public class ProviderRule extends ExternalResource {
    private ProviderStandIn provider;

    @Override
    protected void before() throws IOException {
        provider = new ProviderStandIn(new File("stubs/data"));
        provider.useAsProxy();
        Robolectric.setupContentProvider(PicassoProvider.class, "net.solvabex.matrixiptv.com.squareup.picasso");
    }

    @Override
    protected void after() {
        provider.stop();
    }
}
