/*
 * Declares no methods, so implementing it only marks a type.
 */
package com.velnono.lib.base.event;

public interface BaseEvent {
}
