/*
 * Singleton Dagger component built from AppModule and HttpModule; it exposes only DataHelper, the
 * one binding dependent components can use.
 */
package com.torvaren.hospital.di.component;

import com.torvaren.hospital.di.module.AppModule;
import com.torvaren.hospital.di.module.HttpModule;
import com.torvaren.hospital.model.DataHelper;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class , HttpModule.class})
public interface AppComponent {
    DataHelper getDataHelper();
}
