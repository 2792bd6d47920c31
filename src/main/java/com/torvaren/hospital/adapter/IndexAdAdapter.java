/*
 * Binds AdResponse items the way AdAdapter does, but for plain rows: there is no slide to close
 * and no click targets, only the Picasso picture and a title and description that are hidden when
 * empty.
 */
package com.torvaren.hospital.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvaren.hospital.R;
import com.torvaren.hospital.pojo.response.AdResponse;
import com.squareup.picasso.Picasso;

import java.util.List;

public class IndexAdAdapter extends BaseQuickAdapter<AdResponse, BaseViewHolder> {

  public IndexAdAdapter(int layoutResId, List<AdResponse> data) {
    super(layoutResId, data);
  }

  @Override protected void convert(BaseViewHolder helper, AdResponse item) {
    ImageView iv = helper.getView(R.id.img_banner);
    TextView tvTitle = helper.getView(R.id.ad_title);
    TextView tvDesc = helper.getView(R.id.ad_desc);
    Picasso.get().load(item.getPicUrl()).into(iv);
    String title = item.getTitle();
    // Title and description each switch between GONE and VISIBLE in both branches, so a recycled
    // row shows only what the current item has.
    if (TextUtils.isEmpty(title)) {
      tvTitle.setVisibility(View.GONE);
    } else {
      tvTitle.setVisibility(View.VISIBLE);
      tvTitle.setText(title);
    }

    String desc = item.getContent();
    if (TextUtils.isEmpty(desc)) {
      tvDesc.setVisibility(View.GONE);
    } else {
      tvDesc.setVisibility(View.VISIBLE);
      tvDesc.setText(desc);
    }
  }
}
