package io.quarkus.picocli.runtime.annotations;

import jakarta.enterprise.util.AnnotationLiteral;

/**
 * The annotation literal of {@link TopCommand}, used as the qualifier of the command's bean.
 */
public final class TopCommand_ArcAnnotationLiteral extends AnnotationLiteral<TopCommand> implements TopCommand {
   /**
    * One shared instance is enough, since annotation literals compare equal by type and members.
    */
   public static final TopCommand_ArcAnnotationLiteral INSTANCE = new TopCommand_ArcAnnotationLiteral();
}
