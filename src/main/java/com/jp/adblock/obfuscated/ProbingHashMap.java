/*
 * Keys and values sit in parallel arrays indexed by slot, with a long array of control bytes
 * packed eight to a word. A key's hash is mixed: its low 7 bits become the tag stored in the
 * control byte, and the bits above choose where probing starts. Lookups test eight control bytes
 * at once for the tag and compare keys only at matching slots. allocate sets up the arrays and
 * must run before any lookup. equals, hashCode and toString walk the control words to visit
 * occupied slots.
 */
package com.jp.adblock.obfuscated;

import java.util.Arrays;

// Open-addressing hash map that keeps one control byte per slot, scanned in groups of 8 slots.
public final class ProbingHashMap {
   /**
    * A byte below 128 marks an occupied slot; the word after the last slot lets an eight-byte read
    * near the end stay in bounds.
    */
   public long[] control;
   public Object[] keys;
   public Object[] slots;
   /**
    * Serves as both slot count and mask: allocate keeps it at zero or one less than a power of
    * two, so & mask wraps positions.
    */
   public int capacityMask;
   public int size;
   /**
    * Insertions left before the load limit; allocate derives it from capacity minus size.
    */
   public int growthLeft;

   public ProbingHashMap(int initialCapacity) {
      this.control = ControlBytes.EMPTY_GROUP;
      this.keys = AbstractScatterSet.EMPTY_ARRAY;
      this.slots = AbstractScatterSet.EMPTY_ARRAY;
      if (initialCapacity < 0) {
         CollectionFactory.throwIllegalArgumentMessage("Capacity must be a positive value.");
         throw null;
      } else {
         int capacity;
         if (initialCapacity == 7) {
            capacity = 8;
         } else {
            // Adds one slot per seven requested so the 7/8 load limit still fits them. For
            // example, 14 becomes 14 + 13/7 = 15, and 0 gives 0 + (-1)/7 = 0, an empty table. A
            // request of 7 is special-cased to 8.
            capacity = initialCapacity + (initialCapacity - 1) / 7;
         }

         this.allocate(capacity);
      }
   }

   public final boolean containsKey(Object key) {
      // A null key hashes as 0. The hash is mixed by a multiply and by folding its low half into
      // its high half. The low 7 bits are the tag h2, and the bits above pick the first probe
      // position.
      int hash = (key != null ? key.hashCode() : 0) * -862048943;
      hash ^= hash << 16;
      int h2 = hash & 127;
      int mask = this.capacityMask;
      int index = hash >>> 7 & mask;
      int probeOffset = 0;

      while (true) {
         long[] control = this.control;
         int groupIndex = index >> 3;
         int shift = (index & 7) << 3;
         // Reads the eight control bytes from index on, even across two words. For index 11, shift
         // is 24, and the group takes bytes 3 to 7 of word 1 and bytes 0 to 2 of word 2. When
         // shift is 0, Java's shift by 64 leaves the word unchanged, so the mask from -shift >> 63
         // clears that term.
         long group = control[groupIndex + 1] << 64 - shift & -(long) shift >> 63 | control[groupIndex] >>> shift;
         long matches = (long) h2 * 72340172838076673L ^ group;
         // Bytes equal to h2 became zero; this marks each of them with its high bit.
         long candidates = ~matches & matches - 72340172838076673L & 0x8080808080808080L;

         for (; candidates != 0L; candidates &= candidates - 1L) {
            // Each set bit gives a byte offset within the group, and the stored key at that slot
            // confirms the match.
            int slot = (Long.numberOfTrailingZeros(candidates) >> 3) + index & mask;
            if (ObjectUtils.areEqual(this.keys[slot], key)) {
               return slot >= 0;
            }
         }

         // An empty slot in the group ends the probe sequence.
         if ((group & ~group << 6 & 0x8080808080808080L) != 0L) {
            return false;
         }

         probeOffset += 8;
         // Steps grow by 8 each round, so groups start at s, s+8, s+24, s+48 and so on, wrapped by
         // the mask.
         index = index + probeOffset & mask;
      }
   }

