package com.zenmeren.codroidaccount;

public final class R {
    public static final class anim {
        public static final int animation_none = 0x7f040006;
        public static final int grow_from_center = 0x7f040009;
        public static final int news_animation = 0x7f04000a;
        public static final int scale_from_bottom_left = 0x7f04000b;
        public static final int shrink_from_center = 0x7f04000c;
        public static final int slide_from_bottom = 0x7f04000d;
        public static final int slide_from_left = 0x7f04000e;
        public static final int slide_from_right = 0x7f04000f;
        public static final int slide_from_top = 0x7f040010;
    }
    public static final class drawable {
        public static final int agenda_daily_event = 0x7f020057;
        public static final int banner_close = 0x7f020059;
        public static final int bottom_bar = 0x7f020072;
        public static final int bottom_bar_highlight = 0x7f020073;
        public static final int button_blue = 0x7f02007d;
        public static final int ic_launcher = 0x7f0200d9;
        public static final int scrollbar_horizontal_thumb = 0x7f020102;
        public static final int scrollbar_horizontal_track = 0x7f020103;
        public static final int tabbar_arrow_left = 0x7f020109;
        public static final int tabbar_arrow_right = 0x7f02010a;
    }
    public static final class id {
        public static final int banner_layout_close = 0x7f0e006d;
        public static final int banner_layout_image = 0x7f0e006c;
        public static final int bottomBar = 0x7f0e0152;
        public static final int bottomMenu = 0x7f0e0153;
        public static final int cancel = 0x7f0e006b;
        public static final int contentViewLayout = 0x7f0e0151;
        public static final int message = 0x7f0e0068;
        public static final int nav_arrow_left = 0x7f0e0154;
        public static final int nav_arrow_right = 0x7f0e0155;
        public static final int rate = 0x7f0e0069;
        public static final int rateLater = 0x7f0e006a;
        public static final int scrolltab_parent = 0x7f0e0150;
    }
    public static final class layout {
        public static final int appirater = 0x7f03001b;
        public static final int banner_layout = 0x7f03001c;
        public static final int scrollable_tab_host = 0x7f03004f;
    }
    public static final class string {
        public static final int app_name = 0x7f0700ec;
        public static final int app_title = 0x7f0700ef;
        public static final int days_before_reminding = 0x7f070113;
        public static final int days_until_prompt = 0x7f070114;
        public static final int error = 0x7f070119;
        public static final int info = 0x7f070124;
        public static final int launches_until_prompt = 0x7f070125;
        public static final int market_url = 0x7f070126;
        public static final int mi_ubicacion_url_google = 0x7f07012e;
        public static final int obteniendo_posicion_actual = 0x7f07014b;
        public static final int ok = 0x7f07014c;
        public static final int rate_button = 0x7f070165;
        public static final int rate_message = 0x7f070166;
        public static final int rate_message_title = 0x7f070167;
        public static final int rate_no_button = 0x7f070168;
        public static final int rate_remind_later = 0x7f070169;
        public static final int synchronization_periodic_ok = 0x7f070178;
        public static final int synchronization_periodic_title = 0x7f070179;
        public static final int test_mode = 0x7f07017a;
    }
    public static final class style {
        public static final int AppBaseTheme = 0x7f0a0041;
        public static final int AppTheme = 0x7f0a0042;
    }
}
