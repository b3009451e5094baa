/*
 * Holds mutable static game state shared across the app: a life count, a level value, ten
 * correctness flags, a score, ad unit identifier strings, and screen size and image-load counters.
 */
package com.mimelix.coloring.princess;

public class MyPlayConstant {

    public static int LifeCount = 3;
    public static int OddGamLevel = 200;

    public static boolean correct1,correct2,correct3,correct4,correct5,correct6, correct7,correct8,correct9,correct10 ;

    public static int score;
    public static String admob_app_id="ca-app-pub-0000000000000000~0000000000";
    public static String reward_advideo_id = "ca-app-pub-3940256099942544/5224354917";
    public static String interistial_id = "ca-app-pub-3940256099942544/1033173712";
    public static String banner_ad_unit_id="ca-app-pub-3940256099942544/6300978111";
    public static String native_ad_id="ca-app-pub-3940256099942544/2247696110";

    /**
     * Both stay zero until some other code assigns them.
     */
    public static int screen_W = 0;
    public static int screen_H = 0;
    public static int imag_loaded_count = 0;
}
