/*
 * Splash step of sign-up, which inflates fragment_signup_splash and sets up no views. Obtain it
 * through the Companion factory, which attaches an empty argument bundle, then chain
 * registerCallback to hand it an ISignUpCallback.
 */
package ir.cylabex.app.view.signup;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import ir.cylabex.app.R;
import ir.cylabex.app.view.base.BaseFragment;

@SuppressLint("SetTextI18n")
public final class SplashFragment extends BaseFragment {
    public static final Companion Companion = new Companion();
    private ISignUpCallback callback;

    public static SplashFragment newInstance() {
        return Companion.newInstance();
    }

    public SplashFragment() {
        super(R.layout.fragment_signup_splash);
    }

    @Override
    public void onInitViews(View rootView,
                            Bundle savedInstanceState) {
    }

    /**
     * Returns this so the call can follow newInstance() in one expression; a later call replaces
     * the earlier callback.
     */
    public final SplashFragment registerCallback(ISignUpCallback callback) {
        this.callback = callback;
        return this;
    }

    public static final class Companion {
        private Companion() {
        }

        public final SplashFragment newInstance() {
            SplashFragment fragment = new SplashFragment();
            fragment.setArguments(new Bundle());
            return fragment;
        }
    }
}
