package com.ww.track;

import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

import platform.PlatformServer;

/**
 * Robolectric with the platform's stand-in server: started before any app exists (the app reads
 * its address at start), shared with the tests, and back at its seed state for each test.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        PlatformServer.start();
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)).doNotAcquirePackage("platform").build();
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        PlatformServer.get().reset();
        super.beforeTest(sandbox, method, bootstrappedMethod);
        // ButterKnife re-arms its click debounce by a main-looper post, which Robolectric drops
        // when a test ends: each test starts armed, as the app does. The repeat-click guard
        // likewise starts with no earlier click, as in a freshly started app.
        ClassLoader app = bootstrappedMethod.getDeclaringClass().getClassLoader();
        java.lang.reflect.Field enabled = app.loadClass("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        Class<?> checker = app.loadClass("aspect.RepeatClickChecker");
        java.lang.reflect.Field lastClick = checker.getDeclaredField("lastClick");
        lastClick.setAccessible(true);
        lastClick.setLong(checker.getMethod("aspectOf").invoke(null), 0L);
    }
}
