package com.aldero.app;

/**
 * The activity that quick-entry intents open; MainActivity redirects such intents here.
 */
public class QuickEntryActivity extends MainActivity {
}
