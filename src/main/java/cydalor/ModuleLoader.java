/*
 * Holds per-module loader state taken from an Android Context, shared settings and a listener. A
 * static ModuleNameMap, built from two strings, decides whether moduleVersion comes from
 * DynamiteModule. The constructor records the package name and app version, runs
 * Initializer.init(), and submits two callbacks to the shared TaskRunner.
 */
package cydalor;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

import java.util.HashMap;

public final class ModuleLoader {

    public static final ModuleNameMap moduleNames;
    public static SharedModuleLoader sharedInstance;
    public final String packageName;
    public final HashMap extras = new HashMap();
    public final String appVersion;
    public final common.SharedSettings settings;
    public final EventListener listener;
    public final String moduleName;
    public final int moduleVersion;
    public final tasks.PendingTask primaryTask;
    public final tasks.PendingTask fallbackTask;

    static {
        Object[] entries = {
                "optional-module-barcode", "com.google.android.gms.vision.barcode"};
        // Both entries are checked before ModuleNameMap is built; a null entry throws
        // NullPointerException, which makes class initialization fail.
        for (int i = 0; i < 2; i++) {
            Object o1 = entries[i];
            if (o1 == null) {
                throw new NullPointerException();
            }
        }
        moduleNames = new ModuleNameMap(entries);
    }

    /**
     * The listener is stored under its EventListener type even though the constructor takes an
     * EventListenerImpl.
     */
    public ModuleLoader(Context context, common.SharedSettings settings, EventListenerImpl listener, String moduleName) {
        new HashMap();
        this.packageName = context.getPackageName();
        this.appVersion = common.AppInfo.getVersion(context);
        this.settings = settings;
        this.listener = listener;
        Initializer.init();
        this.moduleName = moduleName;
        // The primary callback receives this loader itself, while the fallback callback receives
        // only the settings.
        primaryTask = common.TaskRunner.getInstance().submit(new PrimaryTaskCallback(this));
        fallbackTask = common.TaskRunner.getInstance().submit(new FallbackTaskCallback(settings));
        // -1 when no dynamite module is mapped to the module name
        this.moduleVersion = moduleNames.containsKey(moduleName) ? DynamiteModule.d(context, (String) moduleNames.get(moduleName), false) : -1;
    }
}
