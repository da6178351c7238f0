package sunmi;

public final class R {
    public static final class attr {
    }

    public static final class string {
        public static final int sunmi_summary = 0x0A030000;
        public static final int sunmi_label = 0x0A030001;
        public static final int sunmi_build_info = 0x0A030002;
    }

    public static final class drawable {
        public static final int sunmi_mouse = 0x0A020000;
    }
}
