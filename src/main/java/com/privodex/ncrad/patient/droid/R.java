package com.privodex.ncrad.patient.droid;

public final class R {
    private R() {
    }

    public static final class animator {
        public static int splashscreen_animator = 2130837510;

        private animator() {
        }
    }

    public static final class color {
        public static int coral30 = 2131099706;
        public static int ic_launcher_background = 2131099717;
        public static int primary = 2131099732;

        private color() {
        }
    }

    public static final class drawable {
        public static int ic_add_white = 2131230946;
        public static int ic_btn_attachment = 2131230947;
        public static int ic_btn_backspace = 2131230948;
        public static int ic_btn_booking = 2131230949;
        public static int ic_btn_close = 2131230950;
        public static int ic_btn_export = 2131230951;
        public static int ic_btn_hamburger = 2131230952;
        public static int ic_btn_play_arrow = 2131230953;
        public static int ic_btn_refresh = 2131230954;
        public static int ic_btn_report = 2131230955;
        public static int ic_btn_share = 2131230956;
        public static int ic_btn_stop = 2131230957;
        public static int ic_btn_tick = 2131230958;
        public static int ic_btn_view = 2131230959;
        public static int ic_hamburger = 2131230966;
        public static int ic_nav_help = 2131230968;
        public static int ic_nav_info = 2131230969;
        public static int ic_nav_my_account = 2131230970;
        public static int ic_nav_my_xrays = 2131230971;
        public static int ic_nav_quick_share = 2131230972;
        public static int ic_nav_settings = 2131230973;
        public static int ic_nav_sign_out = 2131230974;
        public static int ic_right_chevron = 2131230975;
        public static int ic_splashscreen_logo = 2131230976;
        public static int ic_splashscreen_logo_animated = 2131230977;
        public static int splash = 2131230991;
        public static int transparent = 2131230995;

        private drawable() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131492892;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131558400;
        public static int ic_launcher_foreground = 2131558401;
        public static int ic_launcher_round = 2131558402;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131689501;
        public static int custom_url_scheme = 2131689528;
        public static int default_web_client_id = 2131689530;
        public static int error_create_link = 2131689531;
        public static int error_missing_android_package_name = 2131689532;
        public static int error_missing_domain = 2131689533;
        public static int error_missing_ios_bundleid = 2131689534;
        public static int error_missing_link = 2131689535;
        public static int firebase_database_url = 2131689544;
        public static int gcm_defaultSenderId = 2131689546;
        public static int google_api_key = 2131689548;
        public static int google_app_id = 2131689549;
        public static int google_crash_reporting_api_key = 2131689550;
        public static int google_storage_bucket = 2131689551;
        public static int package_name = 2131689553;
        public static int project_id = 2131689554;
        public static int title_activity_main = 2131689557;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131755013;
        public static int AppTheme_NoActionBar = 2131755014;
        public static int AppTheme_NoActionBarLaunch = 2131755015;

        private style() {
        }
    }

    public static final class xml {
        public static int config = 2131886080;
        public static int file_paths = 2131886081;

        private xml() {
        }
    }
}
