/*
 * Launches the app and lets it run for three seconds of wall time, then prints the main activity's
 * class and every visible non-empty text. It also saves the decor view as a PNG at
 * target/screen.png. NATIVE graphics mode and the w360dp-h640dp-xxhdpi qualifiers give the window
 * a real size and real drawing, so the bitmap holds the rendered screen.
 */
package com.rennevan.supertreasure;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennevan.supertreasure.ui.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (mvn -B test -Dtest=StartApp): starts the backend replacement, launches the
 * app in its host, prints the screen's activity and texts and saves it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        MainActivity main = launch();
        // The condition only turns true after 3000 ms of wall time, so the wait lasts at least
        // that long and startup requests and screens have time to settle.
        long until = System.currentTimeMillis() + 3000;
        waitFor(() -> System.currentTimeMillis() > until);

        View root = main.getWindow().getDecorView();
        System.out.println("Activity: " + main.getClass().getName());
        printTexts(root);
        // The bitmap takes the decor view's laid-out size; 360dp by 640dp at xxhdpi (3x) is about
        // 1080 by 1920 px.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screen saved to " + out.getAbsolutePath());
    }

    /**
     * Walks the view tree depth first and prints each TextView that has text, indented two spaces;
     * a view that is not shown is skipped together with its whole subtree.
     */
    private void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
