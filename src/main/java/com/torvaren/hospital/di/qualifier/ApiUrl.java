/*
 * A qualifier that tells one injected binding apart from other bindings of the same type.
 */
package com.torvaren.hospital.di.qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ApiUrl {
}
