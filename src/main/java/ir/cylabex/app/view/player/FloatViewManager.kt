/*
 * Shows an audio player in a draggable overlay window on top of other apps, plays a local file
 * with ExoPlayer, and saves the playback position back to the database. showFloatView adds the
 * overlay, rebuilds the player, requests audio focus and prepares the file, seeking to the
 * entity's saved position. dismissFloatView undoes this: it saves the position, removes the view,
 * releases the player and abandons focus. setPlayPause and setProgress share isPlaying and the
 * exoPlayer reference: setProgress runs a 100 ms refresh loop that updates the seek bar and time
 * labels only while both allow it. The touch listeners share the first/last coordinate fields to
 * drag the window and to tell a tap on the small view from a drag.
 */
package ir.cylabex.app.view.player

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.Toast

import androidx.cardview.widget.CardView

import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player

import org.jetbrains.anko.doAsync

import ir.cylabex.app.R
import ir.cylabex.app.model.db.AppDatabase
import ir.cylabex.app.model.db.filename.FileNameEntity
import ir.cylabex.app.model.pref.FloatingViewPositionEnum
import ir.cylabex.app.model.pref.PreferenceManager
import ir.cylabex.app.tools.FileUtils
import ir.cylabex.app.tools.KeyboardUtils

import kotlinx.android.synthetic.main.layout_float_view.view.*

import java.io.File
import java.util.Formatter
import java.util.Locale

/**
 * Each instance inflates one overlay view and owns one player, but the showing flag lives in the
 * companion and is shared by every instance.
 */
@SuppressLint("InflateParams")
class FloatViewManager(private val context: Context) {
    private val floatView: View
    private var windowManager: WindowManager? = null
    private var progressHandler: Handler? = null

    /**
     * Lets only the first ready state seen by the event listener start the progress display.
     */
    private var isReady = true
    /**
     * Raw screen coordinates of the touch-down; lastX and lastY hold the latest event's
     * coordinates, so their difference is the drag distance so far.
     */
    private var firstX: Int = 0
    private var firstY: Int = 0
    private var lastX: Int = 0
    private var lastY: Int = 0
    /**
     * Returned by both touch listeners; it is true once a move has shifted the window.
     */
    private var touchConsumedByMove: Boolean = false
    /**
     * True from touch-down until released or until 150 ms pass; ACTION_UP on the small view only
     * counts as a click while this holds.
     */
    private var isAClick: Boolean = false
    /**
     * Set when focus loss pauses playback, so that regaining focus resumes only playback the focus
     * loss stopped, not a pause the user chose.
     */
    private var isAutoStop: Boolean = false
    private lateinit var fileNameEntity: FileNameEntity

    private var exoPlayer: SimpleExoPlayer? = null
    private var isPlaying = false
    private val eventListener = EventListener()
    private val audioFocusChangeListener = AudioFocusChangeListener()

    private lateinit var floatLayoutParams: WindowManager.LayoutParams

    private val onClickListener: View.OnClickListener
    private val onTouchListener: View.OnTouchListener
    private val onTouchListenerSmallView: View.OnTouchListener

    /**
     * Because this is static, a second manager sees the overlay as already showing and will not
     * add its own view.
     */
    companion object {
        private var isShowing = false
    }

