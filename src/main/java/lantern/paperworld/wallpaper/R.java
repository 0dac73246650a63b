package lantern.paperworld.wallpaper;

public final class R {

    public static final class attr {
    }

    public static final class drawable {

        public static final int droidtexture = 2130837504;

        public static final int hearttexture = 2130837505;

        public static final int ic_launcher = 2130837506;

        public static final int icon = 2130837507;

        public static final int icon_allow_rotation = 2130837508;

        public static final int icon_auto_rotation = 2130837509;

        public static final int icon_camera = 2130837510;

        public static final int icon_compactness = 2130837511;

        public static final int icon_count = 2130837512;

        public static final int icon_fps = 2130837513;

        public static final int icon_lantern_type = 2130837514;

        public static final int icon_playstore = 2130837515;

        public static final int icon_preset = 2130837516;

        public static final int icon_radius = 2130837517;

        public static final int icon_rate = 2130837518;

        public static final int icon_rotation_speed = 2130837519;

        public static final int icon_sky = 2130837520;

        public static final int icon_spread = 2130837521;

        public static final int icon_wind = 2130837522;

        public static final int lantern_droid = 2130837523;

        public static final int lantern_heart = 2130837524;

        public static final int lantern_standard = 2130837525;

        public static final int laterne_neu_plain_c = 2130837526;

        public static final int laterne_neu_robo_c = 2130837527;

        public static final int preset_droid = 2130837528;

        public static final int preset_heart = 2130837529;

        public static final int preset_standard = 2130837530;

        public static final int skybox_space_back = 2130837531;

        public static final int skybox_space_bottom = 2130837532;

        public static final int skybox_space_front = 2130837533;

        public static final int skybox_space_left = 2130837534;

        public static final int skybox_space_right = 2130837535;

        public static final int skybox_space_top = 2130837536;

        public static final int skybox_sunset2_back = 2130837537;

        public static final int skybox_sunset2_bottom = 2130837538;

        public static final int skybox_sunset2_front = 2130837539;

        public static final int skybox_sunset2_left = 2130837540;

        public static final int skybox_sunset2_right = 2130837541;

        public static final int skybox_sunset2_top = 2130837542;

        public static final int space_thumbnail = 2130837543;

        public static final int sunset_thumbnail = 2130837544;
    }

    public static final class id {

        public static final int layout_vertical_align = 2131165185;

        public static final int seek_value = 2131165186;

        public static final int seek_vertical_align = 2131165187;

        public static final int themeImage = 2131165190;

        public static final int themeList = 2131165184;

        public static final int vAlign_btn_cancel = 2131165189;

        public static final int vAlign_btn_ok = 2131165188;
    }

    public static final class layout {

        public static final int preset_list = 2130903040;

        public static final int slide_settings = 2130903041;

        public static final int theme_list_adapter = 2130903042;
    }

    public static final class raw {

        public static final int droidlantern_mtl = 2131034112;

        public static final int droidlantern_obj = 2131034113;

        public static final int heart_mtl = 2131034114;

        public static final int heart_obj = 2131034115;

        public static final int laterne2_mtl = 2131034116;

        public static final int laterne2_obj = 2131034117;

        public static final int laterne4_mtl = 2131034118;

        public static final int laterne4_obj = 2131034119;

        public static final int laterne5_mtl = 2131034120;

        public static final int laterne5_obj = 2131034121;
    }

    public static final class string {

        public static final int app_name = 2131099648;

        public static final int category_other = 2131099700;

        public static final int lwp_author = 2131099651;

        public static final int lwp_desc = 2131099650;

        public static final int lwp_name = 2131099649;

        public static final int picker_toast_prefix = 2131099652;

        public static final int picker_toast_suffix = 2131099653;

        public static final int playstore_summary = 2131099694;

        public static final int playstore_title = 2131099693;

        public static final int rate_summary = 2131099692;

        public static final int rate_title = 2131099691;

        public static final int settings_background = 2131099659;

        public static final int settings_camera_allowRotation_summary = 2131099677;

        public static final int settings_camera_allowRotation_title = 2131099676;

        public static final int settings_camera_autoRotation_summary = 2131099679;

        public static final int settings_camera_autoRotation_title = 2131099678;

        public static final int settings_camera_rotationSpeed_summary = 2131099681;

        public static final int settings_camera_rotationSpeed_title = 2131099680;

        public static final int settings_camera_settings = 2131099675;

        public static final int settings_cameradistance_summary = 2131099666;

        public static final int settings_cameradistance_title = 2131099665;

        public static final int settings_compactness_summary = 2131099672;

        public static final int settings_compactness_title = 2131099671;

        public static final int settings_fps_summary = 2131099658;

        public static final int settings_fps_title = 2131099657;

        public static final int settings_general = 2131099656;

        public static final int settings_lanternType_summary = 2131099687;

        public static final int settings_lanternType_title = 2131099686;

        public static final int settings_lantern_select = 2131099690;

        public static final int settings_numberOfLanterns_summary = 2131099664;

        public static final int settings_numberOfLanterns_title = 2131099663;

        public static final int settings_numberOfParticles = 2131099655;

        public static final int settings_preset_select = 2131099688;

        public static final int settings_preset_summary = 2131099683;

        public static final int settings_preset_title = 2131099682;

        public static final int settings_radius_summary = 2131099670;

        public static final int settings_radius_title = 2131099669;

        public static final int settings_scene = 2131099662;

        public static final int settings_skyType_summary = 2131099685;

        public static final int settings_skyType_title = 2131099684;

        public static final int settings_sky_select = 2131099689;

        public static final int settings_skybox_summary = 2131099661;

        public static final int settings_skybox_title = 2131099660;

        public static final int settings_spread_summary = 2131099674;

        public static final int settings_spread_title = 2131099673;

        public static final int settings_title = 2131099654;

        public static final int settings_wind_summary = 2131099668;

        public static final int settings_wind_title = 2131099667;

        public static final int share_body = 2131099697;

        public static final int share_subject = 2131099698;

        public static final int share_summary = 2131099696;

        public static final int share_title = 2131099695;

        public static final int share_via = 2131099699;
    }

    public static final class xml {

        public static final int settings = 2130968576;

        public static final int wallpaper = 2130968577;
    }
}
