package com.syneno.selfiecamera.photographyapp23.purchase;

/**
 * Layout ids held as non-final static ints. Read them through the field rather than copying the
 * number, since values can differ between builds.
 */
public final class R$layout {

    public static int subs_dialog_offer_subscription = 2131558812;
    public static int subs_dialog_premium = 2131558813;
    public static int subs_dialog_subscription = 2131558814;
    public static int subs_layout_comment_page = 2131558815;
    public static int subs_layout_subscription_product = 2131558816;
    public static int subs_text_feature = 2131558817;

    private R$layout() {
    }
}