    init {

        val params = WindowManager.LayoutParams()
        params.format = PixelFormat.TRANSLUCENT

        // A non-focusable overlay does not take key input, so the app underneath keeps the
        // keyboard and back key.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE

        // From API 26 overlays must use TYPE_APPLICATION_OVERLAY; older releases use TYPE_TOAST.
        params.type =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            else WindowManager.LayoutParams.TYPE_TOAST
        // With bottom-right gravity, x and y are offsets from the right and bottom edges, so
        // larger values move the view left and up.
        params.gravity = Gravity.BOTTOM or Gravity.RIGHT

        val floatingViewPosition = PreferenceManager.getInstance(context).floatingViewPosition

        // TOP puts y at half the screen height, so on a 1920 px tall screen the view's bottom sits
        // 960 px above the bottom edge; other values keep y at 0.
        when (floatingViewPosition) {
            FloatingViewPositionEnum.TOP -> {
                params.y = KeyboardUtils.dpConverter.getScreenSize(context).y / 2
            }
            FloatingViewPositionEnum.BOTTOM -> {
                params.y = 0
            }
            else -> {}
        }

        params.width = WindowManager.LayoutParams.WRAP_CONTENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT

        floatLayoutParams = params


        floatView = LayoutInflater.from(context).inflate(
            R.layout.layout_float_view,
            null
        )

        onClickListener = View.OnClickListener {

            val handler = Handler()
            handler.post {
                val toast = Toast.makeText(context, "Float view is clicked!", Toast.LENGTH_SHORT)
                toast.show()
            }
        }

        // Drags the whole overlay; moves smaller than 5 px from the touch-down leave it in place
        // and return false.
        onTouchListener = View.OnTouchListener { _, event ->

            val deltaX = lastX - firstX
            val deltaY = lastY - firstY

            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {

                    lastX = event.rawX.toInt()
                    lastY = event.rawY.toInt()

                    firstY = lastY
                    firstX = lastX


                }

                MotionEvent.ACTION_MOVE -> {

                    val dx = event.rawX.toInt() - lastX
                    val dy = event.rawY.toInt() - lastY
                    lastX = event.rawX.toInt()
                    lastY = event.rawY.toInt()

                    if ((Math.abs(deltaX) >= 5 || Math.abs(deltaY) >= 5) && event.pointerCount == 1) {
                        // Offsets grow toward the top-left because of the gravity, so they are
                        // subtracted: a finger moving 20 px right gives dx 20 and x shrinks by 20,
                        // moving the view right.
                        floatLayoutParams.x -= dx
                        floatLayoutParams.y -= dy
                        touchConsumedByMove = true

                        windowManager?.updateViewLayout(
                            floatView,
                            floatLayoutParams
                        )

                    } else {
                        touchConsumedByMove = false
                    }
                }
            }

            touchConsumedByMove
        }

        // Same drag logic as onTouchListener, plus tap detection, because the small view's own
        // listener receives its touches instead of the parent's.
        onTouchListenerSmallView = View.OnTouchListener { _, event ->

            val deltaX = lastX - firstX
            val deltaY = lastY - firstY

            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {

                    lastX = event.rawX.toInt()
                    lastY = event.rawY.toInt()

                    firstY = lastY
                    firstX = lastX

                    isAClick = true

                    // a touch only counts as a click if it is released within 150 ms
                    val handler2 = Handler()
                    handler2.postDelayed(
                        {
                            isAClick = false
                        }, 150
                    )
                }

                MotionEvent.ACTION_MOVE -> {

                    val dx = event.rawX.toInt() - lastX
                    val dy = event.rawY.toInt() - lastY
                    lastX = event.rawX.toInt()
                    lastY = event.rawY.toInt()

                    if ((Math.abs(deltaX) >= 5 || Math.abs(deltaY) >= 5) && event.pointerCount == 1) {
                        floatLayoutParams.x -= dx
                        floatLayoutParams.y -= dy
                        touchConsumedByMove = true
                        windowManager?.updateViewLayout(
                            floatView,
                            floatLayoutParams
                        )

                    } else {
                        touchConsumedByMove = false
                    }
                }

                // A release within the 150 ms window counts as a tap even if a small drag
                // happened; clearing the flag first stops a second ACTION_UP from toggling again.
                MotionEvent.ACTION_UP -> {
                    if (isAClick) {

                        isAClick = false
                        smallViewClick()
                    }
                }
            }

