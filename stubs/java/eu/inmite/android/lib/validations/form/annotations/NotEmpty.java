// Stand-in for android-validation-komensky (not served here): only the member the app uses, the @NotEmpty field annotation.
package eu.inmite.android.lib.validations.form.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a text field that must not be empty; messageId is the error text, order the check order. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface NotEmpty {
    int messageId() default 0;

    int order() default 1000;
}
