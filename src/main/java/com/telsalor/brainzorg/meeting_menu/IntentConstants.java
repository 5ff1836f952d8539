/*
 * Shared request codes for permission results, and the intent extra key that carries a meeting id.
 */
package com.telsalor.brainzorg.meeting_menu;

public class IntentConstants {

    public static final int REQUEST_CODE_FOR_CAMERA_PERMISSION = 1001;
    public static final int REQUEST_CODE_FOR_RECORED_AUDIO_PERMISSION = 1002;
    public static String MEETING_ID = "meetingId";

}
