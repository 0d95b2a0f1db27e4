package ir.cylabex.app;

import android.app.Application;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

/**
 * The Application Robolectric makes for each test (robolectric.properties). Each test starts with a
 * fresh event bus: a main-thread event posted as the previous test ended is dropped with that test's
 * looper queue, and the old bus would then wait for it forever and deliver nothing more.
 */
public class TestApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        try {
            Field instance = EventBus.class.getDeclaredField("defaultInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
