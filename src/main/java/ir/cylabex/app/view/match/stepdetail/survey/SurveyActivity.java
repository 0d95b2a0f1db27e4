/*
 * Shows the survey of one match step: its media list in a two-column grid, its poll title and
 * state, likes per item, and download or opening of each item's file. The step id and labels
 * arrive as intent extras set by the companion's start method, and onCreate shows them and
 * schedules the list request. Network results come back as EventBus response events tagged with
 * job ids, which route them to the list or like handling. A download click stores its target and
 * asks for storage permission, and the grant then starts the download or opens the file. File
 * manager events refresh the rows whose download they concern.
 */
package ir.cylabex.app.view.match.stepdetail.survey;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.AppViewIds;
import ir.cylabex.app.R;
import ir.cylabex.app.logic.AppFileManager;
import ir.cylabex.app.logic.AppFileManagerEvent;
import ir.cylabex.app.logic.SingletonHolder;
import ir.cylabex.app.logic.download.DownloadDataModel;
import ir.cylabex.app.logic.download.DownloadInfo;
import ir.cylabex.app.logic.event.base.ResponseEvent;
import ir.cylabex.app.logic.event.match.GetSurveyListSuccessEvent;
import ir.cylabex.app.logic.event.match.SetSurveyLikeSuccessEvent;
import ir.cylabex.app.logic.feedback.SetSurveyLikeJob;
import ir.cylabex.app.logic.feedback.SurveyListJob;
import ir.cylabex.app.logic.webservice.response.base.Multimedia;
import ir.cylabex.app.logic.webservice.response.match.GetSurveyListResponseModel;
import ir.cylabex.app.model.db.download.FileTypeEnum;
import ir.cylabex.app.model.download.FileDetail;
import ir.cylabex.app.tools.calendar.persian.PersianCalendar;
import ir.cylabex.app.tools.util.JobIdFactory;
import ir.cylabex.app.view.base.BaseActivity;
import ir.cylabex.app.view.component.progressdialog.ProgressDialogManager;
import ir.cylabex.app.view.literature.IDownloadItemCallback;
import ir.cylabex.app.view.match.stepdetail.survey.adapter.SurveyListAdapter;
import ir.cylabex.app.view.match.stepdetail.survey.dataholder.SurveyDataHolder;
import ir.cylabex.app.view.player.PlayerDataHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;
import org.jetbrains.anko.internals.AnkoInternals;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

public final class SurveyActivity extends BaseActivity implements SurveyCallback, IDownloadItemCallback, EasyPermissions.PermissionCallbacks {
    public static final int REQUEST_CODE_DOWNLOAD_PERMISSION = 1;
    public static final Companion Companion;
    private static final String[] DOWNLOAD_PERMISSIONS;
    private static final String JOB_ID_REQUEST_GET_LIST;
    private static final String JOB_ID_REQUEST_LIKE;

    static {
        // The companion must exist before the job ids, since both are created from it. The ids
        // later tag requests so that their response events can be told apart.
        Companion companion = new Companion(null);
        Companion = companion;
        DOWNLOAD_PERMISSIONS = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
        JOB_ID_REQUEST_GET_LIST = JobIdFactory.createJobId(companion);
        JOB_ID_REQUEST_LIKE = JobIdFactory.createJobId(companion);
    }

    /**
     * A new adapter is built on each setRecycler call, and the download event handler reads it to
     * find rows.
     */
    com.aminography.primeadapter.PrimeAdapter adapter;
    /**
     * Read from the intent in getList, 0 when the extra is missing, and sent with every like
     * request.
     */
    private long stepId;
    /**
     * Pending target of a download click, kept until storage permission is granted. When both
     * fields are set, the data model takes priority over the file detail.
     */
    private DownloadDataModel toDownloadDataModel;
    private FileDetail toFileDetail;

    public SurveyActivity() {
        super(true);
    }

    public static void start(Context context, long stepId, String matchTitle, String stepTitle, int stepScore) {
        Companion.start(context, stepId, matchTitle, stepTitle, stepScore);
    }

