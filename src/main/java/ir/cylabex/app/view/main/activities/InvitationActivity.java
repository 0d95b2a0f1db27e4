/*
 * Shows the invitation screen, and onCreate only inflates its layout. The static start goes
 * through the Companion, which checks the context for null, builds an explicit intent for this
 * activity and launches it in a new task.
 */
package ir.cylabex.app.view.main.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.R;
import ir.cylabex.app.view.base.BaseActivity;

public final class InvitationActivity extends BaseActivity {
    public static final Companion Companion = new Companion(null);

    public InvitationActivity() {
        super(false, 1, null);
    }

    public static void start(Context context) {
        Companion.start(context);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_invitation);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void start(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = org.jetbrains.anko.internals.AnkoInternals.createIntent(context, InvitationActivity.class, new Pair[0]);
            // This flag lets the launch succeed from a context that is not an Activity, such as
            // the application context, which Android requires when starting outside an existing
            // task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
