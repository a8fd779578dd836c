// Stand-in for the com.simple.util.db annotation ORM (not identified, not served): names the
// table of an entity class. Without it the table takes the class's simple name.
package com.simple.util.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SimpleTable {
    String name();
}
