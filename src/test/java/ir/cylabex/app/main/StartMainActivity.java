/*
 * Runs as a launcher script under JUnit rather than as a check. It starts MainActivity with a
 * launcher intent, follows it to the intro when the activity finishes on a first start, skips the
 * intro with the cancel button, and then waits for the home banners. For each screen, show prints
 * the visible texts, including those of a dialog on top, and writes a PNG of the window. Native
 * graphics mode makes the drawn bitmaps real rendered images.
 */
package ir.cylabex.app.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import ir.cylabex.app.R;
import ir.cylabex.app.TestBackend;
import ir.cylabex.app.view.intro.IntroActivity;
import ir.cylabex.app.view.main.MainActivity;

/**
 * The README's start command (not a test: Surefire's default includes skip this name). Starts the
 * replacement server, launches the launcher MainActivity as a first start does, prints what each
 * screen shows and saves it as a PNG under target/screens/. -Dstart.user=N signs in seed user N first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h820dp-mdpi")
public class StartMainActivity {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void start() throws Exception {
        System.out.println("Replacement server: " + TestBackend.server().baseUrl());
        // An empty property means no sign-in; any other value must parse as an int, and the seed
        // user's token string is built from it.
        String user = System.getProperty("start.user", "");
        if (!user.isEmpty()) {
            TestBackend.signIn(app, Integer.parseInt(user), "secret-user-" + user);
            System.out.println("Signed in as seed user " + user);
        }
        Activity main = Robolectric.buildActivity(MainActivity.class, launcher()).setup().get();
        // A finishing MainActivity has started the intro, so its intent is taken to build
        // IntroActivity.
        if (main.isFinishing()) {
            Intent next = shadowOf(app).getNextStartedActivity();
            Activity intro = Robolectric.buildActivity(IntroActivity.class, next).setup().get();
            show("intro", intro);
            // Cancel skips the intro, and the MainActivity it starts is built from that intent.
            intro.findViewById(R.id.cancel_button).performClick();
            main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        }
        View slider = main.findViewById(R.id.sliderLayout), card = main.findViewById(R.id.bannerCardView);
        // waitFor reports a timeout as an AssertionError; it is caught so the screen is still
        // printed and saved without banners.
        try {
            TestBackend.waitFor(() -> slider.getVisibility() == View.VISIBLE || card.getVisibility() == View.VISIBLE);
        } catch (AssertionError e) {
            System.out.println("(no banner arrived in time)");
        }
        show("main", main);
    }

    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    /** Prints the texts of the visible views (and of a dialog on top) and saves the screen. */
    private static void show(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("==== " + activity.getClass().getSimpleName() + " shows:");
        printTexts(root);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("==== a dialog on top shows:");
            printTexts(dialog.getWindow().getDecorView());
        }
        // The path is relative to the working directory; mkdirs does nothing when the directory
        // exists, and a PNG with the same name is overwritten.
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, name + ".png");
        // The bitmap takes the root's laid-out size; PNG is lossless, so the quality value of 100
        // has no effect.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("==== screenshot: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A view that is not shown or has no visible rectangle on screen is skipped along with all
        // its children, so hidden tabs and off-screen rows print nothing.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Texts that are blank after trimming are skipped.
            if (text != null && text.toString().trim().length() > 0) System.out.println("  " + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
