/*
 * JSR-330 scope annotation, kept at runtime, that ties bindings to one component's lifetime.
 */
package com.jalvelor.fentian.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface FragmentScope {
}
