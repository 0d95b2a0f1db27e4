/*
 * Base class for background network jobs run by the birbit job queue. onRun calls the subclass's
 * doWork. doWork usually wraps its request in withNetwork, and optionally withToken, then passes
 * the executed response to handleResponse with a callback for a successful body. Failures are not
 * thrown to the queue: they are posted as JobErrorEvent on the default EventBus, and jobs are
 * never retried. schedule enqueues copy(), so a subclass must carry all of its fields into copy.
 */
package ir.cylabex.app.logic.job;

import android.content.Context;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import retrofit2.Response;

import ir.cylabex.app.R;
import ir.cylabex.app.logic.event.base.JobErrorEvent;
import ir.cylabex.app.logic.webservice.TokenManager;
import ir.cylabex.app.logic.webservice.WebServiceManager;
import ir.cylabex.app.logic.webservice.base.NetworkConnectionException;
import ir.cylabex.app.logic.webservice.base.WebserviceException;
import ir.cylabex.app.logic.webservice.response.base.BaseResponseModel;
import ir.cylabex.app.logic.webservice.response.token.RequestTokenResponseModel;
import ir.cylabex.app.model.pref.PreferenceManager;
import ir.cylabex.app.tools.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseJob extends Job {
    /**
     * Used as the showError value when withNetworkDefaults is called with bit 1 set in its mask.
     */
    private final boolean showNetworkError;
    private final String jobId;

    public BaseJob(String jobId, JobPriority priority, boolean showNetworkError) {
        // The priority's value (LOW 1, NORMAL 2, HIGH 3) becomes the queue priority, and jobId is
        // added as the job's tag.
        super(new Params(priority.getValue()).addTags(jobId));
        Intrinsics.checkNotNullParameter(jobId, "jobId");
        Intrinsics.checkNotNullParameter(priority, "priority");
        this.jobId = jobId;
        this.showNetworkError = showNetworkError;

    }

    /**
     * Subclasses use this constructor to take defaults. Mask bit 2 replaces priority with NORMAL,
     * and bit 4 replaces showNetworkError with false. For example, mask 2 with a null priority
     * gives NORMAL and keeps the showNetworkError that was passed.
     */
    public BaseJob(String jobId, JobPriority priority, boolean showNetworkError, int mask, DefaultConstructorMarker marker) {
        this(jobId, (mask & 2) != 0 ? JobPriority.NORMAL : priority, (mask & 4) != 0 ? false : showNetworkError);
    }

    public abstract void doWork();

    /**
     * Runs function synchronously, and only when NetworkUtils reports a connection. When offline
     * nothing runs; a NetworkConnectionException is posted only if showError is true, otherwise
     * the job just ends.
     */
    public final void withNetwork(boolean showError, Function0<Unit> function) {
        Intrinsics.checkNotNullParameter(function, "function");
        NetworkUtils.Companion companion = NetworkUtils.Companion;
        Context context = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
        if (companion.isConnected(context)) {
            function.invoke();
            return;
        }
        if (showError) {
            EventBus.getDefault().post(new JobErrorEvent(this, new NetworkConnectionException()));
        }
    }

    /**
     * Java form of withNetwork with its default argument: bit 1 of mask replaces showError with
     * the job's showNetworkError.
     */
    public static void withNetworkDefaults(BaseJob job, boolean showError, Function0<Unit> function, int mask, Object marker) {
        if ((mask & 1) != 0) {
            showError = job.getShowNetworkError();
        }
        job.withNetwork(showError, function);
    }

    public static void withNetworkDefaults$default(BaseJob job, boolean showError, Function0<Unit> function, int mask, Object marker) {
        withNetworkDefaults(job, showError, function, mask, marker);
    }

    /**
     * Returns false only for a 401, whether it is the HTTP code or the body's statusCode, so that
     * withToken can refresh the token and retry. Every other outcome returns true. function runs
     * only for HTTP 200 with a non-null body whose statusCode is 200.
     */
    public final <T extends BaseResponseModel> boolean handleResponse(Response<T> response, Function1<? super T, Unit> function) {
        Intrinsics.checkNotNullParameter(response, "response");
        Intrinsics.checkNotNullParameter(function, "function");
        // For a non-200 HTTP code, 401 returns false and 400 or above posts an error. Codes below
        // 400, such as 204 or 304, return true with no event and no callback.
        if (!(response.code() == 200)) {
            if (response.code() == 401) {
                return false;
            }
            if (response.code() >= 400) {
                EventBus.getDefault().post(new JobErrorEvent(this, new WebserviceException(response.code(), getApplicationContext().getString(R.string.failed_to_connect_to_server))));
            }
            return true;
        }
        T baseResponseModel = response.body();
        if (baseResponseModel != null) {
            Integer statusCode = baseResponseModel.getStatusCode();
            // A null statusCode is posted as an error like any non-200 code other than 401.
            if (statusCode == null || statusCode.intValue() != 200) {
                if (statusCode != null) {
                    if (statusCode.intValue() == 401) {
                        return false;
                    }
                }
                EventBus.getDefault().post(new JobErrorEvent(this, new WebserviceException(baseResponseModel.getStatusCode(), baseResponseModel.getMessage())));
            } else {
                function.invoke(baseResponseModel);
            }
        }
        if (baseResponseModel == null) {
            EventBus.getDefault().post(new JobErrorEvent(this, new WebserviceException(response.code(), "Response model is null!")));
        }
        return true;
    }


    /**
     * function returns false to signal a 401. On false, the cached token is cleared, a new one is
     * requested from stored credentials, and function runs once more with its result ignored, so
     * there is at most one retry. If no token resolves at first, nothing runs and nothing is
     * posted. If none resolves on the retry, a 401 error is posted.
     */
    public final void withToken(Function1<? super String, Boolean> function) {
        Intrinsics.checkNotNullParameter(function, "function");
        Context context = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
        String resolvedToken = resolveToken(context);
        if (resolvedToken != null && !function.invoke(resolvedToken).booleanValue()) {
            TokenManager.INSTANCE.setToken(null);
            Context context2 = getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(context2, "applicationContext");
            String resolvedToken2 = resolveToken(context2);
            if (resolvedToken2 == null) {
                EventBus.getDefault().post(new JobErrorEvent(this, new WebserviceException(401, "جلسه منقضی شده است!")));
            } else {
                function.invoke(resolvedToken2);
            }
        }
    }

    /**
     * Returns the cached TokenManager token if there is one. Otherwise, when a non-zero user id
     * and a non-blank password are stored, it runs the token request synchronously and
     * TokenResponseHandler writes the result into objectRef. Returns null when credentials are
     * missing or the request fails; handleResponse posts the failure and its 401 result is ignored
     * here.
     */
    private final String resolveToken(Context context) {
        try {
            Ref.ObjectRef<String> objectRef = new Ref.ObjectRef<>();
            objectRef.element = TokenManager.INSTANCE.token();
            if (((String) objectRef.element) == null) {
                int userId = PreferenceManager.Companion.getInstance(context).getUserId();
                String password = PreferenceManager.Companion.getInstance(context).getPassword();
                if (userId != 0 && password != null && !StringsKt.isBlank(password)) {
                    Response<RequestTokenResponseModel> response = WebServiceManager.INSTANCE.requestToken(userId, password).execute();
                    Intrinsics.checkNotNullExpressionValue(response, "response");
                    handleResponse(response, new TokenResponseHandler(objectRef));
                }
                return (String) objectRef.element;
            }
            return (String) objectRef.element;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void onAdded() {
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
    }

    /**
     * Every Exception from doWork, including checked ones rethrown from requests, is logged and
     * posted, so the queue treats the run as finished.
     */
    @Override
    public void onRun() {
        try {
            doWork();
        } catch (Exception e) {
            e.printStackTrace();
            EventBus.getDefault().post(new JobErrorEvent(this, e));
        }
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        RetryConstraint cancel = RetryConstraint.CANCEL;
        Intrinsics.checkNotNullExpressionValue(cancel, "CANCEL");
        return cancel;
    }


    /**
     * Enqueues a fresh copy rather than this instance, so one job object can be scheduled many
     * times and each run gets its own instance.
     */
    public void schedule(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        JobQueue.Companion.getInstance(context).enqueue(copy());
    }

    public abstract BaseJob copy();

    public final String getJobId() {
        return this.jobId;
    }

    public final boolean getShowNetworkError() {
        return this.showNetworkError;
    }

    // Rethrows checked exceptions from the request without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T, inferred at the call site, is unchecked, so the original throwable is
        // thrown unchanged. The RuntimeException return type lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }

}
