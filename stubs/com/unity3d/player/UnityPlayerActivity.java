// Stands in for the Unity engine's activity (the host engine, not rebuilt): a plain activity in the engine's place,
// so that the SDK's pages can show over it.
package com.unity3d.player;

import androidx.fragment.app.FragmentActivity;

public class UnityPlayerActivity extends FragmentActivity {
}
