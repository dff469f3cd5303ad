/*
 * Event type with no fields or methods, so only its class carries meaning.
 */
package com.wy.lvyou.event;

public class ProfileUpdateEvent {
}
