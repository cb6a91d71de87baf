/*
 * Registers four entries with the EntryRegistry base, two PrimaryEntry and two SecondaryEntry
 * objects, each under a name that decode builds at run time and then interns. The numeric
 * arguments to decode come from platform calls on fixed inputs and from clock readings reduced to
 * their sign. decode transforms the characters of its input string with a shift, an optional left
 * rotation and an optional reversal. Decoding runs under a shared lock because its loop index and
 * scratch values live in static fields of DecodeState.
 */
package com.welnovo.sdk.core;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public class EncodedEntryRegistry extends EntryRegistry{
    public EncodedEntryRegistry(Object object) {
        super(object);
    }

    @Override
    protected void registerEntries(){
        RegistryEntries.PrimaryEntry primaryEntry = new RegistryEntries.PrimaryEntry();

        // Single-slot array used as an out parameter. decode writes its result string into index
        // 0.
        Object[] decoded = new Object[1];

        decode(((ViewConfiguration.getKeyRepeatTimeout()>>16)+292),((10-(TextUtils.indexOf("","")))),true,"",(5-(android.os.Process.getGidForName("")))
                ,decoded);

        // intern makes equal names share one String instance.
        register(((String) decoded[0]).intern(),primaryEntry);

        RegistryEntries.PrimaryEntry primaryEntry2 = new RegistryEntries.PrimaryEntry();

        Object[] decoded2 = new Object[1];

        decode((290-(ExpandableListView.getPackedPositionChild(0L))),(((16-(TextUtils.indexOf("","",0,0))))),true,"",(0
                -(ExpandableListView.getPackedPositionChild(0L))),decoded2);

        register(((String) decoded2[0]).intern(),primaryEntry2);

        RegistryEntries.SecondaryEntry secondaryEntry = new RegistryEntries.SecondaryEntry();

        Object[] decoded3 = new Object[1];

        decode((294-(ExpandableListView.getPackedPositionGroup(0L))),((16+(TextUtils.indexOf("","",0,0)))),false,""
                ,(5-(TextUtils.getOffsetAfter("",0))),decoded3);

        register(((String) decoded3[0]).intern(),secondaryEntry);

        RegistryEntries.SecondaryEntry secondaryEntry2 = new RegistryEntries.SecondaryEntry();

        Object[] decoded4 = new Object[1];

        int offset = 292-(TextUtils.lastIndexOf("",'0',0,0));
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();

        // Each sign term is -1, 0 or 1, so the length is between 18 and 20 and the rotation
        // between 1 and 3, depending on the clock readings.
        decode(offset,(19+(elapsedRealtimeNanos == 0?0:(elapsedRealtimeNanos<0)?-1:1)),
                false,"",(2+(elapsedCpuTime == 0?0:(elapsedCpuTime<0)?-1:1)),decoded4);

        register(((String) decoded4[0]).intern(),secondaryEntry2);

        // step becomes (counter + 11) mod 128. With counter at its default of 0, that gives 11.
        int next = counter + 11;
        step = next % 128;
        int parity = next % 2;
    }

    // Shifts each char, then optionally rotates left and reverses the result.
    private static void decode(int offset,int length,boolean reverse,String encoded,int rotation,Object[] out) {
        char[] source = encoded != null ? encoded.toCharArray() : null;
        // DecodeState keeps the loop index and current char in statics, so the lock serializes
        // every call that uses them.
        synchronized (DecodeState.lock) {
            char[] chars = new char[length];
            DecodeState.index = 0;
            while (DecodeState.index<length) {
                DecodeState.current = source[DecodeState.index];
                // Each output char is the input char plus offset, minus the class-wide shift, cast
                // back to char. For example, 'a' (97) with offset 292 and shift 192 becomes 197.
                chars[DecodeState.index] = (char)(DecodeState.current+offset);
                chars[DecodeState.index] = (char)(chars[DecodeState.index]-EncodedEntryRegistry.shift);
                ++DecodeState.index;
            }
            // Rotation r moves the first r chars to the end. With "abcde" and r = 2, the result is
            // "cdeab".
            if (rotation>0) {
                DecodeState.rotation = rotation;
                char[] copy = new char[length];
                System.arraycopy(chars,0,copy,0,chars.length);
                System.arraycopy(copy,0,chars,length-DecodeState.rotation,DecodeState.rotation);
                System.arraycopy(copy,DecodeState.rotation,chars,0, length -DecodeState.rotation);
            }
            // Reversal runs after rotation, so "cdeab" would become "baedc".
            if (reverse) {
                char[] reversed = new char[length];
                DecodeState.index = 0;
                while (DecodeState.index< length) {
                    reversed[DecodeState.index] = chars[length - DecodeState.index -1];
                    ++DecodeState.index;
                }
                chars = reversed;
            }
            // The parameter is reused to hold the result, which is published through out[0] after
            // the lock is released.
            encoded = new String(chars);
        }

        out[0] = encoded;
    }

    /**
     * Subtracted from every shifted char in decode. Because it is public and mutable, changing it
     * alters every later decode.
     */
    public static int shift = 192;
    private static int step = 1;
    private static int counter;
}
