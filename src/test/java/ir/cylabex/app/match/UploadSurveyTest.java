/*
 * Robolectric tests of sending a file for a match step and of a step's survey likes, against the
 * test backend. Gallery is a content provider under the "test.gallery" authority that serves
 * whatever file pick() wrote last. pick() catches the ACTION_PICK request and answers it with a
 * Uri on that provider, so the app reads a file of a chosen size. token() and passFirstStep call
 * the web service directly on a worker thread, to set server state up and to check it afterwards,
 * while openUploadSheet walks the UI to the second step's upload sheet. The upload test covers a
 * refused large file, a sent small one with a readable snackbar, and a send to an address where
 * nothing listens. The survey test covers the list and a like turned on and then off.
 */
package ir.cylabex.app.match;

import static ir.cylabex.app.TestBackend.offMain;
import static ir.cylabex.app.TestBackend.waitFor;
import static ir.cylabex.app.match.MatchesTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import ir.cylabex.app.R;
import ir.cylabex.app.TestBackend;
import ir.cylabex.app.logic.webservice.TokenManager;
import ir.cylabex.app.logic.webservice.WebServiceManager;
import ir.cylabex.app.logic.webservice.response.base.Multimedia;
import ir.cylabex.app.logic.webservice.response.match.MyAnswer;
import ir.cylabex.app.tools.HashUtils;
import ir.cylabex.app.view.match.MatchActivity;
import ir.cylabex.app.view.match.matchsteps.MatchStepsFragment;
import ir.cylabex.app.view.match.stepdetail.StepDetailFragment;
import ir.cylabex.app.view.match.stepdetail.survey.SurveyActivity;
import ir.cylabex.app.view.match.stepdetail.uploadfile.UploadFileBottomSheetDialogFragment;

