package com.sd.core;

public final class R {
    public static final class anim {
        public static final int sb__bottom_in = 0x7f05000c;
        public static final int sb__bottom_out = 0x7f05000d;
        public static final int sb__top_in = 0x7f05000e;
        public static final int sb__top_out = 0x7f05000f;
    }

    public static final class bool {
        public static final int sb__is_phone = 0x7f0a0004;
        public static final int sb__is_swipeable = 0x7f0a0005;
    }

    public static final class color {
        public static final int sb__action_bg_color = 0x7f0e0068;
        public static final int sb__action_text_color = 0x7f0e0069;
        public static final int sb__background = 0x7f0e006a;
        public static final int sb__text_color = 0x7f0e006b;
    }

    public static final class dimen {
        public static final int sb__bg_corner_radius = 0x7f080835;
        public static final int sb__max_width = 0x7f080836;
        public static final int sb__min_width = 0x7f080837;
        public static final int sb__offset = 0x7f08083c;
        public static final int sb__text_padding_bottom = 0x7f080883;
        public static final int sb__text_padding_left = 0x7f080884;
        public static final int sb__text_padding_right = 0x7f080885;
        public static final int sb__text_padding_top = 0x7f080886;
        public static final int sb__text_size = 0x7f080887;
    }

    public static final class drawable {
        public static final int ic_launcher = 0x7f02005a;
        public static final int sb__bg = 0x7f020069;
        public static final int sb__btn_bg = 0x7f02006a;
        public static final int sb__divider_bg = 0x7f02006b;
    }

    public static final class id {
        public static final int sb__action = 0x7f0f0165;
        public static final int sb__divider = 0x7f0f0162;
        public static final int sb__inner = 0x7f0f0163;
        public static final int sb__text = 0x7f0f0164;
    }

    public static final class interpolator {
        public static final int sb__accelerate_cubic = 0x7f070000;
        public static final int sb__decelerate_cubic = 0x7f070001;
    }

    public static final class layout {
        public static final int sb__template = 0x7f040077;
    }

    public static final class string {
        public static final int app_name = 0x7f090036;
    }

    public static final class style {
        public static final int AppBaseTheme = 0x7f0b000b;
        public static final int AppTheme = 0x7f0b008e;
        public static final int Snackbar = 0x7f0b00bd;
        public static final int Snackbar_Text = 0x7f0b00be;
        public static final int Snackbar_Text_Action = 0x7f0b007e;
    }
}
