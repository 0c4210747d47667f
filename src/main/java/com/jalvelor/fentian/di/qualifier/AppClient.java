/*
 * JSR-330 qualifier annotation, kept at runtime, that tells apart injected bindings of the same
 * type.
 */
package com.jalvelor.fentian.di.qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface AppClient {
}
