/*
 * Switches on blocking-operation control. It puts the detector that
 * VertxCoreProcessor$ioThreadDetector stores under proxykey27 into a one-element list and passes
 * the list to BlockingOperationRecorder.control.
 */
package io.quarkus.runner.recorded;

import io.quarkus.runtime.BlockingOperationRecorder;

import java.util.ArrayList;
import java.util.List;

public class BlockingOperationControlBuildStep$blockingOP558072755
        implements io.quarkus.runtime.StartupTask {

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("BlockingOperationControlBuildStep.blockingOP");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] parameters) {
        BlockingOperationRecorder recorder = new BlockingOperationRecorder();
        // A capacity of 1 matches the single detector added below. Adding more detectors only
        // grows the list.
        List detectors = new ArrayList(1);
        Object ioThreadDetector = context.getValue("proxykey27");
        detectors.add(ioThreadDetector);
        recorder.control(detectors);
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
