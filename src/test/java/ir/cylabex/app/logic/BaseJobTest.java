/*
 * Exercises the shared response handling of jobs through RankFilterListJob and collects every
 * JobEvent posted on the default EventBus. handleResponse hands a body with status 200 to the
 * callback and returns true. A 401, in the body or as the HTTP status, makes it return false. A
 * 500 in the body posts a JobErrorEvent and still returns true. Two scheduled runs start with a
 * rejected token: with the user's credentials stored, a new token and a success event follow,
 * while with the wrong credentials the job ends in a 401 error.
 */
package ir.cylabex.app.logic;

import static ir.cylabex.app.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import ir.cylabex.app.TestBackend;
import ir.cylabex.app.logic.event.base.JobErrorEvent;
import ir.cylabex.app.logic.event.base.JobEvent;
import ir.cylabex.app.logic.event.rank.RankFilterListSuccessEvent;
import ir.cylabex.app.logic.rate.RankFilterListJob;
import ir.cylabex.app.logic.webservice.TokenManager;
import ir.cylabex.app.logic.webservice.base.WebserviceException;
import ir.cylabex.app.logic.webservice.response.base.BaseResponseModel;
import kotlin.Unit;
import okhttp3.ResponseBody;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class BaseJobTest {
    /**
     * A bare concrete response model, so the tests can set any status code and message.
     */
    static final class Model extends BaseResponseModel {
        Model(Integer statusCode, String message) {
            super(statusCode, message);
        }
    }

    /**
     * Copy-on-write, because events may arrive from other threads while the test thread iterates
     * the list.
     */
    private final List<JobEvent> events = new CopyOnWriteArrayList<>();
    private final Context context = RuntimeEnvironment.getApplication();

    @Subscribe
    public void onEvent(JobEvent event) {
        events.add(event);
    }

    @Before
    public void register() {
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
        TokenManager.INSTANCE.setToken(null);
    }

    /**
     * Returns the exception of the first error event with the given job id, or null if none has
     * arrived yet, which lets waitFor poll it.
     */
    private WebserviceException errorOf(String jobId) {
        for (JobEvent event : events) {
            if (event instanceof JobErrorEvent && event.getJobId().equals(jobId)) {
                return (WebserviceException) ((JobErrorEvent) event).getException();
            }
        }
        return null;
    }

    @Test
    public void handleResponseCallsBackOnSuccessAsksForARetryOn401AndReportsOtherStatuses() {
        RankFilterListJob job = new RankFilterListJob("rules");
        AtomicReference<Model> delivered = new AtomicReference<>();
        // The callback returns Unit.INSTANCE because it is a Kotlin function type called from
        // Java.
        assertTrue(job.handleResponse(Response.success(new Model(200, "ok")), m -> { delivered.set(m); return Unit.INSTANCE; }));
        assertEquals("ok", delivered.get().getMessage());

        delivered.set(null);
        assertFalse(job.handleResponse(Response.success(new Model(401, "expired")), m -> { delivered.set(m); return Unit.INSTANCE; }));
        // A 401 HTTP error with an empty body also makes the call return false, and the callback
        // is not called.
        assertFalse(job.handleResponse(Response.<Model>error(401, ResponseBody.create(null, "")), m -> { delivered.set(m); return Unit.INSTANCE; }));
        // A 500 in the body is reported rather than retried: the call returns true, no callback
        // runs, and an error event equal to code 500 with its message is posted.
        assertTrue(job.handleResponse(Response.success(new Model(500, "broken")), m -> { delivered.set(m); return Unit.INSTANCE; }));
        assertEquals(null, delivered.get());
        assertEquals(new WebserviceException(500, "broken"), errorOf("rules"));
    }

    @Test
    public void aRejectedTokenIsRenewedOnceFromTheStoredCredentials() throws Exception {
        // Stores the credentials for user 1, then overrides the token with one the server rejects,
        // so the job's first call fails with 401.
        TestBackend.signIn(context, 1, "secret-user-1");
        TokenManager.INSTANCE.setToken("stale");
        new RankFilterListJob("renew").schedule(context);
        waitFor(() -> events.stream().anyMatch(e -> e instanceof RankFilterListSuccessEvent && e.getJobId().equals("renew")));
        // The success event shows the retried call went through, and the stale token must have
        // been replaced.
        assertFalse("stale".equals(TokenManager.INSTANCE.token()));
    }

    @Test
    public void withoutAFreshTokenTheJobReportsTheSessionAsExpired() throws Exception {
        // The server refuses these credentials, so no fresh token can be had and the job ends with
        // a 401 error event.
        TestBackend.signIn(context, 1, "not-the-secret");
        TokenManager.INSTANCE.setToken("stale");
        new RankFilterListJob("expired").schedule(context);
        waitFor(() -> errorOf("expired") != null);
        assertEquals(Integer.valueOf(401), errorOf("expired").getCode());
    }
}
