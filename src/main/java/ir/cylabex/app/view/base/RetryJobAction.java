/*
 * Retry callback for the error snackbar. When invoked, it shows the progress dialog if the failed
 * job's showNetworkError flag is set, then schedules that same job again with the application
 * context.
 */
package ir.cylabex.app.view.base;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ir.cylabex.app.logic.event.base.JobErrorEvent;
import ir.cylabex.app.logic.event.base.JobEvent;
import ir.cylabex.app.view.component.progressdialog.ProgressDialogManager;

final class RetryJobAction extends Lambda implements Function0 {
    final JobEvent event;
    final BaseActivity activity;

    RetryJobAction(JobEvent event, BaseActivity activity) {
        super(0);
        this.event = event;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        retry();
        return Unit.INSTANCE;
    }

    public final void retry() {
        // The stored event is cast to JobErrorEvent, which is the only kind BaseActivity builds
        // this action for.
        if (((JobErrorEvent) event).getJob().getShowNetworkError()) {
            ProgressDialogManager.Companion.getInstance(activity).show();
        }

        ((JobErrorEvent) event).getJob().schedule(activity.getApplicationContext());

    }

}
