/*
 * Shows the logged-in hospital's phone, name and avatar in a header, and opens management screens
 * from a list of items. Profile data comes from the object cached under the "hospital" key. It is
 * read once in init and again whenever a login, avatar-change or examination-start event arrives
 * on the EventBus. A logout event puts back placeholder texts and a default avatar. The view
 * fields are bound in init, and the bus subscription lasts from init until onDestroy.
 */
package com.torvaren.hospital.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torvaren.hospital.R;
import com.torvaren.hospital.base.BaseFragment;
import com.torvaren.hospital.event.ChangeAvatarSuccessEvent;
import com.torvaren.hospital.event.ChangeHospitalNameSuccessEvent;
import com.torvaren.hospital.event.LoginSuccessEvent;
import com.torvaren.hospital.event.LogoutSuccessEvent;
import com.torvaren.hospital.event.MsgEvent;
import com.torvaren.hospital.event.StartExamineSuccessEvent;
import com.torvaren.hospital.fragment.ad.AdListActivity;
import com.torvaren.hospital.fragment.brand.EditBrandActivity;
import com.torvaren.hospital.fragment.doctor.DoctorListActivity;
import com.torvaren.hospital.fragment.examine.ExamineActivity;
import com.torvaren.hospital.fragment.feature.FeatureListActivity;
import com.torvaren.hospital.fragment.hospital.LoginActivity;
import com.torvaren.hospital.pojo.base.Hospital;
import com.torvaren.hospital.utils.SpUtils;
import com.torvaren.hospital.view.MineListItem;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CenterFragment extends BaseFragment {
    TextView txtPhone;
    TextView txtUserName;
    MineListItem itemDoctor;
    MineListItem itemAd;
    MineListItem itemFeature;
    MineListItem itemBrand;
    MineListItem itemHospital;
    MineListItem itemExamine;
    CircleImageView avatar;

    /**
     * The arguments bundle is empty, but it is set so that getArguments() returns a bundle rather
     * than null.
     */
    public static CenterFragment newInstance() {
        Bundle args = new Bundle();
        CenterFragment fragment = new CenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_center;
    }

    /**
     * Runs on the main thread because every branch touches views. Login, avatar change and
     * examination start all re-read the stored Hospital. A name change shows the event's message
     * without reading storage, and logout restores the placeholders. Any other MsgEvent subclass
     * matches no branch and has no effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        if (event instanceof LoginSuccessEvent) {
            initUserInfo();
        } else if (event instanceof LogoutSuccessEvent) {
            clearUserInfo();
        } else if (event instanceof ChangeAvatarSuccessEvent) {
            //修改头像
            initUserInfo();
        } else if (event instanceof ChangeHospitalNameSuccessEvent) {
            txtUserName.setText(event.getMsg());
        } else if (event instanceof StartExamineSuccessEvent) {
            //开启问诊
            initUserInfo();
        }
    }

    /**
     * Restores the logged-out state: prompt texts in place of phone and name, and a fixed default
     * avatar image.
     */
    private void clearUserInfo() {
        txtPhone.setText("登陆后可享受更多特权");
        txtUserName.setText("立即登录");
        Picasso.get().load("https://assets-store-cdn.example/assets-store/d28cf860dabd4266f161bf9c78437c92.png").into(avatar);
    }

    /**
     * If nothing is cached under "hospital", the views are left untouched and keep whatever they
     * showed before.
     */
    private void initUserInfo() {
        Hospital hospital = (Hospital) SpUtils.getObj("hospital", Hospital.class);
        if (hospital != null) {

            txtPhone.setText(hospital.getPhone());
            txtUserName.setText(hospital.getName());
            Picasso.get().load(hospital.getHeadUrl()).into(avatar);

        }
    }

    @Override
    protected void init(View rootView) {
        // This is paired with unregister in onDestroy; until then the fragment receives every
        // posted MsgEvent.
        EventBus.getDefault().register(this);

        txtPhone = findViewById(R.id.txt_phone);
        txtUserName = findViewById(R.id.txt_user_name);
        itemDoctor = findViewById(R.id.item_doctor);
        itemAd = findViewById(R.id.item_ad);
        itemFeature = findViewById(R.id.item_feature);
        itemBrand = findViewById(R.id.item_brand);
        itemHospital = findViewById(R.id.item_hospital);
        itemExamine = findViewById(R.id.item_examine);
        avatar = findViewById(R.id.avatar);

        // Unlike the other items, this one picks its own target: ExamineActivity when checkLogin()
        // passes, otherwise LoginActivity.
        itemExamine.setOnItemClickListener(new MineListItem.OnItemClickListener() {
            @Override
            public void onClick() {
                Intent intent;
                if (checkLogin()) {
                    intent = new Intent(getActivity(), ExamineActivity.class);
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                }
                startActivity(intent);
            }
        });

        // The other items pass both the login check and the redirect to startActivityCheckLogin.
        itemDoctor.setOnItemClickListener(new MineListItem.OnItemClickListener() {
            @Override
            public void onClick() {
                startActivityCheckLogin(getActivity(), DoctorListActivity.class);
            }
        });

        itemAd.setOnItemClickListener(new MineListItem.OnItemClickListener() {
            @Override
            public void onClick() {
                startActivityCheckLogin(getActivity(), AdListActivity.class);
            }
        });

        itemFeature.setOnItemClickListener(new MineListItem.OnItemClickListener() {
            @Override
            public void onClick() {
                startActivityCheckLogin(getActivity(), FeatureListActivity.class);
            }
        });

        itemHospital.setOnItemClickListener(new MineListItem.OnItemClickListener() {
            @Override
            public void onClick() {
                startActivityCheckLogin(getActivity(), HospitalInfoActivity.class);
            }
        });

        itemBrand.setOnItemClickListener(new MineListItem.OnItemClickListener() {
            @Override
            public void onClick() {
                startActivityCheckLogin(getActivity(), EditBrandActivity.class);
            }
        });

        setOnClick(R.id.btn_user);
        // Fills the header from storage right away, because events posted before this subscription
        // existed were never delivered here.
        initUserInfo();
    }

    @Override
    public void onClick(View v) {
        // Lets the base handler run first, then opens settings behind the same login gate as the
        // list items.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_user:
                startActivityCheckLogin(getActivity(), SettingActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a fragment that has been destroyed.
        EventBus.getDefault().unregister(this);
    }
}
