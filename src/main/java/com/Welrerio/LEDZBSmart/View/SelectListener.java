package com.Welrerio.LEDZBSmart.View;

/**
 * GridColor's listener for a tap on its centre; nothing sets one.
 */
public interface SelectListener {
}
