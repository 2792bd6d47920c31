/*
 * Binds AdResponse items to list rows wrapped in a SlideLayout. Each bind closes a slide left
 * open, loads the picture with Picasso, hides an empty title or description, and registers the
 * top, edit and delete buttons as child-click targets.
 */
package com.torvaren.hospital.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.d.lib.slidelayout.SlideLayout;
import com.torvaren.hospital.R;
import com.torvaren.hospital.pojo.response.AdResponse;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdAdapter extends BaseQuickAdapter<AdResponse, BaseViewHolder> {
  public AdAdapter(int layoutResId, List<AdResponse> data) {
    super(layoutResId, data);
  }

  @Override protected void convert(BaseViewHolder helper, AdResponse item) {
    SlideLayout slideLayout = helper.getView(R.id.slide);

    // Rows are recycled, so a slide left open for an earlier item is closed before the new item is
    // shown.
    if (slideLayout.isOpen()) {
      slideLayout.close();
    }

    ImageView iv = helper.getView(R.id.img_banner);
    TextView tvTitle = helper.getView(R.id.ad_title);
    TextView tvDesc = helper.getView(R.id.ad_desc);
    Picasso.get().load(item.getPicUrl()).into(iv);
    String title = item.getTitle();
    // An empty or null value hides the view with GONE, and a non-empty one makes it visible again.
    // Because both branches set visibility, a reused row keeps nothing from its previous item.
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
    // Taps on these ids go to the adapter's child-click listener, which tells them apart by view
    // id.
    helper.addOnClickListener(R.id.btn_top);
    helper.addOnClickListener(R.id.btn_edit);
    helper.addOnClickListener(R.id.btn_ad_delete);

  }
}