    private final void getList() {
        // The request runs as a scheduled job, and its result arrives later in
        // onEventReceived(ResponseEvent) under JOB_ID_REQUEST_GET_LIST.
        ProgressDialogManager.Companion.getInstance(this).show();
        stepId = getIntent().getLongExtra("stepId", 0);
        new SurveyListJob(JOB_ID_REQUEST_GET_LIST, stepId).schedule(this);
    }

    /**
     * Returns a label when the poll is outside its window, and null while it is open or when there
     * is no poll. A missing start time counts as 0, so the poll never reads as not started. A
     * missing expiry also counts as 0, so once past the start it reads as expired. Example: start
     * 1000, expiry 5000, now 3000 gives null; now 6000 gives the expired label.
     */
    private final String getSurveyState(GetSurveyListResponseModel.Poll poll) {
        if (poll == null) {
            return null;
        }
        // Only getTimeInMillis is used, which is the same instant whatever the calendar system.
        GregorianCalendar gregorianCalendar = new PersianCalendar();
        if (gregorianCalendar.getTimeInMillis() < (poll.getStartTime() == null ? 0 : poll.getStartTime()))
            return getString(R.string.survey_do_not_start);
        else return gregorianCalendar.getTimeInMillis() > (poll.getExpireTime() == null ? 0L : poll.getExpireTime()) ? getString(R.string.survey_expire) : null;
    }

    private final void setList(GetSurveyListResponseModel.Result result) {
        // A null result, a null media list or an empty one all show the empty-list message instead
        // of the grid.
        if (result == null || result.getMultiMedias() == null || result.getMultiMedias().isEmpty()) {
            ((AppCompatTextView) findViewById(AppViewIds.listEmptyTextView)).setVisibility(View.VISIBLE);
        } else {
            List surveyList = new ArrayList();
            String surveyState = getSurveyState(result.getPoll());
            // Each media item becomes one row that carries its current download info, looked up by
            // the item id as a string and a file type derived from its MIME type. Every row gets
            // the same survey state.
            for (Multimedia multimedia : result.getMultiMedias()) {
                SingletonHolder companion = AppFileManager.Companion;
                Context applicationContext = getApplicationContext();
                AppFileManager instance = (AppFileManager) companion.getInstance(applicationContext);
                String valueOf = String.valueOf(multimedia.getId());
                String mime = multimedia.getMime();
                // A null MIME type stops here with an exception and never reaches the type lookup.
                Intrinsics.checkNotNull(mime);
                DownloadInfo downloadInfo = instance.getDownloadInfo(valueOf, JobIdFactory.toFileTypeEnum(mime));
                surveyList.add(new SurveyDataHolder(multimedia, downloadInfo, surveyState));
            }
            setRecycler(surveyList);
        }
    }

    private final void setRecycler(List<? extends com.aminography.primeadapter.PrimeDataHolder> dataList) {
        com.aminography.primeadapter.PrimeAdapter.Companion companion = com.aminography.primeadapter.PrimeAdapter.Companion;
        RecyclerView recyclerView = (RecyclerView) findViewById(AppViewIds.recyclerView);
        // Each call builds a new adapter with a two-column grid, returned as the given
        // SurveyListAdapter class; the casts below rely on that class.
        adapter = companion.with(recyclerView).setLayoutManager(new GridLayoutManager(this, 2)).setHasFixedSize(true).setDraggable(false).setExpandable(false).setNestedScrollingEnabled(false).set().build(SurveyListAdapter.class);
        ((SurveyListAdapter) adapter).setSurveyCallback(this);
        ((SurveyListAdapter) adapter).setIDownloadItemCallback(this);
        // The callbacks are set before the data, so rows bound from this list already report
        // clicks to this activity.
        adapter.replaceDataList(dataList);
    }

