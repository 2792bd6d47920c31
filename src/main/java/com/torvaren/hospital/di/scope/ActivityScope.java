/*
 * A scope annotation: bindings marked with it share one instance within the scoped component.
 */
package com.torvaren.hospital.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope {
}
