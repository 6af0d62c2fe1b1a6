/*
 * Empty marker type with no fields or methods; an instance carries only its type.
 */
package com.growingio.android.sdk.base.event.message;

public class NewVisitEvent {
}
