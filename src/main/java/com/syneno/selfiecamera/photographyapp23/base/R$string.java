package com.syneno.selfiecamera.photographyapp23.base;

public final class R$string {
    /**
     * backend_1 to backend_3 are consecutive, 0x7f1400ba to 0x7f1400bc.
     */
    public static int backend_1 = 0x7f1400ba;
    public static int backend_2 = 0x7f1400bb;
    public static int backend_3 = 0x7f1400bc;
    public static int design_continue = 0x7f1400f8;
    public static int design_download = 0x7f1400f9;
    public static int design_next = 0x7f1400fe;
    public static int design_open = 0x7f140100;
    public static int design_open_app_store_text = 0x7f140101;
    public static int design_open_app_text = 0x7f140102;
    public static int design_start = 0x7f140109;
    /**
     * stringResourceTwo sits 0x200 (512) above stringResourceOne, so the two are not neighbours.
     */
    public static int stringResourceOne = 0x7f1401a2;
    public static int stringResourceTwo = 0x7f1403a2;

    private R$string() {}
}
