package com.zallezo.lottie;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int layout_ripple = 2131296592;

        private id() {
        }
    }

    public static final class layout {
        public static final int zallezo_ripple_layout = 2131493076;

        private layout() {
        }
    }

    public static final class raw {
        public static final int brightness = 2131755009;
        public static final int brightness_auto = 2131755010;
        public static final int ios_loading = 2131755011;
        public static final int loading = 2131755012;
        public static final int loadinginfinite = 2131755013;
        public static final int loadinginfinite_light = 2131755014;
        public static final int loadinginfinite_night = 2131755015;
        public static final int ripple = 2131755016;
        public static final int soundwave = 2131755017;

        private raw() {
        }
    }
}