            touchConsumedByMove
        }


        isReady = true

        val typeface =
            Typeface.createFromAsset(
                context.assets,
                "fonts/IRANSansFaNum.ttf"
            )

        // Wiring order matters: initSeekBar reads exoPlayer's duration, so the player is built
        // first.
        floatView.setOnTouchListener(onTouchListener)
        floatView.smallViewImageView.setOnTouchListener(onTouchListenerSmallView)

        initExoPlayer()
        initSeekBar(floatView.seekPlayerProgress)
        initPlayButton(floatView.btnPlay)


        floatView.txtCurrentTime.typeface = typeface
        floatView.txtEndTime.typeface = typeface


        floatView.closeImageView.setOnClickListener {

            dismissFloatView()
        }

        floatView.fastRewindImageView.setOnClickListener {
            // Jumps 15 s back or forward. When paused, the refresh loop is not running, so
            // setProgress(true) updates the labels and bar max without resetting the bar's
            // progress.
            exoPlayer?.seekTo(exoPlayer?.currentPosition!! - 15000)

            if (!isPlaying) {
                setProgress(true)
            }
        }

        floatView.fastForwardImageView.setOnClickListener {
            exoPlayer?.seekTo(exoPlayer?.currentPosition!! + 15000)

            if (!isPlaying) {
                setProgress(true)
            }
        }

        // Hides the full player and leaves the small view, which smallViewClick can expand again.
        floatView.minimizeImageView.setOnClickListener {
            val fragmentEnterAnimation = AnimationUtils.loadAnimation(
                floatView.context,
                R.anim.fragment_enter
            )
            floatView.containerCardView.visibility = View.GONE
            floatView.smallViewCardView.startAnimation(fragmentEnterAnimation)
        }


        // On a 1080 px wide screen the player card becomes 918 px wide.
        val screenWidth = KeyboardUtils.dpConverter.getScreenSize(floatView.context).x.toDouble()
        floatView.containerCardView.layoutParams.width = (screenWidth * 0.85).toInt()


        initAudioFocusChangeListener()
    }

    /**
     * Does nothing when nothing is showing or the view was never added, so repeated close taps are
     * harmless.
     */
    private fun dismissFloatView() {
        if (isShowing) {
            isShowing = false
            val manager = windowManager
            if (manager != null) {
                // Order matters here. The position is saved while exoPlayer still exists, and
                // playback is paused and the player released before the reference is dropped.
                // Nulling exoPlayer also ends the progress loop in setProgress, which checks for null.
                setCurrentPositionToDB()
                manager.removeViewImmediate(floatView)
                setPlayPause(false)
                exoPlayer?.release()
                exoPlayer = null
                (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
                    .abandonAudioFocus(audioFocusChangeListener)
            }
        }
    }

    private fun initAudioFocusChangeListener() {

        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // Focus is requested when the manager is built and again each time the view is added.
        audioManager.requestAudioFocus(
            audioFocusChangeListener,

            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN
        )
    }

    /**
     * Builds a new player each time; callers release the previous one first. The listeners read
     * the exoPlayer field, so they follow the new instance.
     */
    private fun initExoPlayer() {

        val trackSelector = DefaultTrackSelector()

        DefaultLoadControl()

        exoPlayer = SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector).build()
    }

    private fun initPlayButton(customPlayButton: ImageButton) {
        customPlayButton.requestFocus()
        customPlayButton.setOnClickListener { setPlayPause(!isPlaying) }
    }

    /**
     * Bar units are hundreds of milliseconds: a user drag to progress 250 seeks to 25000 ms.
     */
    private fun initSeekBar(seekPlayerProgress: SeekBar) {
        seekPlayerProgress.requestFocus()
        seekPlayerProgress.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {

                if (!fromUser) {
                    System.out.println()
                    // We're not interested in programmatically generated changes to
                    // the progress bar's position.
                    return
                }

                // setProgress(true) refreshes the labels and max but keeps the position the user
                // dragged to.
                exoPlayer?.seekTo((progress * 100).toLong())
                setProgress(true)

            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        })

        seekPlayerProgress.max = 0
        seekPlayerProgress.max = exoPlayer?.duration!!.toInt() / 1000

    }


    /**
     * Builds a progressive source from any Uri and attaches a new EventListener instance on each
     * call.
     */
    private fun prepareExoPlayerFromURL(uri: Uri) {
        val dataSourceFactory = DefaultDataSourceFactory(
            context, Util.getUserAgent(context,
                "exoplayer2example"), null
        )
        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri)

        exoPlayer?.addListener(EventListener())
        exoPlayer?.prepare(mediaSource)
    }

    /**
     * Treats the string as a local file path and plays it through a file Uri with the default
     * extractors.
     */
    private fun prepareExoPlayerURIOrURL(url: String) {

        val userAgent =
            Util.getUserAgent(
                context,
                context.getString(R.string.app_name)
            )

        val dataSourceFactory = DefaultDataSourceFactory(context, userAgent)
        val extractorsFactory = DefaultExtractorsFactory()
        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
            .setExtractorsFactory(extractorsFactory)
            .createMediaSource(Uri.fromFile(File(url)))

        exoPlayer?.prepare(mediaSource)
        // Removing before adding keeps the shared listener from being registered twice when a
        // second file is played on the same player.
        exoPlayer?.removeListener(eventListener)
        exoPlayer?.addListener(eventListener)
        // Resumes from the position saved by setCurrentPositionToDB, so fileNameEntity must be set
        // before this call.
        exoPlayer?.seekTo(fileNameEntity.playbackPosition)
    }

    /**
     * Reads the position on the calling thread, where the player lives, and stores 0 when the
     * player is gone.
     */
    private fun setCurrentPositionToDB() {
        fileNameEntity.playbackPosition = exoPlayer?.currentPosition ?: 0L
        // The Room update runs on a background thread, so the saved value may land after the view
        // is already removed.
        doAsync {
            AppDatabase.getInstance(context).fileNameDao().update(fileNameEntity)
        }
    }

    /**
     * Player callbacks only log, except the state change handler, which drives the progress
     * display and the end-of-track reset.
     */
    private inner class EventListener : Player.EventListener {

        override fun onLoadingChanged(isLoading: Boolean) {
            timber.log.Timber.i("onLoadingChanged")

        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            when (playbackState) {
                // idle
                1 -> timber.log.Timber.i(
                    "ExoPlayer idle!"
                )
                // buffering
                2 -> timber.log.Timber.i(
                    "Playback buffering!"
                )
                // ready
                3 -> if (isReady) {
                    // Clearing the flag stops later ready states, such as after each seek, from
                    // resetting the bar to 0.
                    isReady = false
                    (setProgress(false))
                }

                // ended
                4 -> {
                    // At the end the player pauses and returns to the start, so the next play tap
                    // restarts the track.
                    timber.log.Timber.i(
                        "Playback ended!"
                    )
                    setPlayPause(false)
                    exoPlayer?.seekTo(0)
                }
            }

        }

        override fun onRepeatModeChanged(repeatMode: Int) {}

        override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {

        }

        override fun onPlayerError(error: com.google.android.exoplayer2.ExoPlaybackException) {
            timber.log.Timber.i(
                "onPlaybackError: " + error.message
            )
        }

        override fun onPositionDiscontinuity(reason: Int) {
            timber.log.Timber.i("onPositionDiscontinuity")
        }

        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {

        }

        override fun onSeekProcessed() {

        }

        override fun onTracksChanged(
            trackGroups: TrackGroupArray,
            trackSelections: TrackSelectionArray
        ) {
            timber.log.Timber.i("onTracksChanged")

        }

        override fun onTimelineChanged(
            timeline: Timeline,
            manifest: Any?,
            reason: Int
        ) {
            timber.log.Timber.i("onTimelineChanged")
        }

    }

    /**
     * Single place that keeps the flag, the player's playWhenReady and the button icon in step;
     * starting playback also starts the refresh loop.
     */
    private fun setPlayPause(play: Boolean) {
        isPlaying = play

        val view = floatView

        exoPlayer?.setPlayWhenReady(isPlaying)
        if (!isPlaying) {
            view.btnPlay.setImageResource(android.R.drawable.ic_media_play)
        } else {
            setProgress(false)
            view.btnPlay.setImageResource(android.R.drawable.ic_media_pause)
        }
    }

    /**
     * With initialize false the bar is first reset to 0; with true the user's or seek's position
     * is kept.
     */
    private fun setProgress(initialize: Boolean) {
        if (progressHandler == null) progressHandler = Handler()

        val view = floatView

        if (!initialize) {
            view.seekPlayerProgress.progress = 0
        }
        val seekPlayerProgress: SeekBar = view.seekPlayerProgress
        val exoPlayerDuration = exoPlayer?.duration!!.toInt()
        // Seek bar units are hundreds: a duration of 180000 gives max 1800. onProgressChanged
        // multiplies progress by 100 before passing it to seekTo.
        seekPlayerProgress.max = exoPlayerDuration / 100
        view.txtCurrentTime.text = stringForTime(exoPlayer?.currentPosition!!.toInt())
        view.txtEndTime.text = stringForTime(exoPlayer?.duration!!.toInt())
        // The loop reposts itself every 100 ms and stops on its own once playback pauses or
        // dismissFloatView nulls the player.
        progressHandler!!.post(object : Runnable {
            override fun run() {
                if (exoPlayer != null && isPlaying) {
                    view.seekPlayerProgress.max = exoPlayer?.duration!!.toInt() / 100
                    view.seekPlayerProgress.progress =
                        (exoPlayer?.currentPosition!!.toInt() / 100)
                    view.txtCurrentTime.text = stringForTime(exoPlayer?.currentPosition!!.toInt())
                    view.txtEndTime.text = stringForTime(exoPlayer?.duration!!.toInt())

                    progressHandler!!.postDelayed(this, 100)
                }
            }
        })
    }

    /**
     * Toggles the full player card; the small view is animated on both paths so every tap gives
     * visible feedback.
     */
    private fun smallViewClick() {


        val view = floatView

        val fragmentEnterAnimation = AnimationUtils.loadAnimation(
            view.context,
            R.anim.fragment_enter
        )
        fragmentEnterAnimation.duration = 1000
        val containerCardView: CardView = view.containerCardView
        if (containerCardView.visibility == View.VISIBLE) {
            view.containerCardView.visibility = View.GONE
        } else {
            view.containerCardView.visibility = View.VISIBLE
            view.containerCardView.startAnimation(fragmentEnterAnimation)
        }

        view.smallViewCardView.startAnimation(fragmentEnterAnimation)
    }

    /**
     * Drops sub-second parts: 3725000 ms gives "1:02:05", and 65000 ms gives "01:05".
     */
    private fun stringForTime(timeMs: Int): String {
        val mFormatBuilder = StringBuilder()
        val mFormatter = Formatter(mFormatBuilder, Locale.getDefault())

        val totalSeconds = timeMs / 1000

        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600

        mFormatBuilder.setLength(0)
        // The hour field is shown only when the time reaches one hour; shorter times use minutes
        // and seconds.
        return if (hours > 0)
            mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
        else
            mFormatter.format("%02d:%02d", minutes, seconds).toString()
    }

    /**
     * Can be called again while showing: the window and player are then reused and only the new
     * file is prepared.
     */
    fun showFloatView(audioName: String?, fileNameEntity: FileNameEntity) {
        this.fileNameEntity = fileNameEntity
        val filePath = FileUtils.helper.buildDownloadFilePath(context, fileNameEntity.fileName)

        // Only the first call after a dismiss adds the view and builds a fresh player, because
        // dismissFloatView released and nulled the old one.
        if (!isShowing) {
            isShowing = true
            val systemWindowManager =
                context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

            systemWindowManager.addView(
                floatView,
                floatLayoutParams
            )
            windowManager = systemWindowManager
            exoPlayer?.release()
            initExoPlayer()
            initAudioFocusChangeListener()
        }
        // A null or empty path leaves the overlay showing without starting playback.
        if (filePath?.isNotEmpty() == true) {
            prepareExoPlayerURIOrURL(filePath)
            setPlayPause(true)
            floatView.audioName.text = audioName
        }
    }

    /**
     * Pauses on focus loss and resumes on regain only for playback it paused itself, and only
     * while the overlay is showing.
     */
    private inner class AudioFocusChangeListener :
        AudioManager.OnAudioFocusChangeListener {

        override fun onAudioFocusChange(focusChange: Int) {

            when (focusChange) {
                AudioManager.AUDIOFOCUS_GAIN
                -> if (isAutoStop && isShowing) {
                    isAutoStop = false
                    setPlayPause(true)
                }
                // Permanent and transient loss are handled alike: both pause and mark the pause as
                // automatic.
                AudioManager.AUDIOFOCUS_LOSS
                -> if (isShowing && isPlaying) {
                    isAutoStop = true
                    setPlayPause(false)
                }
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
                -> if (isShowing && isPlaying) {
                    isAutoStop = true
                    setPlayPause(false)
                }
                // Ducking only logs; the volume is left as it is.
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK
                -> timber.log.Timber.d(
                    "LOWER VOLUME"
                )
            }
        }
    }

}
