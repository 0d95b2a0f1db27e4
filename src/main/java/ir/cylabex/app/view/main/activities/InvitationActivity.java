package ir.cylabex.app.view.main.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import d.l;
import d.z.d.e_2;
import d.z.d.i_2;

import ir.cylabex.app.R;
import ir.cylabex.app.view.base.BaseActivity;

/**
 * Shows the invitation layout. Open it through Companion.start rather than building the Intent by
 * hand.
 */
public final class InvitationActivity extends BaseActivity {
    public static final Companion Companion = new Companion(null);

    public InvitationActivity() {
        super(false, 1, null);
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

        public Companion(e_2 marker) {
            this();
        }

        public final void start(Context context) {
            i_2.e(context, "context");
            Intent intent = h.a.a.i.a_2.a(context, InvitationActivity.class, new l[0]);
            // This is Intent.FLAG_ACTIVITY_NEW_TASK. It is required when the context is not an
            // Activity, such as an application context.
            intent.addFlags(268435456);
            context.startActivity(intent);
        }
    }
}
