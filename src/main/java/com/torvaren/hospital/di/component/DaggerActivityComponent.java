/*
 * Implements ActivityComponent by handing each screen its presenter: each non-empty inject
 * overload forwards to a private helper that asks the matching presenter factory for a presenter
 * and stores it through BaseMvpActivity_MembersInjector or, for IndexFragment,
 * BaseMvpFragment_MembersInjector. The component keeps no state, so nothing is cached between two
 * injections. A caller must go through builder(), set an AppComponent and then call build() before
 * injecting; build() refuses to run without that AppComponent even though the component does not
 * keep it. The CenterFragment and ServiceFragment overloads return without touching their
 * argument.
 */
package com.torvaren.hospital.di.component;

import com.torvaren.hospital.MainActivity;
import com.torvaren.hospital.base.BaseMvpActivity_MembersInjector;
import com.torvaren.hospital.base.BaseMvpFragment_MembersInjector;
import com.torvaren.hospital.di.module.ActivityModule;
import com.torvaren.hospital.fragment.CenterFragment;
import com.torvaren.hospital.fragment.IndexFragment;
import com.torvaren.hospital.fragment.ServiceFragment;
import com.torvaren.hospital.fragment.SettingActivity;
import com.torvaren.hospital.fragment.SplashActivity;
import com.torvaren.hospital.fragment.ad.AdListActivity;
import com.torvaren.hospital.fragment.ad.AddAdActivity;
import com.torvaren.hospital.fragment.brand.EditBrandActivity;
import com.torvaren.hospital.fragment.doctor.AddDoctorActivity;
import com.torvaren.hospital.fragment.doctor.DoctorListActivity;
import com.torvaren.hospital.fragment.examine.ExamineActivity;
import com.torvaren.hospital.fragment.feature.AddFeatureActivity;
import com.torvaren.hospital.fragment.feature.FeatureListActivity;
import com.torvaren.hospital.fragment.hospital.ForgetActivity;
import com.torvaren.hospital.fragment.hospital.LoginActivity;
import com.torvaren.hospital.fragment.hospital.RegisterActivity;
import com.torvaren.hospital.fragment.info.ChangeNameActivity;
import com.torvaren.hospital.fragment.info.ChangePasswordActivity;
import com.torvaren.hospital.presenter.AdListPresenter_Factory;
import com.torvaren.hospital.presenter.AddAdPresenter_Factory;
import com.torvaren.hospital.presenter.AddDoctorPresenter_Factory;
import com.torvaren.hospital.presenter.AddFeaturePresenter_Factory;
import com.torvaren.hospital.presenter.ChangePasswordPresenter_Factory;
import com.torvaren.hospital.presenter.ChangeUserNamePresenter_Factory;
import com.torvaren.hospital.presenter.DoctorListPresenter_Factory;
import com.torvaren.hospital.presenter.EditBrandPresenter_Factory;
import com.torvaren.hospital.presenter.ExaminePresenter_Factory;
import com.torvaren.hospital.presenter.FeatureListPresenter_Factory;
import com.torvaren.hospital.presenter.ForgetPresenter_Factory;
import com.torvaren.hospital.presenter.IndexPresenter_Factory;
import com.torvaren.hospital.presenter.LoginPresenter_Factory;
import com.torvaren.hospital.presenter.MainPresenter_Factory;
import com.torvaren.hospital.presenter.RegisterPresenter_Factory;
import com.torvaren.hospital.presenter.SettingPresenter_Factory;
import com.torvaren.hospital.presenter.SplashPresenter_Factory;

import dagger.internal.Preconditions;

