/*
 * Gets a current-context factory from VertxEventBusConsumerRecorder and stores it under
 * proxykey32. ArcProcessor$initializeContainer reads that key and casts it to RuntimeValue when
 * starting the bean container, so this task must run before that one.
 */
package io.quarkus.runner.recorded;

import io.quarkus.vertx.runtime.VertxEventBusConsumerRecorder;

public class VertxProcessor$currentContextFactory166049300 implements io.quarkus.runtime.StartupTask {

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("VertxProcessor.currentContextFactory");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] parameters) {
        VertxEventBusConsumerRecorder recorder = new VertxEventBusConsumerRecorder();
        Object currentContextFactory = recorder.currentContextFactory();
        context.putValue("proxykey32", currentContextFactory);

    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
