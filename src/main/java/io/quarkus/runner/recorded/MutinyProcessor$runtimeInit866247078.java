/*
 * Configures Mutiny's infrastructure with three inputs: the shared executor from proxykey35, the
 * shutdown context and the context handler from proxykey18. It therefore depends on
 * ThreadPoolSetup$createExecutor and VertxCoreProcessor$createVertxContextHandlers having run.
 */
package io.quarkus.runner.recorded;

import io.quarkus.mutiny.runtime.MutinyInfrastructure;
import io.quarkus.runtime.ShutdownContext;

import java.util.concurrent.ScheduledExecutorService;

public class MutinyProcessor$runtimeInit866247078 implements io.quarkus.runtime.StartupTask {

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("MutinyProcessor.runtimeInit");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] parameters) {
        MutinyInfrastructure recorder = new MutinyInfrastructure();
        Object executor = context.getValue("proxykey35");
        Object shutdownContext = context.getValue(ShutdownContext.class.getName());
        Object contextHandler = context.getValue("proxykey18");
        // Here the proxykey35 value is cast to ScheduledExecutorService, while other tasks cast it
        // only to ExecutorService. The stored executor must therefore implement the scheduled
        // interface.
        recorder.configureMutinyInfrastructure(
                (ScheduledExecutorService) executor,
                (ShutdownContext) shutdownContext,
                (org.jboss.threads.ContextHandler) contextHandler);
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
