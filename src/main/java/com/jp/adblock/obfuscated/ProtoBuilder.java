/*
 * Each setter calls b() first, then casts d to CheckpointMessage and writes the count or enabled
 * flag into it.
 */
package com.jp.adblock.obfuscated;

public final class ProtoBuilder extends BaseWrapper {
 public ProtoBuilder(WrappedTarget checkpointMessage) {
     super(checkpointMessage);
 }

 public final void setCount(int count) {
  b();
  CheckpointMessage.setCount((CheckpointMessage)d, count);
 }

 public final void setFlag(boolean flag) {
     b();
     CheckpointMessage.setEnabled((CheckpointMessage)d, flag);
 }

}
