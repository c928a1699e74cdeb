/*
 * Creates the execution context handler with
 * VertxCoreRecorder.executionContextHandler(Boolean.TRUE) and stores it under proxykey18.
 * ThreadPoolSetup$createExecutor and MutinyProcessor$runtimeInit read that key and cast it to
 * org.jboss.threads.ContextHandler.
 */
package io.quarkus.runner.recorded;

import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

public class VertxCoreProcessor$createVertxContextHandlers780169010
        implements io.quarkus.runtime.StartupTask {

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.createVertxContextHandlers");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] parameters) {
        VertxCoreRecorder recorder = new VertxCoreRecorder();
        Object contextHandler = recorder.executionContextHandler(Boolean.TRUE);
        context.putValue("proxykey18", contextHandler);

    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
