/*
 * Replaces Robolectric's class-loader configuration for each test method with a copy that also
 * acquires classes under sun.com.libpay. The copy is built by reading each private field of the
 * configuration Robolectric produced and passing them all to the superclass constructor.
 * Everything else therefore stays as Robolectric chose.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.MethodRef;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;

/**
 * Robolectric never loads classes of packages starting with "sun." into its sandbox, so the app's
 * payment and share library (package sun.com.libpay) would see the host's Android classes instead of
 * the sandbox's. This runner lets the sandbox load that one package too.
 */
public class AppRunner extends RobolectricTestRunner {

    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Called for each test method; it wraps whatever configuration the default runner built.
        return new Config(super.createClassLoaderConfig(method));
    }

    /**
     * Reads a private field of InstrumentationConfiguration by name. A name that does not exist
     * surfaces as an IllegalStateException.
     */
    private static Object field(InstrumentationConfiguration c, String name) {
        try {
            Field f = InstrumentationConfiguration.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(c);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static class Config extends InstrumentationConfiguration {
        Config(InstrumentationConfiguration c) {
            // The arguments must follow the superclass constructor's parameter order.
            super((Map<String, String>) field(c, "classNameTranslations"),
                    (Collection<MethodRef>) field(c, "interceptedMethods"),
                    (Collection<String>) field(c, "instrumentedPackages"),
                    (Collection<String>) field(c, "instrumentedClasses"),
                    (Collection<String>) field(c, "classesToNotAcquire"),
                    (Collection<String>) field(c, "packagesToNotAcquire"),
                    (Collection<String>) field(c, "classesToNotInstrument"),
                    (Collection<String>) field(c, "packagesToNotInstrument"),
                    (String) field(c, "classesToNotInstrumentRegex"));
        }

        @Override
        public boolean shouldAcquire(String name) {
            // The prefix is tested first; any other class falls back to Robolectric's own rule.
            return name.startsWith("sun.com.libpay.") || super.shouldAcquire(name);
        }
    }
}
