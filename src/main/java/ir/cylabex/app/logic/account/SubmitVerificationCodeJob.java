/*
 * Job that sends a mobile number and the code received for it to the server, with no token, since
 * the request is made before any token exists. Its Task calls WebServiceManager directly,
 * bypassing withToken, and passes the response with a SubmitVerificationCodeCallback into
 * handleResponse. That callback stores the returned token in TokenManager and posts the success
 * event. doWork hands the Task to BaseJob.withNetworkDefaults.
 */
package ir.cylabex.app.logic.account;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import retrofit2.Response;

import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.WebServiceManager;

public final class SubmitVerificationCodeJob extends BaseJob {
    /**
     * Both fields are fixed at construction and resent unchanged by copies.
     */
    private final String mobile;
    private final String code;

    public SubmitVerificationCodeJob(String jobId, String mobile, String code) {
        super(jobId, null, true, 2, null);
        Intrinsics.checkNotNullParameter(jobId, "jobId");
        Intrinsics.checkNotNullParameter(mobile, "mobile");
        // Null mobile or code fails construction, so the request always has both values.
        Intrinsics.checkNotNullParameter(code, "code");
        this.mobile = mobile;
        this.code = code;
    }

    /**
     * Static accessors that the local Task uses to read the private fields.
     */
    public static final String getCode(SubmitVerificationCodeJob job) {
        return job.code;
    }

    public static final String getMobile(SubmitVerificationCodeJob job) {
        return job.mobile;
    }

    @Override
    public void doWork() {
        final class Task extends Lambda implements Function0 {
            Task() {
                super(0);
            }

            @Override
            public Object invoke() {
                execute();
                return Unit.INSTANCE;
            }

            public final void execute() {
                try {
                    // The arguments go in mobile-then-code order. The call blocks until the
                    // response arrives.
                    Response response = WebServiceManager.INSTANCE.submitVerificationCode(SubmitVerificationCodeJob.getMobile(SubmitVerificationCodeJob.this), SubmitVerificationCodeJob.getCode(SubmitVerificationCodeJob.this)).execute();
                    Intrinsics.checkNotNullExpressionValue(response, "response");
                    // The boolean from handleResponse is discarded, so execute() reports failure
                    // only through exceptions.
                    SubmitVerificationCodeJob.this.handleResponse(response, new SubmitVerificationCodeCallback(SubmitVerificationCodeJob.this));
                } catch (Throwable thrown) {
                    // Checked exceptions from execute(), such as IOException, escape this void
                    // method unwrapped through sneakyThrow.
                    throw sneakyThrow(thrown);
                }
            }

            // Rethrows a checked exception without declaring it.
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                // The generic cast makes the compiler treat any Throwable as unchecked; at runtime
                // the original object is thrown.
                throw (T) thrown;
            }
        }
        BaseJob.withNetworkDefaults(this, false, new Task(), 1, null);
    }

    @Override
    public BaseJob copy() {
        // The copy carries the same job id, mobile number and code.
        return new SubmitVerificationCodeJob(this.getJobId(), this.mobile, this.code);
    }
}
