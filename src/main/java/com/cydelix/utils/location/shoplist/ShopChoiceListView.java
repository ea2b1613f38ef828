/*
 * Shows a scrollable list of shop choices with dividers between them, keeps one choice highlighted
 * and copies its name onto an outside dropdown button. setItems rebuilds the rows, reusing any
 * existing row and divider views, and selects the first item whose id equals defaultId. It then
 * calls refreshSelection to colour the rows. Click listeners built from this view and the caller's
 * callback are attached to each row and to the dropdown button. refreshSelection reads
 * dropdownButton, so it needs setItems to have run first.
 */
package com.cydelix.utils.location.shoplist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.cydelix.smy.R;
import com.cydelix.ui.widget.DropdownButton;

import java.util.LinkedList;
import java.util.List;

public class ShopChoiceListView extends ScrollView {
    List<? extends ShopChoiceItemBean> items;
    public LinearLayout container;
    public DropdownButton dropdownButton;
    public ShopChoiceItemBean selectedItem;

    public ShopChoiceListView(Context context) {
        this(context,null);
    }

    public ShopChoiceListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShopChoiceListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with attachToRoot true makes the layout this ScrollView's child, and container
        // is the LinearLayout inside it that holds the rows and dividers.
        View root = inflater.inflate(R.layout.loc_listview_shop_choice,this,true);
        container = (LinearLayout) root.findViewById(R.id.linearLayout);
    }

    /**
     * Recolours each row by comparing its tagged bean to selectedItem by reference, not by id. The
     * matching row's name is also copied to the dropdown button unless the selected id is 0, so an
     * id-0 item leaves the button text unchanged. A row with no tag ends the pass and leaves the
     * later rows as they were.
     */
    public void refreshSelection(){
        int childCount = container.getChildCount();
        for(int i =0;i<childCount;i++){
            View view = container.getChildAt(i);
            if(view instanceof ShopChoiceItemView){
                ShopChoiceItemView v = (ShopChoiceItemView) view;
                ShopChoiceItemBean item = (ShopChoiceItemBean) v.getTag();
                if(item==null){
                    return;
                }
                boolean isSelectedItem = false;
                if(selectedItem==null){
                    isSelectedItem = false;
                }else if( item==selectedItem){
                    isSelectedItem = true;
                }
                v.updateText(item.getName(),isSelectedItem);
                if(isSelectedItem){
                    if(selectedItem.getId()!=0) {
                        dropdownButton.setText(item.getName());
                    }
                }
            }
        }
    }

    public void setItems( List<? extends ShopChoiceItemBean> items, DropdownButton dropdownButton, ShopChoiceCallback callback,int defaultId){
        selectedItem = null;
        this.items = items;
        this.dropdownButton = dropdownButton;

        // Existing children are sorted into pools by type so the rebuild below can reuse them, and
        // anything that is not a ShopChoiceItemView counts as a divider. Pooled views that are not
        // taken again are dropped.
        LinkedList<View> dividerViewPool = new LinkedList<>();
        LinkedList<ShopChoiceItemView> itemViewPool = new LinkedList<>();
        int childCount = container.getChildCount();
        for(int i =0;i<childCount;i++){
            View view = container.getChildAt(i);
            if(view instanceof ShopChoiceItemView){
                itemViewPool.add((ShopChoiceItemView) view);
            }else{
                dividerViewPool.add(view);
            }
        }
        container.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // With a null list the container stays empty and neither the listeners nor the selection
        // are refreshed, so the dropdown button keeps its earlier listener.
        if(items!=null) {
            boolean isFirst = true;
            for (ShopChoiceItemBean item : items) {
                // Dividers go only between rows: three items give the order row, divider, row,
                // divider, row.
                if(isFirst) {
                    isFirst = false;
                }else{
                    View dividerView = dividerViewPool.poll();
                    if(dividerView==null){
                        dividerView = inflater.inflate(R.layout.loc_item_view_drvider_shop_choice_options, container, false);
                    }
                    container.addView(dividerView);
                }

                ShopChoiceItemView itemView = itemViewPool.poll();
                if(itemView==null){
                    itemView = (ShopChoiceItemView)inflater.inflate(R.layout.loc_item_view_shop_choice_options, container, false);
                }
                itemView.setTag(item);
                itemView.setOnClickListener(new ShopChoiceClickListener(this, callback));
                container.addView(itemView);



                // Only the first match becomes selected, so with ids 5, 7, 7 and defaultId 7 the
                // second item wins. If nothing matches, selectedItem stays null and no row is
                // highlighted.
                if(item.getId()==defaultId&&selectedItem==null){
                    selectedItem = item;
                }
            }
            // dropdownButton is used here with no null check, so a non-null list needs a non-null
            // button.
            dropdownButton.setOnClickListener(new DropdownClickListener(this, callback));
            refreshSelection();
        }
    }
}
