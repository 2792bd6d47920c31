/*
 * Dagger members injector for MainActivity. It holds a MainPresenter provider, and on
 * injectMembers it takes a presenter from that provider and passes it to
 * BaseMvpActivity_MembersInjector.injectBasePresenter. create is the static factory for it.
 */
package com.torvaren.hospital;

import com.torvaren.hospital.base.BaseMvpActivity_MembersInjector;
import com.torvaren.hospital.presenter.MainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
    private final Provider<MainPresenter> basePresenterProvider;

    public MainActivity_MembersInjector(Provider<MainPresenter> basePresenterProvider) {
        this.basePresenterProvider = basePresenterProvider;
    }

    public static MembersInjector<MainActivity> create(Provider<MainPresenter> basePresenterProvider) {
        return new MainActivity_MembersInjector(basePresenterProvider);
    }

    @Override
    public void injectMembers(MainActivity instance) {
        BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
    }
}
