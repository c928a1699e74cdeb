/*
 * Creates the shared worker executor. ExecutorRecorder gets the quarkus.thread-pool settings, and
 * setupRunTime combines the shutdown context, the thread factory from proxykey19 and the context
 * handler from proxykey18 in NORMAL launch mode. The result goes under proxykey35, which the Arc,
 * Mutiny, context-propagation and Vert.x core tasks read. This task must therefore follow
 * VertxCoreProcessor$createVertxThreadFactory and VertxCoreProcessor$createVertxContextHandlers,
 * and precede those readers.
 */
package io.quarkus.runner.recorded;

import io.quarkus.runtime.ExecutorRecorder;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.ThreadPoolConfig;
import io.smallrye.config.SmallRyeConfig;

import java.util.concurrent.ThreadFactory;

import org.eclipse.microprofile.config.ConfigProvider;

public class ThreadPoolSetup$createExecutor2117483448 implements io.quarkus.runtime.StartupTask {

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("ThreadPoolSetup.createExecutor");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] parameters) {
        ThreadPoolConfig threadPoolConfig = ((SmallRyeConfig) ConfigProvider.getConfig())
                .getConfigMapping(ThreadPoolConfig.class, "quarkus.thread-pool");
        ExecutorRecorder recorder = new ExecutorRecorder(threadPoolConfig);
        Object shutdownContext = context.getValue(ShutdownContext.class.getName());
        // This value is cast to ThreadFactory below, so proxykey19 must hold one.
        Object threadFactory = context.getValue("proxykey19");
        Object contextHandler = context.getValue("proxykey18");
        Object executor = recorder.setupRunTime((ShutdownContext) shutdownContext,
                LaunchMode.NORMAL,
                (ThreadFactory) threadFactory,
                (org.jboss.threads.ContextHandler) contextHandler);
        context.putValue("proxykey35", executor);

    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
