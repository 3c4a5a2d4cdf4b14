/*
 * Opening transitions a page can request; LifecycleHooks.applyTransition acts only on NONE.
 */
package com.prirara.tricks;

/**
 * How a page opens.
 */
public enum TransitionType {
	NONE
}
