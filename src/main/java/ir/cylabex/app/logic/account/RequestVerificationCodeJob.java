/*
 * Job that asks the server to send a verification code to one mobile number. Unlike the
 * token-based jobs, its Task calls WebServiceManager directly without withToken, so no token is
 * involved. The response goes with a RequestVerificationCodeCallback into handleResponse, and that
 * boolean is dropped. doWork hands the Task to BaseJob.withNetworkDefaults.
 */
package ir.cylabex.app.logic.account;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import retrofit2.Response;

import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.WebServiceManager;

public final class RequestVerificationCodeJob extends BaseJob {
    private final String mobile;

    public RequestVerificationCodeJob(String jobId, String mobile) {
        super(jobId, null, true, 2, null);
        Intrinsics.checkNotNullParameter(jobId, "jobId");
        // A null mobile fails construction, so the request always has a number to send.
        Intrinsics.checkNotNullParameter(mobile, "mobile");
        this.mobile = mobile;
    }

    /**
     * Static accessor that the local Task uses to read the private number.
     */
    public static final String getMobile(RequestVerificationCodeJob job) {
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
                    // Blocks until the response arrives. The only request argument is the mobile
                    // number.
                    Response response = WebServiceManager.INSTANCE.requestVerificationCode(RequestVerificationCodeJob.getMobile(RequestVerificationCodeJob.this)).execute();
                    Intrinsics.checkNotNullExpressionValue(response, "response");
                    // The boolean returned by handleResponse is ignored here because execute()
                    // returns void.
                    RequestVerificationCodeJob.this.handleResponse(response, new RequestVerificationCodeCallback(RequestVerificationCodeJob.this));
                } catch (Throwable thrown) {
                    // Any failure, including the IOException that execute() declares, leaves
                    // execute() unchanged through sneakyThrow.
                    throw sneakyThrow(thrown);
                }
            }

            // Rethrows a checked exception without declaring it.
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                // The unchecked cast to T lets a checked Throwable be thrown from a method that
                // declares no checked exceptions.
                throw (T) thrown;
            }
        }
        BaseJob.withNetworkDefaults(this, false, new Task(), 1, null);
    }

    @Override
    public BaseJob copy() {
        // The copy keeps the same job id and mobile number.
        return new RequestVerificationCodeJob(this.getJobId(), this.mobile);
    }
}
