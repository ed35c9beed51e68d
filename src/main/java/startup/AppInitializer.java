/*
 * Runs startup initializers. Classes listed in a metadata bundle under the androidx_startup marker
 * value are collected, then each is created after its dependencies, depth first. Each result is
 * stored, so a class with a stored result is never created again. getInstance gives one shared
 * instance, built with double-checked locking. A set of classes under construction detects
 * dependency cycles, and creation failures are wrapped in StartupException.
 */
package startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.R;
import androidx.startup.StartupException;

import tracing.TraceUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class AppInitializer {

    /**
     * volatile lets the unlocked first check in getInstance see a fully built instance published
     * by another thread.
     */
    public static volatile AppInitializer instance;

    public static final Object lock = new Object();

    /**
     * Only the application context is kept, so an activity passed to getInstance is not held by
     * the singleton.
     */
    public final Context appContext;

    /**
     * Initializer classes found in the metadata; entries are only ever added.
     */
    public final HashSet discovered;

    /**
     * Maps each initializer class to the value its create returned. A hit here skips creating that
     * class again.
     */
    public final HashMap results;

    public AppInitializer(Context context) {
        this.appContext = context.getApplicationContext();
        this.discovered = new HashSet();
        this.results = new HashMap();
    }

    /**
     * The first caller's context fixes appContext; contexts from later calls are ignored.
     */
    public static AppInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    public final void initializeFromMetadata(Bundle bundle) {
        Context context = this.appContext;
        // Only bundle entries whose value equals this string count, and each such entry's key is
        // taken as a class name.
        String string = context.getString(R.string.androidx_startup);
        // A null bundle does nothing.
        if (bundle != null) {
            try {
                // One in-progress set is shared by the whole pass. Each class leaves it once its
                // create succeeds.
                HashSet initializing = new HashSet();
                for (String str : bundle.keySet()) {
                    if (string.equals(bundle.getString(str, null))) {
                        Class<?> cls = Class.forName(str);
                        // A loaded class that does not implement Initializer is skipped silently.
                        // A name that cannot be loaded ends in StartupException.
                        if (Initializer.class.isAssignableFrom(cls)) {
                            this.discovered.add(cls);
                        }
                    }
                }
                // A class already built as an earlier class's dependency just returns its stored
                // result.
                for (Class initializerClass : (HashSet<Class>) this.discovered) {
                    initialize(initializerClass, initializing);
                }
            } catch (ClassNotFoundException e) {
                throw new StartupException(e);
            }
        }
    }

    /**
     * Returns the value for cls, creating it after its dependencies by recursion. For example, if
     * A depends on B and B on A: A enters the in-progress set, recursion into B adds B, then B's
     * dependency A is found in the set and a cycle is reported.
     */
    public final Object initialize(Class cls, HashSet initializing) {
        boolean traceEnabled = TraceUtils.isTraceEnabled();
        Object result;
        try {
            if (traceEnabled) {
                Trace.beginSection(TraceUtils.toSectionName(cls.getSimpleName()));
            }
            // At the top level this throws directly. Inside a dependency's recursion, the catch
            // below wraps it in StartupException.
            if (initializing.contains(cls)) {
                throw new IllegalStateException(String.format("Cannot initialize %s. Cycle detected.", cls.getName()));
            }
            if (!this.results.containsKey(cls)) {
                initializing.add(cls);
                try {
                    // Needs an accessible no-argument constructor; a reflection failure is wrapped
                    // by the catch below.
                    Initializer initializer = (Initializer) cls.getDeclaredConstructor().newInstance();
                    List<Class<? extends Initializer<?>>> listDependencies = initializer.getDependencies();
                    if (!listDependencies.isEmpty()) {
                        for (Class<? extends Initializer<?>> dependencyType : listDependencies) {
                            // Dependencies that already have a stored result are skipped.
                            if (!this.results.containsKey(dependencyType)) {
                                initialize(dependencyType, initializing);
                            }
                        }
                    }
                    result = initializer.create(this.appContext);
                    initializing.remove(cls);
                    // The result is stored after create returns, so later requests and dependents
                    // reuse it.
                    this.results.put(cls, result);
                } catch (Throwable th) {
                    throw new StartupException(th);
                }
            } else {
                result = this.results.get(cls);
            }
        } catch (Throwable t) {
            // The trace section is ended on the error path too before rethrowing, so each nested
            // call closes its own section.
            Trace.endSection();
            throw t;
        }
        Trace.endSection();
        return result;
    }
}
