/*
 * Computes the event-loop thread value from the quarkus.vertx settings with
 * VertxCoreRecorder.calculateEventLoopThreads and stores it under proxykey23.
 */
package io.quarkus.runner.recorded;

import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;
import io.smallrye.config.SmallRyeConfig;

import org.eclipse.microprofile.config.ConfigProvider;

public class VertxCoreProcessor$eventLoopCount1012482323 implements io.quarkus.runtime.StartupTask {

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.eventLoopCount");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] parameters) {
        VertxCoreRecorder recorder = new VertxCoreRecorder();
        // This task loads its own quarkus.vertx mapping. VertxCoreProcessor$build fetches the
        // mapping again rather than sharing this instance.
        VertxConfiguration vertxConfig = ((SmallRyeConfig) ConfigProvider.getConfig())
                .getConfigMapping(VertxConfiguration.class, "quarkus.vertx");
        // The value is kept as Object, so any reader of proxykey23 has to cast it back to the type
        // the recorder returns.
        Object eventLoopThreads = recorder.calculateEventLoopThreads(vertxConfig);
        context.putValue("proxykey23", eventLoopThreads);

    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
