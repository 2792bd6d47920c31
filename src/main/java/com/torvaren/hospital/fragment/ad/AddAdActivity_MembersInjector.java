/*
 * Injects an AddAdActivity's presenter: each injectMembers call takes an AddAdPresenter from the
 * provider and passes it, with the activity, to the base-activity injector, which assigns
 * basePresenter.
 */
package com.torvaren.hospital.fragment.ad;

import com.torvaren.hospital.base.BaseMvpActivity_MembersInjector;
import com.torvaren.hospital.presenter.AddAdPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddAdActivity_MembersInjector implements MembersInjector<AddAdActivity> {

	private final Provider<AddAdPresenter> mPresenterProvider;

	public AddAdActivity_MembersInjector(Provider<AddAdPresenter> mPresenterProvider) {
		this.mPresenterProvider = mPresenterProvider;
	}

	public static MembersInjector<AddAdActivity> create(Provider<AddAdPresenter> mPresenterProvider) {
		return new AddAdActivity_MembersInjector(mPresenterProvider);
	}

	@Override
	public void injectMembers(AddAdActivity instance) {
		// onClick and onActivityResult call basePresenter, so injection must happen before the
		// user can interact.
		BaseMvpActivity_MembersInjector.injectBasePresenter(instance,mPresenterProvider.get());
	}
}
