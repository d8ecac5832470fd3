package com.syneno.selfiecamera.photographyapp23.image_cropper;

public final class R {
    private R() {}

    /**
     * Attribute ids. R$styleable.mym_cropper_StickerView holds these same values in this order.
     */
    public static final class attr {
        public static int borderAlpha = 2130968722;
        public static int borderColor = 2130968723;
        public static int bringToFrontCurrentSticker = 2130968746;
        public static int showBorder = 2130969797;
        public static int showIcons = 2130969800;

        /**
         * Private constructor, so the class only serves its static fields.
         */
        private attr() {}
    }

    /**
     * Color resource ids used by the cropper screens. Resolve them through Resources or ContextCompat,
     * because the ints are ids, not ARGB colors.
     */
    public static final class color {
        public static int mym_cropper_blue_color_picker = 2131100598;
        public static int mym_cropper_brown_color_picker = 2131100599;
        public static int mym_cropper_green_color_picker = 2131100600;
        public static int mym_cropper_orange_color_picker = 2131100601;
        public static int mym_cropper_preview_image_border = 2131100602;
        public static int mym_cropper_red_color_picker = 2131100603;
        public static int mym_cropper_sky_blue_color_picker = 2131100604;
        public static int mym_cropper_theme_color = 2131100605;
        public static int mym_cropper_violet_color_picker = 2131100606;
        public static int mym_cropper_yellow_color_picker = 2131100607;

        private color() {}
    }

    /**
     * Dimension resource ids, not pixel values. Resolve them through Resources.
     */
    public static final class dimen {
        public static int mym_cropper_zoom_margin = 2131166077;
        public static int mym_cropper_zoom_outline_width = 2131166078;
        public static int mym_cropper_zoom_radius = 2131166079;

        private dimen() {}
    }

    /**
     * Drawable resource ids for the cropper icons and backgrounds. Each int only names a resource and
     * must be resolved through Resources or ContextCompat. Passing one where a color or a size is
     * expected gives a meaningless result without any error.
     */
    public static final class drawable {
        public static int mym_cropper_bg_selector_bg = 2131231460;
        public static int mym_cropper_dialog_bg_white = 2131231461;
        public static int mym_cropper_ic_add_background_white_result = 2131231462;
        public static int mym_cropper_ic_add_new_white_result = 2131231463;
        public static int mym_cropper_ic_arrow_back = 2131231464;
        public static int mym_cropper_ic_camera = 2131231465;
        public static int mym_cropper_ic_camera_black_result = 2131231466;
        public static int mym_cropper_ic_camera_white_result = 2131231467;
        public static int mym_cropper_ic_cancel_white_result = 2131231468;
        public static int mym_cropper_ic_change_size_black_result = 2131231469;
        public static int mym_cropper_ic_close_black_result = 2131231470;
        public static int mym_cropper_ic_close_tab_white_result = 2131231471;
        public static int mym_cropper_ic_create_new_white_result = 2131231472;
        public static int mym_cropper_ic_done_white_result = 2131231473;
        public static int mym_cropper_ic_elliptical_white_result = 2131231474;
        public static int mym_cropper_ic_gallery = 2131231475;
        public static int mym_cropper_ic_gallery_black_result = 2131231476;
        public static int mym_cropper_ic_gallery_white_result = 2131231477;
        public static int mym_cropper_ic_hand_free_white_result = 2131231478;
        public static int mym_cropper_ic_magic_wand_white_result = 2131231479;
        public static int mym_cropper_ic_mirror_black_result = 2131231480;
        public static int mym_cropper_ic_ractangular_white_result = 2131231481;
        public static int mym_cropper_ic_rotate_white_result = 2131231482;
        public static int mym_cropper_ic_save_white_result = 2131231483;
        public static int mym_cropper_ic_share_white_result = 2131231484;
        public static int mym_cropper_ic_text_white_result = 2131231485;
        public static int mym_cropper_ic_unselect_white_result = 2131231486;
        public static int mym_cropper_image_source_dialog_bg = 2131231487;
        public static int mym_cropper_oval_button_bg = 2131231488;
        public static int mym_cropper_preview_button_bg = 2131231489;
        public static int mym_cropper_preview_img_border = 2131231490;
        public static int mym_cropper_rounded_border_filled_text_view = 2131231491;
        public static int mym_cropper_rounded_border_text_view = 2131231492;
        public static int mym_cropper_sticker_ic_close_white_18dp = 2131231493;
        public static int mym_cropper_sticker_ic_flip_white_18dp = 2131231494;
        public static int mym_cropper_sticker_ic_scale_white_18dp = 2131231495;
        public static int mym_cropper_sticker_transparent_background = 2131231496;

