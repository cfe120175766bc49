/*
 * Builds a Robolectric runner whose sandbox loads kotlin. classes itself: for each test method it
 * copies the default instrumentation configuration and drops only that prefix from the packages
 * the sandbox leaves to its parent loader.
 */
package start;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric's runner, with the app's kotlin.jvm.internal.SoundPlayer (the sound player, which Kotlin can't declare
 * elsewhere) loaded in the sandbox with the rest of the app: Robolectric leaves every "kotlin." class to the
 * system class loader, where SoundPlayer would see a second GameHelper. So the Kotlin library comes into the sandbox too.
 */
public class AppRunner extends RobolectricTestRunner {
    public AppRunner(final Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(final FrameworkMethod method) {
        // Seeding the builder with super's configuration keeps every other instrumented, excluded
        // and acquired rule unchanged, so the removal below is the only difference.
        final InstrumentationConfiguration.Builder builder =
                new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
        builder.packagesToNotAcquire.remove("kotlin.");
        return builder.build();
    }
}
