/*
 * Hands the shared executor, which ThreadPoolSetup$createExecutor stores under proxykey35, to
 * ArcRecorder.initExecutor, so this task must run after that one.
 */
package io.quarkus.runner.recorded;

import io.quarkus.arc.runtime.ArcRecorder;

import java.util.concurrent.ExecutorService;

public class ArcProcessor$setupExecutor1831044820 implements io.quarkus.runtime.StartupTask {

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("ArcProcessor.setupExecutor");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] parameters) {
        ArcRecorder recorder = new ArcRecorder();
        Object executor = context.getValue("proxykey35");
        // No try/catch wraps this call, so exceptions from the cast or the recorder propagate as
        // they are.
        recorder.initExecutor((ExecutorService) executor);
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
