package com.welnovo.sdk.hooks;

import android.media.AudioTrack;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public class EncodedServiceHook extends ServiceHook {
   private static int slot = 1;
   private static int seed;
   public static char[] table = {};
   public static char base = '\u0005';
   public static char[] data = {};

   public EncodedServiceHook(Object target) {
      super(target);
   }

   @Override
   protected void onBindMethods() {
      MethodProxy proxy;
      Object[] name;

      proxy = new MethodProxy.ArgumentProxy(1);
      name = new Object[1];
      decodeString((byte) (103 - android.view.View.combineMeasuredStates(0, 0)),
            11 - android.view.KeyEvent.normalizeMetaState(0), "", name);
      addMethodProxy(((String) name[0]).intern(), proxy);

      proxy = new MethodProxy.ArgumentProxy(1);
      long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
      name = new Object[1];
      decodeString((byte) (34 - (ViewConfiguration.getPressedStateDuration() >> 16)),
            (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 16, "", name);
      addMethodProxy(((String) name[0]).intern(), proxy);

      proxy = new MethodProxy.DefaultProxy();
      name = new Object[1];
      decodeString((byte) (9 - TextUtils.indexOf("", '0')),
            17 - TextUtils.getCapsMode("", 0, 0), "", name);
      addMethodProxy(((String) name[0]).intern(), proxy);

      proxy = new MethodProxy.DefaultProxy();
      float minVolume = AudioTrack.getMinVolume();
      name = new Object[1];
      decodeString((byte) (18 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)),
            TextUtils.lastIndexOf("", '0') + 24, "", name);
      addMethodProxy(((String) name[0]).intern(), proxy);

      proxy = new MethodProxy.DefaultProxy();
      name = new Object[1];
      decodeBytes(false, "", new int[]{}, name);
      addMethodProxy(((String) name[0]).intern(), proxy);

      proxy = new MethodProxy.DefaultProxy();
      double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
      name = new Object[1];
      decodeString((byte) (16 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1)),
            24 - TextUtils.getCapsMode("", 0, 0), "", name);
      addMethodProxy(((String) name[0]).intern(), proxy);

      proxy = new MethodProxy.DefaultProxy();
      name = new Object[1];
      decodeString((byte) (android.view.KeyEvent.normalizeMetaState(0) + 84),
            25 - android.view.View.resolveSize(0, 0), "", name);
      addMethodProxy(((String) name[0]).intern(), proxy);

      proxy = new MethodProxy.DefaultProxy();
      name = new Object[1];
      decodeString((byte) (92 - TextUtils.indexOf("", '0', 0, 0)),
            (ViewConfiguration.getScrollBarSize() >> 8) + 25, "", name);
      addMethodProxy(((String) name[0]).intern(), proxy);

      proxy = new MethodProxy.DefaultProxy();
      name = new Object[1];
      decodeString((byte) (TextUtils.indexOf("", '0', 0) + 20),
            (ViewConfiguration.getLongPressTimeout() >> 16) + 19, "", name);
      addMethodProxy(((String) name[0]).intern(), proxy);

      proxy = new MethodProxy.DefaultProxy();
      name = new Object[1];
      decodeString((byte) (29 - TextUtils.indexOf("", '0')),
            (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 25, "", name);
      addMethodProxy(((String) name[0]).intern(), proxy);

      proxy = new MethodProxy.ArgumentProxy(1);
      name = new Object[1];
      decodeBytes(false, "", new int[]{}, name);
      addMethodProxy(((String) name[0]).intern(), proxy);

      proxy = new MethodProxy.DefaultProxy();
      name = new Object[1];
      decodeBytes(false, "", new int[]{}, name);
      addMethodProxy(((String) name[0]).intern(), proxy);

      int step = seed + 99;
      slot = step % 128;
      int parity = step % 2;
   }

   // Decodes character pairs through the table, read as a grid "base" columns wide, then xors every char.
   private static void decodeString(byte key, int length, String encoded, Object[] out) {
      char[] input = encoded != null ? encoded.toCharArray() : null;
      String decoded;
      synchronized (PairCipherState.lock) {
         char[] grid = table;
         char width = base;
         char[] output = new char[length];
         int pairLength;
         if (length % 2 != 0) {
            pairLength = length - 1;
            output[pairLength] = (char) (input[pairLength] - key);
         } else {
            pairLength = length;
         }
         if (pairLength > 1) {
            PairCipherState.index = 0;
            while (PairCipherState.index < pairLength) {
               PairCipherState.first = input[PairCipherState.index];
               PairCipherState.second = input[PairCipherState.index + 1];
               if (PairCipherState.first == PairCipherState.second) {
                  output[PairCipherState.index] = (char) (PairCipherState.first - key);
                  output[PairCipherState.index + 1] = (char) (PairCipherState.second - key);
               } else {
                  PairCipherState.firstRow = PairCipherState.first / width;
                  PairCipherState.firstColumn = PairCipherState.first % width;
                  PairCipherState.secondRow = PairCipherState.second / width;
                  PairCipherState.secondColumn = PairCipherState.second % width;
                  if (PairCipherState.firstColumn == PairCipherState.secondColumn) {
                     PairCipherState.firstRow = (PairCipherState.firstRow + width - 1) % width;
                     PairCipherState.secondRow = (PairCipherState.secondRow + width - 1) % width;
                     int firstCell = PairCipherState.firstRow * width + PairCipherState.firstColumn;
                     int secondCell = PairCipherState.secondRow * width + PairCipherState.secondColumn;
                     output[PairCipherState.index] = grid[firstCell];
                     output[PairCipherState.index + 1] = grid[secondCell];
                  } else if (PairCipherState.firstRow == PairCipherState.secondRow) {
                     PairCipherState.firstColumn = (PairCipherState.firstColumn + width - 1) % width;
                     PairCipherState.secondColumn = (PairCipherState.secondColumn + width - 1) % width;
                     int firstCell = PairCipherState.firstRow * width + PairCipherState.firstColumn;
                     int secondCell = PairCipherState.secondRow * width + PairCipherState.secondColumn;
                     output[PairCipherState.index] = grid[firstCell];
                     output[PairCipherState.index + 1] = grid[secondCell];
                  } else {
                     int firstCell = PairCipherState.firstRow * width + PairCipherState.secondColumn;
                     int secondCell = PairCipherState.secondRow * width + PairCipherState.firstColumn;
                     output[PairCipherState.index] = grid[firstCell];
                     output[PairCipherState.index + 1] = grid[secondCell];
                  }
               }
               PairCipherState.index += 2;
            }
         }
         for (int j = 0; j < length; j++) {
            output[j] ^= 0x359a;
         }
         decoded = new String(output);
      }
      out[0] = decoded;
   }

   // Decodes a slice of the data table: params hold start, length, offset and rotation.
   private static void decodeBytes(boolean reverse, String pattern, int[] params, Object[] out) {
      try {
         byte[] bits = pattern != null ? pattern.getBytes("") : null;
         String decoded;
         synchronized (BitCipherState.lock) {
            int start = params[0];
            int length = params[1];
            int offset = params[2];
            int rotation = params[3];
            char[] source = data;
            char[] chars = new char[length];
            System.arraycopy(source, start, chars, 0, length);
            if (bits != null) {
               char[] expanded = new char[length];
               BitCipherState.index = 0;
               char previous = '\0';
               while (BitCipherState.index < length) {
                  if (bits[BitCipherState.index] == 1) {
                     expanded[BitCipherState.index] = (char) ((chars[BitCipherState.index] << 1)
                           + 1 - previous);
                  } else {
                     expanded[BitCipherState.index] = (char) ((chars[BitCipherState.index] << 1)
                           - previous);
                  }
                  previous = expanded[BitCipherState.index];
                  BitCipherState.index++;
               }
               chars = expanded;
            }
            if (rotation > 0) {
               char[] copy = new char[length];
               System.arraycopy(chars, 0, copy, 0, length);
               int split = length - rotation;
               System.arraycopy(copy, 0, chars, split, rotation);
               System.arraycopy(copy, rotation, chars, 0, split);
            }
            if (reverse) {
               char[] reversed = new char[length];
               BitCipherState.index = 0;
               while (BitCipherState.index < length) {
                  reversed[BitCipherState.index] = chars[length - BitCipherState.index - 1];
                  BitCipherState.index++;
               }
               chars = reversed;
            }
            if (offset > 0) {
               BitCipherState.index = 0;
               while (BitCipherState.index < length) {
                  chars[BitCipherState.index] = (char) (chars[BitCipherState.index] - params[2]);
                  BitCipherState.index++;
               }
            }
            decoded = new String(chars);
         }
         out[0] = decoded;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