        /**
         * Private constructor, so only the static fields are used.
         */
        private drawable() {}
    }

    /**
     * Font resource ids. Each typeface has a *_regular entry and a sample_font_* entry. The two have
     * different ids, so one cannot stand in for the other in a lookup.
     */
    public static final class font {
        public static int borel_regular = 2131296266;
        public static int bricolagegrotesque_regular = 2131296267;
        public static int courgette_regular = 2131296268;
        public static int dekko_regular = 2131296269;
        public static int deliusunicase_regular = 2131296270;
        public static int englebert_regular = 2131296271;
        public static int handlee_regular = 2131296272;
        public static int michroma_regular = 2131296280;
        public static int nerkoone_regular = 2131296281;
        public static int patrickhand_regular = 2131296282;
        public static int sample_font_borel = 2131296284;
        public static int sample_font_bricolage = 2131296285;
        public static int sample_font_courgette = 2131296286;
        public static int sample_font_dekko = 2131296287;
        public static int sample_font_delius = 2131296288;
        public static int sample_font_englebert = 2131296289;
        public static int sample_font_handlee = 2131296290;
        public static int sample_font_michroma = 2131296291;
        public static int sample_font_nerkoone = 2131296292;
        public static int sample_font_patrickhand = 2131296293;

        private font() {}
    }

    /**
     * View ids for findViewById and layout references. Every value here is distinct, so a lookup by
     * one id never matches another view in the same hierarchy.
     */
    public static final class id {
        public static int addTextButton = 2131361988;
        public static int add_text_color_picker_recycler_view = 2131361990;
        public static int add_text_done_tv = 2131361991;
        public static int add_text_edit_text = 2131361992;
        public static int anotherImageButton = 2131362031;
        public static int autoCropImage = 2131362081;
        public static int autoCropLayout = 2131362082;
        public static int autoCropText = 2131362083;
        public static int backgroundPickerLayout = 2131362095;
        public static int bgPickerClose = 2131362116;
        public static int bgPickerRecyclerView = 2131362117;
        public static int bottomButtonsLayout = 2131362129;
        public static int bottomToolsContainer = 2131362133;
        public static int bottom_container = 2131362134;
        public static int cameraButton = 2131362179;
        public static int cancelButton = 2131362180;
        public static int changeBgButton = 2131362204;
        public static int closeAddText = 2131362226;
        public static int color_picker_view = 2131362248;
        public static int constraintLayout = 2131362270;
        public static int cropScreen = 2131362284;
        public static int decoratorButtonsLayout = 2131362298;
        public static int editor = 2131362354;
        public static int floatingCameraButton = 2131362462;
        public static int floatingGalleryButton = 2131362463;
        public static int fontPickerRecycler = 2131362465;
        public static int fontText = 2131362466;
        public static int freehandImage = 2131362475;
        public static int freehandLayout = 2131362476;
        public static int freehandText = 2131362477;
        public static int galleryButton = 2131362482;
        public static int imageIcon = 2131362577;
        public static int imageLoadProgressBar = 2131362580;
        public static int ivPreview = 2131362635;
        public static int linearLayout = 2131362675;
        public static int ovalImage = 2131363073;
        public static int ovalLayout = 2131363074;
        public static int ovalText = 2131363075;
        public static int previewScreen = 2131363129;
        public static int progressBar = 2131363139;
        public static int progressIndicator = 2131363140;
        public static int rectangleImage = 2131363169;
        public static int rectangleLayout = 2131363170;
        public static int rectangleText = 2131363171;
        public static int rotateImage = 2131363198;
        public static int rotateLayout = 2131363199;
        public static int rotateText = 2131363200;
        public static int saveButton = 2131363220;
        public static int shareButton = 2131363266;
        public static int stickerView = 2131363355;
        public static int stickerViewBgImage = 2131363356;
        public static int textView2 = 2131363447;
        public static int textView5 = 2131363448;
        public static int toolbarBackImageV = 2131363476;
        public static int toolbarLayout = 2131363477;
        public static int toolbarTextV = 2131363479;
        public static int topBar = 2131363484;
        public static int topBarPreview = 2131363486;
        public static int top_container = 2131363491;

