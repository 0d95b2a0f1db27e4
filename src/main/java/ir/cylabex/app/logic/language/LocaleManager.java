/*
 * Switches the app locale to the language held in currentLanguage, which starts as FA and has no
 * setter in this class. wrapContext picks a path by SDK level. On Android N and later it builds a
 * new configuration context, which callers must use in place of the one they passed. On older
 * levels it updates the shared Resources in place and returns the same context. Both paths also
 * set the JVM default Locale.
 */
package ir.cylabex.app.logic.language;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

public final class LocaleManager {

    public static final LocaleManager INSTANCE = new LocaleManager();
    private static Language currentLanguage = Language.FA;

    private LocaleManager() {
    }

    @TargetApi(Build.VERSION_CODES.N)
    private Context applyLocaleNougat(Context context, String lang) {
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        Context ctx = context.createConfigurationContext(configuration);
        return ctx;
    }

    private Context applyLocaleLegacy(Context context, String lang) {
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Resources res = context.getResources();
        Configuration configuration = res.getConfiguration();
        configuration.locale = locale;
        res.updateConfiguration(configuration, res.getDisplayMetrics());

        return context;
    }

    /**
     * Throws away the returned context, so on Android N and later its effect is chiefly the
     * default Locale change.
     */
    public final void applyLanguage(Context context) {
        wrapContext(context);
    }

    public final Context wrapContext(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                applyLocaleNougat(context, currentLanguage.getCode()) :
                applyLocaleLegacy(context, currentLanguage.getCode());
    }

}
