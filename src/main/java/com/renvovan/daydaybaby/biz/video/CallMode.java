package com.renvovan.daydaybaby.biz.video;

/**
 * Kind of call VideoCallManager makes: with camera pictures or voice only.
 */
public enum CallMode {
    VIDEO,
    VOICE
}
