/*
 * Holds the constants used when reporting to the analytics tracker: a property code, a custom
 * dimension index, screen names and event category and action pairs. Screen names go to
 * TrackerManager.trackScreen, as the price dialog does with GA_SCREEN_PRODUCT_PRICE. Each category
 * constant is sent to TrackerManager.trackEvent together with one of the actions named after it.
 * Every member is public static final, so the class keeps no state and is only read.
 */
package com.zenmeren.smrey.analytics;

public class AppAnalyticsConstants {

    /**
     * Property code kept as a plain String; the tracking calls in the price dialog pass only
     * screen, category, action and label, never this value.
     */
    public static final String GA_CODE = "UA-00000000-0";

    // Dimensions
    public static final Integer GA_DIMENSION_ID_USUARIO = 1;

    // Screens
    public static final String GA_SCREEN_SPLASH = "SPLASH";
    /**
     * Screen names are sent as free text, so renaming a value starts a new screen in the reports
     * rather than renaming the old one.
     */
    public static final String GA_SCREEN_LOGIN = "LOGIN";
    public static final String GA_SCREEN_REGISTER = "REGISTER";
    public static final String GA_SCREEN_REGISTER_CONDITIONS = "REGISTER_CONDITIONS";
    public static final String GA_SCREEN_MENU = "MENU";
    public static final String GA_SCREEN_SHOP_MAP = "SHOP_MAP";
    public static final String GA_SCREEN_SHOP_LIST = "SHOP_LIST";
    public static final String GA_SCREEN_CATALOG_MENU = "CATALOG_MENU";
    public static final String GA_SCREEN_LIST_CATEGORY_PRODUCTS = "LIST_CATEGORY_PRODUCTS";
    public static final String GA_SCREEN_GRID_CATEGORY_PRODUCTS = "GRID_CATEGORY_PRODUCTS";
    public static final String GA_SCREEN_PROMOTIONS_MENU = "PROMOTIONS_MENU";
    public static final String GA_SCREEN_PROMOTIONS_DETAIL = "PROMOTIONS_DETAIL";
    public static final String GA_SCREEN_RECIPE_MENU = "RECIPE_MENU";
    public static final String GA_SCREEN_RECIPE_DETAIL = "RECIPE_DETAIL";
    public static final String GA_SCREEN_LISTAS_COMPRA_MENU = "LISTAS_COMPRA_MENU";
    public static final String GA_SCREEN_DETALLE_LISTA_COMPRA = "DETALLE_LISTA_COMPRA";
    public static final String GA_SCREEN_CREATE_USER_PRODUCT_LIST = "CREATE_USER_PRODUCT_LIST";
    public static final String GA_SCREEN_ADD_PRODUCT_TO_LIST = "ADD_PRODUCT_TO_LIST";
    /**
     * Tracked from ConsultaPrecioFragment.onResume, so it is sent each time the price dialog
     * resumes, not only when it is first shown.
     */
    public static final String GA_SCREEN_PRODUCT_PRICE = "PRODUCT_PRICE";
    public static final String GA_SCREEN_NOTICE_LIST = "NOTICE_LIST";
    public static final String GA_SCREEN_NOTICE_DETAIL = "NOTICE_DETAIL";
    public static final String GA_SCREEN_LOGIN_MENU = "LOGIN_MENU";
    public static final String GA_SCREEN_REGLAMENTO_PUNTO_ORO = "REGLAMENTO_PUNTO_ORO";
    public static final String GA_SCREEN_USER_CARDS = "USER_CARDS";
    public static final String GA_SCREEN_ADD_USER_CARD = "ADD_USER_CARD";
    /**
     * Same text as GA_CATEGORY_SCANNER; one is sent as a screen name and the other as an event
     * category, so the two values do not collide.
     */
    public static final String GA_SCREEN_SCANNER = "SCANNER";
    public static final String GA_SCREEN_WEB_VIEWER = "WEB_VIEWER";
    public static final String GA_SCREEN_ADD_RECIPE_ITEMS_TO_LIST = "ADD_RECIPE_ITEMS_TO_LIST";
    public static final String GA_SCREEN_ASK_PICTURE = "ASK_PICTURE";
    public static final String GA_SCREEN_SEND_SUGGESTION = "SEND_SUGGESTION";
    public static final String GA_SCREEN_SELECT_SHOP_PRODUCT_PRICE = "SELECT_SHOP_PRODUCT_PRICE";
    public static final String GA_SCREEN_PUNTO_ORO_MAIN = "PUNTO_ORO_MAIN";
    public static final String GA_SCREEN_PRODUCTS_DETAIL = "PRODUCTS_DETAIL";
    public static final String GA_SCREEN_LOGIN_ACTIVATE_PUNTO_ORO = "LOGIN_ACTIVATE_PUNTO_ORO";
    public static final String GA_SCREEN_INFO_PUNTO_ORO = "INFO_PUNTO_ORO";
    public static final String GA_SCREEN_HELP = "HELP";
    public static final String GA_SCREEN_LOGIN_PUNTO_ORO = "LOGIN_PUNTO_ORO";
    public static final String GA_SCREEN_LIST_PRODUCTS = "LIST_PRODUCTS";
    public static final String GA_SCREEN_CATALOG_PRODUCT_DETAIL = "CATALOG_PRODUCT_DETAIL";

