/*
 * Copies bitmap rows into a shared PixelRowFile as 3-byte RGB, dropping alpha. Chunks of at most
 * 256 rows reuse one pixel array, and each chunk is converted, written at the file's current row
 * count and counted under a lock on the file, so concurrent writers append whole chunks.
 */
package com.jp.adblock.obfuscated

import android.graphics.Bitmap
import kotlinx.coroutines.ensureActive
import kotlin.coroutines.coroutineContext

class BitmapFileWriter(
    private val bitmap: Bitmap,
    private val top: Int,
    private val bitmapTop: Int,
    private val rowCount: Int,
    private val fileWriter: PixelRowFile
) {
    /**
     * Writes the rows of the bitmap as RGB bytes into the file, at most 256 rows at a time.
     */
    suspend fun write() {
        // This is the bitmap row where copying starts; top 300 with bitmapTop 100 reads from row
        // 200.
        val offsetHeight = top - bitmapTop
        val remainingHeight = rowCount
        val writeHeight = minOf(remainingHeight, 256)
        val thumbnailIntArray = IntArray(bitmap.width * writeHeight)
        var heightOffset = 0

        while (heightOffset < remainingHeight) {
            coroutineContext.ensureActive()
            val height = minOf(writeHeight, remainingHeight - heightOffset)
            bitmap.getPixels(thumbnailIntArray, 0, bitmap.width, 0, heightOffset + offsetHeight, bitmap.width, height)
            synchronized(fileWriter) {
                val bb = fileWriter.prepareBuffer(height)
                val b = bb.array()
                var pos = 0
                var index = 0
                var color: Int
                // The pixel count per row comes from the file's column count, not the bitmap
                // width.
                for (pixel in 0 until fileWriter.columns * height) {
                    color = thumbnailIntArray[pos++]
                    b[index] = (color shr 16).toByte()
                    b[index + 1] = (color shr 8).toByte()
                    b[index + 2] = color.toByte()
                    index += 3
                }
                val offset = fileWriter.rowCount * fileWriter.rowBytes.toLong()
                fileWriter.accessFile.channel.run {
                    var write = offset
                    // A positional write may write only part of the buffer, so it loops until the
                    // buffer is drained.
                    while (bb.hasRemaining()) write += this.write(bb, write)
                }
                fileWriter.rowCount += height
                heightOffset += height
            }
        }
    }
}
