/*
 * A one-argument function object that builds a JobQueue from a Context. JobQueue.Companion gives
 * its INSTANCE to SingletonHolder as the creator.
 */
package ir.cylabex.app.logic.job;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class JobQueueFactory extends FunctionReferenceImpl implements Function1 {
    public static final JobQueueFactory INSTANCE = new JobQueueFactory();

    JobQueueFactory() {
        super(1, JobQueue.class, "<init>", "<init>(Landroid/content/Context;)V", 0);
    }

    @Override
    public final Object invoke(Object context) {
        Intrinsics.checkNotNullParameter(context, "p0");
        // The null marker selects the public constructor, which forwards to the private one.
        return new JobQueue((Context) context, null);
    }
}
