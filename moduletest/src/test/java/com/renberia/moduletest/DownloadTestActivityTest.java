/*
 * Robolectric test of the download screen: it shares the menu test's image server setup, starts
 * the screen, deletes any earlier target file, clicks the add-task button, waits until the image
 * view holds a bitmap and then compares the written file byte for byte with what the server
 * serves.
 */
package com.renberia.moduletest;

import static org.junit.Assert.assertArrayEquals;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.renberia.download.DownloadManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/** The download test screen: its task writes the image from the image server into the download folder and shows it. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTestActivityTest {

    @BeforeClass
    public static void imageServer() throws Exception {
        // Reuses the menu test's setup, which starts the server once and sets qiwu.images.
        TestActivityTest.imageServer();
    }

    @Test
    public void addTaskWritesAndShowsTheFile() throws Exception {
        Activity activity = Robolectric.buildActivity(DownloadTestActivity.class).setup().get();
        File file = new File(DownloadManager.getInstance().getPath() + "test.png");
        // Deleted first so the comparison cannot pass on a file left by an earlier run.
        file.delete();
        ImageView image = activity.findViewById(R.id.ivImage);
        activity.findViewById(R.id.btAddDownloadTask).performClick();
        TestActivityTest.waitFor(() -> image.getDrawable() instanceof BitmapDrawable, "downloaded image shown");
        // The same path on the server the download task reads from.
        try (InputStream served = new URL(System.getProperty("qiwu.images") + "/media/sample/img/cover_list_page_4x3_512x384_50.png").openStream()) {
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(file.toPath()));
        }
    }
}
