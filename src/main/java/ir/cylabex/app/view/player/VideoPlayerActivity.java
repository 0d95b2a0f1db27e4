/*
 * Full-screen activity that plays a downloaded video file with ExoPlayer and remembers where
 * playback stopped. Companion.start puts a FileNameEntity and an item name into the launching
 * intent. initializePlayer reads that entity, builds a player over the local file and seeks to the
 * entity's stored position, and the two play buttons then resume from there or restart from zero.
 * releasePlayer first captures the current position through updateStartPosition, which writes it
 * into the same intent entity and saves it on a background thread through PositionSaver. Creation
 * and release are paired by lifecycle: onStart/onStop above API 23, onResume/onPause at API 23 or
 * below.
 */
package ir.cylabex.app.view.player;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;
import org.jetbrains.anko.internals.AnkoInternals;

import ir.cylabex.app.AppViewIds;
import ir.cylabex.app.R;
import ir.cylabex.app.model.db.AppDatabase;
import ir.cylabex.app.model.db.base.BaseDao;
import ir.cylabex.app.model.db.base.DatabaseInstanceBuilder;
import ir.cylabex.app.model.db.filename.FileNameEntity;
import ir.cylabex.app.tools.FileUtils;
import ir.cylabex.app.view.base.BaseActivity;

import java.io.Serializable;

public final class VideoPlayerActivity extends BaseActivity {

    /**
     * Static holder for the launch helper and for get/set access to rotationBySensor.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Static, so it outlives this activity instance: once the rotate control clears it, it stays
     * false for later launches in the same process, and onCreate then stops requesting sensor
     * orientation.
     */
    private static boolean rotationBySensor = true;
    /**
     * Window index copied from the player by updateStartPosition.
     */
    private int currentWindow;
    private TrackGroupArray lastSeenTrackGroupArray;
    /**
     * Position in milliseconds from getCurrentPosition, captured before release and copied into
     * the FileNameEntity that is saved.
     */
    private long playbackPosition;
    /**
     * Null before the first initializePlayer and after releasePlayer.
     */
    private SimpleExoPlayer player;
    private DefaultTrackSelector trackSelector;

    public VideoPlayerActivity() {
        super(true);
    }