/** Jobs 59 and 60: send a file for a step, and a step's survey (view and like). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class UploadSurveyTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MatchActivity> matches;
    /**
     * Fields so close() can destroy whatever was built; null when unused.
     */
    private ActivityController<SurveyActivity> survey;

    /** The gallery the picker returns from: it tells a picture's type and opens the file of the last pick. */
    public static final class Gallery extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance; pick() sets it before the app
         * opens the Uri.
         */
        static File picked;
        @Override public boolean onCreate() { return true; }
        /**
         * Every Uri reports the same picture type, whatever file backs it.
         */
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Ignores the Uri and mode and always serves the last picked file, read-only.
            return ParcelFileDescriptor.open(picked, ParcelFileDescriptor.MODE_READ_ONLY);
        }
        /**
         * The app only needs the type and the file, so the other operations return nothing.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    static String token(int user) throws Exception {
        // Logs in directly with the same "secret-user-<n>" password, hashed once, and prefixes the
        // returned token with "Bearer ", the form the web-service calls in these tests take as
        // their token argument.
        return "Bearer " + offMain(() -> WebServiceManager.INSTANCE.requestToken(user, HashUtils.hashRepeatedly("secret-user-" + user, 1))
                .execute().body().getResult().getToken());
    }

    @Before
    public void fresh() {
        TestBackend.server();
        TokenManager.INSTANCE.setToken(null);
    }

    @After
    public void close() {
        if (survey != null) survey.pause().stop().destroy();
        // The match screen is destroyed after the survey, the reverse of the order a test would
        // build them.
        if (matches != null) matches.pause().stop().destroy();
        TokenManager.INSTANCE.setToken(null);
    }

    /** Passes the Spring match's first quiz on the server, which opens its second step. */
    private static void passFirstStep(String token) throws Exception {
        // The time request for quiz 941 comes before the answers, which are sent for the same quiz
        // id.
        offMain(() -> WebServiceManager.INSTANCE.getQuestionTime(token, 941).execute());
        List<MyAnswer> answers = List.of(new MyAnswer(9411, 94112), new MyAnswer(9412, 94122), new MyAnswer(9413, 94132), new MyAnswer(9414, 94141));
        // Asserting PASS here makes a failed setup show up at this line instead of at the upload
        // sheet.
        assertEquals("PASS", offMain(() -> WebServiceManager.INSTANCE.getAnswerList(token, 941, 4, 41, answers).execute()).body().getResult().getQuizResult());
    }

    /** Opens the second step of the Spring match and its "send file" sheet. */
    private View openUploadSheet(int user) throws Exception {
        TestBackend.signIn(app, user, "secret-user-" + user);
        matches = Robolectric.buildActivity(MatchActivity.class).setup();
        MatchActivity activity = matches.get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() > 0);
        MatchesTest.row(list, "Spring Reading Match").performClick();
        waitFor(() -> StepTest.shown(activity) instanceof MatchStepsFragment && StepTest.shown(activity).getView() != null);
        RecyclerView steps = StepTest.shown(activity).getView().findViewById(R.id.recyclerView);
        waitFor(() -> steps.getChildCount() == 3);
        // The second step, which the passed first quiz made available.
        steps.getChildAt(1).performClick();
        waitFor(() -> StepTest.shown(activity) instanceof StepDetailFragment && StepTest.shown(activity).getView() != null);
        Fragment step = StepTest.shown(activity);
        // The step button reads "send file" here instead of an exam label, so this is the upload
        // kind of step.
        assertEquals(app.getString(R.string.send_file), text(step.getView(), R.id.visitExperimentButton));
        step.getView().findViewById(R.id.visitExperimentButton).performClick();
        // The sheet is a child fragment of the step screen and is added after the click, so the
        // test waits for it.
        waitFor(() -> !step.getChildFragmentManager().getFragments().isEmpty());
        View sheet = ((UploadFileBottomSheetDialogFragment) step.getChildFragmentManager().getFragments().get(0)).getRootView();
        // Waits until the progress bar is gone, i.e. the existing file list has loaded, so later
        // row counts are compared with a settled list.
        waitFor(() -> sheet.findViewById(R.id.listProgressBar).getVisibility() == View.GONE);
        return sheet;
    }

    /** Picks a file of the given size from the gallery. */
    private void pick(View sheet, int bytes) throws Exception {
        // The authority matches the one the test registers the Gallery provider under.
        Uri picture = Uri.parse("content://test.gallery/drawing.png");
        Gallery.picked = File.createTempFile("drawing", ".png");
        try (RandomAccessFile file = new RandomAccessFile(Gallery.picked, "rw")) {
            // Only the file's size matters, so it is set without writing any content.
            file.setLength(bytes);
        }
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        sheet.findViewById(R.id.uploadFileButton).performClick();
        // The picker request is recorded on the hosting MatchActivity; sending the result back
        // with the same request code lets it reach the sheet.
        ShadowActivity.IntentForResult picker = shadowOf(matches.get()).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        shadowOf(matches.get()).callOnActivityResult(picker.requestCode, Activity.RESULT_OK, new Intent().setData(picture));
    }

    private static List<String> fileNames(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(text(list.getChildAt(i), R.id.fileNameTextView));
        return out;
    }

    @Test
    public void aTooLargeFileIsRefusedAndASmallOneIsSentAndListed() throws Exception {
        // Registered before any pick, so the app can resolve the picture Uri.
        Robolectric.setupContentProvider(Gallery.class, "test.gallery");
        passFirstStep(token(2));
        View sheet = openUploadSheet(2);
        // The server's count of files for step 42 before anything is sent, used as the baseline.
        int before = offMain(() -> WebServiceManager.INSTANCE.getMultimediaByStepId(token(2), 42).execute()).body().getResult().size();

        // 5 * 1024 * 1024 = 5,242,880 bytes; this one is refused with a toast.
        pick(sheet, 5 * 1024 * 1024);
        assertEquals(app.getString(R.string.invalid_file_size), ShadowToast.getTextOfLatestToast());
        // An unchanged server count shows the refused file was never sent.
        assertEquals(before, offMain(() -> WebServiceManager.INSTANCE.getMultimediaByStepId(token(2), 42).execute()).body().getResult().size());

        pick(sheet, 2048);
        RecyclerView list = sheet.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == before + 1);
        // The list shows the step's name, "stepId_42", not the picked file's name.
        assertTrue(fileNames(list).contains("stepId_42"));
        // The server's message reads clearly on the snackbar's own background, over the white sheet.
        View bar = (View) sheet.findViewById(R.id.actionButton).getParent();
        TextView message = bar.findViewById(R.id.textView);
        assertEquals("Your file was sent.", message.getText().toString());
        int background = ((ColorDrawable) bar.getBackground()).getColor();
        // 4.5:1 is the WCAG AA minimum contrast for normal text.
        assertTrue(ColorUtils.calculateContrast(message.getCurrentTextColor(), background) >= 4.5);
        assertEquals(before + 1, offMain(() -> WebServiceManager.INSTANCE.getMultimediaByStepId(token(2), 42).execute()).body().getResult().size());

        // With the server out of reach the send ends as a failure, and the button comes back.
        String baseUrl = System.getProperty("cylabex.api.baseUrl");
        // Port 1 on the loopback address has nothing listening, so the send fails; the finally
        // block puts the old address back even if pick throws.
        System.setProperty("cylabex.api.baseUrl", "http://127.0.0.1:1/");
        try {
            pick(sheet, 2048);
        } finally {
            System.setProperty("cylabex.api.baseUrl", baseUrl);
        }
        // The snackbar is looked up again because it may be a new view for the failure message.
        waitFor(() -> "Sending the file failed.".contentEquals(((TextView) ((View) sheet.findViewById(R.id.actionButton).getParent()).findViewById(R.id.textView)).getText()));
        assertTrue(sheet.findViewById(R.id.uploadFileButton).isEnabled());
        assertEquals(View.GONE, sheet.findViewById(R.id.progressGroup).getVisibility());
    }

    private static Multimedia serverItem(String token, String title) throws Exception {
        // Reads survey 43 from the server and matches items by their description; a missing item
        // fails the test.
        for (Multimedia m : offMain(() -> WebServiceManager.INSTANCE.getSurveyList(token, 43).execute()).body().getResult().getMultiMedias()) {
            if (title.equals(m.getDescription())) return m;
        }
        throw new AssertionError("no item " + title);
    }

    @Test
    public void aSurveyShowsItsItemsAndALikeTogglesOnTheServer() throws Exception {
        TestBackend.signIn(app, 5, "secret-user-5");
        // start() only records an intent on the application, and the activity is built from that
        // intent.
        SurveyActivity.start(app, 43, "Spring Reading Match", "3", 5);
        survey = Robolectric.buildActivity(SurveyActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        SurveyActivity activity = survey.get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 3);
        // The poll title is read from the whole content view, not from a list row.
        assertEquals("Best drawing", text(activity.findViewById(android.R.id.content), R.id.pollTitleTextView));
        View river = null;
        for (int i = 0; i < 3; i++) {
            if ("Drawing of a river".equals(text(list.getChildAt(i), R.id.titleTextView))) river = list.getChildAt(i);
        }
        String token = token(5);
        // The server's current count is the baseline, so the test doesn't depend on the seeded
        // number.
        int likes = serverItem(token, "Drawing of a river").getLike();
        assertEquals(String.valueOf(likes), text(river, R.id.likeCountTextView));

        river.findViewById(R.id.likeImageView).performClick();
        // Waits for the success toast, which shows after the server answers.
        waitFor(() -> app.getString(R.string.like_successful).equals(ShadowToast.getTextOfLatestToast()));
        Multimedia liked = serverItem(token, "Drawing of a river");
        assertTrue(liked.getLiked());
        assertEquals(likes + 1, (int) liked.getLike());
        assertEquals(String.valueOf(likes + 1), text(river, R.id.likeCountTextView));

        // Clears old toasts, so the next wait can't pass on the first like's toast.
        ShadowToast.reset();
        // A second tap takes the like back off, returning the server count to the baseline.
        river.findViewById(R.id.likeImageView).performClick();
        waitFor(() -> app.getString(R.string.like_successful).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(serverItem(token, "Drawing of a river").getLiked());
        assertEquals(likes, (int) serverItem(token, "Drawing of a river").getLike());
    }
}
