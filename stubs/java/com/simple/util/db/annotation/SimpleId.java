// Stand-in for the com.simple.util.db annotation ORM (not identified, not served): marks the
// primary key field; auto makes it an autoincrement key that insert() fills in.
package com.simple.util.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SimpleId {
    boolean auto();
}
