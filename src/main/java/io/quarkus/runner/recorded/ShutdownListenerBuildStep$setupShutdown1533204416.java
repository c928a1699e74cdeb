/*
 * Sets up shutdown handling. ShutdownRecorder is built from the quarkus.shutdown settings and is
 * given a one-element listener list holding the logging listener.
 * LoggingResourceProcessor$setupLoggingRuntimeInit stores that listener under proxykey46, so that
 * task must run first.
 */
package io.quarkus.runner.recorded;

import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.runtime.shutdown.ShutdownRecorder;
import io.smallrye.config.SmallRyeConfig;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.microprofile.config.ConfigProvider;

public class ShutdownListenerBuildStep$setupShutdown1533204416
        implements io.quarkus.runtime.StartupTask {

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("ShutdownListenerBuildStep.setupShutdown");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] parameters) {
        ShutdownConfig shutdownConfig = ((SmallRyeConfig) ConfigProvider.getConfig())
                .getConfigMapping(ShutdownConfig.class, "quarkus.shutdown");
        ShutdownRecorder recorder = new ShutdownRecorder(shutdownConfig);
        // A capacity of 1 matches the single listener added next.
        List listeners = new ArrayList(1);
        Object loggingListener = context.getValue("proxykey46");
        listeners.add(loggingListener);
        // The logging listener is the only element of the list handed over. Any further shutdown
        // listener has to be added before this call.
        recorder.setListeners(listeners, Boolean.FALSE);
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
