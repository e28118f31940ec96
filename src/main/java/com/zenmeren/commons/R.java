package com.zenmeren.commons;

public final class R {
    public static final class anim {
        public static final int animation_none = 2130968582;
        public static final int grow_from_center = 2130968585;
        public static final int news_animation = 2130968586;
        public static final int scale_from_bottom_left = 2130968587;
        public static final int shrink_from_center = 2130968588;
        public static final int slide_from_bottom = 2130968589;
        public static final int slide_from_left = 2130968590;
        public static final int slide_from_right = 2130968591;
        public static final int slide_from_top = 2130968592;
    }
    public static final class drawable {
        public static final int agenda_daily_event = 2130837591;
        public static final int banner_close = 2130837593;
        public static final int bottom_bar = 2130837618;
        public static final int bottom_bar_highlight = 2130837619;
        public static final int button_blue = 2130837629;
        public static final int scrollbar_horizontal_thumb = 2130837762;
        public static final int scrollbar_horizontal_track = 2130837763;
        public static final int tabbar_arrow_left = 2130837769;
        public static final int tabbar_arrow_right = 2130837770;
    }
    public static final class id {
        public static final int message = 2131624040;
        public static final int rate = 2131624041;
        public static final int rateLater = 2131624042;
        public static final int cancel = 2131624043;
        public static final int banner_layout_image = 2131624044;
        public static final int banner_layout_close = 2131624045;
        public static final int scrolltab_parent = 2131624272;
        public static final int contentViewLayout = 2131624273;
        public static final int bottomBar = 2131624274;
        public static final int bottomMenu = 2131624275;
        public static final int nav_arrow_left = 2131624276;
        public static final int nav_arrow_right = 2131624277;
    }
    public static final class string {
        public static final int app_title = 2131165423;
        public static final int ok = 2131165516;
        public static final int info = 2131165476;
        public static final int error = 2131165465;
        public static final int rate_message_title = 2131165543;
        public static final int rate_message = 2131165542;
        public static final int rate_button = 2131165541;
        public static final int rate_remind_later = 2131165545;
        public static final int rate_no_button = 2131165544;
        public static final int test_mode = 2131165562;
        public static final int market_url = 2131165478;
        public static final int launches_until_prompt = 2131165477;
        public static final int days_until_prompt = 2131165460;
        public static final int days_before_reminding = 2131165459;
        public static final int synchronization_periodic_ok = 2131165560;
        public static final int synchronization_periodic_title = 2131165561;
        public static final int mi_ubicacion_url_google = 2131165486;
        public static final int obteniendo_posicion_actual = 2131165515;
    }
    public static final class layout {
        public static final int banner_layout = 2130903068;
        public static final int appirater = 2130903067;
        public static final int scrollable_tab_host = 2130903119;
    }
}
