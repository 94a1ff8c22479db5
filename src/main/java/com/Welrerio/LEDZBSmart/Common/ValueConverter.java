/*
 * Converts a 0..1 speed to a byte level; 0.5 truncates to 25.
 */
package com.Welrerio.LEDZBSmart.Common;

public final class ValueConverter {
    // Maps 0..1 inversely onto 50..1
    public static byte toByteValue(float speed)
    {
        return (byte)(int)((1.0f - speed)*49.0f + 1.0f);
    }
}
