package ir.cylabex.app.logic.clientversion;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import retrofit2.Response;

import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.WebServiceManager;

/**
 * Fetches the latest client version info from the server and notifies the UI.
 */
public final class ClientVersionJob extends BaseJob {

    private final boolean forceUpdate;

    /**
     * forceUpdate is only kept for subscribers to read through getForceUpdate. The version request
     * does not send it.
     */
    public ClientVersionJob(String jobId, boolean forceUpdate) {
        // mask 2: the second argument takes its default value
        super(jobId, null, true, 2, null);
        this.forceUpdate = forceUpdate;
    }

    @Override
    public void doWork() {
        // mask 1: the flag takes its default value
        BaseJob.withNetworkDefaults(this, false, new CheckVersionBlock(), 1, null);
    }

    public final boolean getForceUpdate() {
        return forceUpdate;
    }

    /**
     * The copy keeps the job id and the forceUpdate flag.
     */
    @Override
    public BaseJob copy() {
        return new ClientVersionJob(getJobId(), forceUpdate);
    }

    private final class CheckVersionBlock extends Lambda implements kotlin.jvm.functions.Function0 {
        CheckVersionBlock() {
            super(0);
        }

        @Override
        public Object invoke() {
            invokeInternal();

            return Unit.INSTANCE;
        }

        public final void invokeInternal() {
            try {
                Response response = WebServiceManager.INSTANCE.getClientVersion().execute();

                // Any Throwable from the call or from handleResponse leaves through rethrow
                // unchanged, checked exceptions included.
                ClientVersionJob.this.handleResponse(response, new ClientVersionResultHandler(ClientVersionJob.this));
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        // Throws checked exceptions unchanged out of the lambda body
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
