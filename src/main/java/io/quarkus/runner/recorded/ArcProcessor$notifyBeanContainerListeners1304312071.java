/*
 * Turns the container stored under proxykey63 into a bean container by calling
 * ArcRecorder.initBeanContainer with a listener list, and stores the result under proxykey65. It
 * depends on ArcProcessor$initializeContainer having stored proxykey63 first.
 */
package io.quarkus.runner.recorded;

import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.runtime.ArcRecorder;

import java.util.ArrayList;
import java.util.List;

public class ArcProcessor$notifyBeanContainerListeners1304312071 implements io.quarkus.runtime.StartupTask {

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("ArcProcessor.notifyBeanContainerListeners");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] parameters) {
        try {
            ArcRecorder recorder = new ArcRecorder();
            // Nothing is ever added to this list, so the recorder receives no listener objects
            // from this task.
            List listeners = new ArrayList();
            Object container = context.getValue("proxykey63");
            // A value under proxykey63 that is not an ArcContainer fails the cast, and the catch
            // below rethrows that exception unchanged.
            Object beanContainer = recorder.initBeanContainer((ArcContainer) container,
                    listeners);
            context.putValue("proxykey65", beanContainer);

        } catch (Throwable t) {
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
