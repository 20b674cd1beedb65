package com.renvovan.daydaybaby.common.cache;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * Reads lines from a byte stream which are separated by {@code "\r\n"} or {@code "\n"}.
 */
class LineReader implements Closeable {
    /**
     * The stream doubles as the lock for close() and readLine(), so a close cannot land in the
     * middle of a line read.
     */
    private final InputStream in;
    final Charset charset;

    /**
     * A null buffer marks the reader as closed; readLine() checks this before doing anything.
     */
    private byte[] buf;
    /**
     * Unread bytes are the window buf[pos, end); both are absolute indexes into buf.
     */
    private int pos;
    /**
     * Set to -1 before a refill inside the slow path, so it stays -1 only if that refill hit end
     * of stream.
     */
    private int end;

    /**
     * Constructs a new {@code LineReader} with a buffer of 8192 bytes and the specified charset.
     *
     * @param stream
     *            the {@code InputStream} to read from.
     * @param charset
     *            the non-null {@link java.nio.charset.Charset} to be used to decode the bytes
     * @throws NullPointerException
     *             if {@code stream} or {@code charset} is null.
     * @throws IllegalArgumentException
     *             if {@code charset} is not the supported charset
     */
    public LineReader(InputStream stream, Charset charset) {
        this(stream, 8192, charset);
    }

    /**
     * Constructs a new {@code LineReader} with the specified capacity and charset.
     *
     * @param in
     *            the {@code InputStream} to read from.
     * @param capacity
     *            the capacity of the buffer.
     * @param charset
     *            the non-null {@link java.nio.charset.Charset} to be used to decode the bytes
     * @throws IllegalArgumentException
     *             if {@code capacity} is negative or {@code charset} is not the supported charset
     * @throws NullPointerException
     *             if {@code in} or {@code charset} is null.
     */
    public LineReader(InputStream in, int capacity, Charset charset) {
        if (in == null || charset == null) {
            throw new NullPointerException();
        }
        if (capacity < 0) {
            throw new IllegalArgumentException("capacity <= 0");
        }
        // Only CacheUtil.CHARSET is accepted; LineBuffer.toString() relies on this when it decodes
        // by charset name.
        if (!(charset.equals(CacheUtil.CHARSET))) {
            throw new IllegalArgumentException("Unsupported encoding");
        }

        this.in = in;
        this.charset = charset;
        buf = new byte[capacity];
    }

    /**
     * Closes this reader and the underlying input stream.
     *
     * @throws IOException
     *             if an error occurs while closing the stream.
     */
    @Override
    public void close() throws IOException {
        // Nulling buf first means a second close() does not close the stream again.
        synchronized (in) {
            if (buf != null) {
                buf = null;
                in.close();
            }
        }
    }

    /**
     * Reads the next line, without its line terminator.
     *
     * @throws EOFException
     *             if the end of the stream is reached before a line feed.
     */
    public String readLine() throws IOException {
        synchronized (in) {
            if (buf == null) {
                throw new IOException("LineReader is closed");
            }
            // Read more data if buffer is empty
            if (pos >= end) {
                // At end of stream this throws EOFException, so an empty stream never yields a
                // line or null.
                fillBuffer();
            }

            // Try to find LF in the buffer
            int lineEnd = -1;
            for(int i = pos;i != end;i++){
                if (this.buf[i] == (byte) '\n') {
                    lineEnd = i;
                    break;
                }
            }
            
            if (lineEnd != -1) {
                int newPos = lineEnd + 1;
                int length = lineEnd;
                // A CR is dropped only if the line is not empty, which keeps lineEnd - 1 inside
                // the current line. Example: "ab\r\n" at pos 0 gives lineEnd 3 and length 2, so
                // "ab".
                if (lineEnd != pos && (buf[lineEnd - 1] == '\r')) {
                    length--;
                }

                // length is an absolute index, so length - pos is the byte count.
                String res = new String(buf, pos, length -pos , charset.name());
                pos = newPos;
                return res;
            }
            
            // Room for the buffered tail plus 80 more bytes before the stream grows.
            LineBuffer out = new LineBuffer(this, end - pos + 80); // 80 characters plus
            // possible
            // "\r"

            while (true) {
                // The partial line must be copied out before refilling, because fillBuffer()
                // overwrites buf from index 0.
                out.write(buf, pos, end - pos);
                // Mark unfilled
                end = -1;
                // If the stream ends here, the bytes already copied are dropped, EOFException
                // propagates, and isEndOfStream() turns true.
                fillBuffer();
                
                // Try to find LF in the buffer
                lineEnd = -1;
                for(int i = pos;i != end;i++){
                    if (this.buf[i] == (byte) '\n') {
                        lineEnd = i;
                        break;
                    }
                }

                if (lineEnd != -1) {
                    if (lineEnd != pos) {
                        // When the LF is the first byte of the new chunk, a CR left at the end of
                        // the previous chunk is removed by LineBuffer.toString().
                        out.write(buf, pos, lineEnd - pos);
                    }
                    pos = lineEnd + 1;
                    return out.toString();
                }
            }
        }
    }

    /**
     * Return true if the {@code LineReader} has reached the end of the input stream.
     *
     * @return false until the {@code LineReader} has reached the end of the input stream, true after that.
     */
    public boolean isEndOfStream() {
        return this.end == -1;
    }
    /**
     * Resets pos to 0, so any unread bytes must be saved first. A short read is accepted as it is.
     */
    private void fillBuffer() throws IOException {
        int result = in.read(buf, 0, buf.length);
        if (result == -1) {
            throw new EOFException();
        }
        pos = 0;
        end = result;
    }
}
