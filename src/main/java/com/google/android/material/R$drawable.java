/*
 * Holds a fixed table of named int identifiers that other code reads by field name, one public
 * static final int per name, all sharing the 0x7f07 high half and none changed once the class is
 * initialized. Most fields get their value in the declaration and so are compile-time constants,
 * which javac copies into each class that reads them. Nine are blank finals given their values in
 * the static initializer at the end, so readers fetch those from this class at run time, which
 * first triggers its initialization. Once the static-block values are slotted in, the values rise
 * strictly in declaration order, so no two fields share one. The class holds values only and
 * offers no way to create an instance from outside.
 */
package com.google.android.material;

/**
 * Final, and with the $ in its name a top-level class of its own, so source must write
 * R$drawable.name rather than R.drawable.name; every field is static, so reading one needs no
 * instance.
 */
public final class R$drawable {
    /**
     * Values in this run rise by exactly one per field, from 0x7f07002c up to 0x7f07007a on
     * abc_vector_test, but they are not indexes into anything, because later runs skip values.
     */
    public static final int abc_ab_share_pack_mtrl_alpha 		= 0x7f07002c;
    public static final int abc_action_bar_item_background_material 		= 0x7f07002d;
    public static final int abc_btn_borderless_material 		= 0x7f07002e;
    public static final int abc_btn_check_material 		= 0x7f07002f;
    public static final int abc_btn_check_material_anim 		= 0x7f070030;
    public static final int abc_btn_check_to_on_mtrl_000 		= 0x7f070031;
    public static final int abc_btn_check_to_on_mtrl_015 		= 0x7f070032;
    public static final int abc_btn_colored_material 		= 0x7f070033;
    public static final int abc_btn_default_mtrl_shape 		= 0x7f070034;
    public static final int abc_btn_radio_material 		= 0x7f070035;
    public static final int abc_btn_radio_material_anim 		= 0x7f070036;
    public static final int abc_btn_radio_to_on_mtrl_000 		= 0x7f070037;
    public static final int abc_btn_radio_to_on_mtrl_015 		= 0x7f070038;
    public static final int abc_btn_switch_to_on_mtrl_00001 		= 0x7f070039;
    public static final int abc_btn_switch_to_on_mtrl_00012 		= 0x7f07003a;
    public static final int abc_cab_background_internal_bg 		= 0x7f07003b;
    public static final int abc_cab_background_top_material 		= 0x7f07003c;
    public static final int abc_cab_background_top_mtrl_alpha 		= 0x7f07003d;
    public static final int abc_control_background_material 		= 0x7f07003e;
    public static final int abc_dialog_material_background 		= 0x7f07003f;
    public static final int abc_edit_text_material 		= 0x7f070040;
    public static final int abc_ic_ab_back_material 		= 0x7f070041;
    public static final int abc_ic_arrow_drop_right_black_24dp 		= 0x7f070042;
    public static final int abc_ic_clear_material 		= 0x7f070043;
    public static final int abc_ic_commit_search_api_mtrl_alpha 		= 0x7f070044;
    public static final int abc_ic_go_search_api_material 		= 0x7f070045;
    public static final int abc_ic_menu_copy_mtrl_am_alpha 		= 0x7f070046;
    public static final int abc_ic_menu_cut_mtrl_alpha 		= 0x7f070047;
    public static final int abc_ic_menu_overflow_material 		= 0x7f070048;
    public static final int abc_ic_menu_paste_mtrl_am_alpha 		= 0x7f070049;
    public static final int abc_ic_menu_selectall_mtrl_alpha 		= 0x7f07004a;
    public static final int abc_ic_menu_share_mtrl_alpha 		= 0x7f07004b;
    public static final int abc_ic_search_api_material 		= 0x7f07004c;
    public static final int abc_ic_voice_search_api_material 		= 0x7f07004d;
    public static final int abc_item_background_holo_dark 		= 0x7f07004e;
    public static final int abc_item_background_holo_light 		= 0x7f07004f;
    public static final int abc_list_divider_material 		= 0x7f070050;
    public static final int abc_list_divider_mtrl_alpha 		= 0x7f070051;
    public static final int abc_list_focused_holo 		= 0x7f070052;
    public static final int abc_list_longpressed_holo 		= 0x7f070053;
    public static final int abc_list_pressed_holo_dark 		= 0x7f070054;
    public static final int abc_list_pressed_holo_light 		= 0x7f070055;
    public static final int abc_list_selector_background_transition_holo_dark 		= 0x7f070056;
    public static final int abc_list_selector_background_transition_holo_light 		= 0x7f070057;
    public static final int abc_list_selector_disabled_holo_dark 		= 0x7f070058;
    public static final int abc_list_selector_disabled_holo_light 		= 0x7f070059;
    public static final int abc_list_selector_holo_dark 		= 0x7f07005a;
    public static final int abc_list_selector_holo_light 		= 0x7f07005b;
    public static final int abc_menu_hardkey_panel_mtrl_mult 		= 0x7f07005c;
    public static final int abc_popup_background_mtrl_mult 		= 0x7f07005d;
    public static final int abc_ratingbar_indicator_material 		= 0x7f07005e;
    public static final int abc_ratingbar_material 		= 0x7f07005f;
    public static final int abc_ratingbar_small_material 		= 0x7f070060;
    public static final int abc_scrubber_control_off_mtrl_alpha 		= 0x7f070061;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 		= 0x7f070062;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 		= 0x7f070063;
    public static final int abc_scrubber_primary_mtrl_alpha 		= 0x7f070064;
    public static final int abc_scrubber_track_mtrl_alpha 		= 0x7f070065;
    public static final int abc_seekbar_thumb_material 		= 0x7f070066;
    public static final int abc_seekbar_tick_mark_material 		= 0x7f070067;
    public static final int abc_seekbar_track_material 		= 0x7f070068;
    public static final int abc_spinner_mtrl_am_alpha 		= 0x7f070069;
    public static final int abc_spinner_textfield_background_material 		= 0x7f07006a;
    public static final int abc_star_black_48dp 		= 0x7f07006b;
    public static final int abc_star_half_black_48dp 		= 0x7f07006c;
    public static final int abc_switch_thumb_material 		= 0x7f07006d;
    public static final int abc_switch_track_mtrl_alpha 		= 0x7f07006e;
    public static final int abc_tab_indicator_material 		= 0x7f07006f;
    public static final int abc_tab_indicator_mtrl_alpha 		= 0x7f070070;
    public static final int abc_text_cursor_material 		= 0x7f070071;
    public static final int abc_text_select_handle_left_mtrl 		= 0x7f070072;
    public static final int abc_text_select_handle_middle_mtrl 		= 0x7f070073;
    public static final int abc_text_select_handle_right_mtrl 		= 0x7f070074;
    public static final int abc_textfield_activated_mtrl_alpha 		= 0x7f070075;
    public static final int abc_textfield_default_mtrl_alpha 		= 0x7f070076;
    public static final int abc_textfield_search_activated_mtrl_alpha 		= 0x7f070077;
    public static final int abc_textfield_search_default_mtrl_alpha 		= 0x7f070078;
    public static final int abc_textfield_search_material 		= 0x7f070079;
    public static final int abc_vector_test 		= 0x7f07007a;
    /**
     * The sequence jumps here: abc_vector_test above is 0x7f07007a and this field is 0x7f070081, a
     * step of 7, so an identifier can never be worked out by adding one to its neighbour's.
     */
    public static final int avd_hide_password 		= 0x7f070081;
    public static final int avd_show_password 		= 0x7f070082;
    /**
     * Another jump, from 0x7f070082 to 0x7f070096, after which the run rises by one again up to
     * 0x7f07009d.
     */
    public static final int btn_checkbox_checked_mtrl 		= 0x7f070096;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation 		= 0x7f070097;
    public static final int btn_checkbox_unchecked_mtrl 		= 0x7f070098;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation 		= 0x7f070099;
    public static final int btn_radio_off_mtrl 		= 0x7f07009a;
    public static final int btn_radio_off_to_on_mtrl_animation 		= 0x7f07009b;
    public static final int btn_radio_on_mtrl 		= 0x7f07009c;
    public static final int btn_radio_on_to_off_mtrl_animation 		= 0x7f07009d;
    /**
     * Jump from 0x7f07009d to 0x7f0700f1; these entries run 0x7f0700f1, f2, f3, then the blank
     * final below takes f4 and the next inline value is f5.
     */
    public static final int design_fab_background 		= 0x7f0700f1;
    public static final int design_ic_visibility 		= 0x7f0700f2;
    public static final int design_ic_visibility_off 		= 0x7f0700f3;
    /**
     * Blank final: with no initializer it is not a constant expression, so it cannot serve as a
     * switch case label, and its value, 0x7f0700f4, is read from this class at run time instead of
     * being copied into callers. That value fills the slot between 0x7f0700f3 above and 0x7f0700f5
     * below.
     */
    public static final int design_password_eye;
    public static final int design_snackbar_background 		= 0x7f0700f5;
    public static final int ic_arrow_back_black_24 		= 0x7f070100;
    public static final int ic_clear_black_24 		= 0x7f070101;
    public static final int ic_clock_black_24dp 		= 0x7f070102;
    public static final int ic_keyboard_black_24dp 		= 0x7f070103;
    public static final int ic_m3_chip_check 		= 0x7f070106;
    public static final int ic_m3_chip_checked_circle 		= 0x7f070107;
    public static final int ic_m3_chip_close 		= 0x7f070108;
    public static final int ic_mtrl_checked_circle 		= 0x7f070109;
    public static final int ic_mtrl_chip_checked_black 		= 0x7f07010a;
    public static final int ic_mtrl_chip_checked_circle 		= 0x7f07010b;
    public static final int ic_mtrl_chip_close_circle 		= 0x7f07010c;
    public static final int ic_search_black_24 		= 0x7f07010e;
    public static final int m3_appbar_background 		= 0x7f070113;
    public static final int m3_avd_hide_password 		= 0x7f070114;
    public static final int m3_avd_show_password 		= 0x7f070115;
    public static final int m3_password_eye 		= 0x7f070116;
    public static final int m3_popupmenu_background_overlay 		= 0x7f070117;
    public static final int m3_radiobutton_ripple 		= 0x7f070118;
    public static final int m3_selection_control_ripple 		= 0x7f070119;
    public static final int m3_tabs_background 		= 0x7f07011a;
    public static final int m3_tabs_line_indicator 		= 0x7f07011b;
    public static final int m3_tabs_rounded_line_indicator 		= 0x7f07011c;
    public static final int m3_tabs_transparent_background 		= 0x7f07011d;
    public static final int material_cursor_drawable 		= 0x7f07011e;
    /**
     * Assigned in the static block as 0x7f07011f, like material_ic_edit_black_24dp two lines down
     * as 0x7f070121; the two fill the odd slots between inline neighbours 0x7f07011e, 0x7f070120
     * and 0x7f070122.
     */
    public static final int material_ic_calendar_black_24dp;
    public static final int material_ic_clear_black_24dp 		= 0x7f070120;
    public static final int material_ic_edit_black_24dp;
    public static final int material_ic_keyboard_arrow_left_black_24dp 		= 0x7f070122;
    public static final int material_ic_keyboard_arrow_next_black_24dp 		= 0x7f070123;
    public static final int material_ic_keyboard_arrow_previous_black_24dp 		= 0x7f070124;
    public static final int material_ic_keyboard_arrow_right_black_24dp 		= 0x7f070125;
    public static final int material_ic_menu_arrow_down_black_24dp 		= 0x7f070126;
    public static final int material_ic_menu_arrow_up_black_24dp 		= 0x7f070127;
    public static final int mtrl_bottomsheet_drag_handle 		= 0x7f0701c6;
    /**
     * These three are blank finals that get 0x7f0701c7, 0x7f0701c8 and 0x7f0701c9 from the static
     * block, continuing the run that starts at 0x7f0701c6 above and resumes inline at 0x7f0701ca.
     */
    public static final int mtrl_checkbox_button;
    public static final int mtrl_checkbox_button_checked_unchecked;
    public static final int mtrl_checkbox_button_icon;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate 		= 0x7f0701ca;
    public static final int mtrl_checkbox_button_icon_checked_unchecked 		= 0x7f0701cb;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked 		= 0x7f0701cc;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked 		= 0x7f0701cd;
    public static final int mtrl_checkbox_button_icon_unchecked_checked 		= 0x7f0701ce;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate 		= 0x7f0701cf;
    public static final int mtrl_checkbox_button_unchecked_checked 		= 0x7f0701d0;
    public static final int mtrl_dialog_background 		= 0x7f0701d1;
    /**
     * Blank final taking 0x7f0701d2 in the static block, between 0x7f0701d1 above and 0x7f0701d3
     * below.
     */
    public static final int mtrl_dropdown_arrow;
    public static final int mtrl_ic_arrow_drop_down 		= 0x7f0701d3;
    public static final int mtrl_ic_arrow_drop_up 		= 0x7f0701d4;
    /**
     * Blank final taking 0x7f0701d5 in the static block, between 0x7f0701d4 and 0x7f0701d6.
     */
    public static final int mtrl_ic_cancel;
    public static final int mtrl_ic_check_mark 		= 0x7f0701d6;
    public static final int mtrl_ic_checkbox_checked 		= 0x7f0701d7;
    public static final int mtrl_ic_checkbox_unchecked 		= 0x7f0701d8;
    public static final int mtrl_ic_error 		= 0x7f0701d9;
    public static final int mtrl_ic_indeterminate 		= 0x7f0701da;
    public static final int mtrl_navigation_bar_item_background 		= 0x7f0701db;
    public static final int mtrl_popupmenu_background 		= 0x7f0701dc;
    public static final int mtrl_popupmenu_background_overlay 		= 0x7f0701dd;
    public static final int mtrl_switch_thumb 		= 0x7f0701de;
    public static final int mtrl_switch_thumb_checked 		= 0x7f0701df;
    public static final int mtrl_switch_thumb_checked_pressed 		= 0x7f0701e0;
    public static final int mtrl_switch_thumb_checked_unchecked 		= 0x7f0701e1;
    public static final int mtrl_switch_thumb_pressed 		= 0x7f0701e2;
    public static final int mtrl_switch_thumb_pressed_checked 		= 0x7f0701e3;
    public static final int mtrl_switch_thumb_pressed_unchecked 		= 0x7f0701e4;
    public static final int mtrl_switch_thumb_unchecked 		= 0x7f0701e5;
    public static final int mtrl_switch_thumb_unchecked_checked 		= 0x7f0701e6;
    public static final int mtrl_switch_thumb_unchecked_pressed 		= 0x7f0701e7;
    public static final int mtrl_switch_track 		= 0x7f0701e8;
    public static final int mtrl_switch_track_decoration 		= 0x7f0701e9;
    public static final int mtrl_tabs_default_indicator 		= 0x7f0701ea;
    /**
     * Blank final taking 0x7f0701eb in the static block; the next inline value is 0x7f0701ed, so
     * 0x7f0701ec is held by no field here.
     */
    public static final int navigation_empty_icon;
    public static final int notification_action_background 		= 0x7f0701ed;
    public static final int notification_bg 		= 0x7f0701ee;
    public static final int notification_bg_low 		= 0x7f0701ef;
    public static final int notification_bg_low_normal 		= 0x7f0701f0;
    public static final int notification_bg_low_pressed 		= 0x7f0701f1;
    public static final int notification_bg_normal 		= 0x7f0701f2;
    public static final int notification_bg_normal_pressed 		= 0x7f0701f3;
    public static final int notification_icon_background 		= 0x7f0701f4;
    public static final int notification_template_icon_bg 		= 0x7f0701f5;
    public static final int notification_template_icon_low_bg 		= 0x7f0701f6;
    public static final int notification_tile_bg 		= 0x7f0701f7;
    public static final int notify_panel_notification_icon_bg 		= 0x7f0701f8;
    /**
     * Jump from 0x7f0701f8 to 0x7f070211; the last three fields then rise by one to 0x7f070213,
     * the highest value in the class.
     */
    public static final int test_level_drawable 		= 0x7f070211;
    public static final int tooltip_frame_dark 		= 0x7f070212;
    public static final int tooltip_frame_light 		= 0x7f070213;

