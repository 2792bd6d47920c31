/*
 * Injects an AdListActivity's presenter: injectMembers takes an AdListPresenter from the provider
 * and passes it, with the activity, to the base-activity injector, which assigns basePresenter.
 */
package com.torvaren.hospital.fragment.ad;

import com.torvaren.hospital.base.BaseMvpActivity_MembersInjector;
import com.torvaren.hospital.presenter.AdListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdListActivity_MembersInjector implements MembersInjector<AdListActivity> {

	private final Provider<AdListPresenter> mPresenterProvider;

	public AdListActivity_MembersInjector(Provider<AdListPresenter> mPresenterProvider) {
		this.mPresenterProvider = mPresenterProvider;
	}

	public static MembersInjector<AdListActivity> create(Provider<AdListPresenter> mPresenterProvider) {
		return new AdListActivity_MembersInjector(mPresenterProvider);
	}

	@Override
	public void injectMembers(AdListActivity instance) {
		// refresh and the item click handlers call basePresenter, so this has to have run before
		// them.
		BaseMvpActivity_MembersInjector.injectBasePresenter(instance,mPresenterProvider.get());
	}
}
