package com.ralverel.lxhmykq;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralverel.lxhmykq.activity.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start example (not a test): does the host's part of a phone. It starts the
 * application class and the launcher activity, runs the main looper for start.millis, starts each
 * activity that the app asks for, then prints the texts on the screen and writes
 * target/start-screen.png. start.answer=agree taps Agree on the consent dialog, as a user would.
 * Run by scripts/start.sh.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        long millis = Long.getLong("start.millis", 12000);
        TestSupport.Host host = new TestSupport.Host(Robolectric.buildActivity(SplashActivity.class).setup());
        host.run(1000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if ("agree".equals(System.getProperty("start.answer")) && dialog != null && dialog.isShowing()) {
            dialog.findViewById(R.id.tv_agree).performClick();
        }
        host.run(millis);
        dialog = ShadowDialog.getLatestDialog();
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
                : host.current().getWindow().getDecorView();
        System.out.println("=== screen: " + host.current().getClass().getSimpleName()
                + (root == host.current().getWindow().getDecorView() ? "" : " with " + dialog.getClass().getSimpleName()));
        printTexts(root);
        File png = new File("target/start-screen.png");
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== screenshot: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
