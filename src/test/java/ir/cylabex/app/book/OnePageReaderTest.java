/*
 * Tests of the one-page reader, which shows a single Markdown text with a title. `open` stores a
 * font and a text size first, then starts the reader with `Companion.start` and builds the
 * activity from the intent that call starts. `shown` reads the HTML last loaded into the
 * `MarkdownView` of the pager's first child. The tests check that HTML for the rendered Markdown
 * and the style settings, and call the reader's text-action callback for copy and share.
 */
package ir.cylabex.app.book;

import static ir.cylabex.app.book.Books.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import br.tiagohm.markdownview.MarkdownView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import ir.cylabex.app.R;
import ir.cylabex.app.model.pref.PreferenceManager;
import ir.cylabex.app.view.book.pager.OnePageBookReaderActivity;
import ir.cylabex.app.view.book.settings.BookReaderSettingsBottomSheetDialogFragment;

/** One styled text page with reader settings, copy and share. */
@RunWith(RobolectricTestRunner.class)
public class OnePageReaderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private OnePageBookReaderActivity reader;

    @Before
    public void open() throws Exception {
        Books.fresh(0);
        // The font and size are stored before the reader starts, so the first render already uses
        // them (nazanin at 15px).
        PreferenceManager.getInstance(app).setBookFont("fonts/BNazanin.ttf");
        PreferenceManager.getInstance(app).setBookTextSize(15);
        // The text has spaces around it, yet the heading still renders as an h1.
        OnePageBookReaderActivity.Companion.start(app, "  # Lesson one\nRead the *first* chapter slowly.  ", "Step 1");
        reader = Robolectric.buildActivity(OnePageBookReaderActivity.class, Books.started(OnePageBookReaderActivity.class)).setup().get();
    }

    /** The page the pager shows, as last loaded into its view, or "" before one is. */
    private String shown() {
        ViewPager pager = reader.findViewById(R.id.viewPager);
        // Gives "" before the pager has a page, so a wait can poll it.
        if (pager.getChildCount() == 0) return "";
        ShadowWebView.LoadDataWithBaseURL page = shadowOf((MarkdownView) pager.getChildAt(0).findViewById(R.id.markdownView)).getLastLoadDataWithBaseURL();
        return page == null ? "" : page.data;
    }

    @Test
    public void theTextIsShownStyledAndTheSettingsChangeTheStyle() {
        // Markdown becomes HTML: the heading gets `dir="auto"` and the starred word becomes
        // `<em>`.
        until(() -> shown().contains("<h1 dir=\"auto\">Lesson one</h1>"));
        assertTrue(shown().contains("Read the <em>first</em> chapter slowly."));
        // The stored preferences reach the page on screen.
        until(() -> shown().contains("font-family: nazanin") && shown().contains("font-size: 15px"));

        ((Toolbar) reader.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_settings, 0);
        until(() -> Books.find(reader.getSupportFragmentManager(), BookReaderSettingsBottomSheetDialogFragment.class) != null);
        BookReaderSettingsBottomSheetDialogFragment sheet = Books.find(reader.getSupportFragmentManager(), BookReaderSettingsBottomSheetDialogFragment.class);
        ((SeekBar) sheet.getRootView().findViewById(R.id.textSizeSeekBar)).setProgress(10);
        // Progress 10 together with the Arial choice stores text size 20 and re-renders the page
        // with both.
        sheet.getRootView().findViewById(R.id.arialTextView).performClick();
        assertEquals(20, PreferenceManager.getInstance(app).getBookTextSize());
        until(() -> shown().contains("font-family: arial") && shown().contains("font-size: 20px"));
        // Closes the sheet before the test ends.
        sheet.dismiss();
    }

    @Test
    public void anUnknownFontLeavesTheFontFamilyEmpty() {
        // Stores a font path with no known family, then applies it through `onSettingsChanged`
        // directly, without the settings sheet.
        PreferenceManager.getInstance(app).setBookFont("fonts/Unknown.ttf");
        reader.onSettingsChanged();
        // The style then carries an empty font-family value.
        until(() -> reader.getPageStyle().toString().contains("font-family: ;"));
    }

    @Test
    public void copyPutsTheTextOnTheClipboardAndShareOffersAChooser() {
        // Copy puts the exact text on the system clipboard and confirms with a toast.
        reader.getTextActionCallback().onCopy("first chapter");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("first chapter", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.copy_successful), ShadowToast.getTextOfLatestToast());

        reader.getTextActionCallback().onShare("slowly");
        // Share starts a chooser that wraps a send intent carrying the text in `EXTRA_TEXT`.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertNotNull(chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("slowly", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
