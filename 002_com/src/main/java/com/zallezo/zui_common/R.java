package com.zallezo.zui_common;

public final class R {
    private R() {
    }

    public static final class dimen {
        public static final int zallezo_background_blur_radius = 2131100513;
        public static final int zallezo_blur_behind_radius = 2131100514;
        public static final int zallezo_toast_margin_status_bar = 2131100787;

        private dimen() {
        }
    }

    public static final class id {
        public static final int toggleAnimatorKey = 2131296877;
        public static final int toggleAnimatorTimeKey = 2131296878;
        public static final int triggerDelayKey = 2131296890;
        public static final int triggerLastTimeKey = 2131296891;

        private id() {
        }
    }

    public static final class style {
        public static final int Zallezo_full_dialog_no_blur_theme = 2131887356;
        public static final int Zallezo_full_dialog_theme = 2131887357;

        private style() {
        }
    }
}
