/*
 * Function object that creates a PreferenceManager from a Context; the companion passes its shared
 * INSTANCE to SingletonHolder as the factory. invoke runs the constructor that takes a
 * DefaultConstructorMarker, while getName, getOwner and getSignature describe that constructor as
 * the referenced function.
 */
package ir.cylabex.app.model;

import android.content.Context;

import d.c.a.Function1;
import d.c.b.FunctionReference;
import d.c.b.Intrinsics;
import d.c.b.Reflection;
import d.e.KClass;

final class PreferenceManager$Companion$1 extends FunctionReference implements Function1<Context, PreferenceManager> {
    public static final PreferenceManager$Companion$1 INSTANCE = new PreferenceManager$Companion$1();

    PreferenceManager$Companion$1() {
        super(1);
    }

    @Override
    public final String getName() {
        return "<init>";
    }

    @Override
    public final KClass getOwner() {
        return Reflection.a(PreferenceManager.class);
    }

    @Override
    public final String getSignature() {
        return "<init>(Landroid/content/Context;)V";
    }

    @Override
    public final PreferenceManager invoke(Context context) {
        Intrinsics.b(context, "p1");
        return new PreferenceManager(context, null);
    }
}