    /**
     * Takes a poll, so it does not override the Activity's setTitle(CharSequence). A null poll
     * leaves both poll texts unchanged.
     */
    private final void setTitle(GetSurveyListResponseModel.Poll poll) {
        if (poll != null) {
            ((AppCompatTextView) findViewById(AppViewIds.pollTitleTextView)).setText(poll.getTitle());
            ((AppCompatTextView) findViewById(AppViewIds.pollDescTextView)).setText(poll.getDescription());
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_survey);
        setSupportActionBar((Toolbar) findViewById(AppViewIds.toolbar));
        // The cast selects the Activity overload and clears the toolbar title, so only the custom
        // title views label the screen. The score line below appends the stepScore extra to its
        // label text and shows 0 when the extra is missing.
        setTitle((CharSequence) "");
        ((AppCompatTextView) findViewById(AppViewIds.titleTextView)).setText(getIntent().getStringExtra("matchTitle"));
        ((AppCompatTextView) findViewById(AppViewIds.stepTitleTextView)).setText(getIntent().getStringExtra("stepTitle"));
        ((AppCompatTextView) findViewById(AppViewIds.experimentScoreTextView)).setText(Intrinsics.stringPlus(getString(R.string.experiment_score), getIntent().getIntExtra("stepScore", 0)));
        getList();
    }

