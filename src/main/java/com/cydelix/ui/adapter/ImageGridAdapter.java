/*
 * Shows a grid of square thumbnails from a list of maps, reusing each cell's view and holder
 * through the view tag. Each cell's side is one third of the screen width minus a fixed margin.
 * Its picture comes from the map's thumbnail_url entry.
 */
package com.cydelix.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cydelix.smy.R;
import com.cydelix.utils.DisplayUtils;

import damai.damai_library.image.ImageLoadHelper;

import java.util.List;
import java.util.Map;

public class ImageGridAdapter extends BaseAdapter {

	private Context context;
	private List<Map<String, Object>> items;

	public ImageGridAdapter(Context context, List<Map<String, Object>> items) {
		// The list reference is kept as given, so changes to it appear after notifyDataSetChanged.
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageGridHolder holder;
		if (convertView == null) {
			holder = new ImageGridHolder(this);
			convertView = View.inflate(context, R.layout.item_module_community_style1_gridview_img_item, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.grid_item_image);

			// Example: if the screen is 1080 px wide and the margin converts to 78 px, each side
			// is (1080 - 78) / 3 = 334 px; the cast drops any fraction.
			float width = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(26.0F)) / 3.0F;
			ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
			params.width = (int) width;
			params.height = (int) width;
			holder.imageView.setLayoutParams(params);

			convertView.setTag(holder);
		} else {
			holder = (ImageGridHolder) convertView.getTag();
		}
		Map<String, Object> data = items.get(position);
		// Both values are cast to String, so a non-string value under either key throws
		// ClassCastException; a missing key gives null.
		String imgUrl = (String) data.get("thumbnail_url");
		String originUrl  = (String) data.get("original_url");
		// The thumbnail is requested only when an original URL exists. Otherwise the cell is
		// cleared, so a reused view doesn't keep the picture of the item it showed before.
		if(!TextUtils.isEmpty(originUrl)){
			ImageLoadHelper.getInstance().displayImage(imgUrl, holder.imageView, 0);
		} else {
			ImageLoadHelper.getInstance().displayImage(null, holder.imageView, 0);
		}
		return convertView;
	}
}
