/*
 * Gives RudderXYWD a second name and adds no behavior.
 */
package com.ui;

public class RudderPanel extends RudderXYWD {
	
}
