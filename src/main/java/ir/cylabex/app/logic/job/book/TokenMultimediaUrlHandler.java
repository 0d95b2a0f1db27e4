/*
 * Serves the token path of MultimediaUrlJob. Given a token from withToken, it requests the media
 * URL with that token and the job's bookId and pageId. It then passes the response and a
 * MultimediaUrlResultHandler to handleResponse. onToken returns handleResponse's boolean, which
 * invoke passes back.
 */
package ir.cylabex.app.logic.job.book;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.WebServiceManager;

 final class TokenMultimediaUrlHandler extends Lambda implements Function1 {
    final MultimediaUrlJob job;

    TokenMultimediaUrlHandler(MultimediaUrlJob job) {
        super(1);
        this.job = job;
    }

    public final boolean onToken(String token) {
        try {
            Intrinsics.checkNotNullParameter(token, "token");
            // Same endpoint as the guest path, which sends an empty token in place of this one.
            retrofit2.Response response = WebServiceManager.INSTANCE.getMultimediaUrl(token, MultimediaUrlJob.getBookId(this.job), MultimediaUrlJob.getPageId(this.job)).execute();
            BaseJob baseJob = this.job;
            Intrinsics.checkNotNullExpressionValue(response, "response");
            return baseJob.handleResponse(response, new MultimediaUrlResultHandler(this.job));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object invoke(Object token) {
        return this.onToken((String) token);
    }

    // Rethrows checked exceptions of the call without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
