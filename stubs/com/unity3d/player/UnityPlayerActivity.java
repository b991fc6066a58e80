// Stand-in for Unity's player activity (Unity is an engine, not rebuilt here): a plain Activity.
package com.unity3d.player;

/**
 * Empty here, while Unity's class creates and shows its player view.
 */
public class UnityPlayerActivity extends android.app.Activity {
}
