/*
 * Builds the startup banner supplier. It loads the settings under the quarkus.banner prefix, wraps
 * them in a RuntimeValue for BannerRecorder, and asks the recorder for a supplier built from the
 * fixed multi-line text literal. The supplier is stored under proxykey37, where
 * LoggingResourceProcessor$setupLoggingRuntimeInit reads it.
 */
package io.quarkus.runner.recorded;

import io.quarkus.runtime.BannerRecorder;
import io.quarkus.runtime.BannerRuntimeConfig;
import io.quarkus.runtime.RuntimeValue;
import io.smallrye.config.SmallRyeConfig;

import org.eclipse.microprofile.config.ConfigProvider;

public class BannerProcessor$recordBanner921118789 implements io.quarkus.runtime.StartupTask {

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("BannerProcessor.recordBanner");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] parameters) {
        // The cast assumes the active Config is a SmallRyeConfig. getConfigMapping then binds the
        // properties under quarkus.banner to BannerRuntimeConfig.
        BannerRuntimeConfig bannerConfig = ((SmallRyeConfig) ConfigProvider.getConfig()).getConfigMapping(BannerRuntimeConfig.class,
                "quarkus.banner");
        RuntimeValue bannerConfigValue = new RuntimeValue<>(bannerConfig);
        Object bannerSupplier = new BannerRecorder(bannerConfigValue)
                .provideBannerSupplier(
                        "__  ____  __  _____   ___  __ ____  ______ \n --/ __ \\/ / / / _ | / _ \\/ //_/ / / / __/ \n -/ /_/ / /_/ / __ |/ , _/ ,< / /_/ /\\ \\   \n--\\___\\_\\____/_/ |_/_/|_/_/|_|\\____/___/   \n");
        context.putValue("proxykey37", bannerSupplier);

    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
