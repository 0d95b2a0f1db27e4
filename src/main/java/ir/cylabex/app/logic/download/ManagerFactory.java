/*
 * Function that creates a DownloadManager2 from a Context by referencing its constructor; the
 * companion's SingletonHolder takes INSTANCE as its creator. invoke rejects null and casts its
 * argument to Context, so any other type throws ClassCastException.
 */
package ir.cylabex.app.logic.download;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class ManagerFactory extends FunctionReferenceImpl implements Function1 {

    public static final ManagerFactory INSTANCE = new ManagerFactory();

    ManagerFactory() {
        super(1, DownloadManager2.class, "<init>", "<init>(Landroid/content/Context;)V", 0);
    }

    @Override
    public final Object invoke(Object context) {
        Intrinsics.checkNotNullParameter(context, "p0");
        return new DownloadManager2((Context) context, null);
    }
}
