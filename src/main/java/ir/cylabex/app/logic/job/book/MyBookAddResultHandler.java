/*
 * After an add response, schedules a MyBookListJob to reload the user's list and then posts
 * MyBookAddSuccessEvent with the job and response model. invoke is the Function1 entry that casts
 * the argument and returns Unit.
 */
package ir.cylabex.app.logic.job.book;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ir.cylabex.app.logic.event.book.MyBookAddSuccessEvent;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.response.book.MyBookAddResponseModel;
import ir.cylabex.app.tools.util.JobIdFactory;

import org.greenrobot.eventbus.EventBus;

 final class MyBookAddResultHandler extends Lambda implements Function1 {
    final MyBookAddJob job;

    MyBookAddResultHandler(MyBookAddJob job) {
        super(1);
        this.job = job;
    }

    public final void onResponse(MyBookAddResponseModel responseModel) {
        // Refresh the user's book list after adding a book
        BaseJob listJob = new MyBookListJob(JobIdFactory.create(this.job), 0, 1000);
        Context context = this.job.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
        listJob.schedule(context);
        // The event is posted right after the list job is scheduled, so the refreshed list may
        // still be loading when subscribers react.
        EventBus.getDefault().post(new MyBookAddSuccessEvent(this.job, responseModel));
    }

    @Override
    public Object invoke(Object responseModel) {
        this.onResponse((MyBookAddResponseModel) responseModel);
        return Unit.INSTANCE;
    }
}
