package aspect;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a method that a quick second tap must not run again. */
@Retention(RetentionPolicy.RUNTIME)
public @interface AvoidRepeatClick {
}