   public final int findEmptySlot(int hash) {
      int mask = this.capacityMask;
      // The hash is masked as given, unlike get and containsKey, which first drop the 7 tag bits.
      int index = hash & mask;
      int probeOffset = 0;

      while (true) {
         long[] control = this.control;
         int groupIndex = index >> 3;
         int shift = (index & 7) << 3;
         long group = control[groupIndex + 1] << 64 - shift & -(long) shift >> 63 | control[groupIndex] >>> shift;
         // Picks bytes whose high bit is set and lowest bit clear. The 255 sentinel has both bits
         // set, so it is never returned.
         long emptyOrDeleted = group & ~group << 7 & 0x8080808080808080L;
         if (emptyOrDeleted != 0L) {
            return index + (Long.numberOfTrailingZeros(emptyOrDeleted) >> 3) & mask;
         }

         probeOffset += 8;
         index = index + probeOffset & mask;
      }
   }

   public final Object get(Object key) {
      int probeOffset = 0;
      int hash = (key != null ? key.hashCode() : 0) * -862048943;
      hash ^= hash << 16;
      int h2 = hash & 127;
      int mask = this.capacityMask;
      int index = hash >>> 7;

      while (true) {
         int groupStart = index & mask;
         long[] control = this.control;
         int groupIndex = groupStart >> 3;
         int shift = (groupStart & 7) << 3;
         long group = control[groupIndex + 1] << 64 - shift & -(long) shift >> 63 | control[groupIndex] >>> shift;
         long matches = (long) h2 * 72340172838076673L ^ group;
         long candidates = ~matches & matches - 72340172838076673L & 0x8080808080808080L;

         for (; candidates != 0L; candidates &= candidates - 1L) {
            int slot = (Long.numberOfTrailingZeros(candidates) >> 3) + groupStart & mask;
            if (ObjectUtils.areEqual(this.keys[slot], key)) {
               return this.slots[slot];
            }
         }

         if ((group & ~group << 6 & 0x8080808080808080L) != 0L) {
            return null;
         }

         probeOffset += 8;
         index = groupStart + probeOffset;
      }
   }

