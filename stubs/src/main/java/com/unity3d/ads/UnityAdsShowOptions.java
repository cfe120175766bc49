// Stand-in for the Unity Ads SDK's UnityAdsShowOptions: the game passes an empty one.
package com.unity3d.ads;

public class UnityAdsShowOptions {
}
