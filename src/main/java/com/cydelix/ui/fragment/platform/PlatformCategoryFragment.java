/*
 * Shows an industry list beside a three-column category grid. initData reads the page URL and
 * title from the arguments and calls loadCategory. CategoryDataCallback fills the industry list
 * and starts requestCategoryList, and CategorySelectListener reruns that request for another
 * industry. The non-private fields are shared with those callbacks. Event 1537 clears the grid and
 * reloads the whole page.
 */
package com.cydelix.ui.fragment.platform;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.cydelix.app.DamaiApplication;
import com.cydelix.callback.DataCallback;
import com.cydelix.manger.ApiRequestManager;
import com.cydelix.model.CategoryCell;
import com.cydelix.smy.R;
import com.cydelix.ui.adapter.platform.CategoryAdapter;
import com.cydelix.ui.adapter.platform.CellGridAdapter;
import com.cydelix.ui.fragment.BaseFragment;
import com.cydelix.ui.widget.CustomTitleBar;
import com.cydelix.ui.widget.LinkageListView;
import com.cydelix.ui.widget.Toaster;
import com.cydelix.utils.DisplayUtils;
import com.cydelix.utils.GoodsOrderNavigator;
import com.cydelix.utils.event.EventBus;
import com.cydelix.utils.event.EventListener;
import com.cydelix.utils.event.EventMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlatformCategoryFragment extends BaseFragment implements EventListener {

    private GridLayoutManager gridLayoutManager;

    /**
     * Holds both panes: its list view gets the industry adapter and its right RecyclerView gets
     * the grid.
     */
    LinkageListView linkageListView;
    /*已选中的分类*/
    String industryId;

    /*分页参数*/
    protected int pageNumber =  1;
    /*是否正在加载*/
    boolean loading = false;
    /**
     * Created by CategoryDataCallback on each category page response, so it is null until the
     * first response arrives.
     */
    CategoryAdapter categoryAdapter;
    CellGridAdapter cellAdapter;
    private RecyclerView rightRecycler;
    CustomTitleBar titleBar;
    private String categoryUrl;
    List<CategoryCell> categories;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_platform_category;
    }

    @Override
    public void initView(View view) {
        titleBar = (CustomTitleBar) view.findViewById(R.id.id_platform_category_titlebar);
        linkageListView = (LinkageListView) view.findViewById(R.id.id_platform_category_link_list);
        rightRecycler = linkageListView.getRightRecyclerView();
        gridLayoutManager = new GridLayoutManager(context, 3);
        rightRecycler.setLayoutManager(gridLayoutManager);
        cellAdapter = new CellGridAdapter((Activity) context);
        rightRecycler.setAdapter(cellAdapter);
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // Without arguments there is no URL, so nothing is loaded.
        if (bundle != null){
            categoryUrl = bundle.getString("main_to_fragment_url");
            String title = bundle.getString("main_to_fragment_title");
            String pageType = bundle.getString("main_to_fragment_page_type");
            if (!TextUtils.isEmpty(title)){
                titleBar.setTitle(title);
            }
            // An empty page type shows the back button. Any other value hides it and, if events
            // are enabled, registers for event 1537.
            if (TextUtils.isEmpty(pageType)){
                titleBar.setBackButtonVisibility(View.VISIBLE);
            }else {
                titleBar.setBackButtonVisibility(View.GONE);
                if (DamaiApplication.getInstance().isEventEnabled()){
                    EventBus.getInstance().register(this, "shop_eventsource", 1537);
                }
            }
            loadCategory();
        }
    }

    private DataCallback createCategoryCallback() {
        return new CategoryDataCallback(this);
    }


    private void loadCategory() {
        ApiRequestManager.request(categoryUrl, null, createCategoryCallback());
    }
    /**
     * 获取商品类型列表
     *
     */
    final void requestCategoryList() {
        // With no network, no request is sent and loading is cleared here. Otherwise the industry
        // list would ignore every later selection.
        if (!isNetworkUnavailable()) {
            Map<String, String> params = new HashMap<>();
            params.put("industry_id", industryId);
            ApiRequestManager.request("/api/?method=multishop.categoryByIndustry", params, createCategoryListCallback());
        } else {
            loading = false;
        }
    }

    private boolean isNetworkUnavailable() {
        boolean result = true;
        // Shows the no-internet toast and steps pageNumber back so a retry asks for the same page.
        // For example, 3 becomes 2, and page 1 is left at 1.
        if (!DisplayUtils.isNetworkAvailable(context)) {
            Toaster.toast(R.string.tip_no_internet);
            if (pageNumber != 1) {
                pageNumber--;
            }
        } else {
            result = false;
        }
        return result;
    }

    /**
     * 获取商品分类列表数据回调
     *
     */
    private DataCallback createCategoryListCallback() {
        return new CategoryListCallback(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_custom_title_search:
                GoodsOrderNavigator.toSearch(getActivity());
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checks the same event switch as registration before unregistering.
        if (DamaiApplication.getInstance().isEventEnabled()){
            EventBus.getInstance().unregister(this, "shop_eventsource", 1537);
        }
    }

    @Override
    public void onEvent(EventMessage msg) {
        switch (msg.code){
            case 1537:
                // Clears the grid first so old categories don't stay visible while the page
                // reloads.
                if (cellAdapter != null){
                    cellAdapter.clearData();
                }
                //重新加载分类数据
                loadCategory();
                break;
        }
    }
}
