/*
 * Background job that logs in to a class through WebServiceManager2 using a class name, a login
 * and a password. Unlike the token-based note jobs, doWork's Work function makes the call
 * directly, with no token and no handleResponse step. It then posts an
 * AdobeConnectLoginSuccessEvent holding this job and the raw Response<String>. The class name is
 * read through the static accessor, and the login and password through the public getters.
 */
package ir.cylabex.app.logic.note;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import retrofit2.Response;

import ir.cylabex.app.logic.event.success2.AdobeConnectLoginSuccessEvent;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.WebServiceManager2;

import org.greenrobot.eventbus.EventBus;

public final class AdobeConnectLoginJob extends BaseJob {
    private final String className;
    private final String login;
    private final String password;

    @Override
    public BaseJob copy() {
        return new AdobeConnectLoginJob(
                this.getJobId(),
                this.className,
                this.login,
                this.password
        );
    }

    public final String getLogin() {
        return login;
    }

    public final String getPassword() {
        return password;
    }

    @Override
    public void doWork() {
        final class Work extends Lambda implements Function0 {
            Work() {
                super(0);
            }

            @Override
            public Object invoke() {
                run();
                return Unit.INSTANCE;
            }

            public final void run() {
                try {
                    Response<String> response = WebServiceManager2.INSTANCE.adobeConnectLogin(
                            AdobeConnectLoginJob.access$getClassName$p(AdobeConnectLoginJob.this),
                            AdobeConnectLoginJob.this.getLogin(), AdobeConnectLoginJob.this.getPassword()).execute();
                    // The event is posted whatever the HTTP status, because execute() returns a
                    // Response for error codes too and no status check is made here; inspecting it
                    // is left to subscribers.
                    EventBus.getDefault().post(new AdobeConnectLoginSuccessEvent(AdobeConnectLoginJob.this, response));
                } catch (Throwable thrown) {
                    // A network or conversion failure skips the post and propagates unchanged, as
                    // invoke cannot declare checked exceptions.
                    throw rethrow(thrown);
                }
            }

            // Rethrows a checked exception without declaring it.
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
        BaseJob.withNetworkDefaults$default(this, false, new Work(), 1, null);
    }

    public AdobeConnectLoginJob(String jobId, String className, String login, String password) {
        super(jobId, null, true, 2, null);

        this.className = className;
        this.login = login;
        this.password = password;
    }

    public static final String access$getClassName$p(AdobeConnectLoginJob job) {
        return job.className;
    }
}
