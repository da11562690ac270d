package capacitor.cordova.android.plugins;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int ic_action_next_item = 2131230943;
        public static int ic_action_previous_item = 2131230944;
        public static int ic_action_remove = 2131230945;

        private drawable() {
        }
    }

    public static final class layout {
        public static int biometric_activity = 2131492893;

        private layout() {
        }
    }

    public static final class style {
        public static int TransparentTheme = 2131755298;

        private style() {
        }
    }
}