    /**
     * Does nothing unless the intent carries a FileNameEntity under "fileNameEntity". Otherwise it
     * releases any existing player, builds a fresh one over the file and binds it to the view.
     * Playback does not start here; playWhenReady is left to playVideo.
     */
    private final void initializePlayer() {
        Serializable serializableExtra = getIntent().getSerializableExtra("fileNameEntity");
        if (serializableExtra instanceof FileNameEntity) {
            // Needed because initializePlayer runs both from onCreate and from onStart or
            // onResume, so a player may already exist and would otherwise never be released.
            if (this.player != null) {
                this.player.release();
            }
            FileUtils.FileHelper fileHelper = FileUtils.helper;
            Context applicationContext = getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
            // The path is built from the stored file name. Uri.parse on a plain path gives a URI
            // with no scheme, which the default data source reads as a local file.
            String filePath = fileHelper.buildDownloadFilePath(applicationContext, ((FileNameEntity) serializableExtra).getFileName());
            this.trackSelector = new DefaultTrackSelector(new com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory());
            String userAgent = Util.getUserAgent(getApplicationContext(), getString(R.string.app_name));
            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(getApplicationContext(), userAgent)).setExtractorsFactory(new DefaultExtractorsFactory()).createMediaSource(Uri.parse(filePath));
            SimpleExoPlayer newPlayer = new SimpleExoPlayer.Builder(getApplicationContext()).setTrackSelector(this.trackSelector).build();
            Intrinsics.checkNotNullExpressionValue(newPlayer, "newSimpleInstance(applicationContext, trackSelector)");
            this.player = newPlayer;
            if (newPlayer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("player");
                throw null;
            }
            // Neither position nor state is reset, and the seek right after sets the start point.
            // The player therefore opens at the position stored for this file rather than at zero.
            newPlayer.prepare(mediaSource, false, false);
            BasePlayer basePlayer = this.player;
            if (basePlayer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("player");
                throw null;
            }
            // Uses the entity's playback position, which setCurrentPositionToDB overwrites on each
            // release.
            basePlayer.seekTo(((FileNameEntity) serializableExtra).getPlaybackPosition());
            ((PlayerView) findViewById(AppViewIds.playerView)).setShutterBackgroundColor(0);
            PlayerView playerView = (PlayerView) findViewById(AppViewIds.playerView);
            SimpleExoPlayer currentPlayer = this.player;
            if (currentPlayer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("player");
                throw null;
            }
            playerView.setPlayer(currentPlayer);
            ((PlayerView) findViewById(AppViewIds.playerView)).requestFocus();
            this.lastSeenTrackGroupArray = null;
        }
    }

    /**
     * Hides the continue/restart buttons and starts playback. With true, it keeps the position
     * seeked in initializePlayer (e.g. 90000 ms). With false, it rewinds to 0 first. It throws if
     * no player exists.
     */
    private final void playVideo(boolean continuePlayback) {
        ((LinearLayout) findViewById(AppViewIds.buttonsLinearLayout)).setVisibility(View.GONE);
        SimpleExoPlayer currentPlayer = this.player;
        if (currentPlayer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("player");
            throw null;
        } else if (!continuePlayback) {
            if (currentPlayer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("player");
                throw null;
            }
            currentPlayer.seekTo(0L);
        }
        currentPlayer.setPlayWhenReady(true);
    }

    /**
     * updateStartPosition must run first, while the player still exists, to capture and persist
     * the position. Nulling the fields afterwards lets the next initializePlayer build a new
     * player. If the player is already null, this throws UninitializedPropertyAccessException.
     */
    private final void releasePlayer() {
        updateStartPosition();
        SimpleExoPlayer currentPlayer = this.player;
        if (currentPlayer != null) {
            currentPlayer.release();
            this.player = null;
            this.trackSelector = null;
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("player");
        throw null;
    }

    /**
     * Writes playbackPosition into the intent's entity and hands the entity to PositionSaver
     * through Anko doAsync, so the database update runs off the UI thread. If the extra is
     * missing, nothing is saved.
     */
    private final void setCurrentPositionToDB() {
        final Serializable serializableExtra = getIntent().getSerializableExtra("fileNameEntity");
        if (serializableExtra instanceof FileNameEntity) {
            ((FileNameEntity) serializableExtra).setPlaybackPosition(this.playbackPosition);
            AsyncKt.doAsync(this, null, new PositionSaver(serializableExtra));
        }
    }

    /**
     * Copies position and window index from the live player, then persists them. It throws the
     * same way as releasePlayer when the player is null.
     */
    private final void updateStartPosition() {
        SimpleExoPlayer currentPlayer = this.player;
        if (currentPlayer != null) {
            this.playbackPosition = currentPlayer.getCurrentPosition();
            this.currentWindow = currentPlayer.getCurrentWindowIndex();
            currentPlayer.setPlayWhenReady(currentPlayer.getPlayWhenReady());
            setCurrentPositionToDB();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("player");
        throw null;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    @Override
    public void onBackPressed() {
        // In landscape, the first back press only returns to portrait, and a second press leaves.
        if (getApplicationContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * initializePlayer runs here and again in onStart above API 23, or in onResume at API 23 and
     * below. That second call releases this first player and builds another.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // FLAG_FULLSCREEN hides the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The layout must be set before any findViewById below.
        setContentView(R.layout.dialog_video_player);
        if (rotationBySensor) {
            // Skipped once the user has rotated manually.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
        CharSequence stringExtra = getIntent().getStringExtra("itemName");
        boolean isEmpty = false;
        // A missing or empty item name leaves the title text as the layout defines it.
        if (stringExtra == null || stringExtra.length() == 0) {
            isEmpty = true;
        }
        if (!isEmpty) {
            ((AppCompatTextView) findViewById(AppViewIds.titleTextView)).setText(stringExtra);
        }
        ((AppCompatImageView) findViewById(AppViewIds.closeImageButton)).setOnClickListener(view -> {
            if (getApplicationContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            finish();
        });
        ((PlayerView) findViewById(AppViewIds.playerView)).showController();
        ((PlayerView) findViewById(AppViewIds.playerView)).setControllerVisibilityListener(visibility -> {
            // The title and close button are shown only while the player controls are visible.
            if (visibility == View.VISIBLE) {
                ((AppCompatTextView) VideoPlayerActivity.this.findViewById(AppViewIds.titleTextView)).setVisibility(View.VISIBLE);
                ((AppCompatImageView) VideoPlayerActivity.this.findViewById(AppViewIds.closeImageButton)).setVisibility(View.VISIBLE);
                return;
            }
            ((AppCompatTextView) VideoPlayerActivity.this.findViewById(AppViewIds.titleTextView)).setVisibility(View.GONE);
            ((AppCompatImageView) VideoPlayerActivity.this.findViewById(AppViewIds.closeImageButton)).setVisibility(View.GONE);
        });
        // Switches between portrait and landscape and stops following the sensor
        ((ImageView) findViewById(AppViewIds.exoRotate)).setOnClickListener(view -> {
            rotationBySensor = false;
            // Forces the opposite of the current orientation: landscape when in portrait, portrait
            // when in landscape.
            setRequestedOrientation(getApplicationContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                    ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        });
        initializePlayer();
        ((AppCompatButton) findViewById(AppViewIds.playContinueButton)).setOnClickListener(view -> playVideo(true));
        ((AppCompatButton) findViewById(AppViewIds.playBeginningButton)).setOnClickListener(view -> playVideo(false));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // At API 23 and below the player is released here, matching its creation in onResume.
        // Above 23 the activity can stay visible while paused, for example in multi-window mode,
        // so release waits for onStop.
        if (Util.SDK_INT <= 23) {
            releasePlayer();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((LinearLayout) findViewById(AppViewIds.buttonsLinearLayout)).setVisibility(View.VISIBLE);
        if (Util.SDK_INT <= 23) {
            initializePlayer();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        ((LinearLayout) findViewById(AppViewIds.buttonsLinearLayout)).setVisibility(View.VISIBLE);
        // Above API 23 the player is built when the activity becomes visible, paired with release
        // in onStop.
        if (Util.SDK_INT > 23) {
            initializePlayer();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (Util.SDK_INT > 23) {
            releasePlayer();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final boolean getRotationBySensor() {
            return VideoPlayerActivity.rotationBySensor;
        }

        public final void setRotationBySensor(boolean rotationBySensor) {
            VideoPlayerActivity.rotationBySensor = rotationBySensor;
        }

        /**
         * fileNameEntity is not null-checked. If it is null, initializePlayer finds no entity and
         * builds no player.
         */
        public final void start(Context context, FileNameEntity fileNameEntity, String itemName) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(itemName, "itemName");
            // No extras are given through Anko here; both extras are added on the putExtra chain
            // below.
            Intent intent = AnkoInternals.createIntent(context, VideoPlayerActivity.class, new Pair[0]);
            // FLAG_ACTIVITY_NEW_TASK is required when context is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent.putExtra("fileNameEntity", fileNameEntity).putExtra("itemName", itemName));
        }
    }

    /**
     * Body of the doAsync block, run on a background thread. As an inner class it uses the
     * enclosing activity's getApplicationContext to reach the database.
     */
    class PositionSaver extends Lambda implements Function1 {
        final Serializable fileNameEntity;

        PositionSaver(Serializable serializable) {
            super(1);
            this.fileNameEntity = serializable;
        }

        @Override
        public Object invoke(Object p1) {
            invoke((AnkoAsyncContext) p1);
            return Unit.INSTANCE;
        }

        /**
         * Fetches the database instance and passes the entity, already carrying the new playback
         * position, to the file-name DAO's update.
         */
        public final void invoke(AnkoAsyncContext<VideoPlayerActivity> asyncContext) {
            Intrinsics.checkNotNullParameter(asyncContext, "$this$doAsync");
            DatabaseInstanceBuilder builder = AppDatabase.Companion;
            Context applicationContext = getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
            BaseDao fileNameDao = builder.getInstance(applicationContext).fileNameDao();
            Serializable serializable = this.fileNameEntity;
            Intrinsics.checkNotNullExpressionValue(serializable, "fileNameEntity");
            fileNameDao.update(serializable);
        }
    }
}
