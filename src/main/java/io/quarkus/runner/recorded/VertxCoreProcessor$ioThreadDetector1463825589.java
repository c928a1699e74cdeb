/*
 * Gets the IO-thread detector from VertxCoreRecorder.detector and stores it under proxykey27.
 * BlockingOperationControlBuildStep$blockingOP reads that key and places the detector in its list,
 * so this task must run first.
 */
package io.quarkus.runner.recorded;

import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

public class VertxCoreProcessor$ioThreadDetector1463825589 implements io.quarkus.runtime.StartupTask {

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.ioThreadDetector");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] parameters) {
        VertxCoreRecorder recorder = new VertxCoreRecorder();
        Object detector = recorder.detector();
        context.putValue("proxykey27", detector);

    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
