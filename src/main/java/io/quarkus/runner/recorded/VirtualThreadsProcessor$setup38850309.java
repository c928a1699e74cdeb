/*
 * Sets up virtual threads. VirtualThreadsRecorder gets the quarkus.virtual-threads settings, the
 * shutdown context and NORMAL launch mode. Afterwards its current supplier is fetched and stored
 * under proxykey30.
 */
package io.quarkus.runner.recorded;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.virtual.threads.VirtualThreadsConfig;
import io.quarkus.virtual.threads.VirtualThreadsRecorder;
import io.smallrye.config.SmallRyeConfig;

import org.eclipse.microprofile.config.ConfigProvider;

public class VirtualThreadsProcessor$setup38850309 implements io.quarkus.runtime.StartupTask {

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("VirtualThreadsProcessor.setup");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] parameters) {
        VirtualThreadsRecorder recorder = new VirtualThreadsRecorder();
        VirtualThreadsConfig virtualThreadsConfig = ((SmallRyeConfig) ConfigProvider.getConfig())
                .getConfigMapping(VirtualThreadsConfig.class, "quarkus.virtual-threads");
        // The shutdown context is looked up by its class-name key, the same key each task in this
        // package uses for it.
        Object shutdownContext = context.getValue(ShutdownContext.class.getName());
        recorder.setupVirtualThreads(virtualThreadsConfig,
                (ShutdownContext) shutdownContext,
                LaunchMode.NORMAL);
        // The supplier is fetched after setupVirtualThreads, on the same recorder instance, and
        // kept as Object. Readers of proxykey30 have to cast it back.
        Object currentSupplier = recorder.getCurrentSupplier();
        context.putValue("proxykey30", currentSupplier);

    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