   public final void allocate(int capacity) {
      Object[] emptyArray = AbstractScatterSet.EMPTY_ARRAY;
      int newCapacity;
      if (capacity > 0) {
         // Rounds up to the next 2^k - 1, at least 7: a request of 10 or 8 becomes 15, while 7
         // stays 7.
         newCapacity = Math.max(7, capacity > 0 ? -1 >>> Integer.numberOfLeadingZeros(capacity) : 0);
      } else {
         newCapacity = 0;
      }

      this.capacityMask = newCapacity;
      long[] newControl;
      if (newCapacity == 0) {
         newControl = ControlBytes.EMPTY_GROUP;
      } else {
         // One word per eight slots plus at least one spare: 7 slots get 2 words and 15 get 3, so
         // the two-word group read stays in bounds.
         int groupCount = (newCapacity + 15 & ~7) >> 3;
         newControl = new long[groupCount];
         Arrays.fill(newControl, 0, groupCount, -9187201950435737472L);
         // Mark the sentinel byte right after the last slot.
         int sentinelGroup = newCapacity >> 3;
         // The sentinel sits at byte position capacity, one past the last slot. As 255 it never
         // equals a tag below 128, so no lookup indexes keys there.
         long sentinelBits = 255L << ((newCapacity & 7) << 3);
         newControl[sentinelGroup] = newControl[sentinelGroup] & ~sentinelBits | sentinelBits;
      }

      this.control = newControl;
      int mask = this.capacityMask;
      // The limit is 7/8 of the slots, or 6 of 7 for the smallest table; for 15 slots that is 14,
      // less size.
      this.growthLeft = (mask == 7 ? 6 : mask - mask / 8) - this.size;
      this.keys = newCapacity == 0 ? emptyArray : new Object[newCapacity];
      this.slots = newCapacity != 0 ? new Object[newCapacity] : emptyArray;
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof ProbingHashMap)) {
         return false;
      } else {
         ProbingHashMap otherMap = (ProbingHashMap) other;
         if (otherMap.size != this.size) {
            return false;
         }

         Object[] keys = this.keys;
         Object[] values = this.slots;
         long[] control = this.control;
         int lastGroup = control.length - 2;
         if (lastGroup >= 0) {
            int groupIndex = 0;
            while (true) {
               long group = control[groupIndex];
               if ((~group << 7 & group & 0x8080808080808080L) != -9187201950435737472L) {
                  // Words before the last scan 8 slots and the last scans 7, which leaves out the
                  // sentinel; after that word the walk ends.
                  int slotCount = 8 - (~(groupIndex - lastGroup) >>> 31);
                  for (int slot = 0; slot < slotCount; slot++) {
                     if ((0xffL & group) < 128L) {
                        int index = (groupIndex << 3) + slot;
                        Object key = keys[index];
                        Object value = values[index];
                        if (value == null) {
                           // get alone can't tell a null value from an absent key, so containsKey
                           // confirms the key is present.
                           if (otherMap.get(key) != null || !otherMap.containsKey(key)) {
                              return false;
                           }
                        } else if (!value.equals(otherMap.get(key))) {
                           return false;
                        }
                     }

                     group >>= 8;
                  }

                  if (slotCount != 8) {
                     return true;
                  }
               }

               if (groupIndex == lastGroup) {
                  return true;
               }

               groupIndex++;
            }
         }

         return true;
      }
   }

   @Override
   public final int hashCode() {
      Object[] keys = this.keys;
      Object[] values = this.slots;
      long[] control = this.control;
      int lastGroup = control.length - 2;
      if (lastGroup >= 0) {
         int groupIndex = 0;
         int hash = 0;
         while (true) {
            long group = control[groupIndex];
            if ((~group << 7 & group & 0x8080808080808080L) != -9187201950435737472L) {
               int slotCount = 8 - (~(groupIndex - lastGroup) >>> 31);
               for (int slot = 0; slot < slotCount; slot++) {
                  if ((0xffL & group) < 128L) {
                     int index = (groupIndex << 3) + slot;
                     Object key = keys[index];
                     Object value = values[index];
                     int keyHash = key != null ? key.hashCode() : 0;
                     // Summing key hash XOR value hash makes the result independent of slot order,
                     // so equal contents hash alike.
                     hash += (value != null ? value.hashCode() : 0) ^ keyHash;
                  }

                  group >>= 8;
               }

               if (slotCount != 8) {
                  return hash;
               }
            }

            if (groupIndex == lastGroup) {
               return hash;
            }

            groupIndex++;
         }
      }

      return 0;
   }

   @Override
   public final String toString() {
      if (this.size == 0) {
         return "{}";
      }

      StringBuilder builder = new StringBuilder("{");
      Object[] keys = this.keys;
      Object[] values = this.slots;
      long[] control = this.control;
      int lastGroup = control.length - 2;
      if (lastGroup >= 0) {
         int groupIndex = 0;
         int written = 0;
         while (true) {
            long group = control[groupIndex];
            if ((~group << 7 & group & 0x8080808080808080L) != -9187201950435737472L) {
               int slotCount = 8 - (~(groupIndex - lastGroup) >>> 31);
               for (int slot = 0; slot < slotCount; slot++) {
                  if ((0xffL & group) < 128L) {
                     int index = (groupIndex << 3) + slot;
                     Object key = keys[index];
                     Object value = values[index];
                     // Writing (this) for a self-reference keeps the map from printing itself
                     // recursively.
                     if (key == this) {
                        key = "(this)";
                     }

                     builder.append(key);
                     builder.append("=");
                     if (value == this) {
                        value = "(this)";
                     }

                     builder.append(value);
                     written++;
                     // A separator follows each entry until size entries are written, so none
                     // trails the last.
                     if (written < this.size) {
                        builder.append(", ");
                     }
                  }

                  group >>= 8;
               }

               if (slotCount != 8) {
                  break;
               }
            }

            if (groupIndex == lastGroup) {
               break;
            }

            groupIndex++;
         }
      }

      return builder.append('}').toString();
   }
}