public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * The builder is only consulted for validation in build(); the constructor reads nothing from
   * it, which is why the class has no fields.
   */
  private DaggerActivityComponent(Builder builder) {
  }

  /**
   * Entry point for construction, since the constructor is private; returns a builder with no
   * AppComponent set yet.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Overloads delegate to the private helpers and discard their return value; the caller's own
   * reference already points at the injected instance.
   */
  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  @Override
  public void inject(IndexFragment indexFragment) {
    injectIndexFragment(indexFragment);
  }

  /**
   * Returns immediately: no presenter or other member is set on the fragment by this call.
   */
  @Override
  public void inject(CenterFragment centerFragment) {
  }

  @Override
  public void inject(RegisterActivity registerActivity) {
    injectRegisterActivity(registerActivity);
  }

  @Override
  public void inject(ForgetActivity forgetActivity) {
    injectForgetActivity(forgetActivity);
  }

  @Override
  public void inject(AddDoctorActivity addDoctorActivity) {
    injectAddDoctorActivity(addDoctorActivity);
  }

  @Override
  public void inject(DoctorListActivity doctorListActivity) {
    injectDoctorListActivity(doctorListActivity);
  }

  @Override
  public void inject(AddAdActivity addAdActivity) {
    injectAddAdActivity(addAdActivity);
  }

  @Override
  public void inject(AdListActivity adListActivity) {
    injectAdListActivity(adListActivity);
  }

  @Override
  public void inject(SettingActivity settingActivity) {
    injectSettingActivity(settingActivity);
  }

  @Override
  public void inject(ChangeNameActivity changeNameActivity) {
    injectChangeNameActivity(changeNameActivity);
  }

  /**
   * Like the CenterFragment overload, this leaves the fragment unchanged.
   */
  @Override
  public void inject(ServiceFragment serviceFragment) {
  }

  @Override
  public void inject(ChangePasswordActivity changePasswordActivity) {
    injectChangePasswordActivity(changePasswordActivity);
  }

  @Override
  public void inject(FeatureListActivity featureListActivity) {
    injectFeatureListActivity(featureListActivity);
  }

  @Override
  public void inject(AddFeatureActivity addFeatureActivity) {
    injectAddFeatureActivity(addFeatureActivity);
  }

  @Override
  public void inject(EditBrandActivity editBrandActivity) {
    injectEditBrandActivity(editBrandActivity);
  }

  @Override
  public void inject(ExamineActivity examineActivity) {
    injectExamineActivity(examineActivity);
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    injectSplashActivity(splashActivity);
  }

  /**
   * Worked path: inject(mainActivity) calls this helper, which requests
   * MainPresenter_Factory.newMainPresenter() and passes the result with the activity to
   * BaseMvpActivity_MembersInjector.injectBasePresenter; calling inject twice asks the factory
   * twice and the second presenter replaces the first.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, MainPresenter_Factory.newMainPresenter());
    return instance;
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, LoginPresenter_Factory.newLoginPresenter());
    return instance;
  }

  /**
   * Fragments go through BaseMvpFragment_MembersInjector instead of the activity injector;
   * IndexFragment is the only fragment overload in this class that receives a presenter.
   */
  private IndexFragment injectIndexFragment(IndexFragment instance) {
    BaseMvpFragment_MembersInjector.injectBasePresenter(instance, IndexPresenter_Factory.newIndexPresenter());
    return instance;
  }

  /**
   * The register, forget and login helpers follow the same one-presenter pattern, each pairing the
   * screen with the factory whose name matches it.
   */
  private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, RegisterPresenter_Factory.newRegisterPresenter());
    return instance;
  }

  private ForgetActivity injectForgetActivity(ForgetActivity instance) {
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, ForgetPresenter_Factory.newForgetPresenter());
    return instance;
  }

  private AddDoctorActivity injectAddDoctorActivity(AddDoctorActivity instance) {
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, AddDoctorPresenter_Factory.newAddDoctorPresenter());
    return instance;
  }

  private DoctorListActivity injectDoctorListActivity(DoctorListActivity instance) {
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, DoctorListPresenter_Factory.newDoctorListPresenter());
    return instance;
  }

  private AddAdActivity injectAddAdActivity(AddAdActivity instance) {
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, AddAdPresenter_Factory.newAddAdPresenter());
    return instance;
  }

  private AdListActivity injectAdListActivity(AdListActivity instance) {
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, AdListPresenter_Factory.newAdListPresenter());
    return instance;
  }

  private SettingActivity injectSettingActivity(SettingActivity instance) {
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, SettingPresenter_Factory.newSettingPresenter());
    return instance;
  }

  /**
   * ChangeNameActivity is paired with ChangeUserNamePresenter_Factory, whose name differs from the
   * screen's, so renaming either side means adjusting this pairing as well.
   */
  private ChangeNameActivity injectChangeNameActivity(ChangeNameActivity instance) {
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, ChangeUserNamePresenter_Factory.newChangeUserNamePresenter());
    return instance;
  }

  private ChangePasswordActivity injectChangePasswordActivity(ChangePasswordActivity instance) {
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, ChangePasswordPresenter_Factory.newChangePasswordPresenter());
    return instance;
  }

  private FeatureListActivity injectFeatureListActivity(FeatureListActivity instance) {
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, FeatureListPresenter_Factory.newFeatureListPresenter());
    return instance;
  }

  private AddFeatureActivity injectAddFeatureActivity(AddFeatureActivity instance) {
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, AddFeaturePresenter_Factory.newAddFeaturePresenter());
    return instance;
  }

  private EditBrandActivity injectEditBrandActivity(EditBrandActivity instance) {
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, EditBrandPresenter_Factory.newEditBrandPresenter());
    return instance;
  }

  private ExamineActivity injectExamineActivity(ExamineActivity instance) {
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, ExaminePresenter_Factory.newExaminePresenter());
    return instance;
  }

  /**
   * SplashActivity goes through the activity injector like the others; the helper returns the
   * instance only for chaining, and its caller ignores it.
   */
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, SplashPresenter_Factory.newSplashPresenter());
    return instance;
  }

  /**
   * Collects the single required dependency; build() validates it before any component exists.
   */
  public static final class Builder {
    /**
     * Stays null until appComponent(...) is called, and build() checks exactly this field.
     */
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException naming AppComponent when appComponent(...) was never called, so
     * the order builder(), appComponent(...), build() is required.
     */
    public ActivityComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      // checkNotNull still throws on a null module, so passing null fails even though the value is
      // dropped.
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument is rejected here by checkNotNull rather than surfacing later in build();
      // calling this twice keeps the last component.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
