/*
 * Declares the activity-scoped Dagger component through which the app's screens receive their
 * dependencies: each inject overload takes one activity or fragment and fills its injectable
 * members. The component depends on AppComponent, so an AppComponent must be built first and
 * handed in, and DaggerActivityComponent supplies the implementation that callers obtain through
 * its builder.
 */
package com.torvaren.hospital.di.component;

import com.torvaren.hospital.MainActivity;
import com.torvaren.hospital.di.module.ActivityModule;
import com.torvaren.hospital.di.scope.ActivityScope;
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

import dagger.Component;

/**
 * ActivityScope ties scoped bindings to one component instance, and the AppComponent dependency
 * means only bindings that AppComponent exposes, such as DataHelper, are visible to this
 * component.
 */
@ActivityScope
@Component(dependencies = AppComponent.class,modules = ActivityModule.class)
public interface ActivityComponent {
    /**
     * Dagger picks the overload by the declared type of the argument, so callers must pass the
     * concrete screen class; a screen passed as a supertype would not reach its own overload.
     */
    void inject(MainActivity mainActivity);
    void inject(LoginActivity loginActivity);
    void inject(IndexFragment indexFragment);
    void inject(CenterFragment centerFragment);
    void inject(RegisterActivity registerActivity);
    void inject(ForgetActivity forgetActivity);
    void inject(AddDoctorActivity addDoctorActivity);
    void inject(DoctorListActivity doctorListActivity);
    void inject(AddAdActivity addAdActivity);
    void inject(AdListActivity adListActivity);
    void inject(SettingActivity settingActivity);
    void inject(ChangeNameActivity changeNameActivity);
    void inject(ServiceFragment serviceFragment);
    void inject(ChangePasswordActivity changePasswordActivity);
    void inject(FeatureListActivity featureListActivity);
    void inject(AddFeatureActivity addFeatureActivity);
    void inject(EditBrandActivity editBrandActivity);
    void inject(ExamineActivity examineActivity);
    void inject(SplashActivity splashActivity);
}
