/*
 * Sets up context propagation on the shared executor from proxykey35. configureRuntime first
 * receives the executor and the shutdown context. initializeManagedExecutor then builds a managed
 * executor from the same executor, and the result is stored under proxykey39.
 */
package io.quarkus.runner.recorded;

import io.quarkus.runtime.ShutdownContext;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;

import java.util.concurrent.ExecutorService;

public class SmallRyeContextPropagationProcessor$build1909893707
        implements io.quarkus.runtime.StartupTask {

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.build");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] parameters) {
        SmallRyeContextPropagationRecorder recorder = new SmallRyeContextPropagationRecorder();
        Object executor = context.getValue("proxykey35");
        Object shutdownContext = context.getValue(ShutdownContext.class.getName());
        recorder.configureRuntime(
                (ExecutorService) executor,
                (ShutdownContext) shutdownContext);
        // proxykey35 is read a second time for this call. Nothing in between writes that key, so
        // both calls receive what ThreadPoolSetup$createExecutor stored.
        Object sameExecutor = context.getValue("proxykey35");
        Object managedExecutor = recorder.initializeManagedExecutor((ExecutorService) sameExecutor);
        context.putValue("proxykey39", managedExecutor);

    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
