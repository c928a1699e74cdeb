/*
 * Configures runtime logging. LoggingSetupRecorder is built from the quarkus.console settings, and
 * initializeLogging receives the runtime and build-time log mappings, empty level, handler and
 * formatter collections, the banner supplier from proxykey37 and NORMAL launch mode. The shutdown
 * listener it returns is stored under proxykey46, which ShutdownListenerBuildStep$setupShutdown
 * reads. This task therefore runs after the banner task and before the shutdown task.
 */
package io.quarkus.runner.recorded;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.console.ConsoleRuntimeConfig;
import io.quarkus.runtime.logging.DiscoveredLogComponents;
import io.quarkus.runtime.logging.LogBuildTimeConfig;
import io.quarkus.runtime.logging.LogRuntimeConfig;
import io.quarkus.runtime.logging.LoggingSetupRecorder;
import io.smallrye.config.SmallRyeConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.microprofile.config.ConfigProvider;

public class LoggingResourceProcessor$setupLoggingRuntimeInit1041640541
        implements io.quarkus.runtime.StartupTask {

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("LoggingResourceProcessor.setupLoggingRuntimeInit");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] parameters) {
        ConsoleRuntimeConfig consoleConfig = ((SmallRyeConfig) ConfigProvider.getConfig())
                .getConfigMapping(ConsoleRuntimeConfig.class, "quarkus.console");
        RuntimeValue consoleConfigValue = new RuntimeValue(consoleConfig);
        LoggingSetupRecorder recorder = new LoggingSetupRecorder(consoleConfigValue);
        LogRuntimeConfig logRuntimeConfig = ((SmallRyeConfig) ConfigProvider.getConfig()).getConfigMapping(
                LogRuntimeConfig.class, "quarkus.log");
        // Both mappings use the quarkus.log prefix. Each type binds its own properties under that
        // prefix.
        LogBuildTimeConfig logBuildTimeConfig = ((SmallRyeConfig) ConfigProvider.getConfig()).getConfigMapping(
                LogBuildTimeConfig.class, "quarkus.log");
        DiscoveredLogComponents discoveredComponents = new DiscoveredLogComponents();
        // An empty name-to-filter map gives the recorder no filter classes.
        discoveredComponents.setNameToFilterClass(Collections.emptyMap());
        // This and the six lists below are created empty and never filled, so initializeLogging
        // gets no extra category levels, handlers or formatters.
        Map categoryDefaultMinLevels = new LinkedHashMap();
        List additionalHandlers = new ArrayList();
        List additionalNamedHandlers = new ArrayList();
        List possibleConsoleFormatters = new ArrayList();
        List possibleFileFormatters = new ArrayList();
        List possibleSyslogFormatters = new ArrayList();
        List possibleSocketFormatters = new ArrayList();
        Object bannerSupplier = context.getValue("proxykey37");
        // Arguments are positional: Boolean.FALSE and null sit between the level map and the
        // handler lists, and Boolean.TRUE comes last after the launch mode. Swapping any of them
        // hands each value to a different parameter.
        Object shutdownListener = recorder
                .initializeLogging(logRuntimeConfig, logBuildTimeConfig,
                        discoveredComponents,
                        categoryDefaultMinLevels, Boolean.FALSE,
                        null, additionalHandlers,
                        additionalNamedHandlers,
                        possibleConsoleFormatters,
                        possibleFileFormatters,
                        possibleSyslogFormatters,
                        possibleSocketFormatters,
                        (RuntimeValue) bannerSupplier,
                        LaunchMode.NORMAL, Boolean.TRUE);
        context.putValue("proxykey46", shutdownListener);

    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
