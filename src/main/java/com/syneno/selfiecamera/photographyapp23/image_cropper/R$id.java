package com.syneno.selfiecamera.photographyapp23.image_cropper;

/**
 * View ids for findViewById and layout references. Every value here is distinct, so a lookup by
 * one id never matches another view in the same hierarchy.
 */
public final class R$id {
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

    private R$id() {
    }
}
