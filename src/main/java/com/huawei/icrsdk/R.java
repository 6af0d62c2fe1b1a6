package com.huawei.icrsdk;

public final class R {

    public static final class style {
        public static final int Base_Translucent = 2131886312;
    }

    public static final class string {
        public static final int hms_confirm = 2131821042;
        public static final int hms_is_spoof = 2131821043;
        public static final int hms_spoof_hints = 2131821047;
        public static final int hms_apk_not_installed_hints = 2131821039;
        public static final int hms_bindfaildlg_message = 2131821040;
        public static final int hms_bindfaildlg_title = 2131821041;
    }

    public static final class layout {
        public static final int activity_endisable_service = 2131492921;
    }

    public static final class id {

        public static final int mlkit_camera_preview_ha_begin = 2131297635;
        public static final int mlkit_camera_preview_ha_end = 2131297636;
        public static final int mlkit_camera_picture_ha_begin = 2131297633;
        public static final int mlkit_camera_picture_ha_end = 2131297634;
        public static final int mlkit_camera_ha_quit = 2131297632;
        public static final int mlkit_camera_auto_focus = 2131297631;

        public static final int enable_service_text = 2131296957;
    }

    public static final class color {

        public static final int emui_color_gray_1 = 2131099892;
        public static final int emui_color_gray_10 = 2131099893;
        public static final int emui_color_gray_7 = 2131099894;
    }


}
