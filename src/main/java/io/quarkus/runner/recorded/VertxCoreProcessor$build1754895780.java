/*
 * Builds the Vert.x core. configureVertx takes the quarkus.vertx and quarkus.thread-pool settings,
 * NORMAL launch mode, the shutdown context, a customizer list and the shared executor from
 * proxykey35, and returns a supplier stored under proxykey42. The main and boss suppliers are then
 * fetched from the same recorder and stored under proxykey43 and proxykey44. VertxProcessor$build
 * reads proxykey42, so it must run after this task.
 */
package io.quarkus.runner.recorded;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;
import io.smallrye.config.SmallRyeConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.eclipse.microprofile.config.ConfigProvider;

public class VertxCoreProcessor$build1754895780 implements io.quarkus.runtime.StartupTask {

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.build");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] parameters) {
        VertxCoreRecorder recorder = new VertxCoreRecorder();
        VertxConfiguration vertxConfig = ((SmallRyeConfig) ConfigProvider.getConfig())
                .getConfigMapping(VertxConfiguration.class, "quarkus.vertx");
        // This is the same quarkus.thread-pool prefix that ThreadPoolSetup$createExecutor loads,
        // so the executor and Vert.x see the same pool settings.
        ThreadPoolConfig threadPoolConfig = ((SmallRyeConfig) ConfigProvider.getConfig())
                .getConfigMapping(ThreadPoolConfig.class, "quarkus.thread-pool");
        // No customizers are ever added; configureVertx receives this list empty.
        List customizers = new ArrayList();
        Object shutdownContext = context.getValue(ShutdownContext.class.getName());
        Object executor = context.getValue("proxykey35");
        Object vertxSupplier = recorder.configureVertx(vertxConfig,
                threadPoolConfig,
                LaunchMode.NORMAL,
                (ShutdownContext) shutdownContext, customizers,
                (ExecutorService) executor);
        context.putValue("proxykey42", vertxSupplier);

        // mainSupplier and bossSupplier are called only after configureVertx has returned, on the
        // same recorder instance.
        Object mainSupplier = recorder.mainSupplier();
        context.putValue("proxykey43", mainSupplier);

        Object bossSupplier = recorder.bossSupplier();
        context.putValue("proxykey44", bossSupplier);
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
