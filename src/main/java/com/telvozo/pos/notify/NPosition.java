/*
 * Where NotifyWindow places itself: centred on the screen, or near the bottom-right corner.
 */
package com.telvozo.pos.notify;

public enum NPosition {
    BOTTOM_RIGHT, CENTER
}
