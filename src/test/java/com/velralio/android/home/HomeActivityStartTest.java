package com.velralio.android.home;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The start: HomeActivity launched as the manifest's launcher against the stand-in back-end. It
 * prints the texts on screen and writes target/home.png (the README's start command runs it).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeActivityStartTest extends HomeTestBase {

    @Test
    public void homePageShowsAdsTilesAndHotelCard() throws IOException {
        Activity activity = startHome().get();
        View root = activity.getWindow().getDecorView();

        System.out.println("Texts on screen: " + texts(root));
        writeScreenshot(root, new File("target/home.png"));

        // The stand-in server's three top ads, a function tile and the hotel card's search button.
        View topAds = activity.findViewById(R.id.top_ads);
        assertTrue(topAds.findViewById(R.id.real_ads).isShown());
        assertEquals(3, ((ViewGroup) topAds.findViewById(R.id.dot_position)).getChildCount());
        assertTrue(activity.findViewById(R.id.home_module_flight).isShown());
        assertTrue(activity.findViewById(R.id.hotelsearch_general_submit).isShown());
    }

    private static void writeScreenshot(View root, File file) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }
}