        private id() {}
    }

    /**
     * Layout resource ids for setContentView or a LayoutInflater. They name layout files, not views,
     * so they cannot be passed to findViewById.
     */
    public static final class layout {
        public static int mym_cropper_activity_action_image_cropper = 2131558713;
        public static int mym_cropper_activity_editor_crop = 2131558714;
        public static int mym_cropper_activity_editor_preview = 2131558715;
        public static int mym_cropper_activity_image_cropper = 2131558716;
        public static int mym_cropper_activity_image_preview = 2131558717;
        public static int mym_cropper_add_text_dialog = 2131558718;
        public static int mym_cropper_image_source_select_dialog = 2131558719;
        public static int mym_cropper_row_bg_image_list = 2131558720;
        public static int mym_cropper_row_color_picker_list = 2131558721;
        public static int mym_cropper_row_font_picker_list = 2131558722;

        private layout() {}
    }

    /**
     * String resource ids. Call getString or setText with the id to get the text. Concatenating the
     * int directly prints the number instead of the text.
     */
    public static final class string {
        public static int mym_cropper_add_text = 2132017875;
        public static int mym_cropper_another_image_tooltip = 2132017876;
        public static int mym_cropper_back = 2132017877;
        public static int mym_cropper_background_remover = 2132017878;
        public static int mym_cropper_button_change_background = 2132017879;
        public static int mym_cropper_camera = 2132017880;
        public static int mym_cropper_crop_another_image = 2132017881;
        public static int mym_cropper_crop_tools_auto = 2132017882;
        public static int mym_cropper_crop_tools_freehand = 2132017883;
        public static int mym_cropper_crop_tools_oval = 2132017884;
        public static int mym_cropper_crop_tools_rectangle = 2132017885;
        public static int mym_cropper_crop_tools_rotate = 2132017886;
        public static int mym_cropper_dialog_ok = 2132017887;
        public static int mym_cropper_done = 2132017888;
        public static int mym_cropper_error_saving_image_to_file = 2132017889;
        public static int mym_cropper_font_bold = 2132017890;
        public static int mym_cropper_font_marker = 2132017891;
        public static int mym_cropper_font_normal = 2132017892;
        public static int mym_cropper_font_scary = 2132017893;
        public static int mym_cropper_font_script = 2132017894;
        public static int mym_cropper_gallery = 2132017895;
        public static int mym_cropper_image_picker_folder = 2132017896;
        public static int mym_cropper_image_picker_tap_to_select = 2132017897;
        public static int mym_cropper_make_selection_within_image_boundary = 2132017898;
        public static int mym_cropper_nothing_to_save = 2132017899;
        public static int mym_cropper_save = 2132017900;
        public static int mym_cropper_select_image_source = 2132017901;
        public static int mym_cropper_share = 2132017902;
        public static int mym_cropper_sticker_image_source_select = 2132017903;
        public static int mym_cropper_wait_processing = 2132017904;
        public static int todo = 2132018320;

        private string() {}
    }

    /**
     * Style and theme resource ids, for setTheme or dialog constructors.
     */
    public static final class style {
        public static int mym_cropper_CustomBottomSheetDialogTheme = 2132083975;
        public static int mym_cropper_CustomBottomSheetStyle = 2132083976;
        public static int mym_cropper_ImagePickerTheme = 2132083977;
        public static int mym_cropper_ef_BaseTheme = 2132083978;

        private style() {}
    }

    /**
     * The index constants 0 to 4 point into mym_cropper_StickerView. Its entries equal the R$attr ids
     * in the same order, so both must change together.
     */
    public static final class styleable {
        public static int mym_cropper_StickerView_borderAlpha = 0;
        public static int mym_cropper_StickerView_borderColor = 1;
        public static int mym_cropper_StickerView_bringToFrontCurrentSticker = 2;
        public static int mym_cropper_StickerView_showBorder = 3;
        public static int mym_cropper_StickerView_showIcons = 4;
        public static int[] mym_cropper_StickerView = {2130968722, 2130968723, 2130968746, 2130969797, 2130969800};

        private styleable() {}
    }
}
