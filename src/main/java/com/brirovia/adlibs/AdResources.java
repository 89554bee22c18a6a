/*
 * Holds fixed integer resource IDs for drawables and layouts, grouped into two nested classes that
 * callers read as static fields. Most fields are compile-time constants, but openxad_initialize
 * and openx_ad_image_view are blank finals set in static initializer blocks. Because of that,
 * those two are not constant expressions. Java will not inline them into other classes, and they
 * cannot be used as switch case labels, while every other field here can.
 */
package com.brirovia.adlibs;

/**
 * A final holder with no instance members of its own; all use goes through the static fields of
 * the nested Drawable and Layout classes.
 */
public final class AdResources {
    /**
     * Drawable IDs ascend in declaration order, with some gaps. For example,
     * common_ic_googleplayservices is 2130837542 and the next field is 2130837545, and
     * ic_plusone_tall_off_client is 2130837569 and the next is 2130837571.
     */
    public static final class Drawable {
        public static final int cast_ic_notification_0 = 2130837516;
        public static final int cast_ic_notification_1 = 2130837517;
        public static final int cast_ic_notification_2 = 2130837518;
        public static final int cast_ic_notification_connecting = 2130837519;
        public static final int cast_ic_notification_on = 2130837520;
        public static final int common_full_open_on_phone = 2130837521;
        public static final int common_google_signin_btn_icon_dark = 2130837522;
        public static final int common_google_signin_btn_icon_dark_disabled = 2130837523;
        public static final int common_google_signin_btn_icon_dark_focused = 2130837524;
        public static final int common_google_signin_btn_icon_dark_normal = 2130837525;
        public static final int common_google_signin_btn_icon_dark_pressed = 2130837526;
        public static final int common_google_signin_btn_icon_light = 2130837527;
        public static final int common_google_signin_btn_icon_light_disabled = 2130837528;
        public static final int common_google_signin_btn_icon_light_focused = 2130837529;
        public static final int common_google_signin_btn_icon_light_normal = 2130837530;
        public static final int common_google_signin_btn_icon_light_pressed = 2130837531;
        public static final int common_google_signin_btn_text_dark = 2130837532;
        public static final int common_google_signin_btn_text_dark_disabled = 2130837533;
        public static final int common_google_signin_btn_text_dark_focused = 2130837534;
        public static final int common_google_signin_btn_text_dark_normal = 2130837535;
        public static final int common_google_signin_btn_text_dark_pressed = 2130837536;
        public static final int common_google_signin_btn_text_light = 2130837537;
        public static final int common_google_signin_btn_text_light_disabled = 2130837538;
        public static final int common_google_signin_btn_text_light_focused = 2130837539;
        public static final int common_google_signin_btn_text_light_normal = 2130837540;
        public static final int common_google_signin_btn_text_light_pressed = 2130837541;
        public static final int common_ic_googleplayservices = 2130837542;
        public static final int common_plus_signin_btn_icon_dark = 2130837545;
        public static final int common_plus_signin_btn_icon_dark_disabled = 2130837546;
        public static final int common_plus_signin_btn_icon_dark_focused = 2130837547;
        public static final int common_plus_signin_btn_icon_dark_normal = 2130837548;
        public static final int common_plus_signin_btn_icon_dark_pressed = 2130837549;
        public static final int common_plus_signin_btn_icon_light = 2130837550;
        public static final int common_plus_signin_btn_icon_light_disabled = 2130837551;
        public static final int common_plus_signin_btn_icon_light_focused = 2130837552;
        public static final int common_plus_signin_btn_icon_light_normal = 2130837553;
        public static final int common_plus_signin_btn_icon_light_pressed = 2130837554;
        public static final int common_plus_signin_btn_text_dark = 2130837555;
        public static final int common_plus_signin_btn_text_dark_disabled = 2130837556;
        public static final int common_plus_signin_btn_text_dark_focused = 2130837557;
        public static final int common_plus_signin_btn_text_dark_normal = 2130837558;
        public static final int common_plus_signin_btn_text_dark_pressed = 2130837559;
        public static final int common_plus_signin_btn_text_light = 2130837560;
        public static final int common_plus_signin_btn_text_light_disabled = 2130837561;
        public static final int common_plus_signin_btn_text_light_focused = 2130837562;
        public static final int common_plus_signin_btn_text_light_normal = 2130837563;
        public static final int common_plus_signin_btn_text_light_pressed = 2130837564;
        public static final int ic_plusone_medium_off_client = 2130837566;
        public static final int ic_plusone_small_off_client = 2130837567;
        public static final int ic_plusone_standard_off_client = 2130837568;
        public static final int ic_plusone_tall_off_client = 2130837569;
        /**
         * The numbered names follow text sort order rather than number order, so inappad_10
         * (2130837572) falls between inappad_1 (2130837571) and inappad_2 (2130837573); the
         * inappad_world_ series repeats the same pattern.
         */
        public static final int inappad_1 = 2130837571;
        public static final int inappad_10 = 2130837572;
        public static final int inappad_2 = 2130837573;
        public static final int inappad_3 = 2130837574;
        public static final int inappad_4 = 2130837575;
        public static final int inappad_5 = 2130837576;
        public static final int inappad_6 = 2130837577;
        public static final int inappad_7 = 2130837578;
        public static final int inappad_8 = 2130837579;
        public static final int inappad_9 = 2130837580;
        public static final int inappad_world_1 = 2130837581;
        public static final int inappad_world_10 = 2130837582;
        public static final int inappad_world_2 = 2130837583;
        public static final int inappad_world_3 = 2130837584;
        public static final int inappad_world_4 = 2130837585;
        public static final int inappad_world_5 = 2130837586;
        public static final int inappad_world_6 = 2130837587;
        public static final int inappad_world_7 = 2130837588;
        public static final int inappad_world_8 = 2130837589;
        public static final int inappad_world_9 = 2130837590;
        public static final int mk_icon = 2130837592;
        /**
         * A blank final, so its value comes only from the static block below; the compiler
         * requires exactly one assignment there before the class finishes initializing.
         */
        public static final int openxad_initialize;
        public static final int places_ic_clear = 2130837595;
        public static final int places_ic_search = 2130837596;
        public static final int powered_by_google_dark = 2130837597;
        public static final int powered_by_google_light = 2130837598;

        static {
            // Assigns 2130837594, which sits between mk_icon (2130837592) and places_ic_clear
            // (2130837595) in the ascending sequence, so this ID runs at class initialization
            // instead of being a compile-time constant.
            openxad_initialize = 2130837594;
        }
    }

    /**
     * Layout IDs use a separate range from Drawable; openx_ad_image_view at 2130903048 is the
     * lowest here and is also assigned in a static block, not inline.
     */
    public static final class Layout {
        public static final int openx_ad_image_view;
        public static final int openx_ad_layout = 2130903049;
        public static final int place_autocomplete_fragment = 2130903050;
        public static final int place_autocomplete_item_powered_by_google = 2130903051;
        public static final int place_autocomplete_item_prediction = 2130903052;
        public static final int place_autocomplete_progress = 2130903053;

        static {
            // Runs once when Layout is first initialized; until then nothing can observe
            // openx_ad_image_view, because reading the field triggers this block.
            openx_ad_image_view = 2130903048;
        }
    }
}
