/*
 * Keeps a process-wide reference to the application and runs the registered startup initializers
 * once, when the application is created. Initializers are registered under string keys into lazily
 * created, insertion-ordered maps. registerSharedInitializer writes to both maps, while
 * runInitializers reads only the primary one. onCreate publishes the instance through Companion
 * before it calls runInitializers, so initializers and getString2 can reach it through
 * Companion.getInstance().
 */
package app.core;

import android.app.Application;
import android.util.Log;

import app.startup.AppInitializer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public class MainApplication extends Application {

    /**
     * Set in onCreate and read through Companion.getInstance(), which throws while it is still
     * null.
     */
    public static MainApplication Instance;
    /**
     * Set before any initializer runs, so a second call to runInitializers returns at once,
     * including a call made from inside an initializer.
     */
    public boolean initialized;
    /**
     * Each map is built on first access by its supplier; LazyKt.lazy without a mode synchronizes
     * that first creation.
     */
    public final Lazy primaryInitializerMap$delegate = LazyKt.lazy(PrimaryMapSupplier.INSTANCE);
    public final Lazy secondaryInitializerMap$delegate = LazyKt.lazy(SecondaryMapSupplier.INSTANCE);

    public static final Companion Companion = new Companion(null);

    public MainApplication() {
        // initialize is an empty hook called from the constructor, before onCreate and before
        // Instance is set.
        initialize();
    }

    public void initialize() {
    }

    /**
     * A repeated key replaces the earlier initializer but keeps that key's first position in run
     * order, as LinkedHashMap does.
     */
    public final void registerInitializer(Pair<String, ? extends AppInitializer> pair) {
        Intrinsics.checkNotNullParameter(pair, "pair");
        getPrimaryMap().put(pair.getFirst(), pair.getSecond());
    }

    public final void registerSharedInitializer(Pair<String, ? extends AppInitializer> pair) {
        Intrinsics.checkNotNullParameter(pair, "pair");
        getPrimaryMap().put(pair.getFirst(), pair.getSecond());
        getSecondaryMap().put(pair.getFirst(), pair.getSecond());
    }

    public final void runInitializers() {
        if (this.initialized) {
            return;
        }
        this.initialized = true;
        Map<String, AppInitializer> map = getPrimaryMap();
        // Values are copied into a list before any init call, so initializers registered during
        // the run do not execute in this pass. Example: registering keys a then b logs a and b,
        // then calls a.init and b.init in that order.
        ArrayList<AppInitializer> list = new ArrayList<>(map.size());
        for (Map.Entry<String, AppInitializer> entry : map.entrySet()) {
            Log.e("TAG", "callApplicationInitializer: " + entry.getKey());
            list.add(entry.getValue());
        }
        Iterator<AppInitializer> it = list.iterator();
        while (it.hasNext()) {
            it.next().init(this);
        }
    }

    public final LinkedHashMap<String, AppInitializer> getPrimaryMap() {
        return (LinkedHashMap) this.primaryInitializerMap$delegate.getValue();
    }

    public final LinkedHashMap<String, AppInitializer> getSecondaryMap() {
        return (LinkedHashMap) this.secondaryInitializerMap$delegate.getValue();
    }

    /**
     * Resolves through the static instance rather than this, so it throws if it is called before
     * onCreate has set that instance.
     */
    public final String getString2(int resId) {
        return Companion.getInstance().getResources().getString(resId);
    }

    @Override
    public void onCreate() {
        // Instance is published before super.onCreate and before the initializers run, so they may
        // call Companion.getInstance().
        Companion.setInstance(this);
        super.onCreate();
        runInitializers();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public final MainApplication getInstance() {
            MainApplication mainApplication = MainApplication.Instance;
            if (mainApplication != null) {
                return mainApplication;
            }
            // This call throws, so the null return below is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("App");
            return null;
        }

        public final void setInstance(MainApplication mainApplication) {
            Intrinsics.checkNotNullParameter(mainApplication, "<set-?>");
            MainApplication.Instance = mainApplication;
        }
    }

    /**
     * Supplies an empty LinkedHashMap the first time the primary map is read; SecondaryMapSupplier
     * does the same for the secondary map.
     */
    public static final class PrimaryMapSupplier extends kotlin.jvm.internal.Lambda<LinkedHashMap<String, AppInitializer>> implements Function0<LinkedHashMap<String, AppInitializer>> {
        public static final PrimaryMapSupplier INSTANCE = new PrimaryMapSupplier();

        public PrimaryMapSupplier() {
            super(0);
        }

        @Override
        public final LinkedHashMap<String, AppInitializer> invoke() {
            return new LinkedHashMap<>();
        }
    }

    public static final class SecondaryMapSupplier extends kotlin.jvm.internal.Lambda<LinkedHashMap<String, AppInitializer>> implements Function0<LinkedHashMap<String, AppInitializer>> {
        public static final SecondaryMapSupplier INSTANCE = new SecondaryMapSupplier();

        public SecondaryMapSupplier() {
            super(0);
        }

        @Override
        public final LinkedHashMap<String, AppInitializer> invoke() {
            return new LinkedHashMap<>();
        }
    }
}
