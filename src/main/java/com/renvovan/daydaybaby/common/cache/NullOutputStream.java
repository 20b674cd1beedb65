package com.renvovan.daydaybaby.common.cache;

import java.io.IOException;
import java.io.OutputStream;

/**
 * An output stream which does nothing.
 */
final class NullOutputStream extends OutputStream {
    // to /dev/null
    @Override
    public void write(int oneByte) throws IOException {
    }
}