    // Event categories and actions

    public static final String GA_CATEGORY_HEAD_BANNERS = "HEAD_BANNERS";
    /**
     * Action names repeat across categories, for example DETAIL under NOTICES, PRODUCT,
     * USER_PRODUCT_LIST, PROMOTION, PRODUCT_LIST_TEMPLATE and RECIPE, so an action identifies an
     * event only together with its category.
     */
    public static final String GA_CATEGORY_HEAD_BANNERS_EVENT_CLICK = "CLICK";

    public static final String GA_CATEGORY_NOTICES = "NOTICES";
    public static final String GA_CATEGORY_NOTICES_EVENT_DETAIL = "DETAIL";

    public static final String GA_CATEGORY_PRODUCT = "PRODUCT";
    /**
     * Sent with category PRODUCT and the product name as label, and only after a price came back;
     * a failed lookup logs nothing under this action.
     */
    public static final String GA_CATEGORY_PRODUCT_EVENT_GET_PRICE = "GET_PRICE";
    public static final String GA_CATEGORY_PRODUCT_EVENT_DETAIL = "DETAIL";

    public static final String GA_CATEGORY_PRODUCT_CATEGORY = "PRODUCT_CATEGORY";
    public static final String GA_CATEGORY_PRODUCT_CATEGORY_EVENT_DETAIL_LIST = "DETAIL_LIST";

    public static final String GA_CATEGORY_USER_PRODUCT_LIST = "USER_PRODUCT_LIST";
    public static final String GA_CATEGORY_USER_PRODUCT_LIST_EVENT_CREATE = "CREATE";
    public static final String GA_CATEGORY_USER_PRODUCT_LIST_EVENT_CREATE_FROM_TEMPLATE = "CREATE_FROM_TEMPLATE";
    public static final String GA_CATEGORY_USER_PRODUCT_LIST_EVENT_DETAIL = "DETAIL";

    public static final String GA_CATEGORY_PROMOTION = "PROMOTION";
    /**
     * Same ADDED_TO_LIST text as GA_CATEGORY_RECIPE_EVENT_ADDED_TO_LIST; reports tell the two
     * apart only by category.
     */
    public static final String GA_CATEGORY_PROMOTION_EVENT_ADDED_TO_LIST = "ADDED_TO_LIST";
    public static final String GA_CATEGORY_PROMOTION_EVENT_DETAIL = "DETAIL";

    public static final String GA_CATEGORY_PRODUCT_LIST_TEMPLATE = "PRODUCT_LIST_TEMPLATE";
    public static final String GA_CATEGORY_PRODUCT_LIST_TEMPLATE_EVENT_DETAIL = "DETAIL";