    @Override
    public void onDownloadClicked(DownloadDataModel info, FileDetail fileDetail) {
        // Both targets are kept in fields because the work continues in onPermissionsGranted after
        // the permission flow.
        toDownloadDataModel = info;
        toFileDetail = fileDetail;
        Object[] objArr = DOWNLOAD_PERMISSIONS;
        // Request code 1 equals REQUEST_CODE_DOWNLOAD_PERMISSION, which onPermissionsGranted
        // checks.
        EasyPermissions.requestPermissions(new PermissionRequest.Builder(this, 1, (String[]) Arrays.copyOf(objArr, objArr.length)).setRationale(R.string.download_rationale).setTheme(R.style.AppCompatAlertDialogStyle).build());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventReceived(AppFileManagerEvent event) {
        // Only the listed file types refresh rows, and events for any other type are ignored.
        switch (event.getDownloadInfo().getItemType()) {
            case AUDIO_BOOK:
            case AUDIO:
            case PDF:
            case VIDEO:
            case IMAGE:
            case BOOK:
                // Look up the matching item in the background and refresh it on the UI thread
                AsyncKt.doAsync(event, null, (AnkoAsyncContext<AppFileManagerEvent> asyncContext) -> {
                    int itemCount = adapter.getItemCount();
                    // The loop does not stop at a match, so every row with the same download id
                    // posts its own UI update.
                    for (int i = 0; i < itemCount; i++) {
                        com.aminography.primeadapter.PrimeDataHolder item = adapter.getItem(i);
                        if (item instanceof SurveyDataHolder
                                && Intrinsics.areEqual(((SurveyDataHolder) item).getDownloadInfo().getId(), event.getDownloadInfo().getId())) {
                            AsyncKt.uiThread(asyncContext, it -> {
                                ((SurveyDataHolder) item).setDownloadInfo(event.getDownloadInfo());
                                // The row is redrawn at its list position after its download info
                                // has been swapped.
                                adapter.notifyItemChanged(item.getListPosition());
                                return Unit.INSTANCE;
                            });
                        }
                    }
                    return Unit.INSTANCE;
                });
                return;
            default:
                return;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventReceived(ResponseEvent event) {
        // Job ids route responses. The list result fills both the grid and the poll title, and a
        // like success only shows a toast.
        String jobId = event.getJobId();
        if (Intrinsics.areEqual(jobId, JOB_ID_REQUEST_GET_LIST)) {
            if (event instanceof GetSurveyListSuccessEvent) {
                GetSurveyListSuccessEvent getSurveyListSuccessEvent = (GetSurveyListSuccessEvent) event;
                setList(getSurveyListSuccessEvent.getResponseModel().getResult());
                GetSurveyListResponseModel.Result result = getSurveyListSuccessEvent.getResponseModel().getResult();
                // setList has already handled a null result, and here a null result or poll leaves
                // the titles untouched.
                setTitle(result != null ? result.getPoll() : null);
            }
        } else if (Intrinsics.areEqual(jobId, JOB_ID_REQUEST_LIKE) && (event instanceof SetSurveyLikeSuccessEvent)) {
            String string = getString(R.string.like_successful);
            Toast toast = Toast.makeText(this, string, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    @Override
    public void onLikeClick(long surveyId, boolean liked) {
        // The job gets the opposite of the current state, so liked true requests an unlike and
        // liked false a like. The step id set in getList goes with it.
        new SetSurveyLikeJob(JOB_ID_REQUEST_LIKE, surveyId, !liked, stepId).schedule(this);
    }

    /**
     * Denial does nothing: no message is shown, and the pending targets stay in their fields.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    /**
     * Acts only on the download request code. A pending data model starts a download. Otherwise a
     * pending file detail is opened: books through the file manager, and other types by a
     * PlayerDataHolder posted on the default EventBus.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == REQUEST_CODE_DOWNLOAD_PERMISSION) {
            DownloadDataModel downloadDataModel = toDownloadDataModel;
            if (downloadDataModel != null) {
                if (downloadDataModel != null) {
                    SingletonHolder companion = AppFileManager.Companion;
                    Context applicationContext = getApplicationContext();
                    AppFileManager instance = (AppFileManager) companion.getInstance(applicationContext);
                    instance.startDownload(downloadDataModel);
                }
            } else {
                FileDetail fileDetail = toFileDetail;
                if (fileDetail != null) {
                    Intrinsics.checkNotNull(fileDetail);
                    FileTypeEnum itemType = fileDetail.getItemType();
                    FileTypeEnum fileTypeEnum = FileTypeEnum.BOOK;
                    String str = null;
                    // Any type other than BOOK is handed off as an event carrying its name, id and
                    // type. Each of these must be non-null, or checkNotNull throws.
                    if (itemType != fileTypeEnum) {
                        EventBus bus = EventBus.getDefault();
                        String name = fileDetail == null ? null : fileDetail.getName();
                        Intrinsics.checkNotNull(name);
                        String id = fileDetail == null ? null : fileDetail.getItemId();
                        Intrinsics.checkNotNull(id);
                        FileTypeEnum type = fileDetail == null ? null : fileDetail.getItemType();
                        Intrinsics.checkNotNull(type);
                        bus.post(new PlayerDataHolder(name, id, type));
                        return;
                    }
                    SingletonHolder companion = AppFileManager.Companion;
                    Context applicationContext = getApplicationContext();
                    AppFileManager instance = (AppFileManager) companion.getInstance(applicationContext);
                    Intrinsics.checkNotNull(fileDetail);
                    String itemId = fileDetail.getItemId();
                    if (fileDetail != null) {
                        str = fileDetail.getName();
                    }
                    Intrinsics.checkNotNull(str);
                    // Books are opened by the file manager from the item id, type and name.
                    instance.openItem(itemId, itemType, str);
                }
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * These accessors expose the static constants the way a Kotlin companion would.
         */
        public final String[] getDOWNLOAD_PERMISSIONS() {
            return SurveyActivity.DOWNLOAD_PERMISSIONS;
        }

        public final String getJOB_ID_REQUEST_GET_LIST() {
            return SurveyActivity.JOB_ID_REQUEST_GET_LIST;
        }

        public final String getJOB_ID_REQUEST_LIKE() {
            return SurveyActivity.JOB_ID_REQUEST_LIKE;
        }

        public final void start(Context context, long stepId, String matchTitle, String stepTitle, int stepScore) {
            // The extra keys and types must match the reads in onCreate and getList: stepId is a
            // long for getLongExtra and stepScore an int for getIntExtra.
            Intent intent = AnkoInternals.createIntent(context, SurveyActivity.class, new Pair[]{TuplesKt.to("stepId", stepId), TuplesKt.to("matchTitle", matchTitle), TuplesKt.to("stepTitle", stepTitle), TuplesKt.to("stepScore", stepScore)});
            // The new-task flag lets callers start the screen from a context that is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
