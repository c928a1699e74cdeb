/*
 * Starts the bean container at startup. It reads the shutdown context and the value under
 * proxykey32, which VertxProcessor$currentContextFactory stores, and passes both to
 * ArcRecorder.initContainer. The resulting container is stored under proxykey63 for
 * ArcProcessor$notifyBeanContainerListeners to read, so this task sits between those two.
 */
package io.quarkus.runner.recorded;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;

public class ArcProcessor$initializeContainer1770303700 implements io.quarkus.runtime.StartupTask {

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("ArcProcessor.initializeContainer");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] parameters) {
        try {
            ArcRecorder recorder = new ArcRecorder();
            Object shutdownContext = context.getValue(ShutdownContext.class.getName());
            Object currentContextFactory = context.getValue("proxykey32");
            Object container = recorder.initContainer((ShutdownContext) shutdownContext,
                    (RuntimeValue) currentContextFactory, Boolean.FALSE);
            context.putValue("proxykey63", container);

        } catch (Throwable t) {
            // Any failure, checked or not, leaves deploy unchanged and unwrapped. The outer throw
            // only satisfies the compiler, because rethrow never returns normally.
            throw rethrow(t);
        }
    }

    // Rethrows any throwable unchanged, without wrapping checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
