/*
 * An empty Dagger module that adds no bindings to any component.
 */
package com.torvaren.hospital.di.module;

import dagger.Module;

@Module
public class ActivityModule {
}
