/*
 * Creates a thread factory for NORMAL launch mode with VertxCoreRecorder.createThreadFactory and
 * stores it under proxykey19. ThreadPoolSetup$createExecutor reads that key and casts it to
 * ThreadFactory, so this task must run before that one.
 */
package io.quarkus.runner.recorded;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

public class VertxCoreProcessor$createVertxThreadFactory1036986175 implements io.quarkus.runtime.StartupTask {

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.createVertxThreadFactory");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] parameters) {
        VertxCoreRecorder recorder = new VertxCoreRecorder();
        Object threadFactory = recorder.createThreadFactory(LaunchMode.NORMAL);
        context.putValue("proxykey19", threadFactory);

    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
