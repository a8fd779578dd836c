// Stand-in for the com.simple.util.db annotation ORM (not identified, not served): names the
// column of a field. A class with any @SimpleColumn stores only its annotated fields.
package com.simple.util.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SimpleColumn {
    String name();
}
