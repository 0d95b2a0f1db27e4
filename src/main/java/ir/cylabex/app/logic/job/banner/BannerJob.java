/*
 * Fetches banners without a token. It runs only when online and posts a network error otherwise. A
 * successful response goes to BannerResultHandler.
 */
package ir.cylabex.app.logic.job.banner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.WebServiceManager;
import ir.cylabex.app.logic.webservice.response.banner.GetBannerResponseModel;

public final class BannerJob extends BaseJob {
    public BannerJob(String jobId) {
        // Mask 2 makes the priority NORMAL and keeps showNetworkError true.
        super(jobId, null, true, 2, null);
        Intrinsics.checkNotNullParameter(jobId, "jobId");
    }

    @Override
    public void doWork() {
        withNetwork(true, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                run();
                return Unit.INSTANCE;
            }

            private void run() {
                try {
                    // An executed request
                    Response<GetBannerResponseModel> response =
                            WebServiceManager.INSTANCE
                                    .getBanner().execute();

                    // The false that handleResponse returns for a 401 is ignored, so a 401 ends
                    // the job with no event.
                    handleResponse(response, new BannerResultHandler(BannerJob.this));
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            // Rethrows checked exceptions from the request without declaring them
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });

    }

    @Override
    public BaseJob copy() {
        // Keeps only the jobId; the job has no other state to copy.
        return new BannerJob(getJobId());
    }
}
