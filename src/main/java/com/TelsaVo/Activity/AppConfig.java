package com.TelsaVo.Activity;

/**
 * adsEnabled decides whether the splash, start and timer screens initialize or load ads.
 */
public class AppConfig {
    //FaceBook Placement Id
    public  static String facebookPlacementId = "YOUR_FACEBOOK_PLACEMENT_ID";
    //Unity id
    public static String unityGameId= "YOUR_UNITY_GAME_ID";
    //Show ads or Not
    public static Boolean adsEnabled=true;
}
