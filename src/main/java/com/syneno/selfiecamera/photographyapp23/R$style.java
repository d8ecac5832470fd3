package com.syneno.selfiecamera.photographyapp23;

public final class R$style {
    private R$style() {}

    /**
     * Style ids. AppTheme_NoActionBar stands for the style written AppTheme.NoActionBar, since
     * Java names can't hold dots.
     */
    public static int AppTheme = 2132082710;
    public static int AppTheme_NoActionBar = 2132082711;
    public static int CustomBottomSheetDialogTheme = 2132082994;
    public static int CustomBottomSheetStyle = 2132082995;
    public static int FullWidthDialog = 2132083034;
    public static int RedirectProgressBar = 2132083086;
    public static int ef_BaseTheme = 2132083953;
    public static int subsButtonsText = 2132083983;
    public static int subsDialogRoot = 2132083984;
    public static int subsTexts = 2132083985;
}
