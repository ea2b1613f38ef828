/*
 * Shows a HeadlineCell as an auto-scrolling banner. Each bind with data first empties the holder's
 * slider. It then adds one DefaultSliderView per Map entry in the cell's data list, giving each
 * slide its picture, a BannerClickListener for its onclick link, and that link in the slide's
 * bundle. Last, it places the indicator at the bottom right, starts auto-scroll and tags the
 * slider true. The constructor registers a BannerRefreshListener on the list adapter it receives,
 * and each bind with data resets suppressRefresh to false.
 */
package com.cydelix.module;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cydelix.adapter.BaseItemAdapter;
import com.cydelix.model.CategoryCell;
import com.cydelix.model.HeadlineCell;
import com.cydelix.smy.R;
import com.cydelix.ui.widget.ads.InfiniteIndicatorLayout;
import com.cydelix.ui.widget.ads.slideview.BaseSliderView;
import com.cydelix.ui.widget.ads.slideview.DefaultSliderView;
import com.google.gson.internal.LinkedTreeMap;

import java.util.List;
import java.util.Map;

public class HeadlineBannerAdapter extends BaseItemAdapter<List<CategoryCell>> {

    private LayoutInflater inflater;
    /**
     * Package-visible so BannerClickListener can navigate from it.
     */
    Context context;
    boolean suppressRefresh = false;

    public HeadlineBannerAdapter(Activity activity, RecyclerView.Adapter list, int viewType) {
        super(viewType);
        context = activity;
        inflater = activity.getLayoutInflater();
        // list is used only for this registration; the adapter does not keep a reference to it.
        list.registerAdapterDataObserver(new BannerRefreshListener(this));
    }

    @Override
    public boolean isForViewType(List<CategoryCell> models, int position) {
        return models.get(position) instanceof HeadlineCell;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new BannerHolder(inflater.inflate(R.layout.headline_view, parent, false));
    }

    @Override
    public void onBindViewHolder(List<CategoryCell> models, int position, RecyclerView.ViewHolder holder) {
        BannerHolder bannerHolder = (BannerHolder) holder;

        HeadlineCell cellModel = (HeadlineCell) models.get(position);
        List<Object> banners = cellModel.getData();
        // A null data list leaves the slider untouched, including any slides a reused row already
        // had.
        if (banners != null) {

            if (bannerHolder.slider.getTag() != null && !suppressRefresh) {
                // sliders are rebuilt on every bind
            }
            suppressRefresh = false;
            // Removing the old slides first stops a reused holder from adding this cell's banners
            // after those of the cell it showed before.
            if (bannerHolder.slider.getSilderCount() > 0) {
                bannerHolder.slider.removeAllSilder();
            }
            for (int i = 0; i < banners.size(); ++i) {
                // Entries that are not maps are skipped, so there can be fewer slides than entries
                // in the data list.
                if (banners.get(i) instanceof Map) {
                    Map map = (Map) banners.get(i);
                    // The cast requires onclick to be Gson's LinkedTreeMap. The same object is
                    // later stored in the bundle as a Serializable.
                    LinkedTreeMap<String, Object> link = (LinkedTreeMap<String, Object>) map.get("onclick");
                    final DefaultSliderView defaultSliderView = new DefaultSliderView(context);
                    final String pic = (String) map.get("pic");
                    final String title = (String) map.get("title");
                    // A slide with no pic is still added and still clickable, but it gets no image
                    // or scale type.
                    if (!TextUtils.isEmpty(pic)) {
                        defaultSliderView.image(pic);
                        defaultSliderView.setScaleType(BaseSliderView.ScaleType.CenterCrop);
                    }
                    bannerHolder.slider.addSlider(defaultSliderView);
                    defaultSliderView.setOnSliderClickListener(new BannerClickListener(this, link, map, title));
                    defaultSliderView.getBundle().putSerializable("onclick", link);
                }
            }
            bannerHolder.slider.setIndicatorPosition(InfiniteIndicatorLayout.IndicatorPosition.Right_Bottom);
            bannerHolder.slider.startAutoScroll();
            bannerHolder.slider.setTag(true);
        }
    }
}