    public static final String GA_CATEGORY_RECIPE = "RECIPE";
    public static final String GA_CATEGORY_RECIPE_EVENT_DETAIL = "DETAIL";
    public static final String GA_CATEGORY_RECIPE_EVENT_ADDED_TO_LIST = "ADDED_TO_LIST";

    public static final String GA_CATEGORY_SHOP = "SHOP";
    public static final String GA_CATEGORY_SHOP_EVENT_HOW_TO_GO = "HOW_TO_GO";
    public static final String GA_CATEGORY_SHOP_EVENT_CALL = "CALL";
    public static final String GA_CATEGORY_SHOP_EVENT_OPEN_IN_MAP = "OPEN_IN_MAP";

    public static final String GA_CATEGORY_SUGGESTION = "SUGGESTION";
    public static final String GA_CATEGORY_SUGGESTION_EVENT_SEND = "SEND";

    public static final String GA_CATEGORY_SHARE = "SHARE";
    /**
     * Under SHARE the action names what was shared, so all sharing falls in one category and the
     * content type is read from the action.
     */
    public static final String GA_CATEGORY_SHARE_EVENT_SHARE_PRODUCT_LIST_TEMPLATE = "SHARE_PRODUCT_LIST_TEMPLATE";
    public static final String GA_CATEGORY_SHARE_EVENT_SHARE_NOTICE = "SHARE_NOTICE";
    public static final String GA_CATEGORY_SHARE_EVENT_SHARE_USER_PRODUCT_LIST = "SHARE_USER_PRODUCT_LIST";
    public static final String GA_CATEGORY_SHARE_EVENT_SHARE_RECIPE = "SHARE_RECIPE";
    public static final String GA_CATEGORY_SHARE_EVENT_SHARE_PRODUCT = "SHARE_PRODUCT";
    public static final String GA_CATEGORY_SHARE_EVENT_SHARE_CATALOG_PRODUCT = "SHARE_CATALOG_PRODUCT";
    public static final String GA_CATEGORY_SHARE_EVENT_SHARE_PROMOTION = "SHARE_PROMOTION";
    public static final String GA_CATEGORY_SHARE_EVENT_SHARE_SHOP = "SHARE_SHOP";

    /**
     * SCANNED_PRODUCT and SCANNED_PRODUCT_BAR_CODE are separate actions under one category, so
     * each scan counts under whichever of the two the caller passes.
     */
    public static final String GA_CATEGORY_SCANNER = "SCANNER";
    public static final String GA_CATEGORY_SCANNER_EVENT_SCANNED_USER_CARD = "SCANNED_USER_CARD";
    public static final String GA_CATEGORY_SCANNER_EVENT_SCANNED_PROMOTION = "SCANNED_PROMOTION";
    public static final String GA_CATEGORY_SCANNER_EVENT_SCANNED_SHOP = "SCANNED_SHOP";
    public static final String GA_CATEGORY_SCANNER_EVENT_SCANNED_RECIPE = "SCANNED_RECIPE";
    public static final String GA_CATEGORY_SCANNER_EVENT_SCANNED_PRODUCT = "SCANNED_PRODUCT";
    public static final String GA_CATEGORY_SCANNER_EVENT_SCANNED_PRODUCT_BAR_CODE = "SCANNED_PRODUCT_BAR_CODE";

    /**
     * The PUNTO_ORO actions cover adding a card, showing the barcode full screen and retrieving
     * points, all under the single PUNTO_ORO category.
     */
    public static final String GA_CATEGORY_PUNTO_ORO = "PUNTO_ORO";
    public static final String GA_CATEGORY_PUNTO_ORO_EVENT_ADD_CARD = "ADD_CARD";
    public static final String GA_CATEGORY_PUNTO_ORO_EVENT_VIEW_BARCODE_FULLSCREEN = "VIEW_BARCODE_FULLSCREEN";
    public static final String GA_CATEGORY_PUNTO_ORO_EVENT_RETRIEVE_POINTS = "RETRIEVE_POINTS";

}
