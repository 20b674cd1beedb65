// Stand-in for the Hyphenate IM SDK (in-process, memory only).
package com.hyphenate.media;

import android.content.Context;
import android.util.AttributeSet;

import com.superrtc.sdk.VideoView;

/** Shows the own camera during a video call (handed to EMCallManager.setSurfaceView). */
public class EMLocalSurfaceView extends VideoView {
    public EMLocalSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs, 0xFF3F6F8F);
    }
}
