/*
 * Serves one PNG from a local HTTP server and checks two image-pager fragments built by
 * ViewPagerAdapter, one per URL. The server answers /plan.png with the bytes of the app's
 * blank_image drawable and returns 404 for any other path. Both fragments are committed to a plain
 * FragmentActivity, and the test waits until both progress views are GONE, so failure must end
 * loading too. The loaded page must have a drawable and, when tapped, start DialogActivity with
 * the exact downloaded bytes. The page whose image failed must get no click listener at all.
 */
package com.solsalio.realestate.NewProjects;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.solsalio.realestate.BackendTest;
import com.solsalio.realestate.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;

public class FragmentImagePagerTest extends BackendTest {

    /** A page shows its image and a tap opens it full screen; a page whose image fails stays blank. */
    @Test
    public void pageShowsItsImageAndOpensItFullScreen() throws Exception {
        final byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/blank_image.png"));
        // Port 0 makes the system pick a free port, read back below to build the base URL. A
        // backlog of 0 uses the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/plan.png");
            // For 200 the declared length is the PNG's byte count. For 404, -1 declares that no
            // body follows.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? png.length : -1);
            if (found) {
                exchange.getResponseBody().write(png);
            }
            // Closing the exchange completes the response for both the 200 and 404 cases.
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPagerAdapter adapter = new ViewPagerAdapter(host.getSupportFragmentManager(), "project",
                new ArrayList<>(Arrays.asList(base + "/plan.png", base + "/gone.png")));
        // getItem is called directly to get the two fragments, without a ViewPager. commitNow
        // attaches both synchronously, so their views exist before the wait below.
        FragmentImagePager shown = (FragmentImagePager) adapter.getItem(0), failed = (FragmentImagePager) adapter.getItem(1);
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, shown).add(android.R.id.content, failed).commitNow();
        // Both progress views going GONE is the only completion signal. It is the same whether the
        // download succeeded or got a 404.
        idleUntil(() -> shown.progressImagePager.getVisibility() == View.GONE && failed.progressImagePager.getVisibility() == View.GONE);
        // The server is stopped before the full-screen check, so DialogActivity must get its image
        // from the intent's bytes, not from the network.
        server.stop(0);

        assertNotNull(shown.imageViewPager.getDrawable());
        shown.imageViewPager.performClick();
        Intent full = shadowOf(host).getNextStartedActivity();
        assertEquals(DialogActivity.class.getName(), full.getComponent().getClassName());
        // The extra must hold exactly the bytes the server sent for /plan.png.
        assertArrayEquals(png, full.getByteArrayExtra("detailByteArray"));
        ImageView fullImage = Robolectric.buildActivity(DialogActivity.class, full).setup().get().findViewById(R.id.FullImage);
        assertNotNull(fullImage.getDrawable());

        // The failed page has no drawable to enlarge, so it must be left with no click listener.
        assertFalse(failed.imageViewPager.hasOnClickListeners());
    }
}
