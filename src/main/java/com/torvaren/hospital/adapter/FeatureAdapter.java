/*
 * Binds FeatureResponse key/value pairs into swipeable SlideLayout rows, closing any slide left
 * open and registering the edit and delete buttons for child clicks.
 */
package com.torvaren.hospital.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.d.lib.slidelayout.SlideLayout;
import com.torvaren.hospital.R;
import com.torvaren.hospital.pojo.response.FeatureResponse;

import java.util.List;

public class FeatureAdapter extends BaseQuickAdapter<FeatureResponse, BaseViewHolder> {
  public FeatureAdapter(int layoutResId, List<FeatureResponse> data) {
    super(layoutResId, data);
  }

  @Override protected void convert(BaseViewHolder helper, FeatureResponse item) {
    SlideLayout slideLayout = helper.getView(R.id.slide);

    // Closed on every bind because a recycled row may still be open from the item it showed
    // before.
    if (slideLayout.isOpen()) {
      slideLayout.close();
    }

    helper.setText(R.id.feature_key, item.getKeyWord());

    helper.setText(R.id.feature_value, item.getValueWord());
    helper.addOnClickListener(R.id.btn_edit);
    helper.addOnClickListener(R.id.btn_ad_delete);
  }
}
