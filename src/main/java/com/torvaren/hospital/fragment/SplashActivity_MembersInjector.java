/*
 * Supplies a SplashActivity with its presenter: each injectMembers call takes a SplashPresenter
 * from the provider and passes it, with the activity, to the base-activity injector, which stores
 * it as basePresenter.
 */
package com.torvaren.hospital.fragment;

import com.torvaren.hospital.base.BaseMvpActivity_MembersInjector;
import com.torvaren.hospital.presenter.SplashPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity>{
	private final Provider<SplashPresenter> basePresenterProvider;
	
	public SplashActivity_MembersInjector(Provider<SplashPresenter> basePresenterProvider){
		this.basePresenterProvider = basePresenterProvider;
	}
	
	public static MembersInjector<SplashActivity> create(
			Provider<SplashPresenter> basePresenterProvider){
		return new SplashActivity_MembersInjector(basePresenterProvider);
	}
	
	@Override
	public void injectMembers(SplashActivity instance){
		// A new get() runs on each injection, so whether activities share one presenter depends on
		// how the provider is scoped.
		BaseMvpActivity_MembersInjector.injectBasePresenter(
				instance, basePresenterProvider.get());
	}
}
