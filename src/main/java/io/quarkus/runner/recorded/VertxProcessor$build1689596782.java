/*
 * Configures event-bus consumers and starts Vert.x. configureVertx receives the supplier from
 * proxykey42, the consumer, codec and selector collections, NORMAL launch mode and the shutdown
 * context. forceStart is then given the same supplier, and its result is stored under proxykey57.
 */
package io.quarkus.runner.recorded;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.vertx.runtime.VertxEventBusConsumerRecorder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

public class VertxProcessor$build1689596782 implements io.quarkus.runtime.StartupTask {

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("VertxProcessor.build");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] parameters) {
        VertxEventBusConsumerRecorder recorder = new VertxEventBusConsumerRecorder();
        // These three collections stay empty, so no message consumers, codecs or selector types
        // are passed to configureVertx.
        List messageConsumers = new ArrayList();
        Map codecMap = new HashMap();
        List selectorTypes = new ArrayList();
        Object vertxSupplier = context.getValue("proxykey42");
        Object shutdownContext = context.getValue(ShutdownContext.class.getName());
        recorder.configureVertx((Supplier) vertxSupplier, messageConsumers,
                LaunchMode.NORMAL,
                (ShutdownContext) shutdownContext,
                codecMap,
                selectorTypes);
        // proxykey42 is read again inline instead of reusing vertxSupplier; it still holds the
        // supplier stored by VertxCoreProcessor$build. forceStart is reached only after
        // configureVertx has returned.
        Object startedVertx = recorder.forceStart((Supplier) context.getValue("proxykey42"));
        context.putValue("proxykey57", startedVertx);

    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
