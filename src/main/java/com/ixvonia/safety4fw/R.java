package com.ixvonia.safety4fw;

public final class R {

    private R() {
    }

    public static final class drawable {
        public static final int ic_lansatra_launcher_foreground = 0x7f080346;
        private drawable() {
        }
    }

    public static final class string {
        public static final int app_name = 0x7f1200d7;
        public static final int uservice_notification_content = 0x7f120d4a;
        public static final int uservice_notification_title = 0x7f120d4b;
        private string() {
        }
    }
}
