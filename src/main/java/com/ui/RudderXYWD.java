package com.ui;

/**
 * Base of RudderPanel. Nothing in the app calls a member of either, so it declares none.
 */
public class RudderXYWD {

}
