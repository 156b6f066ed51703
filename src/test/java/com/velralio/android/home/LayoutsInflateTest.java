/*
 * Checks under Robolectric that each layout in a fixed name list resolves, by reflection on
 * R.layout, to a resource id and inflates into a throwaway FrameLayout. It then inflates three
 * layouts standalone and looks up specific view ids in them. The static plug-in context on
 * RevisionHomeActivity must be set before any inflation runs.
 */
package com.velralio.android.home;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.velralio.mobile.plugin.hr.EPluginContextWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;

/**
 * Every layout the code inflates inflates from the built resource table under the id R.java gives
 * it, and the views the code looks up are found by their R.id.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {

    /**
     * Each entry must match an R.layout field name exactly: an unknown name makes getField throw
     * NoSuchFieldException, which fails the test before any assertion runs.
     */
    private static final String[] USED = {"act_home", "activity_dandan_dialog_single", "activity_dandan_dialog_union_1", "activity_dandan_dialog_union_2", "activity_dandan_dialog_union_header", "activity_hongbao_dialog", "activity_sanchongli_dialog", "activity_zhiwang_dialog_new", "activity_zhiwang_dialog_old", "activity_zhiwang_dialog_unable", "bootom_ads", "bottom_ads_item", "bottom_ads_new", "boutique_hotel", "boutique_hotel_item", "dialog", "dialog_loading", "dialog_net_error", "dialog_normal", "fragment_home_search", "fragment_search_flight", "fragment_search_train", "function_module", "function_module_1080item1", "function_module_1080item2", "function_module_1080item3", "function_module_item1", "function_module_item2", "guessyoulike_hotel", "guessyoulike_hotel_item", "home_ads_item", "home_adv_layer_filter_1", "home_adv_layer_filter_3", "home_card_hotel", "home_order_fast_operate_item", "home_order_fast_operate_view", "home_price_range_item", "hotel_lastpage_toast", "hotel_search", "hotel_search_general", "hotel_star_price_layout", "index_fragment_layout", "layout_original_home_big_module_view", "layout_original_home_small_module_view", "layout_search_tab_item", "loading_dialog", "new_hotel_starfilter_layout_1", "people_num_select_dialog", "popadvs_fragment_layout", "popup_multicheck_list", "popup_multicheck_list_auto_select", "popup_promotion_info", "popup_value_input", "space_select_dialog", "top_ads", "verify_code_input_dialog", "zhiwang_hongbao_item"};

    @Test
    public void everyUsedLayoutInflatesWithItsIds() throws Exception {
        // Views such as HomeSearchTabLayout read the plug-in context the home page sets up.
        RevisionHomeActivity.pluginContext = new EPluginContextWrapper(RuntimeEnvironment.getApplication());
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        for (String name : USED) {
            // getField with a null receiver reads the static int field, so the id is whatever the
            // generated R class holds for that name.
            int id = R.layout.class.getField(name).getInt(null);
            // merge layouts are inflated into the view that uses them.
            View view = inflater.inflate(id, new FrameLayout(RuntimeEnvironment.getApplication()), true);
            // With attachToRoot true, inflate returns the FrameLayout passed in, so what this loop
            // really checks is that inflation finishes without throwing; the name labels which
            // layout failed.
            assertNotNull(name, view);
        }
        // A null root inflates the tree on its own, which Android rejects for a merge root, so
        // these three layouts must have a real view at their top.
        View home = inflater.inflate(R.layout.act_home, null);
        // findViewById searches the whole inflated tree, so a missing or renamed id in the XML
        // shows up here as null.
        assertNotNull(home.findViewById(R.id.frame_tab_fragment));
        View index = inflater.inflate(R.layout.index_fragment_layout, null);
        assertNotNull(index.findViewById(R.id.fragment_ptr_home_ptr_frame));
        assertNotNull(index.findViewById(R.id.top_ads));
        View search = inflater.inflate(R.layout.hotel_search_general, null);
        assertNotNull(search.findViewById(R.id.hotelsearch_general_submit));
    }
}
