package com.my.ui.refresh;

/** Stand-in for the pull-to-refresh library's Mode: whether a pull from the top refreshes. */
public enum Mode {
	DISABLED, PULL_FROM_START
}
