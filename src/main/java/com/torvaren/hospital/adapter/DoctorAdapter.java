/*
 * Binds DoctorResponse rows that sit in a SlideLayout. Each doctor's numeric level becomes a title
 * through ConfigItems whose content holds the level number and whose name holds the title. The
 * constructor copies the given items into its own list, while setConfigItems swaps in the caller's
 * list itself. Each bind also closes an open slide, fills in the name, position, work years,
 * optional remark and avatar, and registers three buttons for child clicks.
 */
package com.torvaren.hospital.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.d.lib.slidelayout.SlideLayout;
import com.torvaren.hospital.R;
import com.torvaren.hospital.pojo.ConfigItem;
import com.torvaren.hospital.pojo.response.DoctorResponse;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class DoctorAdapter extends BaseQuickAdapter<DoctorResponse, BaseViewHolder> {

  /**
   * Lookup table read on every bind. If it is empty, no level matches and the title is blank.
   */
  private List<ConfigItem> configItems = new ArrayList<>();

  public DoctorAdapter(int layoutResId, List<DoctorResponse> data, List<ConfigItem> configItems) {
    super(layoutResId, data);
    this.configItems.addAll(configItems);
  }

  /**
   * Stores the caller's list by reference, so later changes to it show on later binds. Rows
   * already on screen change only when they are bound again.
   */
  public void setConfigItems(List<ConfigItem> configItemList) {
    configItems = configItemList;
  }

  @Override protected void convert(BaseViewHolder helper, DoctorResponse item) {
    SlideLayout slideLayout = helper.getView(R.id.slide);

    if (slideLayout.isOpen()) {
      slideLayout.close();
    }
    helper.setText(R.id.item_doctor_name, item.getName());

    int type = item.getDoctorLevel();
    String title = null;
    // Linear scan where the first match wins: with items (content "1", name A) and (content "2",
    // name B), level 2 yields B. Every content checked must parse as an int, or Integer.valueOf
    // throws NumberFormatException and the bind fails.
    for (int i = 0; i < configItems.size(); i++) {
      int configItem = Integer.valueOf(configItems.get(i).getContent());
      if (configItem == type) {
        title = configItems.get(i).getName();
        break;
      }
    }
    // With no match, the title is cleared, so a recycled row keeps no earlier doctor's title.
    if (!TextUtils.isEmpty(title)) {
      helper.setText(R.id.item_doctor_title, title);
    } else {
      helper.setText(R.id.item_doctor_title, "");
    }

    String position = item.getPosition();
    helper.setText(R.id.item_doctor_position, position);
    helper.setText(R.id.item_work_year, "工作时间：" + item.getWorkOfYear() + "年");
    TextView tvRemark = helper.getView(R.id.item_doctor_remark);
    String remark = item.getRemark();
    // The remark is hidden when empty. Both branches set visibility, so a recycled row stays
    // correct.
    if (!TextUtils.isEmpty(remark)) {
      tvRemark.setVisibility(View.VISIBLE);
      helper.setText(R.id.item_doctor_remark, remark);
    } else {
      tvRemark.setVisibility(View.GONE);
    }
    CircleImageView iv = helper.getView(R.id.avatar);
    Picasso.get().load(item.getHeadUrl()).into(iv);
    helper.addOnClickListener(R.id.btn_edit);
    helper.addOnClickListener(R.id.btn_top);
    helper.addOnClickListener(R.id.btn_doctor_delete);
  }
}
