package com.renberia.moduletest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.renberia.download.DownloadManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.ProxySelector;
import java.nio.file.Files;

/** The download test screen: its task writes the image into the download folder. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTestActivityTest {

    @Test
    public void addTaskWritesTheFile() throws Exception {
        byte[] image = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        String[] asked = new String[1];
        // The screen's image host is reached through a local HTTP proxy that serves the image.
        HttpServer proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        proxy.createContext("/", exchange -> {
            asked[0] = exchange.getRequestURI().toString();
            exchange.sendResponseHeaders(200, image.length);
            exchange.getResponseBody().write(image);
            exchange.close();
        });
        proxy.start();
        ProxySelector previous = ProxySelector.getDefault();
        ProxySelector.setDefault(ProxySelector.of(proxy.getAddress()));
        try {
            Activity activity = Robolectric.buildActivity(DownloadTestActivity.class).setup().get();
            File file = new File(DownloadManager.getInstance().getPath() + "test.png");
            file.delete();
            activity.findViewById(R.id.btAddDownloadTask).performClick();
            long end = System.currentTimeMillis() + 10000;
            while ((!file.isFile() || file.length() < image.length) && System.currentTimeMillis() < end) {
                Thread.sleep(50);
            }
            assertEquals("http://images.media-host.example/media/sample/img/cover_list_page_4x3_512x384_50.png", asked[0]);
            assertArrayEquals(image, Files.readAllBytes(file.toPath()));
        } finally {
            ProxySelector.setDefault(previous);
            proxy.stop(0);
        }
    }
}
