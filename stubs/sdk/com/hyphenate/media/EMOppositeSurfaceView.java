// Stand-in for the Hyphenate IM SDK (in-process, memory only).
package com.hyphenate.media;

import android.content.Context;
import android.util.AttributeSet;

import com.superrtc.sdk.VideoView;

/** Shows the other party's video during a video call (handed to EMCallManager.setSurfaceView). */
public class EMOppositeSurfaceView extends VideoView {
    public EMOppositeSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs, 0xFF4F7F3F);
    }
}
