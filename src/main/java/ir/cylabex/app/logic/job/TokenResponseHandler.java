/*
 * Success callback for the token request made in BaseJob.resolveToken. It writes the "Bearer
 * "-prefixed token into the holder shared with resolveToken and caches it in TokenManager.
 */
package ir.cylabex.app.logic.job;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import ir.cylabex.app.logic.webservice.TokenManager;
import ir.cylabex.app.logic.webservice.response.token.RequestTokenResponseModel;

final class TokenResponseHandler extends Lambda<Unit> implements Function1<RequestTokenResponseModel, Unit> {
    final Ref.ObjectRef<String> token;

    TokenResponseHandler(Ref.ObjectRef<String> objectRef) {
        super(1);
        this.token = objectRef;
    }

    public final void accept(RequestTokenResponseModel requestTokenResponseModel) {
        Ref.ObjectRef<String> objectRef = token;
        RequestTokenResponseModel.Result result = requestTokenResponseModel.getResult();
        String value = result == null ? null : result.getToken();
        // For example, a result token "abc" becomes "Bearer abc". A missing result or token leaves
        // the holder null, and resolveToken then returns null.
        objectRef.element = value == null ? null : "Bearer "+
                value;

        // Caching the token lets later resolveToken calls skip the network request.
        if (token.element != null) {
            TokenManager.INSTANCE.setToken(token.element);
        }
    }

    @Override
    public Unit invoke(RequestTokenResponseModel requestTokenResponseModel) {
        accept(requestTokenResponseModel);
        return Unit.INSTANCE;
    }
}