    static {
        // Java requires each blank static final above to be definitely assigned exactly once, and
        // only here: dropping a line from this block, or also giving the declaration an
        // initializer, fails to compile. The block runs once, during class initialization, and
        // this class reads no other class's state, so code outside it sees only these assigned
        // values, never the default zero.
        design_password_eye 		= 0x7f0700f4;
        material_ic_calendar_black_24dp 		= 0x7f07011f;
        material_ic_edit_black_24dp 		= 0x7f070121;
        // The order of these assignments has no effect on the result, because no assignment reads
        // another field; they follow declaration order only so the values stay easy to check
        // against their neighbours.
        mtrl_checkbox_button 		= 0x7f0701c7;
        mtrl_checkbox_button_checked_unchecked 		= 0x7f0701c8;
        mtrl_checkbox_button_icon 		= 0x7f0701c9;
        // Assigning here a value that some other field already holds would still compile; keeping
        // values distinct rests only on the numbers written in this block and in the declarations.
        mtrl_dropdown_arrow 		= 0x7f0701d2;
        mtrl_ic_cancel 		= 0x7f0701d5;
        navigation_empty_icon 		= 0x7f0701eb;
    }

    /**
     * Private constructor: together with the final class modifier it stops other code from
     * creating or subclassing the class, leaving the static fields as its only use.
     */
    private R$drawable() {
    }
}
