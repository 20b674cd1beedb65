package com.renvovan.daydaybaby.common.cache;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

/**
 * a concrete ByteArrayOutputStream that provides a toString() implementation for decoding the buffered bytes into a
 * String using the specified encoding name.
 */
class LineBuffer extends ByteArrayOutputStream {

    /**
     * Supplies the charset used to decode the collected bytes.
     */
    final LineReader reader;

    /**
     * Constructs a new {@code LineBuffer} on the given {@code LineReader} with the specified {@code size} to use for
     * the initial size.
     * 
     * @param size
     *            the initial size of this ByteArrayOutputStream.
     * @throws IllegalArgumentException
     *             if size is negative.
     */
    LineBuffer(LineReader reader, int size) {
        super(size);
        this.reader = reader;
    }

    /**
     * Converts the buffered contents to a string, using the charset of the {@code LineReader} given in the
     * constructor of this {@code LineBuffer}. A trailing carriage return is dropped.
     * 
     * @return the contents of this ByteArrayOutputStream as a String.
     */
    @Override
    public String toString() {
        // Drops only one trailing CR, which covers a CRLF split across two buffer fills. An empty
        // buffer decodes to "".
        int length = (this.count > 0 && this.buf[this.count - 1] == '\r') ? this.count - 1 : this.count;
        try {
            return new String(this.buf, 0, length, this.reader.charset.name());
        } catch (UnsupportedEncodingException e) { // Checked in constructor
            // The name comes from a Charset object, so decoding by it is expected to succeed. The
            // error is rethrown unchecked because toString() cannot declare it.
            throw new AssertionError(e);
        }
    }
}
